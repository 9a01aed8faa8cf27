/*
 * Shows a launch screen and decides when to move on to MainActivity. A five-second timer starts in
 * onCreate, and on expiry it goes to main unless a sticky SplashReadyEvent marked ready has
 * already arrived. That event instead fetches the daily sentence, caches its JSON, shows the
 * sentence text and loads its image, or the bundled background when the URL is empty. Once the
 * image is ready, the skip row and content appear and the countdown callback shows 5 minus each
 * value it receives, going to main at 0. Every failure path, the skip row, the timer and the
 * countdown all call goToMain, whose jumpedToMain flag starts MainActivity only once.
 */
package cn.com.zenredex.activity;

import a.a.b.a_2;
import a.a.d.d;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.SplashReadyEvent;
import cn.com.zenredex.model.request.RequestSplashContentBean;
import cn.com.zenredex.model.response.ResponseSplashContentBean;
import cn.com.zenredex.net.PCCCallback;
import cn.com.zenredex.net.PCCHttpUtils;
import cn.com.zenredex.util.QNCacheGlideUrl;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.britevel.cre.frame.openapi.data.common.response.response.OpenAPIRESPONSE;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_splash_bg)
    ImageView ivSplashBg;
    @BindView(R.id.tv_words)
    TextView tvWords;
    /**
     * Handle returned when the countdown starts; its a() is called on reaching 0, on a later
     * negative value, on skip and in onDestroy.
     */
    a_2 countdownSubscription;
    /**
     * Set once a ready SplashReadyEvent arrives. From then on the five-second timer no longer goes
     * to main, leaving that to the image load, its failure, the countdown or skip.
     */
    private boolean contentReady;
    private CountDownTimer skipTimer;
    /**
     * Lets goToMain act only once, even though several paths may call it.
     */
    private boolean jumpedToMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the application's list before the brought-to-front check, so even an instance
        // that finishes immediately is added.
        PCCApplication.addActivity(this);
        // When the launch intent only brought an existing task forward, this duplicate instance
        // closes before any view is set up or EventBus is registered.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // 设置沉浸式布局，隐藏状态栏
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).a().b();

        // The check prevents a double registration. Registering also delivers any sticky
        // SplashReadyEvent already posted straight to onMessageEvent on the main thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startSkipTimer();
    }

    private void startSecondCountdown() {
        countdownSubscription = a.a.a_2.a(0, 1, TimeUnit.SECONDS, a.a.a.b.a_2.a())
                .a(new d<Long>() {
                    @Override
                    public void a(Long aLong) {
                        // Example: a received value of 0 shows 5, 4 shows 1, and 5 shows 0 and
                        // leaves; any later value gives a negative result and only calls a()
                        // again.
                        long countdownTime = 5 - aLong;
                        if (countdownTime == 0) {
                            tvSecond.setText(String.valueOf(countdownTime));
                            countdownSubscription.a();
                            goToMain();
                        } else if (countdownTime < 0) {
                            countdownSubscription.a();
                        } else {
                            tvSecond.setText(String.valueOf(countdownTime));
                        }
                    }
                });
    }

    private void startSkipTimer() {
        // Runs 5000 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters.
        skipTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // If content is not ready, no sentence request has been started, so the splash
                // gives up and opens main.
                if (!contentReady) {
                    goToMain();
                }
            }
        }.start();
    }


    private void requestSplashContent() {
        RequestSplashContentBean requestSplashContentBean = new RequestSplashContentBean("dailySentence.getDailySentence");
        PCCHttpUtils.postJson(requestSplashContentBean, "", null, new PCCCallback() {
            @Override
            public void onSuccess(String openApiCode, String message, String jsonData, String rspTm) {
                LogUtils.json(jsonData);
                try {
                    if ("0".equals(openApiCode)) {
                        // The body is cached before parsing, so the stored value is the raw JSON
                        // as received.
                        SPUtils.getInstance("pcc").put("splash_content", jsonData);
                        ResponseSplashContentBean responseSplashContentBean = new Gson().fromJson(jsonData, ResponseSplashContentBean.class);
                        if (responseSplashContentBean != null) {
                            String words1 = responseSplashContentBean.getCSentenceContent();
                            String words2 = responseSplashContentBean.getESentenceContent();
                            String url = responseSplashContentBean.getSentenceUrl();
                            // The Chinese and English sentences are joined with a blank line
                            // between them; a null part appears as the text null.
                            String words = words1 + "\n\n" + words2;
                            tvWords.setText(words);
                            // Loads through the application context, and an empty sentence URL
                            // falls back to the bundled splash_bg image instead of a network load.
                            Glide.with(PCCApplication.getInstance().getApplicationContext()).load(TextUtils.isEmpty(url) ? R.mipmap.splash_bg : new QNCacheGlideUrl(url))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .d()
                                    .override(1125, 2001)
                                    .listener(new RequestListener() {
                                        @Override
                                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
                                            // The raw listener callback casts the resource and
                                            // passes everything on to onSplashImageLoaded.
                                            return onSplashImageLoaded((com.bumptech.glide.load.resource.a.b) resource, model, target, isFirstResource, isFromMemoryCache);
                                        }

                                        @Override
                                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                            // A failed image load also ends the splash; returning
                                            // false lets Glide carry on with its default failure
                                            // handling.
                                            goToMain();
                                            return false;
                                        }

                                        // Reveals the skip row, image and words only after the
                                        // image is ready, then starts the countdown; returning
                                        // false lets Glide still set the image into ivSplashBg.
                                        public boolean onSplashImageLoaded(com.bumptech.glide.load.resource.a.b resource, Object model,
                                                Target<com.bumptech.glide.load.resource.a.b> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                            llSkip.setVisibility(View.VISIBLE);
                                            ivSplashBg.setVisibility(View.VISIBLE);
                                            tvWords.setVisibility(View.VISIBLE);
                                            startSecondCountdown();
                                            return false;
                                        }
                                    })
                                    .into(ivSplashBg);
                        } else {
                            goToMain();
                        }
                    } else {
                        goToMain();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    goToMain();
                }
            }

            @Override
            public void onError(Response<String> response, OpenAPIRESPONSE openAPIRESPONSE, String throwableMsg) {
                goToMain();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both null checks cover the early finish in onCreate and a destroy before the countdown
        // ever started.
        if (countdownSubscription != null) {
            countdownSubscription.a();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void goToMain() {
        if (!jumpedToMain) {
            // finish closes the splash after MainActivity starts, so the user does not return to
            // it.
            startActivity(new Intent(this, MainActivity.class));
            jumpedToMain = true;
            finish();
        }
    }

    @OnClick(R.id.ll_skip)
    public void onViewClicked() {
        // Stops the countdown and the timer before jumping, so neither can fire afterwards.
        if (countdownSubscription != null) {
            countdownSubscription.a();
        }
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        goToMain();
    }

    /**
     * Because delivery is sticky, an event posted before this activity registered still arrives.
     * An event with isReady false is ignored, and the five-second timer stays in charge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(SplashReadyEvent splashReadyEvent) {
        if (splashReadyEvent != null && splashReadyEvent.isReady()) {
            contentReady = true;
            requestSplashContent();
        }
    }
}
