/*
 * Binds the footer_push_edit layout: a LinearLayout root with nine required children of app and
 * library view types. They include an EmoticonsEditText from the sj.keyboard library, a
 * MessagePicturesLayout, two CommonOptionLayouts and three SettingItemViews. bind looks them up in
 * declaration order and returns the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first id that came back null.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.widget.SettingItemView;

import sj.keyboard.widget.EmoticonsEditText;

public final class FooterPushEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView acceptRewardSiv;

  /**
   * ait and mark share the CommonOptionLayout type and differ only by id, so swapping R.id.ait and
   * R.id.mark in bind would still compile but bind the wrong views.
   */
  @NonNull
  public final CommonOptionLayout ait;

  @NonNull
  public final EmoticonsEditText editText;

  @NonNull
  public final MessagePicturesLayout llPicture;

  @NonNull
  public final LinearLayout llWhoSee;

  @NonNull
  public final CommonOptionLayout mark;

  @NonNull
  public final SettingItemView paySettingSiv;

  @NonNull
  public final TextView publishContentBtn;

  @NonNull
  public final SettingItemView publishVisibleSiv;

  /**
   * Parameters follow the same order as the lookups in bind; the three SettingItemView and two
   * CommonOptionLayout parameters can be transposed without a compile error, so order matters
   * here.
   */
  private FooterPushEditBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView acceptRewardSiv, @NonNull CommonOptionLayout ait,
      @NonNull EmoticonsEditText editText, @NonNull MessagePicturesLayout llPicture,
      @NonNull LinearLayout llWhoSee, @NonNull CommonOptionLayout mark,
      @NonNull SettingItemView paySettingSiv, @NonNull TextView publishContentBtn,
      @NonNull SettingItemView publishVisibleSiv) {
    this.rootView = rootView;
    this.acceptRewardSiv = acceptRewardSiv;
    this.ait = ait;
    this.editText = editText;
    this.llPicture = llPicture;
    this.llWhoSee = llWhoSee;
    this.mark = mark;
    this.paySettingSiv = paySettingSiv;
    this.publishContentBtn = publishContentBtn;
    this.publishVisibleSiv = publishVisibleSiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPushEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPushEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation while attachment is
    // deferred; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.footer_push_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPushEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.accept_reward_siv;
      SettingItemView acceptRewardSiv = ViewBindings.findChildViewById(rootView, id);
      if (acceptRewardSiv == null) {
        break missingId;
      }

      id = R.id.ait;
      CommonOptionLayout ait = ViewBindings.findChildViewById(rootView, id);
      if (ait == null) {
        break missingId;
      }

      id = R.id.editText;
      // The expected type for editText is EmoticonsEditText, so the view with this id must be that
      // class or a subclass, or the assignment throws ClassCastException.
      EmoticonsEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      MessagePicturesLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_who_see;
      LinearLayout llWhoSee = ViewBindings.findChildViewById(rootView, id);
      if (llWhoSee == null) {
        break missingId;
      }

      id = R.id.mark;
      CommonOptionLayout mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.pay_setting_siv;
      SettingItemView paySettingSiv = ViewBindings.findChildViewById(rootView, id);
      if (paySettingSiv == null) {
        break missingId;
      }

      id = R.id.publish_content_btn;
      TextView publishContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (publishContentBtn == null) {
        break missingId;
      }

      id = R.id.publish_visible_siv;
      SettingItemView publishVisibleSiv = ViewBindings.findChildViewById(rootView, id);
      if (publishVisibleSiv == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all nine lookups succeed, so a missing
      // child is always reported before a wrong root type.
      return new FooterPushEditBinding((LinearLayout) rootView, acceptRewardSiv, ait, editText,
          llPicture, llWhoSee, mark, paySettingSiv, publishContentBtn, publishVisibleSiv);
    }
    // id holds the first null lookup. For example, with both pay_setting_siv and
    // publish_visible_siv absent, the message names pay_setting_siv, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
