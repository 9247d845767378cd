/*
 * Gives typed access to the float_window_video_large layout, with the same fields and lookup order
 * as the float_window_video binding but a different layout resource. bind checks switch_to_role,
 * video_expand, video_group and video_mute in that order and throws on the first one missing.
 * Otherwise it returns a binding whose rootView and floatWindowRoot are the same RelativeLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FloatWindowVideoLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout floatWindowRoot;

  @NonNull
  public final ImageView switchToRole;

  @NonNull
  public final ImageView videoExpand;

  @NonNull
  public final ConstraintLayout videoGroup;

  @NonNull
  public final ImageView videoMute;

  private FloatWindowVideoLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout floatWindowRoot, @NonNull ImageView switchToRole,
      @NonNull ImageView videoExpand, @NonNull ConstraintLayout videoGroup,
      @NonNull ImageView videoMute) {
    this.rootView = rootView;
    this.floatWindowRoot = floatWindowRoot;
    this.switchToRole = switchToRole;
    this.videoExpand = videoExpand;
    this.videoGroup = videoGroup;
    this.videoMute = videoMute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowVideoLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowVideoLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This resource id is the only thing that sets this class apart from the float_window_video
    // binding; the two layouts must keep the same ids and view types for bind to succeed.
    View root = inflater.inflate(R.layout.float_window_video_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowVideoLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast instead of by lookup. If the root is not a RelativeLayout, a
      // ClassCastException is thrown here rather than the missing-id exception.
      RelativeLayout floatWindowRoot = (RelativeLayout) rootView;

      id = R.id.switch_to_role;
      ImageView switchToRole = ViewBindings.findChildViewById(rootView, id);
      if (switchToRole == null) {
        break missingId;
      }

      id = R.id.video_expand;
      ImageView videoExpand = ViewBindings.findChildViewById(rootView, id);
      if (videoExpand == null) {
        break missingId;
      }

      id = R.id.video_group;
      // findChildViewById is generic, so the assignment fixes the expected type. A view with this
      // id that is not a ConstraintLayout fails with a ClassCastException instead of taking the
      // missing-id path.
      ConstraintLayout videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.video_mute;
      ImageView videoMute = ViewBindings.findChildViewById(rootView, id);
      if (videoMute == null) {
        break missingId;
      }

      return new FloatWindowVideoLargeBinding((RelativeLayout) rootView, floatWindowRoot,
          switchToRole, videoExpand, videoGroup, videoMute);
    }
    // id is left at the first failed lookup. With only video_group absent, switch_to_role and
    // video_expand pass, and the message ends in id/video_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
