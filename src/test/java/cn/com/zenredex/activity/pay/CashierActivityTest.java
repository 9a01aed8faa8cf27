/*
 * Follows a card purchase into CashierActivity and then into CardPayResultActivity, in an
 * environment with no WeChat installed, so WeChat payment cannot finish. newOrderInCashier()
 * places the order from the card buy screen and returns the cashier it opens. result() builds the
 * result screen from the cashier's own intent, so the order number carries over, and waits out the
 * screen's status request. The test checks the unpaid result first. It then marks the order paid
 * on the server and checks a fresh result screen.
 */
package cn.com.zenredex.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.card.CardBuyActivity;
import cn.com.zenredex.activity.card.CardBuyActivityTest;
import cn.com.zenredex.activity.card.CardPayResultActivity;
import cn.com.zenredex.activity.home.MainActivity;

/** The cashier (WeChat stays unpaid here) and the pay result screen. */
@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        // Clicks are switched on before each test for the taps below.
        TestEnv.enableClicks();
    }

    /** A new user's card order, opened in the cashier as the buy screen opens it. */
    private static CashierActivity newOrderInCashier() {
        TestEnv.loginNewUser();
        CardBuyActivity buy = CardBuyActivityTest.openFromCover();
        // Clears earlier started screens so TestEnv.next returns the cashier opened by the confirm
        // tap.
        TestEnv.forgetStarted();
        TestEnv.tap(buy.findViewById(R.id.tv_confirm));
        // peek only looks, leaving the cashier's intent for TestEnv.next to take.
        TestEnv.idleUntil("order", () -> shadowOf(buy).peekNextStartedActivity() != null);
        return TestEnv.next(buy);
    }

    /** The result screen for the cashier's order, as the cashier opens it once WeChat returns. */
    private static CardPayResultActivity result(Intent cashierIntent) {
        // The cashier's intent is copied with its extras, order_number among them, and only the
        // target class is changed.
        CardPayResultActivity result = Robolectric.buildActivity(CardPayResultActivity.class,
                new Intent(cashierIntent).setClass(RuntimeEnvironment.getApplication(), CardPayResultActivity.class))
                .setup().get();
        // The screen asks for the order's status two seconds after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The result text stays empty until the status answer is drawn.
        TestEnv.idleUntil("status", () -> result.findViewById(R.id.tv_pay_result) != null
                && ((TextView) result.findViewById(R.id.tv_pay_result)).getText().length() > 0);
        return result;
    }

    @Test
    public void weChatPayWithoutWeChatStaysUnpaidUntilPaid() {
        CashierActivity cashier = newOrderInCashier();
        assertEquals("200.00", ((TextView) cashier.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("确认支付", ((TextView) cashier.findViewById(R.id.confirm)).getText().toString());
        TestEnv.tap(cashier.findViewById(R.id.confirm));
        // Without WeChat the tap ends in a toast, and the order stays unpaid on the server.
        TestEnv.idleUntil("no WeChat", () -> "没有安装微信,请先安装微信!".equals(TestEnv.toast()));

        CardPayResultActivity unpaid = result(cashier.getIntent());
        assertEquals("付款失败", ((TextView) unpaid.findViewById(R.id.tv_pay_result)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay_retry).getVisibility());
        // Retry from a failed result goes back to the cashier.
        TestEnv.tap(unpaid.findViewById(R.id.tv_pay_retry));
        assertEquals(CashierActivity.class.getName(),
                shadowOf(unpaid).getNextStartedActivity().getComponent().getClassName());

        // The server must accept the order number as paid; a second result screen built afterwards
        // then sees the new status.
        assertTrue(TestEnv.server().markPaid(cashier.getIntent().getStringExtra("order_number")));
        CardPayResultActivity paid = result(cashier.getIntent());
        assertEquals("付款成功", ((TextView) paid.findViewById(R.id.tv_pay_result)).getText().toString());
        TestEnv.tap(paid.findViewById(R.id.tv_back_card_list));
        Intent back = shadowOf(paid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The back button opens MainActivity with CARD under PAGE_PATH_FROM_RESULT.
        assertEquals("CARD", back.getStringExtra("PAGE_PATH_FROM_RESULT"));
        TestEnv.idleFor(100);
    }
}
