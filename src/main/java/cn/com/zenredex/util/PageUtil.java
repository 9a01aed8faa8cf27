/*
 * Resolves a CMS link to one destination and opens it. go2Page picks the first non-empty slot.
 * openStation then starts an activity by class name or posts a MainTabRoute on the default
 * EventBus. openMiniProgram sends a launch request through the app's WeChat API, and a content URL
 * opens in WebViewActivity. The class holds no state, so the shared instance is only an entry
 * point, and links that cannot be resolved are logged, never thrown.
 */
package cn.com.zenredex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.zenredex.activity.common.WebViewActivity;
import cn.com.zenredex.application.PCCApplication;
import cn.com.zenredex.event.MainTabRoute;

import com.britevel.cre.frame.log.AppLog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the target of a CMS link (splash image, home banner, activity tile, ordering tile). A link
 * has three slots and the first non-empty one wins ("" means absent):
 * <ul>
 * <li>stationHref, an in-app page: "TAB/SECTION" with the names of MainTabRoute (for example
 * "HOME/SHOPPING", "CARD_COUPON_BAG/COUPON"), posted to the main screen, or "MINE" alone, the one
 * tab MainActivity routes without a section; or an activity class name, absolute or relative to
 * the app package (".activity.store.StoreActivity").</li>
 * <li>smallProgramHref, a WeChat mini program page: "gh_xxx/pages/x" (original id, then path) or
 * a path of the app's own mini program.</li>
 * <li>contentUrl, an H5 page, opened in WebViewActivity.</li>
 * </ul>
 */
public class PageUtil {
    private static final String TAG = "PageUtil";
    /** The original id (gh_...) of the brand's mini program, used when a link gives only a path. */
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile PageUtil instance;

    public static PageUtil getInstance() {
        if (instance == null) {
            synchronized (PageUtil.class) {
                if (instance == null) {
                    instance = new PageUtil();
                }
            }
        }
        return instance;
    }

    public void go2Page(Context ctx, String stationHref, String smallProgramHref, String contentUrl) {
        if (ctx == null) {
            return;
        }
        if (!TextUtils.isEmpty(stationHref)) {
            // Emptiness is tested before trimming, so a stationHref of only spaces still takes
            // this branch and ends as an unknown route, without trying the other slots.
            openStation(ctx, stationHref.trim());
        } else if (!TextUtils.isEmpty(smallProgramHref)) {
            openMiniProgram(smallProgramHref.trim());
        } else if (!TextUtils.isEmpty(contentUrl)) {
            Intent intent = new Intent(ctx, WebViewActivity.class);
            // Unlike the other slots, contentUrl is passed untrimmed.
            intent.putExtra("url", contentUrl);
            start(ctx, intent);
        }
    }

    private void openStation(Context ctx, String href) {
        // Any dot marks a class name, since tab and section names contain none.
        if (href.contains(".")) {
            String name = href.startsWith(".") ? ctx.getPackageName() + href : href;
            try {
                // A RuntimeException here includes ActivityNotFoundException, which is thrown when
                // the class exists but is not a declared activity.
                start(ctx, new Intent(ctx, Class.forName(name)));
            } catch (ClassNotFoundException | RuntimeException e) {
                AppLog.errorTag(TAG, "no page for " + href);
            }
            return;
        }
        // Upper-casing lets "home/shopping" match HOME and SHOPPING; any parts after the second
        // are ignored.
        String[] parts = href.toUpperCase().split("/");
        try {
            MainTabRoute.Tab tab = MainTabRoute.Tab.valueOf(parts[0]);
            if (parts.length > 1) {
                EventBus.getDefault().post(
                        new MainTabRoute(tab, MainTabRoute.Section.valueOf(parts[1])));
            } else if (tab == MainTabRoute.Tab.MINE) {
                EventBus.getDefault().post(new MainTabRoute(tab));
            } else {
                AppLog.errorTag(TAG, "no route for " + href);
            }
        } catch (IllegalArgumentException e) {
            // Reached when valueOf meets a name MainTabRoute does not define, in either part, so a
            // misspelt link is logged rather than crashing.
            AppLog.errorTag(TAG, "no route for " + href);
        }
    }

    /**
     * Hands the request to WeChat through its SDK; nothing happens when WeChat is not installed.
     */
    private void openMiniProgram(String href) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        int slash = href.indexOf('/');
        // With a gh_ prefix and a later slash, "gh_abc/pages/x" splits into userName "gh_abc" and
        // path "pages/x". A bare "gh_abc" sets no path, and any other text becomes a path under
        // MINI_PROGRAM_ID.
        if (href.startsWith("gh_") && slash > 0) {
            req.userName = href.substring(0, slash);
            req.path = href.substring(slash + 1);
        } else if (href.startsWith("gh_")) {
            req.userName = href;
        } else {
            req.userName = MINI_PROGRAM_ID;
            req.path = href;
        }
        // Always opens the released mini program, never a trial or development build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        PCCApplication.getWxApi().sendReq(req);
    }

    /**
     * The splash screen passes the application context, which needs a new task to start a page.
     */
    private static void start(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            // Without this flag, Android throws when an activity is started from a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }
}
