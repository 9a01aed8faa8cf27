/*
 * Robolectric tests of order confirmation against the stub server. The public static helpers are
 * shared with other tests: they build a new user with a card, add an Americano to a store's cart,
 * and open the confirm screen, and they also choose dine-in with a time and pay. Store S003's
 * opening days are changed in two tests and restored in finally blocks, because the server keeps
 * them between tests. The tests cover a card payment with remark and contact, a store closed today
 * and tomorrow, a store closed only today, a card that does not cover the order, and a user with
 * no card.
 */
package cn.com.zenredex.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.card.CardRechargeActivity;
import cn.com.zenredex.activity.store.ShoppingActivity;
import cn.com.zenredex.activity.store.ShoppingActivityTest;
import cn.com.zenredex.model.response.ResponseCardListBean;
import cn.com.zenredex.views.dialog.ChooseCardDialog;

/** Confirm an order (type, time, contact, remark, beans, pay method); store hours. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        // The screens left open by the shopping helpers are closed after each test through
        // ShoppingActivityTest.
        new ShoppingActivityTest().closeScreens();
    }

    /** The card confirmScreen gave its user last. */
    public static String lastCard;

    /**
     * A new user (with a card of balance unless it is negative), an Americano in the cart of store
     * and the confirm screen the menu opens for it.
     */
    public static ConfirmOrderActivity confirmScreen(String store, double balance) {
        String mobile = TestEnv.loginNewUser();
        // A negative balance means no card, as with -1 in the no-card test; zero or more gives a
        // card holding that balance.
        lastCard = balance >= 0 ? TestEnv.server().giveCard(mobile, balance) : null;
        ShoppingActivity menu = ShoppingActivityTest.open(store);
        ShoppingActivityTest.openDetail(menu, "美式", "美式咖啡");
        TestEnv.tap(menu.findViewById(R.id.tv_goods_detail_add_cart));
        // A cart count of "1" confirms that the Americano was added before the detail is closed.
        TestEnv.idleUntil("in cart", () -> "1".equals(text(menu, R.id.tv_shopping_cart_num)));
        TestEnv.tap(menu.findViewById(R.id.tv_cancel));
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // drop the screens started before (login)
        }
        TestEnv.tap(menu.findViewById(R.id.iv_shopping_cart_confirm));
        ConfirmOrderActivity confirm = TestEnv.next(menu);
        // Cart (then coupons, then beans), opening hours and cards come by calls of their own.
        TextView time = confirm.findViewById(R.id.tv_arrival_time_dine);
        // The wait has three conditions: payType must leave -1, the arrival time must have text or
        // a hint from the store hours, and the beans line must start with its "此单获得" prefix. Each
        // comes from a separate call.
        TestEnv.idleUntil("beans, hours and cards", () -> confirm.payType != -1
                && (time.length() > 0 || time.getHint() != null)
                && text(confirm, R.id.tv_pay_order_coffee_bean).startsWith("此单获得"));
        return confirm;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Chooses dine-in and the first time the picker offers. */
    public static void chooseDineInTime(ConfirmOrderActivity confirm) {
        // Pending main-thread work runs before each tap.
        TestEnv.idleFor(0);
        TestEnv.tap(confirm.findViewById(R.id.tv_choose_dine));
        TestEnv.idleFor(0);
        TestEnv.tap(confirm.findViewById(R.id.tv_arrival_time_dine));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Tapping finish without scrolling keeps the picker's first offered time.
        TestEnv.tap(picker.findViewById(R.id.tv_choose_time_finish));
        // The main looper runs 300 ms ahead so that the picker's choice reaches the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps pay and confirms the store (and the card, for card payment). */
    public static void pay(ConfirmOrderActivity confirm, boolean card) {
        TestEnv.idleFor(450);
        TestEnv.tap(confirm.findViewById(R.id.tv_pay_order));
        // The first confirm accepts the store; card payment has a second confirmation, for the
        // card.
        ShoppingActivityTest.confirm();
        if (card) {
            TestEnv.idleFor(0);
            ShoppingActivityTest.confirm();
        }
    }

    @Test
    public void confirmWithRemarkAndContactThenPayByCard() {
        // A balance of 200 covers the Americano, and the balance is shown with two decimals as
        // "¥200.00".
        ConfirmOrderActivity confirm = confirmScreen("S001", 200);
        assertEquals("¥200.00", text(confirm, R.id.tv_pay_mode_member_balance));
        assertEquals("此单获得 17 颗咖啡豆", text(confirm, R.id.tv_pay_order_coffee_bean));
        chooseDineInTime(confirm);
        assertTrue(text(confirm, R.id.tv_arrival_time_dine).length() > 0);

        TestEnv.tap(confirm.findViewById(R.id.layout_remark));
        OrderRemarkActivity remark = TestEnv.next(confirm);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("少冰");
        TestEnv.tap(remark.findViewById(R.id.tv_confirm));
        // Results between screens are not delivered automatically here, so the remark screen's
        // result code and intent are fed back to the confirm screen against the intent it started.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        TestEnv.idleFor(0);
        TestEnv.tap(confirm.findViewById(R.id.layout_contact_info));
        Activity contact = TestEnv.next(confirm);
        ((EditText) contact.findViewById(R.id.et_name)).setText("王先生");
        TestEnv.tap(contact.findViewById(R.id.btn_confirm));
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());
        assertEquals("少冰", text(confirm, R.id.tv_remark));
        // The contact line begins with the name followed by a comma.
        assertTrue(text(confirm, R.id.tv_contact_info).startsWith("王先生,"));

        pay(confirm, true);
        TestEnv.idleUntil("result screen", confirm::isFinishing);
        // The confirm screen finishes after payment and starts the result screen read here.
        OrderPayResultActivity result = TestEnv.next(confirm);
        assertEquals("付款成功", text(result, R.id.tv_pay_result));
    }

    @Test
    public void storeClosedTodayAndTomorrowTakesNoOrder() {
        // Closed today and tomorrow: the store rests, no time can be chosen and no order is taken.
        TestEnv.server().setHours("S003", "09:00", "23:00");
        try {
            ConfirmOrderActivity confirm = confirmScreen("S003", 200);
            assertEquals("门店休息", ((TextView) confirm.findViewById(R.id.tv_arrival_time_dine)).getHint().toString());
            TestEnv.tap(confirm.findViewById(R.id.tv_arrival_time_dine));
            assertEquals("门店休息~", TestEnv.toast());
            TestEnv.idleFor(450);
            TestEnv.tap(confirm.findViewById(R.id.tv_pay_order));
            assertEquals("门店暂停营业，请明日再来!", lastAlertMessage());
        } finally {
            TestEnv.server().setHours("S003", "09:00", "23:00", 1, 2, 3, 4, 5, 6, 7);
        }
    }

    @Test
    public void storeClosedTodayTakesOnlyReservations() {
        // Closed today, open tomorrow: only a reservation can be placed, so a time is required.
        int tomorrow = java.time.LocalDate.now().plusDays(1).getDayOfWeek().getValue();
        TestEnv.server().setHours("S003", "09:00", "23:00", tomorrow);
        try {
            ConfirmOrderActivity confirm = confirmScreen("S003", 200);
            assertEquals("预约点餐", ((TextView) confirm.findViewById(R.id.tv_arrival_time_dine)).getHint().toString());
            TestEnv.idleFor(0);
            TestEnv.tap(confirm.findViewById(R.id.tv_choose_dine));
            TestEnv.idleFor(450);
            TestEnv.tap(confirm.findViewById(R.id.tv_pay_order));
            assertEquals("请选择用餐时间", TestEnv.toast());
            chooseDineInTime(confirm);
            // substring(5) drops the year and its dash from tomorrow's ISO date, leaving
            // month-day, which the chosen time must start with.
            assertTrue(text(confirm, R.id.tv_arrival_time_dine).startsWith(
                    java.time.LocalDate.now().plusDays(1).toString().substring(5)));
        } finally {
            TestEnv.server().setHours("S003", "09:00", "23:00", 1, 2, 3, 4, 5, 6, 7);
        }
    }

    @Test
    public void orderTypeAndPayMethodMustBeUsable() {
        // A balance of 10 does not cover the order.
        ConfirmOrderActivity confirm = confirmScreen("S001", 10);
        TestEnv.idleFor(450);
        TestEnv.tap(confirm.findViewById(R.id.tv_pay_order));
        // Paying before an order type is chosen is refused with a toast.
        assertEquals("请选择就餐方式", TestEnv.toast());
        chooseDineInTime(confirm);
        // The card does not cover the order: WeChat is chosen, and choosing the card is refused.
        assertEquals("¥10.00", text(confirm, R.id.tv_pay_mode_member_balance));
        TestEnv.tap(confirm.findViewById(R.id.layout_pay_member));
        TestEnv.idleFor(450);
        TestEnv.tap(confirm.findViewById(R.id.tv_pay_order));
        assertEquals("会员卡余额不足,请更换卡或其他支付方式", TestEnv.toast());
        // The card chooser's link on the card opens its recharge.
        TestEnv.tap(confirm.findViewById(R.id.tv_pay_mode_member_more));
        TestEnv.idleUntil("card chooser", () -> ShadowDialog.getLatestDialog() instanceof ChooseCardDialog);
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_card_list);
        TestEnv.idleFor(0);
        // Earlier started screens are set aside so that the next started intent is the recharge
        // screen.
        TestEnv.forgetStarted();
        TestEnv.tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cvs_tv_warn));
        Intent recharge = shadowOf(confirm).getNextStartedActivity();
        assertEquals(CardRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge intent carries the card as its "card_bean" extra, and that card's number is
        // the one given to the user.
        assertEquals(lastCard, ((ResponseCardListBean.CardlistBean) recharge.getSerializableExtra("card_bean")).getCardNo());
    }

    @Test
    public void aUserWithNoCardIsOfferedNoCardRow() {
        // The card row shows once a card is loaded; without one it would pay with no card.
        ConfirmOrderActivity confirm = confirmScreen("S001", -1);
        // With no card, the card row is never shown and the WeChat row is.
        assertFalse(confirm.findViewById(R.id.layout_pay_member).isShown());
        assertTrue(confirm.findViewById(R.id.layout_pay_wechat).isShown());
    }

    static String lastAlertMessage() {
        Dialog last = null;
        // The last shown androidx AlertDialog is kept, so the message read is from the most recent
        // alert.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            last = d instanceof androidx.appcompat.app.AlertDialog ? d : last;
        }
        return ((TextView) last.findViewById(android.R.id.message)).getText().toString();
    }
}
