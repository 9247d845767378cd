/*
 * Holds the views of the item_bank_info layout: a bank icon, a checked icon, a name label and a
 * bottom view. inflate creates the tree and passes its root to bind. bind finds the four children
 * by id in a fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so fields are non-null on every instance.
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

public final class ItemBankInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBankIcon;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvBankName;

  /**
   * Held as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBottomPart;

  private ItemBankInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBankIcon,
      @NonNull ImageView ivChecked, @NonNull TextView tvBankName, @NonNull View vBottomPart) {
    this.rootView = rootView;
    this.ivBankIcon = ivBankIcon;
    this.ivChecked = ivChecked;
    this.tvBankName = tvBankName;
    this.vBottomPart = vBottomPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_ attributes and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; attaching, when asked, happens just below.
    View root = inflater.inflate(R.layout.item_bank_info, parent, false);
    // A true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.iv_bank_icon;
      ImageView ivBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBankIcon == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.v_bottom_part;
      View vBottomPart = ViewBindings.findChildViewById(rootView, id);
      if (vBottomPart == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A non-LinearLayout root fails this cast with
      // ClassCastException.
      return new ItemBankInfoBinding((LinearLayout) rootView, ivBankIcon, ivChecked, tvBankName,
          vBottomPart);
    }
    // For example, a missing v_bottom_part gives a message ending in id/v_bottom_part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
