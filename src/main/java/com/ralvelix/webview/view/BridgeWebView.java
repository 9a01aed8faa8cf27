package com.ralvelix.webview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralvelix.comutils.AppUtils2;
import com.ralvelix.comutils.log.Logger;
import com.ralvelix.comwidgets.dialog.CommonDialog2;
import com.ralvelix.webview.R;
import com.ralvelix.webview.bridge.BaseJsHandler;
import com.ralvelix.webview.bridge.BridgeHandler;
import com.ralvelix.webview.bridge.BridgeMessage;
import com.ralvelix.webview.bridge.JsBridgeInjector;
import com.ralvelix.webview.bridge.JsCallback;
import com.ralvelix.webview.bridge.MessageUtils;
import com.ralvelix.webview.handlers.AppVersionHandler;
import com.ralvelix.webview.handlers.CheckJsApiHandler;
import com.ralvelix.webview.handlers.ConfirmHandler;
import com.ralvelix.webview.handlers.DeviceInfoHandler;
import com.ralvelix.webview.handlers.ExitPageHandler;
import com.ralvelix.webview.handlers.LoadingHandler;
import com.ralvelix.webview.handlers.NetworkTypeHandler;
import com.ralvelix.webview.handlers.PromptHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

    /**
     * Cached in init() before the web view client is created, because that client is built with
     * this context.
     */
    private Context context;

    /**
     * 用于JS回调原生
     */
    private long callbackId = 0;

    /**
     * Native向JS发送消息的objcBridge
     */
    private Map<String, JsCallback> responseCallbacks = new HashMap<>();

    /**
     * JS向Native发送消息的objcBridge
     */
    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();

    private WebChromeClient chromeClient;
    /**
     * Becomes true when the first chrome client is recorded; later clients are still installed in
     * the WebView but are not stored in chromeClient.
     */
    private boolean chromeClientSet = false;
    /**
     * Non-null until the first onPageFinished drains it and replaces it with null. While it is
     * non-null, enqueueMessage buffers here instead of sending, because the bridge script is not
     * yet in the page.
     */
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    private BridgeWebViewClient bridgeWebViewClient;
    private ScrollCallback scrollCallback;
    /**
     * Both callbacks receive every notification, inner first, and each is skipped when null.
     */
    private WebViewCallback innerCallback;
    private WebViewCallback outsideCallback;
    private ErrorCallback errorCallback;

    /**
     * Returns the live list; BridgeWebViewClient iterates it and then clears the field through
     * setStartupMessage(null).
     */
    public List<BridgeMessage> getStartupMessage() {
         return startupMessages;
     }

    /**
     * Every constructor ends in init(), so settings, clients and default handlers are in place
     * before any page loads.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }


    /**
     * 发送消息，更加详细的objcBridge回调
     */
    private void sendMessage(String handlerName, String data, JsCallback callBack) {
        // An empty data string or handler name is left unset on the message rather than stored as
        // empty.
        BridgeMessage message = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            message.setData(data);
        }
        if (callBack != null) {
            // The id is JAVA_CB_, then the incremented counter, an underscore and the thread CPU
            // time in ms. For example, the first call at 1234 ms gives JAVA_CB_1_1234. The
            // callback waits in responseCallbacks until a response carrying that id comes back
            // through flushMessageQueue.
            String callbackStr = String.format("JAVA_CB_%s", ++callbackId + "_" + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackStr, callBack);
            message.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.setHandlerName(handlerName);
        }
        enqueueMessage(message);
    }

    /**
     * Registers the built-in handlers the page can call by name; a later registerHandler with the
     * same name replaces one. Because init() calls this, JsBridgeInjector runs for every instance.
     */
    private void registerDefaultHandlers() {
        registerHandler("checkJsApi", new CheckJsApiHandler(getContext()));
        registerHandler("confirm", new ConfirmHandler(getContext()));
        registerHandler("exitWebPage", new ExitPageHandler(getContext()));
        registerHandler("getAppVersion", new AppVersionHandler(getContext()));
        registerHandler("getDeviceInfo", new DeviceInfoHandler(getContext()));
        registerHandler("getNetworkType", new NetworkTypeHandler(getContext()));
        registerHandler("prompt",new PromptHandler(getContext()));
        registerHandler("showLoading", new LoadingHandler(getContext()));

        JsBridgeInjector.injectBridge(this, getContext());
    }

    private void enqueueMessage(BridgeMessage message) {
        // A null list means the first page has finished loading, so the message is sent
        // immediately.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    void dispatchMessage(BridgeMessage message) {
        // Serialises the message and embeds it in a single-quoted JS string that is passed to
        // _handleMessageFromNative.
        String messageJson = message.toJson();
        // Adds backslashes before any backslash that is not followed by u, t, r or n, so that it
        // survives being read back as a JS string literal.
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Escapes each double quote not already preceded by a backslash; for example {"a":1}
        // becomes {\"a\":1}. The lookbehind needs a preceding character, and JSON objects start
        // with a brace.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // A bare single quote would end the enclosing JS string literal.
        messageJson = messageJson.replace("'", "\\'");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        // The javascript: URL is loaded only when this runs on the main thread; from any other
        // thread the message is not sent and not re-queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.loadUrl(javascriptCommand);
            Logger.debugWithLogTag("this.loadUrl(javascriptCommand) = " + javascriptCommand);
        }
    }


    void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            callHandler("javascript:WebViewJavascriptBridge._fetchQueue();", new JsCallback() {
                @Override
                public void onCallBack(String data) {
                    Logger.debugWithLogTag("flushMessageQueue onCallBack data = " + data);
                    // deserializeMessage
                    List<BridgeMessage> list_msg = null;
                    try {
                        // A parse failure drops the whole batch.
                        list_msg = BridgeMessage.parseMessages(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list_msg == null || list_msg.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list_msg.size(); i++) {
                        BridgeMessage msg = list_msg.get(i);
                        String responseId = msg.getResponseId();
                        // 是否是response
                        if (!TextUtils.isEmpty(responseId)) {
                            // A message with a responseId answers an earlier sendMessage. Its
                            // callback runs with the response data, and the entry is removed even
                            // when no callback was found, so each id is answered at most once.
                            JsCallback function = responseCallbacks.get(responseId);
                            String responseData = msg.getResponseData();
                            if (function != null) {
                                function.onCallBack(responseData);
                            }
                            responseCallbacks.remove(responseId);
                        } else {
                            final String callbackIdFromJs = msg.getCallbackId();
                            JsCallback responseFunction = null;
                            // if had callbackId
                            if (!TextUtils.isEmpty(callbackIdFromJs)) {
                                // When the page sent a callbackId, the handler's reply is wrapped
                                // as a response message carrying that id and queued back through
                                // enqueueMessage; without one the reply is discarded.
                                responseFunction = new JsCallback() {
                                    @Override
                                    public void onCallBack(String data) {
                                        BridgeMessage responseMsg = new BridgeMessage();
                                        responseMsg.setResponseId(callbackIdFromJs);
                                        responseMsg.setResponseData(data);
                                        enqueueMessage(responseMsg);
                                    }
                                };
                            } else {
                                responseFunction = new JsCallback() {
                                    @Override
                                    public void onCallBack(String data) {
                                        // do nothing
                                    }
                                };
                            }
                            BridgeHandler handler;
                            // Messages with no handler name, or with an unregistered name, are
                            // ignored and get no reply.
                            if (!TextUtils.isEmpty(msg.getHandlerName())) {
                                handler = messageHandlers.get(msg.getHandlerName());
                                if (handler != null) {
                                    //修复android无法获取cookie问题
                                    if ("getUserInfo".equals(msg.getHandlerName())) {
                                        // For getUserInfo only, a BaseJsHandler is given the
                                        // current page URL before handling; if the cast fails, the
                                        // handler is called plainly instead.
                                        try {
                                            BaseJsHandler baseHandler = (BaseJsHandler) handler;
                                            baseHandler.setCurrentUrl(getUrl());
                                            baseHandler.handle(msg.getData(), responseFunction);
                                        } catch (ClassCastException e) {
                                            handler.handle(msg.getData(), responseFunction);
                                        } catch (Exception e) {
                                            handler.handle(msg.getData(), responseFunction);
                                        }
                                    } else {
                                        handler.handle(msg.getData(), responseFunction);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    protected BridgeWebViewClient getBridgeWebViewClient() {
         // Created lazily and reused. The client reads the context field, so this must run after
         // init() has set context.
         if (bridgeWebViewClient == null) {
             bridgeWebViewClient = new BridgeWebViewClient(context, this);
         }
        return bridgeWebViewClient;
    }


    /**
     * 获取 JS方法集合
     */
    public Map<String, BridgeHandler> getMessageHandlers() {
        return messageHandlers;
    }

    /**
     * 获取监听滚动方法
     */
    public ScrollCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public ErrorCallback getmBridgeWebViewErrorCallback() {
        return errorCallback;
    }


    /**
     * 处理JS返回消息ID
     */
    void handleResponse(final String data) {
        String responseId = MessageUtils.getResponseId(data);
        JsCallback function = responseCallbacks.get(responseId);
        String responseData = MessageUtils.getResponseData(data);
        if (function != null) {
            function.onCallBack(responseData);
            Logger.debugWithLogTag("f.onCallBack = " + responseData);
            responseCallbacks.remove(responseId);
        }
    }

    /**
     * 初始化
     */
    protected void init() {
        // Must come first, because getBridgeWebViewClient below passes this field to the client.
        context = getContext();
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.getSettings().setAllowFileAccess(true);
        this.getSettings().setSupportZoom(true);
        this.getSettings().setBuiltInZoomControls(true);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A fixed text zoom of 100 keeps page text at its own size regardless of the system font
        // scale.
        this.getSettings().setTextZoom(100);
        // LOAD_NO_CACHE sends every load to the network.
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setDomStorageEnabled(true);
        // 拼装UA，每个页面都一样
        String hrtUA = " hrtbrowser/" + AppUtils2.getVersionName(getContext()) + " grayscale/0 ";
        // Every request carries the default agent, then File.separator, then the suffix with the
        // app version name from AppUtils2.
        String oldUA = this.getSettings().getUserAgentString();
        oldUA = oldUA + File.separator + hrtUA;
        this.getSettings().setUserAgentString(oldUA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is enabled only for debuggable builds; the API
            // exists from KitKat.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Both clients call back into this view for page start/finish, progress, title and error
        // events.
        this.setWebViewClient(getBridgeWebViewClient());
        setWebChromeClient(new BridgeWebChromeClient(this));
        registerDefaultHandlers();
    }

    /**
     * 给定JS方法调用
     */
    public void callHandler(String javascriptCommand, final JsCallback f) {
        // Loads the command and registers f under the key that MessageUtils.getFunctionName
        // derives from it; calling again with the same command replaces the earlier callback.
        this.loadUrl(javascriptCommand);
        String responseID = MessageUtils.getFunctionName(javascriptCommand);
        responseCallbacks.put(responseID, f);
    }

    public void callPhone(String phoneNumber) {

        try {
            // An empty number is ignored. ACTION_DIAL only opens the dialer with the number filled
            // in, and a failure to start it is printed.
            if (!TextUtils.isEmpty(phoneNumber)) {
                Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + phoneNumber));
                context.startActivity(dial);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String jsUrl) {
        super.loadUrl(jsUrl);
    }

    public void notifyPageFinished(String url) {
        if(innerCallback != null) {
            innerCallback.onPageFinished(url);
        }
        if(outsideCallback != null) {
            outsideCallback.onPageFinished(url);
        }
    }

    public void notifyPageStarted(String url) {
        if(innerCallback != null) {
            innerCallback.onPageStarted(url);
        }
        if(outsideCallback != null) {
            outsideCallback.onPageStarted(url);
        }
    }


    public void notifyProgress(int progress) {
        if(innerCallback != null) {
            innerCallback.setProgress(progress);
        }
        if(outsideCallback != null) {
            outsideCallback.setProgress(progress);
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(x, y);
        }
    }

    /**
     * 发送刷新消息给JS
     */
    public void sendRefreshMessage() {
        // Goes through sendMessage, so before the first page finishes, the refresh request is
        // buffered; the page's reply is only logged.
        sendMessage("crcRefresh", "data from android need refresh data", new JsCallback() {
            @Override
            public void onCallBack(String data) {
                Logger.debugWithLogTag("refresh data reponse data from js  " + data);
            }
        });
    }

    /**
     * 注册JS方法
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored rather than removing an existing registration.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Shows a non-cancelable dialog; only the confirm button opens the dialer through callPhone.
     */
    public void showDialPrompt(final String telNumber) {
        CommonDialog2.DialogButtonListener listener = new CommonDialog2.DialogButtonListener() {

            @Override
            public void submit() {
                callPhone(telNumber);
            }

            @Override
            public void cancel() {
            }
        };
        CommonDialog2 commonDialog = new CommonDialog2(context, R.style.dialog);
        commonDialog.setMessage("拨打电话\n" + telNumber);
        commonDialog.setCancelButtonText(getResources().getString(R.string.web_dialog_cancel));
        commonDialog.setConfirmButtonText(getResources().getString(R.string.web_dialog_confirm));
        commonDialog.setDialogButtonListener(listener);
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    public void setmBridgeWebViewErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setInnerWebViewCallback(WebViewCallback innerWebViewCallback) {
        this.innerCallback = innerWebViewCallback;
    }

    /**
     * 付给webview滚动监听
     */
    public void setOnScrollChangedCallback(final ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

   public void setOutsideWebViewCallback(WebViewCallback callback) {
       this.outsideCallback = callback;
   }
    public void setStartupMessage(List<BridgeMessage> startupMessage) {
         // Passing null switches enqueueMessage to immediate dispatch; BridgeWebViewClient does
         // this after draining the buffer.
         this.startupMessages = startupMessage;
     }

    /**
     * Called by BridgeWebChromeClient for every title received.
     */
    public void setTitle(String title) {
        if(innerCallback != null) {
            innerCallback.setPageTitle(title);
        }

        if(outsideCallback != null) {
            outsideCallback.setPageTitle(title);
        }
    }

    //设置标题栏背景颜色
    public void setTitleBarColor(String titleColor) {
        // Colours arrive as the raw meta-tag content strings parsed by BridgeWebViewClient, with
        // no validation.
        if(innerCallback != null) {
            innerCallback.setTitleBarColor2(titleColor);
        }

        if(outsideCallback != null) {
            outsideCallback.setTitleBarColor2(titleColor);
        }
    }
    //设置标题栏文本颜色
    public void setTitleTextColor(String textColor){
        if(innerCallback != null) {
            innerCallback.setTitleTextColor2(textColor);
        }
        if(outsideCallback != null) {
            outsideCallback.setTitleTextColor2(textColor);
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The client is always installed, but only the first one is recorded in chromeClient;
        // setting the same client again returns early.
        super.setWebChromeClient(client);
        if (chromeClient == client) {
            return;
        }
        if (!chromeClientSet) {
            chromeClientSet = true;
            chromeClient = client;
        }
    }

    public interface ScrollCallback {
        /**
         * Receives the current scroll offsets after each onScrollChanged.
         */
        void onScrolled(int x, int y);
    }

    /**
     * Host-side listener for page events. onPageStarted is also called with the JSON-quoted
     * location.href after every page finish.
     */
    public interface WebViewCallback {
         void setPageTitle(String title);
         void setTitleBarColor2(String titleBarColor);
         void setTitleTextColor2(String textColor);
         void setProgress(int progress);
         void onPageStarted(String url);
         void onPageFinished(String url);
     }

    /**
     * Fired by both clients for selected load error codes, 404/500 main-document responses, or
     * error-looking titles before API 23.
     */
    public interface ErrorCallback {
        void onError();
    }
}
