/*
 * One end-to-end purchase of a rights card. The list loads from the stub server, and its first row
 * opens the buy screen. Confirming there opens the cashier with buy_type 1 and price "29.9". The
 * order is then marked paid directly on the server, so the cashier is never run. The coupon bag on
 * the main screen, reached through CardAndCouponFragmentTest.openTab, must then list the resulting
 * rights coupons.
 */
package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.fragment.card.CardAndCouponFragmentTest;
import cn.com.zenredex.fragment.card.CouponBagFragment;
import cn.com.zenredex.activity.home.MainActivity;

/** Rights cards from the list screen's own intent to the cashier; paid, they show as coupons. */
@RunWith(RobolectricTestRunner.class)
public class RightsCardListActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Test
    public void rightsCardIsBoughtThroughTheCashier() {
        TestEnv.loginNewUser();
        RightsCardListActivity list = Robolectric.buildActivity(RightsCardListActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.rcv_credit_buy);
        TestEnv.idleUntil("rights cards", () -> cards.getAdapter().getItemCount() >= 1);
        // With the retry view hidden, the rows came from the server rather than from an error
        // state.
        assertFalse("online, no retry", list.findViewById(R.id.tv_click_retry).isShown());
        TestEnv.forgetStarted();
        TestEnv.clickRow(cards, 0);
        // next returns the buy screen started by the row tap; its texts must name the card bought.
        RightsCardBuyActivity buy = TestEnv.next(list);
        assertTrue(TestEnv.texts(buy.getWindow().getDecorView()).contains("月享卡"));

        TestEnv.forgetStarted();
        TestEnv.tap(buy.findViewById(R.id.tv_confirm));
        TestEnv.idleUntil("cashier", () -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(buy).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(1, cashier.getIntExtra("buy_type", 0));
        assertEquals("29.9", cashier.getStringExtra("price"));

        // The assertion needs markPaid to accept the order number carried by the cashier intent.
        assertTrue(TestEnv.server().markPaid(cashier.getStringExtra("order_number")));
        MainActivity main = CardAndCouponFragmentTest.openTab();
        // Index 2 of the card bag tabs shows the coupon bag fragment that is looked up next.
        TestEnv.clickTab(main.findViewById(R.id.tv_menu_card_bag), 2);
        CouponBagFragment coupons = TestEnv.fragment(main, CouponBagFragment.class);
        RecyclerView rights = coupons.getView().findViewById(R.id.rv_rights_card);
        // After payment the rights list must hold exactly four entries.
        TestEnv.idleUntil("rights coupons", () -> rights.getAdapter().getItemCount() == 4);
        // Valid 90 days from today, both ends counted, across a new year too.
        TestEnv.idleFor(0);
        // The count includes both the first and the last day: today plus 90 more days gives 91.
        assertEquals("×91", ((TextView) rights.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_coupon_amount)).getText().toString());
    }
}
