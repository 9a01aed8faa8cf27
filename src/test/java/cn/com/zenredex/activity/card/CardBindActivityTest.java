/*
 * Checks that a scanned code reaches the typed-entry screen with the number already filled, and
 * that submitting it binds the card. The test first confirms the manual-entry link. It then hands
 * the code straight to onScanQRCodeSuccess and reuses the input test's submit helper with the
 * number the scan supplied.
 */
package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;

/** Binding a physical card by scanning it (the scan delegate handed the code, as the camera would). */
@RunWith(RobolectricTestRunner.class)
public class CardBindActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Test
    public void scannedCodeFillsTheNumber() {
        TestEnv.loginNewUser();
        CardBindActivity scan = Robolectric.buildActivity(CardBindActivity.class).setup().get();
        // Clears starts left by the login, so the next recorded start is one this screen made.
        TestEnv.forgetStarted();
        // Under the scanner, the way to type the number in instead.
        TestEnv.tap(scan.findViewById(R.id.tv_bind_card));
        // getNextStartedActivity consumes this start, so next() below finds the one the scan
        // triggers.
        assertEquals(CardBindInputActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        scan.onScanQRCodeSuccess("990000000001");
        CardBindInputActivity input = TestEnv.next(scan);
        assertEquals("990000000001",
                ((EditText) input.findViewById(R.id.et_card_number)).getText().toString());
        TestEnv.forgetStarted();
        CardBindInputActivityTest.submit(input, "990000000001", "654321");
        TestEnv.idleUntil("bound", () -> shadowOf(input).peekNextStartedActivity() != null);
        assertEquals("绑定成功", TestEnv.toast());
    }
}
