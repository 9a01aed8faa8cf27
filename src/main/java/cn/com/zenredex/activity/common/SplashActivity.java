/*
 * Shows the launch screen with a five-second countdown, a skip button, an optional server-provided
 * image and a background fetch of H5 links, then opens MainActivity. On first run, when no
 * "agree_splash_protocol" key is stored, a privacy dialog gates those three steps and the
 * StartUpInitializer component. Countdown completion and the skip button both end in goToMain,
 * whose mainStarted flag keeps MainActivity from starting twice. startCountdown stores the
 * countdown subscription, and onViewClicked and onDestroy dispose it.
 */
package cn.com.zenredex.activity.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.AppInitializer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.application.StartUpInitializer;
import cn.com.zenredex.model.request.RequestH5LinkBean;
import cn.com.zenredex.model.request.RequestSplashContentBean;
import cn.com.zenredex.model.response.ResponseSplashContentBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.util.PageUtil;
import cn.com.zenredex.views.dialog.PrivacyDialog;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.britevel.cre.frame.log.AppLog;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;

import com.google.gson.JsonSyntaxException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

  /**
   * Stays null until startCountdown runs, which is why every disposer checks for null first.
   */
  io.reactivex.rxjava3.disposables.Disposable countdown;
  @BindView(R.id.iv_splash_bg)
  ImageView ivSplashBg;
  @BindView(R.id.tv_second)
  TextView tvSecond;
  @BindView(R.id.ll_skip)
  LinearLayout llSkip;
  private boolean mainStarted = false;

  /**
   * Cancel exits the app. Submit records consent, so later launches skip the dialog, and only then
   * initializes StartUpInitializer and starts the countdown and both requests.
   */
  private void showPrivacyDialog() {
    PrivacyDialog privacyDialog = new PrivacyDialog(this, R.style.dialog);
    privacyDialog.show();
    privacyDialog.setCallback(new PrivacyDialog.DialogCallback() {
      @Override
      public void cancel() {
        AppUtils.exitApp();
      }

      @Override
      public void submit() {
        MMKVUtils.old.encode("agree_splash_protocol", true);
        AppInitializer.getInstance(SplashActivity.this).initializeComponent(StartUpInitializer.class);
        Log.d("app", "SplashActivity start up init");
        startCountdown();
        fetchSplashContent();
        fetchH5Link();
      }
    });
  }


  /**
   * Runs once per activity: after the first call sets mainStarted, later calls from the skip
   * button or the countdown do nothing.
   */
  private void goToMain() {
    if (!mainStarted) {
      Intent main_intent = new Intent(SplashActivity.this, MainActivity.class);
      startActivity(main_intent);
      mainStarted = true;
      finish();
    }
  }

  private void startCountdown() {
    // intervalRange emits 0 to 4, the first value at once and then one per second. The label shows
    // time minus the value, counting 5 down to 1, and completion follows the last tick, calling
    // goToMain about four seconds in.
    final int time = 5;
    llSkip.setVisibility(View.VISIBLE);
    countdown = Observable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(aLong -> {
          try {
            tvSecond.setText(String.valueOf(time - aLong));
          } catch (RuntimeException e) {
            e.printStackTrace();
          }

        })
        .doOnComplete(() -> goToMain())
        .doOnError((Throwable e) -> {
          throw e;
        })
        .subscribe();
  }

  /**
   * Stores the raw data string only when the code is "0", under the "h5_link" key that
   * RegisterActivity.loadH5Links reads; errors are only logged.
   */
  private static void fetchH5Link() {
    PCCHttpUtils.postJson("messageH5Link", new RequestH5LinkBean(), "", null, new PCCCallback() {
      @Override
      public void onSuccess(String code, String msg, String data, String extDate) {
        AppLog.json("h5link--------" + data);
        if ("0".equals(code)) {
          SPUtils.getInstance("h5_link").put("h5_link", data);
        }
      }

      @Override
      public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String desc) {
        AppLog.json("s--------" + openAPIRESPONSE.toString());
      }
    });
  }

  /**
   * On code "0" it caches the raw data before parsing, so malformed data is still stored. A
   * JsonSyntaxException is caught and leaves the image view untouched.
   */
  private void fetchSplashContent() {
    PCCHttpUtils.postJson("dailySentenceList", new RequestSplashContentBean(), "", null, new PCCCallback() {
      @Override
      public void onSuccess(String code, String msg, String data, String extDate) {
        AppLog.json(data);
        try {
          if ("0".equals(code)) {
            SPUtils.getInstance("pcc").put("splash_content", data);
            ResponseSplashContentBean content = new com.google.gson.Gson().fromJson(data, ResponseSplashContentBean.class);
            if (content != null) {
              String sentenceUrl = content.getSentenceUrl();
              ivSplashBg.setVisibility(View.VISIBLE);
              // Loads sentenceUrl at a fixed 1125 by 2001 size and falls back to the bundled
              // splash_bg when loading fails.
              Glide.with(SplashActivity.this).load(sentenceUrl)
                  .diskCacheStrategy(DiskCacheStrategy.ALL)
                  .error(R.mipmap.splash_bg)
                  .override(1125, 2001)
                  .into(ivSplashBg);
              ivSplashBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // A tap passes the three targets from the parsed response to PageUtil with the
                  // application context.
                  PageUtil.getInstance().go2Page(getApplicationContext(), content.getStationHref(), content.getSmallProgramHref(), content.getContentUrl());
                }
              });
            }
          }
        } catch (JsonSyntaxException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String desc) {

      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The launch only brought an existing task to the front
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      // Returning here skips layout, countdown and requests, so onDestroy finds countdown still
      // null.
      this.finish();
      return;
    }

    setContentView(R.layout.activity_splash);
    ButterKnife.bind(this);

    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
    immersionBar.transparentStatusBar();
    immersionBar.init();

    // Only the presence of the key is checked, not the value stored under it.
    if (!MMKVUtils.old.contains("agree_splash_protocol")) {
      showPrivacyDialog();
    } else {
      startCountdown();
      fetchSplashContent();
      fetchH5Link();
    }
  }

  @Override
  protected void onDestroy() {

    // Stops pending ticks, so completion cannot call goToMain after the activity is destroyed.
    if (countdown != null) {
      countdown.dispose();
    }
    super.onDestroy();
  }

  @OnClick(R.id.ll_skip)
  public void onViewClicked() {
    // Disposing first keeps the countdown from also reaching goToMain; the mainStarted flag guards
    // the launch as well.
    if (countdown != null) {
      countdown.dispose();
    }
    goToMain();
  }


}
