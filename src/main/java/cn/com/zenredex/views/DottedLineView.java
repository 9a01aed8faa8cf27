/*
 * A View that draws a single dashed line through its middle. It runs horizontally when the view is
 * at least as wide as it is tall, and vertically otherwise.
 */
package cn.com.zenredex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed divider drawn along the view's longer side, centred across the shorter one.
 */
public class DottedLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are multiplied by density so they are in dp: a 1 dp stroke, with 4 dp dashes and 3
        // dp gaps. At density 3 that is 12 px dashes and 9 px gaps.
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFDDDDDD"));
        paint.setStrokeWidth(density);
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The path is a field so no object is allocated per draw. It must be reset or segments
        // from earlier draws would pile up.
        path.reset();
        // A square view counts as horizontal. A 200 x 2 view draws from (0, 1) to (200, 1).
        if (w >= h) {
            path.moveTo(0, h / 2f);
            path.lineTo(w, h / 2f);
        } else {
            path.moveTo(w / 2f, 0);
            path.lineTo(w / 2f, h);
        }
        canvas.drawPath(path, paint);
    }
}
