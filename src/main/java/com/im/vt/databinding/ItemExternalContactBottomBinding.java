/*
 * Binds the item_external_contact_bottom layout, a LinearLayout root with one text view. Either
 * inflate overload feeds the new tree to bind. bind returns a holder only if item_bottom_tv is
 * present and otherwise throws a NullPointerException naming that id.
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

public final class ItemExternalContactBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBottomTv;

  private ItemExternalContactBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemBottomTv) {
    this.rootView = rootView;
    this.itemBottomTv = itemBottomTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalContactBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalContactBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. It is attached only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_external_contact_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalContactBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, the exception path can only ever report item_bottom_tv.
    missingId: {
      id = R.id.item_bottom_tv;
      TextView itemBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomTv == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout. A different root type throws ClassCastException
      // here even though the child was found.
      return new ItemExternalContactBottomBinding((LinearLayout) rootView, itemBottomTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
