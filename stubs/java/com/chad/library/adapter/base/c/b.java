// Stand-in for BaseRecyclerViewAdapterHelper 2.x: the obfuscated BaseAnimation (animators for an
// item view), implemented by c.c in src.
package com.chad.library.adapter.base.c;

import android.animation.Animator;
import android.view.View;

public interface b {
    Animator[] a(View view);
}
