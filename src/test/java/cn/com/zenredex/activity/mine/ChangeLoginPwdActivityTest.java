/*
 * Changes the login password of a fresh account and proves it by logging in again with the new
 * password. It also walks through each refusal the screen makes, in the order the checks are
 * reached. fill() types all three fields and submits, so one page serves every attempt.
 */
package cn.com.zenredex.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;

/** Change login password. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPwdActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    /**
     * Sets the old password, the new one and its repeat, idles briefly, then taps submit.
     */
    private static void fill(ChangeLoginPwdActivity page, String old, String pw, String again) {
        ((EditText) page.findViewById(R.id.et_oldpwd)).setText(old);
        ((EditText) page.findViewById(R.id.et_newpwd)).setText(pw);
        ((EditText) page.findViewById(R.id.et_newpwd_again)).setText(again);
        TestEnv.idleFor(50);
        TestEnv.tap(page.findViewById(R.id.btn_submit));
    }

    @Test
    public void changedPasswordLogsIn() {
        // The account's mobile is kept so the new password can be tried on the same account.
        String mobile = TestEnv.loginNewUser();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        TestEnv.idleFor(500);
        // Opening the screen from the settings row shows that the row leads to it.
        TestEnv.tap(set.findViewById(R.id.rl_change_login_pwd));
        ChangeLoginPwdActivity page = TestEnv.next(set);
        fill(page, TestEnv.SEED_PASSWORD, "second123", "second123");
        // The screen finishes only after a successful change.
        TestEnv.idleUntil("changed", page::isFinishing);
        assertEquals("修改密码成功", TestEnv.toast());

        // Clearing "pcc" logs out, so the following login must use the new password.
        SPUtils.getInstance("pcc").clear();
        TestEnv.login(mobile, "second123");
    }

    @Test
    public void refusesWhatTheCodeChecks() {
        TestEnv.loginNewUser();
        ChangeLoginPwdActivity page = Robolectric.buildActivity(ChangeLoginPwdActivity.class).setup().get();
        // Local checks, each given the first failing input: an empty old password, a repeat that
        // differs, five characters (under the 6-16 length), and a hyphen (a format the screen
        // refuses).
        fill(page, "", "second123", "second123");
        assertEquals("请输入当前密码", TestEnv.toast());
        fill(page, TestEnv.SEED_PASSWORD, "second123", "second124");
        assertEquals("新密码输入不一致", TestEnv.toast());
        fill(page, TestEnv.SEED_PASSWORD, "abc12", "abc12");
        assertEquals("密码长度为6~16位", TestEnv.toast());
        fill(page, TestEnv.SEED_PASSWORD, "abc-12345", "abc-12345");
        assertEquals("请输入正确密码格式", TestEnv.toast());
        // A wrong old password passes the local checks and is refused only by the server's answer,
        // so the test waits for that toast and the page stays open.
        fill(page, "wrong123", "second123", "second123");
        TestEnv.idleUntil("wrong old password", () -> "原密码错误".equals(TestEnv.toast()));
        assertFalse(page.isFinishing());
    }
}
