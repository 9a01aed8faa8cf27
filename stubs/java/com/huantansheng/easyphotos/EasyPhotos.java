// Stand-in for EasyPhotos (com.huantansheng.easyphotos, not served). There is no album or camera
// here: the picture "picked" is the file a test puts in picked (or the system property
// zenredex.picked_photo names); AlbumBuilder hands it to the activity's onActivityResult.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.a.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.io.File;

public class EasyPhotos {
    /** The Intent extra that holds the ArrayList of picked Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** The picture the next album returns; none means the user backs out without a pick. */
    public static File picked;

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean isShowGif,
                                           ImageEngine imageEngine) {
        // isShowCamera and isShowGif are ignored here, unlike the library, where they add a camera
        // entry and let GIFs be listed.
        return new AlbumBuilder(activity, imageEngine);
    }
}
