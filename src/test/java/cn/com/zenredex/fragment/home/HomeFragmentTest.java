package cn.com.zenredex.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.store.ShoppingActivity;
import cn.com.zenredex.adapter.home.HomepageGoodsAdapter;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.views.dialog.FillInfoDialog;
import stubserver.StubServer;

/** The home tab inside the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** At People's Square, 38 m from store S001; the permission prompt already seen. */
    @Before
    public void atPeoplesSquare() {
        // Blankj's SPUtils keeps its stores across tests: start logged out, never asked.
        SPUtils.getInstance("pcc").clear();
        TestEnv.newEventBus();
        SPUtils.getInstance("base_info").clear();
        SPUtils.getInstance("red_dot_time_mills").clear();
        TestEnv.atPeoplesSquare();
        MMKVUtils.old.encode("showed_permission_prompt", true);
    }

    /** Lets ButterKnife's click debouncer re-enable before the looper is reset for the next test. */
    @After
    public void settle() {
        TestEnv.idleFor(0);
        // The position is the default one (Beijing) again for the tests that follow.
        TestEnv.defaultPlace();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idleUntil("home content", () -> "到店自取".equals(text(R.id.tv_home_ZT_content)));
    }

    @Test
    public void loggedInHomeShowsContentMemberCardNearbyStoreAndAsksToFillInfo() {
        TestEnv.grantLocation();
        TestEnv.login();
        openHome();
        TestEnv.idleUntil("nearby store", () -> "臻品咖啡 人民广场店".equals(text(R.id.tv_store_title)));
        assertEquals("| 38m", text(R.id.tv_store_distance));
        RecyclerView like = main.findViewById(R.id.rv_content_like);
        TestEnv.idleUntil("liked goods", () -> like.getAdapter().getItemCount() == 4);
        assertEquals("拿铁", ((HomepageGoodsAdapter) like.getAdapter()).getData().get(0).getCustomName());
        // A liked goods opens the menu of the nearby store.
        TestEnv.clickRow(like, 0);
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("S001", menu.getStringExtra("storeId"));
        assertEquals("外卖配送", text(R.id.tv_home_PS_content));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_list_event_bottom)).getAdapter().getItemCount());
        assertEquals("咖啡新秀", text(R.id.iv_coffee_title));
        assertEquals("120.0", text(R.id.iv_coffee_total));
        assertEquals("再积380.0颗豆可升级为咖啡达人", text(R.id.iv_coffee_content));
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        assertEquals(View.VISIBLE, tabs.getMsgView(3).getVisibility());
        TestEnv.idleUntil("fill-info dialog", () -> ShadowDialog.getLatestDialog() instanceof FillInfoDialog);
        assertFalse(SPUtils.getInstance("base_info").getBoolean("first_login_device", true));
    }

    /** From 500 beans a member is 咖啡达人, from 2000 资深大咖 who earns coupons instead. */
    @Test
    public void higherLevelsShowTheirCardAndHint() {
        TestEnv.grantLocation();
        String mobile = TestEnv.loginNewUser();
        TestEnv.server().setPoints(mobile, 600);
        openHome();
        TestEnv.idleUntil("member card", () -> "咖啡达人".equals(text(R.id.iv_coffee_title)));
        assertEquals("再积1400.0颗豆可升级为资深大咖", text(R.id.iv_coffee_content));

        TestEnv.server().setPoints(mobile, 2050);
        TestEnv.newEventBus();
        openHome();
        TestEnv.idleUntil("member card", () -> "资深大咖".equals(text(R.id.iv_coffee_title)));
        assertEquals("2050.0", text(R.id.iv_coffee_total));
        assertEquals("每积100.0颗豆可获赠1张咖啡券", text(R.id.iv_coffee_content));
    }

    @Test
    public void loggedOutShowsLoginAreaAndMemberCardAsksToLogIn() {
        TestEnv.grantLocation();
        openHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_login).getVisibility());
        // The member card's group hides the card itself.
        assertEquals(View.GONE, main.findViewById(R.id.iv_coffee_title).getVisibility());
        TestEnv.tap(main.findViewById(R.id.view_login_member_background));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutLocationPermissionThereIsNoNearbyStoreToPickUpFrom() {
        openHome();
        TestEnv.idleUntil("store title", () -> "未开启定位权限".equals(text(R.id.tv_store_title)));
        TestEnv.tap(main.findViewById(R.id.view_background_ZT));
        assertEquals("未定位到附近门店", TestEnv.toast());
        TestEnv.tap(main.findViewById(R.id.tv_store_title));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void messagesReadSinceLastOneAndInfoAskedBeforeShowNoDotNorDialog() {
        TestEnv.grantLocation();
        // Asked before logging in: the 3 s ticks of the home screens of earlier tests may still
        // fire during the login and would ask a logged-in user who was never asked.
        SPUtils.getInstance("base_info").put("first_login_device", false);
        TestEnv.login();
        SPUtils.getInstance("red_dot_time_mills").put("red_dot_time_mills", String.valueOf(Long.MAX_VALUE));
        openHome();
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        assertEquals(View.GONE, tabs.getMsgView(3).getVisibility());
        TestEnv.idleFor(3500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof FillInfoDialog);
    }

    /** The fill-info check comes 3 s after a resume, and asks no one once the screen is left. */
    @Test
    public void leavingWithinThreeSecondsOfAResumeAsksNoFillInfo() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            TestEnv.grantLocation();
            TestEnv.login();
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            TestEnv.idleFor(3500);
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** A user fetch that fails, and nearby stores answered after the tab's view is gone. */
    @Test
    public void aFailedUserFetchAndAnswersAfterLeavingCrashNothing() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            TestEnv.grantLocation();
            TestEnv.login();
            // The server has ended the session, so the user fetch beside the home request fails.
            TestEnv.server().forgetToken(MMKVUtils.userStore.decodeString("User_Access_Token", ""));
            int logged = StubServer.getLog().size();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The user leaves at once; the home answer then asks for the nearby stores.
            controller.pause().stop().destroy();
            TestEnv.idleUntil("nearby stores", () -> TestEnv.answered(logged, "pccord/shopList"));
            TestEnv.idleFor(300);
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
