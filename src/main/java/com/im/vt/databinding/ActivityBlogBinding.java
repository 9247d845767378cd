/*
 * Binds the blog layout, whose root is a SmartRefreshLayout. inflate builds
 * R.layout.activity_blog, and bind finds nine child views by id, then returns a binding that holds
 * them plus the root under two fields. A missing child ends the lookups with a
 * NullPointerException naming that view's id. Because the root also serves as ptrLayout, getRoot()
 * and ptrLayout refer to the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.HeadImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sj.keyboard.widget.EmoticonsEditText;

public final class ActivityBlogBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ShapeRelativeLayout cover;

  @NonNull
  public final EmoticonsEditText et;

  @NonNull
  public final HeadImageView imgAvatar;

  @NonNull
  public final CommonOptionLayout mark;

  @NonNull
  public final ShapeButton mention;

  @NonNull
  public final TextView name;

  /**
   * The same object as rootView; bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  @NonNull
  public final CommonOptionLayout show;

  @NonNull
  public final AppCompatImageView thumbThumbnail;

  @NonNull
  public final ShapeButton topic;

  /**
   * Receives the root twice, once as rootView and once as ptrLayout.
   */
  private ActivityBlogBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ShapeRelativeLayout cover, @NonNull EmoticonsEditText et,
      @NonNull HeadImageView imgAvatar, @NonNull CommonOptionLayout mark,
      @NonNull ShapeButton mention, @NonNull TextView name, @NonNull SmartRefreshLayout ptrLayout,
      @NonNull CommonOptionLayout show, @NonNull AppCompatImageView thumbThumbnail,
      @NonNull ShapeButton topic) {
    this.rootView = rootView;
    this.cover = cover;
    this.et = et;
    this.imgAvatar = imgAvatar;
    this.mark = mark;
    this.mention = mention;
    this.name = name;
    this.ptrLayout = ptrLayout;
    this.show = show;
    this.thumbThumbnail = thumbThumbnail;
    this.topic = topic;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached separately below so that root, not parent, reaches bind; when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so a missing cover is reported before a missing et, and so on
    // down to topic.
    missingId: {
      id = R.id.cover;
      ShapeRelativeLayout cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.et;
      EmoticonsEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      HeadImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.mark;
      CommonOptionLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.mention;
      ShapeButton mention = ViewBindings.findChildViewById(rootView, id);
      if (mention == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Cast instead of looked up, because ViewBindings.findChildViewById searches only below the
      // root and would not match the root itself. No check is needed here, so id keeps R.id.name,
      // which is never reported: the next lookup resets id before any break.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      id = R.id.show;
      CommonOptionLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.thumb_thumbnail;
      AppCompatImageView thumbThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbThumbnail == null) {
        break missingId;
      }

      id = R.id.topic;
      ShapeButton topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // This cast repeats the one for ptrLayout, which would already have thrown
      // ClassCastException for a root of another type.
      return new ActivityBlogBinding((SmartRefreshLayout) rootView, cover, et, imgAvatar, mark,
          mention, name, ptrLayout, show, thumbThumbnail, topic);
    }
    // Reachable only by a break, when id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
