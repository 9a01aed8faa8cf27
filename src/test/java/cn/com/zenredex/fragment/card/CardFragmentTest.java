/*
 * One test that walks through the card bag of the card and coupon tab. It logs in and binds a
 * second member card, then opens the tab through CardAndCouponFragmentTest.openTab. It checks the
 * row count and the count text, and then what each tap starts: management for a card row, recharge
 * from a row's button, and binding from the empty gift card slot. Intents are read one after
 * another from the main screen's started-activity queue.
 */
package cn.com.zenredex.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.card.CardBindInputActivity;
import cn.com.zenredex.activity.card.CardManagementActivity;
import cn.com.zenredex.activity.card.CardManagementActivityTest;
import cn.com.zenredex.activity.card.CardRechargeActivity;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.model.response.ResponseCardListBean;

/** My cards, and where the card bag leads. */
@RunWith(RobolectricTestRunner.class)
public class CardFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Test
    public void cardBagListsCardsAndOpensManagementAndRecharge() {
        TestEnv.login();
        // A second member card: the bag stacks it under the main card.
        CardManagementActivityTest.bind("880000000006", "123456");
        MainActivity main = CardAndCouponFragmentTest.openTab();
        CardFragment bag = TestEnv.fragment(main, CardFragment.class);
        RecyclerView members = bag.getView().findViewById(R.id.rcv_member_main_card);
        // The main card plus the one just bound.
        TestEnv.idleUntil("member cards", () -> members.getAdapter().getItemCount() == 2);
        assertEquals("共2张",
                ((TextView) bag.getView().findViewById(R.id.tv_member_card_num)).getText());
        assertEquals("no buy slot over the cards", android.view.View.GONE,
                ((android.view.View) TestEnv.field(bag, "fl_member_card")).getVisibility());
        // Only intents from the taps that follow are left for getNextStartedActivity.
        TestEnv.forgetStarted();

        TestEnv.clickRow(members, 0);
        // Row 0 is the main card, whose number is shown in groups of four.
        CardManagementActivity manage = TestEnv.next(main);
        assertEquals("8800 0000 0010 0", ((TextView) manage.findViewById(R.id.tv_card_no)).getText());
        assertEquals("¥ 200.00", ((TextView) manage.findViewById(R.id.tv_card_balance)).getText());

        // The second card lies under the first with its top in view: the list is taller than one
        // card. The first tap on it spreads the stack; once that has settled, the second opens it.
        assertTrue(members.getHeight() > members.getChildAt(0).getHeight());
        TestEnv.clickRow(members, 1);
        // Two seconds of looper time, so the spread of the stack has settled before the second
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestEnv.clickRow(members, 1);
        // The second card's data goes to the next screen as a serializable "card_bean" extra.
        assertEquals("880000000006", ((ResponseCardListBean.CardlistBean) shadowOf(main)
                .getNextStartedActivity().getSerializableExtra("card_bean")).getCardNo());

        // The recharge button sits inside row 0, which the earlier clicks have laid out.
        TestEnv.tap(members.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_recharge_card));
        Intent recharge = shadowOf(main).getNextStartedActivity();
        assertEquals(CardRechargeActivity.class.getName(), recharge.getComponent().getClassName());

        // No gift card yet: its empty slot leads to binding one.
        TestEnv.tap(bag.getView().findViewById(R.id.fl_gift_card));
        assertEquals(CardBindInputActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
