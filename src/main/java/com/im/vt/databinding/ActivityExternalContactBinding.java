/*
 * Wraps the activity_external_contact layout, exposing two CommonOptionLayout children under a
 * LinearLayout root. Inflating goes through bind, which resolves both children by id and passes
 * them to the private constructor. bind can also wrap a tree inflated elsewhere. The instance
 * keeps only these three references.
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
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityExternalContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout tlCompanyContactKey;

  @NonNull
  public final CommonOptionLayout tlCompanyContactTag;

  /**
   * Reached only through bind, after both lookups have returned non-null views.
   */
  private ActivityExternalContactBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout tlCompanyContactKey,
      @NonNull CommonOptionLayout tlCompanyContactTag) {
    this.rootView = rootView;
    this.tlCompanyContactKey = tlCompanyContactKey;
    this.tlCompanyContactTag = tlCompanyContactTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_external_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalContactBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run key then tag, so if both are missing only tl_company_contact_key is reported and
    // the tag lookup never runs.
    missingId: {
      id = R.id.tl_company_contact_key;
      CommonOptionLayout tlCompanyContactKey = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyContactKey == null) {
        break missingId;
      }

      id = R.id.tl_company_contact_tag;
      CommonOptionLayout tlCompanyContactTag = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyContactTag == null) {
        break missingId;
      }

      return new ActivityExternalContactBinding((LinearLayout) rootView, tlCompanyContactKey,
          tlCompanyContactTag);
    }
    // id still holds the failed lookup's value, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
