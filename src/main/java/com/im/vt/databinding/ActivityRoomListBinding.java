/*
 * Binds the activity_room_list layout, whose root is a LinearLayoutCompat, to typed fields for its
 * two children with IDs, a TextView and a RecyclerView. The inflate methods create the view tree
 * and hand it to bind, which finds both children and either builds the binding or throws, naming
 * the first one absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView dragTipsTv;

  @NonNull
  public final RecyclerView recycler;

  private ActivityRoomListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView dragTipsTv, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.dragTipsTv = dragTipsTv;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params and adds the view afterwards, so bind gets the inflated
   * LinearLayoutCompat rather than parent. Setting attachToParent to true needs a non-null parent.
   */
  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * drag_tips_tv is checked before recycler, so if both are missing the error names drag_tips_tv.
   * The root is cast only after both are found.
   */
  @NonNull
  public static ActivityRoomListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message below.
    int id;
    missingId: {
      id = R.id.drag_tips_tv;
      TextView dragTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (dragTipsTv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityRoomListBinding((LinearLayoutCompat) rootView, dragTipsTv, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
