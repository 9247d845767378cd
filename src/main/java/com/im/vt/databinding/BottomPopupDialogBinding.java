/*
 * Gives typed access to the views of the bottom popup dialog layout: a root LinearLayout holding a
 * ConstraintLayout title bar with a TextView and a close ImageView, a RecyclerView, a LinearLayout
 * around a cancel Button, and one more plain View. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind, and both paths end in bind. bind
 * looks up each required child by id, in a fixed order, and builds one instance whose fields are
 * final. A missing child stops binding with a NullPointerException that names its id, and a root
 * that is not a LinearLayout fails its cast.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class BottomPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout cancleLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View matView;

  /**
   * Holds the same root LinearLayout as the private rootView_ that getRoot returns, because both
   * come from the single cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout titleLl;

  @NonNull
  public final TextView titleTv;

  private BottomPopupDialogBinding(@NonNull LinearLayout rootView_, @NonNull Button cancelBtn,
      @NonNull LinearLayout cancleLl, @NonNull ImageView closeIv, @NonNull RecyclerView listView,
      @NonNull View matView, @NonNull LinearLayout rootView, @NonNull ConstraintLayout titleLl,
      @NonNull TextView titleTv) {
    this.rootView_ = rootView_;
    this.cancelBtn = cancelBtn;
    this.cancleLl = cancleLl;
    this.closeIv = closeIv;
    this.listView = listView;
    this.matView = matView;
    this.rootView = rootView;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false lets the root take layout params from
    // parent without being added to it; addView below does any adding, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and a break skips to the throw, so id there names the first
    // child not found. For example, if cancel_btn is found but cancle_ll is absent,
    // getResourceName returns a name such as "com.im.vt:id/cancle_ll", and that name ends the
    // exception message.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancle_ll;
      LinearLayout cancleLl = ViewBindings.findChildViewById(rootView, id);
      if (cancleLl == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.mat_view;
      View matView = ViewBindings.findChildViewById(rootView, id);
      if (matView == null) {
        break missingId;
      }

      // The root is the view passed in rather than a child, so it is cast instead of looked up; a
      // root of another class throws ClassCastException here, before title_ll is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title_ll;
      ConstraintLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new BottomPopupDialogBinding((LinearLayout) rootView, cancelBtn, cancleLl, closeIv,
          listView, matView, rootView_, titleLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
