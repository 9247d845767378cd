/*
 * Binds a reusable info row: a ConstraintLayout with a title group, a subtitle group with an icon,
 * a switch, a description, a notification marker, and top and bottom divider lines. inflate
 * inflates R.layout.layout_item_info and calls bind, which finds the thirteen required children by
 * id in a fixed order and throws, naming the first that is absent. The root is exposed twice:
 * through getRoot, backed by the private rootView_, and through the public rootView field, and
 * both point at the same ConstraintLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.kyleduo.switchbutton.SwitchButton;

public final class LayoutItemInfoBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * names the same root.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final HeadImageView ivSubIcon;

  /**
   * Not a looked-up child: bind fills it with the cast root, so it is the same object as getRoot
   * and changes to it affect the whole row.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton switchItem;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotifyPoint;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDividerLineBottom;

  @NonNull
  public final View vDividerLineTop;

  @NonNull
  public final ConstraintLayout vgArrowSubTitle;

  @NonNull
  public final ConstraintLayout vgSubTitle;

  @NonNull
  public final LinearLayoutCompat vgTitle;

  /**
   * Takes the root twice, first as rootView_ and again as rootView; bind passes the same object
   * for both.
   */
  private LayoutItemInfoBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMore, @NonNull HeadImageView ivSubIcon,
      @NonNull ConstraintLayout rootView, @NonNull SwitchButton switchItem,
      @NonNull TextView tvDesc, @NonNull TextView tvNotifyPoint, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View vDividerLineBottom, @NonNull View vDividerLineTop,
      @NonNull ConstraintLayout vgArrowSubTitle, @NonNull ConstraintLayout vgSubTitle,
      @NonNull LinearLayoutCompat vgTitle) {
    this.rootView_ = rootView_;
    this.ivLogo = ivLogo;
    this.ivMore = ivMore;
    this.ivSubIcon = ivSubIcon;
    this.rootView = rootView;
    this.switchItem = switchItem;
    this.tvDesc = tvDesc;
    this.tvNotifyPoint = tvNotifyPoint;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDividerLineBottom = vDividerLineBottom;
    this.vDividerLineTop = vDividerLineTop;
    this.vgArrowSubTitle = vgArrowSubTitle;
    this.vgSubTitle = vgSubTitle;
    this.vgTitle = vgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup; if the logo image is absent, the exception names iv_logo and none of the
      // later ids are checked.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_sub_icon;
      HeadImageView ivSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSubIcon == null) {
        break missingId;
      }

      // The root is cast between lookups without changing id, since it cannot be missing; a root
      // that is not a ConstraintLayout throws ClassCastException here once the first three lookups
      // have succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.switch_item;
      SwitchButton switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notify_point;
      TextView tvNotifyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyPoint == null) {
        break missingId;
      }

      id = R.id.tv_subTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both divider fields are typed as plain View, so a view of any class carrying these ids
      // satisfies the lookup.
      id = R.id.v_divider_line_bottom;
      View vDividerLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLineBottom == null) {
        break missingId;
      }

      id = R.id.v_divider_line_top;
      View vDividerLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLineTop == null) {
        break missingId;
      }

      id = R.id.vg_arrow_sub_title;
      ConstraintLayout vgArrowSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgArrowSubTitle == null) {
        break missingId;
      }

      id = R.id.vg_sub_title;
      ConstraintLayout vgSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgSubTitle == null) {
        break missingId;
      }

      id = R.id.vg_title;
      LinearLayoutCompat vgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      // The first argument and rootView_ are two casts of the same root, filling rootView_ and
      // rootView in turn.
      return new LayoutItemInfoBinding((ConstraintLayout) rootView, ivLogo, ivMore, ivSubIcon,
          rootView_, switchItem, tvDesc, tvNotifyPoint, tvSubTitle, tvTitle, vDividerLineBottom,
          vDividerLineTop, vgArrowSubTitle, vgSubTitle, vgTitle);
    }
    // Turns the id of the failed lookup into its resource name, so the exception message shows
    // which of the thirteen views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
