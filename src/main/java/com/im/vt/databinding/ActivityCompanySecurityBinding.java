/*
 * Binds the activity_company_security layout: a LinearLayout root and five CommonOptionLayout
 * children located by id. Inflation always ends in bind, which performs the five lookups in the
 * order the fields are declared and builds an instance only when all of them succeed. A missing
 * child instead raises a NullPointerException that names the first absent id, so callers either
 * get every reference or none.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;

public final class ActivityCompanySecurityBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; set once in the constructor and never replaced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonOptionLayout chatGroupCanNotAnonymous;

  @NonNull
  public final CommonOptionLayout chatWindowAddWatermark;

  @NonNull
  public final CommonOptionLayout itemChatEncryption;

  @NonNull
  public final CommonOptionLayout tlContactAddWatermark;

  @NonNull
  public final CommonOptionLayout tlContactScreenShotNotify;

  /**
   * Private, so the only route to an instance is bind, whose checks guarantee every argument is
   * non-null.
   */
  private ActivityCompanySecurityBinding(@NonNull LinearLayout rootView,
                                         @NonNull CommonOptionLayout chatGroupCanNotAnonymous,
                                         @NonNull CommonOptionLayout chatWindowAddWatermark,
                                         @NonNull CommonOptionLayout itemChatEncryption,
                                         @NonNull CommonOptionLayout tlContactAddWatermark,
                                         @NonNull CommonOptionLayout tlContactScreenShotNotify) {
    this.rootView = rootView;
    this.chatGroupCanNotAnonymous = chatGroupCanNotAnonymous;
    this.chatWindowAddWatermark = chatWindowAddWatermark;
    this.itemChatEncryption = itemChatEncryption;
    this.tlContactAddWatermark = tlContactAddWatermark;
    this.tlContactScreenShotNotify = tlContactScreenShotNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the inflater return the layout root itself, which bind requires, while a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_company_security, parent, false);
    // Attaching afterwards with a null parent throws NullPointerException, so a parent is required
    // whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by its resource name.
    int id;
    // A null from any lookup breaks straight to the throw below; e.g. if item_chat_encryption is
    // missing, the two lookups after it never run and the message names item_chat_encryption.
    missingId: {
      id = R.id.chat_group_canNotAnonymous;
      CommonOptionLayout chatGroupCanNotAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupCanNotAnonymous == null) {
        break missingId;
      }

      id = R.id.chat_window_add_watermark;
      CommonOptionLayout chatWindowAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (chatWindowAddWatermark == null) {
        break missingId;
      }

      id = R.id.item_chat_encryption;
      CommonOptionLayout itemChatEncryption = ViewBindings.findChildViewById(rootView, id);
      if (itemChatEncryption == null) {
        break missingId;
      }

      id = R.id.tl_contact_add_watermark;
      CommonOptionLayout tlContactAddWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tlContactAddWatermark == null) {
        break missingId;
      }

      id = R.id.tl_contact_screenShot_notify;
      CommonOptionLayout tlContactScreenShotNotify = ViewBindings.findChildViewById(rootView, id);
      if (tlContactScreenShotNotify == null) {
        break missingId;
      }

      // Reached only with all five views found; the LinearLayout cast throws ClassCastException
      // for a root of another type.
      return new ActivityCompanySecurityBinding((LinearLayout) rootView, chatGroupCanNotAnonymous,
          chatWindowAddWatermark, itemChatEncryption, tlContactAddWatermark,
          tlContactScreenShotNotify);
    }
    // The resource name is resolved from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
