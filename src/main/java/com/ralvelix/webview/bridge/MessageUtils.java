/*
 * Parses the URLs through which the page answers the native side, and loads asset scripts into a
 * WebView. The parsing methods strip fixed prefixes by plain string replacement and split at the
 * first slash, so an id never contains a slash while data may. The queue URL is handled separately
 * so its JSON body is never cut at a slash. injectScript reads the asset into a single line and
 * passes it to loadUrl.
 */
package com.ralvelix.webview.bridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Helpers for the bridge's URL protocol. The page answers through URLs of the form
 * yy://return/{function or callback id}/{data}; the queue comes as yy://return/_fetchQueue/{json}.
 */
public class MessageUtils {
    private static final String RETURN_PREFIX = "yy://return/";
    private static final String FETCH_QUEUE_PREFIX = RETURN_PREFIX + "_fetchQueue/";
    private static final String JS_CALL_PREFIX = "javascript:WebViewJavascriptBridge.";

    /**
     * "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue".
     */
    public static String getFunctionName(String jsUrl) {
        // The regex removes a trailing argument list and semicolon: "x('a');" becomes "x". Because
        // .* is greedy, everything from the first "(" to the last ");" goes.
        return jsUrl.replace(JS_CALL_PREFIX, "").replaceAll("\\(.*\\);", "");
    }

    /**
     * "yy://return/{id}/{data}" gives {id}.
     */
    public static String getResponseId(String url) {
        String rest = url.replace(RETURN_PREFIX, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * "yy://return/{id}/{data}" gives {data}; for the queue, all that follows the prefix, so a
     * "/" inside the JSON is kept. Null when the URL has no data part.
     */
    public static String getResponseData(String url) {
        if (url.startsWith(FETCH_QUEUE_PREFIX)) {
            return url.substring(FETCH_QUEUE_PREFIX.length());
        }
        String rest = url.replace(RETURN_PREFIX, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? null : rest.substring(slash + 1);
    }

    /**
     * Runs an asset script in the page. Its lines are joined into one javascript: URL, so lines
     * that hold only a // comment are dropped and the script must end its statements with ";".
     */
    public static void injectScript(WebView view, String assetName) {
        String script = readAsset(view.getContext(), assetName);
        if (script != null) {
            view.loadUrl("javascript:" + script);
        }
    }

    private static String readAsset(Context context, String assetName) {
        StringBuilder sb = new StringBuilder();
        try (InputStream in = context.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.matches("^\\s*//.*")) {
                    sb.append(line.trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable asset yields null, and injectScript then loads nothing.
            return null;
        }
        return sb.toString();
    }
}
