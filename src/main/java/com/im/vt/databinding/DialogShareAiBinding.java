/*
 * Holds typed references to the dialog_share_ai layout, under a LinearLayout root: one image view
 * and five text views. Construction always ends in bind, whether it is reached through inflate or
 * called directly with an existing view. bind resolves the six IDs one after another and returns a
 * holder whose fields are all non-null. If any ID is missing, no holder is built and a
 * NullPointerException carrying that ID's resource name is thrown.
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

import com.im.vt.R;

public final class DialogShareAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSharingConversations;

  @NonNull
  public final TextView tvWechat;

  /**
   * Only bind calls this, after every lookup has succeeded. Five of the parameters are TextView,
   * so their order must match the call in bind exactly.
   */
  private DialogShareAiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCircle, @NonNull TextView tvLink, @NonNull TextView tvMore,
      @NonNull TextView tvSharingConversations, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCircle = tvCircle;
    this.tvLink = tvLink;
    this.tvMore = tvMore;
    this.tvSharingConversations = tvSharingConversations;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; this method adds it to parent only when
   * attachToParent is true. In that case parent must be non-null, or addView throws.
   */
  @NonNull
  public static DialogShareAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical ID order, starting with iv_close and ending with tv_wechat. If
   * both tv_link and tv_wechat are absent, only tv_link appears in the message.
   */
  @NonNull
  public static DialogShareAiBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out and reports the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_sharing_conversations;
      TextView tvSharingConversations = ViewBindings.findChildViewById(rootView, id);
      if (tvSharingConversations == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new DialogShareAiBinding((LinearLayout) rootView, ivClose, tvCircle, tvLink, tvMore,
          tvSharingConversations, tvWechat);
    }
    // Because id was assigned just before the failing search, getResourceName resolves exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
