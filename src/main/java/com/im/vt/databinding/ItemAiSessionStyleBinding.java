/*
 * Binds the item_ai_session_style layout, rooted in a CardView, and exposes an ImageView and two
 * ClearEditText fields. Creation always goes through bind: the inflate overloads build the
 * hierarchy, then bind looks up iv_menu, tv_receiver and tv_sender in order. It either returns a
 * binding holding all three or throws for the first missing ID. Once built, the binding only hands
 * out the same final references.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class ItemAiSessionStyleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivMenu;

  /**
   * If the view with ID tv_receiver is of another type, bind throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public final ClearEditText tvReceiver;

  @NonNull
  public final ClearEditText tvSender;

  private ItemAiSessionStyleBinding(@NonNull CardView rootView, @NonNull ImageView ivMenu,
      @NonNull ClearEditText tvReceiver, @NonNull ClearEditText tvSender) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.tvReceiver = tvReceiver;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSessionStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSessionStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the CardView root, not the parent. The root is
    // attached afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_session_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSessionStyleBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      ClearEditText tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      ClearEditText tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // The CardView cast assumes rootView is the layout's root as inflated above.
      return new ItemAiSessionStyleBinding((CardView) rootView, ivMenu, tvReceiver, tvSender);
    }
    // For example, if iv_menu and tv_receiver exist but tv_sender does not, id was last set to
    // R.id.tv_sender, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
