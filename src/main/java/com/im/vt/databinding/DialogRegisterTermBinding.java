/*
 * Binds the dialog_register_term layout, whose LinearLayout root holds one required TextView
 * exposed as agreeAndLogin. The inflate overloads inflate the layout and delegate to bind, which
 * either returns a fully populated binding or throws, naming the absent id.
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

public final class DialogRegisterTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeAndLogin;

  private DialogRegisterTermBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeAndLogin) {
    this.rootView = rootView;
    this.agreeAndLogin = agreeAndLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the same bind path serves both attached and
    // detached roots.
    View root = inflater.inflate(R.layout.dialog_register_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterTermBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.agree_and_login;
      TextView agreeAndLogin = ViewBindings.findChildViewById(rootView, id);
      if (agreeAndLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogRegisterTermBinding((LinearLayout) rootView, agreeAndLogin);
    }
    // Only reached through the break, when agree_and_login is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
