/*
 * Wraps the item_group_info layout: a ConstraintLayout root with a HeadImageView ivHeader and a
 * TextView tvNickname. The inflate overloads create the tree and defer to bind. bind finds both
 * children by id and constructs the binding, or throws with the resource name of the first one
 * missing.
 */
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

public final class ItemGroupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private; reached only from bind once both views are found, so neither public field is ever
   * null.
   */
  private ItemGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadImageView ivHeader, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the item root rather than the parent; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // R.id.iv_header is also used by item_friends_circle. The search covers only rootView's
      // descendants, so the shared id still resolves to this layout's own view.
      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new ItemGroupInfoBinding((ConstraintLayout) rootView, ivHeader, tvNickname);
    }
    // id holds whichever lookup failed, so the exception names iv_header or tv_nickname exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
