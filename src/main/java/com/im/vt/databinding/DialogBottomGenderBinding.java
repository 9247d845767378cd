package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Binding for dialog_bottom_gender, whose top-level view is itself a RadioGroup.
 */
public final class DialogBottomGenderBinding implements ViewBinding {
  /**
   * Same object as radioGroup; both fields refer to the inflated root.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RadioButton btnHe;

  @NonNull
  public final RadioButton btnIt;

  @NonNull
  public final RadioButton btnShe;

  /**
   * Not looked up by id. bind sets it to the root itself, so no id on the group is ever checked.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textView;

  private DialogBottomGenderBinding(@NonNull RadioGroup rootView, @NonNull TextView btnDone,
      @NonNull RadioButton btnHe, @NonNull RadioButton btnIt, @NonNull RadioButton btnShe,
      @NonNull RadioGroup radioGroup, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnHe = btnHe;
    this.btnIt = btnIt;
    this.btnShe = btnShe;
    this.radioGroup = radioGroup;
    this.textView = textView;
  }

  /**
   * Inflates {@link DialogBottomGenderBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBottomGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBottomGenderBinding} from {@link LayoutInflater} and parent {@link View}.
   */
  @NonNull
  public static DialogBottomGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, which must be a RadioGroup for the casts in bind
    // to succeed.
    View root = inflater.inflate(R.layout.dialog_bottom_gender, parent, false);
    // Parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBottomGenderBinding}.
   *
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBottomGenderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break reports the first view not found.
    int id;
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHe;
      RadioButton btnHe = ViewBindings.findChildViewById(rootView, id);
      if (btnHe == null) {
        break missingId;
      }

      id = R.id.btnIt;
      RadioButton btnIt = ViewBindings.findChildViewById(rootView, id);
      if (btnIt == null) {
        break missingId;
      }

      id = R.id.btnShe;
      RadioButton btnShe = ViewBindings.findChildViewById(rootView, id);
      if (btnShe == null) {
        break missingId;
      }

      // The root view itself is the radio group
      RadioGroup radioGroup = (RadioGroup) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting rootView again yields the same instance already held in radioGroup.
      return new DialogBottomGenderBinding((RadioGroup) rootView, btnDone, btnHe, btnIt, btnShe,
          radioGroup, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }
}
