/*
 * Holds typed references to the received red packet item's six views under a LinearLayout root.
 * These are the amount, description, name and tv_usd TextViews, a PendantImageView avatar and a
 * bottom line View. The inflate overloads create the tree and pass it to bind. bind looks up every
 * child before building the holder and throws a NullPointerException naming the first missing one.
 * The holder keeps only these final references.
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
import com.im.vt.widget.PendantImageView;

public final class ItemReceivedRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final PendantImageView avatarIv;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvUsd;

  /**
   * Private constructor, so instances exist only after bind has found all six views.
   */
  private ItemReceivedRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTv, @NonNull PendantImageView avatarIv, @NonNull View bottomLine,
      @NonNull TextView descTv, @NonNull TextView nameTv, @NonNull TextView tvUsd) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.avatarIv = avatarIv;
    this.bottomLine = bottomLine;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.tvUsd = tvUsd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only informs layout params. The root is
    // added below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_received_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedRedPacketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The six lookups run in declaration order. If tv_usd alone is absent, the first five succeed,
    // id ends as R.id.tv_usd, and the message names tv_usd. If amount_tv is absent, nothing after
    // it is checked.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      PendantImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      TextView tvUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvUsd == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A non-LinearLayout root throws
      // ClassCastException at this cast.
      return new ItemReceivedRedPacketBinding((LinearLayout) rootView, amountTv, avatarIv,
          bottomLine, descTv, nameTv, tvUsd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
