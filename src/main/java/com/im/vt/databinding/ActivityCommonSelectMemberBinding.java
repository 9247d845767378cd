/*
 * Binds a member-selection layout with a ConstraintLayout root containing a search
 * ConstraintLayout, an AppCompatEditText and two RecyclerViews. bind checks cl_search, et_search,
 * recycler and select_recycler in that order and throws for the first one missing. The root itself
 * is not looked up but is stored in two fields.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityCommonSelectMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Although public, this is not a child view: bind assigns the root cast to ConstraintLayout, so
   * binding.rootView == binding.getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectRecycler;

  private ActivityCommonSelectMemberBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clSearch, @NonNull AppCompatEditText etSearch,
      @NonNull RecyclerView recycler, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectRecycler) {
    this.rootView_ = rootView_;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.recycler = recycler;
    this.rootView = rootView;
    this.selectRecycler = selectRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCommonSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only. addView runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonSelectMemberBinding bind(@NonNull View rootView) {
    // A failed lookup records the missing view's id and leaves the block to throw.
    int id;
    missingId: {
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, R.id.cl_search);
      if (clSearch == null) {
        id = R.id.cl_search;
        break missingId;
      }

      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        id = R.id.et_search;
        break missingId;
      }

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // The parameter already uses the name rootView, so the cast root is held as rootView1; it
      // becomes the public rootView field.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The root's type is checked by the cast above before this lookup runs, so a wrong root type
      // throws ClassCastException even when select_recycler is also missing.
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, R.id.select_recycler);
      if (selectRecycler == null) {
        id = R.id.select_recycler;
        break missingId;
      }

      return new ActivityCommonSelectMemberBinding((ConstraintLayout) rootView, clSearch, etSearch,
          recycler, rootView1, selectRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
