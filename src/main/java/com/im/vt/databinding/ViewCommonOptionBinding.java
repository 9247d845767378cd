/*
 * Binds the option row layout: a RelativeLayout root with eleven required children, including a
 * SwitchButton, a HeadImageView, an AppCompatImageView and three TextViews. inflate builds the
 * view tree and always finishes through bind. bind finds every child by ID in a fixed order and
 * either returns a fully filled instance or throws, naming the first ID it could not find. Callers
 * read the public final fields directly, and none of them is null on a returned instance.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ViewCommonOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton itemSwitch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final HeadImageView rightImg;

  @NonNull
  public final LinearLayout rlArrow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSecondDesc;

  @NonNull
  public final RelativeLayout tvSecondDescLayout;

  @NonNull
  public final TextView tvTitle;

  private ViewCommonOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton itemSwitch, @NonNull ImageView ivArrow, @NonNull LinearLayout llTag,
      @NonNull RelativeLayout llTitle, @NonNull AppCompatImageView logo,
      @NonNull HeadImageView rightImg, @NonNull LinearLayout rlArrow, @NonNull TextView tvDesc,
      @NonNull TextView tvSecondDesc, @NonNull RelativeLayout tvSecondDescLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemSwitch = itemSwitch;
    this.ivArrow = ivArrow;
    this.llTag = llTag;
    this.llTitle = llTitle;
    this.logo = logo;
    this.rightImg = rightImg;
    this.rlArrow = rlArrow;
    this.tvDesc = tvDesc;
    this.tvSecondDesc = tvSecondDesc;
    this.tvSecondDescLayout = tvSecondDescLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching. When attachToParent is true, the root is added
    // with addView below, which throws NullPointerException if parent is null. Passing parent here
    // still gives the root layout params that suit it.
    View root = inflater.inflate(R.layout.view_common_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonOptionBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each step sets id before its lookup. So when a break leaves this labeled block, id names
    // exactly the view that was missing, and the views after it are never searched.
    missingId: {
      id = R.id.item_switch;
      // The lookup searches only beneath rootView. Its generic result is cast to the declared
      // type, so a view of another class carrying this ID fails with ClassCastException rather
      // than the missing-view error.
      SwitchButton itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rightImg;
      HeadImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      LinearLayout rlArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_second_desc;
      TextView tvSecondDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDesc == null) {
        break missingId;
      }

      id = R.id.tv_second_desc_layout;
      RelativeLayout tvSecondDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondDescLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all eleven children are found. A root of
      // another type therefore fails here with ClassCastException.
      return new ViewCommonOptionBinding((RelativeLayout) rootView, itemSwitch, ivArrow, llTag,
          llTitle, logo, rightImg, rlArrow, tvDesc, tvSecondDesc, tvSecondDescLayout, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example the tv_title entry when the title TextView is absent,
    // and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
