/*
 * Gives typed access to the twenty-nine required views of the activity_personal layout, so callers
 * use fields instead of repeated id lookups. Both inflate overloads create the layout and pass its
 * root to bind. A caller that already has the view tree can call bind directly. bind finds every
 * required id under the root before it builds an instance through the private constructor. If any
 * id is absent, bind throws instead of returning a partly filled binding, and each field stays
 * tied to the single tree the binding was built from.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.MiddleItemView;

/**
 * Implementing ViewBinding lets shared code call getRoot without knowing which layout it holds.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Outermost view of the tree; bind casts the given root to NestedScrollView, so the layout's top
   * element must be that type or bind fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The item fields are all MiddleItemView rows except itemTokenHold. bind requires each of them
   * to exist under the root.
   */
  @NonNull
  public final MiddleItemView itemBusiness;

  @NonNull
  public final MiddleItemView itemEthBalance;

  @NonNull
  public final MiddleItemView itemEthValue;

  @NonNull
  public final MiddleItemView itemIntroduce;

  @NonNull
  public final MiddleItemView itemNickname;

  @NonNull
  public final MiddleItemView itemSex;

  /**
   * Unlike the other item fields this is a ConstraintLayout; the generic lookup in bind casts to
   * the declared type, so an element of another type with this id throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout itemTokenHold;

  @NonNull
  public final MiddleItemView itemWalletAdr;

  /**
   * Card containers; the layout elements with these ids must be CardView instances for the lookup
   * casts in bind to succeed.
   */
  @NonNull
  public final CardView layoutDeu;

  @NonNull
  public final CardView layoutJob;

  @NonNull
  public final CardView layoutKol;

  @NonNull
  public final LinearLayout llMedal;

  /**
   * Only the list containers are held here; nothing in this class sets what they show.
   */
  @NonNull
  public final RecyclerView rvEdu;

  @NonNull
  public final RecyclerView rvErc;

  @NonNull
  public final RecyclerView rvJob;

  @NonNull
  public final RecyclerView rvKolBadge;

  @NonNull
  public final RecyclerView rvNft;

  @NonNull
  public final RecyclerView rvProfileBadge;

  /**
   * Text fields are found and held as TextView; this class never sets their text.
   */
  @NonNull
  public final TextView tvErc;

  @NonNull
  public final TextView tvFirstSent;

  @NonNull
  public final TextView tvFirstTime;

  @NonNull
  public final TextView tvFirstTxn;

  @NonNull
  public final TextView tvLastSent;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvLastTxn;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvNft;

  @NonNull
  public final TextView tvTokenHold;

  @NonNull
  public final CardView walletInfoCv;

  /**
   * Private, so every instance comes from bind, which passes a view here only after confirming it
   * is non-null.
   */
  private ActivityPersonalBinding(@NonNull NestedScrollView rootView,
      @NonNull MiddleItemView itemBusiness, @NonNull MiddleItemView itemEthBalance,
      @NonNull MiddleItemView itemEthValue, @NonNull MiddleItemView itemIntroduce,
      @NonNull MiddleItemView itemNickname, @NonNull MiddleItemView itemSex,
      @NonNull ConstraintLayout itemTokenHold, @NonNull MiddleItemView itemWalletAdr,
      @NonNull CardView layoutDeu, @NonNull CardView layoutJob, @NonNull CardView layoutKol,
      @NonNull LinearLayout llMedal, @NonNull RecyclerView rvEdu, @NonNull RecyclerView rvErc,
      @NonNull RecyclerView rvJob, @NonNull RecyclerView rvKolBadge, @NonNull RecyclerView rvNft,
      @NonNull RecyclerView rvProfileBadge, @NonNull TextView tvErc, @NonNull TextView tvFirstSent,
      @NonNull TextView tvFirstTime, @NonNull TextView tvFirstTxn, @NonNull TextView tvLastSent,
      @NonNull TextView tvLastTime, @NonNull TextView tvLastTxn, @NonNull TextView tvMedal,
      @NonNull TextView tvNft, @NonNull TextView tvTokenHold, @NonNull CardView walletInfoCv) {
    this.rootView = rootView;
    this.itemBusiness = itemBusiness;
    this.itemEthBalance = itemEthBalance;
    this.itemEthValue = itemEthValue;
    this.itemIntroduce = itemIntroduce;
    this.itemNickname = itemNickname;
    this.itemSex = itemSex;
    this.itemTokenHold = itemTokenHold;
    this.itemWalletAdr = itemWalletAdr;
    this.layoutDeu = layoutDeu;
    this.layoutJob = layoutJob;
    this.layoutKol = layoutKol;
    this.llMedal = llMedal;
    this.rvEdu = rvEdu;
    this.rvErc = rvErc;
    this.rvJob = rvJob;
    this.rvKolBadge = rvKolBadge;
    this.rvNft = rvNft;
    this.rvProfileBadge = rvProfileBadge;
    this.tvErc = tvErc;
    this.tvFirstSent = tvFirstSent;
    this.tvFirstTime = tvFirstTime;
    this.tvFirstTxn = tvFirstTxn;
    this.tvLastSent = tvLastSent;
    this.tvLastTime = tvLastTime;
    this.tvLastTxn = tvLastTxn;
    this.tvMedal = tvMedal;
    this.tvNft = tvNft;
    this.tvTokenHold = tvTokenHold;
    this.walletInfoCv = walletInfoCv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so the parent only
    // supplies layout params and the inflater returns the new root rather than the parent.
    // Attaching happens in the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, which is why the cast there to NestedScrollView
    // holds for this layout.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before looking it up, so a break out of this block leaves id holding
    // the first required view that was missing; later ids are never checked. Example: with both
    // item_business and item_sex absent, the block stops at item_business and only that name
    // reaches the message.
    missingId: {
      id = R.id.item_business;
      MiddleItemView itemBusiness = ViewBindings.findChildViewById(rootView, id);
      if (itemBusiness == null) {
        break missingId;
      }

      id = R.id.item_eth_balance;
      MiddleItemView itemEthBalance = ViewBindings.findChildViewById(rootView, id);
      if (itemEthBalance == null) {
        break missingId;
      }

      id = R.id.item_eth_value;
      MiddleItemView itemEthValue = ViewBindings.findChildViewById(rootView, id);
      if (itemEthValue == null) {
        break missingId;
      }

      id = R.id.item_introduce;
      MiddleItemView itemIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduce == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      MiddleItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_sex;
      MiddleItemView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_token_hold;
      // The generic lookup returns the declared type, so a view found with a different class fails
      // here with ClassCastException rather than returning null.
      ConstraintLayout itemTokenHold = ViewBindings.findChildViewById(rootView, id);
      if (itemTokenHold == null) {
        break missingId;
      }

      id = R.id.item_wallet_adr;
      MiddleItemView itemWalletAdr = ViewBindings.findChildViewById(rootView, id);
      if (itemWalletAdr == null) {
        break missingId;
      }

      id = R.id.layout_deu;
      CardView layoutDeu = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeu == null) {
        break missingId;
      }

      id = R.id.layout_job;
      CardView layoutJob = ViewBindings.findChildViewById(rootView, id);
      if (layoutJob == null) {
        break missingId;
      }

      id = R.id.layout_kol;
      CardView layoutKol = ViewBindings.findChildViewById(rootView, id);
      if (layoutKol == null) {
        break missingId;
      }

      id = R.id.ll_medal;
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.rv_edu;
      RecyclerView rvEdu = ViewBindings.findChildViewById(rootView, id);
      if (rvEdu == null) {
        break missingId;
      }

      id = R.id.rv_erc;
      RecyclerView rvErc = ViewBindings.findChildViewById(rootView, id);
      if (rvErc == null) {
        break missingId;
      }

      id = R.id.rv_job;
      RecyclerView rvJob = ViewBindings.findChildViewById(rootView, id);
      if (rvJob == null) {
        break missingId;
      }

      id = R.id.rv_kol_badge;
      RecyclerView rvKolBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvKolBadge == null) {
        break missingId;
      }

      id = R.id.rv_nft;
      RecyclerView rvNft = ViewBindings.findChildViewById(rootView, id);
      if (rvNft == null) {
        break missingId;
      }

      id = R.id.rv_profile_badge;
      RecyclerView rvProfileBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvProfileBadge == null) {
        break missingId;
      }

      id = R.id.tv_erc;
      TextView tvErc = ViewBindings.findChildViewById(rootView, id);
      if (tvErc == null) {
        break missingId;
      }

      id = R.id.tv_first_sent;
      TextView tvFirstSent = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSent == null) {
        break missingId;
      }

      id = R.id.tv_first_time;
      TextView tvFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTime == null) {
        break missingId;
      }

      id = R.id.tv_first_txn;
      TextView tvFirstTxn = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTxn == null) {
        break missingId;
      }

      id = R.id.tv_last_sent;
      TextView tvLastSent = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSent == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tv_last_txn;
      TextView tvLastTxn = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTxn == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_nft;
      TextView tvNft = ViewBindings.findChildViewById(rootView, id);
      if (tvNft == null) {
        break missingId;
      }

      id = R.id.tv_token_hold;
      TextView tvTokenHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenHold == null) {
        break missingId;
      }

      id = R.id.wallet_info_cv;
      CardView walletInfoCv = ViewBindings.findChildViewById(rootView, id);
      if (walletInfoCv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast needs the root to be the layout's
      // NestedScrollView.
      return new ActivityPersonalBinding((NestedScrollView) rootView, itemBusiness, itemEthBalance,
          itemEthValue, itemIntroduce, itemNickname, itemSex, itemTokenHold, itemWalletAdr,
          layoutDeu, layoutJob, layoutKol, llMedal, rvEdu, rvErc, rvJob, rvKolBadge, rvNft,
          rvProfileBadge, tvErc, tvFirstSent, tvFirstTime, tvFirstTxn, tvLastSent, tvLastTime,
          tvLastTxn, tvMedal, tvNft, tvTokenHold, walletInfoCv);
    }
    // Runs only after a break; getResourceName turns the numeric id into the readable
    // "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example ending in "id/item_business", so the
    // failing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
