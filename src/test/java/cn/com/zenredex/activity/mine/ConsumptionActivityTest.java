/*
 * Seeds cards and trades on the stub server, then opens ConsumptionActivity for all of a member's
 * records or for one card's records. It reads the list inside ExpenseRecordFragment and opens a
 * record's detail through a row click. open() waits until the adapter holds exactly the expected
 * number of records, and detail() returns the next started screen.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.adapter.pay.ConsumptionAdapter;
import cn.com.zenredex.fragment.order.ExpenseRecordFragment;

/** Consumption records (member's or one card's) and a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class ConsumptionActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /** Opens the records screen and waits for the given number of records. */
    private static ConsumptionActivity open(Intent intent, int count) {
        // The count must match exactly, so an extra or missing record makes the wait fail instead
        // of passing early.
        ConsumptionActivity records = Robolectric.buildActivity(ConsumptionActivity.class, intent).setup().get();
        RecyclerView list = list(records);
        TestEnv.idleUntil("records", () -> list.getAdapter() != null
                && ((ConsumptionAdapter) list.getAdapter()).getData().size() == count);
        return records;
    }

    private static RecyclerView list(ConsumptionActivity records) {
        // The list lives in the fragment's view, not in the activity's own layout.
        return TestEnv.fragment(records, ExpenseRecordFragment.class).getView().findViewById(R.id.recycler_view);
    }

    private static Intent member() {
        // totalRecord asks for the member's records across all cards.
        return new Intent(RuntimeEnvironment.getApplication(), ConsumptionActivity.class)
                .putExtra("totalRecord", true);
    }

    /** Opens the detail of the record with the trade type name. */
    private static ConsumptionDetailsActivity detail(ConsumptionActivity records, String typeName) {
        // Clicks every row whose type name matches; the tests use names that appear once.
        RecyclerView list = list(records);
        ConsumptionAdapter adapter = (ConsumptionAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (typeName.equals(adapter.getData().get(i).getTypename())) {
                TestEnv.clickRow(list, i);
            }
        }
        return TestEnv.next(records);
    }

    private static String text(ConsumptionDetailsActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListOpensARecordWithItsBeans() {
        String mobile = TestEnv.loginNewUser();
        String card = TestEnv.server().giveCard(mobile, 100);
        // Records one trade of type "00" for 32 at a named store.
        TestEnv.server().recordTrade(card, "00", "美式咖啡", 32, "臻品咖啡 人民广场店");
        ConsumptionActivity records = open(member(), 1);
        TestEnv.idleFor(100);
        RecyclerView list = list(records);
        String row = TestEnv.texts(list);
        // The text up to the second line break gives the row's first two lines, the store and the
        // type name; the row text must contain at least two line breaks.
        assertEquals("臻品咖啡 人民广场店\n美式咖啡", row.substring(0, row.indexOf("\n", row.indexOf("\n") + 1)));

        ConsumptionDetailsActivity detail = detail(records, "美式咖啡");
        assertEquals("臻品咖啡 人民广场店", text(detail, R.id.tv_store_name));
        assertEquals("32.00", text(detail, R.id.tv_value));
        assertEquals("交易成功", text(detail, R.id.tv_desc));
        // The bean count arrives after the detail opens, here "32颗" for this trade.
        TestEnv.idleUntil("beans", () -> "32颗".equals(text(detail, R.id.tv_coffee_bean_num)));
    }

    @Test
    public void refundAndTopUpShowTheirStateAndEarnNoBeans() {
        String mobile = TestEnv.loginNewUser();
        String card = TestEnv.server().giveCard(mobile, 100);
        // Trade types "04" and "05" show different states in the detail, but both earn no beans.
        TestEnv.server().recordTrade(card, "04", "退款", 18, "臻品咖啡 人民广场店");
        TestEnv.server().recordTrade(card, "05", "充值", 50, "");
        ConsumptionActivity records = open(member(), 2);
        ConsumptionDetailsActivity refund = detail(records, "退款");
        assertEquals("退款成功", text(refund, R.id.tv_desc));
        assertEquals("18.00", text(refund, R.id.tv_value));
        assertEquals("当前消费无法积豆", text(refund, R.id.tv_coffee_bean_num));
        ConsumptionDetailsActivity topUp = detail(records, "充值");
        assertEquals("交易成功", text(topUp, R.id.tv_desc));
        assertEquals("当前消费无法积豆", text(topUp, R.id.tv_coffee_bean_num));
    }

    @Test
    public void cardRecordsListOnlyThatCard() {
        String mobile = TestEnv.loginNewUser();
        String first = TestEnv.server().giveCard(mobile, 100);
        String second = TestEnv.server().giveCard(mobile, 100);
        TestEnv.server().recordTrade(first, "00", "拿铁", 30, "臻品咖啡 人民广场店");
        TestEnv.server().recordTrade(second, "00", "摩卡", 35, "臻品咖啡 人民广场店");
        // The member view lists both trades. With cardRecord and card_number only the second
        // card's trade, "摩卡", is listed.
        open(member(), 2);
        ConsumptionActivity card = open(new Intent(RuntimeEnvironment.getApplication(), ConsumptionActivity.class)
                .putExtra("cardRecord", true).putExtra("card_number", second), 1);
        assertEquals("摩卡", ((ConsumptionAdapter) list(card).getAdapter()).getData().get(0).getTypename());
    }
}
