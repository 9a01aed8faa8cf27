/*
 * Checks ContactInfoActivity, which edits an order's contact name and phone and returns them to
 * the caller. The screen is opened with optional "name" and "phone_number" extras, and save()
 * fills the fields and taps confirm. A valid save returns RESULT_OK with both values and stores
 * the name under contact_name in "pcc". Invalid input shows a toast and keeps the screen open.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;

/** The order's contact info: a name and an 11-digit phone go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    /**
     * Either extra may be null, which is how the first test starts.
     */
    private static ContactInfoActivity open(String name, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
                .putExtra("name", name).putExtra("phone_number", phone);
        return Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
    }

    private static void save(ContactInfoActivity contact, String name, String phone) {
        ((EditText) contact.findViewById(R.id.et_name)).setText(name);
        ((EditText) contact.findViewById(R.id.et_phone_number)).setText(phone);
        // Taps confirm, then idles briefly so the toast or the result can appear.
        TestEnv.tap(contact.findViewById(R.id.btn_confirm));
        TestEnv.idleFor(50);
    }

    @Test
    public void savedContactGoesBackToTheOrder() {
        TestEnv.login();
        ContactInfoActivity contact = open(null, null);
        // Without a phone from the order, the member's own mobile is offered.
        assertEquals(TestEnv.SEED_MOBILE,
                ((EditText) contact.findViewById(R.id.et_phone_number)).getText().toString());
        save(contact, "王五", "13900001111");
        // The result carries both fields, and the name is also kept in "pcc" for later orders.
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        Intent result = shadowOf(contact).getResultIntent();
        assertEquals("王五", result.getStringExtra("name"));
        assertEquals("13900001111", result.getStringExtra("phone_number"));
        assertEquals("王五", SPUtils.getInstance("pcc").getString("contact_name"));
    }

    @Test
    public void emptyOrWrongPhoneOrOddNameIsRefused() {
        // Opened with no login, since refusals need no account.
        ContactInfoActivity contact = open("张三", "13900002222");
        // Refusals in order: an empty phone, a 10-digit phone, and a name with "#" in it.
        save(contact, "张三", "");
        assertEquals("请输入手机号码", TestEnv.toast());
        save(contact, "张三", "1390000222");
        assertEquals("手机号输入错误", TestEnv.toast());
        save(contact, "张三#1", "13900002222");
        assertEquals("姓名含有非法字符", TestEnv.toast());
        // None of the refused saves ends the screen.
        assertFalse(contact.isFinishing());
    }
}
