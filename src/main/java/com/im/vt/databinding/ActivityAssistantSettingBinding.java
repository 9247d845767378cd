/*
 * Binds the assistant-setting layout to typed fields. inflate builds the tree from
 * R.layout.activity_assistant_setting and hands the root to bind, which looks up nine child views
 * by id and passes them, with the root, to the private constructor. The first view not found stops
 * the lookups and raises a NullPointerException naming its resource id, so any binding returned
 * holds all nine views. Callers place getRoot() on screen and then work through the public fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The root cast in bind requires the layout's top-level view to be a LinearLayout; with any other
 * type, bind fails with ClassCastException instead of the missing-view error.
 */
public final class ActivityAssistantSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView imgUserAvatar;

  @NonNull
  public final TextView itemUserMessage;

  @NonNull
  public final TextView itemUserName;

  @NonNull
  public final ShapeButton itemUserStasus;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView rightArrowIv;

  @NonNull
  public final SwitchButton switchNoDisturb;

  @NonNull
  public final SwitchButton switchTop;

  @NonNull
  public final TextView tvClear;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup succeeded.
   */
  private ActivityAssistantSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView imgUserAvatar, @NonNull TextView itemUserMessage,
      @NonNull TextView itemUserName, @NonNull ShapeButton itemUserStasus,
      @NonNull LinearLayout llContent, @NonNull ImageView rightArrowIv,
      @NonNull SwitchButton switchNoDisturb, @NonNull SwitchButton switchTop,
      @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.itemUserMessage = itemUserMessage;
    this.itemUserName = itemUserName;
    this.itemUserStasus = itemUserStasus;
    this.llContent = llContent;
    this.rightArrowIv = rightArrowIv;
    this.switchNoDisturb = switchNoDisturb;
    this.switchTop = switchTop;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it.
   */
  @NonNull
  public static ActivityAssistantSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is off lets the inflater build layout params for the root
    // from parent, and the inflater then returns the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_assistant_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps out of this block to the throw below; the return at the block's end is the
    // only normal exit.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, the error names the
      // first: img_user_avatar is reported before item_user_message.
      id = R.id.img_user_avatar;
      RoundCornerImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_user_message;
      TextView itemUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemUserMessage == null) {
        break missingId;
      }

      id = R.id.item_user_name;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.item_user_stasus;
      ShapeButton itemUserStasus = ViewBindings.findChildViewById(rootView, id);
      if (itemUserStasus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      ImageView rightArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowIv == null) {
        break missingId;
      }

      id = R.id.switch_no_disturb;
      SwitchButton switchNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (switchNoDisturb == null) {
        break missingId;
      }

      id = R.id.switch_top;
      SwitchButton switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ActivityAssistantSettingBinding((LinearLayout) rootView, imgUserAvatar,
          itemUserMessage, itemUserName, itemUserStasus, llContent, rightArrowIv, switchNoDisturb,
          switchTop, tvClear);
    }
    // id still holds the value set just before the failed lookup, so the name is that of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
