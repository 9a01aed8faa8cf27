// Stand-in for Android-PullToRefresh's LoadingLayout (served only as source; the app's own
// HrtLoadingLayout builds on it): the header shown while the list is pulled, holding the header
// image h over a second image f. PullToRefreshBase drives it through the public calls below,
// which hand on to the obfuscated hooks the subclass implements.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class LoadingLayout extends FrameLayout {
    protected final ImageView f;
    protected final ImageView h;

    /**
     * attrs is ignored, and the default drawable is always used. The library reads the header's
     * background, text appearance and drawable from these attributes.
     */
    public LoadingLayout(Context context, PullToRefreshBase.e_2 mode,
            PullToRefreshBase.k scrollDirection, TypedArray attrs) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Only two images are built. The library's header also shows pull, release and refreshing
        // labels and a progress bar.
        f = new ImageView(context);
        h = new ImageView(context);
        addView(f, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        addView(h, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // The header image shows once the pull is far enough or the refresh starts.
        h.setVisibility(INVISIBLE);
        setLoadingDrawable(context.getDrawable(getDefaultDrawableResId()));
    }

    public final void setLoadingDrawable(Drawable drawable) {
        b(drawable);
    }

    /** scale: how far the header has been pulled out, 1 = all of it. */
    public final void onPull(float scale) {
        e(scale);
    }

    public final void pullToRefresh() {
        g();
    }

    public final void releaseToRefresh() {
        k();
    }

    public final void refreshing() {
        i();
    }

    public final void reset() {
        m();
    }

    protected abstract int getDefaultDrawableResId();

    /** The header image's drawable was set. */
    protected abstract void b(Drawable drawable);

    /** Sets the second image's drawable. */
    protected abstract void c(Drawable drawable);

    protected abstract void e(float scale);

    protected abstract void g();

    protected abstract void i();

    protected abstract void k();

    protected abstract void m();
}
