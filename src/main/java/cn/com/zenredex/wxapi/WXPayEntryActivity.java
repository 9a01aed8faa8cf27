/*
 * Receives the WeChat payment result for this app and forwards it to the rest of the app over
 * EventBus. onCreate and onNewIntent both hand the launching intent to the WeChat API, which calls
 * back onResp on this activity. onResp turns the payment status into a Quantity event carrying the
 * same code, then closes the activity.
 */
package cn.com.zenredex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.zenredex.event.Quantity;

import com.britevel.cre.frame.log.AppLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs at least one @Subscribe method on this class, which onMessageEvent
        // supplies; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one, so the fresh result is
        // handled instead of the original launch intent.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        AppLog.errorTag("---------->", "code:" + baseResp.errCode);
        int codeCancel;
        codeCancel = baseResp.errCode;
        // Only payment responses are acted on; any other response type is ignored and leaves the
        // activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (codeCancel) {
                // The code is passed through unchanged, so 0 becomes Quantity(0); a code outside
                // 0, -1 and -2 posts nothing and does not finish.
                case 0:
                    //支付成功
                    EventBus.getDefault().post(new Quantity(0));
                    finish();
                    break;
                case -1:
                    //支付错误
                    EventBus.getDefault().post(new Quantity(-1));
                    finish();
                    break;
                case -2:
                    //支付取消
                    EventBus.getDefault().post(new Quantity(-2));
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empty sticky subscriber that makes the EventBus registration possible; it does nothing with
     * the events it receives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object incoming) {
    }
}
