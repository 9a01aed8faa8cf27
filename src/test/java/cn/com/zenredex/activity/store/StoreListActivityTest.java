/*
 * Tests of choosing the store to order from, across the menu screen and the store list, with the
 * stub server, logged in at People's Square. Every activity is built through a controller kept in
 * `open`, and `settle` pauses, stops and destroys these after each test. `names` reads shop names
 * from the list adapter's data, and `tapInRow` lays a row out before tapping a view inside it.
 * Results are read from the menu's shown store name or from the intents the list starts.
 */
package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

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

import java.util.ArrayList;
import java.util.List;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.adapter.store.StoreListSelectAdapter;
import cn.com.zenredex.api.response.ShopListResponse;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.views.dialog.NearbyStoreDialog;

/** Pick or change the store to order from. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    /**
     * Every controller built by shopping and storeList goes here, so settle can end all of them
     * after each test.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** At People's Square in Shanghai, location allowed, logged in. */
    @Before
    public void atPeoplesSquare() {
        SPUtils.getInstance("pcc").clear();
        TestEnv.newEventBus();
        TestEnv.atPeoplesSquare();
        TestEnv.grantLocation();
        TestEnv.login();
    }

    @After
    public void settle() {
        TestEnv.idleFor(0);
        // The position is the default one (Beijing) again for the tests that follow.
        TestEnv.defaultPlace();
        // Runs after the position reset; each activity goes through pause, stop and destroy, the
        // reverse of setup.
        for (ActivityController<?> c : open) {
            c.pause().stop().destroy();
        }
    }

    /** The menu of store S001, opened as the store screens open it. */
    private ShoppingActivity shopping(boolean fromHome) {
        // The extras the store screens pass when they open the menu; only the nearby-store test
        // passes isFromHome true, and it is the one that waits for the nearby-store dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)
                .putExtra("isFromHome", fromHome)
                .putExtra("storeId", "S001").putExtra("storeCname", "臻品咖啡 人民广场店")
                .putExtra("storeAddress", "上海市黄浦区南京东路100号").putExtra("distances", "38");
        ActivityController<ShoppingActivity> c = Robolectric.buildActivity(ShoppingActivity.class, intent).setup();
        open.add(c);
        return c.get();
    }

    private StoreListActivity storeList() {
        ActivityController<StoreListActivity> c = Robolectric.buildActivity(StoreListActivity.class).setup();
        open.add(c);
        return c.get();
    }

    private static List<String> names(StoreListActivity list) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.rcv_store_list);
        // Reads the adapter's data, not its views, so it counts rows that are not laid out yet; an
        // empty adapter gives an empty list.
        for (ShopListResponse shop : ((StoreListSelectAdapter) rows.getAdapter()).getData()) {
            names.add(shop.getShopName());
        }
        return names;
    }

    /** Taps a view of a row of the store list. */
    private static void tapInRow(StoreListActivity list, int position, int viewId) {
        RecyclerView rows = list.findViewById(R.id.rcv_store_list);
        TestEnv.clickRow(rows, position); // lays the list out; a row tap itself does nothing
        // findViewHolderForAdapterPosition finds only rows already laid out, which is why the row
        // click comes first.
        TestEnv.tap(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
        // Runs the work the tap posted before the caller checks the result.
        TestEnv.idleFor(0);
    }

    @Test
    public void changingTheStoreReloadsTheMenuForThePickedStore() {
        ShoppingActivity menu = shopping(false);
        // The small store bar on the menu opens the store list.
        TestEnv.tap(menu.findViewById(R.id.layout_store_small));
        StoreListActivity list = TestEnv.next(menu);
        // Two pickup stores for the current city, in this order: People's Square first, Lujiazui
        // second.
        TestEnv.idleUntil("pickup stores", () -> names(list).size() == 2);
        assertEquals(List.of("臻品咖啡 人民广场店", "臻品咖啡 陆家嘴店"), names(list));
        assertEquals("上海市", ((TextView) list.findViewById(R.id.tv_store_list_city)).getText().toString());

        // Tapping the address in row 1 picks that store: the list finishes and the menu shows the
        // chosen name.
        tapInRow(list, 1, R.id.tv_shop_address);
        assertTrue(list.isFinishing());
        assertEquals("臻品咖啡 陆家嘴店", ((TextView) menu.findViewById(R.id.tv_shopping_name)).getText().toString());
    }

    @Test
    public void storeNameOpensTheDetailAndACityWithoutStoresListsNone() {
        // Opened by itself here, not from the menu.
        StoreListActivity list = storeList();
        TestEnv.idleUntil("pickup stores", () -> names(list).size() == 2);
        // A row's name opens that store's detail rather than picking the store.
        tapInRow(list, 0, R.id.tv_shop_name);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("S001", detail.getStringExtra("store_id"));

        // The city label opens a dialog listing cities.
        TestEnv.tap(list.findViewById(R.id.tv_store_list_city));
        TestEnv.idleFor(0);
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Beijing is found by its text, so the test does not depend on the order of the city list.
        int beijing = 0;
        while (!"北京市".equals(cities.getAdapter().getItem(beijing))) {
            beijing++;
        }
        shadowOf(cities).performItemClick(beijing);
        // Beijing has no stores, so the list empties once its answer arrives.
        TestEnv.idleUntil("no stores", () -> names(list).isEmpty());
        assertEquals(List.of(), names(list));
    }

    /**
     * Between two stores, both within 2 km: the menu opened from home offers them, and the choice
     * switches the store.
     */
    @Test
    public void nearbyStoreDialogSwitchesToTheChosenStore() {
        // Set before the menu is built, giving a position between the two stores.
        System.setProperty("zenredex.lat", "31.2367");
        System.setProperty("zenredex.lng", "121.4903");
        PCCApplication.setAgreed(true); // as in a new process
        ShoppingActivity menu = shopping(true);
        // The dialog appears by itself after the menu opened from home has loaded.
        TestEnv.idleUntil("nearby stores", () -> ShadowDialog.getLatestDialog() instanceof NearbyStoreDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_choose_store_content);
        // Selects row 1, the Lujiazui store; the commit button then applies the choice.
        TestEnv.clickRow(rows, 1);
        TestEnv.tap(dialog.findViewById(R.id.tv_choose_store_commit));
        TestEnv.idleFor(0);
        assertEquals("臻品咖啡 陆家嘴店", ((TextView) menu.findViewById(R.id.tv_shopping_name)).getText().toString());
    }
}
