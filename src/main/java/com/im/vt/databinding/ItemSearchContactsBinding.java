/*
 * Wraps the item_search_contacts layout: a LinearLayout root with an add button, an avatar
 * HeadImageView and two text views, tv_name and tv_vt_id. Callers obtain it from inflate, which
 * builds the tree and passes it to bind, or from bind on an existing tree. bind searches for the
 * four views in field order and throws on the first absent one, so every public field of a
 * returned binding is set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemSearchContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final HeadImageView imgUserAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVtId;

  private ItemSearchContactsBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull HeadImageView imgUserAvatar, @NonNull TextView tvName, @NonNull TextView tvVtId) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.imgUserAvatar = imgUserAvatar;
    this.tvName = tvName;
    this.tvVtId = tvVtId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout parameters from the parent. The
    // addView below attaches the view when asked, and with a null parent that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_search_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      HeadImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vt_id;
      TextView tvVtId = ViewBindings.findChildViewById(rootView, id);
      if (tvVtId == null) {
        break missingId;
      }

      // The root cast happens after all four lookups succeed, so a missing child is reported
      // before a wrong root type can raise ClassCastException.
      return new ItemSearchContactsBinding((LinearLayout) rootView, btnAdd, imgUserAvatar, tvName,
          tvVtId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
