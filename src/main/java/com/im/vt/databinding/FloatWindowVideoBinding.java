/*
 * Maps the float_window_video layout onto typed fields: a RelativeLayout root, a ConstraintLayout
 * group and three ImageViews. Both inflate overloads funnel into bind. bind looks up each required
 * child in a fixed order and either builds the binding or throws a NullPointerException naming the
 * first id it could not find. floatWindowRoot and rootView end up holding the same view.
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

public final class FloatWindowVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root itself rather than from a child
   * lookup, so it is never reported as missing.
   */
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

  private FloatWindowVideoBinding(@NonNull RelativeLayout rootView,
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
  public static FloatWindowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means bind always sees the layout's own root, not
    // the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.float_window_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException, before any child is checked.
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
      ConstraintLayout videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      id = R.id.video_mute;
      ImageView videoMute = ViewBindings.findChildViewById(rootView, id);
      if (videoMute == null) {
        break missingId;
      }

      return new FloatWindowVideoBinding((RelativeLayout) rootView, floatWindowRoot, switchToRole,
          videoExpand, videoGroup, videoMute);
    }
    // Only reachable by a break, and id holds the last id assigned, which is the first lookup that
    // returned null. For example, if video_expand and video_mute are both absent, the message
    // names video_expand, in the form package:id/video_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
