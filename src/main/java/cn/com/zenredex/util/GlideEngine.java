/*
 * Supplies the EasyPhotos image engine with loading through Glide. Photos and animated GIFs load
 * with a cross-fade, a GIF can be shown as a still bitmap, and a bitmap can be fetched
 * synchronously at a given size. One lazily created instance is shared by all callers.
 */
package cn.com.zenredex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.concurrent.ExecutionException;

/**
 * 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Creates the instance on the first call. The inner null check stops two threads that both
     * passed the outer check from each creating an instance.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri photoUri, ImageView imageView) {
        Glide.with(context)
                .load(photoUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(gifUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        // asBitmap decodes a single frame, so the GIF appears as a still image and without the
        // cross-fade used by the other loaders.
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws InterruptedException, ExecutionException {
        // get() blocks the calling thread until Glide has decoded the image at width by height.
        // Load failures reach the caller as ExecutionException.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }

}
