/*
 * Base screen that locks portrait, drops the title bar and registers with EventBus in onCreate,
 * unregistering in onDestroy. Each resume restyles the status and navigation bars through
 * ImmersionBar and reports to MobclickAgent, pause hides the keyboard and stop disposes the held
 * Rx request. Subclasses share helpers for the title bar, the pageErrorView overlay, one reusable
 * progress dialog and double-click-guarded navigation.
 */
package cn.com.zenredex.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.util.ClickTimeUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, so each screen gets its own value.
     */
    protected final String tag = getClass().getSimpleName();

    protected ProgressDialog progressDialog;
    protected TextView titleView;
    protected ImageView backButton;
    /**
     * Set in onCreate; until then getActivityRef returns null.
     */
    protected WeakReference<Activity> activityRef = null;

    protected AlertDialog toolbarHelper;
    /**
     * Holds one request at a time; onStop disposes it through disposeRequest, and assigning a new
     * one just drops the reference to the old.
     */
    protected io.reactivex.rxjava3.disposables.Disposable disposable;

    /**
     * Looked up from R.id.pageErrorView on first show or hide and cached after that.
     */
    LinearLayout loadingLayout;

    /**
     * Picks between the two ImmersionBar setups in onResume, so it must be set before the screen
     * resumes.
     */
    public boolean immersionEnabled = true;

    /**
     * Dark status-bar text, applied on every resume; a screen with a dark top sets it false in
     * onCreate.
     */
    protected boolean isStatusBarFontDark = true;

    /**
     * Unlike setTitle, this shows ivBack without attaching a click listener; the layout must
     * contain ivBack, as it is used without a null check.
     */
    public void showTitle(int resId) {
        titleView = findViewById(R.id.tvTitle);
        if (titleView != null) {
            titleView.setText(getResources().getString(resId));
        }
        backButton = findViewById(R.id.ivBack);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Waits 300 ms, then asks the input method to show the keyboard for editText; each call
     * creates a new Timer, and the request runs on that Timer's thread.
     */
    public void showKeyboardDelayed(final EditText editText) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

    /**
     * Shows the pageErrorView view; exceptions such as a missing view are caught and printed, not
     * thrown.
     */
    public void showLoadingView() {
        try {
            if (loadingLayout == null) {
                loadingLayout = findViewById(R.id.pageErrorView);
            }
            loadingLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showLoadingDialog() {
        showProgressDialog("加载中");
    }

    /**
     * The dialog is built once and reused, so the message is fixed by the first call;
     * showLoadingDialog followed by showProgressDialog with another text still shows the loading
     * text.
     */
    protected void showProgressDialog(String message) {
        if (progressDialog == null) {
            this.progressDialog = new ProgressDialog(getActivityRef());
            this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(message);
        }
        // Avoids calling show again on a dialog already on screen.
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Does nothing when ClickTimeUtils.isFastDoubleClick returns true; otherwise starts clazz.
     */
    public void navigateTo(Class<?> clazz) {
        if (ClickTimeUtils.isFastDoubleClick()) {
        } else {
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
        }
    }


    protected void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before the subclass sets its content, which happens after this method returns.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registration needs a @Subscribe method, which emptyEvent provides even for subclasses
        // without one.
        EventBus.getDefault().register(this);
        activityRef = new WeakReference<Activity>(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the bar setup applied in onResume.
        ImmersionBar.destroy(this, null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabled: both bars get the primary color, content fits below the system bars and
        // navigation bar styling is turned on; otherwise only the status bar is colored.
        if (immersionEnabled) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.navigationBarColor(R.color.primary);
            immersionBar.statusBarColor(R.color.primary);
            immersionBar.statusBarDarkFont(isStatusBarFontDark);
            immersionBar.fitsSystemWindows(true);
            immersionBar.navigationBarDarkIcon(true, 0.2f);
            immersionBar.navigationBarEnable(true);
            immersionBar.init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.primary);
            immersionBar.statusBarDarkFont(isStatusBarFontDark);
            immersionBar.navigationBarDarkIcon(true, 0.2f);
            immersionBar.init();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pending request once the screen is no longer visible, so its result doesn't
        // arrive at a stopped screen.
        disposeRequest();
    }

    /**
     * Overrides Activity.setTitle without calling super, so only tvTitle changes; ivBack is shown
     * and finishes this screen when tapped.
     */
    @Override
    public void setTitle(int resId) {
        titleView = findViewById(R.id.tvTitle);
        if (titleView != null) {
            titleView.setText(getResources().getString(resId));
        }
        backButton = findViewById(R.id.ivBack);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Offline shows pageErrorView and returns false; being online does not hide it, which is left
     * to hideLoadingView.
     */
    public boolean checkNetworkConnected() {
        if (NetworkUtils.isConnected()) {
            return true;
        } else {
            showLoadingView();
            return false;
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Null before onCreate or once the reference has been cleared.
     */
    protected Activity getActivityRef() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void hideKeyboard() {
        // The window token comes from the focused view, so with no focus there is nothing to hide.
        if (getCurrentFocus() == null) {
            return;
        }

        InputMethodManager manager =
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));

        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideLoadingView() {
        try {
            if (loadingLayout == null) {
                loadingLayout = findViewById(R.id.pageErrorView);
            }
            // Hides the view only if it is currently visible; lookup failures are caught as in
            // showLoadingView.
            if (loadingLayout.getVisibility() == View.VISIBLE) {
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty handler whose presence lets the registration in onCreate succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emptyEvent(BusEvent event) {

    }

    //实现空事件的bus
    private class BusEvent {
    }

}
