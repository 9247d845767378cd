/*
 * Gives typed access to the views of the activity_select_member layout. The inflate methods turn
 * the layout into a view tree and pass its root to bind. bind looks up six required children by ID
 * in a fixed order and throws a NullPointerException naming the first one missing. The root
 * ConstraintLayout is stored twice, in the private rootView_ returned by getRoot and in the public
 * rootView field, so both refer to the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivitySelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This field is not a child lookup: bind fills it with the root view itself, the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectRecycler;

  private ActivitySelectMemberBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView addTv,
      @NonNull ConstraintLayout clSearch, @NonNull AppCompatEditText etSearch,
      @NonNull View lineView, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout rootView2, @NonNull RecyclerView selectRecycler) {
    this.rootView_ = rootView_;
    this.addTv = addTv;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.lineView = lineView;
    this.recycler = recycler;
    this.rootView = rootView2;
    this.selectRecycler = selectRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMemberBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks to the code after this block, with id left at the ID that failed;
    // views already found are discarded.
    missingId: {
      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException before select_recycler is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.select_recycler;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      return new ActivitySelectMemberBinding((ConstraintLayout) rootView, addTv, clSearch, etSearch,
          lineView, recycler, rootView2, selectRecycler);
    }
    // If, say, only line_view is absent, id is R.id.line_view and the message ends with its
    // resource name id/line_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
