/*
 * Routes page-level WebView events into the owning BridgeWebView. Console output goes to the debug
 * log, progress and titles are passed to the view's notifyProgress and setTitle, and JS prompt
 * dialogs are answered at once. Before API 23, where onReceivedHttpError is not available, an
 * error-looking title also fires the view's error callback.
 */
package com.ralvelix.webview.view;

import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralvelix.comutils.log.Logger;

public class BridgeWebChromeClient extends WebChromeClient {
    /**
     * Receives the progress, title and error-callback calls; progress is skipped when it is null.
     */
    private BridgeWebView bridgeWebView;

    public BridgeWebChromeClient(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        super.onConsoleMessage(cm);
        if (cm != null) {
            Logger.debug("ConsoleMessage" + " Level : " + cm.messageLevel().toString());
            Logger.debug("ConsoleMessage" + " Message : " + cm.message());
            Logger.debug("ConsoleMessage" + " SourceId : " + cm.sourceId());
            Logger.debug("ConsoleMessage" + " LineNumber : " + cm.lineNumber());
        }
        // Returning true marks the console message as handled by this client.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        super.onJsPrompt(view, url, message, defaultValue, result);
        // Confirms without showing any dialog, so a page's prompt() call returns straight away;
        // returning true tells the WebView the prompt is handled.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(bridgeWebView, newProgress);
        if (bridgeWebView != null) {
            bridgeWebView.notifyProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Logger.debugWithLogTag("onReceivedTitle=" + title);
        bridgeWebView.setTitle(title);
        // Before API 23 the title text is the only error signal here. A title such as "404 Not
        // Found" matches, and the callback fires once for each matching title received.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                Logger.debug("onReceivedTitle error_title : " + title);
                if (bridgeWebView.getmBridgeWebViewErrorCallback() != null) {
                    bridgeWebView.getmBridgeWebViewErrorCallback().onError();
                }
            }
        }

    }

}
