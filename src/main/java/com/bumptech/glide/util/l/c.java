/*
 * Keeps one flag in a volatile field, so a value written by one thread is seen by later reads on
 * any other thread.
 */
package com.bumptech.glide.util.l;

/**
 * Glide's state verifier for pooled objects (StateVerifier): it notes whether its object is back
 * in the pool. The pools in {@link a} set it on every hand-out and release.
 */
public class c {
    private volatile boolean released;

    /** Marks the object released (back in the pool) or in use. */
    public void b(boolean isReleased) {
        released = isReleased;
    }
}
