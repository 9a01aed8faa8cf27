package cn.com.zenredex.net;

import android.content.Intent;

import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.util.CommonUtils;

import com.blankj.utilcode.util.SPUtils;

public class LoginUtils {
    /**
     * Does nothing once the user is logged out (so several failing calls open one login screen).
     * Otherwise it clears every value in the "pcc" preferences before opening the login screen.
     */
    public static void reLogin() {
        if (!CommonUtils.isLogin()) {
            return;
        }
        SPUtils.getInstance("pcc").clear();

        // The application context is not an Activity, so NEW_TASK is required for this
        // startActivity call.
        Intent intent = new Intent(PCCApplication.getApplication(), LoginActivity.class);
        intent.putExtra("token_invalid", true);
        intent.putExtra("kick_out", true);
        //清空原有任务栈，在新任务中启动登录页
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PCCApplication.getApplication().startActivity(intent);
    }

}
