/*
 * Binds the item_organization_contact row layout, keeping typed references to a checkbox
 * ImageView, an edit icon, the HeadImageView and two TextViews, plus the root LinearLayout, which
 * is also exposed as itemCl. inflate inflates the layout and delegates to bind. bind looks up the
 * five children in a fixed order, stops at the first missing one and names it in a
 * NullPointerException. A binding is built only when all five lookups succeed, so every field is
 * non-null afterwards.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;

public final class ItemOrganizationContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxItemFileList;

  @NonNull
  public final AppCompatImageView editcontact;

  /**
   * itemCl is the same object as rootView, so a change made through either field affects the same
   * row view.
   */
  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final HeadImageView itemIv;

  @NonNull
  public final TextView itemTag;

  @NonNull
  public final TextView itemTv;

  private ItemOrganizationContactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxItemFileList, @NonNull AppCompatImageView editcontact,
      @NonNull LinearLayout itemCl, @NonNull HeadImageView itemIv, @NonNull TextView itemTag,
      @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.checkboxItemFileList = checkboxItemFileList;
    this.editcontact = editcontact;
    this.itemCl = itemCl;
    this.itemIv = itemIv;
    this.itemTag = itemTag;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, and addView runs
    // afterwards. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_organization_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationContactBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both item_iv and item_tv are missing, the
    // exception names item_iv because its check comes first.
    missingId: {
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, R.id.checkbox_item_file_list);
      if (checkboxItemFileList == null) {
        id = R.id.checkbox_item_file_list;
        break missingId;
      }
      AppCompatImageView editcontact = ViewBindings.findChildViewById(rootView, R.id.editcontact);
      if (editcontact == null) {
        id = R.id.editcontact;
        break missingId;
      }
      // itemCl is not looked up; it is the root cast to LinearLayout, so it can never be reported
      // as missing.
      LinearLayout itemCl = (LinearLayout) rootView;
      HeadImageView itemIv = ViewBindings.findChildViewById(rootView, R.id.item_iv);
      if (itemIv == null) {
        id = R.id.item_iv;
        break missingId;
      }
      TextView itemTag = ViewBindings.findChildViewById(rootView, R.id.item_tag);
      if (itemTag == null) {
        id = R.id.item_tag;
        break missingId;
      }
      TextView itemTv = ViewBindings.findChildViewById(rootView, R.id.item_tv);
      if (itemTv == null) {
        id = R.id.item_tv;
        break missingId;
      }
      return new ItemOrganizationContactBinding((LinearLayout) rootView, checkboxItemFileList,
          editcontact, itemCl, itemIv, itemTag, itemTv);
    }
    // This line is reached only through a break, so id has always been assigned here.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
