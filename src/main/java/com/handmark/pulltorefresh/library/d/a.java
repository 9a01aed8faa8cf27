/*
 * Builds a per-frame 3D transform that turns a view around the Y axis between a start and an end
 * angle while moving the Camera along Z. With reverse set, the Z offset grows from 0 to the full
 * depth as the animation runs; otherwise it shrinks from the full depth to 0. The Camera exists
 * only after initialize, so the framework must call initialize before applyTransformation.
 */
package com.handmark.pulltorefresh.library.d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around the Y axis while moving the camera along the Z axis.
 */
public class a extends Animation {
    private float f;
    private float g;

    private Camera j;
    private float h;

    private float d = 0.0f;
    private boolean i;
    private float e = 0.0f;

    public a(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        d = fromDegrees;
        e = toDegrees;
        f = centerX;
        g = centerY;
        h = depth;
        i = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear angle for this frame: from 0 to 360 at interpolatedTime 0.25 gives 90 degrees.
        float degrees = d + ((e - d) * interpolatedTime);
        float centerX = f;
        float centerY = g;
        Camera camera = this.j;
        Matrix matrix = transformation.getMatrix();
        // The Camera is reused every frame, so save and restore stop translations and rotations
        // from piling up across frames.
        camera.save();
        if (i) {
            // With depth 20 at time 0.25, the reversed branch moves 5 along Z and the other branch
            // moves 15.
            camera.translate(0.0f, 0.0f, h * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, h * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the camera matrix and back afterwards makes the
        // turn happen around (centerX, centerY) rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        j = new Camera();
    }
}
