/*
 * Binds the fragment_ai_character layout, a FrameLayout root holding a ClearEditText, two
 * RecyclerViews and seven TextViews, into public final fields. Instances come only through inflate
 * or bind, since the constructor is private. bind resolves all ten children one by one and throws
 * NullPointerException naming the first missing ID, so a returned binding never holds a null
 * field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.view.ClearEditText;
import com.im.vt.R;

public final class FragmentAiCharacterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view at ed_nickname must be a ClearEditText or subclass; the typed lookup in bind throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final ClearEditText edNickname;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView selfhoodRv;

  @NonNull
  public final TextView tvAddHobby;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderMan;

  @NonNull
  public final TextView tvGenderSecret;

  @NonNull
  public final TextView tvGenderWoman;

  @NonNull
  public final TextView tvHobbyNum;

  /**
   * Only bind calls this, and only after every argument passed its null check.
   */
  private FragmentAiCharacterBinding(@NonNull FrameLayout rootView,
      @NonNull ClearEditText edNickname, @NonNull RecyclerView recycler,
      @NonNull RecyclerView selfhoodRv, @NonNull TextView tvAddHobby, @NonNull TextView tvDone,
      @NonNull TextView tvGender, @NonNull TextView tvGenderMan, @NonNull TextView tvGenderSecret,
      @NonNull TextView tvGenderWoman, @NonNull TextView tvHobbyNum) {
    this.rootView = rootView;
    this.edNickname = edNickname;
    this.recycler = recycler;
    this.selfhoodRv = selfhoodRv;
    this.tvAddHobby = tvAddHobby;
    this.tvDone = tvDone;
    this.tvGender = tvGender;
    this.tvGenderMan = tvGenderMan;
    this.tvGenderSecret = tvGenderSecret;
    this.tvGenderWoman = tvGenderWoman;
    this.tvHobbyNum = tvHobbyNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation; attaching is a separate addView, and bind
   * runs on the same root either way, so getRoot returns the inflated view whether or not it was
   * attached.
   */
  @NonNull
  public static FragmentAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiCharacterBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both ed_nickname and tv_done are missing, id
      // is still R.id.ed_nickname at the first break and tv_done is never searched.
      id = R.id.ed_nickname;
      ClearEditText edNickname = ViewBindings.findChildViewById(rootView, id);
      if (edNickname == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // recycler and selfhood_rv are both RecyclerViews, so swapping their IDs in the layout would
      // still bind without error.
      id = R.id.selfhood_rv;
      RecyclerView selfhoodRv = ViewBindings.findChildViewById(rootView, id);
      if (selfhoodRv == null) {
        break missingId;
      }

      id = R.id.tv_add_hobby;
      TextView tvAddHobby = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHobby == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_man;
      TextView tvGenderMan = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderMan == null) {
        break missingId;
      }

      id = R.id.tv_gender_secret;
      TextView tvGenderSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderSecret == null) {
        break missingId;
      }

      id = R.id.tv_gender_woman;
      TextView tvGenderWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderWoman == null) {
        break missingId;
      }

      id = R.id.tv_hobby_num;
      TextView tvHobbyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHobbyNum == null) {
        break missingId;
      }

      // All ten references are non-null here because each null check would have broken out before
      // this point; the cast requires a FrameLayout root.
      return new FragmentAiCharacterBinding((FrameLayout) rootView, edNickname, recycler,
          selfhoodRv, tvAddHobby, tvDone, tvGender, tvGenderMan, tvGenderSecret, tvGenderWoman,
          tvHobbyNum);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
