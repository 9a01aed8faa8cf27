/*
 * Robolectric tests of the mine fragment, opened as tab 4 of MainActivity's CommonTabLayout. Each
 * test sets the login state before it builds MainActivity, either by logging in or by clearing the
 * "pcc" store. Server values arrive asynchronously, so one field is awaited with idleUntil before
 * the plain assertions that follow. Navigation is checked as the class name of the next activity
 * that was started.
 */
package cn.com.zenredex.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.mine.ConsumptionActivity;
import cn.com.zenredex.activity.mine.MembershipInterestsActivity;
import cn.com.zenredex.activity.mine.PersonalInfoActivity;
import cn.com.zenredex.activity.mine.ProblemListActivity;
import cn.com.zenredex.activity.mine.SetActivity;

/** The mine tab, logged in (level, beans, counts, links) and logged out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Called before any test builds MainActivity, so the screen's first requests reach the
        // server; the level test calls it again to change a user's points.
        TestEnv.server();
    }

    /** The mine tab of a freshly started main screen. */
    private static View openMine(MainActivity main) {
        TestEnv.clickTab(main.findViewById(R.id.common_tab_layout), 4);
        return TestEnv.fragment(main, MineFragment.class).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen the app started (the fast-click guard waited out). */
    private static String tap(View page, int id) {
        // The 50 ms idle lets the posted click start its activity. getNextStartedActivity removes
        // the intent it returns, so a later call does not see the same start again, and null means
        // nothing started.
        TestEnv.idleFor(450);
        TestEnv.tap(page.findViewById(id));
        TestEnv.idleFor(50);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedInShowsLevelBeansAndCountsThenOpensThePersonalInfo() {
        // The name shows the mobile from index 7 on: an 11-digit 12345678901 gives 用户8901.
        String mobile = TestEnv.loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openMine(main);
        // Cards and coupons are asserted without waiting, so they must already be set by the time
        // the balance shows; a new user has 0 cards and 1 coupon.
        TestEnv.idleUntil("assets", () -> text(page, R.id.tv_main_card_balance).equals("0.00元"));
        assertEquals("0张", text(page, R.id.tv_cards_count));
        assertEquals("1张", text(page, R.id.tv_coupon_count));
        TestEnv.idleUntil("beans", () -> text(page, R.id.tv_logo_cre_count).equals("0"));
        assertEquals("咖啡新秀", text(page, R.id.tv_member_name));
        assertEquals("用户" + mobile.substring(7), text(page, R.id.tv_user_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_member_zone).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_fill_info).getVisibility());
        assertEquals(PersonalInfoActivity.class.getName(), tap(page, R.id.iv_icon));
    }

    @Test
    public void buttonsOpenTheirScreensAndTheCardTab() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openMine(main);
        // Drops the starts queued while MainActivity was built, so the first tap() reads the
        // activity of its own tap.
        TestEnv.forgetStarted();
        assertEquals(MembershipInterestsActivity.class.getName(), tap(page, R.id.view_bg_member));
        assertEquals(ConsumptionActivity.class.getName(), tap(page, R.id.tv_consumption));
        assertEquals(SetActivity.class.getName(), tap(page, R.id.tv_set));
        assertEquals(ProblemListActivity.class.getName(), tap(page, R.id.tv_problem));
        // The card logo starts no activity; it switches MainActivity to tab 1.
        tap(page, R.id.iv_logo_card);
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getCurrentTab());
    }

    @Test
    public void loggedOutShowsDashesAndSendsToLogin() {
        // Clearing the "pcc" store leaves the app logged out; it has to happen before MainActivity
        // is built.
        SPUtils.getInstance("pcc").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openMine(main);
        assertEquals(main.getString(R.string.login_register), text(page, R.id.tv_user_name));
        assertEquals("-", text(page, R.id.tv_main_card_balance));
        assertEquals("-", text(page, R.id.tv_logo_cre_count));
        assertEquals(View.VISIBLE, page.findViewById(R.id.group_login_zone).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.group_member_zone).getVisibility());
        TestEnv.forgetStarted();
        assertEquals(LoginActivity.class.getName(), tap(page, R.id.tv_consumption));
        // Tapped without tap(): the login screen is started for a result, so it is read from
        // MainActivity's shadow with getNextStartedActivityForResult, and login_back_to_origin
        // must be true.
        TestEnv.tap(page.findViewById(R.id.iv_icon));
        TestEnv.idleFor(50);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(login.getBooleanExtra("login_back_to_origin", false));
    }
    @Test
    public void levelFollowsTheBeansAfterAPullToRefresh() {
        String mobile = TestEnv.loginNewUser();
        TestEnv.server().setPoints(mobile, 600);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openMine(main);
        TestEnv.idleUntil("level", () -> text(page, R.id.tv_member_name).equals("咖啡达人"));
        // 600 points give 咖啡达人, and 1400 more reach 资深大咖, so that level starts at 600 + 1400 =
        // 2000; the gap is printed as a double, 1400.0.
        assertEquals("再积1400.0颗豆可升级为资深大咖", text(page, R.id.tv_member_content));

        // 2500 is past the 2000 threshold of the top level, so the hint switches to the 每积100 form
        // instead of a gap to a next level.
        TestEnv.server().setPoints(mobile, 2500);
        TestEnv.pullToRefresh(page.findViewById(R.id.refreshLayout));
        TestEnv.idleUntil("top level", () -> text(page, R.id.tv_member_name).equals("资深大咖"));
        assertTrue(text(page, R.id.tv_member_content).startsWith("每积100"));
        TestEnv.idleUntil("beans", () -> text(page, R.id.tv_logo_cre_count).equals("2500"));
    }
}
