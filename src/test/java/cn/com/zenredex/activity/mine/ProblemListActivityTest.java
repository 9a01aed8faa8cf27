/*
 * Robolectric tests of the FAQ list screen against the stub server. The first test waits for the
 * three questions and opens the second one's answer in the web view screen, where the page's title
 * is handed to the screen title. The second test builds the list with no active network and checks
 * that the banner shows with an empty list, and that tapping it after connectivity returns loads
 * the questions and hides the banner.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.adapter.mine.ProblemAdapter;

/** The FAQ list and an answer in the web view screen. */
@RunWith(RobolectricTestRunner.class)
public class ProblemListActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    private static ProblemAdapter adapter(ProblemListActivity faq) {
        // The recycler view's adapter is cast to ProblemAdapter so that the test can read its data
        // list.
        return (ProblemAdapter) ((RecyclerView) faq.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void questionOpensItsAnswerPage() {
        ProblemListActivity faq = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        // The stub server returns three questions, so a size of 3 means the list has finished
        // loading.
        TestEnv.idleUntil("questions", () -> adapter(faq).getData().size() == 3);
        // The loading overlay is hidden once the questions have arrived.
        assertEquals(View.GONE, faq.findViewById(R.id.flLoading).getVisibility());
        assertEquals("订单如何取消？", adapter(faq).getData().get(1).getTitle());

        // Row 1 is the question whose title was asserted above, and its answer page is faq-cancel.
        TestEnv.clickRow(faq.findViewById(R.id.recycler_view), 1);
        WebViewActivity answer = TestEnv.next(faq);
        WebView web = answer.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/h5/faq-cancel.html"));
        // The page's title becomes the screen's title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "订单如何取消");
        assertEquals("订单如何取消", ((TextView) answer.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void offlineShowsTheBannerThatLoadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that the banner tap can be made online.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ProblemListActivity faq = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
        View banner = faq.findViewById(R.id.ll_network_disconnect);
        // The 300 ms wait gives the screen time to find it is offline and show the banner.
        TestEnv.idleFor(300);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, adapter(faq).getData().size());

        shadowOf(cm).setActiveNetworkInfo(online);
        TestEnv.tap(banner);
        // The banner tap retries the load, which now finds a network and fills the list.
        TestEnv.idleUntil("questions", () -> adapter(faq).getData().size() == 3);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
