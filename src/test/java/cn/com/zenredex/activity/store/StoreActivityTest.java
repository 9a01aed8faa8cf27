/*
 * Tests the store list screen at a simulated location. Before each test the preferences are
 * cleared, a new event bus is made and the position is set to People's Square; after each test the
 * default position returns. The screen holds one StoreListFragment per tab, each loading its own
 * stores. rows(), list() and names() find a tab's fragment by its "position" argument and read its
 * adapter. Tests reach the screen from the home screen or build it directly, with or without
 * location permission, and check the tabs, store order, ad banner, settings prompt and city
 * picker.
 */
package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.adapter.store.StoreListAdapter;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.fragment.store.StoreListFragment;
import cn.com.zenredex.util.CommonUtils;
import cn.com.zenredex.util.MMKVUtils;

/** Stores near me, by tag, with the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    private StoreActivity stores;

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** At People's Square in Shanghai. */
    @Before
    public void atPeoplesSquare() {
        SPUtils.getInstance("pcc").clear();
        TestEnv.newEventBus();
        TestEnv.atPeoplesSquare();
        MMKVUtils.old.encode("showed_permission_prompt", true);
    }

    @After
    public void settle() {
        TestEnv.idleFor(0);
        // The position is the default one (Beijing) again for the tests that follow.
        TestEnv.defaultPlace();
    }

    /** The store list of the tab at position. */
    private RecyclerView rows(int position) {
        for (Fragment f : stores.getSupportFragmentManager().getFragments()) {
            // Matches on the fragment's "position" argument rather than its order in the fragment
            // manager, so every StoreListFragment needs its arguments set.
            if (f instanceof StoreListFragment && f.getArguments().getInt("position") == position) {
                return f.getView().findViewById(R.id.rcvStoreList);
            }
        }
        // No matching fragment means that tab was never created, which fails the test.
        throw new AssertionError("no tab " + position);
    }

    private StoreListAdapter list(int position) {
        return (StoreListAdapter) rows(position).getAdapter();
    }

    private List<String> names(int position) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current data, which is empty until that tab's answer arrives.
        for (ShopListResponse shop : list(position).getData()) {
            names.add(shop.getShopName());
        }
        return names;
    }

    private SlidingTabLayout tabs() {
        return stores.findViewById(R.id.tl_menu);
    }

    @Test
    public void moreStoresListsTagsAndStoresNearestFirst() {
        TestEnv.grantLocation();
        // Starts from the home screen and follows its more-stores link, so the list opens the way
        // a user reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.tap(main.findViewById(R.id.tv_more_shop));
        stores = TestEnv.next(main);
        TestEnv.idleUntil("tabs", () -> tabs().getTabCount() == 4);
        // Four tabs are waited for; only the first two titles are checked.
        assertEquals("全部", tabs().getTitleView(0).getText().toString());
        assertEquals("手冲门店", tabs().getTitleView(1).getText().toString());
        assertEquals("上海市", ((TextView) stores.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals(View.VISIBLE, stores.findViewById(R.id.bv_advertisement).getVisibility());
        // Each tab asks for its own stores: wait for the answers of both tabs checked here.
        TestEnv.idleUntil("stores", () -> list(0).getData().size() == 3 && !list(1).getData().isEmpty());
        // Nearest first from People's Square: the People's Square store leads the first tab, and
        // the second tab holds one store.
        assertEquals(List.of("臻品咖啡 人民广场店", "臻品咖啡 陆家嘴店", "臻品咖啡 徐家汇店"), names(0));
        assertEquals(List.of("臻品咖啡 陆家嘴店"), names(1));
        // The first row opens the store detail with that store's id, S001.
        TestEnv.clickRow(rows(0), 0);
        Intent detail = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S001", detail.getStringExtra("store_id"));
    }

    private void open() {
        stores = Robolectric.buildActivity(StoreActivity.class).setup().get();
    }

    @Test
    public void adBannerOpensItsPage() {
        TestEnv.grantLocation();
        open();
        // The banner image view exists only once the ad has loaded, hence the wait for it to be
        // non-null.
        TestEnv.idleUntil("ad", () -> stores.findViewById(R.id.item_banner_iv) != null);
        TestEnv.tap(stores.findViewById(R.id.item_banner_iv));
        Intent web = shadowOf(stores).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the end of the url is checked, so the host the app uses does not matter.
        assertTrue(web.getStringExtra("url").endsWith("/h5/store-ad.html"));
    }

    @Test
    public void withoutLocationPermissionAsksForItInTheSettings() {
        // No grantLocation here: after idling there are no tabs, and the no-location layout shows
        // instead.
        open();
        TestEnv.idleFor(500);
        assertEquals(0, tabs().getTabCount());
        View noLocation = stores.findViewById(R.id.layout_no_location_store_list);
        assertEquals(View.VISIBLE, noLocation.getVisibility());
        TestEnv.tap(noLocation);
        // Tapping that layout opens the app's details settings page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(stores).getNextStartedActivity().getAction());
    }

    /** Picking another city lists that city's stores (none in Beijing) and remembers the city. */
    @Test
    public void pickedCityReplacesTheListAndGoesIntoTheHistory() {
        TestEnv.grantLocation();
        open();
        // Shanghai's three stores must show before the city changes, so the empty list later comes
        // from the new city.
        TestEnv.idleUntil("stores", () -> tabs().getTabCount() == 4 && list(0).getData().size() == 3);
        TestEnv.tap(stores.findViewById(R.id.tv_city_name));
        TestEnv.idleFor(0);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView cities = picker.getListView();
        int beijing = 0;
        // Walks the picker's items up to the Beijing entry, which requires that entry to be in the
        // list.
        while (!"北京市".equals(cities.getAdapter().getItem(beijing))) {
            beijing++;
        }
        // performItemClick acts as a tap on that row; the city name changes at once while the
        // stores reload.
        shadowOf(cities).performItemClick(beijing);
        assertEquals("北京市", ((TextView) stores.findViewById(R.id.tv_city_name)).getText().toString());
        TestEnv.idleUntil("no stores", () -> list(0).getData().isEmpty());
        // The history holds each picked city followed by a comma.
        assertEquals("北京市,", CommonUtils.getHistory());
    }
}
