/*
 * Wraps the inflated invite-member screen layout, exposing its LinearLayout root and six required
 * child views as final fields. Both inflate overloads funnel into bind, which finds every child by
 * ID before constructing the binding. Any missing ID aborts with an exception naming that view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityInviteMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final RecyclerView recycler;

  /**
   * rvRoom is a second RecyclerView, separate from recycler and found under its own ID.
   */
  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLink;

  private ActivityInviteMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ImageView ivCopy,
      @NonNull RecyclerView recycler, @NonNull RecyclerView rvRoom, @NonNull TextView tvConfirm,
      @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCopy = ivCopy;
    this.recycler = recycler;
    this.rvRoom = rvRoom;
    this.tvConfirm = tvConfirm;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. The
    // parent, if given, still provides layout params. addView below is reached only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order, with id updated before each one. The first null breaks out
    // with id still holding that view's ID. For example, if rv_room is absent, the error names
    // rv_room even when later views are present too.
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The constructor takes its arguments positionally. Both RecyclerViews share a type, so
      // swapping recycler and rvRoom here would still compile but would bind each field to the
      // wrong view.
      return new ActivityInviteMemberBinding((LinearLayout) rootView, etSearch, ivCopy, recycler,
          rvRoom, tvConfirm, tvLink);
    }
    // The full resource name, ending in id/ and the entry name, is looked up only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
