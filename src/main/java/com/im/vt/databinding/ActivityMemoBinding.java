/*
 * Gives typed field access to the views of the activity_memo layout, so callers never look them up
 * by id themselves. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required view in a fixed order and either builds the object or throws, naming the
 * first id it could not find. The root must be a ConstraintLayout because bind casts it to that
 * type. Every field is assigned once, in the private constructor, and never changes.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.utils.richeditor.RichEditor;

public final class ActivityMemoBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clBottomView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flRescind;

  @NonNull
  public final FrameLayout flReversRescind;

  @NonNull
  public final LinearLayout llSortOl;

  @NonNull
  public final LinearLayout llSortUl;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final TextView tvSortOl;

  @NonNull
  public final TextView tvSortUl;

  @NonNull
  public final View vMoreCheck;

  /**
   * Private, so an instance comes only from bind, after all eleven views have been found non-null.
   * The constructor itself stores the references without checking them.
   */
  private ActivityMemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clBottomView, @NonNull ConstraintLayout clMenu,
      @NonNull FrameLayout flMore, @NonNull FrameLayout flRescind,
      @NonNull FrameLayout flReversRescind, @NonNull LinearLayout llSortOl,
      @NonNull LinearLayout llSortUl, @NonNull RichEditor richEditor, @NonNull TextView tvSortOl,
      @NonNull TextView tvSortUl, @NonNull View vMoreCheck) {
    this.rootView = rootView;
    this.clBottomView = clBottomView;
    this.clMenu = clMenu;
    this.flMore = flMore;
    this.flRescind = flRescind;
    this.flReversRescind = flReversRescind;
    this.llSortOl = llSortOl;
    this.llSortUl = llSortUl;
    this.richEditor = richEditor;
    this.tvSortOl = tvSortOl;
    this.tvSortUl = tvSortUl;
    this.vMoreCheck = vMoreCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so that LayoutParams matching it are built. bind
    // therefore always receives the memo root.
    View root = inflater.inflate(R.layout.activity_memo, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labelled block whose only normal exit is the return at its end. Any failed lookup breaks out
    // to the error path after it.
    missingId: {
      id = R.id.cl_bottom_view;
      // findChildViewById searches the root's descendants and returns null when nothing carries
      // the id, which is the case each check below handles.
      LinearLayout clBottomView = ViewBindings.findChildViewById(rootView, id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.fl_more;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.fl_rescind;
      FrameLayout flRescind = ViewBindings.findChildViewById(rootView, id);
      if (flRescind == null) {
        break missingId;
      }

      id = R.id.fl_revers_rescind;
      FrameLayout flReversRescind = ViewBindings.findChildViewById(rootView, id);
      if (flReversRescind == null) {
        break missingId;
      }

      id = R.id.ll_sort_ol;
      LinearLayout llSortOl = ViewBindings.findChildViewById(rootView, id);
      if (llSortOl == null) {
        break missingId;
      }

      id = R.id.ll_sort_ul;
      LinearLayout llSortUl = ViewBindings.findChildViewById(rootView, id);
      if (llSortUl == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.tv_sort_ol;
      TextView tvSortOl = ViewBindings.findChildViewById(rootView, id);
      if (tvSortOl == null) {
        break missingId;
      }

      id = R.id.tv_sort_ul;
      TextView tvSortUl = ViewBindings.findChildViewById(rootView, id);
      if (tvSortUl == null) {
        break missingId;
      }

      id = R.id.v_more_check;
      View vMoreCheck = ViewBindings.findChildViewById(rootView, id);
      if (vMoreCheck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of a different layout.
      return new ActivityMemoBinding((ConstraintLayout) rootView, clBottomView, clMenu, flMore,
          flRescind, flReversRescind, llSortOl, llSortUl, richEditor, tvSortOl, tvSortUl,
          vMoreCheck);
    }
    // Reached only by a break, so id still holds the first id whose lookup failed. If
    // cl_bottom_view and cl_menu were found but fl_more was not, the message ends with the
    // resource name of fl_more, in the package:id/fl_more form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
