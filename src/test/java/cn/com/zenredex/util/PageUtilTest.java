/*
 * Robolectric tests of PageUtil.go2Page, which takes a page or route, a mini-program path and an
 * H5 URL. The first test taps promoted home content after setting a location, a permission and a
 * login. The second calls go2Page directly to see which argument wins and which inputs start
 * nothing. The third passes the application context. Each test starts logged out with a new event
 * bus and ends with the default position restored.
 */
package cn.com.zenredex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.store.ShoppingActivity;
import cn.com.zenredex.activity.store.StoreActivity;

/** Promoted content opens an in-app page, a WeChat mini program or an H5 page. */
@RunWith(RobolectricTestRunner.class)
public class PageUtilTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** Blankj's SPUtils keeps its stores across tests: start logged out. */
    @Before
    public void loggedOut() {
        SPUtils.getInstance("pcc").clear();
        TestEnv.newEventBus();
    }

    @After
    public void settle() {
        // Runs the work the test left queued before the position is reset.
        TestEnv.idleFor(0);
        // The position is the default one (Beijing) again for the tests that follow.
        TestEnv.defaultPlace();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Logged in at People's Square: the activity card and the banner open H5 pages, the ZT tile
     * the ordering page, and PS the delivery mini program.
     */
    @Test
    public void homeCardsTilesAndBannersOpenTheirPages() {
        TestEnv.atPeoplesSquare();
        TestEnv.grantLocation();
        MMKVUtils.old.encode("showed_permission_prompt", true);
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView store = main.findViewById(R.id.tv_store_title);
        // The nearest store follows from the People's Square position; its id, S001, is what the
        // ordering tile passes on below.
        TestEnv.idleUntil("nearby store", () -> "臻品咖啡 人民广场店".equals(store.getText().toString()));
        // The activities, tiles and banner come with the home content, a call of their own.
        TestEnv.idleUntil("home content", () -> "到店自取".equals(
                ((TextView) main.findViewById(R.id.tv_home_ZT_content)).getText().toString()));
        // Drops the starts made during setup, so each tap below reads only its own.
        app().clearNextStartedActivities();

        TestEnv.clickRow(main.findViewById(R.id.rv_list_event_bottom), 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL drops "/api/" from the base and then appends "/h5/tasting.html". The
        // intent is handed to a real WebViewActivity to check the URL its WebView loads.
        String page = TestEnv.server().getBaseUrl().replace("/api/", "") + "/h5/tasting.html";
        WebViewActivity h5 = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(page, shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());

        TestEnv.tap(main.findViewById(R.id.view_background_ZT));
        TestEnv.idleFor(0);
        Intent shopping = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), shopping.getComponent().getClassName());
        assertEquals("S001", shopping.getStringExtra("storeId"));

        // No WeChat app on the device: the SDK refuses the request and nothing opens.
        TestEnv.tap(main.findViewById(R.id.view_background_PS));
        TestEnv.idleFor(0);
        assertNull(shadowOf(main).getNextStartedActivity());

        TestEnv.idleFor(400); // past the fast-click guard
        // The banner tap goes to the parent of the iv_content image.
        TestEnv.tap((View) main.findViewById(R.id.iv_content).getParent());
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/h5/oat-latte.html"));
    }

    @Test
    public void stationHrefNamesAPageOrARouteAndWinsOverTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logged out, with no location set up; the 500 ms idle lets startup finish before the
        // starts are cleared.
        TestEnv.idleFor(500);
        app().clearNextStartedActivities();
        // A page that begins with "." names an activity class in the app's package, and it is
        // started even though a path and a URL are also given.
        PageUtil.getInstance().go2Page(main, ".activity.store.StoreActivity", "gh_x/pages/a", "http://h5");
        assertEquals(StoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        PageUtil.getInstance().go2Page(main, "HOME/NEARBY_STORE", "", "");
        assertEquals(StoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A tab alone is a route only for MINE: MainActivity fails on a route to another tab that
        // names no section.
        PageUtil.getInstance().go2Page(main, "HOME", "", "");
        TestEnv.idleFor(0);
        // A failure in an EventBus subscriber is logged under the tag EventBus rather than thrown,
        // so the log is read to see that MainActivity handled the HOME route without error.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(log.msg, log.type != android.util.Log.ERROR);
        }
        PageUtil.getInstance().go2Page(main, "NO/SUCH", "", "http://h5");
        PageUtil.getInstance().go2Page(main, ".activity.NoSuchActivity", "", "");
        // One check covers both calls: neither an unknown route, even with a URL, nor an unknown
        // class starts anything.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The splash screen passes the application context: the page starts in a new task. */
    @Test
    public void applicationContextStartsTheH5PageInANewTask() {
        Application context = RuntimeEnvironment.getApplication();
        PageUtil.getInstance().go2Page(context, "", "", "http://h5/page.html");
        Intent web = app().getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
