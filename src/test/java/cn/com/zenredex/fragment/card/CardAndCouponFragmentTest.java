/*
 * Tests the card-and-coupon tab of the main screen: which sub-tab it opens on, the card, cover and
 * coupon lists, and the exchange-code dialog with an empty, an unknown and a valid code. It also
 * covers a code whose answer arrives after the screen is destroyed. openTab is public and static
 * so that other tests can reach the tab the same way. Login comes from TestEnv, and the SPUtils
 * flag first_login_device is set to false beforehand so the fill-info dialog does not cover the
 * exchange.
 */
package cn.com.zenredex.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.util.CommonUtils;
import stubserver.StubServer;

/** The card and coupon tab and its sub-tabs; redeeming an exchange code there. */
@RunWith(RobolectricTestRunner.class)
public class CardAndCouponFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /** Opens the main screen on its card and coupon tab. */
    public static MainActivity openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab opens on the card bag for a card holder once the screen's card list is in.
        if (CommonUtils.hasMasterCard()) {
            // For a card holder it first waits until the activity's hasCards field, read by name,
            // is true; otherwise the sub-tab could be chosen before the card list has arrived.
            TestEnv.idleUntil("the user's cards", () -> (Boolean) TestEnv.field(main, "hasCards"));
        }
        // Tab 1 of the five-tab shell is the card and coupon tab.
        TestEnv.clickTab(main.findViewById(R.id.common_tab_layout), 1);
        return main;
    }

    @Test
    public void tabShowsCardsCoversAndCoupons() {
        TestEnv.login();
        MainActivity main = openTab();
        CardFragment cards = TestEnv.fragment(main, CardFragment.class);
        // The seeded user's member card shows 尾号0100, and because the user holds a card the
        // sub-tab starts at index 1.
        TestEnv.idleUntil("member card", () -> TestEnv.texts(cards.getView()).contains("尾号0100"));
        CommonTabLayout sub = main.findViewById(R.id.tv_menu_card_bag);
        assertEquals("has a card: the card bag opens", 1, sub.getCurrentTab());

        // Sub-tab 0 lists the card covers, expected to count 共 2 张, and sub-tab 2 lists the
        // coupons, including the welcome coupon.
        TestEnv.clickTab(sub, 0);
        CardBuyFragment buy = TestEnv.fragment(main, CardBuyFragment.class);
        TestEnv.idleUntil("covers", () -> "共 2 张".equals(
                ((TextView) buy.getView().findViewById(R.id.tv_member_card_num)).getText().toString()));

        TestEnv.clickTab(sub, 2);
        CouponBagFragment coupons = TestEnv.fragment(main, CouponBagFragment.class);
        TestEnv.idleUntil("coupons", () -> TestEnv.texts(coupons.getView()).contains("5元无门槛券"));
    }

    @Test
    public void exchangeCodeEmptyWrongAndRight() {
        // Asked before logging in: the 3 s ticks of home screens (also of earlier tests) would
        // show the fill-info dialog over the exchange.
        SPUtils.getInstance("base_info").put("first_login_device", false);
        TestEnv.loginNewUser();
        MainActivity main = openTab();
        TestEnv.tap(main.findViewById(R.id.tv_exchange_card_bag));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no code entered gives the toast 请输入兑换码.
        TestEnv.tap(dialog.findViewById(R.id.confirm_text));
        assertEquals("请输入兑换码", TestEnv.toast());

        ((EditText) dialog.findViewById(R.id.et_code)).setText("NOSUCHCODE");
        TestEnv.tap(dialog.findViewById(R.id.confirm_text));
        // An unknown code gets the server's refusal toast, and the dialog stays open for another
        // try.
        TestEnv.idleUntil("refusal", () -> "兑换码无效或已使用".equals(TestEnv.toast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_code)).setText("coffee10");
        // A valid code closes the exchange dialog; the latest dialog is then the success one, read
        // through its decor view's text.
        TestEnv.tap(dialog.findViewById(R.id.confirm_text));
        // The code's answer closes the exchange dialog and shows the success one.
        TestEnv.idleUntil("success dialog", () -> !dialog.isShowing());
        assertTrue(!dialog.isShowing());
        assertTrue(TestEnv.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("兑换成功"));
        // Confirming the success dialog switches the tab to sub-tab 2, the coupon bag.
        TestEnv.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        CommonTabLayout sub = main.findViewById(R.id.tv_menu_card_bag);
        assertEquals(2, sub.getCurrentTab());
        CouponBagFragment coupons = TestEnv.fragment(main, CouponBagFragment.class);
        // The tab keeps its old list: choosing the "usable" filter again reloads it.
        TestEnv.tap(coupons.getView().findViewById(R.id.tv_order_type));
        // The filter list is the application's latest PopupWindow; its row 0 is the usable filter,
        // and choosing it reloads the count to 共2张, the welcome coupon plus the code's coupon.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestEnv.clickRow(popup.getContentView().findViewById(R.id.rv_coupon_type_list), 0);
        TextView count = coupons.getView().findViewById(R.id.tv_coupon_count);
        TestEnv.idleUntil("welcome coupon and the code's coupon", () -> "共2张".equals(count.getText().toString()));
    }

    @Test
    public void aCodeAnsweredAfterTheScreenIsLeftOpensNoDialog() {
        SPUtils.getInstance("base_info").put("first_login_device", false);
        TestEnv.loginNewUser();
        // The controller is kept so that the activity can be paused, stopped and destroyed while
        // the exchange request is still in flight.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.clickTab(controller.get().findViewById(R.id.common_tab_layout), 1);
        TestEnv.tap(controller.get().findViewById(R.id.tv_exchange_card_bag));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("welcome2024");
        // The log size before the tap lets answered() match only the request made by this tap.
        int logged = StubServer.getLog().size();
        TestEnv.tap(dialog.findViewById(R.id.confirm_text));
        // The user leaves the app before the answer comes: no success dialog opens over a screen
        // that is gone.
        controller.pause().stop().destroy();
        // After the server has answered and 300 ms more have run, the latest dialog is still the
        // exchange dialog, so no success dialog opened.
        TestEnv.idleUntil("the code's answer", () -> TestEnv.answered(logged, "PCCAPP/doUseExchangeCode"));
        TestEnv.idleFor(300);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
