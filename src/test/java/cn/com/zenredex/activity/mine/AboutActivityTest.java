/*
 * Opens the about screen after TestEnv.startApp() and checks that it shows the installed version
 * name. It also checks that each legal button opens WebViewActivity on its own /h5 page.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.WebViewActivity;

/** The about page: the version, and the legal pages opened in the web view screen. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** Taps the button and returns the page's address in the web view screen it opens. */
    private static String open(AboutActivity about, int button) {
        // Forgets earlier started screens so next() returns the page this tap opens.
        TestEnv.forgetStarted();
        TestEnv.tap(about.findViewById(button));
        TestEnv.idleFor(50);
        WebViewActivity page = TestEnv.next(about);
        // The address is read from the web view's last loaded URL.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalPages() throws Exception {
        TestEnv.startApp();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(((TextView) about.findViewById(R.id.tv_version_name)).getText().toString().contains(version));
        // Each button has its own page path; only the end of the address is compared, so the
        // server base may vary.
        assertTrue(open(about, R.id.btn_privacy).endsWith("/h5/contract.html"));
        assertTrue(open(about, R.id.btn_service).endsWith("/h5/clause.html"));
        assertTrue(open(about, R.id.btn_story).endsWith("/h5/story.html"));
    }
}
