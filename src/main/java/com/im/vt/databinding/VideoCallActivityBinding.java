/*
 * Wraps the video_call_activity layout, whose root is a WebRtcCallScreen, exposing it both through
 * getRoot and through the callScreen field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.im.vt.R;
import com.im.vt.webrtc.components.WebRtcCallScreen;

public final class VideoCallActivityBinding implements ViewBinding {
  @NonNull
  private final WebRtcCallScreen rootView;

  @NonNull
  public final WebRtcCallScreen callScreen;

  private VideoCallActivityBinding(@NonNull WebRtcCallScreen rootView,
      @NonNull WebRtcCallScreen callScreen) {
    this.rootView = rootView;
    this.callScreen = callScreen;
  }

  @Override
  @NonNull
  public WebRtcCallScreen getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with addView only after
   * inflation.
   */
  @NonNull
  public static VideoCallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_call_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The call screen is the root view itself, so it is cast rather than searched for. callScreen
    // and rootView therefore hold the same object, and a root of another type throws a
    // ClassCastException.
    WebRtcCallScreen callScreen = (WebRtcCallScreen) rootView;

    return new VideoCallActivityBinding((WebRtcCallScreen) rootView, callScreen);
  }
}
