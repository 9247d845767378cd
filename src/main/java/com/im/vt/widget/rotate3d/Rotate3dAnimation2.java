/*
 * Turns a view about the Y axis through its centre and reports every frame. Each frame
 * interpolates the angle, places the camera at a depth scaled by screen density, and rotates the
 * camera into the frame's matrix. The matrix is then shifted so the centre is the pivot. Finally
 * it passes the angle and interpolated time to the optional UpdateListener.
 */
package com.im.vt.widget.rotate3d;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around its vertical centre line (like a coin) and reports every frame's angle and
 * progress. The camera distance follows the screen density so the turn looks the same everywhere.
 */
public class Rotate3dAnimation2 extends Animation {

    public interface UpdateListener {
        void onUpdate(float degree, float progress);
    }

    private final float fromDegrees;
    private final float toDegrees;
    /**
     * Read once in the constructor; the context itself is not kept.
     */
    private final float density;
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;
    private UpdateListener updateListener;

    public Rotate3dAnimation2(Context context, float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // Camera depth grows with density, for example -24 at density 3; a farther camera gives
        // weaker perspective stretch on wide, high-density views.
        camera.setLocation(0, 0, -8 * density);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        // Runs inside every transformation pass, so work here costs a frame. progress is the
        // interpolated time, so with a non-linear interpolator it is not the fraction of the
        // duration elapsed.
        if (updateListener != null) {
            updateListener.onUpdate(degrees, interpolatedTime);
        }
    }
}
