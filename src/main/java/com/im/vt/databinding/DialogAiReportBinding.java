/*
 * Exposes the five views of the dialog_ai_report layout as final fields on one object: a close
 * view, two radio groups, a text field and a commit view. The inflate methods create the tree and
 * delegate to bind, which finds each id beneath the root and aborts with a named
 * NullPointerException at the first gap.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Holds the views of the dialog_ai_report layout.
 */
public final class DialogAiReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnClose;

  /**
   * Two separate RadioGroup fields; each keeps its own single checked choice, so a selection in
   * one does not clear the other.
   */
  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  /**
   * Declared as TextView, so the field exposes only TextView methods whatever subclass the layout
   * uses.
   */
  @NonNull
  public final TextView editIssue;

  @NonNull
  public final View btnCommit;

  private DialogAiReportBinding(@NonNull LinearLayout rootView, @NonNull View btnClose, @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2, @NonNull TextView editIssue, @NonNull View btnCommit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.editIssue = editIssue;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiReportBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      // The close view is looked up by the camelCase R.id.btnClose, so the layout's id must be
      // spelled exactly that way.
      id = R.id.btnClose;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.radio_group1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radio_group2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.edit_issue;
      TextView editIssue = ViewBindings.findChildViewById(rootView, id);
      if (editIssue == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      View btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new DialogAiReportBinding((LinearLayout) rootView, btnClose, radioGroup1, radioGroup2, editIssue, btnCommit);
    }
    // Example: a layout with btnClose and radio_group1 but no radio_group2 leaves id at
    // R.id.radio_group2, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
