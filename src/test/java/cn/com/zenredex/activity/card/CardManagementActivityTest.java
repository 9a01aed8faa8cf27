package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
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
 * J33: managing a card. A new user binds two member cards (the first becomes the main card); the
 * screen is opened with the card as the card bag passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CardManagementActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    private static void bind(String cardNo, String password) {
        CardBindInputActivity input = Robolectric.buildActivity(CardBindInputActivity.class).setup().get();
        TestEnv.forgetStarted();
        ((android.widget.EditText) input.findViewById(R.id.et_card_number)).setText(cardNo);
        ((android.widget.EditText) input.findViewById(R.id.et_card_password)).setText(password);
        input.findViewById(R.id.tv_confirm).performClick();
        TestEnv.idleUntil("bound " + cardNo, () -> shadowOf(input).peekNextStartedActivity() != null);
    }

    private static CardManagementActivity open(String cardNo, String primary) {
        return open(cardNo, "GL", "0.00", primary);
    }

    private static CardManagementActivity open(String cardNo, String type, String balance, String primary) {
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

        CardManagementActivity main = open("880000000004", "Y");
        main.findViewById(R.id.tv_remove_binding).performClick();
        assertEquals("主卡不能解绑，请先更换主卡", TestEnv.toast());
        TestEnv.forgetStarted();
        main.findViewById(R.id.tv_record).performClick();
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumptionActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("880000000004", records.getStringExtra("card_number"));
        TestEnv.idleFor(450);
        main.findViewById(R.id.tv_recharge).performClick();
        assertEquals(CardRechargeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        CardManagementActivity other = open("880000000005", "N");
        Switch sleep = other.findViewById(R.id.sw_sleep_card);
        sleep.performClick();
        TestEnv.idleUntil("asleep", () -> sleep.isChecked() && sleep.isClickable());
        TestEnv.idleFor(1100);
        sleep.performClick();
        TestEnv.idleUntil("awake", () -> !sleep.isChecked() && sleep.isClickable());

        TestEnv.idleFor(1100);
        other.findViewById(R.id.sw_main_card).performClick();
        TestEnv.idleUntil("main card set", () -> "设置成功".equals(TestEnv.toast()));

        // The former main card is an ordinary card now and, empty, can be unbound.
        CardManagementActivity former = open("880000000004", "N");
        confirmUnbind(former);
        TestEnv.idleUntil("unbound", former::isFinishing);
        assertEquals("解绑成功", TestEnv.toast());
    }

    private static void confirmUnbind(CardManagementActivity screen) {
        screen.findViewById(R.id.tv_remove_binding).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void memberCardWithBalanceStaysAndGiftCardIsUnbound() {
        TestEnv.loginNewUser();
        confirmUnbind(open("880000009999", "GL", "50.00", "N"));
        assertEquals("余额大于0元不能操作解绑", TestEnv.toast());

        bind("990000000002", "654321");
        CardManagementActivity gift = open("990000000002", "GO", "20.00", "N");
        confirmUnbind(gift);
        TestEnv.idleUntil("gift card unbound", gift::isFinishing);
        assertEquals("解绑成功", TestEnv.toast());
    }
}
