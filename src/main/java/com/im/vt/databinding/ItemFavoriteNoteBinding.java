/*
 * Wraps the item_favorite_note layout, exposing the LinearLayout root and one RichEditor child.
 * The inflate overloads build the tree and pass it to bind. bind casts the root, looks up the
 * editor by id, and throws a NullPointerException with the resource name if the editor is absent.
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
import com.im.vt.utils.richeditor.RichEditor;

public final class ItemFavoriteNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llMemo;

  @NonNull
  public final RichEditor richEditor;

  private ItemFavoriteNoteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMemo,
      @NonNull RichEditor richEditor) {
    this.rootView = rootView;
    this.llMemo = llMemo;
    this.richEditor = richEditor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and only after inflating
    // unattached. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes before any id is assigned. This compiles because every break follows an
      // assignment to id. A wrong root type throws ClassCastException here, before the editor is
      // checked.
      LinearLayout llMemo = (LinearLayout) rootView;

      id = R.id.rich_editor;
      // This is the only lookup, so every missing-view failure names rich_editor.
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      return new ItemFavoriteNoteBinding((LinearLayout) rootView, llMemo, richEditor);
    }
    // getResourceName turns the id into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
