/*
 * Robolectric tests of the news list, EventFragment, which shows as soon as tab 3 of MainActivity
 * is selected. The first test loads the list from the server, opens a row in WebViewActivity, and
 * checks that a refresh shows the read count raised by one. The second turns Robolectric's active
 * network off and on to bring up the retry banner. It then checks that the list kept in the
 * "network_cache" store appears on a later offline start.
 */
package cn.com.zenredex.fragment.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.adapter.msg.EventAdapter;

/** The latest news tab lists the events, opens one in the web view and counts the read. */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Test
    public void newsListOpensAnItemAndTheServerCountsTheRead() {
        SPUtils.getInstance("pcc").clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.clickTab(main.findViewById(R.id.common_tab_layout), 3);
        // No sub-tab is clicked here, unlike the messages list, which needs the host fragment's
        // second sub-tab.
        View page = TestEnv.fragment(main, EventFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        EventAdapter adapter = (EventAdapter) list.getAdapter();
        TestEnv.idleUntil("news", () -> adapter.getData().size() == 2);
        assertEquals(View.GONE, page.findViewById(R.id.fl_loading).getVisibility());
        // The read count comes as a string; parsing it gives the baseline that the refresh is
        // compared against.
        int reads = Integer.parseInt(adapter.getData().get(0).getReadNum());

        TestEnv.clickRow(list, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url").endsWith("/h5/tasting.html"));

        TestEnv.pullToRefresh(page.findViewById(R.id.refreshLayout));
        // If the first item read 5 before the tap, it must read "6" after the refresh; the
        // comparison is on strings.
        TestEnv.idleUntil("read count",
                () -> adapter.getData().get(0).getReadNum().equals(String.valueOf(reads + 1)));
    }
    @Test
    public void offlineShowsTheLastNewsOrElseTheRetryBanner() {
        SPUtils.getInstance("pcc").clear();
        // With no list kept from an earlier test, the offline start has nothing to show but the
        // banner.
        SPUtils.getInstance("network_cache").clear();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the online state can be put back; a null active network is what makes the app
        // see itself offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.clickTab(first.findViewById(R.id.common_tab_layout), 3);
        View page = TestEnv.fragment(first, EventFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_network_disconnect).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        TestEnv.tap(page.findViewById(R.id.ll_network_disconnect));
        EventAdapter adapter = (EventAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
        // This retry is what stores the two items that the offline start below shows.
        TestEnv.idleUntil("news", () -> adapter.getData().size() == 2);

        // Offline again, a new start shows the list it kept, at once and without the banner.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.clickTab(later.findViewById(R.id.common_tab_layout), 3);
        View again = TestEnv.fragment(later, EventFragment.class).getView();
        assertEquals(2, ((EventAdapter) ((RecyclerView) again.findViewById(R.id.recycler_view)).getAdapter())
                .getData().size());
        assertEquals(View.GONE, again.findViewById(R.id.ll_network_disconnect).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
    }
}
