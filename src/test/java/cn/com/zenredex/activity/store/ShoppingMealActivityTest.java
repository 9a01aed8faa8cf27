package cn.com.zenredex.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;

/** J19: choose the items of a set meal and add it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingMealActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @After
    public void closeScreens() {
        new ShoppingActivityTest().closeScreens();
    }

    /** Opens the breakfast set from the menu search, as a user does. */
    static ShoppingMealActivity openSet(ShoppingActivity menu) {
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // drop the screens started before (login)
        }
        menu.findViewById(R.id.iv_menu_search).performClick();
        ((TextView) menu.findViewById(R.id.et_search)).setText("早餐");
        TestEnv.idleFor(450);
        TestEnv.clickRow(menu.findViewById(R.id.rv_content), 0);
        ShoppingMealActivity meal = TestEnv.next(menu);
        TestEnv.idleUntil("set groups", () -> ((RecyclerView) meal.findViewById(R.id.rv_combo_goods))
                .getAdapter().getItemCount() == 4);
        return meal;
    }

    /** Taps item index of the group at list row, then confirms it in the item sheet. */
    static void pick(ShoppingMealActivity meal, int row, int index) {
        RecyclerView groups = meal.findViewById(R.id.rv_combo_goods);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 20000);
        TestEnv.clickRow(groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recycler_summary), index);
        TestEnv.idleFor(450);
        meal.flGoodsDetailContent.findViewById(R.id.tv_goods_detail_add_cart).performClick();
        TestEnv.idleFor(0);
    }

    @Test
    public void chooseTheItemsOfASetAndAddIt() {
        TestEnv.loginNewUser();
        ShoppingActivity menu = ShoppingActivityTest.open("S002");
        ShoppingMealActivity meal = openSet(menu);
        pick(meal, 1, 0);
        pick(meal, 3, 0);
        assertEquals("¥ 39.0", ((TextView) meal.findViewById(R.id.tv_combo_detail_price)).getText().toString());
        meal.findViewById(R.id.tv_combo_detail_add_cart).performClick();
        TestEnv.idleUntil("added", meal::isFinishing);
        assertEquals("添加购物车成功", TestEnv.toast());
        TestEnv.idleUntil("cart badge", () -> "1".equals(ShoppingActivityTest.cartNum(menu)));
        assertEquals("¥ 39.00", ((TextView) menu.findViewById(R.id.tv_shopping_cart_sum)).getText().toString());
    }

    @Test
    public void everyGroupMustBeChosen() {
        TestEnv.loginNewUser();
        ShoppingMealActivity meal = openSet(ShoppingActivityTest.open("S002"));
        pick(meal, 1, 0);
        meal.findViewById(R.id.tv_combo_detail_add_cart).performClick();
        assertEquals("请选择点心", TestEnv.toast());
        assertTrue(!meal.isFinishing());
    }
}
