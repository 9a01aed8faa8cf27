/*
 * Drives the main screen through Robolectric against the stub server. It checks the five-tab
 * shell, the first-open welcome overlay and permission prompt, location capture, the update dialog
 * and its APK download, tab routing by posted MainTabRoute events and intent extras, and PAGE_PATH
 * deep links with and without a login. Each test builds fresh activities with open or a
 * controller, and started reads what an activity launched. State carries across tests through the
 * SPUtils stores "pcc" and "base_info", the MMKV flag showed_permission_prompt and the server's
 * version settings, so the @Before and @After methods reset these around every test.
 */
package cn.com.zenredex.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.activity.pay.PaymentActivity;
import cn.com.zenredex.activity.store.StoreActivity;
import cn.com.zenredex.event.MainTabRoute;
import cn.com.zenredex.event.OrderAmounts;
import cn.com.zenredex.util.MMKVUtils;
import cn.com.zenredex.views.dialog.PermissionExplainDialog;

import stubserver.StubServer;

/** Main shell, update check, PAGE_PATH. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        // Touches the stub server once before any test builds an activity that sends requests to
        // it.
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Before
    public void loggedOut() {
        // Clearing "pcc" drops what earlier tests left there, SP_LAT included; first_open set to
        // true makes each new MainActivity show the welcome overlay unless a test sets it back to
        // false.
        SPUtils.getInstance("pcc").clear();
        SPUtils.getInstance("base_info").put("first_open", true);
    }

    @After
    public void noUpdate() {
        // Runs after every test so the next one sees version "1.0.0", not forced; the tests that
        // raise it to "9.9.9" rely on this reset.
        TestEnv.server().setLatestVersion("1.0.0");
        TestEnv.server().setForcedUpdate(false);
    }

    private static MainActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; most tests pass a null
        // intent, and only the PAGE_PATH tests pass a real one.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String started(android.app.Activity from) {
        // Pops one entry from the activity's queue of started intents and returns its class name,
        // or null when nothing was started; each call consumes an entry, so a second call reads
        // the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void shellShowsTabsWelcomePromptAndLocation() {
        // Removing SP_LAT makes the wait below depend on a fresh location fix rather than on a
        // value an earlier test left behind.
        SPUtils.getInstance("pcc").remove("SP_LAT");
        TestEnv.grantLocation();
        MainActivity main = open(null);
        // Five bottom tabs; the route test below relies on indices 0 (HOME), 1 (CARD_COUPON_BAG),
        // 3 (MSG) and 4 (MINE).
        assertEquals(5, ((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getTabCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_welcome).getVisibility());
        // The first open records that the permission prompt was shown, in MMKV rather than
        // SPUtils; other tests set this flag themselves so that no prompt appears.
        assertTrue(MMKVUtils.old.decodeBool("showed_permission_prompt", false));

        // With location granted, the wait polls SP_LAT until the fix is saved as "39.9042"; the
        // same value then appears as the total price of the sticky OrderAmounts event.
        TestEnv.idleUntil("location", () -> "39.9042".equals(SPUtils.getInstance("pcc").getString("SP_LAT")));
        assertEquals("北京市", SPUtils.getInstance("pcc").getString("SP_CITY"));
        assertEquals("39.9042", EventBus.getDefault().getStickyEvent(OrderAmounts.class).getTotalPrice());

        // The welcome pictures cover the screen until tapped through.
        TestEnv.tap(main.findViewById(R.id.fl_welcome));
        // Two taps on the overlay step past the welcome pictures; the third tap hits the centre
        // button, which for a logged-out user opens LoginActivity with login_back_to_origin set to
        // true.
        TestEnv.tap(main.findViewById(R.id.fl_welcome));
        TestEnv.tap(main.findViewById(R.id.iv_middle));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("login_back_to_origin", false));
    }

    @Test
    public void welcomeOverlayAndPromptOnlyOnFirstOpen() {
        SPUtils.getInstance("pcc").remove("SP_LAT");
        // No grantLocation here, so on first open the screen shows PermissionExplainDialog before
        // any system request.
        MainActivity main = open(null);
        // Location not granted yet: the prompt explains the permissions, then they are asked for
        // (granted here as the system's dialog would) and the position is taken.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PermissionExplainDialog);
        // The permissions are granted before the prompt's button is tapped, so the request that
        // follows finds them already held and the location step runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.READ_PHONE_STATE);
        TestEnv.tap(prompt.findViewById(R.id.dialog_btn_one));
        TestEnv.idleUntil("location", () -> "39.9042".equals(SPUtils.getInstance("pcc").getString("SP_LAT")));
        View welcome = main.findViewById(R.id.fl_welcome);
        // The first tap only moves to the next picture, so the overlay is still visible; it hides
        // on the second tap.
        TestEnv.tap(welcome);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        TestEnv.tap(welcome);
        assertEquals(View.GONE, welcome.getVisibility());

        // With first_open false and the prompt flag set, a second MainActivity shows neither the
        // overlay nor a dialog; ShadowDialog.reset clears the earlier prompt so getLatestDialog
        // can return null.
        SPUtils.getInstance("base_info").put("first_open", false);
        MMKVUtils.old.encode("showed_permission_prompt", true);
        ShadowDialog.reset();
        MainActivity again = open(null);
        assertEquals(View.GONE, again.findViewById(R.id.fl_welcome).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void centreButtonOpensPayCodeWhenLoggedIn() {
        TestEnv.login();
        // Clearing the started activities after the login keeps earlier intents out of the
        // started(main) check below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = open(null);
        // Advances 1.5 s of looper time so the work the screen schedules after resume has run
        // before the centre tap.
        TestEnv.idleFor(1500);
        TestEnv.tap(main.findViewById(R.id.iv_middle));
        assertEquals(PaymentActivity.class.getName(), started(main));
    }

    @Test
    public void tabRoutesSwitchTabsAndOpenPages() {
        // The controller is kept so that newIntent can later deliver an intent to this same live
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        // The tab index is checked straight after each post, so the check depends on the screen
        // handling the event on the posting thread.
        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.MINE));
        assertEquals(4, tabs.getCurrentTab());
        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.MSG, MainTabRoute.Section.EVENT));
        assertEquals(3, tabs.getCurrentTab());
        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.CARD_COUPON_BAG, MainTabRoute.Section.COUPON));
        assertEquals(1, tabs.getCurrentTab());
        // HOME with the NEARBY_STORE section does two things: it switches to tab 0 and it starts
        // StoreActivity.
        EventBus.getDefault().post(new MainTabRoute(MainTabRoute.Tab.HOME, MainTabRoute.Section.NEARBY_STORE));
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(StoreActivity.class.getName(), started(main));

        // PAGE_PATH_FROM_RESULT "CARD" on a new intent moves the screen back to tab 1 after the
        // HOME route left it on 0.
        controller.newIntent(new Intent().putExtra("PAGE_PATH_FROM_RESULT", "CARD"));
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void newVersionOffersUpdateAndDownloadsTheApk() {
        // The prompt flag keeps the permission dialog out of the way of the awaited update dialog,
        // and storage permission is granted for the download.
        MMKVUtils.old.encode("showed_permission_prompt", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestEnv.server().setLatestVersion("9.9.9");
        open(null);
        // The update dialog is recognised by its update_btn, because another dialog could be the
        // latest one first.
        TestEnv.idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_btn) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(R.id.tv_desc_btn)).getText().toString().contains("Faster ordering"));
        TextView button = update.findViewById(R.id.update_btn);
        TestEnv.tap(button);
        Dialog mobileData = ShadowDialog.getLatestDialog();
        // If the tap opened no new dialog, the latest dialog is still the update one; otherwise
        // the new one is the mobile-data question, and it is answered yes.
        if (mobileData != update) {
            // Not on WiFi: the app asks before it uses mobile data.
            TestEnv.tap(((androidx.appcompat.app.AlertDialog) mobileData).getButton(Dialog.BUTTON_POSITIVE));
        }
        // The APK goes to the app's own files, where no other app can swap it before the install.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download/cn.com.zenredex/cn.com.zenredex.apk");
        // The button text turns to 立即安装 when the download ends; the file must then exist under
        // getFilesDir, and nothing may exist under the external download directory.
        TestEnv.idleUntil("download", () -> "立即安装".equals(button.getText().toString()));
        assertTrue(apk.isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/cn.com.zenredex").exists());
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndCurrentVersionShowsNothing() {
        MMKVUtils.old.encode("showed_permission_prompt", true);
        // The log size taken before opening lets answered() count only the requests made after
        // this point.
        int logged = StubServer.getLog().size();
        open(null);
        TestEnv.idleFor(1500);
        // The server has answered this screen before the version changes below.
        TestEnv.idleUntil("version check", () -> TestEnv.answered(logged, "PCCAPP/versionCheck"));
        // At version 1.0.0 the check produces no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // A forced 9.9.9 gives a dialog that cannot be cancelled, and its cancel button reads
        // 退出应用.
        TestEnv.server().setLatestVersion("9.9.9");
        TestEnv.server().setForcedUpdate(true);
        open(null);
        TestEnv.idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("退出应用", ((TextView) update.findViewById(R.id.cancel_btn)).getText().toString());
    }

    @Test
    public void pagePathAsksLoginFirstThenOpensThePage() {
        // Logged out, a PAGE_PATH link finishes MainActivity and starts the next screen with
        // PAGE_PATH copied, so the target survives the login.
        Intent deepLink = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("PAGE_PATH", "Store_list");
        MainActivity main = open(deepLink);
        assertTrue(main.isFinishing());
        Intent loginIntent = shadowOf(main).getNextStartedActivity();
        assertEquals("Store_list", loginIntent.getStringExtra("PAGE_PATH"));

        // The login screen is built from that forwarded intent; the tv_login_by_code view is
        // tapped, the seeded account is filled in and the agreement is ticked before submitting.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        TestEnv.tap(login.findViewById(R.id.tv_login_by_code));
        ((android.widget.EditText) login.findViewById(R.id.et_mobile)).setText(TestEnv.SEED_MOBILE);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(TestEnv.SEED_PASSWORD);
        ((android.widget.CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        TestEnv.tap(login.findViewById(R.id.tv_login));
        // After the login, TestEnv.next builds the MainActivity that the login started, and that
        // activity opens StoreActivity for "Store_list".
        TestEnv.idleUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity after = TestEnv.next(login);
        assertEquals(StoreActivity.class.getName(), started(after));
    }

    @Test
    public void pagePathsWhenLoggedIn() {
        TestEnv.login();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // When logged in, "Coupon_list" selects tab 1 at once.
        MainActivity coupons = open(new Intent().putExtra("PAGE_PATH", "Coupon_list"));
        assertEquals(1, ((CommonTabLayout) coupons.findViewById(R.id.common_tab_layout)).getCurrentTab());

        // "QR_Code" starts PaymentActivity only later, so the next started activity is peeked
        // repeatedly instead of being read once.
        MainActivity qr = open(new Intent().putExtra("PAGE_PATH", "QR_Code"));
        TestEnv.idleUntil("pay code", () -> shadowOf(qr).peekNextStartedActivity() != null
                && PaymentActivity.class.getName().equals(
                        shadowOf(qr).peekNextStartedActivity().getComponent().getClassName()));
    }
}
