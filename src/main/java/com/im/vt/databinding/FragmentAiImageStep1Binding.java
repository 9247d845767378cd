/*
 * Wraps an inflated fragment_ai_image_step1 layout whose root is a NestedScrollView and exposes
 * six descendant views, two of them RecyclerViews. Calls flow from either inflate overload into
 * bind. bind resolves the views by id in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws a NullPointerException that names the first missing
 * resource.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class FragmentAiImageStep1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView bgRv;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout replenishLl;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvReplenish;

  @NonNull
  public final TextView tvUpload;

  private FragmentAiImageStep1Binding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView bgRv, @NonNull RecyclerView recycler, @NonNull LinearLayout replenishLl,
      @NonNull TextView tvCreate, @NonNull TextView tvReplenish, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.bgRv = bgRv;
    this.recycler = recycler;
    this.replenishLl = replenishLl;
    this.tvCreate = tvCreate;
    this.tvReplenish = tvReplenish;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiImageStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiImageStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, and parent only supplies layout params here.
    // The addView call below does the attaching when requested, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_ai_image_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiImageStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. If bg_rv and tv_upload are both missing, the
    // break happens at bg_rv and the message names it alone.
    missingId: {
      id = R.id.bg_rv;
      RecyclerView bgRv = ViewBindings.findChildViewById(rootView, id);
      if (bgRv == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.replenish_ll;
      LinearLayout replenishLl = ViewBindings.findChildViewById(rootView, id);
      if (replenishLl == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_replenish;
      TextView tvReplenish = ViewBindings.findChildViewById(rootView, id);
      if (tvReplenish == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast assumes the layout root is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new FragmentAiImageStep1Binding((NestedScrollView) rootView, bgRv, recycler,
          replenishLl, tvCreate, tvReplenish, tvUpload);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
