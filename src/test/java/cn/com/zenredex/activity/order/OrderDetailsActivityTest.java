package cn.com.zenredex.activity.order;

import static org.junit.Assert.assertEquals;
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

/** J25: order detail with its status timeline, cancel, copy number and status actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        new ShoppingActivityTest().closeScreens();
    }

    static OrderDetailsActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_sn", orderNo);
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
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

        detail.findViewById(R.id.tv_copy_order).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制到粘贴板", TestEnv.toast());

        TestEnv.idleFor(0);
        detail.findViewById(R.id.tv_order_status).performClick();
        TestEnv.idleUntil("timeline", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rcv_status_list) != null);
        RecyclerView steps = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_status_list);
        assertEquals(1, steps.getAdapter().getItemCount());

        TestEnv.idleFor(0);
        detail.findViewById(R.id.tv_cancel_order).performClick();
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("cancelled", () -> "已取消".equals(text(detail, R.id.tv_order_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel_order).getVisibility());
    }

    @Test
    public void statusActionsOfAPaidOrder() {
        String orderNo = OrderActivityTest.bookedOrder();
        OrderDetailsActivity detail = open(orderNo);
        assertEquals("已付款", text(detail, R.id.tv_order_status));
        // Paid, not yet accepted by the store: the action does nothing.
        TestEnv.idleFor(0);
        detail.findViewById(R.id.tv_order_function).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        TestEnv.server().acceptOrder(orderNo);
        TestEnv.idleFor(0);
        detail.findViewById(R.id.iv_refresh).performClick();
        TestEnv.idleUntil("accepted", () -> View.GONE
                == detail.findViewById(R.id.tv_order_status_hint).getVisibility());
        detail.findViewById(R.id.tv_order_function).performClick();
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("ready", () -> "待取餐".equals(text(detail, R.id.tv_order_status)));
        TestEnv.idleFor(0);
        detail.findViewById(R.id.tv_order_function).performClick();
        ShoppingActivityTest.confirm();
        TestEnv.idleUntil("done", () -> "订单已完成".equals(text(detail, R.id.tv_order_status)));
        TestEnv.idleFor(0);
        detail.findViewById(R.id.tv_order_function).performClick();
        TestEnv.idleUntil("invoice page", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(TestEnv.server().getBaseUrl().replace("/api/", "/h5/invoice-" + orderNo + ".html"),
                shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
    }
}
