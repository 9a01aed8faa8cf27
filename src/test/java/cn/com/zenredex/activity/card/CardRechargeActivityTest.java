/*
 * Tests the recharge screen, plus one recharge path that starts on card management. Both screens
 * get a primary "GL" card bean with 200.00 from withCard. The order test waits for the
 * denominations from the stub server, switches tabs and toggles the agreement box. It then follows
 * the order into the cashier intent and checks the price passed on. The offline test removes the
 * active network through the connectivity shadow and restores it in finally, so later tests still
 * have a network.
 */
package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.model.response.ResponseCardListBean;

/** Recharging a member card. */
@RunWith(RobolectricTestRunner.class)
public class CardRechargeActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /**
     * Both screens read the same "card_bean" extra, so one helper builds the intent for either;
     * only the card number and target class vary.
     */
    private static Intent withCard(Class<?> screen, String cardNo) {
        ResponseCardListBean.CardlistBean card = new Gson().fromJson("{\"cardNo\":\"" + cardNo
                + "\",\"cardType\":\"GL\",\"balanceAmount\":\"200.00\",\"isPrimary\":\"Y\",\"status\":\"Y\"}",
                ResponseCardListBean.CardlistBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("card_bean", card);
    }

    @Test
    public void rechargeOrderOpensTheCashier() {
        TestEnv.login();
        CardRechargeActivity screen = Robolectric.buildActivity(CardRechargeActivity.class,
                withCard(CardRechargeActivity.class, "8800000000100")).setup().get();
        TextView sum = screen.findViewById(R.id.tv_sum);
        // The sum shows ¥100.00 only once the denominations are loaded, so that text is the loaded
        // signal.
        TestEnv.idleUntil("denominations", () -> "¥100.00".equals(sum.getText().toString()));
        // The coupons tab changes the sum to ¥50.00 at once, with no wait.
        TestEnv.tap(screen.findViewById(R.id.tv_coupons_card));
        assertEquals("¥50.00", sum.getText().toString());

        TestEnv.forgetStarted();
        // The box starts ticked: this tap unticks it and disables confirm, and the next tap ticks
        // it again before ordering.
        TestEnv.tap(screen.findViewById(R.id.cb_agree));
        assertFalse("no order without the agreement",
                screen.findViewById(R.id.tv_confirm).isEnabled());

        TestEnv.tap(screen.findViewById(R.id.cb_agree));
        TestEnv.tap(screen.findViewById(R.id.tv_confirm));
        TestEnv.idleUntil("cashier", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(screen).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The price extra is the plain amount "50.00", without the currency sign shown on screen.
        assertEquals("50.00", cashier.getStringExtra("price"));
    }

    @Test
    public void valueTabTappedOfflineBeforeTheDenominationsChangesNothing() {
        TestEnv.login();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the finally block can put back the same network after the offline run.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            CardRechargeActivity screen = Robolectric.buildActivity(CardRechargeActivity.class,
                    withCard(CardRechargeActivity.class, "8800000000100")).setup().get();
            TextView sum = screen.findViewById(R.id.tv_sum);
            // With no network the denominations never arrive, and whatever the sum showed must
            // stay after the value tab tap.
            String before = sum.getText().toString();
            TestEnv.tap(screen.findViewById(R.id.tv_value_card));
            assertEquals(before, sum.getText().toString());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void oldSixteenDigitCardIsOfferedANewCard() {
        TestEnv.login();
        // A 16-digit card number opens management; tapping recharge there raises a dialog instead
        // of the recharge screen.
        CardManagementActivity manage = Robolectric.buildActivity(CardManagementActivity.class,
                withCard(CardManagementActivity.class, "8800000000000001")).setup().get();
        TestEnv.tap(manage.findViewById(R.id.tv_recharge));
        // The dialog's texts are split on newlines, and the refusal message is expected as the
        // second text.
        assertEquals("此旧卡不可充值，您可以在线购买新卡", TestEnv.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[1]);
        TestEnv.idleFor(100);
    }
}
