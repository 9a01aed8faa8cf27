/*
 * Holds process-wide static state: the lazily created WeChat API, a flag and a weak list of
 * activities. onCreate runs the framework start first, then the setup steps. The privacy-gated
 * StartUpInitializer comes only at the very end, so on a launch with no stored acceptance none of
 * its SDKs start.
 */
package cn.com.zenredex.application;

import android.app.Activity;
import android.app.Application;

import androidx.startup.AppInitializer;

import cn.com.zenredex.api.APIConverter;
import cn.com.zenredex.util.MMKVUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.britevel.cre.frame.base.LibApplication;
import com.britevel.cre.frame.net.CreHttp;
import com.ralvelix.mid.AuthConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application. After the framework start (LibApplication) it sets up what the first
 * screen already needs: blankj Utils, MMKV, the gateway settings, the OkGo client (CreHttp) and
 * the RxHttp converter. SDKs that may start only after the user accepted the privacy terms are
 * in StartUpInitializer: SplashActivity runs it on acceptance, and this class on every later
 * launch.
 */
public class PCCApplication extends LibApplication {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Null until the first getWxApi call, then the same instance for the rest of the process.
     */
    private static IWXAPI wxApi;
    /** Cleared before the shop opens from the home screen, so the shop locates once per process. */
    private static boolean agreed = true;
    /**
     * Holds weak references, so an activity listed here can still be garbage-collected after it
     * finishes.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MMKV.initialize(this);
        // Reads assets/app-settings.properties and points Constant.BASE_URL at it.
        AuthConfig.init(this);
        CreHttp.init2(this, AppUtils.isAppDebug());
        j.f_2.setConverter(APIConverter.create());
        // Only the presence of the key counts, not its stored value. AppInitializer runs a
        // component at most once per process, so a later call for the same component does not
        // register with WeChat again.
        if (MMKVUtils.old.contains("agree_splash_protocol")) {
            AppInitializer.getInstance(this).initializeComponent(StartUpInitializer.class);
        }
    }

    /**
     * instance is inherited from LibApplication and is set by the time onCreate has run
     * super.onCreate.
     */
    public static Application getApplication() {
        return instance;
    }

    /** The WeChat API, created and registered under the app id on first use. */
    public static synchronized IWXAPI getWxApi() {
        // synchronized keeps two threads from each creating and registering an API; registerApp
        // runs only together with that first creation.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(instance, WX_APP_ID, true);
            wxApi.registerApp(WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * Starts true in every process and keeps the last value given to setAgreed until the process
     * ends.
     */
    public static boolean isAgreed() {
        return agreed;
    }

    public static void setAgreed(boolean agree) {
        agreed = agree;
    }

    /**
     * Stands where the old app fetched a new app token (token missing, expired or timed out).
     * The gateway now authenticates by the signed request, so there is nothing to fetch.
     */
    public static void noop() {
    }

    /** Remembers a live activity (weakly, so finished ones can be collected). */
    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }
}
