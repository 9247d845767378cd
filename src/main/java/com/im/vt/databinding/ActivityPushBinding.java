/*
 * Binds the push screen's layout to typed fields for the widgets inside its FrameLayout root, such
 * as a list, an emoticon keyboard, a switch panel and image views. inflate builds the tree from
 * R.layout.activity_push and passes the root to bind. bind looks up nine children in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name. The root view is stored twice: in the private rootView_ that getRoot returns, and
 * in the public rootView field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.LocalFileView;

import sj.keyboard.EmoticonsKeyBoard;

public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayout btLl;

  @NonNull
  public final ShapeButton btRemove;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final ImageView ivMsgImage;

  @NonNull
  public final ImageView ivMsgImg;

  @NonNull
  public final ImageView ivMsgIt;

  @NonNull
  public final LocalFileView lfview;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * The root exposed as a public field. It is the same object as rootView_, so callers can reach
   * the root without calling getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Arguments arrive in bind's lookup order, with the root passed at both ends: first for getRoot
   * and last for the public rootView field.
   */
  private ActivityPushBinding(@NonNull FrameLayout rootView1, @NonNull LinearLayout btLl,
      @NonNull ShapeButton btRemove, @NonNull EmoticonsKeyBoard ekEmotions,
      @NonNull ImageView ivMsgImage, @NonNull ImageView ivMsgImg, @NonNull ImageView ivMsgIt,
      @NonNull LocalFileView lfview, @NonNull KPSwitchPanelLinearLayout panelRoot,
      @NonNull EasyRecyclerView recycler, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView1;
    this.btLl = btLl;
    this.btRemove = btRemove;
    this.ekEmotions = ekEmotions;
    this.ivMsgImage = ivMsgImage;
    this.ivMsgImg = ivMsgImg;
    this.ivMsgIt = ivMsgIt;
    this.lfview = lfview;
    this.panelRoot = panelRoot;
    this.recycler = recycler;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup sets id first, so a break carries the id of the view that was not found. Only
      // the first missing view is reported, even if later ones are also absent.
      id = R.id.bt_ll;
      LinearLayout btLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btLl == null) {
        break missingId;
      }

      id = R.id.bt_remove;
      ShapeButton btRemove = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btRemove == null) {
        break missingId;
      }

      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = (EmoticonsKeyBoard) ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      id = R.id.iv_msg_image;
      ImageView ivMsgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImage == null) {
        break missingId;
      }

      id = R.id.iv_msg_img;
      ImageView ivMsgImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgImg == null) {
        break missingId;
      }

      id = R.id.iv_msg_it;
      ImageView ivMsgIt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgIt == null) {
        break missingId;
      }

      id = R.id.lfview;
      LocalFileView lfview = (LocalFileView) ViewBindings.findChildViewById(rootView, id);
      if (lfview == null) {
        break missingId;
      }

      id = R.id.panel_root;
      // Once the keyboard-switch panel is found, the same pattern applies: cast on success, and
      // break with the current id when the result is null.
      KPSwitchPanelLinearLayout panelRoot =
          (KPSwitchPanelLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = (EasyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This cast and the one in the constructor call below act on the same root. A root that is
      // not a FrameLayout therefore fails with ClassCastException, but only after all nine lookups
      // succeed.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ActivityPushBinding((FrameLayout) rootView, btLl, btRemove, ekEmotions, ivMsgImage,
          ivMsgImg, ivMsgIt, lfview, panelRoot, recycler, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
