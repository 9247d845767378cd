/*
 * Binds R.layout.activity_login_x, whose root is a LinearLayout, to nineteen typed fields. One
 * field is a nested LayoutAiModuleToolbarBinding rather than a plain view. Both inflate overloads
 * delegate to bind. bind looks up the children in a fixed order, wraps the toolbar view in its own
 * binding as soon as it is found, and either constructs the instance or throws with the name of
 * the first missing id. There is no public field for the root, so getRoot is the only way to reach
 * it.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityLoginXBinding implements ViewBinding {
  /**
   * bind casts to LinearLayout only when constructing, so a root of another type is caught only
   * after all lookups have run.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView clearPhoneNumber;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final LinearLayout groupGotoQq;

  @NonNull
  public final LinearLayout groupInvite;

  @NonNull
  public final LinearLayout groupInviteTip;

  @NonNull
  public final LinearLayout groupPhoneNumber;

  @NonNull
  public final LinearLayout groupTerm;

  @NonNull
  public final LinearLayout groupVerify;

  @NonNull
  public final EditText inviteCode;

  @NonNull
  public final TextView inviteNumberIncorrect;

  @NonNull
  public final TextView login;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneNumberIncorrect;

  @NonNull
  public final TextView qqNumber;

  @NonNull
  public final TextView sendVerifyCode;

  @NonNull
  public final TextView term;

  /**
   * Holds a binding object for the toolbar, not the toolbar View that was looked up.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  @NonNull
  public final EditText verifyCode;

  /**
   * bind is the only caller. It passes the wrapped toolbar binding in place of the raw view.
   */
  private ActivityLoginXBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox,
      @NonNull ImageView clearPhoneNumber, @NonNull TextView countryCode,
      @NonNull LinearLayout groupGotoQq, @NonNull LinearLayout groupInvite,
      @NonNull LinearLayout groupInviteTip, @NonNull LinearLayout groupPhoneNumber,
      @NonNull LinearLayout groupTerm, @NonNull LinearLayout groupVerify,
      @NonNull EditText inviteCode, @NonNull TextView inviteNumberIncorrect, @NonNull TextView login,
      @NonNull EditText phoneNumber, @NonNull TextView phoneNumberIncorrect,
      @NonNull TextView qqNumber, @NonNull TextView sendVerifyCode, @NonNull TextView term,
      @NonNull LayoutAiModuleToolbarBinding toolbar, @NonNull EditText verifyCode) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.clearPhoneNumber = clearPhoneNumber;
    this.countryCode = countryCode;
    this.groupGotoQq = groupGotoQq;
    this.groupInvite = groupInvite;
    this.groupInviteTip = groupInviteTip;
    this.groupPhoneNumber = groupPhoneNumber;
    this.groupTerm = groupTerm;
    this.groupVerify = groupVerify;
    this.inviteCode = inviteCode;
    this.inviteNumberIncorrect = inviteNumberIncorrect;
    this.login = login;
    this.phoneNumber = phoneNumber;
    this.phoneNumberIncorrect = phoneNumberIncorrect;
    this.qqNumber = qqNumber;
    this.sendVerifyCode = sendVerifyCode;
    this.term = term;
    this.toolbar = toolbar;
    this.verifyCode = verifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is invoked on it
   * directly.
   */
  @NonNull
  public static ActivityLoginXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never auto-attaches, so the root is added at most
    // once, through the branch below.
    View root = inflater.inflate(R.layout.activity_login_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout containing all nineteen ids.
   */
  @NonNull
  public static ActivityLoginXBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skips construction, and leaves id on the view that
    // failed.
    missingId: {
      // Lookups run top to bottom and stop at the first miss. If checkbox is missing, no other id
      // is searched.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.clear_phone_number;
      ImageView clearPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumber == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.group_goto_qq;
      LinearLayout groupGotoQq = ViewBindings.findChildViewById(rootView, id);
      if (groupGotoQq == null) {
        break missingId;
      }

      id = R.id.group_invite;
      LinearLayout groupInvite = ViewBindings.findChildViewById(rootView, id);
      if (groupInvite == null) {
        break missingId;
      }

      id = R.id.group_invite_tip;
      LinearLayout groupInviteTip = ViewBindings.findChildViewById(rootView, id);
      if (groupInviteTip == null) {
        break missingId;
      }

      id = R.id.group_phone_number;
      LinearLayout groupPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupPhoneNumber == null) {
        break missingId;
      }

      id = R.id.group_term;
      LinearLayout groupTerm = ViewBindings.findChildViewById(rootView, id);
      if (groupTerm == null) {
        break missingId;
      }

      id = R.id.group_verify;
      LinearLayout groupVerify = ViewBindings.findChildViewById(rootView, id);
      if (groupVerify == null) {
        break missingId;
      }

      id = R.id.invite_code;
      EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_number_incorrect;
      TextView inviteNumberIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (inviteNumberIncorrect == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_incorrect;
      TextView phoneNumberIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberIncorrect == null) {
        break missingId;
      }

      id = R.id.qq_number;
      TextView qqNumber = ViewBindings.findChildViewById(rootView, id);
      if (qqNumber == null) {
        break missingId;
      }

      id = R.id.send_verify_code;
      TextView sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      id = R.id.term;
      TextView term = ViewBindings.findChildViewById(rootView, id);
      if (term == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only passed on to LayoutAiModuleToolbarBinding.bind
      // below.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built immediately, before verify_code is looked up. Anything thrown by this call surfaces
      // ahead of a missing verify_code.
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      // id is reassigned before the search, so a miss here reports verify_code rather than
      // toolbar.
      id = R.id.verify_code;
      EditText verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here. A tree that has every id but a different root
      // type passes all lookups and then throws ClassCastException.
      return new ActivityLoginXBinding((LinearLayout) rootView, checkbox, clearPhoneNumber,
          countryCode, groupGotoQq, groupInvite, groupInviteTip, groupPhoneNumber, groupTerm,
          groupVerify, inviteCode, inviteNumberIncorrect, login, phoneNumber, phoneNumberIncorrect,
          qqNumber, sendVerifyCode, term, binding_toolbar, verifyCode);
    }
    // Maps the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named. Restoring it may expose another missing view on the
    // next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
