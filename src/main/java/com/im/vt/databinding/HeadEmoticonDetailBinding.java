/*
 * Wraps the head_emoticon_detail layout in a typed holder whose fields are a TextView and a nested
 * binding for the view under view_emoticon_status. inflate builds the tree and passes it to bind.
 * bind looks the views up in order, stops at the first missing one and throws naming it; otherwise
 * it returns the holder.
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

public final class HeadEmoticonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ViewEmoticonStatusBinding viewEmoticonStatus;

  private HeadEmoticonDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull ViewEmoticonStatusBinding viewEmoticonStatus) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewEmoticonStatus = viewEmoticonStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadEmoticonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadEmoticonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_emoticon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadEmoticonDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. For example,
    // if tv_name is found but view_emoticon_status is not, the message names view_emoticon_status.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_emoticon_status;
      View viewEmoticonStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewEmoticonStatus == null) {
        break missingId;
      }
      // The found child is handed to ViewEmoticonStatusBinding.bind, so any exception thrown
      // inside that call propagates out of this method instead of reaching the message below.
      ViewEmoticonStatusBinding binding_viewEmoticonStatus = ViewEmoticonStatusBinding.bind(viewEmoticonStatus);

      return new HeadEmoticonDetailBinding((LinearLayout) rootView, tvName,
          binding_viewEmoticonStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
