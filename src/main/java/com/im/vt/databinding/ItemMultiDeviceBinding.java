/*
 * Binds the views of the item_multi_device layout to typed fields, so callers reach them without
 * repeated lookups. Callers either use one of the inflate overloads, which both end in bind, or
 * pass an already inflated root to bind directly. bind looks up each required child by ID in a
 * fixed order and builds the holder only when every lookup succeeds. The first missing ID stops
 * the search and is reported by its resource name. The holder keeps no other state, and its fields
 * are final.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ItemMultiDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself to RelativeLayout for
   * this field instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final TextView tvDeviceLocation;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  private ItemMultiDeviceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemCl,
      @NonNull TextView tvDeviceLocation, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.tvDeviceLocation = tvDeviceLocation;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout
    // parameters and attaching happens separately below. With attachToParent true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_multi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiDeviceBinding bind(@NonNull View rootView) {
    RelativeLayout itemCl = (RelativeLayout) rootView;

    int id;
    // Labeled block: each failed lookup breaks out while id still names the view it was looking
    // for, so the code after the block knows which one is missing. Only a full pass reaches the
    // return.
    missingId: {
      id = R.id.tv_device_location;
      TextView tvDeviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceLocation == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      return new ItemMultiDeviceBinding((RelativeLayout) rootView, itemCl, tvDeviceLocation,
          tvDeviceModel, tvDeviceName, tvDeviceStatus);
    }
    // Reached only after a break. If tv_device_model is absent, id holds R.id.tv_device_model and
    // the exception names that resource. Location is checked first, so when several views are
    // missing only the first one in order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
