/*
 * Binds the head_device_title layout, whose LinearLayout root holds one TextView with id
 * item_head_tv. Both inflate overloads hand the fresh root to bind. bind returns a binding holding
 * the root and that TextView, or throws NullPointerException naming item_head_tv when it is
 * absent.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class HeadDeviceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHeadTv;

  private HeadDeviceTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView itemHeadTv) {
    this.rootView = rootView;
    this.itemHeadTv = itemHeadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadDeviceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadDeviceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root. Attaching is done afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.head_device_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadDeviceTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If the lookup fails, the break leaves id at item_head_tv. The code after the block turns it
    // into a resource name for the message, and an id unknown to the resources would make
    // getResourceName raise Resources.NotFoundException instead.
    missingId: {
      id = R.id.item_head_tv;
      TextView itemHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if head_device_title's root is not a LinearLayout.
      return new HeadDeviceTitleBinding((LinearLayout) rootView, itemHeadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
