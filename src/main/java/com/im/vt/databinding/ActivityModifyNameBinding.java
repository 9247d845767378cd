/*
 * Binds the activity_modify_name layout. inflate builds the view tree, and bind checks the five
 * required children (an edit field, a user logo and three text views), then passes them with the
 * root to the private constructor. The root LinearLayout is exposed twice, through getRoot and as
 * activityMain, and both refer to the same object.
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

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;

public final class ActivityModifyNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a looked-up child: bind assigns the root itself here, so a change made through
   * activityMain also changes getRoot().
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ClearEditText edEdit;

  @NonNull
  public final PendantImageView imgUserLogo;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private ActivityModifyNameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ClearEditText edEdit,
      @NonNull PendantImageView imgUserLogo, @NonNull TextView info, @NonNull TextView sure,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.edEdit = edEdit;
    this.imgUserLogo = imgUserLogo;
    this.info = info;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent only supplies layout params. addView does the
    // attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before missing ids are checked.
      LinearLayout activityMain = (LinearLayout) rootView;

      // id tracks the current lookup so the error below can name it. Checks run ed_edit,
      // img_user_logo, info, sure, title, and the first absent one is reported.
      id = R.id.ed_edit;
      ClearEditText edEdit = ViewBindings.findChildViewById(rootView, id);
      if (edEdit == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      PendantImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as activityMain.
      return new ActivityModifyNameBinding((LinearLayout) rootView, activityMain, edEdit,
          imgUserLogo, info, sure, title);
    }
    // Only reached by a break. The resource name of the failed id becomes the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
