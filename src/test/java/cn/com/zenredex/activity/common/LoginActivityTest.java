/*
 * Tests both login modes, forced re-login and how the response converter treats token errors, all
 * against the stub server. Logged-in state is read from the "mobile" entry of the "pcc"
 * preferences. A second @Before clears those preferences, so every test starts logged out; an
 * empty string there means no user was stored. The token tests reach LoginActivity through intents
 * started on the application. An invalidated server token makes MainActivity's first call start
 * login with "kick_out". Canned gateway bodies are fed to the converter directly to see which of
 * them start that login.
 */
package cn.com.zenredex.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.zenredex.R;
import cn.com.zenredex.TestEnv;
import cn.com.zenredex.activity.home.MainActivity;
import cn.com.zenredex.api.APIConverter;
import cn.com.zenredex.util.MMKVUtils;
import stubserver.StubServer;

/** Login by password, login by SMS code, forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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
    public void passwordLoginStoresTheUser() {
        TestEnv.login();
        // login stores the seeded user's mobile, which is how a successful login is seen here.
        assertEquals(TestEnv.SEED_MOBILE, SPUtils.getInstance("pcc").getString("mobile"));
    }

    @Test
    public void passwordLoginRefusesWhatTheCodeChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This tap switches the form; the et_mobile and et_password fields filled below are the
        // ones tv_login then reads.
        TestEnv.tap(login.findViewById(R.id.tv_login_by_code));
        EditText mobile = login.findViewById(R.id.et_mobile);
        EditText password = login.findViewById(R.id.et_password);
        mobile.setText(TestEnv.SEED_MOBILE);
        password.setText("wrong-pw");
        TestEnv.tap(login.findViewById(R.id.tv_login));
        // The checks run in a fixed order: agreement first, so even filled fields are refused
        // while the box is unticked, then empty mobile, then empty password. Each of these toasts
        // is read at once, without a server call.
        assertEquals("请勾选协议", TestEnv.toast());

        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        mobile.setText("");
        TestEnv.tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", TestEnv.toast());
        mobile.setText(TestEnv.SEED_MOBILE);
        password.setText("");
        TestEnv.tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", TestEnv.toast());

        password.setText("wrong-pw");
        TestEnv.tap(login.findViewById(R.id.tv_login));
        // Only the wrong password reaches the server, so only this toast needs a wait.
        TestEnv.idleUntil("wrong password", () -> "手机号或密码错误".equals(TestEnv.toast()));
        assertFalse(login.isFinishing());
        // The empty mobile entry shows nothing was stored for the refused login.
        assertEquals("", SPUtils.getInstance("pcc").getString("mobile"));
    }

    @Test
    public void smsCodeLoginOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile_code)).setText(TestEnv.SEED_MOBILE);
        TestEnv.tap(login.findViewById(R.id.tv_get_code));
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // The button text turns to the resend label once the code is sent, so the stub server
        // holds the code before getSmsCode reads it.
        TestEnv.idleUntil("code sent", () -> getCode.getText().toString().startsWith("重新获取"));
        ((EditText) login.findViewById(R.id.et_code)).setText(StubServer.getSmsCode(TestEnv.SEED_MOBILE));
        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        TestEnv.tap(login.findViewById(R.id.tv_login_code));
        // Success is seen in preferences first; the MainActivity intent is checked only after
        // that.
        TestEnv.idleUntil("logged in", () -> TestEnv.SEED_MOBILE.equals(SPUtils.getInstance("pcc").getString("mobile")));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smsCodeLoginRefusesWhatTheCodeChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile_code);
        TestEnv.tap(login.findViewById(R.id.tv_get_code));
        // Mobile checks run in this order: empty, then a malformed ten-digit number, both with
        // instant toasts, then a fresh unregistered number, which needs the server.
        assertEquals("手机号不能为空", TestEnv.toast());
        mobile.setText("1380000000");
        TestEnv.tap(login.findViewById(R.id.tv_get_code));
        assertEquals("手机号错误", TestEnv.toast());
        mobile.setText(TestEnv.freshMobile());
        TestEnv.tap(login.findViewById(R.id.tv_get_code));
        TestEnv.idleUntil("unregistered", () -> "该手机号未注册".equals(TestEnv.toast()));

        mobile.setText(TestEnv.SEED_MOBILE);
        TestEnv.tap(login.findViewById(R.id.tv_login_code));
        // The box is still unticked here, yet the empty-code toast shows, so the code is checked
        // before the agreement.
        assertEquals("验证码不能为空", TestEnv.toast());
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        TestEnv.tap(login.findViewById(R.id.tv_login_code));
        TestEnv.idleUntil("wrong code", () -> "验证码错误".equals(TestEnv.toast()));
        // The wrong code leaves no stored mobile, just like the wrong password.
        assertEquals("", SPUtils.getInstance("pcc").getString("mobile"));
    }

    @Test
    public void invalidTokenForcesReLogin() {
        TestEnv.login();
        // forgetToken makes the server reject the token the app still holds, so the next call
        // fails with a stale token.
        TestEnv.server().forgetToken(MMKVUtils.userStore.decodeString("User_Access_Token", ""));
        // The re-login is read from the application's started activities, so that list is cleared
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Opening the app calls the server with the stale token.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.idleUntil("re-login", () -> shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        // The session is already cleared by the time the login screen starts.
        assertEquals("", SPUtils.getInstance("pcc").getString("mobile"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("kick_out", false));

        // Opened with the kick_out intent, the screen shows a dialog that can't be cancelled; back
        // then goes to MainActivity instead of leaving the app.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull(warning);
        assertFalse(shadowOf(warning).isCancelable());
        assertEquals("请重新登录", ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        login.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The gateway answers that end a session, as the RxHttp converter reads them. */
    @Test
    public void tokenErrorsStartReLoginOnlyForALoggedInUser() throws Exception {
        // Pairs of a gateway body and whether it must start login. B00003 or B00002 with the token
        // message start it, but B00002 with another message does not. A success code wrapping
        // resCode "110" starts it, while resCode "1" does not.
        String[][] answers = {
                {"{\"code\":\"B00003\",\"msg\":\"accessToken invalid\"}", "true"},
                {"{\"code\":\"B00002\",\"msg\":\"accessToken invalid\"}", "true"},
                {"{\"code\":\"B00002\",\"msg\":\"参数错误\"}", "false"},
                {"{\"code\":\"S0A00000\",\"msg\":\"成功\",\"data\":{\"resCode\":\"110\",\"msg\":\"登录失效\"}}", "true"},
                {"{\"code\":\"S0A00000\",\"msg\":\"成功\",\"data\":{\"resCode\":\"1\",\"msg\":\"失败\"}}", "false"},
        };
        for (String[] answer : answers) {
            // The user is logged back in every round, because a failing call may clear the
            // session.
            SPUtils.getInstance("pcc").put("mobile", TestEnv.SEED_MOBILE);
            // The body itself is the failure message, so a failure names the case.
            assertEquals(answer[0], Boolean.parseBoolean(answer[1]), failsAndStartsLogin(answer[0]));
        }
        // Logged out (as after the first failing call): no second login screen.
        SPUtils.getInstance("pcc").clear();
        // With no stored mobile, even the first token error must start no login screen.
        assertFalse(failsAndStartsLogin(answers[0][0]));
    }

    /**
     * Every body must make convert throw IOException; a normal return fails the test. The result
     * tells whether an activity was started on the application.
     */
    private static boolean failsAndStartsLogin(String body) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            APIConverter.create().convert(ResponseBody.create(MediaType.get("application/json"), body),
                    String.class, false);
            throw new AssertionError("accepted " + body);
        } catch (IOException expected) {
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null;
        }
    }
}
