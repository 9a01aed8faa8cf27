package com.bumptech.glide.util.l;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class a {
  /**
   * One shared no-op resetter. It holds no state, so a single instance can serve every type.
   */
  private static final g_2<Object> a = new g_2<Object>() {
    @Override
    public void a(@NonNull Object object) {
      // Do nothing.
    }
  };

  @NonNull
  public static <T extends f_2> androidx.core.util.Pools.Pool<T> d(int size, @NonNull final d_2<T> factory) {
    androidx.core.util.Pools.Pool<T> pool = new androidx.core.util.Pools.SynchronizedPool<>(size);
    return a(pool, factory);
  }

  @NonNull
  private static <T extends f_2> androidx.core.util.Pools.Pool<T> a(@NonNull androidx.core.util.Pools.Pool<T> pool,
      @NonNull d_2<T> factory) {
    g_2<T> resetter = c();
    return b(pool, factory, resetter);
  }

  @NonNull
  private static <T> androidx.core.util.Pools.Pool<T> b(@NonNull androidx.core.util.Pools.Pool<T> pool,
                                              @NonNull d_2<T> factory, @NonNull g_2<T> resetter) {
    return new e_2<>(pool, factory, resetter);
  }

  @NonNull
  private static <T> g_2<T> c() {
    // It's fine to ignore unchecked cast since the no-op resetter doesn't take any actions.
    @SuppressWarnings("unchecked")
    g_2<T> result = (g_2<T>) a;
    return result;
  }

  /**
   * Creates and returns a new pool of lists with the default size of 20.
   */
  @NonNull
  public static <T> androidx.core.util.Pools.Pool<List<T>> e() {
    return f(20 /*size*/);
  }

  /**
   * Creates and returns a new pool of lists with the given size; lists are cleared when released.
   */
  @NonNull
  public static <T> androidx.core.util.Pools.Pool<List<T>> f(int size) {
    androidx.core.util.Pools.SynchronizedPool<List<T>> pool = new androidx.core.util.Pools.SynchronizedPool<>(size);
    return b(pool, new d_2<List<T>>() {
      @NonNull
      @Override
      public List<T> a() {
        return new ArrayList<>();
      }
    }, new g_2<List<T>>() {
      @Override
      public void a(@NonNull List<T> object) {
        object.clear();
      }
    });
  }

  /**
   * An interface for pooled objects that expose a state verifier.
   */
  public interface f_2 {
    /** Returns the current {@link c} for this object. */
    @NonNull
    c b();
  }

  /**
   * An interface to create new instances of whatever type we're trying to pool.
   *
   * @param <T> The type of object that will be created.
   */
  public interface d_2<T> {
    /**
     * Returns a new instance of type T.
     */
    T a();
  }

  /**
   * An interface that can reset the state of objects before they are re-added to a pool.
   *
   * @param <T> The type of object that will be reset.
   */
  public interface g_2<T> {
    /**
     * Reset any state in the given object to prepare for subsequent reuse.
     */
    void a(@NonNull T object);
  }

  /**
   * Wraps a pool. acquire falls back to the factory when the pool is empty, and release resets an
   * instance and then offers it back.
   */
  private static final class e_2<T> implements androidx.core.util.Pools.Pool<T> {
    private final d_2<T> a;
    private final androidx.core.util.Pools.Pool<T> c;
    private final g_2<T> b;

    e_2(@NonNull androidx.core.util.Pools.Pool<T> wrapped, @NonNull d_2<T> factory,
        @NonNull g_2<T> resetter) {
      this.c = wrapped;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      if (result == null) {
        result = a.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Every handed-out object is marked not released, whether it came from the pool or is new.
      if (result instanceof f_2) {
        ((f_2) result).b().b(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Marked released before the reset. The flag stays set even if the wrapped pool returns
      // false and keeps nothing.
      if (instance instanceof f_2) {
        ((f_2) instance).b().b(true /*isReleased*/);
      }
      // Reset runs before the object goes back, so a later acquire never receives stale state.
      b.a(instance);
      return c.release(instance);
    }
  }
}
