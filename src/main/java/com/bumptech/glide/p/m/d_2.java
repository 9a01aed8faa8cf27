package com.bumptech.glide.p.m;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface d_2<R> {

  /**
   * Applies a transition to the given resource through the given adapter.
   */
  boolean a(R current, a adapter);

  /**
   * Target of a transition: f returns what is shown now and may be null, and a replaces it.
   */
  interface a {
    void a(Drawable drawable);
    @Nullable
    Drawable f();
  }
}
