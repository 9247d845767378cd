/*
 * Binds the activity_create_space layout, whose root is a NestedScrollView, to typed fields; one
 * of those fields is itself a binding for an included item layout. inflate leads to bind, which
 * finds each view by id in order and throws, naming the first id that is absent. custom_space_view
 * is found as a plain View and wrapped with ItemSpaceTelemplateBinding.bind. Its children are
 * therefore reached through customSpaceView's own fields, not through fields here.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityCreateSpaceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a nested binding object rather than a View, built in bind from the view with id
   * custom_space_view.
   */
  @NonNull
  public final ItemSpaceTelemplateBinding customSpaceView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvJoinSpace;

  @NonNull
  public final TextView tvLinkJoinSpace;

  @NonNull
  public final TextView tvTemplatePreview;

  private ActivityCreateSpaceBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemSpaceTelemplateBinding customSpaceView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvJoinSpace, @NonNull TextView tvLinkJoinSpace,
      @NonNull TextView tvTemplatePreview) {
    this.rootView = rootView;
    this.customSpaceView = customSpaceView;
    this.recyclerView = recyclerView;
    this.tvJoinSpace = tvJoinSpace;
    this.tvLinkJoinSpace = tvLinkJoinSpace;
    this.tvTemplatePreview = tvTemplatePreview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSpaceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.custom_space_view;
      // Kept as a plain View because it is only passed on to the nested binding's bind.
      View customSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (customSpaceView == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If it throws, the exception leaves bind from this line
      // and the views below are never looked up.
      ItemSpaceTelemplateBinding binding_customSpaceView = ItemSpaceTelemplateBinding.bind(customSpaceView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_join_space;
      TextView tvJoinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinSpace == null) {
        break missingId;
      }

      id = R.id.tv_link_join_space;
      TextView tvLinkJoinSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkJoinSpace == null) {
        break missingId;
      }

      id = R.id.tv_template_preview;
      TextView tvTemplatePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplatePreview == null) {
        break missingId;
      }

      // Reached only when the included view and all four other lookups succeed. The cast requires
      // the root to be a NestedScrollView.
      return new ActivityCreateSpaceBinding((NestedScrollView) rootView, binding_customSpaceView,
          recyclerView, tvJoinSpace, tvLinkJoinSpace, tvTemplatePreview);
    }
    // Names the missing view by its resource name, which is built from the id left by the last
    // lookup that ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
