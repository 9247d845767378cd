/*
 * Holds typed references to the views of the activity_ai_creator_detail layout, whose root must be
 * a LinearLayout. Its toolbar is exposed as a nested LayoutAiModuleToolbarBinding instead of a raw
 * view. The two inflate overloads inflate the layout detached, optionally attach it, and pass the
 * root to bind. bind resolves each required child by id in a fixed order, binds the toolbar's
 * subtree along the way, and then builds a holder of final fields. The first child not found ends
 * the lookups with a NullPointerException naming that child's resource id.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ActivityAiCreatorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addContact;

  @NonNull
  public final RoundCornerImageView avatar;

  @NonNull
  public final TextView illusionCount;

  @NonNull
  public final TextView illusionTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView name;

  /**
   * This is the binding for the toolbar's own subtree, not the toolbar view itself; reach the
   * toolbar's root view through that binding.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  @NonNull
  public final TextView uid;

  private ActivityAiCreatorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addContact, @NonNull RoundCornerImageView avatar,
      @NonNull TextView illusionCount, @NonNull TextView illusionTitle,
      @NonNull RecyclerView list, @NonNull TextView name,
      @NonNull LayoutAiModuleToolbarBinding toolbar, @NonNull TextView uid) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.avatar = avatar;
    this.illusionCount = illusionCount;
    this.illusionTitle = illusionTitle;
    this.list = list;
    this.name = name;
    this.toolbar = toolbar;
    this.uid = uid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreatorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params apply, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreatorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_creator_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails; when it is false,
    // parent is used only for layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreatorDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_contact;
      TextView addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundCornerImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.illusion_count;
      TextView illusionCount = ViewBindings.findChildViewById(rootView, id);
      if (illusionCount == null) {
        break missingId;
      }

      id = R.id.illusion_title;
      TextView illusionTitle = ViewBindings.findChildViewById(rootView, id);
      if (illusionTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because its concrete type is left to the nested
      // binding's bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before uid is checked, so any exception it throws leaves this method
      // before a missing uid could be reported.
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // though every child was found.
      return new ActivityAiCreatorDetailBinding((LinearLayout) rootView, addContact, avatar,
          illusionCount, illusionTitle, list, name, binding_toolbar, uid);
    }
    // id still holds the value from the failed lookup, so the message names exactly the child that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
