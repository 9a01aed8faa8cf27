/*
 * Frame layout that paints a rounded drop shadow into a bitmap, sets that bitmap as its own
 * background, and pads its children clear of it. Attributes are read once at construction and fix
 * the padding. The bitmap is rebuilt at the view's size when the view first gets a size, on later
 * size changes unless that is turned off, and after invalidateShadow. onSizeChanged and onLayout
 * share mForceInvalidateShadow, and whichever sees it first clears it and redraws.
 */
package com.dd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dd.shadow.layout.R;

/**
 * Frame layout that draws a drop shadow behind its content
 */
public class ShadowLayout extends FrameLayout {
    private float mCornerRadius;
    private float mDx;
    private float mDy;
    private float mShadowRadius;
    private int mShadowColor;
    /**
     * When true, each size change with positive width and height redraws the bitmap.
     */
    private boolean mInvalidateShadowOnSizeChanged = true;
    private boolean mForceInvalidateShadow = false;

    public ShadowLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Zero stops the shadow bitmap background and any minWidth from raising the measured minimum.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap creation rejects a zero width or height, so an empty view keeps its old
        // background.
        if (w > 0 && h > 0) {
            // With resizing off, later sizes keep the first bitmap unless a redraw is forced.
            if (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow) {
                mForceInvalidateShadow = false;
                setBackgroundCompat(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This is called after onSizeChanged so we won't be doing double work here (unless we force it)
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(right - left, bottom - top);
        }
    }

    /**
     * If {@param invalidateShadowOnSizeChanged} is true then shadow will be invalidated on size changed.
     * Default is true.
     */
    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /**
     * Force shadow to be invalidated.
     */
    public void invalidateShadow() {
        mForceInvalidateShadow = true;
        // requestLayout makes onLayout run and see the flag even when the size stays the same.
        requestLayout();
        invalidate();
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);

        // Radius plus absolute offset, truncated: radius 8.5 and dx -4 give 12 px on the left and
        // right, and this replaces any padding given in XML.
        int xPadding = (int) (mShadowRadius + Math.abs(mDx));
        int yPadding = (int) (mShadowRadius + Math.abs(mDy));

        setPadding(xPadding, yPadding, xPadding, yPadding);
    }

    private void setBackgroundCompat(int w, int h) {
        // A new bitmap of the full view size is made on each call.
        Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy, mShadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getTypedArray(context, attrs, R.styleable.ShadowLayout);
        // With no array the fields stay zero, so there is no padding, radius or offset.
        if (a == null) {
            return;
        }

        // recycle in finally runs even if a lookup throws.
        try {
            mCornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, getResources().getDimension(R.dimen.default_corner_radius));
            mShadowRadius = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, getResources().getDimension(R.dimen.default_shadow_radius));
            mDx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
            mDy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
            mShadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, getResources().getColor(R.color.default_shadow_color));
        } finally {
            a.recycle();
        }
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    /**
     * fillColor, which setBackgroundCompat passes as transparent, fills the rectangle, and the
     * shadow layer adds shadowColor blurred by shadowRadius and shifted by dx and dy.
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor) {
        // ARGB_8888 stores colour as well as coverage per pixel.
        final Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        // The rectangle is inset by the shadow radius so the blur stays inside the bitmap: a 200
        // by 100 view with radius 10 gives 10,10 to 190,90.
        final RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // Either sign moves top and bottom inward by |dy|, and dx works the same way on left and
        // right: dy -5 turns the example into 10,15 to 190,85.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // Layout editor previews draw no shadow layer.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

}
