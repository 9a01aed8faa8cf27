// Stand-in for Fresco's SimpleDraweeView (Fresco needs native code): an ImageView that loads the
// image at the given address through the real Glide.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SimpleDraweeView extends ImageView {
    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uriString) {
        Glide.with(getContext()).load(uriString).into(this);
    }
}
