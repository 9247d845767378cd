/*
 * Collects the six required children of the item_news_contacts layout, one plain View, three
 * TextViews, an ImageView and a HeadImageView, into one holder whose root is a LinearLayout.
 * inflate builds the root detached, adds it to the parent when asked, and calls bind. bind
 * performs six ID lookups in sequence. It either returns the filled holder or throws a
 * NullPointerException naming the first ID it could not find.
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
import com.im.vt.ui.view.HeadImageView;

public final class ItemNewsContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  /**
   * Typed as TextView, so the view under btn_add must be a TextView or a subclass such as Button,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView checkboxItemFileList;

  @NonNull
  public final HeadImageView imgUserAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVtid;

  private ItemNewsContactsBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView btnAdd, @NonNull ImageView checkboxItemFileList,
      @NonNull HeadImageView imgUserAvatar, @NonNull TextView tvName, @NonNull TextView tvVtid) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnAdd = btnAdd;
    this.checkboxItemFileList = checkboxItemFileList;
    this.imgUserAvatar = imgUserAvatar;
    this.tvName = tvName;
    this.tvVtid = tvVtid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given, so here the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_news_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The divider is looked up first. If it is absent, the error names bottomLine and none of
      // the other five IDs are tried.
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.checkbox_item_file_list;
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItemFileList == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      HeadImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vtid;
      TextView tvVtid = ViewBindings.findChildViewById(rootView, id);
      if (tvVtid == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout with a missing child reports
      // that ID even if its root is not a LinearLayout.
      return new ItemNewsContactsBinding((LinearLayout) rootView, bottomLine, btnAdd,
          checkboxItemFileList, imgUserAvatar, tvName, tvVtid);
    }
    // Example: a layout lacking tv_vtid passes five checks, fails on the sixth, and the message
    // carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
