/*
 * Robolectric tests of the messages list, MsgFragment, opened as the second sub-tab of
 * EventAndMsgFragment on tab 3 of MainActivity. Each test logs in a new user and often has the
 * server send that user a message with a type code. It then waits for the message's title in the
 * adapter, taps it, and checks which screen or tab opens. Other checks cover the red dot on tab 3,
 * the read time in the "red_dot_time_mills" store, and the banner shown while notifications are
 * off.
 */
package cn.com.zenredex.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.mine.MembershipInterestsActivity;
import cn.com.zenredex.adapter.msg.NotificationAdapter;

/** My messages: the list, opening a message, and the tab's red dot cleared on reading. */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** Opens the messages tab of a freshly started main screen; returns the main screen. */
    private static MainActivity openMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.clickTab(main.findViewById(R.id.common_tab_layout), 3);
        View host = TestEnv.fragment(main, EventAndMsgFragment.class).getView();
        // Index 1 of the host's own tab bar is the messages list.
        TestEnv.clickTab(host.findViewById(R.id.tv_menu_msg_bag), 1);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return TestEnv.fragment(main, MsgFragment.class).getView().findViewById(R.id.recycler_view);
    }

    /** Waits for the message with the title and taps it. */
    private static void tapMessage(RecyclerView list, String title) {
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        // A one-slot array lets the lambda store the row, since a lambda can only capture
        // effectively final locals. The loop has no break, so with a repeated title the last row
        // wins, and -1 keeps the wait going.
        int[] row = {-1};
        TestEnv.idleUntil(title, () -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (title.equals(adapter.getData().get(i).getTitle())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        TestEnv.clickRow(list, row[0]);
    }

    @Test
    public void readingMessagesClearsTheRedDotAndOpensAWebMessage() {
        // Messages never read on this device (the store outlives a test).
        SPUtils.getInstance("red_dot_time_mills").clear();
        String mobile = TestEnv.loginNewUser();
        // The page URL is the API base with "/api/" swapped for the page path, so a base ending in
        // "/api/" ends in "/h5/member-day.html" instead.
        String page = TestEnv.server().getBaseUrl().replace("/api/", "/h5/member-day.html");
        // Type "2" with a URL is the kind of message that opens in WebViewActivity.
        TestEnv.server().sendMessage(mobile, "2", "会员日活动", page);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        // The dot is awaited before the tab is opened; it shows while the message is unread on
        // this device.
        TestEnv.idleUntil("red dot", () -> tabs.getMsgView(3).getVisibility() == View.VISIBLE);
        TestEnv.clickTab(tabs, 3);
        View host = TestEnv.fragment(main, EventAndMsgFragment.class).getView();
        TestEnv.clickTab(host.findViewById(R.id.tv_menu_msg_bag), 1);
        // Opening the messages sub-tab alone clears the dot and stores a read time, before any
        // message is tapped.
        assertEquals(View.GONE, tabs.getMsgView(3).getVisibility());
        assertFalse(SPUtils.getInstance("red_dot_time_mills").getString("red_dot_time_mills").isEmpty());

        tapMessage(list(main), "会员日活动");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url").endsWith("/h5/member-day.html"));
    }

    @Test
    public void couponMessageOpensTheCouponTab() {
        TestEnv.loginNewUser();
        MainActivity main = openMessages();
        tapMessage(list(main), "欢迎加入");
        // A new user's welcome message points to the coupon tab; the switch happens
        // asynchronously, so it is awaited rather than asserted.
        TestEnv.idleUntil("coupon tab",
                () -> ((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getCurrentTab() == 1);
    }

    @Test
    public void pointsMessageOpensTheMembershipPage() {
        String mobile = TestEnv.loginNewUser();
        // Type "4" with an empty URL opens the membership page instead of a web view.
        TestEnv.server().sendMessage(mobile, "4", "咖啡豆到账", "");
        MainActivity main = openMessages();
        tapMessage(list(main), "咖啡豆到账");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MembershipInterestsActivity.class.getName(), open.getComponent().getClassName());
        // The app keeps the points as a double in its stored user.
        assertEquals("0.0", open.getStringExtra("nowPoints"));
    }

    @Test
    public void notificationsOffShowsABannerThatOpensSettingsOrCloses() {
        TestEnv.loginNewUser();
        // Notifications are turned off before the screen is built, so the banner shows from the
        // start.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = openMessages();
        View page = TestEnv.fragment(main, MsgFragment.class).getView();
        View banner = page.findViewById(R.id.layout_notification);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The system's settings screen for apps, which the app checks for before it goes there.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + main.getPackageName()));
        // Without a ResolveInfo for this intent, the package manager finds no settings screen and
        // the tap would start nothing.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(details, new ResolveInfo());
        TestEnv.tap(page.findViewById(R.id.notification_settings));
        TestEnv.idleFor(100);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        TestEnv.tap(page.findViewById(R.id.close_notification));
        TestEnv.idleFor(100);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
