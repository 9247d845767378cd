/*
 * Binds the fragment_contact_info layout, whose root is a SmartRefreshLayout. Its children are a
 * LinearLayout, two ShapeButtons, several CommonOptionLayout rows, a second LinearLayout and an
 * included line layout wrapped in ViewHLinePaddingBinding. inflate creates the tree and passes its
 * root to bind, which resolves each child by id in a fixed order. bind then either returns one
 * binding holding all of them or throws, naming the first id it could not find. The root is
 * exposed twice: through getRoot and through ptrLayout.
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

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentContactInfoBinding implements ViewBinding {
  /**
   * Same object as ptrLayout; bind passes the one cast root to both parameters.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ShapeButton btAddFriend;

  @NonNull
  public final ShapeButton btSendMsg;

  @NonNull
  public final CommonOptionLayout itemCompany;

  @NonNull
  public final CommonOptionLayout itemImId;

  @NonNull
  public final LinearLayout itemOffice;

  @NonNull
  public final CommonOptionLayout itemOthercompany;

  @NonNull
  public final CommonOptionLayout itemPhoneNumber;

  @NonNull
  public final CommonOptionLayout itemPostgroup;

  @NonNull
  public final CommonOptionLayout itemSign;

  /**
   * Not a child view: it is the root itself, so refresh calls on it act on the whole layout.
   */
  @NonNull
  public final SmartRefreshLayout ptrLayout;

  /**
   * Nested binding for the included divider layout; the views inside it are reached through this
   * object.
   */
  @NonNull
  public final ViewHLinePaddingBinding viewLine;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentContactInfoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull ShapeButton btAddFriend,
      @NonNull ShapeButton btSendMsg, @NonNull CommonOptionLayout itemCompany,
      @NonNull CommonOptionLayout itemImId, @NonNull LinearLayout itemOffice,
      @NonNull CommonOptionLayout itemOthercompany, @NonNull CommonOptionLayout itemPhoneNumber,
      @NonNull CommonOptionLayout itemPostgroup, @NonNull CommonOptionLayout itemSign,
      @NonNull SmartRefreshLayout ptrLayout, @NonNull ViewHLinePaddingBinding viewLine) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.btAddFriend = btAddFriend;
    this.btSendMsg = btSendMsg;
    this.itemCompany = itemCompany;
    this.itemImId = itemImId;
    this.itemOffice = itemOffice;
    this.itemOthercompany = itemOthercompany;
    this.itemPhoneNumber = itemPhoneNumber;
    this.itemPostgroup = itemPostgroup;
    this.itemSign = itemSign;
    this.ptrLayout = ptrLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the explicit addView below, which runs only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Ten lookups run in field order and stop at the first null. If bt_send_msg and item_sign are
    // both absent, the message names bt_send_msg.
    missingId: {
      id = R.id.activity_main;
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.bt_add_friend;
      ShapeButton btAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btAddFriend == null) {
        break missingId;
      }

      id = R.id.bt_send_msg;
      ShapeButton btSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btSendMsg == null) {
        break missingId;
      }

      id = R.id.item_company;
      CommonOptionLayout itemCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemCompany == null) {
        break missingId;
      }

      id = R.id.item_im_id;
      CommonOptionLayout itemImId = ViewBindings.findChildViewById(rootView, id);
      if (itemImId == null) {
        break missingId;
      }

      id = R.id.item_office;
      LinearLayout itemOffice = ViewBindings.findChildViewById(rootView, id);
      if (itemOffice == null) {
        break missingId;
      }

      id = R.id.item_othercompany;
      CommonOptionLayout itemOthercompany = ViewBindings.findChildViewById(rootView, id);
      if (itemOthercompany == null) {
        break missingId;
      }

      id = R.id.item_phone_number;
      CommonOptionLayout itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.item_postgroup;
      CommonOptionLayout itemPostgroup = ViewBindings.findChildViewById(rootView, id);
      if (itemPostgroup == null) {
        break missingId;
      }

      id = R.id.item_sign;
      CommonOptionLayout itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so ptr_layout never needs a child view. This
      // cast throws ClassCastException if the root is not a SmartRefreshLayout.
      SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

      id = R.id.view_line;
      // The include's root is found as a plain View and only then wrapped, so a missing include is
      // reported by its own id.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include and can throw before this binding is
      // built.
      ViewHLinePaddingBinding binding_viewLine = ViewHLinePaddingBinding.bind(viewLine);

      // rootView and ptrLayout both receive the same cast root, so getRoot() and ptrLayout always
      // refer to one view.
      return new FragmentContactInfoBinding((SmartRefreshLayout) rootView, activityMain,
          btAddFriend, btSendMsg, itemCompany, itemImId, itemOffice, itemOthercompany,
          itemPhoneNumber, itemPostgroup, itemSign, ptrLayout, binding_viewLine);
    }
    // id keeps the value from the last lookup before the break; the cast of the root does not
    // change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
