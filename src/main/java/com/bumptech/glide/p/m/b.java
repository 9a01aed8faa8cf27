/*
 * Fades from the drawable the adapter currently shows, or a transparent one when there is none, to
 * the new drawable over a milliseconds, then hands the TransitionDrawable back to the adapter; b
 * switches cross-fading on or off.
 */
package com.bumptech.glide.p.m;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class b implements d_2<Drawable> {
  private final int a;
  private final boolean b;

  public b(int duration, boolean crossFade) {
    this.a = duration;
    this.b = crossFade;
  }

  @Override
  public boolean a(Drawable current, d_2.a adapter) {
    Drawable previous = adapter.f();
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {previous,
        current});
    transitionDrawable.setCrossFadeEnabled(b);
    transitionDrawable.startTransition(a);
    adapter.a(transitionDrawable);
    return true;
  }
}
