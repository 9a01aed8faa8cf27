/*
 * Drives a single notification slot for the update download. showNotification posts an ongoing
 * progress notice, updateProgress rewrites it, hideNotification removes it, and showDownloadFailed
 * replaces it with a failure notice the user can dismiss. Every call posts under the same id, so
 * each one replaces what the last one showed. The builder field links progress updates to the
 * notice that showNotification started.
 */
package cn.com.zenredex.util;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The notification for the app update download: ongoing with a progress bar while it runs,
 * replaced by a failure notice when it fails. (Not android.app.NotificationManager, which it
 * uses.)
 */
public class NotificationManager {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 1001;

    private final Context context;
    private final android.app.NotificationManager manager;
    private NotificationCompat.Builder builder;

    public NotificationManager(Context context) {
        // Holding the application context means this object keeps no activity from being freed.
        this.context = context.getApplicationContext();
        manager = (android.app.NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward; on older versions NotificationCompat
            // ignores the channel id.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新",
                    android.app.NotificationManager.IMPORTANCE_LOW));
        }
    }

    public void showNotification() {
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * percent is 0..100.
     */
    public void updateProgress(int percent) {
        // Starts a fresh progress notice when none is running, including right after
        // hideNotification or showDownloadFailed cleared the builder; updateProgress(40) then
        // shows 40% at once.
        if (builder == null) {
            showNotification();
        }
        // percent is passed through unchecked; setOnlyAlertOnce keeps these repeated posts from
        // alerting again.
        builder.setProgress(100, percent, false).setContentText(percent + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void hideNotification() {
        manager.cancel(NOTIFICATION_ID);
        builder = null;
    }

    public void showDownloadFailed() {
        builder = null;
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle("下载失败")
                .setAutoCancel(true)
                .build());
    }
}
