/*
 * Runs the order confirmation screen for one store. It loads the cart, the store's business days
 * and the member's cards side by side, then prices the cart. It asks the server which coupons
 * apply and how many coffee beans the order earns, and lets the user pick dine-in or takeaway, an
 * arrival time, contact, remark, coupons and a payment method. Pressing pay runs validateOrder,
 * one or two confirmation dialogs, then submitOrder, which creates the order and hands its number
 * to payByCard or payByWechat. Network callbacks and click handlers write shared fields such as
 * goodsTotalPrice, payAmount, totalDiscounts, payType, selectedCard, orderType and the arrival
 * fields, and the order request is built from those same fields. A WeChat payment result comes
 * back as an EventBus Quantity event, after which the screen opens the pay-result activity and
 * finishes.
 */
package cn.com.zenredex.activity.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.mine.ContactInfoActivity;
import cn.com.zenredex.adapter.store.ConfirmOrderGoodsListAdapter;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.CartListRequest;
import cn.com.zenredex.api.request.GetBusinDayRequest;
import cn.com.zenredex.api.request.GetGoodsAvailableActivityRequest;
import cn.com.zenredex.api.request.OrderAddRequest;
import cn.com.zenredex.api.request.SelectCouponRequest;
import cn.com.zenredex.api.response.CartListResponse;
import cn.com.zenredex.api.response.GetBusinDayResponse;
import cn.com.zenredex.api.response.GetGoodsAvailableActivityResponse;
import cn.com.zenredex.api.response.OrderAddResponse;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.EventMessage;
import cn.com.zenredex.event.Quantity;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.CardPayRequestData;
import cn.com.zenredex.model.request.CoffeeBeanBenefitsRequestBean;
import cn.com.zenredex.model.request.RequestCardListBean;
import cn.com.zenredex.model.request.WxPayRequestData;
import cn.com.zenredex.model.response.BusinessDayResponse;
import cn.com.zenredex.model.response.CardPayBeanResponse;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.model.response.WxPayResponseData;
import cn.com.zenredex.model.store.ArrivalDayBean;
import cn.com.zenredex.model.store.ArrivalTimeBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCCallbackNew;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.GoodsUtil;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.dialog.ArrivalTimePickerDialog;
import cn.com.zenredex.views.dialog.ChooseCardDialog;
import cn.com.zenredex.views.layout.CouponChooseLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity implements ChooseCardDialog.ChooseCardListener {
    /**
     * Shown instead of layoutContent when loadCart finds no connection or its request fails; the
     * retry button inside it calls loadOrderData again.
     */
    @BindView(R.id.cv_network_error)
    CardView cvNetworkError;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_go_to_pay)
    ConstraintLayout layoutGoToPay;
    @BindView(R.id.view_gray_bg)
    View viewGrayBg;
    /**
     * 0 means dine-in and 1 means takeaway. It picks which arrival field validateOrder checks,
     * which text onSaveInstanceState stores, and the value sent in the order request.
     */
    int orderType = 0;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_contact_info)
    TextView tvContactInfo;
    @BindView(R.id.tv_choose_dine)
    TextView tvChooseDine;
    @BindView(R.id.tv_take_out)
    TextView tvTakeOut;
    @BindView(R.id.iv_choose_dine)
    ImageView ivChooseDine;
    @BindView(R.id.iv_take_out)
    ImageView ivTakeOut;
    @BindView(R.id.tv_arrival_time_out)
    TextView tvArrivalTimeOut;
    @BindView(R.id.tv_arrival_time_dine)
    TextView tvArrivalTimeDine;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;
    @BindView(R.id.tv_goods_counts)
    TextView tvGoodsCounts;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.layout_coupons_info)
    ConstraintLayout layoutCouponsInfo;
    @BindView(R.id.layout_coupons_empty)
    LinearLayout layoutCouponsEmpty;
    @BindView(R.id.tv_select_coupons)
    TextView tvSelectCoupons;
    @BindView(R.id.tv_pay_mode_wechat_check)
    ImageView tvPayModeWechatCheck;
    @BindView(R.id.layout_pay_member)
    ConstraintLayout layoutPayMember;
    @BindView(R.id.tv_pay_mode_member_card)
    TextView tvPayModeMemberCard;
    @BindView(R.id.tv_pay_mode_member_more)
    TextView tvPayModeMemberMore;
    @BindView(R.id.tv_pay_mode_member_balance)
    TextView tvPayModeMemberBalance;
    @BindView(R.id.tv_pay_mode_member_check)
    ImageView tvPayModeMemberCheck;
    @BindView(R.id.bar)
    View barView;

    @BindView(R.id.tv_total_price_discounts)
    TextView tvTotalPriceDiscounts;

    @BindView(R.id.tv_select_coupons_num)
    TextView tvSelectCouponsNum;
    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;
    @BindView(R.id.tv_pay_order_coffee_bean)
    TextView tvPayOrderCoffeeBean;
    /**
     * Read from the "store_id" intent extra in onCreate and sent with the cart, business-day,
     * coupon and order requests.
     */
    private String storeId;
    String storeName;
    String storeAddress;
    String contactName;
    String contactPhone;
    String remark;
    /**
     * Scheduled time sent with the order as "yyyy-MM-dd HH:mm:ss". It is cleared by
     * updateArrivalHint, set by onArrivalTimeChosen for a booked slot, and overwritten by
     * submitOrder when the type is immediate.
     */
    String arrivalTime;
    /**
     * Only carries the visible arrival text through saved state; initContactInfo writes it back
     * into the field that matches the restored orderType.
     */
    String arrivalTimeText;
    /**
     * "0" is an immediate order and "1" a scheduled one. submitOrder fills arrivalTime itself only
     * when this is "0".
     */
    String arrivalTimeType;
    /**
     * Request rows built by bindCartItems, one per cart line, and sent unchanged to both the
     * available-coupon and the select-coupon requests.
     */
    private List<GetGoodsAvailableActivityRequest.GoodsBase> goodsList = new ArrayList<>();
    /**
     * Set from the server's total discount in applyCouponInfo and sent with the order as the
     * discount amount.
     */
    private double totalDiscounts;//优惠金额
    private ArrivalTimePickerDialog arrivalTimePickerDialog;
    ConfirmOrderGoodsListAdapter goodsAdapter;
    /**
     * Becomes true in selectOrderType and is never reset, so validateOrder only asks for a dining
     * mode until the user first picks one.
     */
    boolean orderTypeSelected = false;
    /**
     * True once bindCartItems meets a cart line of type 2. It hides the coupon summary and is sent
     * to the server as 1 or 0.
     */
    boolean hasPackage = false;
    int payType = -1;  //支付方式 0：会员卡 1：微信
    /**
     * Created in onCreate before any request starts, because the business-day callback and the
     * picker read it. Its status value drives the arrival hints and several checks in
     * validateOrder.
     */
    private BusinessStatus storeStatus;
    /**
     * Card used for member payment. loadMemberCards sets the primary card, or else the first card,
     * and getCard replaces it. Its balance decides the default payment type.
     */
    private ResponseCardListBean.CardlistBean selectedCard;
    private BottomSheetDialog couponDialog;
    private CouponChooseLayout couponLayout;
    private ChooseCardDialog chooseCardDialog;
    /**
     * Taken from the cart lines in bindCartItems and sent as a string in the order request.
     */
    private int memberCenterId;
    /**
     * Sum of quantity times price over the cart, recomputed from zero on every bindCartItems call.
     */
    private double goodsTotalPrice;
    /**
     * Amount actually charged: goodsTotalPrice minus the discount after coupon pricing, or the
     * plain total otherwise. Card balance checks, coffee-bean lookup and the result screens all
     * read it.
     */
    private double payAmount;
    /**
     * Assigned from the order-creation reply and needed by both payment calls and by the result
     * activity; before submitOrder succeeds it is null.
     */
    private String orderNo;
    /**
     * Sent with the order: 1 when the server reported a positive total discount in
     * applyCouponInfo, 0 when the discount is zero or resetDiscount ran.
     */
    private int couponApplied = 0;   //是否应用了优惠券
    /**
     * Set just before the WeChat payment request starts, so onResume can tell that the user is
     * coming back from the payment flow.
     */
    private boolean wxPaid = false;   //是否已发起微信支付
    /**
     * Keeps the first non-empty bean count the server returned; later lookups do not change it.
     */
    private String initialCoffeeBeans;   // 初始的咖啡豆数量
    /**
     * Latest bean count from loadCoffeeBeanBenefits, sent as-is in the order request.
     */
    private String coffeeBeans;   // 咖啡豆数量
    /**
     * Handed to every ArrivalTimePickerDialog built by showArrivalTimePicker; each chosen slot
     * goes to onArrivalTimeChosen.
     */
    ArrivalTimePickerDialog.ChooseListener arrivalTimeListener = new ArrivalTimePickerDialog.ChooseListener() {
        @Override
        public void setData(ArrivalTimeBean timeBean, ArrivalDayBean dayBean) {
            onArrivalTimeChosen(timeBean, dayBean);
        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure: unavailable goods, contact phone,
     * store closed, dining mode chosen, arrival text for that mode, booked time when the store is
     * closed for the day, payment type, card balance, then the WeChat checks. Each failure shows a
     * toast or dialog and returns false, and true lets the click handler go on to confirmation.
     */
    private boolean validateOrder() {

        ArrayList<CartListResponse> failGoods = new ArrayList<>();
        List<CartListResponse> cartList = goodsAdapter.getData();
        for (CartListResponse cart : cartList) {
            // A line whose isSale() equals 1 counts as unavailable and blocks the order.
            if (cart.isSale() == 1) {
                failGoods.add(cart);
            }
        }
        if (failGoods.size() > 0) {
            StringBuilder str = new StringBuilder();
            for (CartListResponse cart : failGoods) {
                str.append(cart.getCustomName() + "、");
            }
            // Each name is followed by a separator, so the last character is dropped: names A and
            // B give "A、B、", which becomes "A、B".
            str.deleteCharAt(str.length() - 1);
            // The dialog's listener dismisses it and closes the screen, so the user has to go back
            // to the cart to remove the unavailable goods.
            DialogHelper.showAlertDialog(getActivityRef(), "提示", "您选择的" + str.toString() + "已失效，请删除后再下单支付！", "返回", "取消", new DialogClickListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            return false;
        }

        if (TextUtils.isEmpty(contactPhone)) {
            PCCToastUtils.showWarning(getString(R.string.prompt_select_contact_phone_number_once_more));
            return false;
        }
        // Status 3 means the store is resting and there is no later trading day, so no order can
        // be placed; confirming the dialog closes the screen.
        if (storeStatus.status == 3) {
            DialogHelper.showAlertDialog(getActivityRef(), "提示", "门店暂停营业，请明日再来!", "确定", "", new DialogClickListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return false;
        }
        if (!orderTypeSelected) {
            PCCToastUtils.showFail("请选择就餐方式");
            return false;
        }
        // Only the arrival field for the current order type is checked. selectOrderType moves text
        // between the two fields, so the other one is normally empty.
        if (orderType == 0) {
            if (TextUtils.isEmpty(tvArrivalTimeDine.getText().toString())) {
                PCCToastUtils.showWarning("请选择用餐时间");
                return false;
            }
        }

        if (orderType == 1) {
            if (TextUtils.isEmpty(tvArrivalTimeOut.getText().toString())) {
                PCCToastUtils.showWarning("请选择自提时间");
                return false;
            }
        }
        // Status 2 means today's ordering window is over, so the order must carry a booked time;
        // the visible text alone is not enough here.
        if ((storeStatus.status == 2) && TextUtils.isEmpty(arrivalTime)) {
            PCCToastUtils.showWarning("请选择预约时间");
            return false;
        }
        if (payType < 0) {
            PCCToastUtils.showWarning("请选择支付方式");
            return false;
        }
        // Card payment needs the amount to fit the balance. For example, a balance "20.00" against
        // a payAmount of 25.0 fails with the insufficient-balance toast.
        if (payType == 0) {
            double balance = Double.parseDouble(selectedCard.getBalanceAmount());
            if (payAmount > balance) {
                PCCToastUtils.showToast("会员卡余额不足,请更换卡或其他支付方式");
                return false;
            }
        }

        if (payType == 1) {
            if (!PCCApplication.getWxApi().isWXAppInstalled()) {
                PCCToastUtils.showFail(getString(R.string.hint_wechat_not_installed));
                return false;
            }
            // A coupon can bring payAmount to zero or below, and in that case WeChat payment is
            // refused.
            if (payAmount <= 0) {
                PCCToastUtils.showFail("微信支付暂时无法使用该优惠券，请您至指定门店使用");
                return false;
            }

        }
        return true;
    }

    /**
     * Applies a coupon pricing reply from either coupon request. It passes the coupon data to
     * couponLayout, counts the selected coupons for the label, and sets totalDiscounts, payAmount,
     * the total text and couponApplied. A reply with no discount and no coupons falls back to
     * resetDiscount; any exception thrown here is caught by the callers, which also call
     * resetDiscount.
     */
    private void applyCouponInfo(GetGoodsAvailableActivityResponse serverData) {
        couponLayout.setCouponInfo(serverData.getCouponInfo());
        GetGoodsAvailableActivityResponse.ValidCouponInfo couponInfoEntity = serverData.getCouponInfo().getValidCouponInfo();
        List<GetGoodsAvailableActivityResponse.ValidCoupon> couponList = new ArrayList<>();
        // With no valid-coupon block the list stays empty, so the label reads "0张优惠劵可用" and only
        // the discount decides the rest.
        if (couponInfoEntity != null) {
            couponList = couponInfoEntity.getValidCouponList();
        }
        int couponCount = 0;
        // 依次拿到是否选中的状态
        for (GetGoodsAvailableActivityResponse.ValidCoupon temp : couponList
        ) {
            if (temp.isSelect()) {
                couponCount++;
            }
        }
        // For example, two coupons marked selected show "2张" and the "已使用" label in green; with
        // none selected the label shows how many coupons can be used.
        if (couponCount > 0) {
            tvSelectCouponsNum.setText(couponCount + "张");
            tvSelectCoupons.setTextColor(ColorUtils.getColor(R.color.green_4));
            tvSelectCoupons.setText("已使用");
        } else {
            tvSelectCouponsNum.setText("");
            tvSelectCoupons.setTextColor(ColorUtils.getColor(R.color.grey_11));
            tvSelectCoupons.setText(couponList.size() + "张优惠劵可用");
        }

        totalDiscounts = serverData.getTotalDiscountPrice();
        // With a positive discount the amount to pay is the total minus the discount whether or
        // not coupons are listed. For example, a total of 30.0 and a discount of 5.0 give a
        // payAmount of 25.0, shown as "¥25.00".
        if (totalDiscounts > 0) {
            if (couponList.size() > 0) {
                tvDiscountValue.setText("-¥" + totalDiscounts);
                payAmount = goodsTotalPrice - totalDiscounts;
                tvTotalPriceDiscounts.setText(String.format("已优惠 ¥%s", totalDiscounts));
                tvTotalPriceDiscounts.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.00");
                String payAmountStr = df.format(payAmount);
                tvTotalPrice.setText("¥" + payAmountStr);
                couponApplied = 1;
                layoutCouponsInfo.setVisibility(View.VISIBLE);
                layoutCouponsEmpty.setVisibility(View.GONE);
            } else {
                tvDiscountValue.setText("-¥" + totalDiscounts);
                payAmount = goodsTotalPrice - totalDiscounts;
                tvTotalPriceDiscounts.setText(String.format("已优惠 ¥%s", totalDiscounts));
                tvTotalPriceDiscounts.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.00");
                String payAmountStr = df.format(payAmount);
                tvTotalPrice.setText("¥" + payAmountStr);
                couponApplied = 1;
                layoutCouponsInfo.setVisibility(View.VISIBLE);
                layoutCouponsEmpty.setVisibility(View.GONE);
            }
        } else {
            // Coupons are available but none brings a discount, so the full total is charged while
            // the coupon summary stays visible.
            if (couponList.size() > 0) {
                tvDiscountValue.setText("-¥" + 0);
                payAmount = goodsTotalPrice;
                tvTotalPriceDiscounts.setText(String.format("已优惠 ¥%s", 0));
                tvTotalPriceDiscounts.setVisibility(View.INVISIBLE);
                DecimalFormat df = new DecimalFormat("0.00");
                String payAmountStr = df.format(payAmount);
                tvTotalPrice.setText("¥" + payAmountStr);
                couponApplied = 0;
                layoutCouponsInfo.setVisibility(View.VISIBLE);
                layoutCouponsEmpty.setVisibility(View.GONE);
            } else {
                // Neither discount nor coupons: resetDiscount charges the full total and shows the
                // empty-coupon layout.
                resetDiscount();
            }
        }
    }

    /**
     * Shows selectedCard's last four digits and balance. The card type "GL" gives the member-card
     * label and "GO" the gift-card label; any other type leaves the label as it was.
     */
    private void showMemberCard() {
        String cardNoShowText = maskCardNo(selectedCard.getCardNo());
        tvPayModeMemberMore.setText("尾号 " + cardNoShowText);
        tvPayModeMemberBalance.setText("¥" + selectedCard.getBalanceAmount());
        String cardType = selectedCard.getCardType();
        if (cardType.equals("GL")) {
            tvPayModeMemberCard.setText("会员卡");
        } else if (cardType.equals("GO")) {
            tvPayModeMemberCard.setText("礼品卡");
        }
    }

    /**
     * Fetches the store's business-day data and, on the main thread, turns it into
     * storeStatus.status before updateArrivalHint rewrites the arrival fields to match. A failure
     * only shows the error message, and the status stays as it was.
     */
    private void loadBusinessDays() {
        PCCAPI.getObjListObservable(new GetBusinDayRequest(storeId), GetBusinDayResponse.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<GetBusinDayResponse>>() {
            @Override
            public void accept(List<GetBusinDayResponse> list) {
                storeStatus.refreshStatus(list);
                updateArrivalHint();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                PCCToastUtils.showFail(throwable.getMessage());
            }
        });

    }

    /**
     * Keeps the last four characters for display. For example, "12345678" gives "5678", "12" stays
     * "12", and a null or empty number gives "****".
     */
    private String maskCardNo(String cardNo) {
        String s2 = "";
        if (TextUtils.isEmpty(cardNo)) {
            s2 += "****";
        } else {
            if (cardNo.length() >= 4) {
                s2 += cardNo.substring(cardNo.length() - 4);
            } else {
                s2 += cardNo;
            }
        }
        return s2;
    }

    /**
     * Reduces the store's business-day data to one status code plus the today and next-day time
     * details that the arrival picker needs.
     */
    public static class BusinessStatus {
        private BusinessDayResponse.TimeDetail nowDetail;
        private BusinessDayResponse.TimeDetail afterDetail;
        /**
         * 0 初始值
         * 1 正在营业/可点餐
         * 2 已打烊/预约点餐
         * 3 门店休息
         * 4 营业前/预约点餐
         * 5 营业前/预约点餐
         */
        int status = 0;

        /**
         * Parses today's hours from the first list entry and the following day's from the second.
         * It then sets status from the current time compared with opening plus 15 minutes and
         * closing minus 15 minutes, and from whether a following trading day exists. When the
         * store is open and a following day exists, none of the assignments below runs and status
         * keeps its previous value.
         */
        void refreshStatus(List<GetBusinDayResponse> data) {
            // No data resets the status to 0, which updateArrivalHint treats like an open store.
            if (data == null || data.size() == 0) {
                status = 0;
                return;
            }

            nowDetail = GsonUtils.fromJson(data.get(0).getNow(), BusinessDayResponse.TimeDetail.class);
            afterDetail = GsonUtils.fromJson(data.get(1).getAft(), BusinessDayResponse.TimeDetail.class);

            // Both flags start true, so a today entry with an empty week leaves isEnd true and the
            // status becomes 2 or 3.
            boolean isEnd = true;
            boolean before = true;
            if (!TextUtils.isEmpty(nowDetail.getWeek())) {
                Date today = todayStart();
                // Times are "HH:mm": the hours come from characters 0–1 and the minutes from the
                // text after index 3. For example, an end time of "22:00" gives today's midnight
                // plus 22 h minus 15 min, that is 21:45.
                long endTimeMillis =
                        (today.getTime()
                                + Integer.parseInt(nowDetail.getEndTime().substring(0, 2)) * 60L * 60L * 1000L  //时
                                + Integer.parseInt(nowDetail.getEndTime().substring(3)) * 60L * 1000L           //分
                                - 15 * 60L * 1000L);
                // For example, a start time of "08:30" gives 08:45; before that moment `before` is
                // false.
                long startTimeMillis =
                        (today.getTime()
                                + Integer.parseInt(nowDetail.getStartTime().substring(0, 2)) * 60L * 60L * 1000L
                                + Integer.parseInt(nowDetail.getStartTime().substring(3)) * 60L * 1000L
                                + 15 * 60L * 1000L);

                Date dateEnd = new Date(endTimeMillis);
                Date dateStart = new Date(startTimeMillis);
                Date now = new Date();

                //当前时间是否晚于结束营业前15分钟
                isEnd = now.after(dateEnd);
                //当前时间是否晚于开始营业后15分钟
                before = now.after(dateStart);

            }
            // Within 15 minutes of closing, or later, it becomes 2 (book ahead), or 3 (resting) if
            // the following day has no week value. The method returns here, so the later rules do
            // not apply.
            if (isEnd) {
                status = 2;
                if (TextUtils.isEmpty(afterDetail.getWeek())) {
                    status = 3;
                }
                return;
            }

            // Earlier than 15 minutes after opening: status 4. The block below can still change
            // this to 5 when there is no following day.
            if (!before) {
                status = 4;
            }

            // Without a following trading day the status is 1 if the store is open, or 5 if it is
            // before opening.
            if (TextUtils.isEmpty(afterDetail.getWeek())) {
                if (before) {
                    status = 1;
                } else {
                    status = 5;
                }
            }
        }

    }

    /**
     * Builds a Date for today's local midnight by keeping the year, month and day and setting the
     * time fields to zero; refreshStatus adds the opening and closing offsets to it.
     */
    private static Date todayStart() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(year, month, day, 0, 0, 0);
        return cal.getTime();
    }

    /**
     * The order of setup matters. Views are bound before any use. Saved values are restored before
     * initContactInfo shows them, storeStatus exists before any callback reads it, and the goods
     * adapter and coupon layout exist before loadOrderData's replies fill them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // After a process restart this brings back contact, remark, store, arrival and order type;
        // these values are applied later by initContactInfo.
        if (savedInstanceState != null) {
            contactName = savedInstanceState.getString("name");
            contactPhone = savedInstanceState.getString("phoneNumber");
            remark = savedInstanceState.getString("remark");
            storeName = savedInstanceState.getString("storeName");
            storeAddress = savedInstanceState.getString("storeAddress");
            arrivalTime = savedInstanceState.getString("arrivalTime");
            arrivalTimeType = savedInstanceState.getString("arrivalTimeType");
            arrivalTimeText = savedInstanceState.getString("arrivalTimeText");
            orderType = savedInstanceState.getInt("type");
        }
        // Store id, name and address come from the launching intent and replace any restored name
        // and address.
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("store_id");
            storeName = getIntent().getStringExtra("store_name");
            storeAddress = getIntent().getStringExtra("store_address");
            tvStoreName.setText(storeName);
            tvStoreAddress.setText(storeAddress);
        }
        immersionEnabled = false;
        ImmersionBar bar = ImmersionBar.with(this);
        bar.navigationBarColor(R.color.bg_white);//顶部状态栏背景颜色
        bar.init();
        // Gives the spacer view the exact status-bar height so the content starts below the status
        // bar.
        barView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(this)));
        storeStatus = new BusinessStatus();//门店状态（营业情况）
        initContactInfo();//联系人信息
        initGoodsList();  //商品列表
        initCouponDialog();//优惠券选择弹窗
        loadOrderData();//加载订单数据
    }

    /**
     * Starts with an empty list; bindCartItems later swaps in the cart. Nested scrolling is off so
     * the list scrolls with the page.
     */
    private void initGoodsList() {
        goodsAdapter = new ConfirmOrderGoodsListAdapter(new ArrayList<>());
        rcvGoods.setLayoutManager(new LinearLayoutManager(getActivityRef()));
        rcvGoods.setAdapter(goodsAdapter);
        rcvGoods.setNestedScrollingEnabled(false);
    }

    /**
     * Fills any missing contact name or phone from the stored user profile, then shows "name,
     * phone", or just the phone when no name is known. It also turns null arrival values into
     * empty strings and shows the restored arrival text and remark.
     */
    private void initContactInfo() {
        String tempContactName;
        if (TextUtils.isEmpty(contactName)) {
            tempContactName = CommonUtils.getContactName();
            contactName = tempContactName;
        } else {
            tempContactName = contactName;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            contactPhone = CommonUtils.getMobile();
        }
        String initName;
        // For example, no name and phone "13800000000" show only the phone; the name "Li" shows
        // "Li, 13800000000".
        if (TextUtils.isEmpty(tempContactName)) {
            initName = contactPhone;
        } else {
            initName = tempContactName + ", " + contactPhone;
        }
        tvContactInfo.setText(initName);
        if (TextUtils.isEmpty(arrivalTime)) {
            arrivalTime = "";
        }
        if (TextUtils.isEmpty(arrivalTimeType)) {
            arrivalTimeType = "";
        }
        // Restored text goes to the field of the restored order type only, keeping validateOrder's
        // per-type check consistent.
        if (!TextUtils.isEmpty(arrivalTimeText)) {
            if (orderType == 0) {
                tvArrivalTimeDine.setText(arrivalTimeText);
            } else if (orderType == 1) {
                tvArrivalTimeOut.setText(arrivalTimeText);
            }
        }
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText(remark);
        }
    }

    /**
     * Rewrites the arrival fields and arrival type after each status refresh. It overwrites any
     * time picked earlier, so it runs after loadBusinessDays and not on its own.
     */
    private void updateArrivalHint() {
        switch (storeStatus.status) {
            // Status 0 or 1 is an open store: the order is immediate, and the dine-in field gets
            // text, so validateOrder's dine-in check passes without opening the picker.
            case 0:
            case 1:
                arrivalTimeType = "0";
                arrivalTime = "";
                tvArrivalTimeDine.setText("立即用餐");
                break;
            // Status 2, 4 or 5 means ordering outside trading time: both fields are emptied with a
            // booking hint, so the user has to open the picker before validateOrder passes.
            case 2:
            case 4:
            case 5:
                tvArrivalTimeDine.setText("");
                tvArrivalTimeDine.setHint("预约点餐");
                tvArrivalTimeOut.setText("");
                tvArrivalTimeOut.setHint("预约点餐");
                arrivalTimeType = "1";
                arrivalTime = "";
                break;          //预约点餐的情况去选择
            // Resting store: both fields show the resting hint, and arrivalTimeType is left as it
            // was because no order can pass validateOrder in this state.
            case 3:
                tvArrivalTimeDine.setText("");
                tvArrivalTimeDine.setHint("门店休息");
                tvArrivalTimeOut.setText("");
                tvArrivalTimeOut.setHint("门店休息");
                break;
        }

    }

    /**
     * Opens the time picker with today's and the next day's details and the current status, unless
     * the store is resting. The title follows orderType, which the click handler sets just before
     * calling this.
     */
    private void showArrivalTimePicker() {
        if (storeStatus.status == 3) {
            PCCToastUtils.showFail("门店休息~");
            return;
        }
        arrivalTimePickerDialog = new ArrivalTimePickerDialog(this, arrivalTimeListener, this.storeStatus.nowDetail, this.storeStatus.afterDetail, this.storeStatus.status);
        arrivalTimePickerDialog.setCancelable(true);
        if (orderType == 0) {
            arrivalTimePickerDialog.setTextTitle("请选择用餐时间");
        } else {
            arrivalTimePickerDialog.setTextTitle("请选择自提时间");
        }

        showDialogFullWidth(arrivalTimePickerDialog);
    }

    /**
     * Requests the user's cards and gift cards. On the first load it picks the primary card, or
     * else the first one, and chooses a default payment type by balance. On later calls, when a
     * card is already selected, it opens the card chooser. Every failure, an empty card list, or a
     * non-"0" return code falls back to WeChat.
     */
    private void loadMemberCards() {
        RequestCardListBean bean = new RequestCardListBean(CommonUtils.getMobile(), CommonUtils.getMemberId(), "1");
        PCCHttpUtils.postJson("cardAndGiftList", getActivityRef(), bean, "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String result) {
                // A failed request leaves WeChat as the payment type so the pay button still has a
                // valid method.
                selectPayType(1);
            }

            @Override
            public void onSuccess(String returnCode, String returnDesc, String detailDesc, String mbrNum) {
                // "0" is the success code. detailDesc carries the card list as JSON.
                if ("0".equals(returnCode)) {
                    com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                    ResponseCardListBean cardListBean = jsonParser.fromJson(detailDesc, ResponseCardListBean.class);
                    if (cardListBean == null || cardListBean.getCardlist() == null || cardListBean.getCardlist().size() <= 0) {
                        //没绑卡
                        selectPayType(1);
                    } else {
                        // No card selected yet means the initial load, which auto-selects a card;
                        // otherwise this call came from the "more" button and opens the chooser.
                        if (selectedCard == null) {
                            //选卡
                            List<ResponseCardListBean.CardlistBean> cardList = cardListBean.getCardlist();
                            for (ResponseCardListBean.CardlistBean cardBean : cardList) {
                                if ("Y".equals(cardBean.getIsPrimary())) {
                                    //主卡
                                    layoutPayMember.setVisibility(View.VISIBLE);
                                    selectedCard = cardBean;
                                    break;
                                }
                            }
                            // Only the primary-card branch makes the member payment row visible.
                            if (selectedCard == null) {
                                //默认选择列表第一条
                                selectedCard = cardList.get(0);
                            }
                            showMemberCard();
                            //根据选中的会员卡和支付金额，确定是否默认支付方式
                            double balance = Double.valueOf(selectedCard.getBalanceAmount());
                            // The comparison uses payAmount as it stands when this reply arrives,
                            // which depends on whether the cart and coupon replies came first. For
                            // example, a balance of 50.0 against 25.0 picks card payment, and
                            // against 60.0 picks WeChat.
                            if (balance >= payAmount) {
                                //会员卡默认支付
                                selectPayType(0);
                            } else {
                                //微信默认支付
                                selectPayType(1);
                            }
                        } else {
                            // The chooser is built once from the first list received and reused on
                            // later taps; a pick comes back through getCard.
                            if (chooseCardDialog == null) {
                                chooseCardDialog = new ChooseCardDialog(getActivityRef(), ConfirmOrderActivity.this, cardListBean.getCardlist(), R.style.Theme_Light_Dialog);
                            }
                            showDialogFullWidth(chooseCardDialog);
                        }
                    }
                } else {
                    //失败
                    selectPayType(1);
                }
            }
        });
    }

    /**
     * Starts three independent requests whose replies may arrive in any order. Only loadCart leads
     * on to coupon pricing and the coffee-bean lookup.
     */
    private void loadOrderData() {
        loadCart();
        loadBusinessDays();
        loadMemberCards();
    }

    /**
     * Asks the server for the coupons and discount that fit the current goodsList and applies the
     * reply. It then looks up coffee beans for the resulting payAmount. A failure disables the pay
     * button.
     */
    private void loadAvailableCoupons() {
        if (goodsAdapter.getData().size() == 0) {
            PCCToastUtils.showFail("请稍后再试");
            return;
        }
        GetGoodsAvailableActivityRequest getGoodsAvailableActivityRequest = new GetGoodsAvailableActivityRequest(storeId, CommonUtils.getUserID());
        getGoodsAvailableActivityRequest.setGoodsList(goodsList);
        // The coupon summary is hidden as soon as the request starts, so an old summary is not
        // shown while the new one is loading.
        PCCAPI.getObjObservable(getGoodsAvailableActivityRequest, GetGoodsAvailableActivityResponse.class).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<io.reactivex.rxjava3.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.rxjava3.disposables.Disposable disposable) {
                layoutCouponsInfo.setVisibility(View.GONE);
                layoutCouponsEmpty.setVisibility(View.VISIBLE);
            }
        }).subscribe(new Consumer<GetGoodsAvailableActivityResponse>() {
            @Override
            public void accept(GetGoodsAvailableActivityResponse getGoodsAvailableActivityResponse) {
                dismissProgressDialog();
                // Any exception while applying the reply falls back to the full-price display
                // instead of leaving the totals half-updated.
                try {
                    applyCouponInfo(getGoodsAvailableActivityResponse);
                } catch (Exception e) {
                    resetDiscount();
                }
                // Runs after payAmount has been updated, so the bean count matches the amount
                // actually charged.
                loadCoffeeBeanBenefits(payAmount);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Without coupon pricing the order cannot be priced, so paying is disabled until a
                // reload.
                dismissProgressDialog();
                PCCToastUtils.showFail(throwable.getMessage());
                tvPayOrder.setEnabled(false);
                tvPayOrder.setBackgroundResource(R.drawable.selector_bg_bottom_right_gray_3);
            }
        });
    }

    /**
     * Builds the order request from the current screen fields and the coupons held in
     * couponLayout, then creates the order. On success it stores orderNo, refreshes the cart
     * elsewhere and starts the chosen payment; the progress dialog stays up until the payment call
     * finishes.
     */
    private void submitOrder() {
        showProgressDialog("订单生成中，请稍后...");
        // An immediate order is sent with a time five minutes after submission; for example,
        // submitting at 12:00:00 sends 12:05:00 of the same day.
        if ("0".equals(arrivalTimeType)) {
            //即时处理arrivalTime字段
            long time = System.currentTimeMillis();
            time += 5 * 60 * 1000; //默认就餐时间为提交订单后5分钟
            arrivalTime = TimeUtils.millis2String(time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        }
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        // The cart lines are sent as JSON from the adapter, next to the amounts, arrival data,
        // coffee beans and coupon flag kept in this activity's fields.
        OrderAddRequest request = new OrderAddRequest(storeId, storeName, goodsTotalPrice, totalDiscounts, contactName, contactPhone, payType, (double) payAmount, orderType, CommonUtils.getUserID(), arrivalTimeType, arrivalTime, memberCenterId + "", remark, GsonUtils.toJson(goodsAdapter.getData()), hasPackage ? 1 : 0, coffeeBeans, couponApplied);

        // Every coupon in couponLayout's valid list is added to the order, each with its id,
        // account id and name.
        List<GetGoodsAvailableActivityResponse.ValidCoupon> couponsUsedList = couponLayout.getValidCouponList();
        for (GetGoodsAvailableActivityResponse.ValidCoupon coupon : couponsUsedList
        ) {
            OrderAddRequest.Coupon couponUsed = new OrderAddRequest.Coupon(coupon.getQuanid(), coupon.getAccountid(), coupon.getQuanname());
            request.addCoupon(couponUsed);
        }

        // The order must exist before paying, because both payment calls send orderNo.
        PCCAPI.getObjObservable(request, OrderAddResponse.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OrderAddResponse>() {
            @Override
            public void accept(OrderAddResponse orderAddResponse) {
                orderNo = orderAddResponse.getOrderNo();
                EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
                // payType 0 pays by member card. payType 1 marks wxPaid first and then starts
                // WeChat payment.
                if (payType == 0) {
                    payByCard();
                } else if (payType == 1) {
                    wxPaid = true;
                    payByWechat();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissProgressDialog();
                PCCToastUtils.showFail(throwable.getMessage());
            }
        });
    }

    /**
     * Sends the user's coupon choice with the goods and applies the repriced reply. It then
     * refreshes coffee beans, closes the coupon sheet and picks the default payment again. Even
     * when the request fails, the bean lookup still runs with the current payAmount.
     */
    private void reloadCoupons() {
        if (goodsAdapter.getData().size() == 0) {
            PCCToastUtils.showFail("请稍后再试");
            return;
        }
        SelectCouponRequest selectCouponRequest = new SelectCouponRequest(storeId, CommonUtils.getUserID());
        selectCouponRequest.setGoodsList(goodsList);
        // The server prices the selection the user made in the sheet, not the earlier automatic
        // choice.
        selectCouponRequest.setCouponList(couponLayout.getValidCouponList());

        PCCAPI.getObjObservable(selectCouponRequest, GetGoodsAvailableActivityResponse.class).doOnSubscribe(new Consumer<io.reactivex.rxjava3.disposables.Disposable>() {
            @Override
            public void accept(io.reactivex.rxjava3.disposables.Disposable disposable) {
                showLoadingDialog();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<GetGoodsAvailableActivityResponse>() {
            @Override
            public void accept(GetGoodsAvailableActivityResponse getGoodsAvailableActivityResponse) {
                dismissProgressDialog();
                try {
                    applyCouponInfo(getGoodsAvailableActivityResponse);
                } catch (Exception e) {
                    resetDiscount();
                }
                loadCoffeeBeanBenefits(payAmount);
                // The default payment is picked again because the new payAmount can change whether
                // the card balance is enough. For example, a balance of 20.0 with a new payAmount
                // of 18.0 switches to card payment.
                couponDialog.dismiss();
                //同时判定默认的支付方式
                //根据选中的会员卡和支付金额，确定是否默认支付方式
                if (selectedCard != null && Double.valueOf(selectedCard.getBalanceAmount()) >= payAmount) {
                    //会员卡默认支付
                    selectPayType(0);
                } else {
                    //微信默认支付
                    selectPayType(1);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissProgressDialog();
                loadCoffeeBeanBenefits(payAmount);
                PCCToastUtils.showFail(throwable.getMessage());
            }
        });
    }

    /**
     * Shows no discount and charges the full goods total: payAmount becomes goodsTotalPrice,
     * couponApplied becomes 0, and the empty-coupon layout is shown.
     */
    private void resetDiscount() {
        tvDiscountValue.setText("-¥" + 0);
        payAmount = goodsTotalPrice;
        tvTotalPriceDiscounts.setText(String.format("已优惠 ¥%s", 0));
        tvTotalPriceDiscounts.setVisibility(View.INVISIBLE);
        DecimalFormat df = new DecimalFormat("0.00");
        String payAmountStr = df.format(payAmount);
        tvTotalPrice.setText("¥" + payAmountStr);
        couponApplied = 0;
        layoutCouponsInfo.setVisibility(View.GONE);
        layoutCouponsEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a non-empty cart into the adapter, then computes the goods total and the coupon
     * request rows and marks packages. It always ends by calling loadAvailableCoupons. An empty or
     * null cart disables paying, asks other screens to refresh the cart and closes this one.
     */
    private void bindCartItems(List<CartListResponse> cartList) {
        if (cartList != null && cartList.size() > 0) {
            if (goodsAdapter != null) {
                goodsAdapter.setNewData(cartList);
            }
            goodsTotalPrice = 0.0;
            double amount;
            // The total is the sum of quantity times price; for example, 2 × 15.0 plus 1 × 20.0
            // gives 50.0, shown as "¥50.00", and payAmount starts at that value.
            for (int i = 0; i < cartList.size(); i++) {
                amount = cartList.get(i).getNum() * cartList.get(i).getPrice();
                goodsTotalPrice += amount;
                // Type 1 lines go to the coupon request with their item id, and type 2 lines with
                // their package id; lines of any other type are left out of goodsList.
                if (cartList.get(i).getType() == 1) {
                    GetGoodsAvailableActivityRequest.Goods goods = new GetGoodsAvailableActivityRequest.Goods(cartList.get(i).getUnID(), cartList.get(i).getNum(), cartList.get(i).getItemID());
                    goodsList.add(goods);
                } else if (cartList.get(i).getType() == 2) {
                    GetGoodsAvailableActivityRequest.GoodsTc goods = new GetGoodsAvailableActivityRequest.GoodsTc(cartList.get(i).getUnID(), cartList.get(i).getNum(), cartList.get(i).getTcID());
                    goodsList.add(goods);
                }
            }
            tvGoodsPrice.setText(String.format(getString(R.string.format_goods_price), GoodsUtil.formatPrice(goodsTotalPrice)));
            DecimalFormat df = new DecimalFormat("0.00");
            String totalPriceStr = df.format(goodsTotalPrice);
            tvTotalPrice.setText(String.format("¥%s", totalPriceStr));
            payAmount = goodsTotalPrice;
            tvGoodsCounts.setText(String.format(getString(R.string.format_items_count), String.valueOf(cartList.size())));
            for (CartListResponse cart : cartList
            ) {
                // memberCenterId takes each line's value until the first package line stops the
                // loop, so it ends as the value of the last line checked.
                memberCenterId = cart.getMcID();
                if (2 == cart.getType()) {
                    hasPackage = true;
                    break;
                }
            }
            // If the cart contains a package, the coupon summary is hidden and the empty-coupon
            // layout shown.
            layoutCouponsInfo.setVisibility(!hasPackage ? View.VISIBLE : View.GONE);
            layoutCouponsEmpty.setVisibility(hasPackage ? View.VISIBLE : View.GONE);
        } else {
            //显示购物车为空
            tvPayOrder.setEnabled(false);
            tvPayOrder.setBackgroundResource(R.drawable.selector_bg_bottom_right_gray_3);
            EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
            PCCToastUtils.showWarning("购物车已清空，请重新添加商品");
            // The screen closes, but the code below still runs once on the way out.
            finish();
        }
        layoutContent.setVisibility(View.VISIBLE);
        layoutGoToPay.setVisibility(View.VISIBLE);
        viewGrayBg.setVisibility(View.VISIBLE);
        loadAvailableCoupons();
    }

    /**
     * 发送订单支付或者取消下单的event事件统计
     *
     * @param isCancel 是”取消下单“还是“支付下单”
     */
    private void trackOrderEvent(boolean isCancel) {
        // Collects the goods names, each followed by a comma, and the summed quantity from the
        // adapter. For example, two of "A" and one of "B" give "A,B," and 3. Any exception while
        // collecting or sending is swallowed, so tracking never stops the caller from finishing.
        String goodsName = "";
        int goodsNum = 0;
        try {
            // This local list shadows the field of the same name; here it means the adapter's cart
            // lines.
            List<CartListResponse> goodsList = goodsAdapter.getData();
            for (int i = 0; i < goodsList.size(); i++) {
                goodsNum += goodsList.get(i).getNum();
                goodsName = goodsName + goodsList.get(i).getCustomName() + ",";
            }
        } catch (Exception e) {
            //商品信息获取失败时按已取得的数据统计
        }
        // The same fields are sent in both cases; only the tracker call differs. The discount
        // value is the visible discount text, not the number.
        try {
            if (!isCancel) {
                //下单event统计
                SnowplowTrackerUtils.snowPlaceAnOrder(
                        goodsName,
                        orderType == 0 ? "店内就餐" : "外带",
                        String.valueOf(goodsTotalPrice),
                        String.valueOf(goodsNum),
                        tvTotalPriceDiscounts.getText().toString(),
                        remark,
                        storeName
                );
            } else {
                //取消下单event统计
                SnowplowTrackerUtils.snowCancelOrder(
                        goodsName,
                        orderType == 0 ? "店内就餐" : "外带",
                        String.valueOf(goodsTotalPrice),
                        String.valueOf(goodsNum),
                        tvTotalPriceDiscounts.getText().toString(),
                        remark,
                        storeName
                );
            }
        } catch (Exception e) {
            //打点获取，失败不做异常处理
        }
    }

    /**
     * 结算event发送
     */
    private void trackSettlement() {
        // Sends the goods names, quantity, goods total and store name as a settlement event. It is
        // called by both payment callbacks after the server replies, and any failure is swallowed.
        try {
            String goodsName = "";
            int goodsNum = 0;
            try {
                List<CartListResponse> goodsList = goodsAdapter.getData();
                for (int i = 0; i < goodsList.size(); i++) {
                    goodsNum += goodsList.get(i).getNum();
                    goodsName = goodsName + goodsList.get(i).getCustomName() + ",";
                }
            } catch (Exception e) {
                //商品信息获取失败时按已取得的数据统计
            }
            SnowplowTrackerUtils.snowSettlement(
                    goodsName,
                    String.valueOf(goodsNum),
                    String.valueOf(goodsTotalPrice),
                    storeName
            );
        } catch (Exception e) {
            //打点获取，失败不做异常处理
        }
    }

    /**
     * One handler for every clickable view, chosen by view id. Pay goes through a fast-click
     * guard, validateOrder and confirmation before submitOrder; the other ids update fields and
     * state directly.
     */
    @OnClick({R.id.tv_select_coupons, R.id.tv_select_coupons_num, R.id.iv_go_back, R.id.layout_remark, R.id.tv_arrival_time_dine, R.id.tv_arrival_time_out, R.id.tv_choose_dine, R.id.tv_take_out, R.id.tv_click_retry, R.id.layout_contact_info, R.id.layout_pay_wechat, R.id.layout_pay_member, R.id.tv_pay_order, R.id.tv_pay_mode_member_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reloads cart, business days and cards.
            case R.id.tv_click_retry: //重新加载
                loadOrderData();
                break;
            // The back icon asks for confirmation and records a cancel event before closing; the
            // system back key in onBackPressed closes without that event.
            case R.id.iv_go_back: //返回
                DialogHelper.showAlertDialog(ConfirmOrderActivity.this, "", getString(R.string.str_cancel_order_tip), new DialogClickListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        trackOrderEvent(true);
                        finish();
                    }
                });
                break;
            // The contact screen gets the current name and phone; its result comes back to
            // onActivityResult under request code 1001.
            case R.id.layout_contact_info: //联系人信息
                Intent intent = new Intent(this, ContactInfoActivity.class);
                intent.putExtra("name", contactName);
                intent.putExtra("phone_number", contactPhone);
                startActivityForResult(intent, 1001);
                break;
            case R.id.layout_pay_wechat: //微信支付
                selectPayType(1);
                SnowplowTrackerUtils.snowClickPayway(2);
                break;
            case R.id.layout_pay_member:
                selectPayType(0);
                SnowplowTrackerUtils.snowClickPayway(0);
                break;
            case R.id.tv_pay_order:
                // The fast-click guard stops a quick second tap from starting a second
                // confirmation and order.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    if (validateOrder()) {
                        DialogHelper.showAlertDialog(ConfirmOrderActivity.this, "确认下单门店", String.format("下单门店:%s\n下单地址:%s", storeName, storeAddress), "确认", "取消", new DialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                // Card payment asks for one more confirmation that names the card
                                // type shown on screen; WeChat goes straight to submitOrder.
                                if (payType == 0) {
                                    DialogHelper.showAlertDialog(ConfirmOrderActivity.this, "", "是否确定选择" + tvPayModeMemberCard.getText() + "支付", new DialogClickListener() {
                                        @Override
                                        public void onDialogClick(DialogInterface dialog, int which) {
                                            submitOrder();
                                        }
                                    });
                                } else {
                                    submitOrder();
                                }
                            }
                        });
                    }
                }
                break;
            // The remark screen gets the current remark; its result comes back under request code
            // 1002.
            case R.id.layout_remark: //备注
                Intent intent2 = new Intent(this, OrderRemarkActivity.class);
                intent2.putExtra("remark", remark);
                startActivityForResult(intent2, 1002);
                break;
            // Tapping an arrival field also selects its order type, so the picked time lands in
            // the field that validateOrder checks.
            case R.id.tv_arrival_time_dine:
                orderType = 0;
                selectOrderType();
                showArrivalTimePicker();
                break;
            case R.id.tv_arrival_time_out:
                orderType = 1;
                selectOrderType();
                showArrivalTimePicker();
                break;
            // Choosing a dining mode directly does not open the picker; any time already shown
            // moves across in selectOrderType.
            case R.id.tv_choose_dine:
                orderType = 0;
                selectOrderType();
                SnowplowTrackerUtils.snowClickTakeaway(1);
                break;
            case R.id.tv_take_out:
                orderType = 1;
                selectOrderType();
                SnowplowTrackerUtils.snowClickTakeaway(2);
                break;
            case R.id.tv_select_coupons:
            case R.id.tv_select_coupons_num:
                // The coupon sheet opens only if it is not already showing and couponLayout
                // reports coupons to choose from.
                if (!couponDialog.isShowing() && couponLayout.isHaveCoupon()) {
                    couponDialog.show();
                }
                break;
            // With a card already selected, loadMemberCards opens the card chooser instead of
            // auto-selecting.
            case R.id.tv_pay_mode_member_more:
                //选择会员卡
                loadMemberCards();
                break;
            default:
                break;
        }
    }

    /**
     * Marks a dining mode as chosen and styles the selected option. It moves any shown time from
     * the other type's field into the selected one and clears the other, so only the field that
     * validateOrder checks holds a time.
     */
    public void selectOrderType() {
        orderTypeSelected = true;
        if (orderType == 0) {
            tvChooseDine.setTextColor(ContextCompat.getColor(this, R.color.bg_main));
            tvTakeOut.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
            tvChooseDine.setBackgroundResource(R.drawable.bg_store_arrival_type_selected);
            tvTakeOut.setBackgroundResource(R.drawable.bg_store_arrival_type_unselected);
            ivChooseDine.setBackgroundResource(R.drawable.icon_order_type_dinein_selected);
            ivTakeOut.setBackgroundResource(R.drawable.icon_order_type_takeaway_unselected);
            // For example, switching to dine-in while the takeaway field shows "14:30" moves
            // "14:30" into the dine-in field and leaves takeaway empty with the "选择时间" hint.
            String text = tvArrivalTimeOut.getText().toString();//用餐时间和自提时间输入框
            if (!TextUtils.isEmpty(text)) {
                tvArrivalTimeDine.setHint("time");
                tvArrivalTimeDine.setText(text);
            }
            tvArrivalTimeOut.setText("");
            tvArrivalTimeOut.setHint("选择时间");
        } else if (orderType == 1) {
            tvTakeOut.setTextColor(ContextCompat.getColor(this, R.color.bg_main));
            tvChooseDine.setTextColor(ContextCompat.getColor(this, R.color.font_gray_686868));
            tvTakeOut.setBackgroundResource(R.drawable.bg_store_arrival_type_selected);
            tvChooseDine.setBackgroundResource(R.drawable.bg_store_arrival_type_unselected);
            ivTakeOut.setBackgroundResource(R.drawable.icon_order_type_takeaway_selected);
            ivChooseDine.setBackgroundResource(R.drawable.icon_order_type_dinein_unselected);
            // The same move in the other direction, from the dine-in field to the takeaway field.
            String text = tvArrivalTimeDine.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                tvArrivalTimeOut.setHint("");
                tvArrivalTimeOut.setText(text);
            }
            tvArrivalTimeDine.setText("");
            tvArrivalTimeDine.setHint("选择时间");
        }
    }

    /**
     * Builds the coupon bottom sheet once; applyCouponInfo, reloadCoupons and submitOrder all read
     * coupon state from the layout it creates.
     */
    void initCouponDialog() {
        couponDialog = new BottomSheetDialog(getActivityRef());
        couponLayout = (CouponChooseLayout) View.inflate(getActivityRef(), R.layout.layout_coupon_choose, null);
        couponDialog.setContentView(couponLayout);
        // The first listener undoes the user's changes to the selection before closing; the second
        // sends the selection for repricing through reloadCoupons.
        couponLayout.initView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponLayout.restoreSelect();
                couponDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCoupons();
                couponDialog.dismiss();
            }
        });
    }

    /**
     * Pays orderNo with selectedCard. A non-empty reply body counts as success: it refreshes the
     * cart, posts a sticky ToggleState(true) and opens the card result screen. An empty body opens
     * the failure result. An error reply shows its description and also opens the failure result.
     * Every path closes this screen.
     */
    public void payByCard() {
        PCCHttpUtilsNew.postJson("orderCardPay", new CardPayRequestData(String.valueOf(payType), orderNo, selectedCard.getCardNo(), CommonUtils.getUserID()), "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String body, String messageSign) {
                if (!TextUtils.isEmpty(body)) {
                    com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                    CardPayBeanResponse cardPayBeanResponse = jsonParser.fromJson(body, CardPayBeanResponse.class);
                    // The sticky post keeps the toggle event for subscribers that register after
                    // this screen has closed.
                    EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
                    EventBus.getDefault().postSticky(new ToggleState(true));
                    OrderPayResultActivity.startForCardPay(getActivityRef(), orderNo, true, body, payAmount);
                } else {
                    OrderPayResultActivity.startForCardPay(getActivityRef(), orderNo, false, "" + body, payAmount);
                }
                // Settlement tracking is sent on both success and empty replies before the
                // progress dialog closes and the screen finishes.
                trackSettlement();
                dismissProgressDialog();
                finish();
            }

            // The server's description is shown as a toast and passed to the result screen as the
            // failure detail.
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE err, String ex) {
                ToastUtils.showShort(err.getRETURN_DESC());
                OrderPayResultActivity.startForCardPay(getActivityRef(), orderNo, false, "" + err.getRETURN_DESC(), payAmount);
                dismissProgressDialog();
                finish();
            }
        });

    }

    /**
     * Without a connection it shows the network-error card and sends no request. Otherwise it
     * fetches the cart for this store and user: a non-empty list shows the content and goes on to
     * bindCartItems, while an empty list only disables paying.
     */
    public void loadCart() {
        if(!NetworkUtils.isConnected()){
            cvNetworkError.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        } else {
            PCCAPI.getObjListObservable(new CartListRequest(storeId, CommonUtils.getUserID()), CartListResponse.class).doOnSubscribe(new Consumer<io.reactivex.rxjava3.disposables.Disposable>() {
                @Override
                public void accept(io.reactivex.rxjava3.disposables.Disposable disposable) {
                    showLoadingDialog();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CartListResponse>>() {
                @Override
                public void accept(List<CartListResponse> cartListResponses) {
                    dismissProgressDialog();
                    // Only a non-empty cart leads to pricing; bindCartItems is the step that
                    // starts the coupon and coffee-bean requests.
                    if (cartListResponses.size() > 0) {
                        cvNetworkError.setVisibility(View.GONE);
                        layoutContent.setVisibility(View.VISIBLE);
                        tvPayOrder.setEnabled(true);
                        bindCartItems(cartListResponses);
                    } else {
                        tvPayOrder.setEnabled(false);
                        tvPayOrder.setBackgroundResource(R.drawable.selector_bg_bottom_right_gray_3);
                    }
                }
            }, new Consumer<Throwable>() {
                // A failed cart load disables paying and shows the error card with its retry
                // button.
                @Override
                public void accept(Throwable throwable) {
                    dismissProgressDialog();

                    tvPayOrder.setEnabled(false);
                    tvPayOrder.setBackgroundResource(R.drawable.selector_bg_bottom_right_gray_3);

                    cvNetworkError.setVisibility(View.VISIBLE);
                    layoutContent.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Asks how many coffee beans the given amount earns and shows the count. The reply body is
     * used as the count text and also stored in coffeeBeans for the order. An empty reply or an
     * error shows 0 and leaves coffeeBeans unchanged.
     */
    public void loadCoffeeBeanBenefits(double amount) {
        CoffeeBeanBenefitsRequestBean bean = new CoffeeBeanBenefitsRequestBean(String.valueOf(amount));
        PCCHttpUtilsNew.postJson("orderConsumeBenefits", bean, String.valueOf(bean.hashCode()), null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String body, String messageSign) {
                if (!TextUtils.isEmpty(body)) {
                    // Only the first non-empty count is kept as the initial value; repricing later
                    // changes only coffeeBeans.
                    if (TextUtils.isEmpty(initialCoffeeBeans)) {
                        initialCoffeeBeans = body;
                    }
                    coffeeBeans = body;
                    tvPayOrderCoffeeBean.setText(String.format("此单获得 %s 颗咖啡豆", body));
                } else {
                    tvPayOrderCoffeeBean.setText(String.format("此单获得 %s 颗咖啡豆", 0));
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE err, String ex) {
                tvPayOrderCoffeeBean.setText(String.format("此单获得 %s 颗咖啡豆", 0));
            }
        });

    }

    /**
     * Requests WeChat prepay data for orderNo and, on success, launches the WeChat app with it.
     * The screen stays open, because the outcome comes back later through onWXPayResultEvent. An
     * error shows its description, opens the online-pay result and closes.
     */
    public void payByWechat() {
        WxPayRequestData wxPayRequestData = new WxPayRequestData(orderNo);
        PCCHttpUtilsNew.postJson("wxPayNew", getActivityRef(), wxPayRequestData, "", null, new PCCCallbackNew() {
            @Override
            public void onSuccess(String body, String messageSign) {
                // If the body cannot be parsed into pay data, no payment request is sent, but the
                // cart refresh still goes out.
                if (!TextUtils.isEmpty(body)) {
                    WxPayResponseData responseWxPayEntity = GsonUtils.fromJson(body, WxPayResponseData.class);
                    if (responseWxPayEntity != null) {
                        sendWxPayRequest(responseWxPayEntity);
                    }
                    //刷新购物车
                    EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
                } else {
                    PCCToastUtils.showFail("");
                }

                // Tracking and closing the progress dialog happen whether or not the body was
                // usable.
                trackSettlement();
                dismissProgressDialog();
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE err, String ex) {
                ToastUtils.showShort(err.getRETURN_DESC());
                OrderPayResultActivity.startForOnlinePay(getActivityRef(), orderNo, payAmount);
                dismissProgressDialog();
                finish();
            }
        });
    }


    /**
     * Anchors the dialog to the bottom with the fade animation, then widens it to the full display
     * width. The width is set after show(), on the window attributes of the shown dialog.
     */
    public void showDialogFullWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAlphaAnimation);
        }
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (dm.widthPixels); //宽度设置为屏幕
        dialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Called by the card chooser. It switches the card and its display but does not change
     * payType, so validateOrder checks the new card's balance only if card payment is already
     * selected.
     */
    @Override
    public void getCard(ResponseCardListBean.CardlistBean cardBean, int position) {
        selectedCard = cardBean;
        showMemberCard();
    }

    /**
     * Stores the payment type and updates the two check icons; a value other than 0 or 1 changes
     * only the field.
     */
    private void selectPayType(int type) {
        payType = type;
        //选微信
        if (payType == 1) {
            tvPayModeWechatCheck.setImageResource(R.drawable.icon_selected_circle);
            tvPayModeMemberCheck.setImageResource(R.drawable.icon_unselected_circle);
        }
        //选会员卡
        if (payType == 0) {
            tvPayModeWechatCheck.setImageResource(R.drawable.icon_unselected_circle);
            tvPayModeMemberCheck.setImageResource(R.drawable.icon_selected_circle);
        }
    }

    /**
     * Request code 1001 returns a new contact name and phone, and 1002 a new remark. Results that
     * are not RESULT_OK, or that come without data, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                contactName = data.getStringExtra("name");
                contactPhone = data.getStringExtra("phone_number");
                updateContactInfo();
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                remark = data.getStringExtra("remark");
                tvRemark.setText(remark);
            }
        }
    }

    /**
     * Applies a slot from the time picker. "Right now" sets the type to immediate and leaves
     * arrivalTime for submitOrder to fill. A booked slot sets the type to scheduled and builds
     * arrivalTime from the day and time. The visible text is written 200 ms later to the field for
     * the orderType current at that moment.
     */
    private void onArrivalTimeChosen(ArrivalTimeBean timeBean, ArrivalDayBean dayBean) {
        // For an immediate slot the picker's time text is shown as it comes, and arrivalTime is
        // not changed here.
        if (timeBean.isRightNow()) {
            arrivalTimeType = "0";
            //显示立即就餐
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (orderType == 0) {//堂食
                        tvArrivalTimeDine.setText(timeBean.getArrivalTime());
                        tvArrivalTimeDine.setHint("");
                    } else if (orderType == 1) {//外带
                        tvArrivalTimeOut.setText(timeBean.getArrivalTime());
                        tvArrivalTimeOut.setHint("");
                    }
                }
            }, 200);

        } else {
            // For example, a time "14:30" on a given day gives that day, a space, then "14:30:00".
            arrivalTimeType = "1";
            //arrivalTime格式为yyyy-MM-dd HH:mm:ss
            arrivalTime = dayBean.getArrivalDay() + " " + timeBean.getArrivalTime() + ":00";
            String time;
            // Today shows only "HH:mm"; another day drops the first five characters of the day
            // text and puts the rest before the time.
            if (dayBean.isToday()) {
                time = timeBean.getArrivalTime();
            } else {
                time = dayBean.getArrivalDay().substring(5) + " " + timeBean.getArrivalTime(); //用餐时间格式为MM-dd HH:mm
            }
            //显示就餐时间
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (orderType == 0) { //堂食
                        tvArrivalTimeDine.setText(time);
                        tvArrivalTimeDine.setHint("");
                    } else if (orderType == 1) { //外带
                        tvArrivalTimeOut.setText(time);
                        tvArrivalTimeOut.setHint("");
                    }
                }
            }, 200);
        }
    }

    /**
     * Updates the contact line after the contact screen returns. A name with a phone shows
     * "name,phone", and no name with a phone shows just the phone. If the phone is empty, the line
     * keeps its old text.
     */
    private void updateContactInfo() {
        if (TextUtils.isEmpty(contactName)) {
            if (TextUtils.isEmpty(contactPhone)) {
                return;
            } else {
                tvContactInfo.setText(contactPhone);
            }
        } else {
            if (!TextUtils.isEmpty(contactPhone)) {
                tvContactInfo.setText(contactName + "," + contactPhone);
            }
        }
    }

    /**
     * Asks for confirmation before leaving; confirming closes the screen without sending a cancel
     * tracking event.
     */
    @Override
    public void onBackPressed() {
        DialogHelper.showAlertDialog(this, "", getString(R.string.str_cancel_order_tip), new DialogClickListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Coming back after WeChat payment was started, this posts a Quantity of -2, the value that
     * onWXPayResultEvent turns into the cancelled toast, the result screen and finish.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wxPaid) {
            EventBus.getDefault().post(new Quantity(-2));
        }
    }

    /**
     * Saves the same keys that onCreate restores. The arrival text comes from the field that
     * matches orderType, so initContactInfo can put it back in that field.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("name", contactName);
        outState.putString("phoneNumber", contactPhone);
        outState.putString("remark", remark);
        outState.putString("storeName", storeName);
        outState.putString("storeAddress", storeAddress);
        outState.putString("arrivalTime", arrivalTime);
        outState.putString("arrivalTimeType", arrivalTimeType);
        if (orderType == 0) {
            outState.putString("arrivalTimeText", tvArrivalTimeDine.getText().toString());
        } else if (orderType == 1) {
            outState.putString("arrivalTimeText", tvArrivalTimeOut.getText().toString());
        }
        outState.putInt("type", orderType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles a WeChat payment result on the main thread. -1 shows failure, -2 shows cancelled and
     * 0 shows success, and each of these asks for a cart refresh. Any event, including other
     * values, then opens the online-pay result for orderNo and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPayResultEvent(Quantity event) {
        //支付结果处理
        if (event != null) {
            if (event.getQuantity() == -1) {
                PCCToastUtils.showFail("支付失败");
                EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
            } else if (event.getQuantity() == -2) {
                PCCToastUtils.showFail("用户取消");
                EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
            } else if (event.getQuantity() == 0) {
                PCCToastUtils.showSuccess("支付成功");
                EventBus.getDefault().post(new EventMessage(EventMessage.Action.REFRESH_CART));
            }
        }
        // The result screen is opened whatever the outcome and is passed payAmount.
        OrderPayResultActivity.startForOnlinePay(getActivityRef(), orderNo, payAmount);
        finish();
    }

    /**
     * 拉起微信支付
     */
    public void sendWxPayRequest(WxPayResponseData payEntity) {
        // The partner id, prepay id, nonce, timestamp and signature are copied from the server's
        // prepay reply; appId and packageValue are fixed strings set here.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payEntity.getPartnerid();
        req.prepayId = payEntity.getPrepayid();
        req.nonceStr = payEntity.getNoncestr();
        req.timeStamp = payEntity.getTimestamp();
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = payEntity.getSign();
        PCCApplication.getWxApi().sendReq(req);
    }
}
