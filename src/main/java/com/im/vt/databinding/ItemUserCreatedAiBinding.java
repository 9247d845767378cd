/*
 * Maps the item_user_created_ai layout onto typed fields: eight children and a ConstraintLayout
 * root. Two of the children use the app's own widget classes, RoundCornerImageView and
 * MarqueeTextView, and the rest are framework views. inflate creates the layout and then calls
 * bind, which finds each child by id in a fixed order and throws on the first one that is absent.
 * bind also accepts an already inflated root, and the binding keeps no state beyond these final
 * references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.MarqueeTextView;
import com.im.vt.ui.view.RoundCornerImageView;

public final class ItemUserCreatedAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView aiAvatar;

  @NonNull
  public final TextView aiConnector;

  @NonNull
  public final TextView aiFans;

  @NonNull
  public final TextView aiFavorite;

  @NonNull
  public final MarqueeTextView aiName;

  @NonNull
  public final TextView aiSlogan;

  @NonNull
  public final ImageView iconFavorite;

  @NonNull
  public final LinearLayout wrapperAiFavorite;

  private ItemUserCreatedAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView aiAvatar, @NonNull TextView aiConnector,
      @NonNull TextView aiFans, @NonNull TextView aiFavorite, @NonNull MarqueeTextView aiName,
      @NonNull TextView aiSlogan, @NonNull ImageView iconFavorite,
      @NonNull LinearLayout wrapperAiFavorite) {
    this.rootView = rootView;
    this.aiAvatar = aiAvatar;
    this.aiConnector = aiConnector;
    this.aiFans = aiFans;
    this.aiFavorite = aiFavorite;
    this.aiName = aiName;
    this.aiSlogan = aiSlogan;
    this.iconFavorite = iconFavorite;
    this.wrapperAiFavorite = wrapperAiFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCreatedAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller is responsible for adding it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCreatedAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done manually below rather than by the inflater, so the parent only
    // contributes layout params; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_user_created_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCreatedAiBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception after the labeled block can report which id
    // failed.
    int id;
    missingId: {
      id = R.id.ai_avatar;
      // The result is assigned to the custom RoundCornerImageView type, so the layout must use
      // that class for ai_avatar; another view class there would throw ClassCastException, not the
      // missing-id exception.
      RoundCornerImageView aiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aiAvatar == null) {
        break missingId;
      }

      id = R.id.ai_connector;
      TextView aiConnector = ViewBindings.findChildViewById(rootView, id);
      if (aiConnector == null) {
        break missingId;
      }

      id = R.id.ai_fans;
      TextView aiFans = ViewBindings.findChildViewById(rootView, id);
      if (aiFans == null) {
        break missingId;
      }

      id = R.id.ai_favorite;
      TextView aiFavorite = ViewBindings.findChildViewById(rootView, id);
      if (aiFavorite == null) {
        break missingId;
      }

      id = R.id.ai_name;
      // ai_name must likewise be a MarqueeTextView in the layout for this assignment to succeed.
      MarqueeTextView aiName = ViewBindings.findChildViewById(rootView, id);
      if (aiName == null) {
        break missingId;
      }

      id = R.id.ai_slogan;
      TextView aiSlogan = ViewBindings.findChildViewById(rootView, id);
      if (aiSlogan == null) {
        break missingId;
      }

      id = R.id.icon_favorite;
      ImageView iconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconFavorite == null) {
        break missingId;
      }

      id = R.id.wrapper_ai_favorite;
      LinearLayout wrapperAiFavorite = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAiFavorite == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the root itself to be a ConstraintLayout.
      return new ItemUserCreatedAiBinding((ConstraintLayout) rootView, aiAvatar, aiConnector,
          aiFans, aiFavorite, aiName, aiSlogan, iconFavorite, wrapperAiFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached via break, so id holds the failing id: if icon_favorite is absent, the message
    // names it, and wrapper_ai_favorite is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
