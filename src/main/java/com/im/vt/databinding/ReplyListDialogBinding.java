/*
 * Binds the reply_list_dialog layout, whose LinearLayout root contains an emoticon keyboard, a
 * keyboard-switch panel, a keyboard-switch root layout and a text view. inflate() creates the
 * tree, and bind() finds all four children by id and passes them with the root to the private
 * constructor. A missing child makes bind() throw instead of returning. Two fields have root-like
 * names: rootView_ is the top view returned by getRoot(), while rootView is the child layout found
 * by R.id.rootView.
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

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.im.vt.R;

import sj.keyboard.EmoticonsKeyBoard;

public final class ReplyListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  /**
   * Holds the view found by the R.id.rootView lookup in bind(), which is separate from the view
   * that getRoot() returns.
   */
  @NonNull
  public final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final TextView tvAllForbid;

  private ReplyListDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull EmoticonsKeyBoard ekEmotions, @NonNull KPSwitchPanelLinearLayout panelRoot,
      @NonNull KPSwitchRootLinearLayout rootView, @NonNull TextView tvAllForbid) {
    this.rootView_ = rootView_;
    this.ekEmotions = ekEmotions;
    this.panelRoot = panelRoot;
    this.rootView = rootView;
    this.tvAllForbid = tvAllForbid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ReplyListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reply_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelLinearLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named switchRootView because the parameter rootView already names the
      // inflated root; this value ends up in the rootView field.
      KPSwitchRootLinearLayout switchRootView = ViewBindings.findChildViewById(rootView, id);
      if (switchRootView == null) {
        break missingId;
      }

      id = R.id.tv_allForbid;
      TextView tvAllForbid = ViewBindings.findChildViewById(rootView, id);
      if (tvAllForbid == null) {
        break missingId;
      }

      // Argument order matters here: the cast root goes to rootView_, and switchRootView goes to
      // rootView.
      return new ReplyListDialogBinding((LinearLayout) rootView, ekEmotions, panelRoot,
          switchRootView, tvAllForbid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
