package com.bumptech.glide.q;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A key that combines a signature obtained for the context with the night mode bits of the
 * configuration's uiMode.
 */
public final class a implements Key {

  private final int b_3;
  private final Key c;

  private a(int uiMode, Key key) {
    this.b_3 = uiMode;
    this.c = key;
  }

  /**
   * Obtains a key for the night mode bits of the {@link android.content.res.Configuration#uiMode}
   * of the given {@link Context}.
   */
  @NonNull
  public static Key a(@NonNull Context context) {
    Key key = com.bumptech.glide.signature.ApplicationVersionSignature.obtain(context);
    // Only the night bits are kept, so a change in other uiMode bits, such as the device type,
    // leaves the key equal.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    return new a(uiMode, key);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof a) {
      a other = (a) o;
      // Both parts must match, so two contexts that differ only in night mode give unequal keys.
      return b_3 == other.b_3 && c.equals(other.c);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(c, b_3);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    c.updateDiskCacheKey(messageDigest);
    // The mode goes in as 4 big-endian bytes after the wrapped key's bytes, so the disk key also
    // changes with night mode.
    messageDigest.update(
        ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(b_3).array());
  }
}
