/*
 * Checks the member pay code screen, PaymentActivity, against the server's request log rather than
 * the screen's own state. codes() and codeCards() scan StubServer's log for pay-code answers,
 * taking either the code value or the card it was for. shownCode() decodes the drawn QR bitmap,
 * and refreshTick() runs the screen's refresh task once by hand. Tests count log entries before
 * opening the screen, so only new answers are compared. Each test destroys the screen at the end
 * to stop its timer.
 */
package cn.com.zenredex.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.util.CommonUtils;

import stubserver.StubServer;

/** The member pay code drawn from the server's code and fetched again by its timer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * Captures the digits of qrcodedata from a logged pay-code answer; lines without them are
     * skipped.
     */
    private static final Pattern CODE = Pattern.compile("payQrcode -> .*\"qrcodedata\":\"(\\d+)\"");

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /** The pay codes the server has handed out so far, oldest first. */
    private static List<String> codes() {
        List<String> out = new ArrayList<>();
        // The log is shared by all tests, so callers take a count first and look only past it.
        for (String line : StubServer.getLog()) {
            Matcher m = CODE.matcher(line);
            if (m.find()) {
                out.add(m.group(1));
            }
        }
        return out;
    }

    private static String shownCode(PaymentActivity screen) {
        ImageView qr = screen.findViewById(R.id.iv_qrcode);
        // Until a code is drawn the view holds no bitmap, and null is returned instead of a
        // decode.
        if (!(qr.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Reads the drawn QR code back into text with the zxing decoder, so it can be compared
        // with the logged codes.
        return QRCodeDecoder.syncDecodeQRCode(bitmap);
    }

    @Test
    public void payCodeShowsTheServersCodeAndIsFetchedAgain() {
        TestEnv.login();
        // Answers from earlier tests stay in the log; this count separates them from the new ones.
        int before = codes().size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("card_number", "8800000000100").putExtra("card_balance", "200.00")
                .putExtra("card_type", "GL").putExtra("is_primary", "Y").putExtra("card_pic", "")
                .putExtra("is_from_card_manage", true);
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent);
        PaymentActivity screen = controller.setup().get();
        // Opening fetches the code and the timer's first tick fetches a new one at once; the
        // screen draws what the server sent.
        TestEnv.idleUntil("two codes", () -> codes().size() >= before + 2);
        List<String> fetched = codes().subList(before, codes().size());
        // The first two fetches after opening must receive different codes from the server.
        assertNotEquals(fetched.get(0), fetched.get(1));
        // The timer may have fetched more codes by now: any code fetched since opening counts.
        TestEnv.idleUntil("a fetched code drawn", () -> {
            List<String> all = codes();
            return all.subList(before, all.size()).contains(shownCode(screen));
        });
        assertEquals("10000 01001 1", ((TextView) screen.findViewById(R.id.tv_member_id)).getText().toString());
        // 0100 is the last four digits of the card number 8800000000100 passed in.
        assertEquals("0100", ((TextView) screen.findViewById(R.id.tv_card_tail)).getText().toString());
        // Closing the screen stops its timer.
        controller.pause().stop().destroy();
    }

    /** The cards the server was asked pay codes for so far ("卡不存在" for an unknown one). */
    private static List<String> codeCards() {
        List<String> out = new ArrayList<>();
        // An answer carries either the card number in cardno, captured in group 2, or the refusal
        // 卡不存在, which then only group 1 holds.
        Pattern answer = Pattern.compile("payQrcode -> .*(\"cardno\":\"(\\d+)|卡不存在)");
        for (String line : StubServer.getLog()) {
            Matcher m = answer.matcher(line);
            if (m.find()) {
                out.add(m.group(2) != null ? m.group(2) : m.group(1));
            }
        }
        return out;
    }

    /** Whether the last code the server was asked for is for a card ending in tail. */
    private static boolean lastCodeEndsWith(String tail) {
        List<String> cards = codeCards();
        // An empty tail is rejected because every string ends with it, which would end a wait
        // before the card's tail is drawn.
        return !tail.isEmpty() && !cards.isEmpty() && cards.get(cards.size() - 1).endsWith(tail);
    }

    /**
     * Runs one tick of the screen's 30-second timer now; returns the last four digits of the card
     * it fetched a code for, or the server's refusal.
     */
    private static String refreshTick(PaymentActivity screen) {
        // Answers past this count belong to the tick run below.
        int before = codeCards().size();
        ((Runnable) TestEnv.field(screen, "refreshTask")).run();
        TestEnv.idleUntil("a code", () -> codeCards().size() > before);
        // The first new answer is taken; for card 8800000000100 this returns 0100, and a 卡不存在
        // refusal, four characters long, comes back whole.
        String card = codeCards().get(before);
        return card.substring(card.length() - 4);
    }

    /** The pay code screen opened as a coupon's "立即使用" opens it: no card passed. */
    private static ActivityController<PaymentActivity> openedWithNoCard() {
        // Every card extra is an empty string, and is_from_card_manage is left out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("card_number", "").putExtra("card_balance", "").putExtra("card_type", "")
                .putExtra("is_primary", "").putExtra("card_pic", "");
        return Robolectric.buildActivity(PaymentActivity.class, intent);
    }

    @Test
    public void refreshFetchesTheCodeOfTheCardShown() throws Exception {
        String mobile = TestEnv.loginNewUser();
        // Two cards are given, so the carousel has another card to swipe to.
        TestEnv.server().giveCard(mobile, 10);
        TestEnv.server().giveCard(mobile, 20);
        // Opened as a coupon's "立即使用" opens it: no card passed, so the first listed card shows.
        // Opening asks a code at once and at the timer's first tick (the member number's, no card
        // yet), then the first card's, which the carousel may ask again as it settles on it.
        ActivityController<PaymentActivity> controller = openedWithNoCard();
        PaymentActivity screen = controller.setup().get();
        TextView tail = screen.findViewById(R.id.tv_card_tail);
        // The wait ends once the last answer is for the card whose tail is shown.
        TestEnv.idleUntil("the first card's code", () -> lastCodeEndsWith(tail.getText().toString()));
        String shown = tail.getText().toString();
        // A manual tick asks for the code of the card shown.
        assertEquals(shown, refreshTick(screen));
        // The user swipes to the other card; the next tick fetches the code of that card.
        int before = codeCards().size();
        swipe(screen.findViewById(R.id.rv_card_list));
        TestEnv.idleUntil("the other card's code", () -> codeCards().size() > before
                && !lastCodeEndsWith(shown));
        assertNotEquals(shown, tail.getText().toString());
        assertEquals(tail.getText().toString(), refreshTick(screen));
        controller.pause().stop().destroy();
    }

    @Test
    public void aMemberWithNoCardGetsTheCodeOfTheMemberNumber() {
        TestEnv.loginNewUser();
        int start = codeCards().size();
        ActivityController<PaymentActivity> controller = openedWithNoCard();
        PaymentActivity screen = controller.setup().get();
        TestEnv.idleUntil("the member's code drawn", () -> shownCode(screen) != null);
        // This new user has no card, so the server must have been asked for the code of the member
        // number from CommonUtils.getBuUserNo.
        assertTrue(codeCards().subList(start, codeCards().size()).contains(CommonUtils.getBuUserNo()));
        assertFalse("no card area", screen.findViewById(R.id.rv_card_list).isShown());
        // The timer's refresh asks the member number's code again.
        String no = CommonUtils.getBuUserNo();
        // The tick's answer ends in the member number's last four digits.
        assertEquals(no.substring(no.length() - 4), refreshTick(screen));
        controller.pause().stop().destroy();
    }

    /** Drags the list by most of its width and holds still before letting go: no fling. */
    private static void swipe(android.view.View list) {
        // A finger on the screen puts it in touch mode, where the card rows take no focus.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        TestEnv.idleFor(200);
        // All events share the down time t, and their event times step forward from it.
        long t = android.os.SystemClock.uptimeMillis();
        float y = list.getHeight() / 2f;
        // The finger starts at 90% of the width, halfway down the list.
        float x = list.getWidth() * 0.9f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 10 ms apart, each 8% of the width further left; the tenth lands at 90% − 80%
        // = 10% of the width.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.08f, y, 0));
        }
        // The finger stays at the same spot at 300 ms, after a 200 ms hold, so the tracked speed
        // falls to about zero.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300,
                android.view.MotionEvent.ACTION_MOVE, x - list.getWidth() * 0.8f, y, 0));
        // The finger is released 10 ms later with no speed, so the list settles by position and
        // not by a fling.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 310,
                android.view.MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
        // Gives the list time to settle on the next card and ask for its code.
        TestEnv.idleFor(500);
    }
}
