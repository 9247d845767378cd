package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * Item_msg_memo 视图绑定
 */
public final class ItemMsgMemoBinding implements ViewBinding {
  /**
   * Same object as clMemo, because bind() passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clMemo;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewLine;

  private ItemMsgMemoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clMemo,
      @NonNull TextView tvCardType, @NonNull TextView tvContent, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clMemo = clMemo;
    this.tvCardType = tvCardType;
    this.tvContent = tvContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the "item_msg_memo" layout without a parent and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @return ItemMsgMemoBinding
   */
  @NonNull
  public static ItemMsgMemoBinding inflate(@NonNull LayoutInflater pInflater) {
    return inflate(pInflater, null, false);
  }

  /**
   * Inflates the "item_msg_memo" layout, optionally attaches it to <code>pRoot</code>,
   * and binds it.
   *
   * @param pInflater LayoutInflater - the layout inflater.
   * @param pRoot ViewGroup - an optional view to be the parent of the generated hierarchy
   * @param pAttachToRoot boolean - whether to attach the inflated hierarchy into <code>pRoot</code>
   * @return ItemMsgMemoBinding
   */
  @NonNull
  public static ItemMsgMemoBinding inflate(@NonNull LayoutInflater pInflater, @Nullable ViewGroup pRoot,
      boolean pAttachToRoot) {
    // Inflated unattached so the layout root is returned, then added to pRoot separately. A null
    // pRoot with pAttachToRoot true throws NullPointerException.
    View tInflatedView = pInflater.inflate(R.layout.item_msg_memo, pRoot, false);
    if (pAttachToRoot) {
      pRoot.addView(tInflatedView);
    }
    return bind(tInflatedView);
  }

  /**
   * Binds an already inflated "item_msg_memo" view to a new ItemMsgMemoBinding instance.
   *
   * @param pRootView View - the root view. Must have children that match the IDs in the
   * "item_msg_memo" layout file
   * @return ItemMsgMemoBinding
   * @throws NullPointerException if any of the required views is missing
   */
  @NonNull
  public static ItemMsgMemoBinding bind(@NonNull View pRootView) {
    // The root layout doubles as clMemo
    LinearLayout clMemo = (LinearLayout) pRootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before a missing child is reported.
    int id;
    // Ids are assigned before each lookup, so a break hands the first missing one to the exception
    // below.
    missingId: {
      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(pRootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(pRootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(pRootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // clMemo is the root itself and is passed twice, so clMemo and getRoot() are one view.
      return new ItemMsgMemoBinding(clMemo, clMemo, tvCardType, tvContent, viewLine);
    }
    // Only a break reaches this; id still holds the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(pRootView.getResources().getResourceName(id)));
  }
}
