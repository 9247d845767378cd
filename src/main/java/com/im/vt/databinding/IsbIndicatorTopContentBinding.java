/*
 * Binds the isb_indicator_top_content layout, whose root LinearLayout also serves as
 * indicatorContainer, plus two TextViews found by ID. inflate builds the view tree and hands it to
 * bind. bind looks up each child and either returns a binding that holds all of them or throws,
 * naming the first ID it could not find.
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

public final class IsbIndicatorTopContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final TextView isbProgress;

  @NonNull
  public final TextView isbProgressSymbol;

  private IsbIndicatorTopContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull TextView isbProgress,
      @NonNull TextView isbProgressSymbol) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.isbProgress = isbProgress;
    this.isbProgressSymbol = isbProgressSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsbIndicatorTopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IsbIndicatorTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.isb_indicator_top_content, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate passes false, so it never
    // reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IsbIndicatorTopContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      LinearLayout indicatorContainer = (LinearLayout) rootView;

      // id is set before each lookup, so a break leaves it holding the ID just searched. If
      // isb_progress is absent, the error names isb_progress and isb_progress_symbol is never
      // looked up.
      id = R.id.isb_progress;
      TextView isbProgress = ViewBindings.findChildViewById(rootView, id);
      if (isbProgress == null) {
        break missingId;
      }

      id = R.id.isb_progress_symbol;
      TextView isbProgressSymbol = ViewBindings.findChildViewById(rootView, id);
      if (isbProgressSymbol == null) {
        break missingId;
      }

      return new IsbIndicatorTopContentBinding((LinearLayout) rootView, indicatorContainer,
          isbProgress, isbProgressSymbol);
    }
    // getResourceName turns the numeric ID into its package-qualified type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
