/*
 * Tests registration and forgot password. Both chain RegisterActivity to VerificationCodeActivity
 * and then PasswordActivity, each next screen taken from the intent the previous one started.
 * Codes are fetched from StubServer.getSmsCode, so real codes are typed. Fresh mobiles keep new
 * registrations from clashing with the seeded user. Each tap on a step or confirm button follows a
 * 1100 ms idle, which every flow here keeps. A second @Before clears the "pcc" preferences, so
 * each test starts logged out.
 */
package cn.com.zenredex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.util.MMKVUtils;
import stubserver.StubServer;

/** Register (mobile -> SMS code -> password -> logged in) and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Before
    public void enableClicks() {
        TestEnv.enableClicks();
    }

    @Before
    public void loggedOut() {
        SPUtils.getInstance("pcc").clear();
    }

    @Test
    public void registerEndsLoggedIn() {
        String mobile = TestEnv.freshMobile();
        TestEnv.register(mobile, "newpw123");
        assertEquals(mobile, SPUtils.getInstance("pcc").getString("mobile"));
        // A non-empty access token shows registration also left a token, not only the stored
        // mobile.
        assertEquals(false, MMKVUtils.userStore.decodeString("User_Access_Token", "").isEmpty());
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() {
        String mobile = TestEnv.freshMobile();
        // The user is registered on the server directly, so only the reset runs through the app.
        TestEnv.server().register(mobile, "oldpw123");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link is reached from the login screen after its mode switch.
        TestEnv.tap(login.findViewById(R.id.tv_login_by_code));
        TestEnv.tap(login.findViewById(R.id.tv_forget_password));
        RegisterActivity forgot = TestEnv.next(login);
        ((EditText) forgot.findViewById(R.id.et_mobile)).setText(mobile);
        TestEnv.idleFor(1100);
        TestEnv.tap(forgot.findViewById(R.id.tv_step));
        TestEnv.idleUntil("code sent", () -> shadowOf(forgot).peekNextStartedActivity() != null);
        VerificationCodeActivity code = TestEnv.next(forgot);
        ((EditText) code.findViewById(R.id.et_code)).setText(StubServer.getSmsCode(mobile));
        TestEnv.idleFor(1100);
        TestEnv.tap(code.findViewById(R.id.tv_confirm));
        TestEnv.idleUntil("code checked", () -> shadowOf(code).peekNextStartedActivity() != null);
        PasswordActivity pw = TestEnv.next(code);
        ((EditText) pw.findViewById(R.id.et_password)).setText("newpw456");
        TestEnv.idleFor(1100);
        TestEnv.tap(pw.findViewById(R.id.tv_confirm));
        // The final password step logs the user in, which shows as the stored mobile.
        TestEnv.idleUntil("logged in", () -> mobile.equals(SPUtils.getInstance("pcc").getString("mobile")));

        // Logging out and in again with the new password shows the server kept it; login fails the
        // test otherwise.
        SPUtils.getInstance("pcc").clear();
        TestEnv.login(mobile, "newpw456");
    }

    @Test
    public void mobileStepChecksAgreementAndRegistration() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_mobile)).setText(TestEnv.SEED_MOBILE);
        TestEnv.idleFor(1100);
        TestEnv.tap(register.findViewById(R.id.tv_step));
        // The agreement is checked before the server, so this toast is read at once.
        assertEquals("请勾选协议", TestEnv.toast());

        // Tapping the rules row ticks the agreement box.
        TestEnv.tap(register.findViewById(R.id.ll_rules));
        TestEnv.idleFor(1100);
        TestEnv.tap(register.findViewById(R.id.tv_step));
        TestEnv.idleUntil("registered warning", () -> "该手机号已注册".equals(TestEnv.toast()));
        // A registered mobile in register mode starts no next screen.
        assertNull(shadowOf(register).peekNextStartedActivity());

        // With forgot_password true the check is reversed: an unregistered mobile is refused
        // instead.
        Intent forgot = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("forgot_password", true);
        Activity reset = Robolectric.buildActivity(RegisterActivity.class, forgot).setup().get();
        ((EditText) reset.findViewById(R.id.et_mobile)).setText(TestEnv.freshMobile());
        TestEnv.idleFor(1100);
        TestEnv.tap(reset.findViewById(R.id.tv_step));
        TestEnv.idleUntil("unregistered warning", () -> "该手机号未注册".equals(TestEnv.toast()));
    }

    @Test
    public void wrongCodeAndBadPasswordsAreRefused() {
        String mobile = TestEnv.freshMobile();
        Intent codeIntent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra("mobile", mobile);
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, codeIntent)
                .setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText("000000");
        TestEnv.idleFor(1100);
        TestEnv.tap(code.findViewById(R.id.tv_confirm));
        TestEnv.idleUntil("wrong code", () -> "验证码错误".equals(TestEnv.toast()));
        // A wrong code leaves the user on the code screen.
        assertNull(shadowOf(code).peekNextStartedActivity());

        Intent pwIntent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("mobile", mobile);
        PasswordActivity pw = Robolectric.buildActivity(PasswordActivity.class, pwIntent).setup().get();
        EditText et = pw.findViewById(R.id.et_password);
        // Five characters fail the 6 to 16 length rule first.
        et.setText("abc12");
        TestEnv.idleFor(1100);
        TestEnv.tap(pw.findViewById(R.id.tv_confirm));
        assertEquals("密码长度为6~16位", TestEnv.toast());
        // Nine characters pass the length rule, so this refusal comes from the format check, with
        // the hyphen the only change.
        et.setText("abc-12345");
        TestEnv.idleFor(1100);
        TestEnv.tap(pw.findViewById(R.id.tv_confirm));
        assertEquals("请输入正确密码格式", TestEnv.toast());
    }
}
