/*
 * Shows a video with OpenGL ES 2 and controls its playback. A player wrapper decodes into a
 * Surface built from the drawer's SurfaceTexture, and the drawer renders each frame with its
 * filter, rotation and touch state. The view renders only when dirty, so each frame-available
 * notification from that texture calls requestRender, which leads to one onDrawFrame on the GL
 * thread. Calls that reach the drawer from other threads, such as a video change or a touch, are
 * queued with queueEvent so they run on the GL thread.
 */
package com.im.vt.media.videoedit.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.im.vt.media.beans.VideoInfo;
import com.im.vt.media.utils.MediaPlayerWrapper;
import com.im.vt.media.utils.SlideGpuFilterGroup;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoPreviewView extends GLSurfaceView implements GLSurfaceView.Renderer {

    private MediaPlayerWrapper mMediaPlayer;
    private VideoDrawer mDrawer;


    public VideoPreviewView(Context context) {
        super(context,null);
        init(context);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // GLSurfaceView rejects this call once setRenderer has started the render thread, so the
        // order of these two calls is fixed.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // Must come after setRenderer, which creates the render thread this mode is set on. With
        // WHEN_DIRTY nothing is drawn until requestRender, which the frame listener in
        // onSurfaceCreated supplies.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The EGL context may be released on pause. In that case onSurfaceCreated runs again on
        // resume and builds a new texture and Surface for the player.
        setPreserveEGLContextOnPause(false);
        setCameraDistance(100);
        mDrawer = new VideoDrawer(context,getResources());

        mMediaPlayer = new MediaPlayerWrapper();
        // iMediaCallback is a field initializer, so it already exists here: field initializers run
        // before the constructor body that calls init.
        mMediaPlayer.setIMediaCallbackListener(iMediaCallback);
        mMediaPlayer.setVideoChangeCallback(new MediaPlayerWrapper.VideoChangeCallback() {
            @Override
            public void onVideoChanged(VideoInfo videoInfo) {
                // The player may report from a thread other than the GL thread. Queueing keeps
                // every drawer change on the GL thread.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mDrawer.onVideoChanged(videoInfo);
                    }
                });
            }
        });
    }

    public void setVideoPath(String videoPath){
        mMediaPlayer.setDataSource(videoPath);
    }


    public void onDestroy(){
        if(mMediaPlayer != null) {
            mMediaPlayer.endPlay();
        }
    }


    public void onTouch(final MotionEvent event) {
        // The framework may recycle the original event once dispatch returns, which can happen
        // before the queued task runs. A private copy is handed over instead and recycled after
        // the drawer has used it.
        final MotionEvent copy = MotionEvent.obtain(event);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                mDrawer.onTouch(copy);
                copy.recycle();
            }
        });
    }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mDrawer.onSurfaceCreated(gl,config);

        // The texture exists only after the drawer's onSurfaceCreated, so these steps must follow
        // that call.
        SurfaceTexture surfaceTexture = mDrawer.getSurfaceTexture();
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Under WHEN_DIRTY rendering, this turns each new frame into one onDrawFrame. The
                // notification may arrive on any thread, and requestRender accepts that.
                requestRender();
            }
        });

        Surface surface = new Surface(surfaceTexture);
        mMediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mDrawer.onSurfaceChanged(gl,width,height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        mDrawer.onDrawFrame(gl);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
    }

    public interface OnSurfaceCreatedListener {
        void onSurfaceCreated();
    }

    public void  setFilter(int type){
        mDrawer.setFilter(type);
    }

    public void  setOnFilterChangeListener(SlideGpuFilterGroup.OnFilterChangeListener listener){
        mDrawer.setOnFilterChangeListener(listener);
    }

    public void setRotate(int rotation){
        mDrawer.setRotation(rotation);
    }

    public void switchBeauty() {
        mDrawer.switchBeauty();
    }

    public void start(int startSeconds , int durationSeconds , int totalDuration ,boolean isLoop ,float volume){
        mMediaPlayer.start(startSeconds,durationSeconds,totalDuration,isLoop,volume);
    }

    private MediaPlayerWrapper.IMediaCallback callback;

    //设置视频是否在播放状态
    public void  setIMediaCallback(MediaPlayerWrapper.IMediaCallback callback){
        this.callback = callback;
    }

    private MediaPlayerWrapper.IMediaCallback iMediaCallback =  new MediaPlayerWrapper.IMediaCallback() {
        @Override
        public void onPlaying(long duration) {
            // Events that arrive before setIMediaCallback, or after it is given null, are dropped.
            if(callback != null){
                callback.onPlaying(duration);
            }
        }

        @Override
        public void playStateChange(boolean playing) {
            if(callback != null){
                callback.playStateChange(playing);
            }
        }
    };

    public void endPlay() {
        if(mMediaPlayer != null){
            mMediaPlayer.endPlay();
        }
    }

    public void seekTo(int sec) {

        this.requestRender();
        mMediaPlayer.seekTo(sec);
    }

    public int getVideoDuration() {
        return mMediaPlayer.getVideoDuration();
    }

    public void setVolume(float volume){
        mMediaPlayer.setVolume(volume);
    }

    public boolean isPlaying(){
        return mMediaPlayer.isPlaying();
    }

    public void pause(){
        if(mMediaPlayer != null){
            mMediaPlayer.pause();
        }
    }


}
