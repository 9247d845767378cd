/*
 * Exposes the single tv_desc TextView of the item_ai_msg_tips layout together with its
 * LinearLayout root. Callers either use inflate, which builds the layout and routes the root
 * through bind, or call bind directly on a view already inflated from that layout.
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

public final class ItemAiMsgTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this constructor, so both references are known to be non-null.
   */
  private ItemAiMsgTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMsgTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMsgTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the result is the layout root that bind expects. Attaching is done
    // separately below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ai_msg_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMsgTipsBinding bind(@NonNull View rootView) {
    // Binds each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemAiMsgTipsBinding((LinearLayout) rootView, tvDesc);
    }
    // With only one lookup, id can only be R.id.tv_desc when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
