/*
 * Binds activity_organization_sub_main to typed references: a RelativeLayout root, two
 * EasyRecyclerViews, three text views, two linear layouts, two plain views and a nested
 * IncludeSearchLayoutBinding for the included search layout. Both inflate overloads end in bind.
 * bind resolves the nine child IDs in a fixed order and builds the binding only when all of them
 * are found. The nested binding is created inside bind, so callers reach the search layout's views
 * through searchLayout instead of looking them up.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityOrganizationSubMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View btnLine2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout mngll;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * Holds the binding of the included search layout rather than its bare root view; the include's
   * own children are reached through this object.
   */
  @NonNull
  public final IncludeSearchLayoutBinding searchLayout;

  @NonNull
  public final EasyRecyclerView titlerecycler;

  @NonNull
  public final View titlerecyclerline;

  @NonNull
  public final TextView tvAddContact;

  @NonNull
  public final TextView tvAddOrganization;

  @NonNull
  public final TextView tvSetOrganization;

  private ActivityOrganizationSubMainBinding(@NonNull RelativeLayout rootView,
      @NonNull View btnLine2, @NonNull LinearLayout ll, @NonNull LinearLayout mngll,
      @NonNull EasyRecyclerView recycler, @NonNull IncludeSearchLayoutBinding searchLayout,
      @NonNull EasyRecyclerView titlerecycler, @NonNull View titlerecyclerline,
      @NonNull TextView tvAddContact, @NonNull TextView tvAddOrganization,
      @NonNull TextView tvSetOrganization) {
    this.rootView = rootView;
    this.btnLine2 = btnLine2;
    this.ll = ll;
    this.mngll = mngll;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
    this.titlerecycler = titlerecycler;
    this.titlerecyclerline = titlerecyclerline;
    this.tvAddContact = tvAddContact;
    this.tvAddOrganization = tvAddOrganization;
    this.tvSetOrganization = tvSetOrganization;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationSubMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from any container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationSubMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. addView below does it when asked, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_organization_sub_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationSubMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in declaration order, and the first missing one ends the search. For
    // example, if mngll is absent, id stays R.id.mngll, and recycler, search_layout and every
    // later ID are never looked up.
    missingId: {
      id = R.id.btn_line2;
      View btnLine2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLine2 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.mngll;
      LinearLayout mngll = ViewBindings.findChildViewById(rootView, id);
      if (mngll == null) {
        break missingId;
      }

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // The include's root is fetched as a plain View only to be wrapped below; the class keeps
      // the wrapper, not this view.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the include root is confirmed non-null. Anything
      // thrown by the nested bind propagates straight out of this method and does not reach the
      // missingId branch.
      IncludeSearchLayoutBinding binding_searchLayout = IncludeSearchLayoutBinding.bind(searchLayout);

      id = R.id.titlerecycler;
      EasyRecyclerView titlerecycler = ViewBindings.findChildViewById(rootView, id);
      if (titlerecycler == null) {
        break missingId;
      }

      id = R.id.titlerecyclerline;
      View titlerecyclerline = ViewBindings.findChildViewById(rootView, id);
      if (titlerecyclerline == null) {
        break missingId;
      }

      id = R.id.tv_add_contact;
      TextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContact == null) {
        break missingId;
      }

      id = R.id.tv_add_organization;
      TextView tvAddOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOrganization == null) {
        break missingId;
      }

      id = R.id.tv_set_organization;
      TextView tvSetOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvSetOrganization == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityOrganizationSubMainBinding((RelativeLayout) rootView, btnLine2, ll, mngll,
          recycler, binding_searchLayout, titlerecycler, titlerecyclerline, tvAddContact,
          tvAddOrganization, tvSetOrganization);
    }
    // getResourceName turns the numeric ID left by the break into its full package:type/entry
    // name, so the message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
