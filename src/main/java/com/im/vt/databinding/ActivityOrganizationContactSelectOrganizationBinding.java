/*
 * Binds the activity_organization_contact_select_organization layout under a RelativeLayout root.
 * The holder exposes two EasyRecyclerViews, a plain View, two LinearLayouts and an included block
 * wrapped as SelectBtnBinding. bind resolves the six children by id in order and wraps the
 * included block before moving on. Any missing id ends in a NullPointerException naming it, so no
 * partially filled holder is ever returned.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;

public final class ActivityOrganizationContactSelectOrganizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ll;

  /**
   * mngll holds a nested binding, not a view, built from the view found under R.id.mngll; the
   * included views are reached through it.
   */
  @NonNull
  public final SelectBtnBinding mngll;

  @NonNull
  public final EasyRecyclerView recycler;

  /**
   * searchLayout here is a plain LinearLayout, unlike the apply screen, where the same id is
   * wrapped as an IncludeSearchLayoutBinding, so code written against one field type does not
   * carry over to the other.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EasyRecyclerView titlerecycler;

  /**
   * titlerecyclerline is typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View titlerecyclerline;

  private ActivityOrganizationContactSelectOrganizationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ll, @NonNull SelectBtnBinding mngll,
      @NonNull EasyRecyclerView recycler, @NonNull LinearLayout searchLayout,
      @NonNull EasyRecyclerView titlerecycler, @NonNull View titlerecyclerline) {
    this.rootView = rootView;
    this.ll = ll;
    this.mngll = mngll;
    this.recycler = recycler;
    this.searchLayout = searchLayout;
    this.titlerecycler = titlerecycler;
    this.titlerecyclerline = titlerecyclerline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationContactSelectOrganizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationContactSelectOrganizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_organization_contact_select_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationContactSelectOrganizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.mngll;
      // The include is first found as a raw View and null-checked. It is then handed to
      // SelectBtnBinding.bind and only the wrapper is kept; that call is not guarded here, so its
      // failures propagate directly.
      View mngll = ViewBindings.findChildViewById(rootView, id);
      if (mngll == null) {
        break missingId;
      }
      SelectBtnBinding binding_mngll = SelectBtnBinding.bind(mngll);

      id = R.id.recycler;
      EasyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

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

      // The cast matches getRoot's RelativeLayout return type; any other root type throws
      // ClassCastException at this point.
      return new ActivityOrganizationContactSelectOrganizationBinding((RelativeLayout) rootView, ll,
          binding_mngll, recycler, searchLayout, titlerecycler, titlerecyclerline);
    }
    // id holds whichever lookup broke out, so the message names, for example, R.id.titlerecycler
    // if every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
