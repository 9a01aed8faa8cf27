/*
 * Exercises OrderDetailsActivity on orders made through OrderActivityTest. An unpaid order is
 * copied, its single-step timeline is shown and then it is cancelled. A booked order is marked
 * paid and accepted on the stub server, moved through prepare and pickup in
 * HistoryOrderDetailsActivity, and then, back here after a refresh, offers an invoice page. open
 * builds the screen and waits until it shows the requested order number, and text reads a
 * TextView. Server changes made while this screen is open reach it only through iv_refresh.
 */
package cn.com.zenredex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import cn.com.zenredex.activity.store.ShoppingActivityTest;

/** Order detail with its status timeline, cancel, copy number and status actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        // A throwaway ShoppingActivityTest instance is used only to run its closeScreens after
        // every test.
        new ShoppingActivityTest().closeScreens();
    }

    static OrderDetailsActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_sn", orderNo);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Waits until tv_order_sn shows the requested number, so callers start from loaded data
        // rather than an empty layout.
        TestEnv.idleUntil("detail", () -> orderNo.equals(text(detail, R.id.tv_order_sn)));
        return detail;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void timelineCopyAndCancelAnUnpaidOrder() {
        String orderNo = OrderActivityTest.order(5);
        OrderDetailsActivity detail = open(orderNo);
        assertEquals("待付款", text(detail, R.id.tv_order_status));

        // An unpaid order's function button reads 去支付.
        assertEquals("去支付", text(detail, R.id.tv_order_function));
        TestEnv.tap(detail.findViewById(R.id.tv_copy_order));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy also shows the toast 成功复制到粘贴板, which TestEnv.toast reads.
        assertEquals("成功复制到粘贴板", TestEnv.toast());

        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.tv_order_status));
        TestEnv.idleUntil("timeline", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcv_status_list) != null);
        RecyclerView steps = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_status_list);
        // An unpaid order's timeline holds exactly one step.
        assertEquals(1, steps.getAdapter().getItemCount());
        // This screen's timeline closes with iv_confirm, while the history detail's closes with
        // iv_close.
        TestEnv.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.tv_cancel_order));
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("cancelled", () -> "已取消".equals(text(detail, R.id.tv_order_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel_order).getVisibility());
    }

    @Test
    public void statusActionsOfAPaidOrder() {
        // Paid through WeChat, so the completed order offers an invoice.
        String orderNo = OrderActivityTest.bookedOrder(5);
        // markPaid changes only the stub server; the detail opened afterwards loads the paid
        // state.
        TestEnv.server().markPaid(orderNo);
        OrderDetailsActivity detail = open(orderNo);
        assertEquals("已付款", text(detail, R.id.tv_order_status));
        // The welcome coupon, which the confirm screen chose itself, is named.
        assertEquals("5元无门槛券", TestEnv.texts(detail.findViewById(R.id.tv_goods_coupon_name)).trim());
        // Paid, not yet accepted by the store: no action is offered.
        assertFalse(detail.findViewById(R.id.tv_order_function).isShown());

        // Accepted: this screen hides prepare and pickup; the history detail offers them.
        TestEnv.server().acceptOrder(orderNo);
        // After acceptance on the server, a refresh is needed; acceptance is detected by
        // tv_order_status_hint going GONE while the function button stays hidden.
        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.iv_refresh));
        TestEnv.idleUntil("accepted", () -> View.GONE
                == detail.findViewById(R.id.tv_order_status_hint).getVisibility());
        assertFalse(detail.findViewById(R.id.tv_order_function).isShown());
        // Prepare and pickup are driven from HistoryOrderDetailsActivity; each tap needs a
        // confirmation, and idleFor(0) between taps lets the next click through.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryOrderDetailsActivity.class)
                .putExtra("order_sn", orderNo);
        HistoryOrderDetailsActivity history = Robolectric.buildActivity(HistoryOrderDetailsActivity.class, intent)
                .setup().get();
        TestEnv.idleUntil("history detail", () -> "准备出餐".equals(text(history, R.id.tvOrderFunction)));
        TestEnv.tap(history.findViewById(R.id.tvOrderFunction));
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("ready", () -> "确认取餐".equals(text(history, R.id.tvOrderFunction)));
        TestEnv.idleFor(0);
        TestEnv.tap(history.findViewById(R.id.tvOrderFunction));
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("done", () -> "订单已完成".equals(text(history, R.id.tvOrderStatus)));

        // This screen learns of the completion only through another refresh.
        TestEnv.idleFor(0);
        TestEnv.tap(detail.findViewById(R.id.iv_refresh));
        TestEnv.idleUntil("done here", () -> "订单已完成".equals(text(detail, R.id.tv_order_status)));
        // Paid by WeChat: the completed order offers an invoice.
        TestEnv.tap(detail.findViewById(R.id.tv_order_function));
        TestEnv.idleUntil("invoice page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        // The invoice URL is the server base with "/api/" replaced by "/h5/invoice-" + order
        // number + ".html", passed as the "url" extra.
        assertEquals(TestEnv.server().getBaseUrl().replace("/api/", "/h5/invoice-" + orderNo + ".html"),
                shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
    }
}
