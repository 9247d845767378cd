/*
 * Binds the item_voice_story layout, giving typed access to two TextViews, tvContent and tvId,
 * under a LinearLayout root. Both inflate overloads end in bind, which searches tv_content then
 * tv_id and throws on the first one absent, so a binding never holds a partial set.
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

/**
 * Holds the views of the item_voice_story layout.
 */
public final class ItemVoiceStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvId;

  private ItemVoiceStoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the parent-derived layout params; attaching
    // happens only in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceStoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the missing view.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // Both views were found; a root that is not a LinearLayout fails this cast.
      return new ItemVoiceStoryBinding((LinearLayout) rootView, tvContent, tvId);
    }
    // Example: a layout with tv_content but no tv_id leaves id at R.id.tv_id, and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
