/*
 * Turns a view about the Y axis through its centre. Each frame interpolates the angle linearly and
 * builds the frame's matrix from a Camera rotation. The centre comes from initialize, which the
 * Animation framework calls before any frame.
 */
package com.im.vt.widget.rotate3d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Turns a view around its vertical centre line, from one angle to another (degrees). */
public class Rotate3DAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public Rotate3DAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // From 0 to 90 degrees at interpolatedTime 0.5, this gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // These shift the centre to the origin before the rotation and back after it; without them
        // the view would turn about its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
