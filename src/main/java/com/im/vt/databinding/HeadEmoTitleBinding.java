/*
 * Wraps the head_emo_title layout in a typed holder: inflate builds the view tree and passes it to
 * bind, which finds the one required TextView by id and returns a holder, or throws naming the id
 * that was absent.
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

public final class HeadEmoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHeadTv;

  private HeadEmoTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView itemHeadTv) {
    this.rootView = rootView;
    this.itemHeadTv = itemHeadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadEmoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadEmoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only to build layout params. The view is added
    // below just when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.head_emo_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadEmoTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, with id still set to the id that
    // was not found.
    missingId: {
      id = R.id.item_head_tv;
      TextView itemHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTv == null) {
        break missingId;
      }

      return new HeadEmoTitleBinding((LinearLayout) rootView, itemHeadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
