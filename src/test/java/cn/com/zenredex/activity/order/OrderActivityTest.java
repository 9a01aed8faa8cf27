/*
 * Covers the current-orders list and holds the order-placing helpers that the other order and pay
 * tests build on. order() places a new user's card order and returns its number; the balance set
 * at pay time decides whether it ends up paid or unpaid. bookedOrder() wraps order() with store
 * hours that push the order onto tomorrow, so the test decides when it is prepared. The tests then
 * build OrderActivity, poll the first row's status or action text until the server's change shows,
 * and check which screen a tap starts.
 */
package cn.com.zenredex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.ShoppingActivityTest;

/** Current orders and their actions (prepare, confirm pickup, pay, open). */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        new ShoppingActivityTest().closeScreens();
    }

    /** A new user's order paid by card (balanceAtPay 100) or left unpaid (5); its number. */
    public static String order(double balanceAtPay) {
        // The card number slot is filled but discarded; only the order number from the result
        // screen's intent is kept. Against the 17.0 order, 100 leaves it paid and 5 leaves it
        // unpaid.
        OrderPayResultActivity result = OrderPayResultActivityTest.payByCard(balanceAtPay, new String[1]);
        return result.getIntent().getStringExtra("order_number");
    }

    /**
     * A new user's order for tomorrow (S001 closed today while it is placed), paid by card: the
     * server stand-in prepares an order for now READY_MS after payment, one for later only when
     * asked, so the test and not the machine's speed decides when it is prepared. balanceAtPay
     * as for order().
     */
    public static String bookedOrder(double balanceAtPay) {
        // ISO day of week for tomorrow, 1 for Monday to 7 for Sunday; on a Sunday this gives 1.
        int tomorrow = java.time.LocalDate.now().plusDays(1).getDayOfWeek().getValue();
        // S001 opens only on tomorrow's weekday, so an order placed now can only be for tomorrow.
        TestEnv.server().setHours("S001", "07:00", "22:00", tomorrow);
        try {
            return order(balanceAtPay);
        } finally {
            // Runs even when order() throws, restoring all seven days so later tests find S001
            // open today.
            TestEnv.server().setHours("S001", "07:00", "22:00", 1, 2, 3, 4, 5, 6, 7);
        }
    }

    /** The status text of the first order row once it reads want. */
    static void waitStatus(OrderActivity list, String want) {
        RecyclerView rows = list.findViewById(R.id.rcvOrderList);
        TestEnv.idleUntil("status " + want, () -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
            // contentEquals compares directly with the CharSequence that getText returns; the
            // holder is checked for null because row 0 may not be bound yet.
            return h != null && want.contentEquals(((TextView) h.itemView.findViewById(R.id.order_status)).getText());
        });
    }

    /** Waits until the first history row offers the action. */
    static void waitAction(RecyclerView rows, String action) {
        // Unlike waitStatus, this reads row 0 without a null check, so it needs a list whose first
        // row is already bound, as firstTab leaves it.
        TestEnv.idleUntil(action, () -> action.contentEquals(((TextView) rows
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_time_bottom_tv)).getText()));
    }

    @Test
    public void prepareThenConfirmPickupFromHistoryThenOpenTheOrder() {
        String orderNo = bookedOrder(100);
        // The store accepts it, unless its own ACCEPT_MS timer has done so already.
        TestEnv.server().acceptOrder(orderNo);
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcvOrderList);
        // A paid, accepted order booked for tomorrow still reads 已付款 in this list.
        waitStatus(list, "已付款");
        // This list hides prepare and pickup (statuses 3 and 4); its history screen offers them.
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.order_status_text).isShown());
        // Clears started screens so TestEnv.next returns the history screen opened by the tap on
        // tvRight.
        TestEnv.forgetStarted();
        // The app's 400 ms fast-click guard counts the payment's taps before.
        TestEnv.idleFor(450);
        TestEnv.tap(list.findViewById(R.id.tvRight));
        HistoryOrderActivity history = TestEnv.next(list);
        RecyclerView past = HistoryOrderActivityTest.firstTab(history);
        ShoppingActivityTest.clickInRow(past, 0, R.id.item_time_bottom_tv);
        // Each action asks for confirmation; the first makes the server prepare the order and show
        // the toast 已备餐.
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("prepared", () -> "已备餐".equals(TestEnv.toast()));
        waitAction(past, "确认取餐");
        ShoppingActivityTest.clickInRow(past, 0, R.id.item_time_bottom_tv);
        ShoppingActivityTest.confirm();
        // Once pickup is confirmed, the row's action moves on to 开具发票, which marks the order as
        // complete.
        waitAction(past, "开具发票");

        // Clears what the history steps started, so the check below reads only the intent from the
        // list's own row click.
        TestEnv.forgetStarted();
        TestEnv.clickRow(rows, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("order_sn"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheList() {
        // A balance of 5 is below the 17.0 price, so the order stays unpaid and its row offers
        // 去支付.
        String orderNo = order(5);
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitStatus(list, "待付款");
        // Empties the started-activity queue so the next read is the pay screen's intent.
        while (shadowOf(list).getNextStartedActivity() != null) {
            // drop the screens started before
        }
        RecyclerView rows = list.findViewById(R.id.rcvOrderList);
        assertEquals("去支付", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.order_status_text)).getText().toString());
        ShoppingActivityTest.clickInRow(rows, 0, R.id.order_status_text);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PayOnlineOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("order_sn"));
        // The price travels as the string 17.0, and is_from_order_list tells the pay screen it was
        // opened from this list.
        assertEquals("17.0", next.getStringExtra("order_price"));
        assertTrue(next.getBooleanExtra("is_from_order_list", false));
    }
}
