package com.ralvelix.webview.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.comutils.prefs.PreferenceHelper;
import com.ralvelix.webview.bridge.BridgeMessage;
import com.ralvelix.webview.bridge.MessageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class BridgeWebViewClient extends WebViewClient {

    private BridgeWebView webView;
    private Context context;
    /**
     * Extra request headers for each loadUrl made from shouldOverrideUrlLoading. onPageStarted
     * adds a Referer for two hosts, and that entry then stays for all later loads.
     */
    Map<String, String> headers;

    public BridgeWebViewClient(Context context, BridgeWebView webView) {
         super();
         headers = new HashMap<>();
        this.webView = webView;
        this.context = context;
        headers.clear();
    }

    public static boolean isWhitelistedScheme(String url, Context context1) {
         boolean result = false;
         PreferenceHelper preferenceHelper = new PreferenceHelper(context1);
         String whitelist = preferenceHelper.getString("url_scheme_white_list", null);
         if (!TextUtils.isEmpty(whitelist)) {
             try {
                 List<String> schemeFilters = JSON.parseArray(whitelist, String.class);
                 for (String scheme : schemeFilters) {
                     if (url.contains(scheme)) {
                         result = true;
                     }
                 }
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }
         return result;
     }

    private void startExternalIntent(String url) {
        // Hands the URL to whichever app handles ACTION_VIEW; when none is installed, a short
        // toast asks the user to install one. A null context skips the launch.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException anf) {
            if (context != null) {
                Toast.makeText(context.getApplicationContext(), "请先安装应用！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
         super.onPageFinished(view, url);
        Logger.debugWithLogTag("onPageFinished begin!");
        System.out.println("--->onPageFinished(): BridgeWebViewClient is called. url=" + url);
        // Listeners are told before injection, so on the first load any bridge message they send
        // is still buffered in startupMessages until the drain below.
        webView.notifyPageFinished(url);
        ///////////////////开始注入js///////////////////
        MessageUtils.injectScript(view, "WebViewJavascriptBridge.js");
        if (webView.getStartupMessage() != null) {
            for (BridgeMessage m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            // After the first page, startupMessages stays null, so later messages go straight to
            // dispatchMessage.
            webView.setStartupMessage(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The script returns themeColor=A&themeTextColor=B only when both meta tags exist;
            // otherwise it returns undefined.
            String function = "(function(){" +
                    "var a,b;try{var theme =document.querySelector(\"meta[name=theme-color]\");" +
                    "var textColor =document.querySelector(\"meta[name=theme-text-color]\");a = theme.getAttribute(\"content\");b=textColor.getAttribute(\"content\")}catch(e){}" +
                    "if(a && b){" +
                    "return \"" + "themeColor=\"" + "+a+\"&themeTextColor=\"" + "+b" +
                    "}" +
                    "})();";
            webView.evaluateJavascript(function, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    // android 处理转义
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            Logger.debugWithLogTag("handler = Title color, data from web = " + data);
                            // evaluateJavascript delivers a JSON value, so a string arrives
                            // wrapped in quotes that this strips. For example,
                            // "themeColor=#fff&themeTextColor=#000" gives bgColor #fff and
                            // textColor #000. An undefined result arrives as null, becomes ul, has
                            // no & and is ignored.
                            String clearDate = data.substring(1, data.length() - 1);
                            if (clearDate.contains("&")) {
                                String[] colors = clearDate.split("&");
                                if (colors.length == 2 && colors[0] != null && colors[1] != null) {
                                    if (colors[0].contains("=") && colors[1].contains("=")) {
                                        String[] colorsArray1 = colors[0].split("=");
                                        String[] colorsArray2 = colors[1].split("=");
                                        // A colour value containing & or = changes the split
                                        // counts, and the pair is then skipped.
                                        if (colorsArray1.length == 2 && colorsArray2.length == 2) {
                                            String bgColor = colorsArray1[1];
                                            String textColor = colorsArray2[1];
                                            if (!TextUtils.isEmpty(bgColor)) {
                                                webView.setTitleBarColor(bgColor);
                                            }
                                            if (!TextUtils.isEmpty(textColor)) {
                                                webView.setTitleTextColor(textColor);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The resolved address arrives JSON-quoted and is reported through notifyPageStarted,
            // so listeners see another start event after each finish.
            webView.evaluateJavascript("location.href", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        webView.notifyPageStarted(value);
                    }
                }
            });
        }

        Logger.debugWithLogTag("onPageFinished end!");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
         super.onPageStarted(view, url, favicon);
        webView.notifyPageStarted(url);
        Logger.debugWithLogTag("onPageStarted begin! url = " + url);
        Logger.debugWithLogTag("onPageStarted end!");
        System.out.println("--->onPageStarted(): BridgeWebViewClient is called. url=" + url);
        // The Referer is written into headers and never removed, so it also rides on later loads
        // from other hosts.
        if (url.contains("xiangsuheika.com")) {
            headers.put("Referer", "http://xiangshuheika.com");
        } else if(url.contains("shandw.com")){
            headers.put("Referer", "http://shandw.com");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.debug("onReceivedError getUrl : " + view.getUrl());
        Logger.debug("onReceivedError errorCode : " + errorCode);
        // -2, -6, -8 and -5 are WebViewClient.ERROR_HOST_LOOKUP, ERROR_CONNECT, ERROR_TIMEOUT and
        // ERROR_PROXY_AUTHENTICATION; other codes are only logged.
        if (errorCode == -2 || errorCode == -6 || errorCode == -8 || errorCode == -5) {
            if (webView.getmBridgeWebViewErrorCallback() != null) {
                Logger.debug("webView.getmBridgeWebViewErrorCallback().onError() " + errorCode);
                webView.getmBridgeWebViewErrorCallback().onError();
            }

        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
        super.onReceivedHttpError(view, request, error);
        // Statuses other than 404 and 500 are only logged.
        int code = error.getStatusCode();
        Logger.debug("onReceivedHttpError view.getUrl() : " + view.getUrl());
        Logger.debug("onReceivedHttpError request.getUrl() : " + request.getUrl());
        Logger.debug("onReceivedHttpError code : " + code);
        // 仅仅在是 Request的Url就是 view.getUrl时候才需要
        if (404 == code || 500 == code) {
            if(view.getUrl().equals(request.getUrl().toString())) {
                if (webView.getmBridgeWebViewErrorCallback() != null) {
                    webView.getmBridgeWebViewErrorCallback().onError();
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
         // Every certificate error aborts the load, with no path to proceed past it.
         handler.cancel();
     }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // The decoded form is used only for logging and for handleResponse; the prefix checks
            // below use the raw URL.
            String data = URLDecoder.decode(url, "utf-8");
            Logger.debugWithLogTag("shouldOverrideUrlLoading url decode:" + data);
            // A tel: anywhere in the URL is handled, and the number is everything after the last
            // tel:; for example, tel:123 gives 123.
            if (url.contains("tel:")) {
                String telNumber = url.substring(url.lastIndexOf("tel:") + 4);
                webView.showDialPrompt(telNumber);
                return true;
            } else if (url.startsWith("yy://return/")) { // 如果是返回数据
                webView.handleResponse(data);
                return true;
            } else if (url.startsWith("yy://")) {
                webView.flushMessageQueue();
                return true;
            } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                startExternalIntent(url);
                return true;
            } else if (isWhitelistedScheme(url, webView.getContext())) {
                startExternalIntent(url);
            }
            if (context != null && context instanceof Activity) {
                // The http prefix already covers https URLs.
                if (url.startsWith("http") || url.startsWith("https")) {
                    final Activity activity = (Activity) context;
                    PayTask task = new PayTask(activity);
                    // When the SDK takes the URL, its callback later loads the return URL and, for
                    // result codes 5000, 6001 or 6002, steps the WebView back. Both run through
                    // runOnUiThread because WebView calls must happen on the UI thread.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(com.alipay.sdk.util.H5PayResultModel result) {
                            final String finalUrl = result.getReturnUrl();
                            if (!TextUtils.isEmpty(finalUrl)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.loadUrl(finalUrl, headers);
                                    }
                                });
                            }
                            if ("5000".equals(result.getResultCode()) ||
                                    "6001".equals(result.getResultCode()) ||
                                    "6002".equals(result.getResultCode())) {
                                final String resultCode = result.getResultCode();
                                Logger.error("--> alipay code: " + resultCode);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webView.goBack();
                                    }
                                });
                            }
                        }
                    });
                    if (!isIntercepted) {
                        // URLs the SDK does not claim are loaded here with the headers map;
                        // returning true keeps the WebView from loading them a second time.
                        webView.loadUrl(url, headers);
                    }
                    return true;
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every path returns true, so the WebView never performs a navigation on its own.
        return true;
    }

}
