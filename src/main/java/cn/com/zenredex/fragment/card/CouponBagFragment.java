/*
 * Shows the logged-in user's coupons in two lists, ordinary coupons and rights cards, filtered by
 * a search type chosen from a bottom popup. loadCoupons posts the search type to the "couponList"
 * endpoint, and showCouponData parses the reply, splits entries by exptype, fills both adapters
 * and updates the empty view and the "共N张" count. EventBus events and pull-to-refresh either
 * reload or clear the lists. Tapping a coupon opens its clause dialog, and gifting calls
 * "moveCoupon" and then shares a WeChat mini-program card. onCreateView must bind views and build
 * adapters before registering for events, and the async callbacks guard against views that
 * onDestroyView has nulled.
 */
package cn.com.zenredex.fragment.card;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.pay.PaymentActivity;
import cn.com.zenredex.adapter.card.CouponBagAdapter;
import cn.com.zenredex.adapter.card.RightsCardBagAdapter;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.CheckedFlag;
import cn.com.zenredex.event.SelectableFlag;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.request.CouponListRequestData;
import cn.com.zenredex.model.request.MoveCouponRequestData;
import cn.com.zenredex.model.response.CouponListResponseData;
import cn.com.zenredex.model.response.MoveCouponResponseBean;
import cn.com.zenredex.model.response.ResponseRechargeListBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.tracker.SnowplowTrackerUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.DimUtils;
import cn.com.zenredex.views.DividerItemDecoration;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponBagFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_order_type)
    TextView tvType;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCouponContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main_content)
    ConstraintLayout rootView;
    @BindView(R.id.rv_rights_card)
    RecyclerView rvRightsCard;

    /**
     * Rebuilt on each showTypeFilterPopup call; the item listener checks it for null before using
     * it.
     */
    private PopupWindow popupWindow;
    /**
     * Created only once and then reused by every later popup, so the highlighted row survives
     * closing and reopening the filter.
     */
    private FilterAdapter typeAdapter;

    CouponBagAdapter couponAdapter;
    RightsCardBagAdapter rightsCardAdapter;

    /**
     * Holds the last parsed couponList reply and is replaced on every successful load.
     */
    private CouponListResponseData couponListData;
    /**
     * One of "VALID", "USED" or "EXPIRED". It is sent with each couponList request and copied into
     * couponAdapter, so the clause dialog can read it.
     */
    private String searchType = "VALID";    // 默认是上可使用的优惠券

    /**
     * Created in onCreateView only when a Context is available; shareCouponToWeChat uses it.
     */
    private IWXAPI wxApi;

    public CouponBagFragment() {
    }

    /**
     * Builds both adapters and their RecyclerViews and wires the item-child clicks. It must run
     * after ButterKnife binding because it uses the bound RecyclerViews, and showCouponData calls
     * it again if couponAdapter is still null.
     */
    private void initAdapters() {
        couponAdapter = new CouponBagAdapter(new ArrayList());
        couponAdapter.setSearchType(searchType);
        rvCouponContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCouponContent.setAdapter(couponAdapter);
        rightsCardAdapter = new RightsCardBagAdapter(new ArrayList<>());
        rvRightsCard.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRightsCard.setAdapter(rightsCardAdapter);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_to_use: {
                        try {
                            // Looks the row up by its position at click time. An out-of-range
                            // index or any other error is caught and only logged.
                            String clause = couponAdapter.getData().get(position).getClausechinese();
                            showClauseDialog(clause);
                        } catch (Exception e) {
                            AppLog.error(e.getLocalizedMessage());
                        }

                        break;
                    }

                    case R.id.tv_coupon_delive: {
                        // Gifting runs only after the user confirms, and the coupon is read at
                        // confirm time from the adapter's current data at the captured position.
                        DialogHelper.showAlertDialog(getContext(), "赠送提示", "继续操作，优惠券则视为已被赠送\n如果未被领取，48小时内退回", "继续", "取消", new DialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                CouponListResponseData.CouponListBean bean = (CouponListResponseData.CouponListBean) adapter.getData().get(position);
                                moveCoupon(bean);
                            }
                        });
                        break;
                    }
                }
            }
        });
        // Binds the adapter to its RecyclerView, which BaseQuickAdapter needs before
        // disableLoadMoreIfNotFullPage can check whether the list fills the page.
        couponAdapter.bindToRecyclerView(rvCouponContent);
        couponAdapter.disableLoadMoreIfNotFullPage();

        rightsCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_to_use: {
                        try {
                            String clause = rightsCardAdapter.getData().get(position).getClausechinese();
                            showClauseDialog(clause);
                        } catch (Exception e) {
                            AppLog.error(e.getLocalizedMessage());
                        }

                        break;
                    }
                }

            }
        });
        rightsCardAdapter.bindToRecyclerView(rvRightsCard);
        rightsCardAdapter.disableLoadMoreIfNotFullPage();

    }

    /**
     * Sends a mini-program card to a WeChat chat. The page path carries the sender's user number,
     * mobile and member id, the coupon name and end date, and the server order id from moveCoupon,
     * so the receiving page can match the transfer. It needs wxApi to have been created in
     * onCreateView.
     */
    private void shareCouponToWeChat(CouponListResponseData.CouponListBean couponBean, String orderid) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://share.example/"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/share/couponShare?sendCustomId=" + CommonUtils.getBuUserNo() + "&sendMobile=" +
                CommonUtils.getMobile() + "&accountid=" + CommonUtils.getMemberId() + "&quanname=" + couponBean.getQuanname() +
                "&enddate=" + couponBean.getEnddate() + "&orderid=" + orderid;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = couponBean.getQuanname();      // 小程序消息title
        msg.description = "太想与你分享这一刻！";               // 小程序消息desc
        // The thumbnail is the share image resource scaled to 600x480 and encoded as PNG at
        // quality 100.
        msg.thumbData = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(R.mipmap.icon_share_img, 600, 480), Bitmap.CompressFormat.PNG, 100);    // 小程序消息封面图片
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the current time in milliseconds as the transaction tag, so each request gets a
        // distinct id unless two are sent within the same millisecond.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        wxApi.sendReq(req);
    }

    /**
     * Asks the server to transfer the coupon, identified by its accountid, away from the current
     * user. On status "0" it reads the order id from the reply, shares the coupon, records a
     * tracking event and reloads so the coupon's new state shows. Any other status does nothing
     * visible, and a network error shows the HTTP message as a toast.
     */
    private void moveCoupon(CouponListResponseData.CouponListBean couponBean) {
        MoveCouponRequestData data = new MoveCouponRequestData(CommonUtils.getBuUserNo(), CommonUtils.getMobile(), couponBean.getAccountid());
        PCCHttpUtils.postJson("moveCoupon", data, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String status, String msg, String content, String reserve) {
                if ("0".equals(status)) {
                    MoveCouponResponseBean bean = new Gson().fromJson(content, MoveCouponResponseBean.class);
                    shareCouponToWeChat(couponBean, bean.getOrderid());
                    SnowplowTrackerUtils.snowShareCoupon(couponBean.getQuanname());
                    loadCoupons();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openapiresponse, String errMsg) {
                ToastUtils.showShort(response.message());
            }
        });
    }

    public static CouponBagFragment newInstance() {
        CouponBagFragment fragment = new CouponBagFragment();
        return fragment;
    }

    /**
     * Renders the three rows of the type popup, marking the row at selectPosition with the
     * selected ring icon and every other row with the unselected one.
     */
    static class FilterAdapter extends BaseQuickAdapter<ResponseRechargeListBean.ContentBean, BaseViewHolder> {

        /**
         * Defaults to 0, so before any choice the first row shows as selected, matching the
         * initial searchType "VALID".
         */
        private int selectPosition;

        public FilterAdapter(@Nullable List<ResponseRechargeListBean.ContentBean> data) {
            super(R.layout.item_card_state, data);
        }

        /**
         * Only stores the index; the caller must notify the adapter to redraw the icons.
         */
        public void setSelectPosition(int position) {
            this.selectPosition = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, ResponseRechargeListBean.ContentBean item) {
            if (item != null) {
                helper.setText(R.id.tv_state_name, item.getName());
                helper.setImageResource(R.id.iv_flag, selectPosition == helper.getLayoutPosition() ? R.mipmap.icon_ring_select : R.mipmap.icon_ring_unselect);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_bag, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Adapters are created before EventBus registration because sticky events are delivered
        // during register, and their handlers use couponAdapter and rightsCardAdapter.
        initAdapters();
        EventBus.getDefault().register(this);

        Context context = getContext();
        if (context != null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }

        // Logged-out users see only the empty view, and no request is sent.
        if (CommonUtils.isLogin()) {
            loadCoupons();
        } else {
            if (layoutEmpty != null) {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
        }
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeFilterPopup();
            }
        });

        // Only pull-to-refresh is enabled; the list is fetched in one request with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When logged out, finishRefresh is called here directly because no request will
                // follow to stop the spinner.
                if (!CommonUtils.isLogin()) {
                    com.blankj.utilcode.util.ToastUtils.showShort("你没有登录");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }

                } else {
                    loadCoupons();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before unbinding, so no event handler runs against nulled views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Sticky, so a ToggleState posted earlier is delivered as soon as this fragment registers in
     * onCreateView. It reloads if the user is logged in and shows the empty view otherwise.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState event) {
        if (event == null) {
            return;
        }

        if (CommonUtils.isLogin()) {
            loadCoupons();
        } else {
            if (layoutEmpty != null) {
                layoutEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sticky. A checked flag empties both lists, resets the count to 0 and shows the empty view
     * without reloading, while an unchecked flag is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag checkedFlag) {
        if (checkedFlag == null || !checkedFlag.getChecked()) {
            return;
        }
        tvCouponCount.setText("共0张");
        couponAdapter.setNewData(null);
        rightsCardAdapter.setNewData(null);
        if (layoutEmpty != null) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not sticky, so only events posted while registered arrive. A selectable flag clears both
     * lists and the count, then fetches again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableFlag selectableFlag) {
        if (selectableFlag == null || !selectableFlag.isSelectable()) {
            return;
        }
        this.tvCouponCount.setText("共0张");
        couponAdapter.setNewData(null);
        rightsCardAdapter.setNewData(null);
        loadCoupons();
    }

    /**
     * Parses a couponList reply and routes each entry: exptype "7" or "8" goes to the rights-card
     * list and every other exptype to the coupon list. With searchType "VALID", entries whose
     * status is not "0" are dropped from both lists. It returns early if the views are unbound,
     * and an empty string or unparsable JSON shows the empty view.
     */
    private void showCouponData(String jsonString) {
        if (rvCouponContent == null) {
            return;
        }
        if (TextUtils.isEmpty(jsonString)) {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvCouponContent.setVisibility(View.GONE);
            rvRightsCard.setVisibility(View.GONE);
            return;
        }
        couponListData = GsonUtils.fromJson(jsonString, CouponListResponseData.class);
        if (couponListData != null) {
            if (couponListData.getCouponlist() != null && couponListData.getCouponlist().size() > 0) {

                // LinkedHashSet keeps the server order while dropping entries that are equal by
                // the bean's equals and hashCode.
                Set<CouponListResponseData.CouponListBean> resultCoupon = new LinkedHashSet<>();
                Set<CouponListResponseData.CouponListBean> rightsCard = new LinkedHashSet<>();

                for (CouponListResponseData.CouponListBean listBean : couponListData.getCouponlist()) {
                    // 权益类型券
                    if ("7".equals(listBean.getExptype()) || "8".equals(listBean.getExptype())) {
                        // 如果选择的是可使用，筛选状态为未使用的
                        if ("VALID".equals(searchType) && !"0".equals(listBean.getStatus())) {
                            continue;
                        }
                        rightsCard.add(listBean);
                    } else {
                        // 如果选择的是可使用，筛选状态为未使用的
                        if ("VALID".equals(searchType) && !"0".equals(listBean.getStatus())) {
                            continue;
                        }
                        resultCoupon.add(listBean);
                    }
                }
                // Re-creates the adapters if they were never built, so setNewData below has a
                // target.
                if (couponAdapter == null) {
                    initAdapters();
                }
                couponAdapter.setNewData(new ArrayList<>(resultCoupon));
                if (layoutEmpty != null) {
                    layoutEmpty.setVisibility(View.GONE);
                }
                rvCouponContent.setVisibility(View.VISIBLE);
                // The rights-card adapter is only refreshed when there are rights cards; otherwise
                // the list is hidden and its old rows are left in place.
                if (rightsCard.size() > 0) {
                    rightsCardAdapter.setNewData(new ArrayList<>(rightsCard));
                    rvRightsCard.setVisibility(View.VISIBLE);
                } else {
                    rvRightsCard.setVisibility(View.GONE);
                }

            } else {
                // Empties the adapter's backing list in place, so the count below comes out as 0.
                couponAdapter.getData().clear();
                if (layoutEmpty != null) {
                    layoutEmpty.setVisibility(View.VISIBLE);
                }
                rvCouponContent.setVisibility(View.GONE);
                rvRightsCard.setVisibility(View.GONE);
            }

        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            rvCouponContent.setVisibility(View.GONE);
            rvRightsCard.setVisibility(View.GONE);
        }
        // 统计优惠券总张数，数量无法解析的跳过
        int sum = 0;
        try {
            // Adds up each coupon's amount field rather than counting rows, and rights cards are
            // not included. Rows with unparsable amounts add nothing: for example, amounts "2",
            // "abc" and "3" give 5.
            for (int i = 0, c = couponAdapter.getData().size(); i < c; i++) {
                try {
                    sum = sum + Integer.valueOf(couponAdapter.getData().get(i).getAmount());
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        tvCouponCount.setText("共" + sum + "张");

        // Any coupon rows left in the adapter hide the empty view, including rows kept from an
        // earlier load when this reply failed to parse.
        if (couponAdapter.getData().size() > 0) {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the dialog window to 90% of the display width, for example 972 px on a 1080 px display.
     * It does nothing when the fragment has no Activity, and showClauseDialog calls it after
     * show().
     */
    private void adjustDialogWidth(AlertDialog aDialog) {
        Activity activity = getActivity();
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = aDialog.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.9);
            aDialog.getWindow().setAttributes(lp);
        }

    }

    /**
     * Shows a coupon's clause text in a custom dialog. For "VALID" it shows cancel and pay buttons
     * with the close icon hidden; for other types only the close icon dismisses it. The type is
     * read from couponAdapter, which loadCoupons keeps in step with searchType.
     */
    private void showClauseDialog(String clauseChinese) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CommonAlertDialog).create();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.view_coupon_clause_dialog, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        LinearLayout layoutButton = view.findViewById(R.id.layout_button);
        TextView tvCancel = view.findViewById(R.id.tv_dialog_cancel);
        TextView tvPay = view.findViewById(R.id.tv_dialog_pay);
        if ("VALID".equals(couponAdapter.getSearchType())) {
            layoutButton.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens PaymentActivity with every card extra set to an empty string.
                    Intent intent = new Intent(getContext(), PaymentActivity.class);
                    intent.putExtra("card_number", "");
                    intent.putExtra("card_balance", "");
                    intent.putExtra("card_type", "");
                    intent.putExtra("is_primary", "");
                    intent.putExtra("card_pic", "");
                    startActivity(intent);
                }
            });
        } else {
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        TextView tvClause = view.findViewById(R.id.tv_clause);
        tvClause.setText(clauseChinese);
        dialog.setView(view);
        dialog.show();
        adjustDialogWidth(dialog);

    }

    /**
     * Builds a bottom popup listing the three filter names. Choosing row 0, 1 or 2 sets searchType
     * to "VALID", "USED" or "EXPIRED", relabels tvType, redraws the rings, reloads if logged in
     * and closes the popup. Any exception while building or showing it is printed, and the popup
     * is then not shown.
     */
    private void showTypeFilterPopup() {
        try {
            List<ResponseRechargeListBean.ContentBean> data = new ArrayList<>();
            ResponseRechargeListBean.ContentBean bean = new ResponseRechargeListBean.ContentBean();
            bean.setName("可使用");
            data.add(bean);
            bean = new ResponseRechargeListBean.ContentBean();
            bean.setName("已使用");
            data.add(bean);
            bean = new ResponseRechargeListBean.ContentBean();
            bean.setName("已过期");
            data.add(bean);

            View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_popup, null);
            popupWindow = new PopupWindow(topView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.update();
            RecyclerView recyclerView = topView.findViewById(R.id.rv_coupon_type_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The data list built above is used only on the first call; later calls keep the
            // existing adapter and its rows.
            if (typeAdapter == null) {
                typeAdapter = new FilterAdapter(data);
            }
            // Each call adds a divider, but to a freshly inflated RecyclerView, so dividers do not
            // stack.
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), OrientationHelper.VERTICAL));
            recyclerView.setAdapter(typeAdapter);

            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The count resets to 0 on any row tap, even when the user is not logged in
                    // and no reload follows.
                    tvCouponCount.setText("共0张");
                    if (popupWindow != null) {
                        try {
                            typeAdapter.setSelectPosition(position);
                            if (position == 0) {
                                searchType = "VALID";
                            } else if (position == 1) {
                                searchType = "USED";
                            } else if (position == 2) {
                                searchType = "EXPIRED";
                            }
                            tvType.setText(typeAdapter.getData().get(position).getName());
                            typeAdapter.notifyDataSetChanged();
                            if (CommonUtils.isLogin(getActivity())) {
                                loadCoupons();
                            }
                            popupWindow.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setAnimationStyle(R.style.PopupAnimTop);//设置动画
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            // The activity stays dimmed while the popup is open. The dismiss listener clears the
            // dim whether the popup closes by a row tap or an outside touch.
            DimUtils.applyDim(getActivity());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DimUtils.clearDim(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point for fetching coupons of the current searchType. The result reaches the UI
     * only through showCouponData, and only when status is "0". Every outcome stops the
     * pull-to-refresh spinner if the view is still bound.
     */
    public void loadCoupons() {
        CouponListRequestData data = new CouponListRequestData(searchType);
        // Copies searchType into the adapter before the request, so the clause dialog matches the
        // type that was requested.
        if (couponAdapter != null) {
            couponAdapter.setSearchType(searchType);
        }
        PCCHttpUtils.postJson("couponList", data, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String status, String msg, String content, String reserve) {

                if ("0".equals(status)) {
                    showCouponData(content);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE apiresponse, String errorMsg) {
                com.blankj.utilcode.util.ToastUtils.showShort(response.message());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


}
