/*
 * Builds the order-confirmation screen. It loads the signed-in user's cart for one store, collects
 * the order options, and posts the order. onCreate first restores any saved contact, remark,
 * arrival choice and order type. It then reads the store id, name and business hours from the
 * launching intent, fills the contact and arrival rows, and requests the cart with
 * "shoppingCart.list". Picking an arrival time rebuilds the arrivalTimes list and shows it in a
 * bottom dialog, and its listener writes arrivalTime and arrivalTimeType. Contact and remark are
 * edited in child screens returned through onActivityResult. The pay button validates these fields
 * and posts "order.add", then opens the payment screen with the returned order number.
 */
package cn.com.zenredex.activity.store;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.adapter.store.ConfirmOrderGoodsListAdapter;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback.AlertConfirmListener;
import cn.com.zenredex.model.request.OrderingConfirmOrderRequestData;
import cn.com.zenredex.model.request.OrderingShoppingCartListRequestData;
import cn.com.zenredex.model.response.OrderingConfirmOrderResponseData;
import cn.com.zenredex.model.response.OrderingShoppingCartListResponseData;
import cn.com.zenredex.model.store.ArrivalTimeBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GsonUtils;
import cn.com.zenredex.util.NoDoubleClickUtils;
import cn.com.zenredex.views.dialog.ArrivalTimeDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 确认订单页
 */
public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Displays the cart lines. Its adapter is created empty in initGoodsList and refilled by
     * renderShoppingCart.
     */
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    //配送方式：0-店内就餐，1-外卖配送
    int orderType = 0;
    /**
     * Replaced by a fresh instance each time the arrival-time row is tapped, so it always wraps
     * the latest arrivalTimes list.
     */
    private ArrivalTimeDialog arrivalTimeDialog;
    @BindView(R.id.fl_loading)
    FrameLayout flLoading;
    @BindView(R.id.tv_click_retry)
    TextView tvClickRetry;
    @BindView(R.id.cv_network_error)
    CardView cvNetworkError;
    @BindView(R.id.tv_choose_dine)
    TextView tvChooseDine;
    @BindView(R.id.tv_take_out)
    TextView tvTakeOut;
    //预计到达时间类型，0-立即配送，1-指定时间
    String arrivalTimeType;
    //预计到店时间
    String arrivalTime;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_contact_info)
    TextView tvContactInfo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    /**
     * Rebuilt by buildArrivalTimes on every dialog open. selectArrivalTime indexes into it by the
     * dialog's chosen position, so the two must refer to the same list. It stays null until the
     * dialog is first opened.
     */
    ArrayList<ArrivalTimeBean> arrivalTimes;
    /**
     * Created before the first cart request so that renderShoppingCart can hand it new data. The
     * null check there covers any other order.
     */
    ConfirmOrderGoodsListAdapter goodsAdapter;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.view_gray_bg)
    View viewGrayBg;
    /**
     * Starts from saved state or from CommonUtils in initContactAndTime, and is replaced by the
     * contact screen's result.
     */
    String contactName;
    String phoneNumber;
    String remark;
    String storeName;
    @BindView(R.id.tv_store_title_white)
    TextView tvStoreTitleWhite;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_goods_counts)
    TextView tvGoodsCounts;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    /**
     * Comes only from the intent and is sent with both the cart request and the order request.
     */
    String storeId;
    @BindView(R.id.layout_go_to_pay)
    LinearLayout layoutGoToPay;
    @BindView(R.id.layout_arrival_time)
    LinearLayout layoutArrivalTime;
    /**
     * Only filled from saved state. It holds the arrival label text so a recreated screen can show
     * the earlier choice.
     */
    String arrivalTimeText;
    @BindView(R.id.layout_error_view)
    LinearLayout layoutErrorView;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_contact_info)
    LinearLayout layoutContactInfo;
    @BindView(R.id.layout_remark)
    LinearLayout layoutRemark;
    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    /**
     * Only the first two characters are used, parsed as an hour of day in buildArrivalTimes. Both
     * business-time extras must therefore begin with a two-digit hour, and the minutes are
     * ignored.
     */
    String businessEndTime;
    String businessStartTime;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_go_back)
    ImageView ivGoBack;
    //为true时不弹出到店时间选择框
    boolean dialogLocked = false;
    @BindView(R.id.bar_view)
    View barView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state is read before the intent extras, so the intent's store name overrides the
        // saved one. The contact and time rows are filled before the cart loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // The keys must match those written in onSaveInstanceState. On a first launch everything
        // here stays null or 0 and is defaulted later.
        if (savedInstanceState != null) {
            contactName = savedInstanceState.getString("name");
            phoneNumber = savedInstanceState.getString("phoneNumber");
            remark = savedInstanceState.getString("remark");
            storeName = savedInstanceState.getString("storeName");
            arrivalTime = savedInstanceState.getString("arrivalTime");
            arrivalTimeType = savedInstanceState.getString("arrivalTimeType");
            arrivalTimeText = savedInstanceState.getString("arrivalTimeText");
            orderType = savedInstanceState.getInt("type");
        }
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("store_id");
            storeName = getIntent().getStringExtra("store_name");
            businessEndTime = getIntent().getStringExtra("businessEndTime");
            businessStartTime = getIntent().getStringExtra("businessStartTime");
            LogUtils.i("businessStartTime----------" + businessStartTime);
            LogUtils.i("businessEndTime----------" + businessEndTime);
            tvStoreName.setText(storeName);
        }
        useDefaultStatusBar = false;
        ImmersionBar.with(this).init();
        // Sizes the placeholder view to the status bar height, so the screen content starts below
        // the immersive bar.
        barView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));
        initContactAndTime();
        initGoodsList();
        // The request is asynchronous. Content and pay-button state change only when the callback
        // runs.
        loadShoppingCart();
    }

    /**
     * 初始化联系人和到店时间
     */
    private void initContactAndTime() {
        // Fields restored from saved state take priority, and the stored user profile is only a
        // fallback.
        if (TextUtils.isEmpty(contactName)) {
            contactName = CommonUtils.getContactName();
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = CommonUtils.getMobile();
        }
        // With a name the row reads "name，phone", and without one it shows just the phone number.
        String contact = !TextUtils.isEmpty(contactName) ? contactName + "，" + phoneNumber : phoneNumber;
        tvContactInfo.setText(contact);
        // The defaults mean immediate delivery. For type "0", submitOrder replaces arrivalTime
        // with a real timestamp anyway.
        if (TextUtils.isEmpty(arrivalTime)) {
            arrivalTime = "5";
        }
        if (TextUtils.isEmpty(arrivalTimeType)) {
            arrivalTimeType = "0";
        }
        // The label is only pre-filled when an earlier choice was saved. Otherwise it keeps the
        // layout's text until the dialog is used.
        if (!TextUtils.isEmpty(arrivalTimeText)) {
            tvArrivalTime.setText(arrivalTimeText);
        }
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText(remark);
        }

        refreshDineTypeButtons();
    }

    /**
     * 初始化商品列表
     */
    private void initGoodsList() {
        // Starts empty, and the real list arrives through setNewData after the cart response.
        ArrayList<OrderingShoppingCartListResponseData.GDetailVoListBean> list = new ArrayList<>();
        goodsAdapter = new ConfirmOrderGoodsListAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGoods.setLayoutManager(layoutManager);
        rcvGoods.setAdapter(goodsAdapter);
        rcvGoods.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the current orderType by coloring the chosen option red and giving it the selected
     * check icon. Values other than 0 and 1 leave both buttons unchanged.
     */
    public void refreshDineTypeButtons() {
        Drawable unselectedDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_cbx_unselected);
        Drawable selectedDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_cbx_selected);
        if (orderType == 0) {
            tvChooseDine.setTextColor(ContextCompat.getColor(this, R.color.bg_red_c1272d));
            tvTakeOut.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
            tvChooseDine.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
            tvTakeOut.setCompoundDrawablesWithIntrinsicBounds(null, null, unselectedDrawable, null);
        } else if (orderType == 1) {
            tvTakeOut.setTextColor(ContextCompat.getColor(this, R.color.bg_red_c1272d));
            tvChooseDine.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
            tvTakeOut.setCompoundDrawablesWithIntrinsicBounds(null, null, selectedDrawable, null);
            tvChooseDine.setCompoundDrawablesWithIntrinsicBounds(null, null, unselectedDrawable, null);
        }
    }

    @OnClick({R.id.tv_choose_dine, R.id.tv_take_out, R.id.tv_click_retry, R.id.layout_arrival_time,
            R.id.layout_contact_info, R.id.layout_remark, R.id.tv_pay_order, R.id.iv_go_back})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Same confirmation as the system back key: the screen finishes only if the user
            // confirms.
            case R.id.iv_go_back:
                DialogHelper.showAlertDialog(this, "", getString(R.string.ConfirmOrderActivity_tv_cancel_this_order), new AlertConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                break;
            case R.id.tv_choose_dine:
                orderType = 0;
                refreshDineTypeButtons();
                break;
            case R.id.tv_take_out:
                orderType = 1;
                refreshDineTypeButtons();
                break;
            case R.id.tv_click_retry:
                // Runs the whole cart request again. The error card is hidden only when it
                // succeeds.
                loadShoppingCart();
                break;
            case R.id.layout_arrival_time:
                if (!dialogLocked) {
                    // The dialog is created again with each freshly built list. The lock flag can
                    // suppress it entirely.
                    ArrayList<ArrivalTimeBean> times = buildArrivalTimes();
                    arrivalTimeDialog = new ArrivalTimeDialog(ConfirmOrderActivity.this, arrivalTimeChooseListener, times, R.style.auth_dialog);
                    arrivalTimeDialog.setCancelable(true);
                    // The list is built here, so the 8-item height rule uses the current
                    // time. The field is also refreshed before a choice is made.
                    showArrivalTimeDialog(arrivalTimeDialog, times);
                }
                break;
            case R.id.layout_contact_info:
                // Request code 1001 is what onActivityResult uses to take back name and phone.
                intent = new Intent(this, ContactInfoActivity.class);
                intent.putExtra("name", contactName);
                intent.putExtra("phone_number", phoneNumber);
                startActivityForResult(intent, 1001);
                break;
            case R.id.layout_remark:
                // Request code 1002 brings back the remark text.
                intent = new Intent(this, OrderRemarkActivity.class);
                intent.putExtra("remark", remark);
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_pay_order:
                // The double-click check runs first, so a rapid second tap skips validation and
                // submission entirely.
                if (!NoDoubleClickUtils.isDoubleClick() && validateOrder()) {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog at the bottom with the screen's full width. The parameter shadows the
     * arrivalTimes field, but the caller passes that same freshly built list.
     */
    public void showArrivalTimeDialog(Dialog dialog, ArrayList<ArrivalTimeBean> arrivalTimes) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialog);
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dm.widthPixels;
        // More than 8 entries caps the height at three fifths of the screen. For example, 1920 px
        // becomes 1920*3/5 = 1152 px. Otherwise the dialog wraps its content.
        if (arrivalTimes.size() > 8) {
            params.height = dm.heightPixels * 3 / 5;
        }
        if (arrivalTimes.size() <= 8) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Immediate delivery sends the submit time plus 5 minutes (300000 ms), formatted as
        // "yyyy-MM-dd HH:mm:ss". Any earlier value in arrivalTime is ignored.
        if ("0".equals(arrivalTimeType)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            arrivalTime = TimeUtils.millis2String(System.currentTimeMillis() + 1000 * 60 * 5, formatter);
        }
        //如果没填写留言，传空字符串
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        // orderType is sent as its string form, "0" for dine-in and "1" for take-out, along with
        // arrivalTimeType from the latest dialog choice.
        PCCHttpUtils.postJson(this, new OrderingConfirmOrderRequestData("order.add", CommonUtils.getUserID(), arrivalTime, String.valueOf(orderType),
                        phoneNumber, contactName, storeId, remark, arrivalTimeType), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String responseBody) {
                        LogUtils.i(data);
                        // An empty payload only shows the server message, whatever the code.
                        if (TextUtils.isEmpty(data)) {
                            ToastUtils.showShort(message);
                        } else {
                            // Only code "0" with a non-empty order number leaves this screen. The
                            // payment screen gets the order number and total, and this screen
                            // finishes so back does not return to it.
                            if ("0".equals(code)) {
                                OrderingConfirmOrderResponseData responseData = GsonUtils.parseJSON(data, OrderingConfirmOrderResponseData.class);
                                if (responseData != null && !TextUtils.isEmpty(responseData.getOrderNo())) {
                                    Intent intent = new Intent(ConfirmOrderActivity.this, PayOnlineOrderActivity.class);
                                    intent.putExtra("order_sn", responseData.getOrderNo());
                                    intent.putExtra("order_price", responseData.getTotalPrice());
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                ToastUtils.showShort(message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String errorMessage) {

                    }
                });
    }

    /**
     * 校验订单信息，判断是否可以提交订单
     */
    private boolean validateOrder() {
        // The checks run in order and stop at the first failure, showing one toast. The arrival
        // check reads the visible label rather than arrivalTime, so a choice counts only once the
        // label has text.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(getString(R.string.ConfirmOrderActivity_tv_phone_number_is_empty));
            return false;
        } else if (TextUtils.isEmpty(tvArrivalTime.getText().toString())) {
            ToastUtils.showShort(getString(R.string.ConfirmOrderActivity_tv_choose_arrival_time));
            return false;
        }
        return true;
    }

    /**
     * 构建预计送达时间的数据源
     */
    private ArrayList<ArrivalTimeBean> buildArrivalTimes() {
        // Index 0 is always the immediate-delivery option, followed by 15-minute slots. The field
        // is reassigned so selectArrivalTime sees this exact list.
        arrivalTimes = new ArrayList<>();
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        arrivalTimes.add(new ArrivalTimeBean(getString(R.string.ConfirmOrderActivity_tv_five_minutes_arrival), true, false));
        // Slots are only added while the current hour is before the closing hour. From the closing
        // hour on, the list holds only the immediate option.
        if (currentHour < Integer.parseInt(businessEndTime.substring(0, 2))) {
            Date todayDate = getTodayStartDate();
            //点餐截止时间
            long endToday = todayDate.getTime() + Integer.parseInt(businessEndTime.substring(0, 2)) * 60 * 60 * 1000;
            //今天开始点餐时间
            long startToday = todayDate.getTime() + Integer.parseInt(businessStartTime.substring(0, 2)) * 60 * 60 * 1000;
            Date endDate = new Date(endToday);
            Date startDate = new Date(startToday);
            Date currentDate = new Date();
            // Before opening, the span runs from opening to closing time. Otherwise it runs from
            // now to closing. Example with hours 10 and 22 at 20:10: 110 minutes gives 110/15 = 7
            // steps.
            long temp = 0;
            //判断现在时间是否超过了开始营业时间
            if (startDate.getTime() > currentDate.getTime()) {
                //如果未到开始营业时间
                temp = endDate.getTime() - startDate.getTime();
            } else {
                temp = endDate.getTime() - currentDate.getTime();
            }
            //相差的15分钟时段数
            long interval = (temp / 60000) / 15;
            // Only hour and minute are formatted, and the date part comes from selectArrivalTime
            // when a slot is picked.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            List<String> strings = new ArrayList<>();   //存储时间的List<String>
            //添加营业截止时间至列表第一个
            strings.add(sdf.format(new Date(endToday)));
            // Steps back from closing time in 15-minute steps. The 20:10 example yields 22:00,
            // 21:45, and so on down to 20:15, which is 8 strings in all.
            for (int i = 0; i < interval; i++) {
                //往前推十五分钟后的时间   用于添加时间进list
                endToday -= 15 * 60 * 1000;
                Date afterDate = new Date(endToday);
                strings.add(sdf.format(afterDate));
            }
            // After reversing, the list runs from earliest to latest.
            Collections.reverse(strings);
            // The last two strings are skipped, so the slots end 30 minutes before closing. In the
            // example only 20:15 to 21:30 are added, 6 slots, giving 7 entries with the immediate
            // option. Before opening with hours 10 to 22, 47 slots from 10:00 to 21:30 are added,
            // and the dialog then uses the capped height.
            for (int i = 0; i < strings.size() - 2; i++) {
                arrivalTimes.add(new ArrivalTimeBean(strings.get(i), false));
            }
        }

        return arrivalTimes;
    }

    /**
     * 预计送达时间选择器监听回调
     */
    ArrivalTimeDialog.ChooseListener arrivalTimeChooseListener = new ArrivalTimeDialog.ChooseListener() {
        @Override
        public void setData(final int index) {
            // The index is the position in the list the dialog was built with.
            selectArrivalTime(index);
        }
    };

    /**
     * Marks only the chosen entry as selected and records the arrival type and time for
     * submitOrder.
     */
    private void selectArrivalTime(final int index) {
        for (int i = 0; i < arrivalTimes.size(); i++) {
            arrivalTimes.get(i).setSelected(false);
        }
        arrivalTimes.get(index).setSelected(true);
        // Choosing the first entry keeps the immediate type, and arrivalTime is computed at submit
        // time.
        if (index == 0) {
            arrivalTimeType = "0";
        } else {
            arrivalTimeType = "1";
            SimpleDateFormat formatterYMD = new SimpleDateFormat("yyyy-MM-dd");
            // Joins today's date with the slot's "HH:mm" and ":00". For example, slot 20:15
            // becomes "yyyy-MM-dd 20:15:00" with today's date, matching the format used for
            // immediate orders.
            arrivalTime = TimeUtils.millis2String(System.currentTimeMillis(), formatterYMD) + " " + arrivalTimes.get(index).getArrivalTime() + ":00";
        }
        //选择选项后延时回填到订单确认页
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The label is set 200 ms after the choice, using the index captured when the
                // choice was made.
                tvArrivalTime.setText(arrivalTimes.get(index).getArrivalTime());
            }
        }, 200);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 加载购物车商品清单
     */
    private void loadShoppingCart() {
        // When offline, no request is sent. The error card replaces the content, and its retry
        // button calls this method again.
        if (!NetworkUtils.isConnected()) {
            cvNetworkError.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            return;
        }
        PCCHttpUtils.postJson(this, new OrderingShoppingCartListRequestData("shoppingCart.list", storeId, CommonUtils.getUserID()), "", null,
                new PCCCallback() {
                    @Override
                    public void onSuccess(String code, String message, String data, String responseBody) {
                        // A missing or non-"0" code disables and greys the pay button and shows
                        // the server message. The content visibility is left as it was.
                        if (TextUtils.isEmpty(code) || !"0".equals(code)) {
                            tvPayOrder.setEnabled(false);
                            tvPayOrder.setBackgroundResource(R.drawable.gray_enable);
                            ToastUtils.showShort(message);
                        } else {
                            cvNetworkError.setVisibility(View.GONE);
                            layoutContent.setVisibility(View.VISIBLE);
                            tvPayOrder.setEnabled(true);
                            // The adapter, counts and total are only refreshed for a successful
                            // code.
                            renderShoppingCart(data);
                        }
                    }

                    @Override
                    public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String errorMessage) {
                        // Transport failures disable payment and swap the content for the retry
                        // card.
                        tvPayOrder.setEnabled(false);
                        tvPayOrder.setBackgroundResource(R.drawable.gray_enable);
                        cvNetworkError.setVisibility(View.VISIBLE);
                        layoutContent.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 展示购物车商品清单，并拼接规格文案
     */
    private void renderShoppingCart(String data) {
        // With no payload nothing is rendered, and the content area stays in its previous state.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        OrderingShoppingCartListResponseData responseData = GsonUtils.parseJSON(data, OrderingShoppingCartListResponseData.class);
        // An empty or unparsable cart disables payment, but the content and pay bar are still made
        // visible below.
        if (responseData == null || responseData.getGDetailVoList() == null || responseData.getGDetailVoList().size() <= 0) {
            tvPayOrder.setEnabled(false);
            tvPayOrder.setBackgroundResource(R.drawable.gray_enable);
        } else {
            //商品件数
            int counts = 0;
            for (int i = 0; i < responseData.getGDetailVoList().size(); i++) {
                List<OrderingShoppingCartListResponseData.GDetailVoListBean.GAttrListBean> gAttrList = responseData.getGDetailVoList().get(i).getGAttrList();
                // A quantity that is not a number counts as 0 instead of stopping the loop.
                int quantity = 0;
                try {
                    quantity = Integer.parseInt(responseData.getGDetailVoList().get(i).getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                counts += quantity;
                String specs = "";
                // Joins the line's attribute names with "/", for example "Large/Hot". A line with
                // no attributes gets an empty spec.
                for (int j = 0; j < gAttrList.size(); j++) {
                    if (j == gAttrList.size() - 1) {
                        specs += gAttrList.get(j).getName();
                    } else {
                        specs += gAttrList.get(j).getName() + "/";
                    }
                }
                responseData.getGDetailVoList().get(i).setSpec(specs);
            }
            if (goodsAdapter != null) {
                goodsAdapter.setNewData(responseData.getGDetailVoList());
            }
            // The price labels are only overwritten when the server sent a total, so they
            // otherwise keep their layout text.
            if (!TextUtils.isEmpty(responseData.getTotalPrice())) {
                tvTotalPrice.setText(String.format(getString(R.string.common_price_with_two_space_other), responseData.getTotalPrice()));
                tvGoodsPrice.setText(String.format(getString(R.string.common_price), responseData.getTotalPrice()));
            }
            // The count is the sum of all line quantities, not the number of lines. For example,
            // quantities 2 and 3 show 5.
            tvGoodsCounts.setText(String.format(getString(R.string.ConfirmOrderActivity_tv_total_counts2), String.valueOf(counts)));
        }
        // These views are shown after both branches, so an empty cart still shows the greyed pay
        // bar.
        layoutContent.setVisibility(View.VISIBLE);
        layoutGoToPay.setVisibility(View.VISIBLE);
        viewGrayBg.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only applied with RESULT_OK and a non-null intent, so a cancelled child
        // screen leaves the fields unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                contactName = data.getStringExtra("name");
                phoneNumber = data.getStringExtra("phone_number");
                // Both fields are replaced even when the returned extras are empty, but the label
                // changes only when a phone number exists.
                refreshContactInfo();
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                remark = data.getStringExtra("remark");
                tvRemark.setText(remark);
            }
        }
    }

    /**
     * 刷新联系人信息布局
     */
    private void refreshContactInfo() {
        // When the phone is empty the label keeps its previous text.
        if (TextUtils.isEmpty(contactName)) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                tvContactInfo.setText(phoneNumber);
            }
        } else {
            if (!TextUtils.isEmpty(phoneNumber)) {
                tvContactInfo.setText(contactName + "，" + phoneNumber);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The super method is not called, so the back key never closes the screen directly and
        // finish runs only after the user confirms.
        DialogHelper.showAlertDialog(this, "", getString(R.string.ConfirmOrderActivity_tv_cancel_this_order), new AlertConfirmListener() {
            @Override
            public void onConfirm(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys mirror those read in onCreate. The arrival label is saved as its visible text
        // under arrivalTimeText, which is restored into the label by initContactAndTime.
        outState.putString("name", contactName);
        outState.putString("phoneNumber", phoneNumber);
        outState.putString("remark", remark);
        outState.putString("storeName", storeName);
        outState.putString("arrivalTime", arrivalTime);
        outState.putString("arrivalTimeType", arrivalTimeType);
        outState.putString("arrivalTimeText", tvArrivalTime.getText().toString());
        outState.putInt("type", orderType);
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取今天零点的时间
     */
    private static Date getTodayStartDate() {
        // buildArrivalTimes adds whole hours to this value to get opening and closing times.
        Calendar currentDate = Calendar.getInstance();
        // Only hour, minute and second are reset. The Calendar's millisecond field keeps its
        // current value, which the "HH:mm" formatting hides.
        currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE), 0, 0, 0);
        Date currentDayStart = currentDate.getTime();
        return currentDayStart;
    }
}
