/*
 * Checks the order history screens against the stub server. One test creates an order, finds it in
 * the first tab's list and opens HistoryOrderDetailsActivity, where the order number is copied,
 * the status timeline is shown and the order is cancelled. Another traces a card-paid order from
 * the menu to its line amounts and coupon name, and a third checks that an unpaid row's button
 * starts PayOnlineOrderActivity. firstTab and text are package-level helpers for waiting on the
 * list and reading views, and cleanup after each test is handed to
 * ShoppingActivityTest.closeScreens.
 */
package cn.com.zenredex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.store.ShoppingActivity;
import cn.com.zenredex.activity.store.ShoppingActivityTest;
import cn.com.zenredex.fragment.order.HistoryOrderFragment;

/** Order history in status tabs, and the history detail (timeline, copy, cancel). */
@RunWith(RobolectricTestRunner.class)
public class HistoryOrderActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        // A throwaway ShoppingActivityTest instance exists only to call its instance method
        // closeScreens after every test here.
        new ShoppingActivityTest().closeScreens();
    }

    /** The first tab's order list, once it holds an order. */
    static RecyclerView firstTab(HistoryOrderActivity history) {
        // Finds the HistoryOrderFragment inside the activity, then polls until row 0 is bound and
        // holds a store name view; findViewHolderForAdapterPosition returns null until the row is
        // laid out, so null simply means keep waiting.
        HistoryOrderFragment tab = TestEnv.fragment(history, HistoryOrderFragment.class);
        RecyclerView rows = tab.getView().findViewById(R.id.rcvOrderList);
        TestEnv.idleUntil("history rows", () -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
            return h != null && h.itemView.findViewById(R.id.item_store_name_tv) != null;
        });
        return rows;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListThenDetailWithTimelineCopyAndCancel() {
        // OrderActivityTest.order returns the new order's number, which the list click and the
        // copied text are checked against.
        String orderNo = OrderActivityTest.order(5);
        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        RecyclerView rows = firstTab(history);
        // Every intent started so far is drained, so the next getNextStartedActivity returns only
        // the one the row click starts.
        while (shadowOf(history).getNextStartedActivity() != null) {
            // drop the screens started before
        }
        TestEnv.clickRow(rows, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(orderNo, open.getStringExtra("order_sn"));
        // The detail is built from the exact intent the row sent, which carries order_sn.
        HistoryOrderDetailsActivity detail = Robolectric.buildActivity(HistoryOrderDetailsActivity.class, open).setup().get();
        TestEnv.idleUntil("detail", () -> "待付款".equals(text(detail, R.id.tvOrderStatus)));

        // idleFor(0) before each tap runs pending looper tasks, so the click debouncer from the
        // previous tap has re-enabled.
        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());

        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.tvOrderStatus));
        TestEnv.idleUntil("timeline", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcv_status_list) != null);
        TestEnv.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        // iv_close dismisses the timeline without opening another dialog, so it stays the latest
        // dialog, now not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.tvCancelOrder));
        // Cancelling asks for confirmation first; after confirm the status reads 已取消 and the
        // cancel view is gone.
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("cancelled", () -> "已取消".equals(text(detail, R.id.tvOrderStatus)));
        assertEquals(View.GONE, detail.findViewById(R.id.tvCancelOrder).getVisibility());
    }

    @Test
    public void rowsNameTheGoodsAndTheDetailShowsLineAmounts() {
        // Two Americanos with vanilla syrup (24.00 each) ordered and paid by card.
        TestEnv.server().giveCard(TestEnv.loginNewUser(), 100);
        // Store S001's menu is opened and the 美式咖啡 detail is shown within it.
        ShoppingActivity menu = ShoppingActivityTest.open("S001");
        ShoppingActivityTest.openDetail(menu, "美式", "美式咖啡");
        // The detail's option groups follow the cup sizes; 香草糖浆 (2.00) of 加料 is chosen.
        RecyclerView groups = menu.findViewById(R.id.rv_goods_detail_spec_content);
        // Scrolling to group 1 binds its holder, so findViewHolderForAdapterPosition(1) is not
        // null; row 1 of that group's inner list is the 香草糖浆 option.
        groups.scrollToPosition(1);
        TestEnv.idleFor(0);
        TestEnv.clickRow(groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view), 1);
        // The plus button raises the quantity to 2 before adding to the cart, which the cart badge
        // then shows as "2".
        TestEnv.tap(menu.findViewById(R.id.iv_goods_detail_add));
        TestEnv.tap(menu.findViewById(R.id.tv_goods_detail_add_cart));
        TestEnv.idleUntil("in cart", () -> "2".equals(ShoppingActivityTest.cartNum(menu)));
        // Earlier started intents are forgotten so that TestEnv.next(menu) builds the confirm
        // screen from the cart's intent.
        TestEnv.forgetStarted();
        TestEnv.tap(menu.findViewById(R.id.iv_shopping_cart_confirm));
        ConfirmOrderActivity confirm = TestEnv.next(menu);
        // The wait for the beans text makes sure the confirm screen has loaded before the time is
        // chosen and payment begins; the screen finishes once paid.
        TestEnv.idleUntil("beans", () -> text(confirm, R.id.tv_pay_order_coffee_bean).length() > 0);
        ConfirmOrderActivityTest.chooseDineInTime(confirm);
        ConfirmOrderActivityTest.pay(confirm, true);
        TestEnv.idleUntil("paid", confirm::isFinishing);

        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        RecyclerView rows = firstTab(history);
        // The row counts goods lines, not cups: two cups of one drink give 共1件.
        assertEquals("美式咖啡共1件", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_time_good_name_tv)).getText().toString());
        TestEnv.forgetStarted();
        TestEnv.clickRow(rows, 0);
        HistoryOrderDetailsActivity detail = TestEnv.next(history);
        // The goods total is 2 × 24.00 = ¥48.0, while the line shows the single-cup price ¥24 and
        // the size and option 中杯/香草糖浆.
        TestEnv.idleUntil("goods total", () -> "¥48.0".equals(text(detail, R.id.tvGoodsAllPrice)));
        RecyclerView goods = detail.findViewById(R.id.rcvGoods);
        View line = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("¥24", ((TextView) line.findViewById(R.id.his_good_price_tv)).getText().toString());
        assertEquals("中杯/香草糖浆", ((TextView) line.findViewById(R.id.his_good_size_tv)).getText().toString());
        // The confirm screen chose the welcome coupon itself; the detail names it.
        RecyclerView labels = detail.findViewById(R.id.tvGoodsCouponName);
        // The coupon label here is a RecyclerView; texts gathers the text it shows, trimmed before
        // comparing.
        assertTrue(labels.isShown());
        assertEquals("5元无门槛券", TestEnv.texts(labels).trim());
    }

    @Test
    public void anUnpaidOrderIsPaidFromHistory() {
        String orderNo = OrderActivityTest.order(5);
        HistoryOrderActivity history = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        RecyclerView rows = firstTab(history);
        // Drains the earlier started intents so the button tap below is the only thing read.
        while (shadowOf(history).getNextStartedActivity() != null) {
            // drop the screens started before
        }
        TestEnv.idleFor(0);
        assertEquals("去支付", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_time_bottom_tv)).getText().toString());
        // The tap goes to the row's 去支付 view, not the row itself, and starts
        // PayOnlineOrderActivity for the same order_sn.
        ShoppingActivityTest.clickInRow(rows, 0, R.id.item_time_bottom_tv);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(PayOnlineOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("order_sn"));
    }
}
