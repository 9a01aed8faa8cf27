/*
 * Walks a logged-in user from the card tab to the buy screen and on to payment. openFromCover
 * opens the main screen, picks the second bottom tab and the first inner tab, and waits for two
 * covers. It taps the first cover, then waits until the default denomination's sum shows. A new
 * user goes straight to the cashier. The seed user is routed through the profile screen first,
 * whose checks must pass before the cashier opens.
 */
package cn.com.zenredex.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.activity.pay.CashierActivity;
import cn.com.zenredex.fragment.card.CardBuyFragment;
import cn.com.zenredex.views.dialog.SexDialog;

/** Buying a member card, straight to the cashier or through the profile screen first. */
@RunWith(RobolectricTestRunner.class)
public class CardBuyActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /** From the buy tab's first cover to the buy screen with its denominations loaded. */
    public static CardBuyActivity openFromCover() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.clickTab(main.findViewById(R.id.common_tab_layout), 1);
        TestEnv.clickTab(main.findViewById(R.id.tv_menu_card_bag), 0);
        CardBuyFragment covers = TestEnv.fragment(main, CardBuyFragment.class);
        RecyclerView list = covers.getView().findViewById(R.id.rv_member_card_list);
        // The covers come from the server, so the wait is on the adapter reaching two items.
        TestEnv.idleUntil("covers", () -> list.getAdapter().getItemCount() == 2);
        TestEnv.forgetStarted();
        TestEnv.clickRow(list, 0);
        // The row tap starts the buy screen from the main activity, whose start queue was cleared
        // just before.
        CardBuyActivity buy = TestEnv.next(main);
        // A sum of ¥200.00 is the default selection's, so seeing it means the denominations have
        // arrived.
        TestEnv.idleUntil("denominations", () -> "¥200.00".equals(
                ((TextView) buy.findViewById(R.id.tv_sum)).getText().toString()));
        return buy;
    }

    @Test
    public void firstCardGoesStraightToTheCashier() {
        TestEnv.loginNewUser();
        CardBuyActivity buy = openFromCover();
        // The first denomination is offered on its own tab.
        TestEnv.tap(buy.findViewById(R.id.tv_coupons_card));
        assertEquals("¥100.00", ((TextView) buy.findViewById(R.id.tv_sum)).getText().toString());
        TestEnv.idleFor(100);
        TestEnv.tap(buy.findViewById(R.id.tv_confirm));
        TestEnv.idleUntil("cashier", () -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(buy).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives the chosen price as a two-decimal string, without the currency sign
        // shown on screen.
        assertEquals("100.00", cashier.getStringExtra("price"));
        assertTrue(cashier.getStringExtra("order_number").startsWith("C"));
    }

    @Test
    public void cardHolderCompletesProfileFirst() {
        TestEnv.login();
        CardBuyActivity buy = openFromCover();
        TestEnv.forgetStarted();
        TestEnv.tap(buy.findViewById(R.id.tv_confirm));
        CardOptimizeActivity profile = TestEnv.next(buy);
        // The form opens with the gender already held for this user.
        assertEquals("男性", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());
        // Gender and birthday are picked in their dialogs.
        TestEnv.tap(profile.findViewById(R.id.ll_gender));
        TestEnv.idleUntil("gender dialog",
                () -> ShadowDialog.getLatestDialog() instanceof SexDialog);
        ListView genders = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bottom);
        // The list fills after the dialog appears, so the wait is for its three rows before the
        // first is clicked.
        TestEnv.idleUntil("gender choices", () -> genders.getChildCount() == 3);
        // Clicking row 0 through the list's item-click path changes the profile's gender label,
        // checked next.
        genders.performItemClick(genders.getChildAt(0), 0, 0);
        assertEquals("女性", ((TextView) profile.findViewById(R.id.tv_gender)).getText().toString());
        TestEnv.tap(profile.findViewById(R.id.ll_birthday));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // The birthday picker is only checked for, then closed without choosing a date.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) profile.findViewById(R.id.et_email)).setText("not-an-email");
        TestEnv.tap(profile.findViewById(R.id.tv_complete));
        // A malformed email gets a toast and no cashier start; the toast is read at once, with no
        // wait.
        assertEquals("邮箱格式不正确", TestEnv.toast());

        ((EditText) profile.findViewById(R.id.et_email)).setText("demo@example.com");
        TestEnv.tap(profile.findViewById(R.id.tv_complete));
        TestEnv.idleUntil("cashier", () -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent cashier = shadowOf(profile).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier gets the default denomination here, since this flow never switched tabs.
        assertEquals("200.00", cashier.getStringExtra("price"));
    }
}
