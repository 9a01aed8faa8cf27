// Stand-in for EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos, not served; the app calls it
// under obfuscated names). i(requestCode) "opens the album": on the main thread it calls the
// activity's onActivityResult with the picture EasyPhotos.picked (or the system property
// zenredex.picked_photo) as RESULT_OK, or RESULT_CANCELED without data when none is set.
package com.huantansheng.easyphotos.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class AlbumBuilder {
    private final Activity activity;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;

    public AlbumBuilder(Activity activity, ImageEngine imageEngine) {
        this.activity = activity;
        this.imageEngine = imageEngine;
    }

    /** setFileProviderAuthority: where camera shots would be shared from. */
    public AlbumBuilder f(String authority) {
        // The authority is stored but never read, since no camera runs here.
        fileProviderAuthority = authority;
        return this;
    }

    /** start(requestCode). */
    public AlbumBuilder i(final int requestCode) {
        File picked = EasyPhotos.picked;
        String property = System.getProperty("zenredex.picked_photo");
        if (picked == null && property != null) {
            picked = new File(property);
        }
        Intent data = null;
        if (picked != null) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(picked.getName(), picked.getAbsolutePath()));
            data = new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
        }
        final int resultCode = data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        final Intent result = data;
        // The result is delivered by calling onActivityResult on the activity through reflection,
        // not by starting a picker activity for a result as the library does.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class,
                            int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, requestCode, resultCode, result);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return this;
    }
}
