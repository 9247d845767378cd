/*
 * Binds the popup_select_text_preview layout, a FrameLayout root holding a CardView and an
 * ImageView that callers reach through public fields. inflate() creates the view tree, and bind()
 * looks up both children by id before building the instance. A binding therefore exists only when
 * both children are present; otherwise bind() throws, naming the first absent id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class PopupSelectTextPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView previewimage;

  private PopupSelectTextPreviewBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView previewimage) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.previewimage = previewimage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The optional attach happens after inflation, and
    // bind() runs on the root in both cases.
    View root = inflater.inflate(R.layout.popup_select_text_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectTextPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // cardview is checked before previewimage, so if both are missing the message names cardview.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.previewimage;
      ImageView previewimage = ViewBindings.findChildViewById(rootView, id);
      if (previewimage == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element has
      // another type.
      return new PopupSelectTextPreviewBinding((FrameLayout) rootView, cardview, previewimage);
    }
    // getResourceName yields the failed id's package:id/name text; an id absent from the resources
    // would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
