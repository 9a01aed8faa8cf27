/*
 * Tests the splash screen's first-launch consent, its image and skip taps, and a later launch.
 * Consent is stored under "agree_splash_protocol" in MMKVUtils.old. Tests that act as a returning
 * user write that key before the activity is built, since setup decides whether to show the
 * dialog. Each flow ends in MainActivity, read from the started intent.
 */
package cn.com.zenredex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.RobolectricTestRunner;
import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.util.MMKVUtils;

/** First launch asks for consent, stores it, counts down and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Test
    public void firstLaunchAsksConsentThenCountsDownToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("privacy dialog", consent);
        // The bottom-right button accepts; the consent key must exist right after the tap, with no
        // wait.
        TestEnv.tap(consent.findViewById(R.id.btn_bottom_right));
        assertTrue(MMKVUtils.old.contains("agree_splash_protocol"));
        // Finishing marks the end of the countdown; only then is the started MainActivity checked.
        TestEnv.idleUntil("countdown end", splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipOpensMainAtOnceAfterTheSplashContent() {
        MMKVUtils.old.encode("agree_splash_protocol", true);
        // Removing the cached splash_content forces a new fetch, and its non-empty value marks the
        // load.
        SPUtils.getInstance("pcc").remove("splash_content");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestEnv.idleUntil("splash content", () -> !SPUtils.getInstance("pcc").getString("splash_content").isEmpty());
        // Tapping the picture opens the sentence's page.
        TestEnv.forgetStarted();
        TestEnv.tap(splash.findViewById(R.id.iv_splash_bg));
        // The page intent is read from the application's started activities. Its url must start
        // with the server base, with "/api/" replaced by "/h5/".
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(TestEnv.server().getBaseUrl().replace("/api/", "/h5/")));
        // Skip finishes at once; only queued work is run, with no countdown wait.
        TestEnv.tap(splash.findViewById(R.id.ll_skip));
        TestEnv.idleFor(0);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchSkipsConsent() {
        MMKVUtils.old.encode("agree_splash_protocol", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With consent stored, setup shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
