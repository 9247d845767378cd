/*
 * Binds content that merge_panel_content adds straight into an existing parent, and exposes the
 * EmoticonsKeyBoard found there.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

import sj.keyboard.EmoticonsKeyBoard;

public final class MergePanelContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmoticonsKeyBoard ekEmotions;

  private MergePanelContentBinding(@NonNull View rootView,
      @NonNull EmoticonsKeyBoard ekEmotions) {
    this.rootView = rootView;
    this.ekEmotions = ekEmotions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, inflation always attaches to parent, and the binding's root is
   * parent itself, not a new view. bind then searches all of parent, including whatever it held
   * before.
   */
  @NonNull
  public static MergePanelContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_panel_content, parent);
    return bind(parent);
  }

  /**
   * Throws a NullPointerException naming ek_emotions if no such view is found. rootView is kept as
   * a plain View, so any view type is accepted as the root.
   */
  @NonNull
  public static MergePanelContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ek_emotions;
      EmoticonsKeyBoard ekEmotions = ViewBindings.findChildViewById(rootView, id);
      if (ekEmotions == null) {
        break missingId;
      }

      return new MergePanelContentBinding(rootView, ekEmotions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
