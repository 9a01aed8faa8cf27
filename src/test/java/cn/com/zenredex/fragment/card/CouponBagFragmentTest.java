/*
 * Tests of the coupon sub-tab: its count text, the filter popup, the rules dialog that leads to
 * payment, and giving a coupon away. Each test logs in a new user, so the bag starts with exactly
 * one welcome coupon. It opens the card tab through CardAndCouponFragmentTest.openTab and then
 * sub-tab 2. count returns the shown text, such as "共1张", and tests compare it whole.
 */
package cn.com.zenredex.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.pay.PaymentActivity;

/** My coupons with their filter and rules; giving a coupon to a WeChat friend. */
@RunWith(RobolectricTestRunner.class)
public class CouponBagFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    private static CouponBagFragment openCoupons(MainActivity main) {
        // Sub-tab 2 of the card bag holds the coupons; the fragment is looked up after the switch.
        TestEnv.clickTab(main.findViewById(R.id.tv_menu_card_bag), 2);
        return TestEnv.fragment(main, CouponBagFragment.class);
    }

    private static String count(CouponBagFragment f) {
        return ((TextView) f.getView().findViewById(R.id.tv_coupon_count)).getText().toString();
    }

    @Test
    public void couponsFilterAndRules() {
        TestEnv.loginNewUser();
        MainActivity main = CardAndCouponFragmentTest.openTab();
        CouponBagFragment bag = openCoupons(main);
        RecyclerView list = bag.getView().findViewById(R.id.rv_coupon);
        // A new user holds only the welcome coupon.
        TestEnv.idleUntil("welcome coupon", () -> "共1张".equals(count(bag)));
        assertTrue(TestEnv.texts(list).contains("5元无门槛券"));

        // Lays row 0 out, so its view holder can be found for the tap below.
        TestEnv.clickRow(list, 0);
        TestEnv.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_to_use));
        // "To use" opens the coupon's rules; the pay button there starts payment.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertEquals("全场通用", ((TextView) rules.findViewById(R.id.tv_clause)).getText().toString());
        TestEnv.forgetStarted();
        TestEnv.tap(rules.findViewById(R.id.tv_dialog_pay));
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Cancel closes the rules dialog before the filter is tried.
        TestEnv.tap(rules.findViewById(R.id.tv_dialog_cancel));

        TestEnv.tap(bag.getView().findViewById(R.id.tv_order_type));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView filters = popup.getContentView().findViewById(R.id.rv_coupon_type_list);
        // Filter row 1 is "used"; the label changes at once, while the list reloads only when its
        // answer arrives.
        TestEnv.clickRow(filters, 1);
        assertEquals("已使用", ((TextView) bag.getView().findViewById(R.id.tv_order_type)).getText().toString());
        // The empty view marks the end of the reload; only then is the count read.
        TestEnv.idleUntil("no used coupons", () -> bag.getView().findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals("共0张", count(bag));
    }

    @Test
    public void giftReleasesTheCouponAndSendsTheShareToWeChat() {
        TestEnv.loginNewUser();
        MainActivity main = CardAndCouponFragmentTest.openTab();
        CouponBagFragment bag = openCoupons(main);
        RecyclerView list = bag.getView().findViewById(R.id.rv_coupon);
        TestEnv.idleUntil("welcome coupon", () -> "共1张".equals(count(bag)));
        TestEnv.clickRow(list, 0);
        TestEnv.tap(list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_coupon_delive));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms giving the coupon away.
        TestEnv.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // The coupon is released on the server and leaves the usable list.
        TestEnv.idleUntil("coupon given", () -> "共0张".equals(count(bag)));
        // The share went to the WeChat SDK, which finds no WeChat app to hand it to.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
    }
}
