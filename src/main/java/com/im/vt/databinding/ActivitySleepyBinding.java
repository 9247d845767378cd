/*
 * Binds a layout holding a background image, a RecyclerView and an included toolbar layout, looked
 * up in that order by bind. Each inflate overload leads into bind, which returns a filled instance
 * or throws naming the first id it could not find. The toolbar is kept as its own binding object,
 * not as a raw view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivitySleepyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final RecyclerView listType;

  /**
   * Built in bind by handing the found toolbar view to that layout's binding class.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  private ActivitySleepyBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull RecyclerView listType, @NonNull LayoutAiModuleToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bg = bg;
    this.listType = listType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching, when asked, is a separate addView; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_sleepy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.list_type;
      // The lookup's result is cast to the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException instead of breaking out.
      RecyclerView listType = ViewBindings.findChildViewById(rootView, id);
      if (listType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      // The root is cast to FrameLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ActivitySleepyBinding((FrameLayout) rootView, bg, listType, binding_toolbar);
    }
    // For example, if bg is found but list_type is not, id holds R.id.list_type and its resource
    // name ends the message; toolbar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
