/*
 * Binds the image_text_button layout, an icon button plus a text label, to views placed directly
 * inside a caller-supplied parent. Unlike the detached inflate used elsewhere, inflate here always
 * attaches the content to parent and then binds against parent itself. As a result, getRoot
 * returns that parent, and bind searches all of parent's descendants for button_icon and
 * button_text, in that order.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ImageTextButtonBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind was given, which for inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton buttonIcon;

  @NonNull
  public final TextView buttonText;

  private ImageTextButtonBinding(@NonNull View rootView, @NonNull ImageButton buttonIcon,
      @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime as well as annotated, because this binding has no detached form and the
    // inflated content needs a parent to go into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored and parent is bound
    // instead, so the lookups cover every view under parent, including any it held before.
    inflater.inflate(R.layout.image_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_icon;
      ImageButton buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any view type passed to
      // bind is accepted.
      return new ImageTextButtonBinding(rootView, buttonIcon, buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
