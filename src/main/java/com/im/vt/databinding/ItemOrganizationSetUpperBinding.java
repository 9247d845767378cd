/*
 * Holds typed references to one inflated list-item layout whose root is a LinearLayout. Both
 * inflate overloads end in bind, and bind can also wrap a view inflated elsewhere. bind looks up
 * each required child and throws if any is absent, so every public field is non-null once an
 * instance exists.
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

public final class ItemOrganizationSetUpperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, because findChildViewById searches
   * only the root's children and never matches the root itself.
   */
  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final LinearLayout itemNext;

  @NonNull
  public final TextView itemTv;

  private ItemOrganizationSetUpperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemCl, @NonNull LinearLayout itemNext, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.itemNext = itemNext;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationSetUpperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationSetUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done separately. Passing true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_organization_set_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationSetUpperBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labeled block with id still set to the view that was
    // missing; only a complete set of children reaches the return.
    missingId: {
      LinearLayout itemCl = (LinearLayout) rootView;

      id = R.id.item_next;
      LinearLayout itemNext = ViewBindings.findChildViewById(rootView, id);
      if (itemNext == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      return new ItemOrganizationSetUpperBinding((LinearLayout) rootView, itemCl, itemNext,
          itemTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
