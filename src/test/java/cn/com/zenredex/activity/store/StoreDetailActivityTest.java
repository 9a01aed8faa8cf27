/*
 * Robolectric tests of the store detail screen against the stub server. Each test starts from
 * cleared preferences, a new event bus, a position at People's Square and granted location. It
 * then opens the activity with a store id and waits until the server's answers fill the views.
 * After that it taps views and checks the intents the screen starts or the pages it shows. The
 * `detail` field holds the activity under test, so `text` works only after `open` or a direct
 * build has set it. `settle` puts the default position back after every test.
 */
package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.common.LoginActivity;

import stubserver.StubServer;

/** Store detail, call, map and navigation, start ordering. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    /**
     * Set by open, or built directly in unknownStoreShowsTheErrorPage; text reads from it, so it
     * is null until one of those runs.
     */
    private StoreDetailActivity detail;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, so every test of the class talks to the same
        // server.
        TestEnv.server();
    }

    /** At People's Square in Shanghai, location allowed, logged out. */
    @Before
    public void atPeoplesSquare() {
        // Cleared before anything else, so a login left by an earlier test does not carry over; a
        // test that needs a login calls TestEnv.login after this.
        SPUtils.getInstance("pcc").clear();
        // Replaced before any activity is built, so the screens of this test register on the new
        // bus.
        TestEnv.newEventBus();
        TestEnv.atPeoplesSquare();
        TestEnv.grantLocation();
    }

    @After
    public void settle() {
        // Runs work the test has already posted while this test's position still holds.
        TestEnv.idleFor(0);
        // The position is the default one (Beijing) again for the tests that follow.
        TestEnv.defaultPlace();
    }

    /** Opens the detail of a store and lays its list (header and baristas) out. */
    private void open(String storeId) {
        // The screen takes its store from the "store_id" extra, the same key the store list puts
        // on the intent it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("store_id", storeId);
        // setup() drives create, start, resume and visible, so the views exist before the wait
        // below.
        detail = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rcv_coffee_ambassador);
        // The shop name is filled only when the store answer arrives, so a non-empty name marks
        // the header as loaded; baristas may still be on their way, so tests that count rows wait
        // again.
        TestEnv.idleUntil("store", () -> {
            TextView name = detail.findViewById(R.id.tv_shop_name);
            return name != null && name.getText().length() > 0;
        });
    }

    /**
     * Casts without a check: id must name a TextView in detail.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheStoreCallsItShowsTheMapAndStartsOrdering() {
        // Logged in before the screen opens, so start ordering goes straight to the menu rather
        // than to login as in loggedOutStartOrderingAsksToLogInFirst.
        TestEnv.login();
        open("S001");
        assertEquals("臻品咖啡 人民广场店", text(R.id.tv_shop_name));
        assertEquals("上海市黄浦区南京东路100号", text(R.id.tv_address));
        assertEquals("07:00-22:00", text(R.id.tv_opening_hours));
        assertEquals("1/1", text(R.id.tv_page_indicator));
        assertEquals(View.GONE, detail.findViewById(R.id.pageErrorView).getVisibility());
        // The distance comes after the name, so it has its own wait; 38m is the distance from the
        // People's Square position set in atPeoplesSquare to S001.
        TestEnv.idleUntil("distance", () -> "38m".equals(text(R.id.tv_distance)));
        RecyclerView list = detail.findViewById(R.id.rcv_coffee_ambassador);
        TestEnv.idleUntil("baristas", () -> list.getAdapter().getItemCount() == 3);
        ShadowActivity shadow = shadowOf(detail);
        // Only intents started by the taps that follow are left for the getNextStartedActivity
        // calls below.
        TestEnv.forgetStarted();

        TestEnv.tap(detail.findViewById(R.id.iv_phone));
        // The phone icon only dials, with ACTION_DIAL, and puts the store's number in a tel: URI.
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:021-60000001", call.getDataString());

        TestEnv.tap(detail.findViewById(R.id.tv_distance));
        // The distance opens the map screen, which carries the store name in its title bar.
        StoreMapDetailActivity map = TestEnv.next(detail);
        assertEquals("臻品咖啡 人民广场店", ((TextView) map.findViewById(R.id.tv_bar_title)).getText().toString());
        // No navigation app is installed: the choice asks to install one.
        map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_baidu_navigation));
        assertEquals(map.getString(R.string.please_install_baidu_map_first), TestEnv.toast());
        TestEnv.tap(map.findViewById(R.id.iv_left));
        // The back arrow finishes the map only; detail stays up for the ordering tap.
        assertTrue(map.isFinishing());

        TestEnv.tap(detail.findViewById(R.id.tv_start_ordering));
        Intent ordering = shadow.getNextStartedActivity();
        // The menu gets the id under "storeId", not the "store_id" key this screen reads.
        assertEquals(ShoppingActivity.class.getName(), ordering.getComponent().getClassName());
        assertEquals("S001", ordering.getStringExtra("storeId"));
    }

    @Test
    public void loggedOutStartOrderingAsksToLogInFirst() {
        // No login here: atPeoplesSquare leaves the user logged out.
        open("S002");
        TestEnv.tap(detail.findViewById(R.id.tv_start_ordering));
        // Started for a result under request code 1001, with go_back set, so the login screen can
        // return here.
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(login.intent.getBooleanExtra("go_back", false));
        assertEquals(1001, login.requestCode);
    }

    /** S003 is a delivery-only store: no ordering here. The back arrow closes the page. */
    @Test
    public void storeWithoutPickupOffersNoOrderingAndBackCloses() {
        // The start ordering button is gone for S003, and no other content is checked before the
        // back tap.
        open("S003");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_start_ordering).getVisibility());
        TestEnv.tap(detail.findViewById(R.id.iv_left));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownStoreShowsTheErrorPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("store_id", "S999");
        // Counted before the build, so answered(logged, ...) only sees requests made from here on,
        // that is by this screen.
        int logged = StubServer.getLog().size();
        // Built directly rather than through open, because open waits for a shop name that never
        // comes for S999.
        detail = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        // The page shows its error view from the start; both answers (unknown store) leave it:
        // wait for both.
        TestEnv.idleUntil("error page", () -> TestEnv.answered(logged, "pccord/shopGet")
                && TestEnv.answered(logged, "PCCAPP/baristaList")
                && detail.findViewById(R.id.pageErrorView).getVisibility() == View.VISIBLE);
        // Checked once the waiting ends, so neither answer has hidden the error view.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pageErrorView).getVisibility());
    }

    @Test
    public void baristaRowOpensTheProfile() {
        open("S001");
        RecyclerView list = detail.findViewById(R.id.rcv_coffee_ambassador);
        // S001 has three baristas; the wait ensures row 2 exists before the click.
        TestEnv.idleUntil("baristas", () -> list.getAdapter().getItemCount() == 3);
        TestEnv.forgetStarted();
        // Row 2, the third barista, carries the id b2 into the profile screen.
        TestEnv.clickRow(list, 2);
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(CoffeeAmbassadorDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("b2", profile.getStringExtra("barista_id"));
    }
}
