package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Binding for dialog_bottom_input: a LinearLayout root with one required EditText beneath it.
 */
public final class DialogBottomInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editView;

  /**
   * Private; instances come only from bind, and only after editView was found.
   */
  private DialogBottomInputBinding(@NonNull LinearLayout rootView, @NonNull EditText editView) {
    this.rootView = rootView;
    this.editView = editView;
  }

  /**
   * Inflates {@link DialogBottomInputBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBottomInputBinding} from {@link LayoutInflater} and parent {@link View}.
   */
  @NonNull
  public static DialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind. The parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_input, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBottomInputBinding}.
   *
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBottomInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editView;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      return new DialogBottomInputBinding((LinearLayout) rootView, editView);
    }
    // editView is the only required view, so this exception always names editView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
