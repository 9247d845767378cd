/*
 * Binds the activity_general layout: four SettingItemView rows under a LinearLayout root. inflate
 * delegates to bind, which looks up the four ids in order and throws naming the first one absent.
 * Otherwise it returns a holder whose final fields keep those rows.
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
import com.im.vt.widget.SettingItemView;

public final class ActivityGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView aiChatDisplayMode;

  @NonNull
  public final SettingItemView sivLanguage;

  @NonNull
  public final SettingItemView sivMediaFile;

  @NonNull
  public final SettingItemView sivStorageSpace;

  /**
   * Private, so a holder exists only after bind has found all four rows.
   */
  private ActivityGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView aiChatDisplayMode, @NonNull SettingItemView sivLanguage,
      @NonNull SettingItemView sivMediaFile, @NonNull SettingItemView sivStorageSpace) {
    this.rootView = rootView;
    this.aiChatDisplayMode = aiChatDisplayMode;
    this.sivLanguage = sivLanguage;
    this.sivMediaFile = sivMediaFile;
    this.sivStorageSpace = sivStorageSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout's root, then attaches it below only on
    // request; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralBinding bind(@NonNull View rootView) {
    // Tracks the last looked-up id so the error names the missing view.
    int id;
    // With several rows missing, the error names whichever comes first in this order, for example
    // siv_language before siv_storage_space.
    missingId: {
      id = R.id.aiChatDisplayMode;
      SettingItemView aiChatDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (aiChatDisplayMode == null) {
        break missingId;
      }

      id = R.id.siv_language;
      SettingItemView sivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sivLanguage == null) {
        break missingId;
      }

      id = R.id.siv_media_file;
      SettingItemView sivMediaFile = ViewBindings.findChildViewById(rootView, id);
      if (sivMediaFile == null) {
        break missingId;
      }

      id = R.id.siv_storage_space;
      SettingItemView sivStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (sivStorageSpace == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityGeneralBinding((LinearLayout) rootView, aiChatDisplayMode, sivLanguage,
          sivMediaFile, sivStorageSpace);
    }
    // Gives the package:type/entry name of the id that was not found; an id these resources do not
    // know makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
