/*
 * AppCompatDialogFragment whose onCreateDialog returns an OutsideClickBottomSheetDialog built from
 * the fragment's context and theme.
 */
package com.framework.mvp.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public class OutsideClickBottomSheetDialogFragment extends AppCompatDialogFragment {
  @Override
  public OutsideClickBottomSheetDialog onCreateDialog(Bundle savedInstanceState) {
    return new OutsideClickBottomSheetDialog(getContext(), getTheme());
  }

}
