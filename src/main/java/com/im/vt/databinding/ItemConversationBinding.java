/*
 * Binds the item_conversation layout, a ConstraintLayout root with a selection ImageView, a
 * PendantImageView head and two TextViews. Inflate passes the new root to bind, which resolves the
 * children by id and throws naming the first missing one. The root view is exposed twice, through
 * getRoot and as the public field rootView, and both point at the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final PendantImageView ivHead;

  /**
   * Same object as rootView_. bind fills it from the root itself rather than from a child lookup,
   * so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemConversationBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView cbSelect, @NonNull PendantImageView ivHead,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.cbSelect = cbSelect;
    this.ivHead = ivHead;
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cb_select;
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PendantImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The root itself fills this field, so no findChildViewById call or null check is made for
      // it, and its id is never the one reported.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The first and fourth arguments are the same ConstraintLayout, once as the root and once as
      // the public rootView field.
      return new ItemConversationBinding((ConstraintLayout) rootView, cbSelect, ivHead, rootView1,
          tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
