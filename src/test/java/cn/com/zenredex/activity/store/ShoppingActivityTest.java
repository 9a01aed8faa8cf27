/*
 * Exercises the store menu against the stub server. open() starts the menu with the extras the
 * store screens pass and waits for grouped goods. openDetail() searches and opens an item sheet,
 * and the tests then choose specs, add to the cart, change lines and submit. Every controller that
 * open() builds goes into the static OPEN list, which closeScreens() empties after each test while
 * resetting the cart singleton. The helpers are static so the set meal tests reuse them, and tests
 * that change server state restore it in a finally block.
 */
package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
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
import cn.com.zenredex.activity.order.ConfirmOrderActivity;
import cn.com.zenredex.util.AddCartHelper;
import cn.com.zenredex.views.dialog.StaffRuleDialog;

import stubserver.StubServer;

/** Menu from the server, goods detail with specs, search, cart lines and their limits. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /**
     * Shared by every test class that calls open(), including the set meal tests through their
     * teardown; it holds only screens that are not yet destroyed.
     */
    static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Closes the screens a test opened, so they no longer take the app's events. */
    @After
    public void closeScreens() {
        // Lets pending work finish before any screen is torn down.
        TestEnv.idleFor(0);
        for (ActivityController<?> c : OPEN) {
            // Runs the rest of the lifecycle in order, so a screen from an earlier test no longer
            // reacts to a later test's events.
            c.pause().stop().destroy();
        }
        // Emptied so that after the next test only that test's controllers are destroyed.
        OPEN.clear();
        // The app keeps the last cart it loaded in this singleton until a non-empty cart comes;
        // each test starts as a fresh app process would.
        AddCartHelper.getInstance().setCartList(null);
    }

    /** Opens the menu of a store as the store screens do and waits for the goods. */
    public static ShoppingActivity open(String storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)
                .putExtra("storeId", storeId).putExtra("storeCname", "臻品咖啡")
                .putExtra("storeAddress", "人民大道1号").putExtra("distances", "");
        ActivityController<ShoppingActivity> c = Robolectric.buildActivity(ShoppingActivity.class, intent).setup();
        OPEN.add(c);
        ShoppingActivity a = c.get();
        // Returns only once the goods list is non-empty; for a store without goods this wait would
        // never pass.
        TestEnv.idleUntil("goods list", () -> !a.groupedGoodsItems.isEmpty());
        return a;
    }

    /** Searches the menu and opens the detail of the first hit. */
    public static void openDetail(ShoppingActivity a, String search, String name) {
        // Opens the search field, types the term and idles for 450 before clicking the first
        // result row; the second idle of 450, after the name shows, lets the sheet settle before
        // specs or buttons are tapped.
        TestEnv.tap(a.findViewById(R.id.iv_menu_search));
        ((EditText) a.findViewById(R.id.et_search)).setText(search);
        TestEnv.idleFor(450);
        TestEnv.clickRow(a.findViewById(R.id.rv_content), 0);
        TestEnv.idleUntil("detail of " + name, () -> name.contentEquals(
                ((TextView) a.findViewById(R.id.tv_goods_detail_name)).getText()));
        TestEnv.idleFor(450);
    }

    /** Taps the view with the id in the row at the adapter position, scrolled to it. */
    public static void clickInRow(RecyclerView rv, int position, int id) {
        TestEnv.idleFor(0);
        // Scrolling first and idling after makes the row at this position laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the tap fails.
        rv.scrollToPosition(position);
        TestEnv.idleFor(0);
        TestEnv.tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    public static String cartNum(ShoppingActivity a) {
        return ((TextView) a.findViewById(R.id.tv_shopping_cart_num)).getText().toString();
    }

    /** Presses OK on the latest alert dialog still showing, once one shows. */
    public static void confirm() {
        // A one-slot array because the lambda cannot assign a local; after the loop it holds the
        // last showing AlertDialog among all shown dialogs.
        Dialog[] last = new Dialog[1];
        TestEnv.idleUntil("a dialog to confirm", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                last[0] = d instanceof AlertDialog && d.isShowing() ? d : last[0];
            }
            return last[0] != null;
        });
        TestEnv.tap(((AlertDialog) last[0]).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void searchChooseSizeAddChangeSubmitAndClearCart() {
        TestEnv.loginNewUser();
        ShoppingActivity a = open("S002");
        openDetail(a, "美式", "美式咖啡");
        RecyclerView options = a.findViewById(R.id.rv_goods_detail_spec_content);
        // Row 0 of the outer spec list holds a nested list with the same id; row 1 of that nested
        // list is the option that prices the cup at ¥ 25.00.
        TestEnv.clickRow(options, 0);
        TestEnv.clickRow(options.getChildAt(0).findViewById(R.id.rv_goods_detail_spec_content), 1);
        assertEquals("¥ 25.00", ((TextView) a.findViewById(R.id.tv_goods_detail_price)).getText().toString());
        // One add raises the quantity from 1 to 2, so the cart then shows badge 2 and a sum of 2 ×
        // 25.00 = ¥ 50.00.
        TestEnv.tap(a.findViewById(R.id.iv_goods_detail_add));
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        TestEnv.idleUntil("cart badge 2", () -> "2".equals(cartNum(a)));
        assertEquals("¥ 50.00", ((TextView) a.findViewById(R.id.tv_shopping_cart_sum)).getText().toString());
        // Log size taken before the cart opens, and passed to answered() with the cartList path so
        // the wait refers to requests made from here on.
        int logged = StubServer.getLog().size();

        TestEnv.tap(a.findViewById(R.id.view_shopping_cart_bg));
        RecyclerView cart = a.findViewById(R.id.rv_shopping_cart_content);
        // Opening the cart reloads it: that answer comes before the line is changed.
        TestEnv.idleUntil("cart reloaded", () -> TestEnv.answered(logged, "pccord/cartList"));
        // Plus takes the badge from 2 to 3 and minus brings it back to 2; each change is waited
        // for rather than asserted at once.
        clickInRow(cart, 0, R.id.ib_quantity_add);
        TestEnv.idleUntil("cart badge 3", () -> "3".equals(cartNum(a)));
        clickInRow(cart, 0, R.id.ib_quantity_sub);
        TestEnv.idleUntil("cart badge 2 again", () -> "2".equals(cartNum(a)));

        // Drains the intents started earlier so the next one read is the one the confirm button
        // starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop the screens started before (login)
        }
        TestEnv.tap(a.findViewById(R.id.iv_shopping_cart_confirm));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen gets the store id the menu was opened with.
        assertEquals("S002", next.getStringExtra("store_id"));

        TestEnv.idleFor(0);
        // Reopens the cart sheet, asks to clear it, then accepts the confirmation dialog.
        TestEnv.tap(a.findViewById(R.id.view_shopping_cart_bg));
        TestEnv.tap(a.findViewById(R.id.tv_shopping_cart_clear));
        confirm();
        TestEnv.idleUntil("cart cleared", () -> "购物车已清空".equals(TestEnv.toast()));
        assertEquals(View.GONE, a.findViewById(R.id.group_shopping_cart_bottom).getVisibility());
        // The group hides the bar with its old count and total.
        TestEnv.idleFor(100);
        assertFalse(a.findViewById(R.id.tv_shopping_cart_sum).isShown());
    }

    @Test
    public void requiredOptionsAndTheLimitOfFifteen() {
        TestEnv.loginNewUser();
        ShoppingActivity a = open("S002");
        openDetail(a, "拿铁", "拿铁");
        // The latte has a required milk option, so adding it without one only shows the prompt
        // toast.
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        assertEquals("请选择奶", TestEnv.toast());
        TestEnv.tap(a.findViewById(R.id.iv_goods_detail_close));

        openDetail(a, "可颂", "黄油可颂");
        // The sheet starts at 1, so reducing is refused; of the 15 adds, the first 14 reach 15 and
        // the last is refused with the limit toast, so the cart gets 15.
        TestEnv.tap(a.findViewById(R.id.iv_goods_detail_reduce));
        assertEquals("不能再少了", TestEnv.toast());
        for (int i = 0; i < 15; i++) {
            TestEnv.tap(a.findViewById(R.id.iv_goods_detail_add));
        }
        assertEquals("商品数量不能超过15个", TestEnv.toast());
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        TestEnv.idleUntil("cart badge 15", () -> "15".equals(cartNum(a)));

        TestEnv.tap(a.findViewById(R.id.view_shopping_cart_bg));
        TestEnv.idleFor(200);
        // At 15, the plus on the cart line is refused with the cart's limit toast.
        clickInRow(a.findViewById(R.id.rv_shopping_cart_content), 0, R.id.ib_quantity_add);
        assertEquals("购物车商品数量不能超过15", TestEnv.toast());
        // Editing the line at the limit keeps it, and the sheet shows its quantity.
        clickInRow(a.findViewById(R.id.rv_shopping_cart_content), 0, R.id.ib_goods_specs);
        TestEnv.idleUntil("edit sheet", () -> "确认修改".contentEquals(
                ((TextView) a.findViewById(R.id.tv_goods_detail_add_cart)).getText()));
        TestEnv.idleFor(450);
        // The edit sheet opens at the line's 15 rather than at 1.
        assertEquals("15", ((TextView) a.findViewById(R.id.tv_goods_detail_num)).getText().toString());
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        TestEnv.idleUntil("line edited", () -> "修改成功".equals(TestEnv.toast()));
        TestEnv.idleUntil("cart badge 15 again", () -> "15".equals(cartNum(a)));
        openDetail(a, "美式", "美式咖啡");
        // The toast count is taken before the tap and given to toastAfter, because the same text
        // was already shown earlier in this test.
        int toasts = TestEnv.toastCount();
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        assertEquals("购物车商品数量不能超过15", TestEnv.toastAfter(toasts));
    }

    @Test
    public void invalidLinesBlockTheOrderUntilRemoved() {
        TestEnv.loginNewUser();
        ShoppingActivity a = open("S002");
        // One croissant makes the badge 1 before the server is changed.
        openDetail(a, "可颂", "黄油可颂");
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        TestEnv.idleUntil("cart badge 1", () -> "1".equals(cartNum(a)));
        // Server item 105 goes off sale; the finally block puts it back even when an assertion
        // fails, so other tests see it on sale.
        TestEnv.server().setOnSale(105, false);
        try {
            TestEnv.tap(a.findViewById(R.id.view_shopping_cart_bg));
            RecyclerView invalid = a.findViewById(R.id.rv_shopping_cart_error);
            // Opening the cart now lists that line in the invalid list, as one row.
            TestEnv.idleUntil("invalid line", () -> invalid.getAdapter().getItemCount() == 1);
            while (shadowOf(a).getNextStartedActivity() != null) {
                // drop the screens started before (login)
            }
            TestEnv.tap(a.findViewById(R.id.iv_shopping_cart_confirm));
            // While an invalid line is there, the confirm button only shows a toast and starts no
            // screen.
            assertEquals("您的购物车内有失效商品，请移除后再操作", TestEnv.toast());
            assertTrue(shadowOf(a).getNextStartedActivity() == null);
            // Tapping the invalid list's title asks to remove those lines; confirming removes them
            // and hides the list.
            TestEnv.tap(a.findViewById(R.id.layout_error_title));
            confirm();
            TestEnv.idleUntil("invalid removed", () -> "删除成功".equals(TestEnv.toast()));
            assertEquals(View.GONE, a.findViewById(R.id.rv_shopping_cart_error).getVisibility());
        } finally {
            TestEnv.server().setOnSale(105, true);
        }
    }

    /** Reads the title and text of the rule sheet showing and closes it by its close control. */
    static void readAndCloseSheet(String title, String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a StaffRuleDialog that is still showing.
        assertTrue(sheet instanceof StaffRuleDialog && sheet.isShowing());
        assertEquals(title, ((TextView) sheet.findViewById(R.id.tv_tilte)).getText().toString());
        assertEquals(text, ((TextView) sheet.findViewById(R.id.tv_staff_content)).getText().toString());
        TestEnv.tap(sheet.findViewById(R.id.img_close));
        // The close control hides the sheet at once, with no idling needed.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void staffBannerAndFullReduceRuleOpenTheirSheets() {
        // Logs in a registered account on a fixed number instead of using loginNewUser; the staff
        // banner checked below is expected for this account.
        TestEnv.server().register("13900000000", TestEnv.SEED_PASSWORD);
        TestEnv.login("13900000000", TestEnv.SEED_PASSWORD);
        ShoppingActivity a = open("S002");
        TextView banner = a.findViewById(R.id.user_staff_content_tv);
        TestEnv.idleUntil("staff banner", () -> "员工专享8折".contentEquals(banner.getText()));
        // Tapping the member layout opens the staff rule sheet.
        TestEnv.tap(a.findViewById(R.id.vip_user_layout));
        readAndCloseSheet("员工折扣协议", "仅限本人使用。");

        openDetail(a, "可颂", "黄油可颂");
        // Three adds bring the quantity to 4, after which the cart shows the full-reduce title.
        for (int i = 0; i < 3; i++) {
            TestEnv.tap(a.findViewById(R.id.iv_goods_detail_add));
        }
        TestEnv.tap(a.findViewById(R.id.tv_goods_detail_add_cart));
        TextView reduce = a.findViewById(R.id.full_reduce_title_tv);
        TestEnv.idleUntil("full reduce", () -> "满60减5".contentEquals(reduce.getText()));
        TestEnv.tap(a.findViewById(R.id.tv_cancel));
        // The question icon beside that title opens the full-reduce rule sheet.
        TestEnv.tap(a.findViewById(R.id.full_reduce_question_img));
        readAndCloseSheet("满减规则", "单笔订单商品满60元立减5元");
    }
}
