/*
 * Binds item_skill_tag, whose root view is itself the ShapeButton. No child lookup is done, and
 * getRoot and tvSkillTag both refer to the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;

public final class ItemSkillTagBinding implements ViewBinding {
  @NonNull
  private final ShapeButton rootView;

  /**
   * The same instance as rootView, set from the single cast in bind.
   */
  @NonNull
  public final ShapeButton tvSkillTag;

  private ItemSkillTagBinding(@NonNull ShapeButton rootView, @NonNull ShapeButton tvSkillTag) {
    this.rootView = rootView;
    this.tvSkillTag = tvSkillTag;
  }

  @Override
  @NonNull
  public ShapeButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkillTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkillTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skill_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkillTagBinding bind(@NonNull View rootView) {
    // There are no child IDs to report here, so a null root is rejected directly with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so a root of any other type throws
    // ClassCastException.
    ShapeButton tvSkillTag = (ShapeButton) rootView;

    return new ItemSkillTagBinding((ShapeButton) rootView, tvSkillTag);
  }
}
