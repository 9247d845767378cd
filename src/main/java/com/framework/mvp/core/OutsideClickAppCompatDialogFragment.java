/*
 * DialogFragment whose onCreateDialog builds an OutsideClickAppCompatDialog from the fragment's
 * context and theme, and declares that subclass as its return type.
 */
package com.framework.mvp.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * <pre>
 *     desc   : 获取OutsideClickAppCompatDialog的DialogFragment
 * </pre>
 */
public class OutsideClickAppCompatDialogFragment extends DialogFragment {

  @NonNull
  @Override
  public OutsideClickAppCompatDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    return new OutsideClickAppCompatDialog(getContext(), getTheme());
  }
}
