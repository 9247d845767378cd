/*
 * Runs a camera screen that records either one clip or a series of clips, then merges them and
 * opens the video editor. Capture-button callbacks start and stop recording on the camera view and
 * on the segment indicator together. changeRecordStatus then recomputes which controls are shown
 * from isRecording, isMultiPartRecord and the indicator's part count and duration. Stopping,
 * discarding a too-short part and committing are staged through MyHandler with short delays, so
 * the camera has stopped before a part is removed or the merge begins. A commit runs a
 * VideoPartMergeTask over the recorded parts and returns to the UI thread to clear the parts and
 * launch the editor.
 */
package com.im.vt.media.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.NavigationBarFragment;
import com.im.vt.media.R;
import com.im.vt.media.camera.record.camera.Camera1Controller;
import com.im.vt.media.camera.record.interfaces.ICamera;
import com.im.vt.media.camera.record.listener.CaptureListener;
import com.im.vt.media.camera.record.utils.FileUtils;
import com.im.vt.media.camera.widget.CameraMeasureFrameLayout;
import com.im.vt.media.camera.widget.CameraView;
import com.im.vt.media.camera.widget.CaptureLayout;
import com.im.vt.media.camera.widget.ClickListener;
import com.im.vt.media.camera.widget.FocusImageView;
import com.im.vt.media.camera.widget.MultiPartRecorderView;
import com.im.vt.media.camera.widget.PagerSlidingTabStrip;
import com.im.vt.media.camera.widget.PanelMeasureListener;
import com.im.vt.media.camera.widget.PreviewMeasureListener;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.videoedit.VideoEditActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiPartRecorderFragment extends NavigationBarFragment implements View.OnTouchListener {
  private PagerSlidingTabStrip pagerSlidingTabStrip;
  private CameraView mRecordCameraView;
  private MultiPartRecorderView mRecorderIndicator;
  /**
   * Toggled by the right button only when a commit is not available; it starts false to match
   * openBeauty(false) in initView.
   */
  boolean isOpenBeauty = false;
  private CaptureLayout captureLayout;
  /**
   * Set only by changeRecordStatus in multi-part mode, once the total recorded time exceeds the
   * indicator's minimum.
   */
  boolean isCanCommite = false;
  /**
   * Set from the tab strip: position 0 gives false, any other tab gives true.
   */
  boolean isMultiPartRecord = false;
  boolean isOverMaxTime = false;
  private FocusImageView focusImageView;
  private CameraMeasureFrameLayout fl_panel;
  private CameraMeasureFrameLayout preview_layout;
        /**
         * The handler reaches the fragment through a weak reference, so a pending delayed message
         * does not keep it reachable.
         */
        private MyHandler mMyHandler=new MyHandler(this);
        /**
         * True from onStartRecording until onStopRecording; while it is true, changeRecordStatus
         * hides the side icons and delete cannot mark a part.
         */
        private boolean isRecording=false;

        public static class MyHandler extends Handler {
                private WeakReference<MultiPartRecorderFragment> mVideoRecordActivity;

                public MyHandler(MultiPartRecorderFragment rcordActivit) {
                        mVideoRecordActivity = new WeakReference<MultiPartRecorderFragment>(rcordActivit);
                }

                @Override
                public void handleMessage(Message msg) {
                        // If the fragment has already been collected, the message is dropped
                        // without effect.
                        MultiPartRecorderFragment rcordActivit = mVideoRecordActivity.get();
                        if (rcordActivit != null) {
                                switch (msg.what) {
                                        // Posted by onStopRecording with zero delay, so this
                                        // second stop runs on a later loop pass, after the direct
                                        // stopRecord call.
                                        case 1: //stop record
                                                rcordActivit.mRecordCameraView.stopRecord();
                                                break;
                                        // Posted by commit 250 ms after the stop, giving the last
                                        // part time to finish before the merge reads it.
                                        case 2: //完成所有录制，开始合成
                                                rcordActivit.doCommit();
                                                break;
                                        // Posted by recordToShort 150 ms after the stop; it drops
                                        // the part that the stop just closed and refreshes the
                                        // controls.
                                        case 3: // discard the too-short last part
                                                rcordActivit.mRecorderIndicator.removeLastPart();
                                                rcordActivit.changeRecordStatus();
                                                break;
                                }
                        }
                }
        }

        public static MultiPartRecorderFragment newInstance(){
    return new MultiPartRecorderFragment();
  }

  /**
   * Binds the views and attaches every listener; the later recording methods assume this has run.
   */
  @Override public void initView(View view) {
    super.initView(view);
    getNavigationBar().setBackgroundColor(getResources().getColor(R.color.black));
    hideBottomLine();
    setRightDrawable(R.drawable.ic_camera_switch);

    mRecordCameraView = view.findViewById(R.id.textureView);
    preview_layout = view.findViewById(R.id.preview_layout);
    fl_panel = view.findViewById(R.id.fl_panel);
    preview_layout.setOnMeasureListener(new PreviewMeasureListener(preview_layout));
    fl_panel.setOnMeasureListener(new PanelMeasureListener(fl_panel));

    focusImageView = view.findViewById(R.id.recorder_focus_iv);

    mRecordCameraView.setOnTouchListener(this);
    mRecordCameraView.openBeauty(false);

    captureLayout = view.findViewById(R.id.capture_layout);
    // 60000 ms here matches setMaxDuration(60) on the indicator, so both limits are sixty seconds.
    captureLayout.setDuration(60000);
    captureLayout.setIconSrc(R.drawable.ic_camara_close, R.drawable.selector_btn_filter);
    captureLayout.setRightClickListener(new ClickListener() {
      @Override public void onClick() {
        // The button has two roles: commit in multi-part mode once the minimum time is passed,
        // otherwise a beauty toggle whose selected state mirrors isOpenBeauty.
        if (isCanCommite && isMultiPartRecord) {
          commit();
        } else {
          isOpenBeauty = !isOpenBeauty;
          if (isOpenBeauty) {
            captureLayout.getIv_custom_right().setSelected(true);
            mRecordCameraView.openBeauty(true);
          } else {
            captureLayout.getIv_custom_right().setSelected(false);
            mRecordCameraView.openBeauty(false);
          }
        }
      }
    });
    captureLayout.setLeftClickListener(new ClickListener() {

      @Override public void onClick() {
        getActivity().finish();

      }
    });
    captureLayout.setDeleteClickListener(new ClickListener() {
      @Override public void onClick() {
        // When lastPartRemoved returns true, the last part is removed. Otherwise, and only while
        // idle, it is marked through markLastPartRemove, so a delete needs a mark followed by a
        // later tap.
        boolean flag = mRecorderIndicator.lastPartRemoved();
        if (flag) {
          mRecorderIndicator.removeLastPart();
          changeRecordStatus();
        } else {
          if (!isRecording) {
            mRecorderIndicator.markLastPartRemove();
          }
        }
      }
    });

    pagerSlidingTabStrip = view.findViewById(R.id.horizontalScrollView);
    initHorizontalScrollView();
    captureLayout.setCaptureLisenter(new CaptureListener() {
      @Override public void takePictures() {
        // In single mode a short tap does nothing; in multi-part mode it only shows the too-short
        // toast.
        if (isMultiPartRecord) {
          Utils.toast(getString(R.string.record_too_short));
        }
      }

      @Override public void recordShort(
          long time) {
        Utils.toast(getString(R.string.record_too_short));
        // Stops the take and schedules message 3 to discard the part.
        recordToShort();
      }

      @Override public void recordStart() {
        onStartRecording();
      }

      @Override public void recordEnd(int type,
          long time) {
        // Single mode merges as soon as the one take ends; multi-part mode only stops, so that
        // more parts can be appended.
        if (!isMultiPartRecord) {
          commit();
        } else {
          onStopRecording();
        }
      }

      @Override public void recordZoom(float zoom) {

      }

      @Override public void recordError() {
        // An error is handled like a normal stop, so the part recorded so far is kept.
        onStopRecording();
      }
    });

    mRecorderIndicator = view.findViewById(R.id.recorderIndicator);
    mRecorderIndicator.setMaxDuration(60);

    mRecorderIndicator.setRecordListener(new MultiPartRecorderView.RecordListener() {
      @Override public void onDurationChange(long duration) {

      }

      @Override public void onOvertakeMinTime() {

      }

      // Reaching the maximum total duration commits without the user pressing the ok icon.
      @Override public void onOvertakeMaxTime(ArrayList<MultiPartRecorderView.Part> parts) {
        commit();
      }
    });
  }

        private void changeRecordStatus() {
                // While recording, both side icons are cleared and the tab strip is hidden, and
                // the early return skips the part checks.
                if(isRecording) {
                        captureLayout.setIconSrc(0,0);
                        pagerSlidingTabStrip.setVisibility(View.INVISIBLE);
                        return;
                }else{
                        pagerSlidingTabStrip.setVisibility(View.VISIBLE);
                        captureLayout.setIconSrc(R.drawable.ic_camara_close,R.drawable.selector_btn_filter);
                }
                if (mRecorderIndicator == null) return;
                // Single mode stops here, with the default icons restored.
                if(isMultiPartRecord) {
                        // Once any part exists the tab strip stays hidden; the delete button is
                        // hidden only when no parts remain.
                        if (mRecorderIndicator.getPartCount() > 0) {
                                pagerSlidingTabStrip.setVisibility(View.INVISIBLE);
                                captureLayout.hideDeleteButton(false);
                        } else {
                                captureLayout.hideDeleteButton(true);
                        }
                        // Commit becomes available, and the right icon turns into the ok icon,
                        // only when the total duration is strictly past the minimum.
                        if (checkIsOverTakeMinTime()) {
                                isCanCommite = true;
                                captureLayout.setIconSrc(R.drawable.ic_camara_close, R.drawable.ic_ok);
                        } else {
                                isCanCommite = false;
                        }
                }
        }



        /**
         * Called before each merge so the commit button is not live while merging and the mode
         * tabs reappear.
         */
        private void reset() {
    isCanCommite = false;
    pagerSlidingTabStrip.setVisibility(View.VISIBLE);
    isOverMaxTime = false;
  }

  private void recordToShort() {
          onStopRecording();
          mMyHandler.sendEmptyMessageDelayed(3,150);
  }

        private void onStartRecording() {
                isRecording=true;
                // The file name comes from the current time in milliseconds. The same path is set
                // on the camera view before startRecord and is also handed to the indicator, so
                // the part it tracks points at the file being written.
                String path = FileUtils.getStorageMp4(String.valueOf(System.currentTimeMillis()));
                mRecordCameraView.setSavePath(path);
                mRecordCameraView.startRecord();
                mRecorderIndicator.startRecord(new File(path));
                changeRecordStatus();
        }

        private void onStopRecording() {
          isRecording=false;
                // The button, the camera and the indicator are all stopped, then the controls are
                // refreshed with isRecording already false.
                captureLayout.stopRecord();
                mRecordCameraView.stopRecord();
                mMyHandler.sendEmptyMessageDelayed(1,0);
                mRecorderIndicator.stopRecord();
                changeRecordStatus();
        }

  private boolean checkIsOverTakeMinTime() {
    if (mRecorderIndicator == null) return false;
    // getMinDuration is multiplied by 1000 to compare with getDuration. For example, a minimum of
    // 2 needs more than 2000: 2000 fails and 2001 passes.
    return (mRecorderIndicator.getDuration() > (mRecorderIndicator.getMinDuration() * 1000));
  }

  private void initHorizontalScrollView() {
    List<String> lables = new ArrayList<>();
    lables.add(getString(R.string.record_single));
    lables.add(getString(R.string.record_multi));
    pagerSlidingTabStrip.setItems(lables);
    pagerSlidingTabStrip.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
      @Override public void onTabReselected(int position) {
        if (position == 0) {
          isMultiPartRecord = false;
          mRecorderIndicator.setVisibility(View.INVISIBLE);
          // The two tabs pass 259 or 260 to setRecortType and show the indicator only in
          // multi-part mode.
          captureLayout.setRecortType(259);
        } else {
          isMultiPartRecord = true;
          mRecorderIndicator.setVisibility(View.VISIBLE);
          captureLayout.setRecortType(260);
        }
      }
    });
  }

  private void commit() {
    // The stop happens now; doCommit runs 250 ms later through message 2.
    onStopRecording();
    mMyHandler.sendEmptyMessageDelayed(2, 250);
  }

        private void doCommit() {
          reset();
          // The output name is the cache directory string with the current milliseconds and ".mp4"
          // appended.
          final File outputFile = new File(MediaConfig.getCacheDir() + System.currentTimeMillis() + ".mp4");
          VideoPartMergeTask task =
                  new VideoPartMergeTask(outputFile, new MultiPartRecorderView.VideoMergeListener() {
                    // The callback may arrive off the main thread, so the UI work is posted with
                    // runOnUiThread. The activity is checked again inside the runnable because the
                    // fragment can detach before it runs.
                    @Override public void onSuccess(final File file) {
                            LogUtil.d("Multi", "onSuccess :" + file);
                            final Activity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                            if (getActivity() == null) return;
                                            // Parts are cleared only on success; on error they
                                            // stay, so the user can retry the commit.
                                            mRecorderIndicator.removeAllPart();
                                            changeRecordStatus();
                                            VideoEditActivity.staticActivity(getActivity(), file.getAbsolutePath());
                                    }
                            });
                    }

                    @Override public void onStart() {
                            LogUtil.d("Multi", "onStart");
                    }

                    @Override public void onError(final Exception ex) {
                      LogUtil.d("Multi", "onError : " + ex.getMessage());
                      final Activity activity = getActivity();
                      if (activity == null) return;
                      activity.runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                      if (getActivity() == null) return;
                                      // After a failed merge, the controls are refreshed and the
                                      // exception message is shown; String.valueOf turns a null
                                      // message into text instead of failing.
                                      changeRecordStatus();
                                      Utils.toast(String.valueOf(ex.getMessage()));
                              }
                      });
                    }
                  }, true, 5000L);
                  // The array is sized to the part count so toArray fills it directly; its
                  // elements are passed to execute as the task's arguments.
                  MultiPartRecorderView.Part[] parts =
                          new MultiPartRecorderView.Part[mRecorderIndicator.getPartCount()];
                  task.execute(mRecorderIndicator.getParts().toArray(
                          parts));
        }

  @Override public View onCreateView(Bundle savedInstanceState) {
    return View.inflate(getContext(), R.layout.fragment_multi_part_recorder, null);
  }

  @Override public void loadData() {

  }

  /**
   * The right navigation button, set to the switch icon in initView, flips between cameras.
   */
  @Override public void onRightClick() {
    super.onRightClick();
    mRecordCameraView.switchCamera();
  }

  @Override public void onClick(View view) {
    super.onClick(view);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The null checks cover lifecycle calls made before initView has bound the camera view.
    if (null != mRecordCameraView) mRecordCameraView.onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    if (null != mRecordCameraView) mRecordCameraView.pause(false);
  }

  @Override public void onResume() {
    super.onResume();
    if (null != mRecordCameraView) mRecordCameraView.resume(false);
  }

  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    // Every event goes to the camera view first, whatever the pointer count.
    mRecordCameraView.onTouch(motionEvent);
    if (motionEvent.getPointerCount() == 2) {
      Log.i("CJT", "ACTION_DOWN = 2");
    }
    switch (motionEvent.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // A single-finger press focuses at the touch point. The focus ring starts right away and is
      // told of success through the callback.
      if (motionEvent.getPointerCount() == 1) {
        Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
        mRecordCameraView.onFocus(point, new Camera1Controller.FocusCallback() {
          @Override public void focusSuccess() {
            focusImageView.onFocusSuccess();
          }
        });
        focusImageView.startFocus(point);
      }
      break;
    }
    // Returning true consumes every touch on the preview.
    return true;
  }

  private void takePhoto() {
    if (mRecordCameraView == null) {
      return;
    }

    // The captured bitmap is shown as an overlay on the UI thread, and tapping the overlay removes
    // it.
    mRecordCameraView.takePhoto(new ICamera.TakePhotoCallback() {
      @Override public void onTakePhoto(final Bitmap bitmap, final int width, final int height) {
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            LogUtil.d("takePhoto", "onTakePhoto width ： " + width + "  onTakePhoto height ： " + height);
            final ImageView view = new ImageView(getActivity());
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageBitmap(bitmap);
            getExpansion().addCustomOverlayView(view);
            view.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                getExpansion().removeCustomOverlayView(view);
              }
            });
          }
        });
      }
    });
  }
}
