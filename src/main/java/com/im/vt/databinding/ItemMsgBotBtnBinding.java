package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

/**
 * Item_msg_bot_btn 视图绑定
 */
public final class ItemMsgBotBtnBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot() returns it, and every child lookup in bind() searches
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivIcon;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final View vDivider;

  private ItemMsgBotBtnBinding(@NonNull ConstraintLayout rootView, @NonNull HeadImageView ivIcon,
      @NonNull TextView tvConfirm, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
      @NonNull TextView tvMsgTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_bot_btn" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgBotBtnBinding
   */
  @NonNull
  public static ItemMsgBotBtnBinding inflate(@NonNull LayoutInflater pInflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params until some
    // container adds it.
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_bot_btn" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgBotBtnBinding
   */
  @NonNull
  public static ItemMsgBotBtnBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root and not pRoot; pRoot still supplies layout params. pRoot must be non-null when
    // pAttachToRoot is true, or addView throws NullPointerException.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_bot_btn, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_bot_btn" view to a new ItemMsgBotBtnBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_bot_btn" layout file
   * @return ItemMsgBotBtnBinding
   * @throws NullPointerException if any of the required views is missing
   */
  @NonNull
  public static ItemMsgBotBtnBinding bind(@NonNull View pRootView) {
    int id;
    // Each step stores its id before looking it up. The first null result breaks out of this
    // block, so the exception below names exactly that view, checked in the order written.
    missingId: {
      id = R.id.iv_icon;
      HeadImageView ivIcon = ViewBindings.findChildViewById(pRootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(pRootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(pRootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(pRootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(pRootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(pRootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast runs only after all six children were found. A root that is not a
      // ConstraintLayout then throws ClassCastException, not NullPointerException.
      return new ItemMsgBotBtnBinding((ConstraintLayout) pRootView, ivIcon, tvConfirm, tvMsgContent,
          tvMsgTime, tvMsgTitle, vDivider);
    }
    // Reached only through a break; id still holds the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
  }
}
