/*
 * Pays an order later from PayOnlineOrderActivity with the member card, after the first card
 * payment failed. payLater() produces that state: it calls OrderPayResultActivityTest.payByCard
 * with a balance of 5 against the 17.0 order, then taps the result screen's retry button. The test
 * then pays twice. The first try is refused at 5, and the second is accepted once the server
 * balance has been raised to 50.
 */
package cn.com.zenredex.activity.pay;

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
import cn.com.zenredex.activity.order.OrderDetailsActivity;
import cn.com.zenredex.activity.order.OrderPayResultActivity;
import cn.com.zenredex.activity.order.OrderPayResultActivityTest;
import cn.com.zenredex.activity.store.ShoppingActivityTest;

/** Pay an unpaid order later, from the failed result screen, with the member card. */
@RunWith(RobolectricTestRunner.class)
public class PayOnlineOrderActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        new ShoppingActivityTest().closeScreens();
    }

    /** An order whose card payment failed, and the pay screen its "pay again" opens. */
    public static PayOnlineOrderActivity payLater(String[] card) {
        OrderPayResultActivity result = OrderPayResultActivityTest.payByCard(5, card);
        TestEnv.idleFor(0);
        TestEnv.tap(result.findViewById(R.id.tv_pay_retry));
        PayOnlineOrderActivity pay = TestEnv.next(result);
        // The pay screen is ready once the card's balance is shown.
        TestEnv.idleUntil("card", () -> text(pay, R.id.tv_pay_mode_member_balance).length() > 0);
        return pay;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void payAnUnpaidOrderByCardOnceTheBalanceCoversIt() {
        String[] card = new String[1];
        PayOnlineOrderActivity pay = payLater(card);
        // The failed payment before left the same refusal as a toast: wait for a new one.
        int shown = TestEnv.toastCount();
        assertEquals("¥17.0", text(pay, R.id.tv_order_price));
        // The balance shown is the server's 5, formatted with two decimals.
        assertEquals("¥5.00", text(pay, R.id.tv_pay_mode_member_balance));

        TestEnv.tap(pay.findViewById(R.id.tv_go_to_pay));
        ShoppingActivityTest.confirm();
        // Only a toast added after the saved count is taken, so the earlier refusal cannot end the
        // wait.
        TestEnv.idleUntil("refused", () -> "卡余额不足".equals(TestEnv.toastAfter(shown)));
        assertEquals(5.0, TestEnv.server().getBalance(card[0]), 0.001);

        // Raised on the server only; the screen still shows ¥5.00, so the server alone decides
        // whether the balance covers the order.
        TestEnv.server().setBalance(card[0], 50);
        TestEnv.idleFor(0);
        TestEnv.tap(pay.findViewById(R.id.tv_go_to_pay));
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("paid", pay::isFinishing);
        assertEquals("支付成功", TestEnv.toast());
        // 50 − 17 = 33 is left after the successful payment.
        assertEquals(33.0, TestEnv.server().getBalance(card[0]), 0.001);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
