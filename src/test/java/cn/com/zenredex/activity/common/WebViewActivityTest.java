/*
 * Drives WebViewActivity through its JavaScript bridge while no script runs in the web view.
 * open() loads the bridge page and fires onPageFinished by hand so the app injects its bridge
 * script. call() then plays the page: it signals a queued message and hands over the queue.
 * answer() decodes the reply the app sends back as a javascript: URL. The static counter keeps
 * callback ids distinct for the whole class, and each test checks one group of handlers, dialogs
 * or the tel: link.
 */
package cn.com.zenredex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvelix.webview.view.BridgeWebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;

/**
 * A web page with the JS bridge. Robolectric's web view runs no JavaScript, so the test plays
 * the page's script (assets/WebViewJavascriptBridge.js): it queues a call and navigates to
 * yy://__QUEUE_MESSAGE__/, hands the queue over as yy://return/_fetchQueue/{json} when the app
 * asks, and reads the app's answer from the javascript: URL the app loads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Only ever incremented and never reset, so ids keep growing across tests: the first call
     * gives "cb_1_1", the next "cb_2_1", and a late reply can't be matched to a new call.
     */
    private static int calls;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so the server exists when open() reads its base URL.
        TestEnv.server();
    }

    /** The web view screen with the page loaded (the bridge script injected). */
    private static WebViewActivity open() {
        // The page address comes from the server's base URL: a base ending in "/api/" becomes one
        // ending in "/h5/bridge.html". A base without "/api/" would pass through unchanged.
        String url = TestEnv.server().getBaseUrl().replace("/api/", "/h5/bridge.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url))
                .setup().get();
        BridgeWebView web = page.findViewById(R.id.webView);
        // The activity must first have loaded exactly the "url" extra it was started with.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Robolectric never finishes a page load on its own, so the test calls onPageFinished
        // itself; the two asserts after it show that this is when the bridge script is loaded.
        client(web).onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("WebViewJavascriptBridge"));
        return page;
    }

    private static WebViewClient client(BridgeWebView web) {
        return ((ShadowWebView) shadowOf(web)).getWebViewClient();
    }

    /** The page calls a handler: returns the callback id it waits on. */
    private static String call(WebViewActivity page, String handler, String data) throws Exception {
        BridgeWebView web = page.findViewById(R.id.webView);
        // The counter is incremented before use, so ids start at 1.
        String callbackId = "cb_" + ++calls + "_1";
        // This queue URL is how the page announces waiting messages; the app must answer by asking
        // for the queue through _fetchQueue, which the next line checks.
        client(web).shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(web).getLastLoadedUrl());
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.addProperty("data", data);
        message.addProperty("callbackId", callbackId);
        // The queue is a one-element JSON array, URL-encoded. URLEncoder writes a space as "+" and
        // a real plus as "%2B", so replacing "+" with "%20" affects only spaces and keeps them as
        // spaces after percent-decoding.
        client(web).shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/"
                + URLEncoder.encode("[" + message + "]", "UTF-8").replace("+", "%20"));
        // Idles briefly so the handler can run and load its reply before answer() reads the last
        // URL.
        TestEnv.idleFor(50);
        return callbackId;
    }

    /** The app's last answer to the page for the callback id, as the page's script reads it. */
    private static JsonObject answer(WebViewActivity page, String callbackId) {
        // Only the last loaded URL is read, so answer() must come after the call it answers and
        // before any later call.
        String js = shadowOf((BridgeWebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(js, js.startsWith(prefix));
        // The body sits between the prefix and the final three characters, "');", and is unescaped
        // before JSON parsing.
        JsonObject message = JsonParser.parseString(unquote(js.substring(prefix.length(), js.length() - 3)))
                .getAsJsonObject();
        // The responseId must echo the callback id, which proves the reply belongs to this call.
        assertEquals(callbackId, message.get("responseId").getAsString());
        // responseData is itself a JSON string inside the message, so it is parsed a second time.
        return JsonParser.parseString(message.get("responseData").getAsString()).getAsJsonObject();
    }

    /** The text of a single-quoted JavaScript string literal's body. */
    private static String unquote(String literal) {
        // Undoes backslash escapes: \n, \t and \r become control characters, and any other escaped
        // character stands for itself. For example, a\'b gives a'b and a\\b gives a\b.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            // A backslash at the very end has nothing after it and is kept as it is.
            if (c == '\\' && i + 1 < literal.length()) {
                c = literal.charAt(++i);
                c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c;
            }
            out.append(c);
        }
        return out.toString();
    }

    private static Button button(Dialog dialog, String text) {
        // Searches the dialog's whole decor view, so a button is found by its visible text
        // whatever dialog class shows it.
        return find(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, returning the first button whose text matches exactly, or null
     * when none does.
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void pageAsksTheAppVersionAndGetsIt() throws Exception {
        WebViewActivity page = open();
        JsonObject result = answer(page, call(page, "getAppVersion", ""));
        // In these replies, "0" in code marks an answered call.
        assertEquals("0", result.get("code").getAsString());
        String version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionName;
        assertEquals(version, result.getAsJsonObject("data").get("versionName").getAsString());
    }

    @Test
    public void deviceNetworkAndApiCheckAnswer() throws Exception {
        WebViewActivity page = open();
        JsonObject device = answer(page, call(page, "getDeviceInfo", "")).getAsJsonObject("data");
        assertEquals(android.os.Build.MODEL, device.get("model").getAsString());
        // screenWidth arrives as a string and is parsed before the comparison.
        assertTrue(Integer.parseInt(device.get("screenWidth").getAsString()) > 0);
        JsonObject network = answer(page, call(page, "getNetworkType", ""));
        assertEquals("0", network.get("code").getAsString());
        assertFalse(network.get("data").getAsString().isEmpty());

        // The checkJsApi reply is not decoded; the test only checks that the last loaded URL
        // carries both the callback id and the handler name.
        String id = call(page, "checkJsApi", "{}");
        String js = shadowOf((BridgeWebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(js, js.contains(id) && js.contains("checkJsApi"));
    }

    @Test
    public void confirmAndPromptAnswerWithTheUsersChoice() throws Exception {
        WebViewActivity page = open();
        // Tapping the button labelled by "f" answers "1". The second call, which has no "a" and no
        // "f", is answered "0" when the button labelled by "e" is tapped.
        String id = call(page, "confirm", "{\"a\":\"提示\",\"b\":\"确定删除吗？\",\"e\":\"删除\",\"f\":\"保留\"}");
        TestEnv.tap(button(ShadowDialog.getLatestDialog(), "保留"));
        assertEquals("1", answer(page, id).get("data").getAsString());
        id = call(page, "confirm", "{\"b\":\"确定删除吗？\",\"e\":\"删除\"}");
        TestEnv.tap(button(ShadowDialog.getLatestDialog(), "删除"));
        assertEquals("0", answer(page, id).get("data").getAsString());

        // "d" is 4 here, so the six-character input below comes back cut to its first four
        // characters.
        id = call(page, "prompt", "{\"a\":\"昵称\",\"e\":\"好\",\"d\":4}");
        Dialog prompt = ShadowDialog.getLatestDialog();
        EditText input = find(prompt.getWindow().getDecorView());
        input.setText("咖啡爱好者们");
        TestEnv.tap(button(prompt, "好"));
        // The page's limit of 4 characters holds.
        assertEquals("咖啡爱好", answer(page, id).get("data").getAsString());
    }

    /**
     * Overload of find that returns the first EditText, depth-first, or null.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = find(((ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void loadingShowsAndHidesAndExitClosesThePage() throws Exception {
        WebViewActivity page = open();
        // Type 1 shows the loading dialog and answers code "0". Type 0 hides that same dialog, and
        // its answer is not read.
        String id = call(page, "showLoading", "{\"type\":1}");
        assertEquals("0", answer(page, id).get("code").getAsString());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        call(page, "showLoading", "{\"type\":0}");
        assertFalse(loading.isShowing());

        // exitWebPage finishes the screen.
        call(page, "exitWebPage", "");
        assertTrue(page.isFinishing());
    }
    @Test
    public void telephoneLinkAsksBeforeDialling() {
        WebViewActivity page = open();
        BridgeWebView web = page.findViewById(R.id.webView);
        // Returning true means the web view does not load the tel: URL itself. The app first asks
        // in a dialog and starts ACTION_DIAL only after the confirm button is tapped.
        assertTrue(client(web).shouldOverrideUrlLoading(web, "tel:4008200820"));
        Dialog ask = ShadowDialog.getLatestDialog();
        TestEnv.tap(button(ask, page.getString(R.string.web_dialog_confirm)));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008200820", dial.getDataString());
    }
}
