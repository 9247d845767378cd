/*
 * A full-screen, portrait-locked activity that hosts a JCameraView, takes a photo or records a
 * video, and hands the outcome back to the caller through setResult and Intent extras.
 * startCameraOnlyActivity puts the media type, edit flag and notify flag into the launch Intent,
 * and onCreate reads them into fields. The listener callbacks consult those fields later. A photo
 * is either saved and returned at once, or parked in DataHolder and sent through the image editor;
 * the editor's reply arrives in onActivityResult and is passed on. The caller tells the outcomes
 * apart by the result code: IMAGE_REQUEST_CODE, VIDEO_REQUEST_CODE or ERROR_CODE.
 */
package com.im.vt.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.media.camera.commonRecord.CameraInterface;
import com.im.vt.media.camera.commonRecord.JCameraView;
import com.im.vt.media.camera.commonRecord.listener.ClickListener;
import com.im.vt.media.camera.commonRecord.listener.ErrorListener;
import com.im.vt.media.camera.commonRecord.listener.JCameraListener;
import com.im.vt.media.camera.commonRecord.util.DeviceUtil;
import com.im.vt.media.camera.commonRecord.util.FileUtil;
import com.im.vt.ui.imageedit.IMGEditActivity;
import com.im.vt.utils.DataHolder;
import com.im.vt.utils.FileUtils;

import java.io.File;
import java.util.UUID;

public class CameraActivity extends AppCompatActivity {
    private JCameraView jCameraView;


    /**
     * Keys for the extras of the result Intent. EXTRA_WIDTH and EXTRA_HEIGTH are also read back
     * from the editor's reply in onActivityResult.
     */
    public static String EXTRA_IMAGE_PATH="extra_image_path";
    public static String EXTRA_VIDEO_URL="extra_video_url";
    public static String EXTRA_DURATION="extra_duration";

    public static String EXTRA_WIDTH="extra_image_width";
    public static String EXTRA_HEIGTH="extra_image_height";

    /**
     * These values go to setResult as result codes, not as request codes.
     */
    public static final int IMAGE_REQUEST_CODE=102;
    public static final int VIDEO_REQUEST_CODE=101;
    public static final int ERROR_CODE=103;

    /**
     * onCreate overwrites both defaults from the launch Intent, and the callbacks read them
     * through the static accessors.
     */
    private boolean needImgeEdit=true;

    private boolean needSaveNotify =false;

    /**
     * The extra keys "type", "imgeEdit" and "needSaveNotify" must match the ones onCreate reads.
     * mediaType is passed on to JCameraView.setFeatures.
     */
    public static void startCameraOnlyActivity(Activity context, int mediaType, boolean needImgeEdit,boolean needSaveNotify, int requestCode){
        Intent intent = new Intent(context,CameraActivity.class);
        intent.putExtra("type",mediaType);
        intent.putExtra("imgeEdit",needImgeEdit);
        intent.putExtra("needSaveNotify", needSaveNotify);
        context.startActivityForResult(intent,requestCode);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs on every path that closes the activity, so each exit plays the top_out animation
        // and no enter animation.
        overridePendingTransition(0, R.anim.top_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2026: result of the image editor
        if(data!=null && requestCode== 2026){
            // Width and height fall back to 0 when the editor supplies none. The result reuses
            // IMAGE_REQUEST_CODE, so the caller cannot tell an edited photo from a direct one.
            // When data is null, the camera stays open.
            String imgePath = data.getStringExtra("IMAGE_SAVE_PATH");
            Intent intent=new Intent();
            intent.putExtra(EXTRA_IMAGE_PATH,imgePath);
            intent.putExtra(EXTRA_WIDTH,data.getIntExtra(EXTRA_WIDTH,0));
            intent.putExtra(EXTRA_HEIGTH,data.getIntExtra(EXTRA_HEIGTH,0));
            if (needSaveNotify) {
                FileUtils.broadcastFile(this, imgePath);
            }
            setResult(IMAGE_REQUEST_CODE,intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The transition is set before super.onCreate, so the entry animation applies when the
        // window first appears.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        int type = getIntent().getIntExtra("type", -1);
        // A missing extra means editing is on and the media-scan broadcast is off.
        needImgeEdit=getIntent().getBooleanExtra("imgeEdit",true);
        needSaveNotify  = getIntent().getBooleanExtra("needSaveNotify", false);
        jCameraView.setSaveVideoPath(AppConfig.getRootDir().getPath() + File.separator + "JCamera");
        // -1 means the launch Intent carried no "type" extra. In that case the fixed feature value
        // 259 is used.
        if (type != -1)
            jCameraView.setFeatures(type);
        else
            jCameraView.setFeatures(259);
        jCameraView.setTip(getString(R.string.camera_tips));

        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                // Camera errors close the activity with ERROR_CODE and an empty Intent.
                Intent intent = new Intent();
                setResult(ERROR_CODE, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                // An audio permission error only shows a toast; the activity stays open.
                Utils.toast(getString(R.string.no_camera_auth));
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path=FileUtil.saveBitmap("JCamera", bitmap);
                // The saved file path is returned together with the bitmap's pixel size. The
                // broadcast runs after setResult but before finish.
                Intent intent=new Intent();
                intent.putExtra(EXTRA_IMAGE_PATH,path);
                intent.putExtra(EXTRA_WIDTH,bitmap.getWidth());
                intent.putExtra(EXTRA_HEIGTH,bitmap.getHeight());
                setResult(IMAGE_REQUEST_CODE,intent);
                if (isNeedSaveNotify(CameraActivity.this)) {
                    FileUtils.broadcastFile(CameraActivity.this, path);
                }
                finish();
            }

            @Override
            public void recordSuccess(long time, String url, Bitmap firstFrame) {
                //获取视频路径
                String path=FileUtil.saveBitmap("JCamera", firstFrame);
                // The video file comes from the view as url. Only the first frame is saved here as
                // a thumbnail, and its size is reported as the video size. The broadcast covers
                // the thumbnail path, not the video.
                Log.i("CJT", "url = " + url + ", Bitmap = " + path + " ， time = " + time);
                Intent intent=new Intent();
                intent.putExtra(EXTRA_IMAGE_PATH,path);
                intent.putExtra(EXTRA_VIDEO_URL,url);
                intent.putExtra(EXTRA_DURATION,time);
                intent.putExtra(EXTRA_WIDTH,firstFrame.getWidth());
                intent.putExtra(EXTRA_HEIGTH,firstFrame.getHeight());
                if (isNeedSaveNotify(CameraActivity.this)) {
                    FileUtils.broadcastFile(CameraActivity.this, path);
                }
                setResult(VIDEO_REQUEST_CODE,intent);
                finish();

            }
        });

        // The left button closes without calling setResult, so the caller receives the default
        // canceled result.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {

                finish();
            }
        });

        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {

            }
        });
        // When editing is on, the bitmap is not put into the Intent. It is stored in DataHolder
        // under a random UUID, and only that key goes to the editor. This activity stays open
        // until the editor's reply reaches onActivityResult. Without editing, only the path is
        // returned, with no width or height.
        jCameraView.setTakePictureCallback(new CameraInterface.TakePictureCallback() {
            @Override
            public void captureResult(Bitmap bitmap, boolean isVertical) {
                if(isNeedImgeEdit(CameraActivity.this)){
                    String uuid= UUID.randomUUID().toString();
                    DataHolder.getInstance().setData(uuid,bitmap);
                    IMGEditActivity.startIMGEditActivityWithBitmap(CameraActivity.this,uuid);
                }else{
                    Intent intent=new Intent();
                    String path=FileUtil.saveBitmap("JCamera", bitmap);
                    if (isNeedSaveNotify(CameraActivity.this)) {
                        FileUtils.broadcastFile(CameraActivity.this, path);
                    }
                    intent.putExtra(EXTRA_IMAGE_PATH,path);
                    setResult(IMAGE_REQUEST_CODE,intent);
                    finish();
                }
            }
        });

        Log.i("CJT", DeviceUtil.getDeviceModel());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the view so that it follows the activity's lifecycle.
        jCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    public void onStart() {
        // The immersive flags are applied again on every onStart, so the bars stay hidden after
        // returning from the editor or the background.
        super.onStart();
        //初始化状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The static accessors take the instance; the anonymous listeners pass CameraActivity.this.
     */
    public static boolean isNeedSaveNotify(CameraActivity cameraActivity) {
        return cameraActivity.needSaveNotify;
    }

    public static boolean isNeedImgeEdit(CameraActivity cameraActivity) {
        return cameraActivity.needImgeEdit;
    }
}
