/*
 * Binds the dialog_upgrade layout to typed references: two button texts, a constraint Group, a
 * ProgressBar and three texts under a LinearLayoutCompat root. Both inflate overloads forward to
 * bind. bind resolves the seven children in order and either returns a fully populated instance or
 * throws naming the first id it could not find. The binding holds no state beyond these view
 * references.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnUpgrade;

  /**
   * A ConstraintLayout Group is a helper, not a container. Visibility set on it applies to the
   * views it references rather than to children of its own.
   */
  @NonNull
  public final Group groupBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that construction goes through bind, which checks each view before calling it.
   */
  private DialogUpgradeBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnSkip,
      @NonNull TextView btnUpgrade, @NonNull Group groupBtn, @NonNull ProgressBar progress,
      @NonNull TextView tvContent, @NonNull TextView tvProgress, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnUpgrade = btnUpgrade;
    this.groupBtn = groupBtn;
    this.progress = progress;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot stays false so that inflate returns
    // the LinearLayoutCompat root that bind casts.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If progress is missing, btn_skip, btn_upgrade and group_btn resolve, id becomes
    // R.id.progress, and break leaves it there for the thrown message.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.group_btn;
      // The Group is found like any other child because it is a View placed in the hierarchy.
      Group groupBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. A root that is not a LinearLayoutCompat
      // throws ClassCastException at this cast.
      return new DialogUpgradeBinding((LinearLayoutCompat) rootView, btnSkip, btnUpgrade, groupBtn,
          progress, tvContent, tvProgress, tvVersion);
    }
    // The resource name is looked up only on failure, so a successful bind needs no string lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
