/*
 * Wraps the root LinearLayout of the alert_float_video_layout resource together with three
 * required descendants: an audio LinearLayout, a preview CardView and a description TextView.
 * Callers either call inflate, which builds the tree and hands it to bind, or call bind on a tree
 * they already have. Either way, bind resolves each view once and returns a fully populated
 * instance or throws.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class AlertFloatVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final CardView smallSizePreview;

  @NonNull
  public final TextView tvDesc;

  private AlertFloatVideoLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAudio,
      @NonNull CardView smallSizePreview, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llAudio = llAudio;
    this.smallSizePreview = smallSizePreview;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertFloatVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertFloatVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachment is
    // forced off and done explicitly below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_float_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertFloatVideoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups search all descendants of rootView and run in a fixed order that stops at the first
    // miss. For example, if ll_audio exists but small_size_preview does not, the error names
    // small_size_preview and tv_desc is never looked up.
    missingId: {
      id = R.id.ll_audio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.small_size_preview;
      CardView smallSizePreview = ViewBindings.findChildViewById(rootView, id);
      if (smallSizePreview == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new AlertFloatVideoLayoutBinding((LinearLayout) rootView, llAudio, smallSizePreview,
          tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
