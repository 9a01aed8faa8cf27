/*
 * Settings screen. onCreate hides the change-password row, its divider and the logout button when
 * no user is logged in, and shows the cache size. onResume mirrors the system notification state
 * into a switch the user cannot toggle. Six rows route through onViewClicked to app notification
 * settings, two other screens, a cache-clear confirmation, a logout confirmation and a feedback
 * notice. Confirming logout starts an exit request whose outcome only shows a toast, while the pcc
 * store and stored access token are wiped and a sticky CheckedFlag is posted.
 */
package cn.com.zenredex.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.api.PCCAPI;
import cn.com.zenredex.api.request.ExitLoginRequest;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.callback2.DialogClickListener;
import cn.com.zenredex.event.CheckedFlag;
import cn.com.zenredex.util.ClickTimeUtils;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.DataCleanManager;
import cn.com.zenredex.util.DialogHelper;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.PCCToastUtils;
import cn.com.zenredex.views.dialog.CommonDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity {
    @BindView(R.id.switch_notification)
    Switch switchNotification;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_change_login_pwd)
    RelativeLayout rlChangeLoginPwd;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_logout)
    Button tvLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        setTitle(R.string.text_set);
        // These views are only ever hidden here. When logged in they keep their layout visibility,
        // while the logout button is set both ways below.
        if (!CommonUtils.isLogin()) {
            rlChangeLoginPwd.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
        if (CommonUtils.isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
        }

        // Any exception from the size lookup is swallowed, leaving tvCache with its layout text.
        try {
            tvCache.setText("" + DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a change made in the settings page opened by
        // rl_notification appears here. Making the switch non-clickable keeps it a read-only
        // indicator; the row handles taps.
        switchNotification.setClickable(false);
        if (NotificationUtils.areNotificationsEnabled()) {
            switchNotification.setChecked(true);
        } else {
            switchNotification.setChecked(false);
        }
    }

    @OnClick({R.id.rl_notification,
            R.id.rl_change_login_pwd,
            R.id.rl_about_query,
            R.id.rl_clear_cache,
            R.id.tv_logout,
            R.id.rl_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notification:
                AppUtils.launchAppDetailsSettings();
                break;
            case R.id.rl_change_login_pwd:
                navigateTo(ChangeLoginPwdActivity.class);
                break;
            case R.id.rl_about_query:
                navigateTo(AboutActivity.class);
                break;

            case R.id.rl_clear_cache:
                // A tap for which isFastDoubleClick is true is dropped before any dialog is built.
                if (ClickTimeUtils.isFastDoubleClick()) {
                    return;
                }
                new AlertDialog.Builder(SetActivity.this)
                        .setTitle("")
                        .setMessage("是否清除缓存？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the image disk and memory caches are cleared. The label is
                                // then set to "0K" directly rather than measured again.
                                CommonUtils.clearImageDiskCache(getActivityRef());
                                CommonUtils.clearImageMemoryCache(getActivityRef());
                                try {
                                    tvCache.setText("0K");
                                } catch (Exception e) {
                                }
                                PCCToastUtils.showSuccess("清理完成");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
            case R.id.tv_logout:
                DialogHelper.showAlertDialog(getActivityRef(), "提示",
                        "确认退出登录吗？", "退出登录", "取消",
                        new DialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                // Nothing after logout depends on the request's result, which only
                                // produces a toast. Local data is cleared and the screen finished
                                // regardless.
                                logout();
                                onLogoutComplete();
                                MobclickAgent.onProfileSignOff();
                                // 清除用户数据
                                SPUtils.getInstance("pcc").clear();
                                MMKVUtils.mmkv.encode("User_Access_Token", "");
                                // commit writes the overwritten token out before the activity
                                // finishes.
                                MMKVUtils.mmkv.commit();
                                finish();
                                // A sticky event stays in EventBus after posting, so a subscriber
                                // that registers later still receives CheckedFlag(true).
                                EventBus.getDefault().postSticky(new CheckedFlag(true));
                            }
                        });
                break;
            case R.id.rl_feedback: {
                // A single-button dialog with the feedback title and tips; its sure callback only
                // dismisses it.
                final CommonDialog commonDialog = new CommonDialog(this, R.style.CommonDialogStyle);
                commonDialog.setOneBtn(true);
                commonDialog.setOneBtn("知道了");
                commonDialog.setTitle(getString(R.string.feedback_dialog_title));
                commonDialog.setTips(getString(R.string.feedback_dialog_tips));
                commonDialog.setSureCallback(new CommonDialog.DialogSureCallback() {
                    @Override
                    public void submit() {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.show();
                break;
            }
        }
    }

    private void onLogoutComplete() {
    }

    private void logout() {
        // Results are observed on the main thread because both callbacks show toasts. On error,
        // the throwable's message is what gets shown.
        PCCAPI.getObjObservable(new ExitLoginRequest(), Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        PCCToastUtils.showSuccess("退出成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        PCCToastUtils.showSuccess(throwable.getMessage());
                    }
                });
    }
}
