/*
 * Holds typed references to the dialog_share_ai_conversation layout, under a LinearLayout root:
 * one image view and four text views. inflate creates the view tree and passes it to bind. bind
 * checks each of the five IDs and builds the holder only when all are found, so callers can use
 * every field without a null check.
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

public final class DialogShareAiConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWechat;

  /**
   * Private; bind supplies views that have already been found. Four TextView parameters sit side
   * by side, so a misordered call would still compile.
   */
  private DialogShareAiConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvCircle, @NonNull TextView tvMore,
      @NonNull TextView tvSave, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCircle = tvCircle;
    this.tvMore = tvMore;
    this.tvSave = tvSave;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAiConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout params; addView then
   * attaches it when requested. Passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogShareAiConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_ai_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_close, tv_circle, tv_more, tv_save and tv_wechat in that order and stops at the
   * first miss. The cast to LinearLayout runs last, so a wrong root type throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static DialogShareAiConversationBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      return new DialogShareAiConversationBinding((LinearLayout) rootView, ivClose, tvCircle,
          tvMore, tvSave, tvWechat);
    }
    // Resolves the last ID tried into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
