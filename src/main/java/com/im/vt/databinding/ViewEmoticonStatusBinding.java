/*
 * Gives typed access to the views of the view_emoticon_status layout. Both inflate overloads end
 * in bind, which finds each required child by ID and builds the instance; the one-argument
 * overload inflates with no parent. The root view is cast to RelativeLayout and stored as both
 * rootView and itemCl, so those two fields always refer to the same object.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ViewEmoticonStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemCl;

  @NonNull
  public final TextView ivDownloadSuccess;

  @NonNull
  public final ProgressBar pbFileProgress;

  @NonNull
  public final TextView tvDownload;

  private ViewEmoticonStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemCl, @NonNull TextView ivDownloadSuccess,
      @NonNull ProgressBar pbFileProgress, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.itemCl = itemCl;
    this.ivDownloadSuccess = ivDownloadSuccess;
    this.pbFileProgress = pbFileProgress;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmoticonStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmoticonStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so inflate returns the layout's own root
    // and not parent, while a non-null parent still supplies layout params. The root is then added
    // by hand only on request, and that path throws if parent is null.
    View root = inflater.inflate(R.layout.view_emoticon_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmoticonStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it checks, so a break from this block leaves id holding the first
    // missing ID. The lookups run in a fixed order and stop at the first miss.
    missingId: {
      RelativeLayout itemCl = (RelativeLayout) rootView;

      id = R.id.iv_download_success;
      TextView ivDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.pb_file_progress;
      ProgressBar pbFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFileProgress == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      return new ViewEmoticonStatusBinding((RelativeLayout) rootView, itemCl, ivDownloadSuccess,
          pbFileProgress, tvDownload);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
