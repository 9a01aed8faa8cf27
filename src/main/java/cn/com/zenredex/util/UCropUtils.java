/*
 * Builds a fresh output file in the app cache and launches the uCrop screen for the activity, with
 * the chosen aspect ratio and size limit.
 */
package cn.com.zenredex.util;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Starts uCrop on a picture; the result comes back to the activity with UCrop.REQUEST_CROP and is
 * read with UCrop.getOutput.
 */
public class UCropUtils {

    /**
     * Crops src to the given aspect ratio, at most maxW x maxH pixels, into a file in the cache.
     */
    public static void startCrop(Activity activity, Uri src, float aspectX, float aspectY, int maxW,
                                 int maxH) {
        // The timestamp gives each crop its own file, so an earlier result still in use is not
        // overwritten. Nothing here deletes old crop files.
        Uri dest = Uri.fromFile(new File(activity.getCacheDir(),
                "crop_" + System.currentTimeMillis() + ".jpg"));
        // start(activity) launches the crop screen for a result, so the activity's
        // onActivityResult receives the output.
        UCrop.of(src, dest)
                .withAspectRatio(aspectX, aspectY)
                .withMaxResultSize(maxW, maxH)
                .start(activity);
    }
}
