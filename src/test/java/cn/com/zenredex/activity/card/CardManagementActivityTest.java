/*
 * Robolectric tests that drive the card management screen against the shared stub server. Each
 * card is a bean built from JSON with Gson and passed in the intent under "card_bean", so the
 * screen never loads the card itself. Taps on its buttons are then checked against toasts, started
 * intents and the screen finishing. The first test binds its two cards through the real bind-input
 * screen, so a user must be logged in before bind is called. The idle waits let asynchronous
 * server replies arrive before each assertion.
 */
package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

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
import cn.com.zenredex.activity.mine.ConsumptionActivity;
import cn.com.zenredex.model.response.ResponseCardListBean;

/**
 * Managing a card. A new user binds two member cards (the first becomes the main card); the
 * screen is opened with the card as the card bag passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardManagementActivityTest {

    /**
     * Runs once per class, so the stub server is up before any screen in these tests makes a call.
     */
    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /** Binds a card as a user does on the bind screen, for the logged-in user. */
    public static void bind(String cardNo, String password) {
        // setup takes the activity to its resumed state, so its fields can be found and filled at
        // once.
        CardBindInputActivity input = Robolectric.buildActivity(CardBindInputActivity.class).setup().get();
        // Clears earlier started-activity records, so the wait below can only be satisfied by the
        // screen this bind starts.
        TestEnv.forgetStarted();
        ((android.widget.EditText) input.findViewById(R.id.et_card_number)).setText(cardNo);
        ((android.widget.EditText) input.findViewById(R.id.et_card_password)).setText(password);
        TestEnv.tap(input.findViewById(R.id.tv_confirm));
        // The bind screen starts its next activity only after the server's answer, so a started
        // intent marks the bind as finished; bind therefore blocks until the card is on the
        // server.
        TestEnv.idleUntil("bound " + cardNo, () -> shadowOf(input).peekNextStartedActivity() != null);
    }

    /**
     * Shorthand for a "GL" card with a zero balance; the unbind steps need an empty card, since a
     * positive balance is refused.
     */
    private static CardManagementActivity open(String cardNo, String primary) {
        return open(cardNo, "GL", "0.00", primary);
    }

    private static CardManagementActivity open(String cardNo, String type, String balance, String primary) {
        // Fields are set through their JSON names, so no setter is needed; status is always "Y"
        // for cards opened here.
        ResponseCardListBean.CardlistBean card = new Gson().fromJson("{\"cardNo\":\"" + cardNo
                + "\",\"cardType\":\"" + type + "\",\"balanceAmount\":\"" + balance
                + "\",\"isPrimary\":\"" + primary + "\",\"status\":\"Y\"}",
                ResponseCardListBean.CardlistBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardManagementActivity.class)
                .putExtra("card_bean", card);
        return Robolectric.buildActivity(CardManagementActivity.class, intent).setup().get();
    }

    @Test
    public void mainCardSleepUnbindRecordsAndRecharge() {
        TestEnv.loginNewUser();
        bind("880000000004", "123456");
        bind("880000000005", "123456");

        // isPrimary "Y" makes unbind refuse at once; the toast is read right after the tap, with
        // no wait and no dialog.
        CardManagementActivity main = open("880000000004", "Y");
        TestEnv.tap(main.findViewById(R.id.tv_remove_binding));
        assertEquals("主卡不能解绑，请先更换主卡", TestEnv.toast());
        // The records intent must be the next started one, so older records are cleared first.
        TestEnv.forgetStarted();
        TestEnv.tap(main.findViewById(R.id.tv_record));
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumptionActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("880000000004", records.getStringExtra("card_number"));
        TestEnv.idleFor(450);
        TestEnv.tap(main.findViewById(R.id.tv_recharge));
        assertEquals(CardRechargeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        CardManagementActivity other = open("880000000005", "N");
        Switch sleep = other.findViewById(R.id.sw_sleep_card);
        TestEnv.tap(sleep);
        // Checked and clickable together mean the sleep round-trip is over and the switch accepts
        // the next tap.
        TestEnv.idleUntil("asleep", () -> sleep.isChecked() && sleep.isClickable());
        TestEnv.idleFor(1100);
        TestEnv.tap(sleep);
        TestEnv.idleUntil("awake", () -> !sleep.isChecked() && sleep.isClickable());

        TestEnv.idleFor(1100);
        // Promoting the second card turns 880000000004 into an ordinary card, which the last step
        // depends on.
        TestEnv.tap(other.findViewById(R.id.sw_main_card));
        TestEnv.idleUntil("main card set", () -> "设置成功".equals(TestEnv.toast()));

        // The former main card is an ordinary card now and, empty, can be unbound.
        CardManagementActivity former = open("880000000004", "N");
        // The card is reopened with "N" to match its new state on the server.
        confirmUnbind(former);
        TestEnv.idleUntil("unbound", former::isFinishing);
        assertEquals("解绑成功", TestEnv.toast());
    }

    /**
     * Confirms through the latest dialog, so the dialog opened by this tap must be the newest one.
     */
    private static void confirmUnbind(CardManagementActivity screen) {
        TestEnv.tap(screen.findViewById(R.id.tv_remove_binding));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TestEnv.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void memberCardWithBalanceStaysAndGiftCardIsUnbound() {
        TestEnv.loginNewUser();
        // A card with 50.00 on it: the refusal toast is read right after confirming, without
        // waiting for the server.
        confirmUnbind(open("880000009999", "GL", "50.00", "N"));
        assertEquals("余额大于0元不能操作解绑", TestEnv.toast());

        bind("990000000002", "654321");
        CardManagementActivity gift = open("990000000002", "GO", "20.00", "N");
        // A gift card can be neither the main card nor put to sleep.
        TestEnv.idleFor(0);
        String shown = TestEnv.texts(gift.getWindow().getDecorView());
        // The collected texts are also the failure message, so a failure shows everything the
        // screen displayed.
        assertFalse(shown, shown.contains("设为主卡") || shown.contains("卡片休眠"));
        confirmUnbind(gift);
        TestEnv.idleUntil("gift card unbound", gift::isFinishing);
        assertEquals("解绑成功", TestEnv.toast());
    }
}
