/*
 * Renders video frames through an external OES texture. onSurfaceCreated makes the texture, its
 * SurfaceTexture and the shader program, and onSurfaceChanged records the view size. onDrawFrame
 * then latches the newest frame and draws a full-view quad scaled by updateMvp. The video size and
 * rotation, from onVideoChanged or setRotation, affect only that scale, while the SurfaceTexture's
 * transform maps the quad's 0..1 coordinates into the frame. GL work runs in the renderer's order
 * (created, changed, draw), and getSurfaceTexture returns null until onSurfaceCreated has run.
 */
package com.im.vt.media.videoedit.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.MotionEvent;

import com.im.vt.media.beans.VideoInfo;
import com.im.vt.media.utils.SlideGpuFilterGroup;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the decoded video frames (an external OES texture fed through a SurfaceTexture) onto the
 * preview, fitted inside the view with the video's rotation. The color filter and beauty switch
 * are kept in the filter group; frames are drawn unfiltered.
 */
public class VideoDrawer {
    /**
     * Positions go through uMvp for the fit scale, and texture coordinates go through uTex, the
     * SurfaceTexture's matrix, before sampling.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n" +
            "uniform mat4 uTex;\n" +
            "attribute vec4 aPos;\n" +
            "attribute vec4 aCoord;\n" +
            "varying vec2 vCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMvp * aPos;\n" +
            "  vCoord = (uTex * aCoord).xy;\n" +
            "}\n";
    /**
     * A SurfaceTexture's texture can only be read through a samplerExternalOES; a plain sampler2D
     * cannot bind it.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vCoord);\n" +
            "}\n";
    /**
     * Triangle strip covering clip space in the order bottom-left, bottom-right, top-left,
     * top-right.
     */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * One texture coordinate per corner of POSITIONS, in the same order, so the whole frame spans
     * the quad before uTex is applied.
     */
    private static final float[] COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final SlideGpuFilterGroup mFilterGroup = new SlideGpuFilterGroup();
    private final FloatBuffer mPositions = floatBuffer(POSITIONS);
    private final FloatBuffer mCoords = floatBuffer(COORDS);
    /**
     * Stays identity until the first frame replaces it with the SurfaceTexture's transform.
     */
    private final float[] mTexMatrix = new float[16];
    private final float[] mMvp = new float[16];

    private SurfaceTexture mSurfaceTexture;
    private int mTextureId;
    private int mProgram;
    private int mViewWidth;
    private int mViewHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Rotation in degrees; updateMvp only checks whether it is a multiple of 180.
     */
    private int mRotation;
    private boolean mBeauty;

    /**
     * The context and resources are not read; only the texture matrix is reset.
     */
    public VideoDrawer(Context context, Resources resources) {
        Matrix.setIdentityM(mTexMatrix, 0);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // The SurfaceTexture is tied to this GL context's texture, so updateTexImage must run on
        // this same GL thread.
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mProgram = createProgram();
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        // The viewport covers the whole view; the letterboxing comes from scaling the quad, not
        // from the viewport.
        GLES20.glViewport(0, 0, width, height);
    }

    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Before onSurfaceCreated, or after a failed shader build, a frame is only the black
        // clear.
        if (mSurfaceTexture == null || mProgram == 0) {
            return;
        }
        // Latches the newest decoded frame into mTextureId. The transform is read after this
        // because it can change from frame to frame.
        mSurfaceTexture.updateTexImage();
        mSurfaceTexture.getTransformMatrix(mTexMatrix);
        updateMvp();
        GLES20.glUseProgram(mProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        // Uniform and attribute locations are looked up again on every frame.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uMvp"), 1, false, mMvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uTex"), 1, false, mTexMatrix, 0);
        int pos = GLES20.glGetAttribLocation(mProgram, "aPos");
        int coord = GLES20.glGetAttribLocation(mProgram, "aCoord");
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, mPositions);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, mCoords);
        // The four strip vertices make two triangles that cover the scaled quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(coord);
    }

    /**
     * Scales the quad so the (rotated) video fits inside the view.
     */
    private void updateMvp() {
        Matrix.setIdentityM(mMvp, 0);
        // Until both sizes are known, the identity is kept and the frame stretches over the whole
        // view.
        if (mViewWidth == 0 || mViewHeight == 0 || mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }
        // At 90 or 270 degrees the frame is shown sideways, so its width and height swap places in
        // the ratio.
        boolean turned = mRotation % 180 != 0;
        float videoRatio = turned ? (float) mVideoHeight / mVideoWidth : (float) mVideoWidth / mVideoHeight;
        float viewRatio = (float) mViewWidth / mViewHeight;
        // Example: a 1920x1080 video at 0 degrees has videoRatio 1.78, and a 1080x1920 view has
        // viewRatio 0.5625. The video is wider, so sx is 1 and sy is 0.5625/1.78 ≈ 0.316, a band
        // across the middle. Rotated 90 degrees, videoRatio is 0.5625, the ratios are equal, and
        // sx and sy are both 1.
        float sx = videoRatio > viewRatio ? 1f : videoRatio / viewRatio;
        float sy = videoRatio > viewRatio ? viewRatio / videoRatio : 1f;
        Matrix.scaleM(mMvp, 0, sx, sy, 1f);
    }

    public void onVideoChanged(VideoInfo info) {
        // A null info keeps the previous size and rotation.
        if (info != null) {
            mVideoWidth = info.width;
            mVideoHeight = info.height;
            mRotation = info.rotation;
        }
    }

    public void onTouch(MotionEvent event) {
        mFilterGroup.onTouchEvent(event);
    }

    public void setFilter(int type) {
        mFilterGroup.setFilter(type);
    }

    public void setOnFilterChangeListener(SlideGpuFilterGroup.OnFilterChangeListener listener) {
        mFilterGroup.setOnFilterChangeListener(listener);
    }

    public void setRotation(int rotation) {
        // Replaces the rotation set by onVideoChanged; the new value is used from the next drawn
        // frame.
        mRotation = rotation;
    }

    public void switchBeauty() {
        mBeauty = !mBeauty;
    }

    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        // If either shader fails to compile, no program is made and 0 is returned; onDrawFrame
        // treats 0 as nothing to draw.
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // When linking fails, the program is deleted and 0 is returned.
        if (status[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile status of 0 is GL_FALSE; the shader is then deleted and 0 is returned.
        if (status[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // A direct buffer in native byte order, 4 bytes per float, because GL reads client arrays
        // from native memory. position(0) rewinds after put so GL starts reading at the first
        // value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
