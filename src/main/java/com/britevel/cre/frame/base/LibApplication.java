/*
 * Application entry point that runs once per process start. It stores the application and
 * main-thread handles in static fields and configures the SAP mobile library objects. It then
 * initializes ContextHolder, FrameSetup (prepare before start) and ContextInitializer in that
 * order. getInstance() returns null until onCreate has run.
 */
package com.britevel.cre.frame.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.britevel.cre.frame.context.ContextHolder;
import com.britevel.cre.frame.context.ContextInitializer;
import com.britevel.cre.frame.setup.FrameSetup;
import com.sap.mobile.lib.a.c_2;
import com.sap.mobile.lib.a.d;
import com.sap.mobile.lib.request.f;
import com.sap.mobile.lib.request.v;

public class LibApplication extends Application {

    private static int mainTid;
    private v requestService = null;
    private c_2 connectionSettings = null;
    private com.sap.mobile.lib.d.c_2 settings = null;

    @Override
    public void onCreate() {
        super.onCreate();
        initFramework();
    }

    /**
     * 初始化框架
     */
    private void initFramework() {
        // instance is assigned before the initializers run, so getInstance() already returns this
        // object while they execute.
        instance = this;
        // new Handler() binds to the calling thread's looper, and Application.onCreate runs on the
        // main thread, so this handler posts to the main thread.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
        mainTid = Process.myTid();
        initSapLibrary();
        ContextHolder.init(instance);
        FrameSetup.prepare();
        FrameSetup.start();

        ContextInitializer.init(this);
    }

    public static LibApplication getInstance() {
        return instance;
    }

    public static LibApplication instance = null;

    private static LibApplication application = null;
    private f requestSettings = null;

    private void initSapLibrary() {
        application = this;
        settings = new com.sap.mobile.lib.d.c_2();
        requestSettings = new f();
        // Passes the device locale's language code, for example "en" for an English locale.
        requestSettings.a(getResources().getConfiguration().locale.getLanguage());
        requestSettings.a(true);
        // If an exception of type d is thrown here, it is swallowed. connectionSettings then stays
        // null if construction failed, or keeps only the values set before the failing call.
        try {
            connectionSettings = new c_2(this, settings);
            connectionSettings.a("PERSISTENCE_SECUREMODE", false);
            connectionSettings.a("CONNECTIVITY_HTTPS_PORT", 443);
            connectionSettings.a("CONNECTIVITY_CONNECTION_TIMEOUT", 70000);
            connectionSettings.a("CONNECTIVITY_SOCKET_CONNECTION_TIMEOUT", 70000);

        } catch (d e) {
            // ignored
        }
    }

    private static Handler mainHandler;

    private static Looper mainLooper;

    private static Thread mainThread;
}
