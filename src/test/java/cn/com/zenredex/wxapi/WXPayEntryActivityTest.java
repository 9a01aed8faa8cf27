/*
 * Robolectric tests of WeChat Pay with no WeChat app installed. Both tests reach the order screens
 * through helpers of other test classes, tap pay, and expect the "请先安装微信" toast. The second test
 * then marks the order paid on the server and delivers a built WeChat result intent to
 * WXPayEntryActivity. It checks that the payment screen closes and that the order reads as paid.
 * Screens left open are closed after each test by ShoppingActivityTest's own method.
 */
package cn.com.zenredex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.order.ConfirmOrderActivity;
import cn.com.zenredex.activity.order.ConfirmOrderActivityTest;
import cn.com.zenredex.activity.order.OrderDetailsActivity;
import cn.com.zenredex.activity.order.OrderPayResultActivity;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivity;
import cn.com.zenredex.activity.pay.PayOnlineOrderActivityTest;
import cn.com.zenredex.activity.store.ShoppingActivityTest;

/**
 * WeChat Pay. No WeChat app is on the device, so the app refuses to start a payment and the
 * order stays unpaid; the result WeChat would deliver to WXPayEntryActivity completes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        new ShoppingActivityTest().closeScreens();
    }

    /** The intent the WeChat SDK hands WXPayEntryActivity for a payment result, as WeChat sends it. */
    static Intent weChatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response fields go into the bundle, which becomes the intent's extras.
        resp.toBundle(bundle);
        // The checksum is computed from the same content, sdk value and package that are passed as
        // extras, so a change to any of the three has to be made in both places.
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D00;
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
    }

    @Test
    public void withoutWeChatNoOrderIsPlaced() {
        ConfirmOrderActivity confirm = ConfirmOrderActivityTest.confirmScreen("S001", -1);
        ConfirmOrderActivityTest.chooseDineInTime(confirm);
        // Waits out the fast-click guard before the pay button is tapped.
        TestEnv.idleFor(450);
        TestEnv.tap(confirm.findViewById(R.id.tv_pay_order));
        assertEquals("请先安装微信", TestEnv.toast());
        // The confirm screen stays open because no order was placed.
        assertTrue(!confirm.isFinishing());
    }

    @Test
    public void unpaidWithoutWeChatThenTheWeChatResultCompletesIt() {
        PayOnlineOrderActivity pay = PayOnlineOrderActivityTest.payLater(new String[1]);
        String orderNo = pay.getIntent().getStringExtra("order_sn");
        TestEnv.idleFor(0);
        TestEnv.tap(pay.findViewById(R.id.layout_pay_mode_wechat));
        TestEnv.idleFor(0);
        TestEnv.tap(pay.findViewById(R.id.tv_go_to_pay));
        assertEquals("请先安装微信", TestEnv.toast());

        // Before the server knows of any payment, the result screen reads 付款失败.
        OrderPayResultActivity unpaid = result(pay, orderNo);
        assertEquals("付款失败", ((TextView) unpaid.findViewById(R.id.tv_pay_result)).getText().toString());

        // The order is marked paid on the server directly, since the built result carries only
        // errCode 0 and no order number.
        assertTrue(TestEnv.server().markPaid(orderNo));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResult(0)).setup().get();
        // The entry screen finishes at once. The payment screen then closes, shows 支付成功 and opens
        // the order details, all through asynchronous work that the waits below allow for.
        assertTrue(entry.isFinishing());
        TestEnv.idleUntil("pay screen closed", pay::isFinishing);
        assertEquals("支付成功", TestEnv.toast());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("付款成功", ((TextView) result(pay, orderNo).findViewById(R.id.tv_pay_result)).getText().toString());
    }

    /** The online-payment result screen for the order, once its delayed status query answered. */
    static OrderPayResultActivity result(android.app.Activity from, String orderNo) {
        OrderPayResultActivity.startForOnlinePay(from, orderNo, 17);
        Intent intent = shadowOf(from).getNextStartedActivity();
        OrderPayResultActivity result = Robolectric.buildActivity(OrderPayResultActivity.class, intent).setup().get();
        // Advances the main looper 2 s so the delayed status query runs, then waits for its answer
        // to fill the status text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        TextView status = result.findViewById(R.id.tv_pay_result);
        TestEnv.idleUntil("status", () -> status.getText().length() > 0);
        return result;
    }
}
