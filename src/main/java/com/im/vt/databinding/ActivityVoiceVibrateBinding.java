/*
 * Gives typed access to itemNewmsg and itemVideo, the two CommonOptionLayout children of the
 * activity_voice_vibrate layout, beneath a LinearLayout root. inflate builds the tree and hands it
 * to bind. bind finds both children and either constructs the binding or throws, naming the first
 * one missing.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityVoiceVibrateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout itemNewmsg;

  @NonNull
  public final CommonOptionLayout itemVideo;

  private ActivityVoiceVibrateBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout itemNewmsg, @NonNull CommonOptionLayout itemVideo) {
    this.rootView = rootView;
    this.itemNewmsg = itemNewmsg;
    this.itemVideo = itemVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceVibrateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceVibrateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take parent-based layout params; attachment,
    // if requested, happens below.
    View root = inflater.inflate(R.layout.activity_voice_vibrate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceVibrateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // item_newmsg is checked before item_video, so when both are missing the exception names
    // item_newmsg.
    missingId: {
      id = R.id.item_newmsg;
      CommonOptionLayout itemNewmsg = ViewBindings.findChildViewById(rootView, id);
      if (itemNewmsg == null) {
        break missingId;
      }

      id = R.id.item_video;
      CommonOptionLayout itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityVoiceVibrateBinding((LinearLayout) rootView, itemNewmsg, itemVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
