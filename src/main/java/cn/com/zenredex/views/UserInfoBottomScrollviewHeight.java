/*
 * A NestedScrollView that caps its own height at three fifths of the screen height by swapping the
 * parent's height spec for an AT_MOST spec before normal measuring, so a 1920 px tall screen
 * allows at most 1152 px. The screen size comes from the window manager of the hosting context,
 * which must be an Activity; otherwise the cast throws, the exception is printed and the parent's
 * spec is used unchanged.
 */
package cn.com.zenredex.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.widget.NestedScrollView;

public class UserInfoBottomScrollviewHeight extends NestedScrollView {

    /**
     * Kept only so onMeasure can reach the window manager through the Activity cast.
     */
    private Context mContext;

    public UserInfoBottomScrollviewHeight(Context context) {
        this(context, null);
    }

    public UserInfoBottomScrollviewHeight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoBottomScrollviewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * override onMeasure and set a given Height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Display display = ((Activity) mContext).getWindowManager()
                    .getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // At most three fifths of the screen, as the profile screen's bottom list dialogs.
            int Height = dm.heightPixels * 3 / 5;
            // set the Height of NestedScrollView
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Height, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
