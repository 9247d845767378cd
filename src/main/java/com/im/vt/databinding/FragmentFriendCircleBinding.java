/*
 * Binds the friend circle layout. It holds a recycler, a new-message bar, a comment area with an
 * emoticon keyboard and its switch panel, and a background view. inflate builds the tree from
 * R.layout.fragment_friend_circle and passes it to bind. bind looks up seven child views by ID in
 * a fixed order and fails with a NullPointerException naming the first one missing. The
 * LinearLayout root is stored twice: as root for getRoot, and as the public rootView field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.kpswitch.widget.KPSwitchFSPanelLinearLayout;

public final class FragmentFriendCircleBinding implements ViewBinding {
  /**
   * The view returned by getRoot; the public rootView field refers to the same object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final LinearLayout llCommentLayout;

  @NonNull
  public final KPSwitchFSPanelLinearLayout panelRoot;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final RelativeLayout rlMsg;

  /**
   * Set from the same cast root as root rather than from a child lookup, so it is never a separate
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNewmsg;

  @NonNull
  public final View vBg;

  private FragmentFriendCircleBinding(@NonNull LinearLayout root,
      @NonNull EmoticonsKeyBoard ekEmotions, @NonNull LinearLayout llCommentLayout,
      @NonNull KPSwitchFSPanelLinearLayout panelRoot, @NonNull EasyRecyclerView recycler,
      @NonNull RelativeLayout rlMsg, @NonNull LinearLayout rootView, @NonNull TextView tvNewmsg,
      @NonNull View vBg) {
    this.root = root;
    this.ekEmotions = ekEmotions;
    this.llCommentLayout = llCommentLayout;
    this.panelRoot = panelRoot;
    this.recycler = recycler;
    this.rlMsg = rlMsg;
    this.rootView = rootView;
    this.tvNewmsg = tvNewmsg;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendCircleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each failure saves its ID and breaks to the throw. Only the
    // first missing view is reported: for example, with both panel_root and v_bg missing, the
    // message names panel_root.
    missingId: {
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, R.id.ek_emotions);
      if (ekEmotions == null) {
        id = R.id.ek_emotions;
        break missingId;
      }
      LinearLayout llCommentLayout = ViewBindings.findChildViewById(rootView, R.id.ll_comment_layout);
      if (llCommentLayout == null) {
        id = R.id.ll_comment_layout;
        break missingId;
      }
      KPSwitchFSPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, R.id.panel_root);
      if (panelRoot == null) {
        id = R.id.panel_root;
        break missingId;
      }
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, R.id.rl_msg);
      if (rlMsg == null) {
        id = R.id.rl_msg;
        break missingId;
      }
      // The root itself is exposed as rootView, so it is cast rather than searched for among the
      // children. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      TextView tvNewmsg = ViewBindings.findChildViewById(rootView, R.id.tv_newmsg);
      if (tvNewmsg == null) {
        id = R.id.tv_newmsg;
        break missingId;
      }
      View vBg = ViewBindings.findChildViewById(rootView, R.id.v_bg);
      if (vBg == null) {
        id = R.id.v_bg;
        break missingId;
      }
      // The first argument and rootView_ are the same object, and they fill both root and
      // rootView.
      return new FragmentFriendCircleBinding((LinearLayout) rootView, ekEmotions, llCommentLayout,
          panelRoot, recycler, rlMsg, rootView_, tvNewmsg, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
