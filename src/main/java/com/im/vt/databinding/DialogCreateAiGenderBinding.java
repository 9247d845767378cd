/*
 * Binds the dialog_create_ai_gender layout: a LinearLayout root with a create TextView, three
 * option images each paired with a LinearLayout group, and a publicCheckbox image with its own
 * group. The class only looks views up; selection state and click handling belong to the code that
 * reads the fields. bind checks nine ids in order and throws on the first missing one, so a
 * returned instance has every field non-null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.im.vt.R;

public final class DialogCreateAiGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView create;

  @NonNull
  public final ImageView female;

  @NonNull
  public final LinearLayout femaleGroup;

  /**
   * Typed as ShapeableImageView while female and other are plain ImageView. The layout element
   * must be a ShapeableImageView or a subclass; otherwise bind fails with ClassCastException, not
   * the missing-id error.
   */
  @NonNull
  public final ShapeableImageView male;

  @NonNull
  public final LinearLayout maleGroup;

  @NonNull
  public final ImageView other;

  @NonNull
  public final LinearLayout otherGroup;

  @NonNull
  public final ImageView publicCheckbox;

  @NonNull
  public final LinearLayout publicCheckboxGroup;

  private DialogCreateAiGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView create,
      @NonNull ImageView female, @NonNull LinearLayout femaleGroup,
      @NonNull ShapeableImageView male, @NonNull LinearLayout maleGroup, @NonNull ImageView other,
      @NonNull LinearLayout otherGroup, @NonNull ImageView publicCheckbox,
      @NonNull LinearLayout publicCheckboxGroup) {
    this.rootView = rootView;
    this.create = create;
    this.female = female;
    this.femaleGroup = femaleGroup;
    this.male = male;
    this.maleGroup = maleGroup;
    this.other = other;
    this.otherGroup = otherGroup;
    this.publicCheckbox = publicCheckbox;
    this.publicCheckboxGroup = publicCheckboxGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAiGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAiGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, addView attaches the view and parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_create_ai_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAiGenderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order fixes which id is reported when more than one view is absent.
    missingId: {
      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.female;
      ImageView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.female_group;
      LinearLayout femaleGroup = ViewBindings.findChildViewById(rootView, id);
      if (femaleGroup == null) {
        break missingId;
      }

      id = R.id.male;
      ShapeableImageView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.male_group;
      LinearLayout maleGroup = ViewBindings.findChildViewById(rootView, id);
      if (maleGroup == null) {
        break missingId;
      }

      id = R.id.other;
      ImageView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_group;
      LinearLayout otherGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherGroup == null) {
        break missingId;
      }

      id = R.id.public_checkbox;
      ImageView publicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (publicCheckbox == null) {
        break missingId;
      }

      id = R.id.public_checkbox_group;
      LinearLayout publicCheckboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (publicCheckboxGroup == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException after all
      // nine lookups succeed.
      return new DialogCreateAiGenderBinding((LinearLayout) rootView, create, female, femaleGroup,
          male, maleGroup, other, otherGroup, publicCheckbox, publicCheckboxGroup);
    }
    // Example: a layout missing both female_group and other_group reports female_group, because it
    // is checked third and the first break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
