/*
 * Shows a membership-level page in a WebView. onCreate reads twelve string extras from the
 * launching Intent and packs them into a MembershipInterestsModel. Gson turns the model into JSON,
 * which is encoded and appended as the params query value to the coffeeGrade address stored in the
 * "h5_link" SPUtils store. refreshWebPage either loads that url or shows the disconnect panel, and
 * the retry panel and the refresh icon both reuse it. Two inner clients feed page progress and the
 * page title back into the bound views, and the back key and the left icon step through WebView
 * history before finishing.
 */
package cn.com.zenredex.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;
import cn.com.zenredex.model.request.MembershipInterestsModel;
import cn.com.zenredex.model.response.H5LinkBean;
import cn.com.zenredex.util.EncodingUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.britevel.cre.frame.log.AppLog;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MembershipInterestsActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_network_disconnect)
    LinearLayout llNetworkDisconnect;

    /**
     * Full page address, built once in onCreate. It starts empty, so refreshWebPage and
     * shouldOverrideUrlLoading load nothing until it is set.
     */
    private String url = "";
    //会员等级id
    private String levelId;
    //所需券码
    private String couponPoints;
    //差几个券码
    private String diffCouponPoints;
    //下一个等级名称
    private String nextLevelName;
    //当前积分
    private String nowPoints;
    //当前等级名称
    private String levelName;
    //当前等级所用的券码
    private String nowCouponPoints;
    //差几个等级积分
    private String diffLevelPoints;
    //当前等级积分
    private String levelPoints;
    //每个券所需积分
    private String perCouponPoints;
    //积分清零时间
    private String pointClearTime;
    private String integral;

    /**
     * Clears the title until onReceivedTitle supplies the page's own title. It then shows the back
     * icon and turns the right icon into a refresh button, padded by 16dp left and right and 12dp
     * top and bottom, converted to pixels.
     */
    private void initTitleBar() {
        tvBarTitle.setText("");
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.web_refresh);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(12), SizeUtils.dp2px(16), SizeUtils.dp2px(12));
    }

    /**
     * Turns on JavaScript and DOM storage for the page. Wide viewport plus overview mode fit wide
     * layouts to the screen, and LOAD_NO_CACHE makes loads skip the cache.
     */
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * When offline, this only shows the disconnect panel and leaves the page as it is. When
     * connected, it reloads the built url (if not empty) and hides the panel.
     */
    private void refreshWebPage() {
        if (!NetworkUtils.isConnected()) {
            llNetworkDisconnect.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            llNetworkDisconnect.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_interests);
        // bind must come after setContentView so the annotated views exist, and before
        // initTitleBar, which touches them.
        ButterKnife.bind(this);
        initTitleBar();
        // getStringExtra gives null for any extra the caller did not put, so such fields reach the
        // model as null.
        levelId = getIntent().getStringExtra("levelId");
        couponPoints = getIntent().getStringExtra("couponPoints");
        diffCouponPoints = getIntent().getStringExtra("diffCouponPoints");
        nextLevelName = getIntent().getStringExtra("nextLevelName");
        nowPoints = getIntent().getStringExtra("nowPoints");
        levelName = getIntent().getStringExtra("levelName");
        nowCouponPoints = getIntent().getStringExtra("nowCouponPoints");
        diffLevelPoints = getIntent().getStringExtra("diffLevelPoints");
        levelPoints = getIntent().getStringExtra("levelPoints");
        perCouponPoints = getIntent().getStringExtra("perCouponPoints");
        integral = getIntent().getStringExtra("integral");  //积分账户余额
        pointClearTime = getIntent().getStringExtra("pointClearTime");

        MembershipInterestsModel interestsModel = new MembershipInterestsModel(levelId, couponPoints, diffCouponPoints, nextLevelName,
                nowPoints, levelName, nowCouponPoints, diffLevelPoints, levelPoints,
                perCouponPoints, integral, pointClearTime);
        Gson jsonParser = new Gson();
        String json = jsonParser.toJson(interestsModel);
        AppLog.info("json--------" + json);

        // The same Gson instance that wrote the model parses the stored link JSON here, and only
        // its coffeeGrade value is used.
        String json_h5 = SPUtils.getInstance("h5_link").getString("h5_link");
        H5LinkBean h5LinkBean = jsonParser.fromJson(json_h5, H5LinkBean.class);
        url = h5LinkBean.getCoffeeGrade() + "?params=";
        // The JSON goes through EncodingUtil.encodeURIComponent before being appended, so the
        // whole model travels as the single params value.
        url = url + EncodingUtil.encodeURIComponent(json);

        AppLog.info("url--------" + url);

        refreshWebPage();

        webView.setWebChromeClient(new MembershipWebChromeClient());
        webView.setWebViewClient(new MembershipWebViewClient());
        // 设置WebView基本信息
        initWebSettings();
    }

    /**
     * 自定义WebChromeClient
     */
    public class MembershipWebChromeClient extends WebChromeClient {
        /**
         * At 100 the bar is hidden. Any lower value makes it visible again and sets its progress,
         * so a reload after a finished page brings the bar back: 40 shows it at 40, and a later
         * 100 hides it.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * An empty title falls back to view.getTitle().
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                tvBarTitle.setText(title);
            } else {
                tvBarTitle.setText(view.getTitle());
            }
        }
    }

    /**
     * 自定义WebViewClient
     */
    public class MembershipWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        /**
         * If the built url is set and getHitTestResult returns null, the WebView is sent to the
         * built url and returning true cancels the original navigation. Otherwise the superclass
         * decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                // The no-cache mode is set again before stepping back, matching initWebSettings.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * iv_left behaves like the back key, the disconnect view retries loading, and iv_right (the
     * refresh icon) reloads the page.
     */
    @OnClick({R.id.iv_left, R.id.ll_network_disconnect, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (webView.canGoBack()) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            // Both cases share refreshWebPage, so a retry while still offline just keeps the panel
            // visible.
            case R.id.ll_network_disconnect:
                refreshWebPage();
                break;
            case R.id.iv_right:
                refreshWebPage();
                break;
        }
    }
}
