/*
 * Binds the fragment_contact layout: a ConstraintLayout root with a DropView, an IndexView, an
 * EasyRecyclerView and an included search layout, which gets its own IncludeSearchLayoutBinding.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id, then
 * either returns a binding holding all of them or throws, naming the first one that is absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DropView dropView;

  @NonNull
  public final IndexView indexList;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Nested binding for the included layout rather than a raw view, so the views inside the include
   * are reached through it.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  /**
   * Private; only bind calls it, once all four children have been resolved.
   */
  private FragmentContactBinding(@NonNull ConstraintLayout rootView, @NonNull DropView dropView,
      @NonNull IndexView indexList, @NonNull EasyRecyclerView recycler,
      @NonNull IncludeSearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.dropView = dropView;
    this.indexList = indexList;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lends layout params. The explicit addView below
    // attaches only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Checks go drop_view, index_list, recycler, search_layout, and the first null ends the block,
    // so only that id is reported.
    missingId: {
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
      // The include's root is fetched as a plain View; only once it is known to exist is it passed
      // to the nested bind.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include and can throw for one of them before
      // this binding is created.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentContactBinding((ConstraintLayout) rootView, dropView, indexList, recycler,
          binding_searchLayout);
    }
    // id keeps the value set just before the failed lookup, which gives the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
