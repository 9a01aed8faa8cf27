/*
 * Drives the barista profile screen against the stub server. Each test builds the activity with a
 * barista_id extra and waits for the answer to fill the views. It then taps controls and checks
 * the intents, dialogs and toasts that follow. Before every test the preferences under "pcc" are
 * cleared and a new event bus is made, so each test starts logged out unless it logs in itself.
 * Rating always goes through the dialog the review button opens, which rate() fills and submits.
 */
package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.LoginActivity;

/** A barista's profile, and rating the barista. */
@RunWith(RobolectricTestRunner.class)
public class CoffeeAmbassadorDetailActivityTest {

    /**
     * Set by open(); text() and stars() read views of this instance, so open must run before them.
     */
    private CoffeeAmbassadorDetailActivity barista;

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void loggedOut() {
        SPUtils.getInstance("pcc").clear();
        TestEnv.newEventBus();
    }

    @After
    public void settle() {
        TestEnv.idleFor(0);
    }

    private void open(String baristaId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoffeeAmbassadorDetailActivity.class)
                .putExtra("barista_id", baristaId);
        // setup() takes the activity through creation and resume, so its views exist on return;
        // the profile data still arrives later, hence the waits in the tests.
        barista = Robolectric.buildActivity(CoffeeAmbassadorDetailActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) barista.findViewById(id)).getText().toString();
    }

    private float stars(int id) {
        return ((RatingBar) barista.findViewById(id)).getRating();
    }

    /** Rates the barista in the dialog the "write a review" button opened. */
    private void rate(float taste, float service) {
        // Takes the latest dialog as the rating dialog; the cast fails if some other dialog opened
        // after the review button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rb_taste_rating)).setRating(taste);
        ((RatingBar) dialog.findViewById(R.id.rb_service_rating)).setRating(service);
        TestEnv.tap(dialog.findViewById(R.id.btn_pay_now));
        // The dialog closing is taken as the rating having gone through; the toast is read only
        // after this.
        TestEnv.idleUntil("rated", () -> !dialog.isShowing());
    }

    @Test
    public void profileShowsTheBaristaWhoCanBeCalledAndRated() {
        TestEnv.loginNewUser();
        open("b3");
        // The name is the sign that the profile loaded; the other fields are checked only after it
        // appears.
        TestEnv.idleUntil("profile", () -> "陈曦".equals(text(R.id.tv_name)));
        assertEquals("从业时间：4", text(R.id.tv_total_working_time));
        assertEquals("手冲专家", text(R.id.tv_desc));
        assertEquals("已服务950次", text(R.id.tv_service_times));
        assertEquals("咖啡师评分：5.0", text(R.id.tv_coffee_maker_score));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) barista.findViewById(R.id.rcv_shift))
                .getAdapter().getItemCount());

        TestEnv.tap(barista.findViewById(R.id.tv_reserve));
        // The reserve control starts a dial intent with the barista's number rather than a booking
        // screen.
        Intent call = shadowOf(barista).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13700000003", call.getDataString());

        TestEnv.idleFor(0);
        TestEnv.tap(barista.findViewById(R.id.tv_write_evaluate));
        rate(3, 4);
        assertEquals("评价成功", TestEnv.toast());
        // 3.5 is the mean of the taste 3 and service 4 just given; the score view updates after
        // the toast, hence the wait, and both star bars then show the values given.
        TestEnv.idleUntil("new score", () -> "咖啡师评分：3.5".equals(text(R.id.tv_coffee_maker_score)));
        assertEquals(3f, stars(R.id.rb_texture), 0);
        assertEquals(4f, stars(R.id.rb_experience), 0);
    }

    /** Rating needs a user: the login screen comes first, then the rating dialog opens. */
    @Test
    public void loggedOutRatingAsksToLogInThenOpensTheDialog() {
        open("b1");
        TestEnv.idleUntil("profile", () -> "王晓".equals(text(R.id.tv_name)));
        TestEnv.tap(barista.findViewById(R.id.tv_write_evaluate));
        // Logged out, the review tap starts the login screen for a result with request code 1001,
        // and no rating dialog is open yet.
        ShadowActivity.IntentForResult login = shadowOf(barista).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1001, login.requestCode);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TestEnv.login();
        // Hands the activity RESULT_OK for that request as if login had returned; only after this
        // does the rating dialog show.
        shadowOf(barista).receiveResult(login.intent, Activity.RESULT_OK, null);
        TestEnv.idleUntil("rating dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The login saved the user under the same "pcc" preferences that the setup clears.
        assertTrue(SPUtils.getInstance("pcc").getString("user_info").contains(TestEnv.SEED_MOBILE));
    }

    @Test
    public void unknownBaristaShowsTheServersMessage() {
        open("b404");
        TestEnv.idleUntil("message", () -> "咖啡师不存在".equals(TestEnv.toast()));
        // The server's message comes as a toast, and the name view stays empty.
        assertEquals("", text(R.id.tv_name));
    }
}
