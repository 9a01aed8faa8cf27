/*
 * Shows one order's details, loaded by the order number passed in the starting Intent, and lets
 * the user act on that order according to its status. onCreate binds the views, reads the extras
 * and calls loadOrderDetail, which stores the response in orderDetail and hands it to
 * bindOrderDetail to fill the screen. The button and dialog handlers, and the status-history
 * dialog, all read the shared orderSn and orderDetail fields. Cancel, prepare and finish requests
 * each reload the detail on success, so the screen redraws for the order's new status.
 */
package cn.com.zenredex.activity.order;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.StoreDetailActivity;
import cn.com.zenredex.adapter.order.OrderDetailsListAdapter;
import cn.com.zenredex.adapter.order.OrderLabelAdapter;
import cn.com.zenredex.adapter.order.OrderStatusAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.OrderCancelRequest;
import cn.com.zenredex.api.request.OrderDetailRequest;
import cn.com.zenredex.api.request.OrderDetailStatusRequest;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.OrderDetailResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.model.request.OrderFinishRequestBean;
import cn.com.zenredex.model.request.OrderInvoiceRequestBean;
import cn.com.zenredex.model.request.OrderPrepareRequestBean;
import cn.com.zenredex.model.response.CouponListResponseData;
import cn.com.zenredex.model.response.OrderStatusListResponseData;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends BaseActivity {

    /**
     * Order number read from the "order_sn" extra in onCreate; every request in this screen is
     * built from it, so it must be set before loadOrderDetail first runs.
     */
    String orderSn;

    /**
     * Null until the first successful loadOrderDetail; replaced on each reload.
     * handleOrderFunction and the store-name click read it without a null check, so they rely on a
     * load having completed.
     */
    OrderDetailResponse orderDetail;

    @BindView(R.id.ll_content)
    LinearLayout layoutContent;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;

    @BindView(R.id.tv_order_status_hint)
    TextView tvOrderStatusHint;

    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;

    @BindView(R.id.tv_goods_counts)
    TextView tvGoodsCounts;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    @BindView(R.id.tv_goods_sale_price)
    TextView tvGoodsSalePrice;

    @BindView(R.id.tv_goods_all_price)
    TextView tvGoodsAllPrice;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;

    @BindView(R.id.tv_order_contact_info)
    TextView tvOrderContactInfo;

    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;

    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;

    @BindView(R.id.tv_order_pay_way)
    TextView tvOrderPayWay;

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.view_line_middle)
    View viewLineMiddle;

    @BindView(R.id.tv_order_function)
    TextView tvOrderFunction;

    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;

    @BindView(R.id.tv_arrival_text)
    TextView tvArrivalText;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_desk_num)
    TextView tvDeskNum;

    @BindView(R.id.tv_eating_code)
    TextView tvEatingCode;

    @BindView(R.id.group_desk_num)
    Group groupDeskNum;

    @BindView(R.id.group_top_left)
    Group groupTopLeft;

    @BindView(R.id.group_top_right)
    Group groupTopRight;

    @BindView(R.id.group_sale)
    Group groupSale;

    /**
     * A RecyclerView, despite its TextView-style name, holding the coupon labels parsed in
     * bindOrderDetail.
     */
    @BindView(R.id.tv_goods_coupon_name)
    RecyclerView tvGoodsCouponName;

    OrderDetailsListAdapter goodsAdapter;

    private OrderLabelAdapter couponAdapter;

    OrderStatusAdapter statusAdapter;

    /**
     * Read from the "is_from_ordering" extra; when true, onBackPressed opens the order list after
     * this screen closes.
     */
    boolean fromOrdering;

    /**
     * Dispatches the six bound click targets. Cancel asks for confirmation first, while refresh,
     * status and copy act at once.
     */
    @OnClick({R.id.tv_order_status, R.id.tv_cancel_order, R.id.tv_order_function, R.id.iv_refresh, R.id.tv_store_name, R.id.tv_copy_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                //调取消订单接口，
                DialogHelper.showAlertDialog(this, "温馨提示", "确定取消当前订单吗?", new DialogClickListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                });
                break;

            case R.id.iv_refresh:
                // Unlike pull-to-refresh, this passes true for the progress flag.
                loadOrderDetail(true);
                break;

            case R.id.tv_order_function:
                handleOrderFunction();
                break;

            case R.id.tv_order_status:
                loadOrderStatus();
                break;

            case R.id.tv_store_name:
                // Opens the store page with the store id of the loaded order.
                Intent intent = new Intent(this, StoreDetailActivity.class);
                intent.putExtra("store_id", orderDetail.getStoreId());
                startActivity(intent);
                break;

            case R.id.tv_copy_order:
                copyOrderSn();
                break;
            default:
                break;
        }
    }

    /**
     * Copies the text currently shown in tvOrderSn, so it may be the empty-placeholder string when
     * the order had no number. On API levels at or below HONEYCOMB nothing is copied and no toast
     * appears.
     */
    private void copyOrderSn() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, tvOrderSn.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates both adapters with empty lists; bindOrderDetail later swaps in the parsed data.
     * Nested scrolling is turned off on the goods list so it scrolls with the surrounding content.
     */
    private void initAdapters() {
        goodsAdapter = new OrderDetailsListAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcvGoods.setLayoutManager(manager);
        rcvGoods.setAdapter(goodsAdapter);
        rcvGoods.setNestedScrollingEnabled(false);

        couponAdapter = new OrderLabelAdapter(new ArrayList<>());
        // No layout manager is set here for the coupon list, so it must come from the layout XML.
        tvGoodsCouponName.setAdapter(couponAdapter);
    }

    /**
     * Pull-to-refresh is the only gesture on the refresh layout; load-more is disabled because the
     * page holds a single order.
     */
    private void setListeners() {
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadOrderDetail(false);
            }
        });

        // The toolbar arrow calls finish() directly, so the fromOrdering redirect in onBackPressed
        // does not run on this path.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
   
   
    /**
     * Runs only after the user confirms in the dialog. On success it reloads the detail, which
     * redraws the page for the cancelled status. On failure it toasts the throwable's message.
     */
    private void cancelOrder() {
        PCCAPI.getObjObservable(new OrderCancelRequest(orderSn), String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        PCCToastUtils.showSuccess("取消成功");
                        loadOrderDetail(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showFail(throwable.getMessage());
                    }
                });
    }

    
    /**
     * Asks the server to move the order to state "5", which bindOrderDetail shows as completed.
     * Errors show the server's RETURN_DESC text, and success reloads the page.
     */
    private void finishOrder() {
        OrderFinishRequestBean requestBean = new OrderFinishRequestBean(orderSn, "5");
        PCCHttpUtilsNew.postJson("changeOrderStateNew", getActivityRef(), requestBean, "", null, new PCCCallbackNew() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE error, String data) {
                PCCToastUtils.showFail(error.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String data, String data2) {
                //成功后重新刷新界面
                loadOrderDetail(true);
            }
        });
    }


    /**
     * Maps the server status string to a local action code, then runs that action. For example,
     * "1" maps to 2 (open payment), "3" to 4 (prepare dialog), "4" to 5 (confirm-pickup dialog),
     * and both "0" and "5" map to the invoice request. Status "2" maps to 3, which does nothing.
     * Any other string leaves -1 and falls through both switches. This relies on orderDetail being
     * loaded.
     */
    private void handleOrderFunction() {
        String status = orderDetail.getOrderStatus();
        int statusCode = -1;
        switch (status) {
            case "0":
                statusCode = 0;
                break;

            case "1":
                statusCode = 2;
                break;

            case "2":
                statusCode = 3;
                break;

            case "3":
                statusCode = 4;
                break;
               
            case "4":
                statusCode = 5;
                break;

            case "5":
                statusCode = 1;
                break;

            default:
                break;
        }

        switch (statusCode) {
            case 0:
            case 1: //开发票
                requestInvoice();
                break;

            case 2: //去付款
                // Passes the order number and totalFee as a string to the payment screen. This
                // screen is then finished, so returning from payment does not land on this stale
                // detail page.
                Intent intent = new Intent(this, PayOnlineOrderActivity.class);
                intent.putExtra("order_sn", orderSn);
                intent.putExtra("order_price", "" + orderDetail.getTotalFee());
                startActivity(intent);
                finish();
                break;

            case 3:
                //已付款 不可操作
                break;

            case 4:
                showPrepareDialog();
                break;

            case 5:
                showFinishDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Posts the order number to "saveInvoice" and expects a JSON body containing an "invoiceUrl"
     * string. That URL is opened in WebViewActivity.
     */
    private void requestInvoice() {
        OrderInvoiceRequestBean requestBean = new OrderInvoiceRequestBean(orderSn);

        PCCHttpUtils.postJson("saveInvoice", getActivityRef(), requestBean, "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE error, String data) {
                PCCToastUtils.showFail(error.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String data, String data2, String json, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String invoiceUrl = jsonObject.getString("invoiceUrl");
                    Intent intentNoticeDetail = new Intent(getActivityRef(), WebViewActivity.class);
                    intentNoticeDetail.putExtra("url", invoiceUrl);
                    startActivity(intentNoticeDetail);
                } catch (JSONException e) {
                    PCCToastUtils.showFail("获取发票信息失败");
                }
            }
        });
    }

    /**
     * Fetches the order detail and, on the main thread, stores it and redraws the whole page. It
     * returns quietly when there is no network, and the showProgress flag is not read in the shown
     * body. Both outcomes stop the pull-to-refresh spinner, which is guarded against a null
     * refreshLayout.
     */
    private void loadOrderDetail(boolean showProgress) {
        if (!checkNetworkConnected()) {
            return;
        }

        PCCAPI.getObjObservable(new OrderDetailRequest(orderSn), OrderDetailResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailResponse>() {
                    @Override
                    public void accept(OrderDetailResponse orderDetailBean) {
                        hideLoadingView();
                        orderDetail = orderDetailBean;
                        bindOrderDetail();

                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        //加载数据失败
                        showLoadingView();
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }

                    }
                });
    }

     
    /**
     * Loads the order's status history, showing a loading dialog when the request is subscribed.
     * Both outcomes dismiss the progress dialog. A null or empty list shows nothing.
     */
    private void loadOrderStatus() {
        PCCAPI.getObjListObservable(new OrderDetailStatusRequest(orderSn), OrderStatusListResponseData.class)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoadingDialog();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OrderStatusListResponseData>>() {
                    @Override
                    public void accept(List<OrderStatusListResponseData> orderStatusListResponseBean) {
                        dismissProgressDialog();

                        if (null != orderStatusListResponseBean && orderStatusListResponseBean.size() > 0) {
                            // A cancelled order (status "0"), or one whose detail has not loaded,
                            // gets the two-step timeline. Every other status gets the five-step
                            // timeline that may end in a refund.
                            if (null == orderDetail || "0".equals(orderDetail.getOrderStatus())) {
                                //已取消的订单 最多两项
                                buildSimpleStatusList(orderStatusListResponseBean);
                            } else {
                                buildStatusListWithRefund(orderStatusListResponseBean);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 订单备餐
     */
    private void prepareOrder() {
        // Posts to "orderPrepareNew"; on success a short toast appears and the detail reloads
        // without the progress flag.
        OrderPrepareRequestBean requestBean = new OrderPrepareRequestBean(orderSn);
        PCCHttpUtilsNew.postJson("orderPrepareNew", getActivityRef(), requestBean, "", null, new PCCCallbackNew() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE error, String data) {
                PCCToastUtils.showFail(error.getRETURN_DESC());
            }

            @Override
            public void onSuccess(String data, String data2) {
                //刷新数据
                ToastUtils.showShort("已备餐");
                loadOrderDetail(false);
            }
        });
    }


    /**
     * Copies every field of orderDetail into the views. The status switch sets which buttons,
     * hints and groups show. Later steps override parts of that choice, so the table-number check
     * must stay after the switch.
     */
    private void bindOrderDetail() {
        if (!TextUtils.isEmpty(orderDetail.getFetchMealCode())) {
            tvEatingCode.setText(orderDetail.getFetchMealCode());
        }

        // The discount group shows only for a positive discount. The coupon field holds a JSON
        // array of coupon beans that Gson parses into the label list. An empty string, or JSON
        // that parses to null, hides the list.
        if (orderDetail.getDisPrice() > 0.0) {
            groupSale.setVisibility(View.VISIBLE);

            String eCouponName = orderDetail.getEcouponName();
            if (TextUtils.isEmpty(eCouponName)) {
                tvGoodsCouponName.setVisibility(View.GONE);
            } else {
                List<CouponListResponseData.CouponListBean> list = GsonUtils.fromJson(eCouponName, new TypeToken<List<CouponListResponseData.CouponListBean>>() {
                }.getType());
                if (null != list) {
                    couponAdapter.setNewData(list);
                } else {
                    tvGoodsCouponName.setVisibility(View.GONE);
                }
            }
        } else {
            groupSale.setVisibility(View.GONE);
        }


        // The arrival time is parsed with the pattern yyyy-MM-dd HH:mm:ss and redisplayed as MM-dd
        // HH:mm, dropping the year and seconds. Without a time, the empty-placeholder string is
        // shown and the label keeps its layout text.
        if (!TextUtils.isEmpty(orderDetail.getArriveTime())) {
            //showAndSetBookTime
            String bookTime = orderDetail.getArriveTime();

            String orderBookTime = TimeUtils.millis2String(
                    TimeUtils.string2Millis(bookTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                    new SimpleDateFormat("MM-dd HH:mm"));
            tvArrivalTime.setText(orderBookTime);
            tvArrivalText.setText("预约时间");
        } else {
            tvArrivalTime.setText(getString(R.string.pcc_text_empty));
        }

        switch (orderDetail.getOrderStatus()) {
            // Cancelled: the hint shows the server's cancel reason in parentheses, or a default
            // text when the reason is empty. The function button is styled as delete but kept
            // hidden.
            case "0":
                //已取消的订单
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setVisibility(View.VISIBLE);

                String reason = orderDetail.getCancelReason();

                tvOrderStatusHint.setText(TextUtils.isEmpty(reason) ? "订单已被取消（您已手动取消订单）" : String.format("订单已被取消（%s）", reason));
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);

                tvOrderFunction.setText(getString(R.string.pcc_text_delete_order));
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.gray_8));
                tvOrderFunction.setBackgroundResource(R.drawable.rectangle_delete_order_round_middle);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;

            // Awaiting payment: the only state that shows the cancel link. The function button
            // says pay, and handleOrderFunction maps status "1" to the payment screen.
            case "1":
                tvOrderStatus.setText("待付款");
                tvOrderStatus.setVisibility(View.VISIBLE);


                tvOrderStatusHint.setText(String.format(getString(R.string.pcc_text_order_cancel_overtime), "15分钟"));
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);

                tvOrderFunction.setText(getString(R.string.tip_order_pay));
                tvOrderFunction.setVisibility(View.VISIBLE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.pcc_main_red));
                tvOrderFunction.setBackgroundResource(R.drawable.rectangle_cancel_order_round_middle);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;

            case "2":
                //订单状态为已付款
                tvOrderStatus.setText("已付款");
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText("您已付款，请等待商家接单");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;

            // Status "3" is labelled paid like "2", but also shows the top-left group and the
            // table number. The top-right group is first made visible, then kept only for booked
            // orders (orderIsBook "1").
            case "3":
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);

                groupTopLeft.setVisibility(View.VISIBLE);
                groupTopRight.setVisibility(View.VISIBLE);

                if ("1".equals(orderDetail.getOrderIsBook())) {
                    //预约订单
                    groupTopRight.setVisibility(View.VISIBLE);
                } else {
                    //非预约订单
                    groupTopRight.setVisibility(View.GONE);
                }

                tvOrderFunction.setText(getString(R.string.pcc_text_online_invoice));
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.pcc_main_red));
                tvOrderFunction.setBackgroundResource(R.drawable.rectangle_cancel_order_round_middle);

                tvOrderStatusHint.setText("如您已到店，可立刻通知商家备餐");
                tvOrderStatusHint.setVisibility(View.GONE);

                tvOrderStatus.setText("已付款");
                groupDeskNum.setVisibility(View.VISIBLE);
                break;

            // Awaiting pickup: the top-right group shows only for booked orders, and the function
            // button is set to confirm pickup but stays hidden.
            case "4":
                tvOrderStatus.setText("待取餐");
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.VISIBLE);
                groupTopRight.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderStatusHint.setText("正在备餐中，请稍后...");

                tvOrderFunction.setText("确认取餐");
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.pcc_main_red));
                tvOrderFunction.setBackgroundResource(R.drawable.rectangle_cancel_order_round_middle);
                if (null != orderDetail && "1".equals(orderDetail.getOrderIsBook())) {
                    //预约订单
                    groupTopRight.setVisibility(View.VISIBLE);
                }

                groupDeskNum.setVisibility(View.VISIBLE);
                break;

            // Completed: the function button shows only when payType is "1", which labels the
            // payment as WeChat. Tapping it maps status "5" to the invoice request.
            case "5":
                tvOrderStatus.setVisibility(View.VISIBLE);

                tvOrderStatusHint.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);

                tvOrderStatus.setText("订单已完成");
                tvCancelOrder.setText(getString(R.string.pcc_text_delete_order));

                tvOrderFunction.setVisibility("1".equals(orderDetail.getPayType()) ? View.VISIBLE : View.GONE);
                tvOrderFunction.setText("开具发票");
                tvOrderStatusHint.setText("感谢您的惠顾，欢迎再次光临");
                groupDeskNum.setVisibility(View.GONE);
                break;

            case "6":
                tvOrderStatus.setText("已退款");
                tvOrderStatus.setVisibility(View.VISIBLE);
                tvOrderStatusHint.setText("感谢您的惠顾，欢迎再次光临");
                tvOrderStatusHint.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderFunction.setVisibility(View.GONE);
                groupTopLeft.setVisibility(View.GONE);
                groupTopRight.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;

            // Unknown status strings clear the status texts and hide the function button, the
            // cancel link, the middle divider and the table group.
            default:
                tvOrderFunction.setVisibility(View.GONE);
                tvOrderFunction.setTextColor(ColorUtils.getColor(R.color.gray_8));
                tvOrderFunction.setBackgroundResource(R.drawable.rectangle_delete_order_round_middle);
                tvOrderStatus.setText("");
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderStatusHint.setText("");
                tvOrderStatusHint.setVisibility(View.GONE);
                viewLineMiddle.setVisibility(View.GONE);
                groupDeskNum.setVisibility(View.GONE);
                break;
        }


        tvStoreName.setText(orderDetail.getStoreCname());
        // Runs after the status switch, so an empty or whitespace-only table number hides the
        // table group even where the switch showed it.
        String tableNumber = orderDetail.getTablenumber();
        if (TextUtils.isEmpty(tableNumber) || TextUtils.isEmpty(tableNumber.trim())) {
            //没有桌号 隐藏桌号
            groupDeskNum.setVisibility(View.GONE);
        } else {
            tvDeskNum.setText(tableNumber);
        }

        // mosList is a JSON array of cart items. The count adds each item's num, parsed with
        // Integer.valueOf, so every num must be an integer string. For example, nums "2" and "3"
        // give 5. A list that fails to parse to a value gives 0 and leaves the goods adapter
        // untouched.
        List<CartListResponse> list = GsonUtils.fromJson(orderDetail.getMosList(), new TypeToken<List<CartListResponse>>() {
        }.getType());

        int counts = 0;
        for (int i = 0; null != list && i < list.size(); i++) {
            counts += Integer.valueOf(list.get(i).getNum());
        }

        tvGoodsCounts.setText(String.format(getString(R.string.order_second_list_counts), String.valueOf(counts)));
        // The goods price shows totalFee and the final price shows totalPrice, both through the
        // same allprice format; the discount line shows disPrice.
        tvGoodsPrice.setText(String.format(getString(R.string.pcc_text_allprice), String.valueOf(orderDetail.getTotalFee())));
        tvGoodsSalePrice.setText(String.format(getString(R.string.pcc_text_sale_price), String.valueOf(orderDetail.getDisPrice())));
        tvGoodsAllPrice.setText(String.format(getString(R.string.pcc_text_allprice), String.valueOf(orderDetail.getTotalPrice())));

        // Only dine-way codes "0" and "1" set the text; any other code leaves whatever the view
        // already held.
        if ("0".equals(orderDetail.getDineWayCode())) {
            tvOrderType.setText("堂食");
        } else if ("1".equals(orderDetail.getDineWayCode())) {
            tvOrderType.setText("外带");
        }


        // The contact person is appended only after a phone number, so an order with a person but
        // no phone shows an empty contact line.
        String phoneInfo = "";
        if (!TextUtils.isEmpty(orderDetail.getContactPhone())) {
            phoneInfo += orderDetail.getContactPhone();

            if (!TextUtils.isEmpty(orderDetail.getContactPerson())) {
                phoneInfo += String.format(getString(R.string.pcc_text_order_contact_info_hint), orderDetail.getContactPerson());
            }
        }

        if (!TextUtils.isEmpty(orderDetail.getOrderNo())) {
            tvOrderSn.setText(orderDetail.getOrderNo());
        } else {
            tvOrderSn.setText(getString(R.string.pcc_text_empty));
        }
        tvOrderContactInfo.setText(phoneInfo);

        if (!TextUtils.isEmpty(orderDetail.getRemarks())) {
            tvOrderRemark.setText(orderDetail.getRemarks());
        } else {
            tvOrderRemark.setText(getString(R.string.pcc_text_empty));
        }

        // createdDate is epoch milliseconds; a zero or negative value leaves the view's previous
        // text.
        if (orderDetail.getCreatedDate() > 0) {
            Date time = new Date(orderDetail.getCreatedDate());
            String timeString = TimeUtils.date2String(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
            tvOrderCreateTime.setText(timeString);
        }

        // Pay type "0" shows the member-card label and "1" shows WeChat. Any other value,
        // including empty, shows the unpaid label.
        if (!TextUtils.isEmpty(orderDetail.getPayType())) {
            if ("0".equals(orderDetail.getPayType())) {
                tvOrderPayWay.setText("会员卡");
            } else if ("1".equals(orderDetail.getPayType())) {
                tvOrderPayWay.setText("微信");
            } else {
                tvOrderPayWay.setText("未支付");
            }
        } else {
            tvOrderPayWay.setText("未支付");
        }


        if (null != list && null != goodsAdapter) {
            goodsAdapter.setNewData(list);
        }
        // The content container is revealed only here, after the first successful bind.
        layoutContent.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the cancelled-order timeline from two fixed entries, submitted then cancelled, taking
     * times from at most the first two server changes. The entry matching the last server change
     * is marked chosen. With one change, entry 0 is chosen and showStatusDialog drops the
     * cancelled entry. With two, both stay. With three or more, no entry is chosen and the dialog
     * falls back to index 0.
     */
    private void buildSimpleStatusList(List<OrderStatusListResponseData> orderChanges) {
        List<OrderStatusListResponseData> list = new ArrayList<>();
        list.add(new OrderStatusListResponseData("", "订单已提交", "", false));
        list.add(new OrderStatusListResponseData("", "订单已取消", "", false));

        for (int i = 0; i < orderChanges.size() && i < 2; i++) {
            // Server times are parsed with TimeUtils' default pattern and reformatted as
            // yyyy-MM-dd HH:mm, without seconds.
            list.get(i).setCreatedDate(TimeUtils.date2String(
                    TimeUtils.string2Date(orderChanges.get(i).getCreatedDate()),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm")));

            if (i == orderChanges.size() - 1) {
                list.get(i).setChoose(true);

            } else {
                list.get(i).setChoose(false);
            }
        }

        showStatusDialog(list);
    }

    /**
     * Builds a timeline from five fixed steps, submitted through completed, and gives step i the
     * time of server change i. Past the fifth change, a refund entry is appended before indexing,
     * so the list never runs short. The first change with code "6" is relabelled as refunded and
     * chosen, and all later entries are dropped. For example, codes x, y, z, "6" turn the fourth
     * step into the refund and remove the fifth.
     */
    private void buildStatusListWithRefund(List<OrderStatusListResponseData> orderChanges) {
        List<OrderStatusListResponseData> list = new ArrayList<>();
        list.add(new OrderStatusListResponseData("", "订单已提交", "", false));
        list.add(new OrderStatusListResponseData("", "订单已支付", "", false));
        list.add(new OrderStatusListResponseData("", "商家已接单", "", false));
        list.add(new OrderStatusListResponseData("", "商家备餐中", "", false));
        list.add(new OrderStatusListResponseData("", "订单已完成", "", false));


        for (int i = 0; i < orderChanges.size(); i++) {
            if (i >= 5) {
                list.add(new OrderStatusListResponseData("", "商家已退款", "", false));
            }
            list.get(i).setCreatedDate(TimeUtils.date2String(
                    TimeUtils.string2Date(orderChanges.get(i).getCreatedDate()),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm")));

            if ("6".equals(orderChanges.get(i).getOrderStatusCode())) {
                //已退款
                list.get(i).setOrderStatus("商家已退款");
                list.get(i).setChoose(true);
                for (int j = list.size() - 1; j > i; j--) {
                    list.remove(j);
                }
                break;
            } else {
                // Without a refund, the step for the last server change is chosen.
                // showStatusDialog then trims the steps not yet reached.
                if (i == orderChanges.size() - 1) {
                    list.get(i).setChoose(true);
                } else {
                    list.get(i).setChoose(false);
                }
            }
        }

        showStatusDialog(list);
    }


    /**
     * Confirmation before finishOrder; the callback fires only for the confirming button.
     */
    private void showFinishDialog() {
        DialogHelper.showAlertDialog(this, "温馨提示", "请确认您已完成取餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                finishOrder();
            }
        });
    }

    /**
     * Confirmation before prepareOrder; this dialog passes an empty title.
     */
    private void showPrepareDialog() {
        DialogHelper.showAlertDialog(this, "", "是否立即备餐?", new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                prepareOrder();
            }
        });
    }

    /**
     * Pins the dialog to the bottom with an enter animation, shows it, and then sets its width to
     * the display width in pixels. The width is set on the window after show(), not before.
     */
    public void showBottomDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);      // 底部
            window.setWindowAnimations(R.style.dialog_enter_animation1);  // 添加动画
        }
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = metrics.widthPixels;

        dialog.getWindow().setAttributes(params);
    }


    /**
     * Uses the last entry marked chosen as the current step, defaulting to 0 when none is marked.
     * Entries after it are removed and the rest are reversed, so the newest step is listed first.
     * For example, five steps with index 2 chosen leave three, shown as 2, 1, 0.
     */
    public void showStatusDialog(List<OrderStatusListResponseData> list) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                position = i;
            }
        }
        if (position != list.size()-1){
            for (int i = list.size() - 1; i > position; i--) {
                list.remove(i);
            }
        }

        Collections.reverse(list);

        // The dialog is built with the myDialog style and a custom view; only the confirm image
        // closes it from inside the view.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.myDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_status_dialog, null);
        RecyclerView rcvStatus = view.findViewById(R.id.rcv_status_list);

        // A new adapter replaces the field on each open, so statusAdapter always refers to the
        // most recent dialog's list.
        statusAdapter = new OrderStatusAdapter(list);
        rcvStatus.setLayoutManager(new LinearLayoutManager(this));
        rcvStatus.setAdapter(statusAdapter);
        rcvStatus.setNestedScrollingEnabled(false);

        ImageView imageView = view.findViewById(R.id.iv_confirm);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        showBottomDialog(dialog);
    }

    /**
     * super finishes this screen first. When it was opened from ordering, the order list is
     * started afterwards with the same flag, so back leads there and not to the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (fromOrdering) {
            Intent intent = new Intent(this, OrderActivity.class);
            intent.putExtra("is_from_ordering", true);
            startActivity(intent);
        }
    }

    /**
     * Order matters here: ButterKnife must bind before the adapters and listeners use the views,
     * and orderSn must be read from the Intent before loadOrderDetail builds its request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        setTitle(R.string.pcc_text_order_detail_title);
        initAdapters();
        setListeners();

        if (null != getIntent()) {
            orderSn = getIntent().getStringExtra("order_sn");
            fromOrdering = getIntent().getBooleanExtra("is_from_ordering", false);

            AppLog.info("isFromOrdering orderdetails-----------" + fromOrdering);
        }

        loadOrderDetail(true);
        // Toolbar and navigation bar share bg_color so the system bar matches the page.
        toolbar.setBackgroundResource(R.color.bg_color);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.bg_color);
        immersionBar.init();
    }

    /**
     * Reapplies the navigation bar color each time the screen returns to the foreground, not only
     * on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.bg_color);
        immersionBar.init();
    }
}
