/*
 * Spins a view one full turn about its vertical centre axis with a 3D camera, easing out over one
 * second; initialize fixes the pivot and timing before any frame is drawn.
 */
package com.im.vt.ui.redpaper;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class AwardRotateAnimation extends Animation {

    public int pivotX;
    public int pivotY;

    public Camera camera = new Camera();

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Moving the pivot to the origin before the camera matrix and back after it makes the view
        // turn about its centre instead of its left edge; a 200 by 80 view uses pivot (100, 40).
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2;
        pivotY = height / 2;
        setDuration(1000);
        setInterpolator(new DecelerateInterpolator());
    }
}
