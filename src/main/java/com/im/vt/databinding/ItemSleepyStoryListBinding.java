/*
 * Inflates item_sleepy_story_list and binds its root LinearLayout to a RecyclerView, story_list,
 * and a TextView, type_name. inflate hands the new view to bind, which must find both children
 * beneath the root before building the holder. The RecyclerView is only referenced here; no
 * adapter or layout manager is set.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemSleepyStoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView storyList;

  @NonNull
  public final TextView typeName;

  private ItemSleepyStoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView storyList, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.storyList = storyList;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepyStoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepyStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is attached only when asked, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sleepy_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepyStoryListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // story_list is checked before type_name, so when both are absent the exception names
      // story_list.
      id = R.id.story_list;
      RecyclerView storyList = ViewBindings.findChildViewById(rootView, id);
      if (storyList == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemSleepyStoryListBinding((LinearLayout) rootView, storyList, typeName);
    }
    // Reached only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
