/*
 * Binds the footer_bm_share layout: a LinearLayout root holding one required QMUIRoundButton from
 * the QMUI widget library. Callers reach bind through either inflate overload, or call it directly
 * on an inflated view. It returns the binding or throws a NullPointerException naming btnt.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class FooterBmShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnt;

  private FooterBmShareBinding(@NonNull LinearLayout rootView, @NonNull QMUIRoundButton btnt) {
    this.rootView = rootView;
    this.btnt = btnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBmShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; adding to it happens afterwards and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_bm_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBmShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnt;
      // The lookup's type comes from the variable, so btnt must be a QMUIRoundButton; a view of
      // another class with this id throws ClassCastException rather than the missing-id error.
      QMUIRoundButton btnt = ViewBindings.findChildViewById(rootView, id);
      if (btnt == null) {
        break missingId;
      }

      return new FooterBmShareBinding((LinearLayout) rootView, btnt);
    }
    // With a single lookup, the message reaching this point always names btnt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
