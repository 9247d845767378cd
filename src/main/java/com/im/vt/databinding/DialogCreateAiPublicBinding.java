/*
 * Holds typed references to the views of the dialog_create_ai_public layout: a LinearLayout root
 * with a close icon and two option groups, each holding a checkbox image, a title and a
 * description. Both inflate overloads build the root view and pass it to bind. bind looks up every
 * required child by id, then either builds the binding or throws with the name of the first id it
 * could not find.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Instances come only from bind, so every field is non-null. If a layout change drops or renames
 * one of these ids, bind throws rather than returning a partial binding.
 */
public final class DialogCreateAiPublicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView notPublicCheckbox;

  @NonNull
  public final LinearLayout notPublicCheckboxGroup;

  @NonNull
  public final ImageView publicCheckbox;

  @NonNull
  public final LinearLayout publicCheckboxGroup;

  @NonNull
  public final TextView tvNotPublicDesc;

  @NonNull
  public final TextView tvNotPublicTitle;

  @NonNull
  public final TextView tvPublicDesc;

  @NonNull
  public final TextView tvPublicTitle;

  private DialogCreateAiPublicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView notPublicCheckbox, @NonNull LinearLayout notPublicCheckboxGroup,
      @NonNull ImageView publicCheckbox, @NonNull LinearLayout publicCheckboxGroup,
      @NonNull TextView tvNotPublicDesc, @NonNull TextView tvNotPublicTitle,
      @NonNull TextView tvPublicDesc, @NonNull TextView tvPublicTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.notPublicCheckbox = notPublicCheckbox;
    this.notPublicCheckboxGroup = notPublicCheckboxGroup;
    this.publicCheckbox = publicCheckbox;
    this.publicCheckboxGroup = publicCheckboxGroup;
    this.tvNotPublicDesc = tvNotPublicDesc;
    this.tvNotPublicTitle = tvNotPublicTitle;
    this.tvPublicDesc = tvPublicDesc;
    this.tvPublicTitle = tvPublicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateAiPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateAiPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent; bind needs
    // that root for its cast and lookups. The parent is still given so the root receives layout
    // params suited to it.
    View root = inflater.inflate(R.layout.dialog_create_ai_public, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateAiPublicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several ids are absent only the earliest is reported.
    // For example, if public_checkbox and tv_public_title are both missing, the message names
    // public_checkbox.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.not_public_checkbox;
      ImageView notPublicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notPublicCheckbox == null) {
        break missingId;
      }

      id = R.id.not_public_checkbox_group;
      LinearLayout notPublicCheckboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (notPublicCheckboxGroup == null) {
        break missingId;
      }

      id = R.id.public_checkbox;
      ImageView publicCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (publicCheckbox == null) {
        break missingId;
      }

      id = R.id.public_checkbox_group;
      LinearLayout publicCheckboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (publicCheckboxGroup == null) {
        break missingId;
      }

      id = R.id.tv_not_public_desc;
      TextView tvNotPublicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPublicDesc == null) {
        break missingId;
      }

      id = R.id.tv_not_public_title;
      TextView tvNotPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPublicTitle == null) {
        break missingId;
      }

      id = R.id.tv_public_desc;
      TextView tvPublicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicDesc == null) {
        break missingId;
      }

      id = R.id.tv_public_title;
      TextView tvPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DialogCreateAiPublicBinding((LinearLayout) rootView, ivClose, notPublicCheckbox,
          notPublicCheckboxGroup, publicCheckbox, publicCheckboxGroup, tvNotPublicDesc,
          tvNotPublicTitle, tvPublicDesc, tvPublicTitle);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
