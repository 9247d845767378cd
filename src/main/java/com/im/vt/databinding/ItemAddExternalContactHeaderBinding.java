/*
 * Binds item_add_external_contact_header: a LinearLayout root holding two CommonEditTextLayout
 * fields and two CommonOptionLayout rows, all required. inflate creates the tree without attaching
 * it, adds it to the parent only on request, and passes it to bind. bind searches the four IDs in
 * the order the fields are declared. The first one not found is stored in id, the block is left,
 * and its resource name becomes the NullPointerException message.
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
import com.im.vt.ui.view.CommonEditTextLayout;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ItemAddExternalContactHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other three views, this field is final and set once in the private constructor, which
   * only bind calls.
   */
  @NonNull
  public final CommonEditTextLayout commonEditTextName;

  @NonNull
  public final CommonEditTextLayout commonEditTextPhone;

  @NonNull
  public final CommonOptionLayout commonOptionLeader;

  @NonNull
  public final CommonOptionLayout commonOptionTag;

  private ItemAddExternalContactHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEditTextLayout commonEditTextName,
      @NonNull CommonEditTextLayout commonEditTextPhone,
      @NonNull CommonOptionLayout commonOptionLeader, @NonNull CommonOptionLayout commonOptionTag) {
    this.rootView = rootView;
    this.commonEditTextName = commonEditTextName;
    this.commonEditTextPhone = commonEditTextPhone;
    this.commonOptionLeader = commonOptionLeader;
    this.commonOptionTag = commonOptionTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddExternalContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddExternalContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_external_contact_header, parent, false);
    // parent is marked nullable, but this branch dereferences it, so attaching requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddExternalContactHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // ID but another class fails with a ClassCastException.
      CommonEditTextLayout commonEditTextName = ViewBindings.findChildViewById(rootView, R.id.commonEditText_name);
      if (commonEditTextName == null) {
        // id is assigned only on this branch; every break path sets it, so the message after the
        // block always has a value.
        id = R.id.commonEditText_name;
        break missingId;
      }

      CommonEditTextLayout commonEditTextPhone = ViewBindings.findChildViewById(rootView, R.id.commonEditText_phone);
      if (commonEditTextPhone == null) {
        id = R.id.commonEditText_phone;
        break missingId;
      }

      CommonOptionLayout commonOptionLeader = ViewBindings.findChildViewById(rootView, R.id.commonOption_leader);
      if (commonOptionLeader == null) {
        id = R.id.commonOption_leader;
        break missingId;
      }

      // This view is checked last: if only the tag row is missing, the three earlier views are
      // found and then discarded before the throw.
      CommonOptionLayout commonOptionTag = ViewBindings.findChildViewById(rootView, R.id.commonOption_tag);
      if (commonOptionTag == null) {
        id = R.id.commonOption_tag;
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws a ClassCastException for any
      // root that is not a LinearLayout.
      return new ItemAddExternalContactHeaderBinding((LinearLayout) rootView, commonEditTextName,
          commonEditTextPhone, commonOptionLeader, commonOptionTag);
    }
    // For commonOption_tag, the message reads "Missing required view with ID: " followed by the
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
