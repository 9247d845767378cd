/*
 * Binds the fragment_lock_patten layout: a LinearLayout root with two SettingItemView children
 * found by id. inflate creates the tree and hands the root to bind. bind checks
 * item_edit_lock_patten and then item_lock_patten, and throws a NullPointerException naming the
 * first one it does not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class FragmentLockPattenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemEditLockPatten;

  @NonNull
  public final SettingItemView itemLockPatten;

  private FragmentLockPattenBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemEditLockPatten, @NonNull SettingItemView itemLockPatten) {
    this.rootView = rootView;
    this.itemEditLockPatten = itemEditLockPatten;
    this.itemLockPatten = itemLockPatten;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockPattenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockPattenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so bind always gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_lock_patten, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockPattenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // item_edit_lock_patten is checked first. If both children are missing, the error names only
    // that one.
    missingId: {
      id = R.id.item_edit_lock_patten;
      SettingItemView itemEditLockPatten = ViewBindings.findChildViewById(rootView, id);
      if (itemEditLockPatten == null) {
        break missingId;
      }

      id = R.id.item_lock_patten;
      SettingItemView itemLockPatten = ViewBindings.findChildViewById(rootView, id);
      if (itemLockPatten == null) {
        break missingId;
      }

      // Reached only once both children exist. The root is cast here, so a root that is not a
      // LinearLayout fails with ClassCastException.
      return new FragmentLockPattenBinding((LinearLayout) rootView, itemEditLockPatten,
          itemLockPatten);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
