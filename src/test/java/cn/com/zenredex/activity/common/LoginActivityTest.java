package cn.com.zenredex.activity.common;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import cn.com.zenredex.TestEnv;

/** J05: login by mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        TestEnv.server();
    }

    @Test
    public void passwordLoginStoresTheUser() {
        TestEnv.login();
        assertEquals(TestEnv.SEED_MOBILE, SPUtils.getInstance("pcc").getString("mobile"));
    }
}
