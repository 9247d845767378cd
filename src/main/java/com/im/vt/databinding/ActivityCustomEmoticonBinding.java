/*
 * Binds the views of the custom emoticon layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind then finds the delete container, the recycler and the
 * delete label beneath that root and stores them in final fields. The first lookup that fails ends
 * binding with a NullPointerException naming that id, so a returned binding never holds a null
 * view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityCustomEmoticonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final EasyRecyclerView recycler;

  @NonNull
  public final TextView tvDelete;

  private ActivityCustomEmoticonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDelete, @NonNull EasyRecyclerView recycler,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.flDelete = flDelete;
    this.recycler = recycler;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent only supplies layout params;
    // adding happens by hand next, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_custom_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomEmoticonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ActivityCustomEmoticonBinding((LinearLayout) rootView, flDelete, recycler,
          tvDelete);
    }
    // id still holds the last id tried, so if both recycler and tv_delete are absent, the message
    // names recycler, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
