/*
 * Checks card payment from the confirm screen through to the pay result screen. The card's server
 * balance is changed after the confirm screen has loaded it. Other tests call payByCard() to get
 * paid or unpaid orders. Each test here then reads the result text, the balance left on the server
 * and the screen the retry button opens.
 */
package cn.com.zenredex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.ShoppingActivityTest;

/** Pay the order with a member card; the balance goes down on the server; result screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayResultActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        new ShoppingActivityTest().closeScreens();
    }

    /**
     * Confirms an order paid by card whose balance fell to balanceAtPay on the server after the
     * screen loaded (as a payment elsewhere would); returns the result screen.
     */
    public static OrderPayResultActivity payByCard(double balanceAtPay, String[] cardNo) {
        ConfirmOrderActivity confirm = ConfirmOrderActivityTest.confirmScreen("S001", 100);
        ConfirmOrderActivityTest.chooseDineInTime(confirm);
        // Hands the card number back through the one-element array, since the method already
        // returns the result screen.
        cardNo[0] = ConfirmOrderActivityTest.lastCard;
        // Set after the confirm screen loaded, so the app still offers card payment and only the
        // server decides whether the balance covers the order.
        TestEnv.server().setBalance(cardNo[0], balanceAtPay);
        ConfirmOrderActivityTest.pay(confirm, true);
        TestEnv.idleUntil("result screen", confirm::isFinishing);
        // The result screen is the one the finishing confirm screen started.
        return TestEnv.next(confirm);
    }

    @Test
    public void cardPaymentLowersTheBalanceAndOpensTheOrder() {
        String[] card = new String[1];
        OrderPayResultActivity result = payByCard(100, card);
        assertEquals("付款成功", text(result, R.id.tv_pay_result));
        // The 17.0 order comes off the balance of 100: 100 − 17 = 83.
        assertEquals(83.0, TestEnv.server().getBalance(card[0]), 0.001);
        TestEnv.idleFor(0);
        TestEnv.tap(result.findViewById(R.id.tv_pay_retry));
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(result.getIntent().getStringExtra("order_number"), next.getStringExtra("order_sn"));
    }

    @Test
    public void balanceTooLowOnTheServerLeavesTheOrderUnpaid() {
        String[] card = new String[1];
        OrderPayResultActivity result = payByCard(5, card);
        assertEquals("付款失败", text(result, R.id.tv_pay_result));
        assertEquals("卡余额不足", text(result, R.id.tv_pay_reason));
        // The refused payment leaves the balance at 5.
        assertEquals(5.0, TestEnv.server().getBalance(card[0]), 0.001);
        TestEnv.idleFor(0);
        // After a failure, the retry button opens the pay screen for the same 17.0 order instead
        // of its detail.
        TestEnv.tap(result.findViewById(R.id.tv_pay_retry));
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(PayOnlineOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("17.0", next.getStringExtra("order_price"));
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
