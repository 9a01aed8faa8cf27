/*
 * Settings screen: it shows the cache size, shows or hides the login-only rows, and reflects the
 * system notification state in a switch. It also routes taps on its rows through one click
 * handler. ButterKnife binds the views in onCreate, and the generated binding sends every bound
 * click to onViewClicked. Clearing the cache and logging out each ask for confirmation in a dialog
 * first. Logging out chains a server request, local cache and preference clearing, finishing the
 * screen and posting a CardChangeEvent. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so that pairing must be kept.
 */
package cn.com.zenredex.activity.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.event.CardChangeEvent;
import cn.com.zenredex.listener.AlertConfirmListener;
import cn.com.zenredex.model.request.RequestLogoutBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtilsNew;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DataCleanManager;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.NetworkCacheUtils;
import cn.com.zenredex.util.NotificationsUtils;
import cn.com.zenredex.util.PCCToastUtils;

import com.blankj.utilcode.util.SPUtils;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：设置
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.rl_change_login_pwd)
    RelativeLayout rlChangeLoginPwd;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.switch_notification)
    Switch switchNotification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        PCCApplication.addActivity(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // registration from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(R.string.mine_set);

        // Both checks ask isLogin separately. A logged-out user sees neither the change-password
        // row, its divider nor the logout text.
        if (!CommonUtils.isLogin()) {
            rlChangeLoginPwd.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

        if (CommonUtils.isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
        }
        //缓存清理
        try {
            // If computing the size throws, the exception is swallowed and the label keeps the
            // text from the layout.
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            tvCache.setText(cacheSize + "");
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.rl_change_login_pwd, R.id.rl_about, R.id.rl_clean_cache, R.id.rl_notification, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_login_pwd://修改登录密码
                openActivity(ChangeLoginPwdActivity.class);
                break;
            case R.id.rl_about://关于我们
                openActivity(AboutActivity.class);
                break;
            case R.id.rl_clean_cache:
                // Rapid repeat taps are ignored, so two confirmation dialogs cannot stack.
                if (!ClickTimeUtils.isFastDoubleClick()) {
                    new AlertDialog.Builder(this).setTitle("").setMessage("是否清除缓存？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // On confirm, the image disk cache, then the image memory
                                    // cache, then all network cache data are cleared. The label is
                                    // then set to the fixed text "0K" rather than being measured
                                    // again.
                                    CommonUtils.clearImageDiskCache(SetActivity.this.getContext());

                                    CommonUtils.clearImageMemoryCache(SetActivity.this.getContext());

                                    NetworkCacheUtils.clearAllData();

                                    try {
                                        tvCache.setText("0K");
                                    } catch (Exception e) {

                                    }
                                    PCCToastUtils.showSuccess("清理完成");
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case R.id.rl_notification:
                NotificationsUtils.startSet(this);
                break;
            case R.id.tv_logout:
                // Nothing happens until the user confirms in the dialog. Cancelling leaves the
                // login state untouched.
                DialogHelper.showAlertDialog(getContext(), "提示", "确认退出登录吗？", "退出登录", "取消", new AlertConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int index) {
                        // The request is started first, so the token it reads is taken before the
                        // "pcc" preferences are cleared a few steps later.
                        requestLogout();

                        clearCardCache();

                        // Signs the profile out of the analytics SDK so later events are not tied
                        // to this user.
                        com.umeng.analytics.MobclickAgent.onProfileSignOff();
                        // 删除偏好设置内保存的用户基本信息
                        SPUtils.getInstance("pcc").clear();
                        finish();

                        // Subscribers receive CardChangeEvent(true) only after the card caches
                        // were emptied and the screen was asked to finish.
                        EventBus.getDefault().post(new CardChangeEvent(true));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites both card-related network cache entries with an empty string instead of removing
     * the keys.
     */
    private void clearCardCache() {
        NetworkCacheUtils.setCache("api.card.masterCardCoupon", "");
        NetworkCacheUtils.setCache("api.card.cardAndGiftList", "");
    }

    /**
     * 退出登录请求
     */
    private void requestLogout() {
        // Posts the current token to "exitLogin". The success callback toasts the server's message
        // as a success only when returnCode is "0", otherwise as a failure. Errors are ignored
        // silently.
        PCCHttpUtilsNew.postJson("exitLogin", new RequestLogoutBean(CommonUtils.getToken()), "", null, new PCCCallback() {
            @Override
            public void onSuccess(String returnCode, String message, String data, String currentApiSign) {
                if ("0".equals(returnCode)) {
                    PCCToastUtils.showSuccess(message);
                } else {
                    PCCToastUtils.showFail(message);
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openapiResponse, String currentApiSign) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch is made non-clickable so the user cannot toggle it directly. Its checked
        // state is read from the system on every resume, so it updates after the user comes back
        // from another screen.
        switchNotification.setClickable(false);
        if (NotificationsUtils.notificationOpened(this)) {
            switchNotification.setChecked(true);
        } else {
            switchNotification.setChecked(false);
        }
    }
}
