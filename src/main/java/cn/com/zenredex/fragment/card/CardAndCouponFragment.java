/*
 * Hosts a three-tab page (buy card, my cards, my coupons) and lets a logged-in user bind a card or
 * redeem a coupon code. onCreateView binds the views, registers with EventBus, builds the tabs and
 * wires the two header buttons. The redeem dialog sends the typed code to the server. On success
 * it closes, and a second dialog offers a jump to the coupons tab. The exchangeDialog field links
 * the dialog created on click to the success callback that dismisses it. Sticky EventBus events
 * switch back to the first tab, either at once or after a one-second delay.
 */
package cn.com.zenredex.fragment.card;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.card.CardBindActivity;
import cn.com.zenredex.base.BaseFragment;
import cn.com.zenredex.event.CheckedFlag;
import cn.com.zenredex.event.ToggleState;
import cn.com.zenredex.model.TabEntity;
import cn.com.zenredex.model.request.RequestExchangeCouponBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardAndCouponFragment extends BaseFragment {
    @BindView(R.id.tv_exchange_card_bag)
    TextView tvExchangeCardBag;
    @BindView(R.id.tv_bind_card_bag)
    TextView tvBindCardBag;
    @BindView(R.id.tv_menu_card_bag)
    CommonTabLayout tvMenuCardBag;
    Unbinder unbinder;

    /**
     * The entity, fragment and title lists must stay in the same order, because tab i shows
     * tabFragments[i]. Index 2, the coupon bag, is hard-coded in the success dialog.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private String[] tabTitles = new String[]{"购卡", "我的卡包", "我的券包"};

    private void initTabs() {
        // These lists are fields that outlive the view. Clearing them lets initTabs run again on
        // each view recreation; without the clear, every recreation would append three more tabs.
        tabEntities.clear();
        tabFragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        tabFragments.add(CardBuyFragment.newInstance());
        tabFragments.add(CardFragment.newInstance());
        tabFragments.add(CouponBagFragment.newInstance());

        // The tab layout swaps the listed fragments into the fl_fragment_card_bag container as
        // tabs are selected.
        tvMenuCardBag.setTabData(tabEntities, getActivity(), R.id.fl_fragment_card_bag, tabFragments);
    }

    public static CardAndCouponFragment newInstance() {
        CardAndCouponFragment pageFragment = new CardAndCouponFragment();
        return pageFragment;
    }

    /**
     * Replaced on every redeem click by a logged-in user, and dismissed from the exchange success
     * callback.
     */
    private AlertDialog exchangeDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_and_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration comes before initTabs. A sticky event delivered during registration can
        // therefore reach selectTab before any tabs exist; selectTab swallows the RuntimeException
        // that this may raise.
        EventBus.getDefault().register(this);
        initTabs();

        tvBindCardBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so a double tap does not open two bind screens.
                if (ClickTimeUtils.isFastDoubleClick()) {
                    return;
                }
                if (CommonUtils.isLogin(getContext())) {
                    Intent intent = new Intent(getActivity(), CardBindActivity.class);
                    startActivity(intent);
                }

            }
        });

        tvExchangeCardBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTimeUtils.isFastDoubleClick()) {
                    return;
                }
                if (CommonUtils.isLogin(getContext())) {
                    // Each accepted tap builds a fresh dialog and overwrites the field, so only
                    // the latest dialog is dismissed on success.
                    exchangeDialog = showExchangeDialog();
                }

            }
        });

        return view;
    }

    /**
     * 展示兑换劵弹框
     */
    private AlertDialog showExchangeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme).create();
        View viewDialogContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_exchange_coupon_dialog, null);
        final EditText editText = viewDialogContent.findViewById(R.id.et_code);
        final TextView cancelView = viewDialogContent.findViewById(R.id.cancle_text);
        final TextView confirmView = viewDialogContent.findViewById(R.id.confirm_text);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden before dismissing, so it does not stay up over the
                // page.
                KeyboardUtils.hideSoftInput(editText);
                dialog.dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only a zero-length string. A code made only of spaces,
                // such as "  ", is therefore sent as is.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    //兑换券请求
                    String code = editText.getText().toString();
                    // The dialog stays open while the request runs and closes only when the server
                    // reports success.
                    exchangeCoupon(code);
                } else {
                    PCCToastUtils.showFail("请输入兑换码");
                }

            }
        });
        dialog.setView(viewDialogContent);
        dialog.show();
        // The keyboard is requested only after show(), once the input field is attached to a
        // visible window.
        KeyboardUtils.showSoftInput(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button's background follows the text length: one drawable while any
                // text is present, the other when the field is empty.
                if (editable.length() > 0) {
                    confirmView.setBackgroundResource(R.drawable.selector_sharp_c_51_1);
                } else {
                    confirmView.setBackgroundResource(R.drawable.selector_confirm_dialig_30_1);
                }

            }
        });
        return dialog;
    }

    private void showExchangeSuccessDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme).create();
        View viewDialogContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_exchange_cpupon_success_dialog, null);
        final Button cancelButton = viewDialogContent.findViewById(R.id.btn_cancel);
        final Button confirmButton = viewDialogContent.findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab index 2 is the coupon bag, where the redeemed coupon is listed.
                tvMenuCardBag.setCurrentTab(2);
                dialog.dismiss();
            }
        });
        dialog.setView(viewDialogContent);
        dialog.show();
    }

    /**
     * 兑换券
     */
    private void exchangeCoupon(String code) {
        // The request carries the typed code together with the current user's id.
        RequestExchangeCouponBean requestExchangeCouponBean = new RequestExchangeCouponBean(code, CommonUtils.getUserID());
        PCCHttpUtils.postJson("doUseExchangeCode", requestExchangeCouponBean, "", null, new PCCCallback() {
            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE head, String error) {
                PCCToastUtils.showFail("兑换码无效");
            }

            @Override
            public void onSuccess(String code, String msg, String data, String requestBodyData) {
                AppLog.info(data);
                if ("0".equals(code)) {
                    //兑换成功
                    exchangeDialog.dismiss();
                    // A screen already left shows no dialog.
                    if (isAdded()) {
                        showExchangeSuccessDialog();
                    }
                } else {
                    // Any non-"0" status shows the server's own message, and the dialog stays
                    // open.
                    PCCToastUtils.showFail(msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreateView. EventBus rejects registering a
        // subscriber twice, so the next onCreateView depends on this call.
        EventBus.getDefault().unregister(this);
        // After this call the bound views are null. Anything running later, such as delayed
        // runnables or event handlers, must check them first.
        unbinder.unbind();
    }

    /**
     * Because the subscription is sticky, a TabSwitchEvent posted before this view existed still
     * switches it to the first tab when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabSwitchEvent event) {
        if (event != null) {
            selectTab(0);
        }
    }

    public void selectTab(int pos) {
        // The null check covers calls made after onDestroyView has cleared the binding.
        if (tvMenuCardBag != null) {
            try {
                tvMenuCardBag.setCurrentTab(pos);
            } catch (RuntimeException ignore) {
            }
        }
    }

    /**
     * Only the event's type matters. The constructor ignores its argument, and the event carries
     * no fields.
     */
    public static class TabSwitchEvent {
        public TabSwitchEvent(boolean goCart) {
        }
    }

    /**
     * Handler() binds to the looper of the thread that creates the fragment; the delayed tab
     * switches run there.
     */
    private Handler handler = new Handler();

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag checked) {
        if (checked != null) {
            // The one-second delay means selectTab may run after the view is gone, which its null
            // check covers.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectTab(0);
                }
            }, 1000);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState toggleState) {
        if (toggleState != null && toggleState.getEnabled()) {
            if (toggleState.getChecked()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        }
    }
}
