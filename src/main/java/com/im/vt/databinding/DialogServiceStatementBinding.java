/*
 * Holds typed references to the four text views of the dialog_service_statement layout, under a
 * FrameLayout root. Both inflate overloads delegate to bind, which looks up every child by ID
 * before calling the private constructor. Either every field is set or an exception is thrown, so
 * no partial holder ever exists.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogServiceStatementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReject;

  private DialogServiceStatementBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvClause, @NonNull TextView tvContent, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvClause = tvClause;
    this.tvContent = tvContent;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The XML is inflated without attaching, so parent only supplies layout params; attaching
   * happens afterwards through addView. Passing true with a null parent fails with a
   * NullPointerException.
   */
  @NonNull
  public static DialogServiceStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_service_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_agree, tv_clause, tv_content and tv_reject in that fixed order, so if both tv_clause
   * and tv_reject are absent, only tv_clause is reported. The root is cast to FrameLayout only
   * after all lookups pass, so a root of another type throws ClassCastException instead.
   */
  @NonNull
  public static DialogServiceStatementBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out and reports the ID of the first one not found.
    int id;
    missingId: {
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_clause;
      TextView tvClause = ViewBindings.findChildViewById(rootView, id);
      if (tvClause == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      return new DialogServiceStatementBinding((FrameLayout) rootView, tvAgree, tvClause, tvContent,
          tvReject);
    }
    // Converts the failing numeric ID into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
