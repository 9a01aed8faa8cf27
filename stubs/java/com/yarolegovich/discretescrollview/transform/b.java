// Stand-in for DiscreteScrollView's ScaleTransformer (obfuscated b; its Builder is a): scales each
// item from maxScale at the centre down to minScale one item width away, about the pivot.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class b {
    private Pivot.b pivotX = Pivot.b.CENTER;
    private Pivot.c pivotY = Pivot.c.CENTER;
    private float minScale = 0.8f;
    private float maxScale = 1f;

    /** position: -1 (one item to the left) .. 0 (centre) .. 1 (one item to the right). */
    public void transformItem(View item, float position) {
        item.setPivotX(item.getWidth() * pivotX.ordinal() / 2f);
        item.setPivotY(item.getHeight() * pivotY.ordinal() / 2f);
        float scale = minScale + (maxScale - minScale) * (1 - Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class a {
        private final b transformer = new b();

        public a c(float maxScale) {
            transformer.maxScale = maxScale;
            return this;
        }

        public a d(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public a e(Pivot.b pivotX) {
            transformer.pivotX = pivotX;
            return this;
        }

        public a g(Pivot.c pivotY) {
            transformer.pivotY = pivotY;
            return this;
        }

        public b b() {
            return transformer;
        }
    }
}
