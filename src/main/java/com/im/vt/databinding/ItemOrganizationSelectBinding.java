/*
 * Binds the item_organization_select row layout. It holds a checkbox ImageView, two nested
 * LinearLayouts (item and item_next), a TextView, a plain View line, and the root LinearLayout,
 * which is also exposed as itemCl. Both inflate overloads route through bind, which resolves the
 * five child ids in order, stops at the first one absent and throws a NullPointerException naming
 * it. The constructor runs only after every check passes, so no field of a returned binding is
 * null.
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

public final class ItemOrganizationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxItemFileList;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout itemCl;

  @NonNull
  public final LinearLayout itemNext;

  @NonNull
  public final TextView itemTv;

  /**
   * line is typed only as View, so callers must cast it to use any widget-specific methods.
   */
  @NonNull
  public final View line;

  private ItemOrganizationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxItemFileList, @NonNull LinearLayout item,
      @NonNull LinearLayout itemCl, @NonNull LinearLayout itemNext, @NonNull TextView itemTv,
      @NonNull View line) {
    this.rootView = rootView;
    this.checkboxItemFileList = checkboxItemFileList;
    this.item = item;
    this.itemCl = itemCl;
    this.itemNext = itemNext;
    this.itemTv = itemTv;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the row the parent's layout params while
    // this method decides whether to attach.
    View root = inflater.inflate(R.layout.item_organization_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView checkboxItemFileList = ViewBindings.findChildViewById(rootView, R.id.checkbox_item_file_list);
      if (checkboxItemFileList == null) {
        id = R.id.checkbox_item_file_list;
        break missingId;
      }
      LinearLayout item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }
      // itemCl is cast from the root rather than looked up, so it is the same object as rootView
      // and can never be the id reported as missing.
      LinearLayout itemCl = (LinearLayout) rootView;
      LinearLayout itemNext = ViewBindings.findChildViewById(rootView, R.id.item_next);
      if (itemNext == null) {
        id = R.id.item_next;
        break missingId;
      }
      TextView itemTv = ViewBindings.findChildViewById(rootView, R.id.item_tv);
      if (itemTv == null) {
        id = R.id.item_tv;
        break missingId;
      }
      // line is checked last. If line and item are both missing, the message names item, because
      // its check comes earlier.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }
      return new ItemOrganizationSelectBinding((LinearLayout) rootView, checkboxItemFileList, item,
          itemCl, itemNext, itemTv, line);
    }
    // Every break sets id first, so id always holds a real resource id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
