/*
 * Gives typed, final references to the views of the activity_create_group layout. The inflate
 * overloads end in bind, which checks seven ids in order, throws a NullPointerException naming the
 * first one missing, and otherwise builds the binding. The inflated root is stored twice: once as
 * the private rootView_ returned by getRoot, and once as the public rootView field. Both hold the
 * same ConstraintLayout, so either can be used to reach the root.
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

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class ActivityCreateGroupBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind passes the same object for the public rootView field
   * as well.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final View lineView;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Not a separate child view: bind fills it with the cast root, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectRecycler;

  /**
   * Stores arguments as given; bind passes the same object as both the first and the eighth
   * argument.
   */
  private ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clSearch, @NonNull DropView dropView,
      @NonNull AppCompatEditText etSearch, @NonNull IndexView indexList, @NonNull View lineView,
      @NonNull EasyRecyclerView recycler, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView selectRecycler) {
    this.rootView_ = rootView_;
    this.clSearch = clSearch;
    this.dropView = dropView;
    this.etSearch = etSearch;
    this.indexList = indexList;
    this.lineView = lineView;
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
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts, and
    // attaching happens by hand; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout from this layout, since bind casts it before building the
   * binding.
   */
  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checks run in a fixed order, so if et_search and recycler were both missing, the exception
      // would name et_search.
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.drop_view;
      DropView dropView = ViewBindings.findChildViewById(rootView, id);
      if (dropView == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.index_list;
      IndexView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast runs between the recycler and select_recycler checks, so a root of another type
      // throws ClassCastException before select_recycler is looked up.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.select_recycler;
      RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectRecycler == null) {
        break missingId;
      }

      // rootView_ fills both root parameters, which is why the private and public root fields
      // always refer to the same view.
      return new ActivityCreateGroupBinding(rootView_, clSearch, dropView, etSearch, indexList,
          lineView, recycler, rootView_, selectRecycler);
    }
    // The int id is turned into a readable package:id/entry name so the failure shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
