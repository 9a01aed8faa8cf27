/*
 * Shows the details of one expense record passed in the intent under "record_bean". onCreate fills
 * the header views from the record according to its trade-type code, then loadDetails asks
 * "consumeRecordView" for the record's detail lines. For codes "00" and "0C", that reply can
 * trigger loadOrderDetail, whose goods list fills the RecyclerView and whose bean count fills the
 * bean label. When no goods list comes back, the detail ListView is shown instead, and
 * loadCoffeeBeanBenefits computes beans from the amount in tvValue. The callbacks share
 * expenseRecord and productList, so productList is set by loadDetails before loadOrderDetail's
 * fallbacks read it.
 */
package cn.com.zenredex.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.order.ConsumptionDetailsAdapter;
import cn.com.zenredex.adapter.order.OrderDetailsListAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.OrderDetailRequest;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.OrderDetailResponse;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CoffeeBeanBenefitsRequestBean;
import cn.com.zenredex.model.request.ConsumptionDetailsRequestBean;
import cn.com.zenredex.model.response.ConsumptionDetailsResponseBean;
import cn.com.zenredex.model.response.ResponseExpenseRecordBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.ListVewForScrollview;

import com.blankj.utilcode.util.GsonUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;
    @BindView(R.id.tv_coffee_bean_num)
    TextView tvCoffeeBeanNum;
    @BindView(R.id.listView_detail)
    ListVewForScrollview listViewDetail;
    @BindView(R.id.rcv_goods_list)
    RecyclerView rcvGoodsList;


    /**
     * Record read from the intent; every bind method and every network callback reads it.
     */
    private ResponseExpenseRecordBean.ContentBean expenseRecord;
    /**
     * Adapter for the detail-line ListView; it starts empty, and ensureDetailItem checks its size.
     */
    private ConsumptionDetailsAdapter detailsAdapter;
    /**
     * Product list from the detail reply, kept so both fallback paths in loadOrderDetail can reuse
     * its detail lines.
     */
    private ConsumptionDetailsResponseBean.ProductlistBean productList;
    /**
     * Adapter for the goods RecyclerView; it gets data only from a successful order-detail reply.
     */
    private OrderDetailsListAdapter orderListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_details);
        ButterKnife.bind(this);


        expenseRecord = getIntent().getParcelableExtra("record_bean");
        setTitle(R.string.title_expense_record_details);
        toolbar.setBackgroundResource(R.color.transparent);


        // The switch needs a non-null trade type, because a switch on a null String throws
        // NullPointerException.
        if (expenseRecord != null) {
            String tradetype = expenseRecord.getTradetype();
            switch (tradetype) {
                case "00":
                    bindDefaultInfo();
                    String realamount = expenseRecord.getRealamount();
                    // Prefers the real amount unless it is empty or exactly "0.00". For example,
                    // realamount "0.00" with tradeamount "25.00" shows 25.00, while "0" passes the
                    // check and is shown as is.
                    if (!TextUtils.isEmpty(realamount) && !"0.00".equals(realamount)) {
                        tvValue.setText(realamount);
                    } else {
                        tvValue.setText(expenseRecord.getTradeamount());
                    }
                    break;
                // Unlike "00", this code shows the real amount even when it is empty.
                case "0C":
                    bindDefaultInfo();
                    tvValue.setText(expenseRecord.getRealamount());
                    break;
                case "04":
                    bindRefundInfo();
                    tvValue.setText(expenseRecord.getTradeamount());
                    break;
                // Both codes share the same header binding.
                case "06":
                case "0E":
                    bindRefundStateInfo();
                    tvValue.setText(expenseRecord.getTradeamount());
                    break;
                case "05":
                    bindSuccessInfo();
                    tvValue.setText(expenseRecord.getTradeamount());
                    break;
                // Any code not listed gets the state-based header and the fixed no-beans text.
                default:
                    bindStateInfo();
                    tvValue.setText(expenseRecord.getTradeamount());
                    break;
            }
        }

        // The adapters must exist before loadDetails, because its callbacks and ensureDetailItem
        // use them.
        initViews();
        loadDetails(expenseRecord.getStoreid(), expenseRecord.getTradeid(), expenseRecord.getChannelid());

    }

    private void initViews() {
        /**
         * 初始化订单列表
         */
        orderListAdapter = new OrderDetailsListAdapter(new ArrayList<>());
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rcvGoodsList.setAdapter(orderListAdapter);
        // Disabling nested scrolling lets the list scroll with its enclosing scroll container
        // instead of on its own.
        rcvGoodsList.setNestedScrollingEnabled(false);
        detailsAdapter = new ConsumptionDetailsAdapter(ConsumptionDetailsActivity.this);
        detailsAdapter.setList(new ArrayList<>());
        listViewDetail.setAdapter(detailsAdapter);
    }

    private void loadDetails(String storeId, String traceId, String channelId) {
        PCCHttpUtils.getDetails("consumeRecordView", ConsumptionDetailsActivity.this, new ConsumptionDetailsRequestBean(storeId, traceId, channelId), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String code, String msg, String data, String ttlCount) {
                AppLog.info(data);
                // An empty reply adds one synthesized line for codes other than "00"/"0C".
                // Execution then still falls through to the code check.
                if (TextUtils.isEmpty(data)) {
                    ensureDetailItem();
                }
                if ("0".equals(code)) {
                    ConsumptionDetailsResponseBean responseBean = new Gson().fromJson(data, ConsumptionDetailsResponseBean.class);
                    if (responseBean != null) {
                        productList = responseBean.getProductlist();
                        if (productList != null) {
                            List<ConsumptionDetailsResponseBean.ProductlistBean.DetailBean> detail = productList.getDetail();
                            String tradetype = expenseRecord.getTradetype();
                            if (detail != null && detail.size() > 0) {
                                detailsAdapter.setList(detail);
                                tvTradeType.setText(detail.get(0).getName());
                                // For "00"/"0C", the goods list replaces the detail list. If the
                                // first line is named 购卡, the detail list is shown again with the
                                // fixed no-beans text; otherwise the order is fetched by trace
                                // number.
                                if ("00".equals(tradetype) || "0C".equals(tradetype)) {
                                    listViewDetail.setVisibility(View.GONE);
                                    rcvGoodsList.setVisibility(View.VISIBLE);
                                    if ("购卡".equals(detail.get(0).getName())) {
                                        listViewDetail.setVisibility(View.VISIBLE);
                                        tvCoffeeBeanNum.setText("当前消费无法积豆");
                                    } else {
                                        loadOrderDetail(expenseRecord.getTraceno());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // On failure nothing changes: the header from onCreate stays and both lists stay
            // empty.
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String code) {

            }
        });
    }

    //加载订单详情
    private void loadOrderDetail(String orderNumber) {
        // Returns without a request, and without touching the views, when no network is reported.
        if (!checkNetworkConnected()) {
            return;
        }
        // Results are observed on the main thread so both consumers can update views directly.
        PCCAPI.getObjObservable(new OrderDetailRequest(orderNumber), OrderDetailResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<OrderDetailResponse>() {
                    @Override
                    public void accept(OrderDetailResponse orderDetailResponse) {
                        hideLoadingView();
                        try {
                            // A positive count is shown with a double suffix, so 3 beans reads
                            // "3.0颗". Zero or less asks the benefits service, parsing tvValue; a
                            // non-numeric text is caught, and the label then stays unchanged.
                            double coffeeBeanNum = orderDetailResponse.getCoffeeBean();
                            if (coffeeBeanNum > 0) {
                                tvCoffeeBeanNum.setText(coffeeBeanNum + "颗");
                            } else {
                                try {
                                    loadCoffeeBeanBenefits(Double.valueOf(tvValue.getText().toString()));
                                } catch (Exception e) {

                                }
                            }
                            List<CartListResponse> list = GsonUtils.fromJson(orderDetailResponse.getMosList(),
                                    new com.google.gson.reflect.TypeToken<List<CartListResponse>>() {
                                    }.getType());
                            // A null goods list falls back to the detail lines from loadDetails,
                            // with the record's type name as the trade type.
                            if (list != null && orderListAdapter != null) {
                                orderListAdapter.setNewData(list);
                            } else {
                                rcvGoodsList.setVisibility(View.GONE);
                                listViewDetail.setVisibility(View.VISIBLE);
                                detailsAdapter.setList(productList.getDetail());
                                tvTradeType.setText(expenseRecord.getTypename());
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or binding ends in a failure toast.
                            PCCToastUtils.showFail("订单数据异常");
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error path does the same as the null-list fallback, then asks for
                        // bean benefits from the shown amount.
                        rcvGoodsList.setVisibility(View.GONE);
                        listViewDetail.setVisibility(View.VISIBLE);
                        detailsAdapter.setList(productList.getDetail());
                        tvTradeType.setText(expenseRecord.getTypename());
                        try {
                            loadCoffeeBeanBenefits(Double.valueOf(tvValue.getText().toString()));
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Used for "00"/"0C". The state "Y" shows success; any other value, including null, shows
     * failure. The bean label is left for the later requests to fill.
     */
    private void bindDefaultInfo() {
        tvStoreName.setText(expenseRecord.getStorename());
        tvTradeType.setText(expenseRecord.getTypename());
        String state = expenseRecord.getState();
        if ("Y".equals(state)) {
            tvDesc.setText("交易成功");
        } else {
            tvDesc.setText("交易失败");
        }
        tvCreateTime.setText(expenseRecord.getPlacedtime());
    }

    /**
     * Same state check as bindDefaultInfo, but also sets the fixed no-beans text, since no bean
     * request follows for these codes.
     */
    private void bindStateInfo() {
        tvStoreName.setText(expenseRecord.getStorename());
        String state = expenseRecord.getState();
        if ("Y".equals(state)) {
            tvDesc.setText("交易成功");
        } else {
            tvDesc.setText("交易失败");
        }
        tvTradeType.setText(expenseRecord.getTypename());
        tvCreateTime.setText(expenseRecord.getPlacedtime());
        tvCoffeeBeanNum.setText("当前消费无法积豆");
    }

    private void bindRefundInfo() {
        tvStoreName.setText(expenseRecord.getStorename());
        tvDesc.setText("退款成功");
        tvTradeType.setText(expenseRecord.getTypename());
        tvCreateTime.setText(expenseRecord.getPlacedtime());
        tvCoffeeBeanNum.setText("当前消费无法积豆");
    }

    private void bindSuccessInfo() {
        tvStoreName.setText(expenseRecord.getStorename());
        tvDesc.setText("交易成功");
        tvTradeType.setText(expenseRecord.getTypename());
        tvCreateTime.setText(expenseRecord.getPlacedtime());
        tvCoffeeBeanNum.setText("当前消费无法积豆");
    }

    /**
     * Produces the same view text as bindRefundInfo.
     */
    private void bindRefundStateInfo() {
        tvStoreName.setText(expenseRecord.getStorename());
        tvDesc.setText("退款成功");
        tvTradeType.setText(expenseRecord.getTypename());
        tvCreateTime.setText(expenseRecord.getPlacedtime());
        tvCoffeeBeanNum.setText("当前消费无法积豆");
    }

    /**
     * 计算咖啡豆优惠
     */
    public void loadCoffeeBeanBenefits(double price) {
        // The price is sent as its String form, so 25.0 becomes "25.0". The request bean's
        // hashCode is passed as the third argument.
        CoffeeBeanBenefitsRequestBean requestBean = new CoffeeBeanBenefitsRequestBean(String.valueOf(price));
        PCCHttpUtilsNew.postJson("orderConsumeBenefits",
                requestBean, String.valueOf(requestBean.hashCode()),
                null, new PCCCallbackNew() {
                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String code) {
                        AppLog.error(response.message());
                    }

                    @Override
                    public void onSuccess(String s, String error) {
                        // A non-empty reply is shown with the bean suffix, for example "2" gives
                        // "2颗". An empty reply shows the fixed no-beans text. Errors are only
                        // logged.
                        if (!TextUtils.isEmpty(s)) {
                            tvCoffeeBeanNum.setText(s + "颗");
                        } else {
                            tvCoffeeBeanNum.setText("当前消费无法积豆");
                        }
                    }
                });
    }


    public void ensureDetailItem() {
        // Acts only while the detail list is empty and the code is not "00"/"0C". It then adds one
        // line built from the type name, quantity "1" and the trade amount.
        if (detailsAdapter.getList().size() == 0) {
            if (!"00".equals(expenseRecord.getTradetype()) && !"0C".equals(expenseRecord.getTradetype())) {
                listViewDetail.setVisibility(View.VISIBLE);
                rcvGoodsList.setVisibility(View.GONE);
                ConsumptionDetailsResponseBean.ProductlistBean.DetailBean bean = new ConsumptionDetailsResponseBean.ProductlistBean.DetailBean();
                bean.setName(expenseRecord.getTypename());
                bean.setNum("1");
                bean.setAmount(expenseRecord.getTradeamount());
                detailsAdapter.addItem(bean);
                detailsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the transparent navigation bar on every resume, not only on creation.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.transparent);
        immersionBar.init();
    }
}
