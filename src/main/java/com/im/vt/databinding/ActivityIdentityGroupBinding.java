/*
 * Binds the three option rows of the identity-group layout to typed fields under a
 * LinearLayoutCompat root. inflate builds the layout and hands its root to bind. bind finds each
 * row by id in a fixed order and either returns a new instance or throws, naming the first row it
 * could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityIdentityGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonOptionLayout btnRoomManager;

  @NonNull
  public final CommonOptionLayout btnSpaceManager;

  @NonNull
  public final CommonOptionLayout btnSpaceOwner;

  private ActivityIdentityGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonOptionLayout btnRoomManager, @NonNull CommonOptionLayout btnSpaceManager,
      @NonNull CommonOptionLayout btnSpaceOwner) {
    this.rootView = rootView;
    this.btnRoomManager = btnRoomManager;
    this.btnSpaceManager = btnSpaceManager;
    this.btnSpaceOwner = btnSpaceOwner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs.
    // When attachToParent is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.activity_identity_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    missingId: {
      id = R.id.btn_room_manager;
      // Example: if btn_room_manager is present and btn_space_manager is absent, the break leaves
      // id at R.id.btn_space_manager, and the exception names that entry.
      CommonOptionLayout btnRoomManager = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomManager == null) {
        break missingId;
      }

      id = R.id.btn_space_manager;
      CommonOptionLayout btnSpaceManager = ViewBindings.findChildViewById(rootView, id);
      if (btnSpaceManager == null) {
        break missingId;
      }

      id = R.id.btn_space_owner;
      CommonOptionLayout btnSpaceOwner = ViewBindings.findChildViewById(rootView, id);
      if (btnSpaceOwner == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      return new ActivityIdentityGroupBinding((LinearLayoutCompat) rootView, btnRoomManager,
          btnSpaceManager, btnSpaceOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
