/*
 * Hosts one web page from the "url" extra and lets the page drive the screen around it through the
 * callback set in onCreate. Through that callback the page sets the title text, the bar and title
 * colours, and a progress bar that shows only while loading. The back icon and system back share
 * onBackPressed, so both walk the web history first. onDestroy destroys the web view before the
 * activity's own teardown.
 */
package cn.com.zenredex.activity.common;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.zenredex.R;
import cn.com.zenredex.base.BaseActivity;

import com.britevel.cre.frame.log.AppLog;
import com.ralvelix.webview.view.BridgeWebView;

/**
 * Shows the H5 page named by the "url" extra in a BridgeWebView, whose own JS handlers (confirm,
 * prompt, loading, exitWebPage, device and network info) answer the page. The bar takes the
 * page's title and, when the page declares them, its theme colours. Back steps through the page
 * history before it closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    private BridgeWebView webView;
    private ProgressBar progressBar;
    private View titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        titleView = findViewById(R.id.tvTitle);
        // The page's theme colour tints the bar that holds the title.
        titleBar = (View) titleView.getParent();
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The callback is set before loadUrl below, so the first page's title and progress can
        // reach the views.
        webView.setOutsideWebViewCallback(new BridgeWebView.WebViewCallback() {
            @Override
            public void setPageTitle(String title) {
                titleView.setText(title);
            }

            @Override
            public void setTitleBarColor2(String titleBarColor) {
                // A colour the page gives that cannot be read turns the bar white.
                titleBar.setBackgroundColor(parseColor(titleBarColor, Color.WHITE));
            }

            @Override
            public void setTitleTextColor2(String textColor) {
                // For the title the fallback is its current colour, so an unreadable value leaves
                // the title as it was.
                titleView.setTextColor(parseColor(textColor, titleView.getCurrentTextColor()));
            }

            @Override
            public void setProgress(int progress) {
                progressBar.setProgress(progress);
                // The bar shows below 100 and hides at 100. For example 45 shows the bar at 45 and
                // 100 hides it, and a later load that reports under 100 shows it again.
                progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageStarted(String url) {
            }

            @Override
            public void onPageFinished(String url) {
            }
        });

        String url = getIntent().getStringExtra("url");
        AppLog.info("webview url---" + url);
        // A missing link leaves the page blank; the bar's back button still closes the screen.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Colours come from the page's meta tags as CSS text such as "#FFFFFF"; one that Android
     * cannot read keeps the fallback.
     */
    private static int parseColor(String color, int fallback) {
        try {
            // trim accepts padding such as " #FFF ". Color.parseColor throws
            // IllegalArgumentException on unknown text, and a null colour throws
            // NullPointerException at trim. Both are RuntimeExceptions, so both yield the
            // fallback.
            return Color.parseColor(color.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
