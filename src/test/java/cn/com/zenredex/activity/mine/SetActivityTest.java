/*
 * Robolectric tests of the settings screen against the stub server. They cover logout, which
 * clears the stored mobile and the token, posts a sticky CheckedFlag event and sends exitLogin.
 * They also check the rows hidden from a logged-out user, cache clearing with its size label, the
 * rows that open the password and about screens, and the notification switch, which follows the
 * system setting.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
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
import cn.com.zenredex.event.CheckedFlag;
import cn.com.zenredex.util.MMKVUtils;
import stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;

/** Log out; settings: clearing the cache, the password and about rows. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Test
    public void logoutClearsTheUserAfterConfirming() {
        TestEnv.login();
        // The current length of the server log is recorded so that logAfter looks only at requests
        // made after logout.
        int logged = StubServer.getLog().size();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TestEnv.tap(set.findViewById(R.id.tv_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestEnv.tap(((AlertDialog) confirm).getButton(Dialog.BUTTON_POSITIVE));
        // Idling for zero time runs the work the confirm tap posted to the main thread.
        TestEnv.idleFor(0);

        assertTrue(set.isFinishing());
        assertEquals("", SPUtils.getInstance("pcc").getString("mobile"));
        // The default "x" would come back for a missing key, so an empty result shows that the
        // token was overwritten with an empty string.
        assertEquals("", MMKVUtils.userStore.decodeString("User_Access_Token", "x"));
        // CheckedFlag is posted as a sticky event, so subscribers that register later still
        // receive it.
        assertTrue(EventBus.getDefault().getStickyEvent(CheckedFlag.class) != null);
        // The exitLogin request is polled for in the log instead of being checked at once.
        TestEnv.idleUntil("exitLogin", () -> TestEnv.logAfter(logged).stream()
                .anyMatch(l -> l.startsWith("POST pccmbr/exitLogin -> {\"code\":\"S0A00000\"")));
    }

    @Test
    public void loggedOutSeesNoPasswordRowNorLogout() {
        // Clearing the "pcc" preferences leaves no logged-in user.
        SPUtils.getInstance("pcc").clear();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(View.GONE, set.findViewById(R.id.rl_change_login_pwd).getVisibility());
        assertEquals(View.GONE, set.findViewById(R.id.tv_logout).getVisibility());
    }
    @Test
    public void clearingTheCacheEmptiesTheImageCache() throws Exception {
        // As in a new process: no image loader left from an earlier test (with its cache dir).
        com.bumptech.glide.Glide.tearDown();
        File images = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        File cached = new File(images, "cached.0");
        // Writing 3 x 1024 = 3072 bytes to the image cache is what makes the size label read
        // "3KB".
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TextView size = set.findViewById(R.id.tv_cache);
        assertEquals("3KB", size.getText().toString());
        // Waits past the fast-click guard so that the clear-cache tap counts.
        TestEnv.idleFor(450);
        TestEnv.tap(set.findViewById(R.id.rl_clear_cache));
        TestEnv.idleFor(50);
        TestEnv.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(Dialog.BUTTON_POSITIVE));
        TestEnv.idleFor(50);
        // An empty cache is shown as "0K", a different unit text from the "3KB" shown before
        // clearing.
        assertEquals("0K", size.getText().toString());
        assertEquals("清理完成", TestEnv.toast());
        // The cached file is polled for rather than checked at once.
        TestEnv.idleUntil("image cache emptied", () -> !cached.exists());
    }

    @Test
    public void passwordAndAboutRowsOpenTheirScreens() {
        TestEnv.login();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TestEnv.forgetStarted();
        TestEnv.idleFor(450);
        TestEnv.tap(set.findViewById(R.id.rl_change_login_pwd));
        // A second wait past the guard keeps the about-row tap from being dropped.
        TestEnv.idleFor(450);
        assertEquals(ChangeLoginPwdActivity.class, TestEnv.next(set).getClass());
        TestEnv.tap(set.findViewById(R.id.rl_about_query));
        TestEnv.idleFor(50);
        assertEquals(AboutActivity.class, TestEnv.next(set).getClass());
    }
    @Test
    public void notificationSwitchMirrorsTheSystemSetting() {
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // With notifications off, the switch is neither checked nor clickable, so it only shows
        // the system setting.
        org.robolectric.Shadows.shadowOf(nm).setNotificationsEnabled(false);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        android.widget.Switch mirror = set.findViewById(R.id.switch_notification);
        assertTrue(!mirror.isChecked() && !mirror.isClickable());
        org.robolectric.Shadows.shadowOf(nm).setNotificationsEnabled(true);
        // A fresh screen is built after the setting changes, and the check is made on that screen.
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertTrue(((android.widget.Switch) set.findViewById(R.id.switch_notification)).isChecked());
    }
}
