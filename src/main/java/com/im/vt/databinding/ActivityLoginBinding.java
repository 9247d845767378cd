/*
 * Wraps the view tree inflated from R.layout.activity_login and holds typed references to twenty
 * views, one of which is the root itself. Both inflate overloads hand the inflated tree to bind.
 * bind casts the root, looks up each of the other nineteen ids in a fixed order, and either builds
 * the binding or throws on the first id it cannot find. Instances never change after construction,
 * and every public field is non-null because the constructor is reached only after all lookups
 * succeed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind casts it to ConstraintLayout before any lookup, so
   * a root of another type fails at once with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It is taken from the cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final ImageView alIcClear;

  @NonNull
  public final ImageView alReturn;

  @NonNull
  public final TextView alTitle;

  @NonNull
  public final TextView alTitle2;

  @NonNull
  public final View alView1;

  @NonNull
  public final View alView2;

  @NonNull
  public final LinearLayout btnConnect;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText edMobile;

  @NonNull
  public final TextView errortv;

  @NonNull
  public final EditText etUrl;

  /**
   * A ConstraintLayout Group sets visibility for the views it references and draws nothing itself.
   */
  @NonNull
  public final Group groupChangeServer;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final RecyclerView rvExpand;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvMoreLoginMethods;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull ImageView alIcClear,
      @NonNull ImageView alReturn, @NonNull TextView alTitle, @NonNull TextView alTitle2,
      @NonNull View alView1, @NonNull View alView2, @NonNull LinearLayout btnConnect,
      @NonNull TextView btnLogin, @NonNull EditText edMobile, @NonNull TextView errortv,
      @NonNull EditText etUrl, @NonNull Group groupChangeServer, @NonNull ImageView ivExpand,
      @NonNull LinearLayout llCountryCode, @NonNull RecyclerView rvExpand, @NonNull View statusBar,
      @NonNull TextView tvCountryCode, @NonNull TextView tvMoreLoginMethods, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.alIcClear = alIcClear;
    this.alReturn = alReturn;
    this.alTitle = alTitle;
    this.alTitle2 = alTitle2;
    this.alView1 = alView1;
    this.alView2 = alView2;
    this.btnConnect = btnConnect;
    this.btnLogin = btnLogin;
    this.edMobile = edMobile;
    this.errortv = errortv;
    this.etUrl = etUrl;
    this.groupChangeServer = groupChangeServer;
    this.ivExpand = ivExpand;
    this.llCountryCode = llCountryCode;
    this.rvExpand = rvExpand;
    this.statusBar = statusBar;
    this.tvCountryCode = tvCountryCode;
    this.tvMoreLoginMethods = tvMoreLoginMethods;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps the
    // inflater from attaching the root, so it is attached once at most, through the branch below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout. rootView must be a ConstraintLayout that
   * contains every id listed below.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block straight to the exception code, with id still
    // holding the view that was missing.
    missingId: {
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups stop at the first miss. If al_return and tv_text were both absent, id would hold
      // al_return and tv_text would never be searched.
      id = R.id.al_ic_clear;
      ImageView alIcClear = ViewBindings.findChildViewById(rootView, id);
      if (alIcClear == null) {
        break missingId;
      }

      id = R.id.al_return;
      ImageView alReturn = ViewBindings.findChildViewById(rootView, id);
      if (alReturn == null) {
        break missingId;
      }

      id = R.id.al_title;
      TextView alTitle = ViewBindings.findChildViewById(rootView, id);
      if (alTitle == null) {
        break missingId;
      }

      id = R.id.al_title2;
      TextView alTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (alTitle2 == null) {
        break missingId;
      }

      id = R.id.al_view1;
      View alView1 = ViewBindings.findChildViewById(rootView, id);
      if (alView1 == null) {
        break missingId;
      }

      id = R.id.al_view2;
      View alView2 = ViewBindings.findChildViewById(rootView, id);
      if (alView2 == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      LinearLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ed_mobile;
      EditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.errortv;
      TextView errortv = ViewBindings.findChildViewById(rootView, id);
      if (errortv == null) {
        break missingId;
      }

      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.group_change_server;
      Group groupChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeServer == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.rv_expand;
      RecyclerView rvExpand = ViewBindings.findChildViewById(rootView, id);
      if (rvExpand == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_more_login_methods;
      TextView tvMoreLoginMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLoginMethods == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, activityMain, alIcClear,
          alReturn, alTitle, alTitle2, alView1, alView2, btnConnect, btnLogin, edMobile, errortv,
          etUrl, groupChangeServer, ivExpand, llCountryCode, rvExpand, statusBar, tvCountryCode,
          tvMoreLoginMethods, tvText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
