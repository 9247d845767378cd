/*
 * Holds typed references to the views of the fragment_agentweb layout: a LinearLayout root and a
 * title bar wrapped in its own LayoutTitleBarBinding. Both inflate overloads end in bind, which
 * finds the title_bar child or throws, so every instance returned has both fields set.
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

public final class FragmentAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  private FragmentAgentwebBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentwebBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      View title_bar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (title_bar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      // titleBar holds the result of LayoutTitleBarBinding.bind on the found view, not the bare
      // View.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(title_bar);

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentAgentwebBinding((LinearLayout) rootView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
