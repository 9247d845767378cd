/*
 * Binds the language screen, whose RadioGroup named radio sits with four RadioButton fields, one
 * of them named for following the system. inflate reads R.layout.activity_language and hands the
 * root to bind, or a caller passes an already inflated root. bind fetches the buttons first and
 * the group last, and it fails on the first missing one with a NullPointerException that names its
 * resource. The root must be a LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton mineLanguageChina;

  @NonNull
  public final RadioButton mineLanguageChina1;

  @NonNull
  public final RadioButton mineLanguageEnglish;

  @NonNull
  public final RadioButton mineLanguageWithSystem;

  @NonNull
  public final RadioGroup radio;

  private ActivityLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton mineLanguageChina, @NonNull RadioButton mineLanguageChina1,
      @NonNull RadioButton mineLanguageEnglish, @NonNull RadioButton mineLanguageWithSystem,
      @NonNull RadioGroup radio) {
    this.rootView = rootView;
    this.mineLanguageChina = mineLanguageChina;
    this.mineLanguageChina1 = mineLanguageChina1;
    this.mineLanguageEnglish = mineLanguageEnglish;
    this.mineLanguageWithSystem = mineLanguageWithSystem;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attachment happens solely through the
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id set to that view's id, so the message names the first
    // missing entry in this order: china, china1, english, with_system, radio.
    missingId: {
      id = R.id.mine_language_china;
      RadioButton mineLanguageChina = ViewBindings.findChildViewById(rootView, id);
      if (mineLanguageChina == null) {
        break missingId;
      }

      id = R.id.mine_language_china1;
      RadioButton mineLanguageChina1 = ViewBindings.findChildViewById(rootView, id);
      if (mineLanguageChina1 == null) {
        break missingId;
      }

      id = R.id.mine_language_english;
      RadioButton mineLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (mineLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.mine_language_with_system;
      RadioButton mineLanguageWithSystem = ViewBindings.findChildViewById(rootView, id);
      if (mineLanguageWithSystem == null) {
        break missingId;
      }

      // The group is looked up last, so if it and a button are both missing, the button's id is
      // the one reported.
      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here after all five children
      // were found.
      return new ActivityLanguageBinding((LinearLayout) rootView, mineLanguageChina,
          mineLanguageChina1, mineLanguageEnglish, mineLanguageWithSystem, radio);
    }
    // The saved id becomes a name of the form package:id/radio, telling exactly which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
