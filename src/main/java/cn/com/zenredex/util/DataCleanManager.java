/*
 * Walks the internal and external cache directories recursively, sums the bytes of every file
 * under them, and turns the total into a short text with a binary unit.
 */
package cn.com.zenredex.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Reports how much the app's caches hold (internal cache dir plus external cache dir).
 */
public class DataCleanManager {

    /**
     * The size as shown in settings: under 1 KB "0K", then e.g. "12.5KB", "3.21MB", "1.02GB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    private static long getFolderSize(File file) {
        // A missing path counts as 0, and so does a null external cache, which is what Android
        // returns when no shared storage is available.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a directory it cannot read, and that directory then adds 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 per step and stops at TB. For example, 1536 bytes gives "1.5KB", and
        // 1048576 bytes gives "1MB" because stripTrailingZeros turns 1.00 into 1.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                .toPlainString() + units[unit];
    }
}
