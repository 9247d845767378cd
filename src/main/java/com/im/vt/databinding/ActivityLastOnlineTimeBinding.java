/*
 * Binds the last-online-time screen: a RadioGroup named radio and three RadioButton choices.
 * inflate builds the tree from R.layout.activity_last_online_time and passes its root to bind, and
 * bind also accepts a root inflated elsewhere. bind collects the four children in a fixed order
 * and constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityLastOnlineTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton onlineAll;

  @NonNull
  public final RadioButton onlineContact;

  @NonNull
  public final RadioButton onlineNo;

  @NonNull
  public final RadioGroup radio;

  private ActivityLastOnlineTimeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton onlineAll, @NonNull RadioButton onlineContact,
      @NonNull RadioButton onlineNo, @NonNull RadioGroup radio) {
    this.rootView = rootView;
    this.onlineAll = onlineAll;
    this.onlineContact = onlineContact;
    this.onlineNo = onlineNo;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastOnlineTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the result is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastOnlineTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, but only the addView below attaches the root, and that
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_last_online_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastOnlineTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any null lookup jumps past the constructor with id left at the failing view, checked in
    // order online_all, online_contact, online_no, radio.
    missingId: {
      id = R.id.online_all;
      RadioButton onlineAll = ViewBindings.findChildViewById(rootView, id);
      if (onlineAll == null) {
        break missingId;
      }

      id = R.id.online_contact;
      RadioButton onlineContact = ViewBindings.findChildViewById(rootView, id);
      if (onlineContact == null) {
        break missingId;
      }

      id = R.id.online_no;
      RadioButton onlineNo = ViewBindings.findChildViewById(rootView, id);
      if (onlineNo == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the root of the layout; a different root type throws
      // ClassCastException.
      return new ActivityLastOnlineTimeBinding((LinearLayout) rootView, onlineAll, onlineContact,
          onlineNo, radio);
    }
    // The missing id is resolved to a name of the form package:id/online_no, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
