/*
 * Wraps the dialog_ai_voice_agreement layout with typed access to two plain View fields and a
 * CheckBox. Creation flows through bind, which resolves the three ids in order and either returns
 * a fully populated binding or throws, naming the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds the views of the dialog_ai_voice_agreement layout.
 */
public final class DialogAiVoiceAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnNext;

  /**
   * The only field with a specific widget type; the other two are held as View, exposing only View
   * methods.
   */
  @NonNull
  public final CheckBox checkBox;

  private DialogAiVoiceAgreementBinding(@NonNull LinearLayout rootView, @NonNull View btnBack, @NonNull View btnNext, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiVoiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiVoiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach; the manual addView below does
    // the attaching and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_ai_voice_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiVoiceAgreementBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Reached only when btn_back, btn_next and check_box were all found; the root cast assumes a
      // LinearLayout.
      return new DialogAiVoiceAgreementBinding((LinearLayout) rootView, btnBack, btnNext, checkBox);
    }
    // Example: with btn_back present and btn_next absent, id holds R.id.btn_next and check_box is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
