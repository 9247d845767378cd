/*
 * Wraps the activity_assign_permission layout, whose LinearLayout root holds five
 * CommonOptionLayout rows. inflate builds the tree and passes it to bind, which looks up the rows
 * in a fixed order: company, contact, external contact, human, then select-all. The first absent
 * row ends the search and throws with that row's resource name. The fields are final and set only
 * by the private constructor, so a binding always carries all five rows.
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

public final class ActivityAssignPermissionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of these five fields has the same CommonOptionLayout type, so the compiler cannot catch
   * two of them being swapped; only the id used in bind ties a field to its row.
   */
  @NonNull
  public final CommonOptionLayout tlCompanyManager;

  @NonNull
  public final CommonOptionLayout tlContactManager;

  @NonNull
  public final CommonOptionLayout tlExternalContactManager;

  @NonNull
  public final CommonOptionLayout tlHumanManager;

  @NonNull
  public final CommonOptionLayout tlSelectAll;

  private ActivityAssignPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonOptionLayout tlCompanyManager,
      @NonNull CommonOptionLayout tlContactManager,
      @NonNull CommonOptionLayout tlExternalContactManager,
      @NonNull CommonOptionLayout tlHumanManager, @NonNull CommonOptionLayout tlSelectAll) {
    this.rootView = rootView;
    this.tlCompanyManager = tlCompanyManager;
    this.tlContactManager = tlContactManager;
    this.tlExternalContactManager = tlExternalContactManager;
    this.tlHumanManager = tlHumanManager;
    this.tlSelectAll = tlSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only sets layout params; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(R.layout.activity_assign_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // Checked first, so a layout lacking both tl_company_manager and tl_selectAll reports
      // tl_company_manager.
      id = R.id.tl_company_manager;
      CommonOptionLayout tlCompanyManager = ViewBindings.findChildViewById(rootView, id);
      if (tlCompanyManager == null) {
        break missingId;
      }

      id = R.id.tl_contact_manager;
      CommonOptionLayout tlContactManager = ViewBindings.findChildViewById(rootView, id);
      if (tlContactManager == null) {
        break missingId;
      }

      id = R.id.tl_external_contact_manager;
      CommonOptionLayout tlExternalContactManager = ViewBindings.findChildViewById(rootView, id);
      if (tlExternalContactManager == null) {
        break missingId;
      }

      id = R.id.tl_human_manager;
      CommonOptionLayout tlHumanManager = ViewBindings.findChildViewById(rootView, id);
      if (tlHumanManager == null) {
        break missingId;
      }

      // The id is written as tl_selectAll in mixed case while the others use underscores; the
      // field name tlSelectAll is built from it.
      id = R.id.tl_selectAll;
      CommonOptionLayout tlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tlSelectAll == null) {
        break missingId;
      }

      // Runs only after all five rows are found; the cast requires the root passed to bind to be a
      // LinearLayout.
      return new ActivityAssignPermissionBinding((LinearLayout) rootView, tlCompanyManager,
          tlContactManager, tlExternalContactManager, tlHumanManager, tlSelectAll);
    }
    // Resolves the failing id to its package:id/name form, e.g. a message ending in
    // id/tl_human_manager when that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
