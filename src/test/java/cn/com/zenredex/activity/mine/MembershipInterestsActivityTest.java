/*
 * Robolectric tests of the membership level screen, run against a stub server that is started once
 * for the class. One test reaches the screen by tapping the member card on the fifth tab. It then
 * reads the level and points the app hands to the web page as a JSON "params" query parameter, and
 * it checks how the page title reaches the screen. The other test starts the screen with no active
 * network and checks that the retry row shows, and that the row loads the page only after
 * connectivity returns.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.fragment.mine.MineFragment;

/** The membership level and benefits page in the X5 (here the system) web view. */
@RunWith(RobolectricTestRunner.class)
public class MembershipInterestsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Test
    public void memberCardOpensTheLevelPageWithTheMembersFigures() {
        // A new user has neither level nor points, which is why the page is expected to get
        // levelId "0" and nowPoints "0.0".
        TestEnv.loginNewUser();
        MainActivity main = (MainActivity) TestEnv.startApp();
        // Index 4 selects the tab whose fragment is looked up as MineFragment on the next line.
        TestEnv.clickTab(main.findViewById(R.id.common_tab_layout), 4);
        View mine = TestEnv.fragment(main, MineFragment.class).getView();
        // Earlier started screens are set aside so that TestEnv.next returns the screen this tap
        // opens.
        TestEnv.forgetStarted();
        // Waits 450 ms so that the tap is not dropped by the app's fast-click guard.
        TestEnv.idleFor(450);
        TestEnv.tap(mine.findViewById(R.id.view_bg_member));
        MembershipInterestsActivity page = TestEnv.next(main);

        WebView web = page.findViewById(R.id.webView);
        // The URL is parsed so that its path and its query can be checked separately.
        Uri url = Uri.parse(web.getUrl());
        assertTrue(url.getPath().endsWith("/h5/coffee-grade.html"));
        JsonObject params = JsonParser.parseString(url.getQueryParameter("params")).getAsJsonObject();
        assertEquals("0", params.get("levelId").getAsString());
        // The points arrive as a decimal string, so zero points is "0.0" rather than "0".
        assertEquals("0.0", params.get("nowPoints").getAsString());

        // The page's title becomes the screen's title.
        android.webkit.WebView shown = (android.webkit.WebView) web.getView();
        // Calling the registered chrome client directly stands in for the page reporting its
        // title.
        shadowOf(shown).getWebChromeClient().onReceivedTitle(shown, "会员等级");
        assertEquals("会员等级", ((TextView) page.findViewById(R.id.tv_bar_title)).getText().toString());
    }

    @Test
    public void offlineShowsTheRetryRowThatLoadsOnceOnline() {
        TestEnv.login();
        TestEnv.startApp();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be restored for the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The levelId extra "26" is what the reloaded URL must carry later.
        MembershipInterestsActivity page = Robolectric.buildActivity(MembershipInterestsActivity.class,
                new Intent().putExtra("levelId", "26")).setup().get();
        View retry = page.findViewById(R.id.ll_network_disconnect);
        assertEquals(View.VISIBLE, retry.getVisibility());
        WebView web = page.findViewById(R.id.webView);
        // A null URL shows that nothing was loaded while offline.
        assertNull(web.getUrl());

        // Connectivity is restored before the tap, so the retry finds a network.
        shadowOf(cm).setActiveNetworkInfo(online);
        TestEnv.tap(retry);
        TestEnv.idleFor(50);
        assertEquals(View.GONE, retry.getVisibility());
        // The loaded URL carries levelId, which was passed in the starting intent.
        assertTrue(web.getUrl().contains("levelId"));
    }
}
