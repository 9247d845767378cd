/*
 * Gathers the thirteen child views of the image-watcher layout into one immutable object under a
 * RelativeLayout root. These include a HackyViewPager, a ShapeButton, several TextViews and nested
 * layouts. Callers get an instance from inflate, which inflates the layout and forwards its root
 * to bind, or by calling bind on an existing view. bind checks each child by id in declaration
 * order and throws on the first one that is absent, so any instance returned has every field set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HackyViewPager;

public final class ActivityImagewatcherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final LinearLayout detailTo;

  @NonNull
  public final FrameLayout leftBtn;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final RelativeLayout llBtm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final FrameLayout more;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as ShapeButton rather than TextView. findChildViewById returns a generic type, so the
   * cast happens on assignment, and a view of another type under tv_index throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ShapeButton tvIndex;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final HackyViewPager viewPager;

  private ActivityImagewatcherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentNum, @NonNull LinearLayout detailTo, @NonNull FrameLayout leftBtn,
      @NonNull TextView likeNum, @NonNull RelativeLayout llBtm, @NonNull RelativeLayout llTitle,
      @NonNull FrameLayout more, @NonNull TextView title, @NonNull TextView tvComment,
      @NonNull TextView tvContent, @NonNull ShapeButton tvIndex, @NonNull TextView tvLike,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.commentNum = commentNum;
    this.detailTo = detailTo;
    this.leftBtn = leftBtn;
    this.likeNum = likeNum;
    this.llBtm = llBtm;
    this.llTitle = llTitle;
    this.more = more;
    this.title = title;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvIndex = tvIndex;
    this.tvLike = tvLike;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagewatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagewatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so the
    // value handed to bind is always the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.activity_imagewatcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagewatcherBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    missingId: {
      // The id is stored before each search. If comment_num, the first lookup, is absent, the
      // method stops at once with id at R.id.comment_num, and none of the later twelve are
      // searched.
      id = R.id.comment_num;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.detail_to;
      LinearLayout detailTo = ViewBindings.findChildViewById(rootView, id);
      if (detailTo == null) {
        break missingId;
      }

      id = R.id.left_btn;
      FrameLayout leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      RelativeLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.more;
      FrameLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_index;
      ShapeButton tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup. If only view_pager is absent, twelve searches succeed before the
      // exception names view_pager.
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several neighbours share
      // the type TextView or RelativeLayout, so a swap would still compile but bind the wrong
      // views.
      return new ActivityImagewatcherBinding((RelativeLayout) rootView, commentNum, detailTo,
          leftBtn, likeNum, llBtm, llTitle, more, title, tvComment, tvContent, tvIndex, tvLike,
          viewPager);
    }
    // The message uses the resource name rather than the number. An absent view_pager, for
    // example, is reported by its id/view_pager entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
