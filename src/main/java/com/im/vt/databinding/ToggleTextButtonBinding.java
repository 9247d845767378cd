/*
 * Binds the toggle_text_button layout, which is inflated straight into a given parent, to typed
 * references to its text label and its AccessibleToggleButton. inflate attaches the layout's views
 * to the parent and then hands the parent to bind, so the parent itself becomes the binding's
 * root. bind can also be called on any view that already holds both children.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.webrtc.components.AccessibleToggleButton;

public final class ToggleTextButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final AccessibleToggleButton toggleButton;

  private ToggleTextButtonBinding(@NonNull View rootView, @NonNull TextView buttonText,
      @NonNull AccessibleToggleButton toggleButton) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory because the two-argument inflate adds the inflated views to it at
   * once. A null parent throws a NullPointerException naming parent before anything is inflated.
   */
  @NonNull
  public static ToggleTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.toggle_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ToggleTextButtonBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first missing required view.
    int id;
    // Looks up button_text, then toggleButton, below rootView, and stops at the first one that is
    // absent. id is still set to that view, so the message names it. For example, with button_text
    // found and toggleButton missing, the error names toggleButton.
    missingId: {
      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      AccessibleToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new ToggleTextButtonBinding(rootView, buttonText, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
