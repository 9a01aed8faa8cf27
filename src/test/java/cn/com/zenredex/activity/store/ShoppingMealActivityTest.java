/*
 * Tests the set meal screen reached from the menu search. openSet() drains earlier intents,
 * searches, clicks the first hit and takes the started ShoppingMealActivity, then waits for its
 * four group rows. openItem() taps an item in a group's nested list to show the item sheet in
 * flGoodsDetailContent, and pick() may choose a cup size there before confirming. The menu comes
 * from ShoppingActivityTest.open, so teardown reuses that class's closeScreens. The tests check
 * the price, adding to the cart, editing the line from the cart, and that every group needs a
 * choice.
 */
package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import stubserver.StubServer;

/** Choose the items of a set meal and add it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingMealActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        // closeScreens touches only static state, the OPEN list and the cart singleton, so a fresh
        // instance is enough for this teardown.
        new ShoppingActivityTest().closeScreens();
    }

    /** Opens the breakfast set from the menu search, as a user does. */
    static ShoppingMealActivity openSet(ShoppingActivity menu) {
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // drop the screens started before (login)
        }
        TestEnv.tap(menu.findViewById(R.id.iv_menu_search));
        ((TextView) menu.findViewById(R.id.et_search)).setText("早餐");
        TestEnv.idleFor(450);
        TestEnv.clickRow(menu.findViewById(R.id.rv_content), 0);
        // The intents were drained above, so the screen taken here comes from the search click.
        ShoppingMealActivity meal = TestEnv.next(menu);
        TestEnv.idleUntil("set groups", () -> ((RecyclerView) meal.findViewById(R.id.rv_combo_goods))
                .getAdapter().getItemCount() == 4);
        return meal;
    }

    /** Taps item index of the group at list row, which opens the item sheet. */
    static void openItem(ShoppingMealActivity meal, int row, int index) {
        RecyclerView groups = meal.findViewById(R.id.rv_combo_goods);
        groups.scrollToPosition(row);
        TestEnv.idleFor(0);
        // Each group row holds its items in its own recycler_summary list, and index picks a row
        // within that list.
        TestEnv.clickRow(groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler_summary), index);
        TestEnv.idleFor(450);
    }

    /**
     * Taps item index of the group at list row, chooses cup size (-1 keeps the default), then
     * confirms it in the item sheet.
     */
    static void pick(ShoppingMealActivity meal, int row, int index, int size) {
        openItem(meal, row, index);
        if (size >= 0) {
            // The size options sit in the item sheet: its first spec row holds a nested list with
            // the same id, and size is a row of that nested list.
            RecyclerView options = meal.flGoodsDetailContent.findViewById(R.id.rv_goods_detail_spec_content);
            TestEnv.clickRow(options.getChildAt(0).findViewById(R.id.rv_goods_detail_spec_content), size);
        }
        TestEnv.tap(meal.flGoodsDetailContent.findViewById(R.id.tv_goods_detail_add_cart));
        TestEnv.idleFor(0);
    }

    @Test
    public void chooseTheItemsOfASetAddItAndConfirmItFromTheCart() {
        TestEnv.loginNewUser();
        ShoppingActivity menu = ShoppingActivityTest.open("S002");
        ShoppingMealActivity meal = openSet(menu);
        // Rows 1 and 3 each get their first item, the first in size row 1 and the second at its
        // default size; together they price the set at ¥ 39.0, shown with one decimal here and two
        // in the menu's cart sum.
        pick(meal, 1, 0, 1);
        pick(meal, 3, 0, -1);
        assertEquals("¥ 39.0", ((TextView) meal.findViewById(R.id.tv_combo_detail_price)).getText().toString());
        TestEnv.tap(meal.findViewById(R.id.tv_combo_detail_add_cart));
        // On success the set screen finishes, and the toast is read after that.
        TestEnv.idleUntil("added", meal::isFinishing);
        assertEquals("添加购物车成功", TestEnv.toast());
        TestEnv.idleUntil("cart badge", () -> "1".equals(ShoppingActivityTest.cartNum(menu)));
        assertEquals("¥ 39.00", ((TextView) menu.findViewById(R.id.tv_shopping_cart_sum)).getText().toString());

        // The cart line holds the cup size chosen; confirming an edit of it unchanged keeps it.
        TestEnv.tap(menu.findViewById(R.id.view_shopping_cart_bg));
        RecyclerView cart = menu.findViewById(R.id.rv_shopping_cart_content);
        // Waits until the texts of the cart rows include the chosen size.
        TestEnv.idleUntil("the set in the cart", () -> TestEnv.texts(cart).contains("大杯"));
        TestEnv.tap(cart.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_goods_specs));
        ShoppingMealActivity edit = TestEnv.next(menu);
        TestEnv.idleUntil("the set's items", () -> ((RecyclerView) edit.findViewById(R.id.rv_selected_img))
                .getAdapter().getItemCount() == 2);
        // Log size taken before the unchanged edit; the wait below looks for a cartAdd answer
        // after it.
        int logged = StubServer.getLog().size();
        TestEnv.tap(edit.findViewById(R.id.tv_combo_detail_add_cart));
        TestEnv.idleUntil("edited", edit::isFinishing);
        assertEquals("修改成功", TestEnv.toast());
        // The bar hides while the cart is briefly empty; the reload after the add shows it again.
        TestEnv.idleUntil("the set back in the cart", () -> TestEnv.answered(logged, "pccord/cartAdd")
                && menu.findViewById(R.id.tv_shopping_cart_num).isShown());
        // The edit keeps a single set line, so the badge is 1.
        assertEquals("1", ShoppingActivityTest.cartNum(menu));
        TestEnv.tap(menu.findViewById(R.id.view_shopping_cart_bg));
        // The reloaded line still shows the size chosen at first.
        TestEnv.idleUntil("its cup size", () -> TestEnv.texts(cart).contains("大杯"));
    }

    @Test
    public void everyGroupMustBeChosen() {
        TestEnv.loginNewUser();
        ShoppingMealActivity meal = openSet(ShoppingActivityTest.open("S002"));
        // Only group row 1 is chosen, so row 3 is missing and the add is refused with its prompt
        // while the screen stays open.
        pick(meal, 1, 0, -1);
        TestEnv.tap(meal.findViewById(R.id.tv_combo_detail_add_cart));
        assertEquals("请选择点心", TestEnv.toast());
        assertTrue(!meal.isFinishing());
        // The item sheet closes without adding; the set screen closes without a set.
        openItem(meal, 3, 0);
        // Closing the item sheet adds nothing; the wait is for its container to be hidden.
        TestEnv.tap(meal.flGoodsDetailContent.findViewById(R.id.iv_goods_detail_close));
        TestEnv.idleUntil("the sheet closed", () -> !meal.flGoodsDetailContent.isShown());
        TestEnv.tap(meal.findViewById(R.id.iv_combo_detail_close));
        // The close control finishes the set screen even with an incomplete choice.
        assertTrue(meal.isFinishing());
    }
}
