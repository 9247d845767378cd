/*
 * Holds typed references to the views of the activity_transfer_account layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind. bind looks up the eight
 * required child views by id in a fixed order, then either builds the object or throws, naming the
 * first id it could not find. The fields are final and set only in the private constructor, and
 * getRoot returns the inflated LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ActivityTransferAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edMoney;

  @NonNull
  public final HeadImageView ivHeader;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vLine;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private ActivityTransferAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edMoney, @NonNull HeadImageView ivHeader,
      @NonNull TextView tvAccountDesc, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvCommit, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.edMoney = edMoney;
    this.ivHeader = ivHeader;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAccountTitle = tvAccountTitle;
    this.tvCommit = tvCommit;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, so
    // the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attaching is
    // done by the addView below, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_transfer_account, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ed_money;
      // The lookup searches the descendants of rootView. Its result type comes from the
      // assignment, so a view with this id but of another class fails with ClassCastException
      // instead of taking the missing-id path.
      ClearEditText edMoney = ViewBindings.findChildViewById(rootView, id);
      if (edMoney == null) {
        break missingId;
      }

      id = R.id.iv_header;
      HeadImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityTransferAccountBinding((LinearLayout) rootView, edMoney, ivHeader,
          tvAccountDesc, tvAccountTitle, tvCommit, tvName, tvPrice, vLine);
    }
    // getResourceName turns the numeric id left in id into its full resource name. For example, a
    // missing tv_price yields a message ending in the qualified name of tv_price, which is easier
    // to trace than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
