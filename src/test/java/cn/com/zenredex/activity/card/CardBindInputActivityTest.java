/*
 * Drives the card-entry screen through its field checks and a successful bind against the stub
 * server. submit fills both fields, taps confirm and returns the latest toast at once, so it
 * reports only answers already shown on the main thread. The server's answers are awaited
 * separately with idleUntil.
 */
package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;

/** Binding a physical card by typing its number and password. */
@RunWith(RobolectricTestRunner.class)
public class CardBindInputActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /**
     * Package-private so the scan test can reuse it; the returned toast may be null, or an older
     * one, when the screen's answer comes later.
     */
    static String submit(CardBindInputActivity screen, String number, String password) {
        ((EditText) screen.findViewById(R.id.et_card_number)).setText(number);
        ((EditText) screen.findViewById(R.id.et_card_password)).setText(password);
        TestEnv.tap(screen.findViewById(R.id.tv_confirm));
        return TestEnv.toast();
    }

    @Test
    public void typedNumberAndPasswordBindTheCard() {
        TestEnv.loginNewUser();
        CardBindInputActivity screen = Robolectric.buildActivity(CardBindInputActivity.class).setup().get();
        TestEnv.forgetStarted();
        submit(screen, "880000000001", "123456");
        TestEnv.idleUntil("bound", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("绑定成功", TestEnv.toast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badInputGetsTheScreensAnswers() {
        TestEnv.loginNewUser();
        CardBindInputActivity screen = Robolectric.buildActivity(CardBindInputActivity.class).setup().get();
        // Each case breaks one field's rule, so the screen's own toast for that rule is the one
        // returned.
        assertEquals("请输入卡号", submit(screen, "", "123456"));
        assertEquals("卡号格式不正确", submit(screen, "88-00", "123456"));
        assertEquals("请填写卡密码", submit(screen, "880000000002", ""));
        submit(screen, "880000000002", "000000");
        // The wrong password only fails on the server, so this answer is awaited instead of read
        // from submit's return.
        TestEnv.idleUntil("refused", () -> "卡号或密码错误".equals(TestEnv.toast()));
    }
}
