/*
 * Gives typed access to the fragment_phone_contact layout: a bottom-button layout, a DropView, an
 * IndexView, an EasyRecyclerView, and an included search layout held as
 * IncludeSearchLayoutBinding. The inflate overloads feed the inflated root to bind. bind checks
 * the five ids in order and builds the holder only when each one resolves, so callers can use
 * every field without null checks.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.CommonBottomBtnLayout;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class FragmentPhoneContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonBottomBtnLayout btnll;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  /**
   * Private: instances exist only through bind, after every lookup and the nested bind have
   * succeeded.
   */
  private FragmentPhoneContactBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonBottomBtnLayout btnll, @NonNull DropView dropView,
      @NonNull IndexView indexList, @NonNull EasyRecyclerView recycler,
      @NonNull IncludeSearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.btnll = btnll;
    this.dropView = dropView;
    this.indexList = indexList;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only if requested; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_phone_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneContactBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Order of checks is btnll, drop_view, index_list, recycler, search_layout; the id of the
    // first one absent is what ends up in the error message.
    missingId: {
      id = R.id.btnll;
      CommonBottomBtnLayout btnll = ViewBindings.findChildViewById(rootView, id);
      if (btnll == null) {
        break missingId;
      }

      id = R.id.drop_view;
      DropView dropView = ViewBindings.findChildViewById(rootView, id);
      if (dropView == null) {
        break missingId;
      }

      id = R.id.index_list;
      IndexView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Looked up as a plain View because the included layout is wrapped by its own binding on the
      // next step.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Any exception thrown by IncludeSearchLayoutBinding.bind propagates from here, since it is
      // not inside the missing-id handling.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      // The root must be a RelativeLayout; the search field stores the nested binding, not the
      // included View.
      return new FragmentPhoneContactBinding((RelativeLayout) rootView, btnll, dropView, indexList,
          recycler, binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
