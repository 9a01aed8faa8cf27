/*
 * create only forces PCCApplication.getWxApi, whose first call builds and registers the WeChat
 * API; the Boolean it returns carries nothing beyond completion.
 */
package cn.com.zenredex.application;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Starts what may run only after the user accepted the privacy terms: the app's registration
 * with WeChat (which also reports to the WeChat app). androidx.startup runs it once per process:
 * SplashActivity on acceptance, PCCApplication on later launches; the manifest does not run it.
 */
public class StartUpInitializer implements Initializer<Boolean> {

    @Override
    public Boolean create(Context context) {
        PCCApplication.getWxApi();
        return Boolean.TRUE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // With no dependencies, AppInitializer runs create directly, without starting any other
        // component first.
        return Collections.emptyList();
    }
}
