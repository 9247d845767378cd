/*
 * Connects the activity_privacy_setting layout to eleven SettingItemView rows held in a
 * NestedScrollView root. Callers either call inflate, which builds the views and then calls bind,
 * or call bind on a view tree they already have; both routes go through the same checked lookup.
 * bind tries each row in a fixed order, stops at the first one it cannot find and reports that id.
 * The returned object therefore has all eleven fields non-null, and getRoot hands back the scroll
 * view.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityPrivacySettingBinding implements ViewBinding {

    /**
     * The scroll view itself, kept private and reached through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final SettingItemView experienceSiv;

    @NonNull
    public final SettingItemView itemBlackList;

    @NonNull
    public final SettingItemView itemDisallowTaWatch;

    @NonNull
    public final SettingItemView itemFollowAndFanList;

    @NonNull
    public final SettingItemView itemLikeList;

    @NonNull
    public final SettingItemView itemNotWatchTa;

    @NonNull
    public final SettingItemView itemPrivateLetter;

    @NonNull
    public final SettingItemView itemRecommendToOther;

    @NonNull
    public final SettingItemView itemToMeRecommend;

    @NonNull
    public final SettingItemView monetaryUnitSiv;

    @NonNull
    public final SettingItemView payTakeSiv;

    /**
     * Only bind calls this, after each of the eleven lookups has succeeded, so no argument reaches
     * it as null.
     */
    private ActivityPrivacySettingBinding(@NonNull NestedScrollView rootView, @NonNull SettingItemView experienceSiv, @NonNull SettingItemView itemBlackList, @NonNull SettingItemView itemDisallowTaWatch, @NonNull SettingItemView itemFollowAndFanList, @NonNull SettingItemView itemLikeList, @NonNull SettingItemView itemNotWatchTa, @NonNull SettingItemView itemPrivateLetter, @NonNull SettingItemView itemRecommendToOther, @NonNull SettingItemView itemToMeRecommend, @NonNull SettingItemView monetaryUnitSiv, @NonNull SettingItemView payTakeSiv) {
        this.rootView = rootView;
        this.experienceSiv = experienceSiv;
        this.itemBlackList = itemBlackList;
        this.itemDisallowTaWatch = itemDisallowTaWatch;
        this.itemFollowAndFanList = itemFollowAndFanList;
        this.itemLikeList = itemLikeList;
        this.itemNotWatchTa = itemNotWatchTa;
        this.itemPrivateLetter = itemPrivateLetter;
        this.itemRecommendToOther = itemRecommendToOther;
        this.itemToMeRecommend = itemToMeRecommend;
        this.monetaryUnitSiv = monetaryUnitSiv;
        this.payTakeSiv = payTakeSiv;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: no layout parameters are taken from a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater never adds the view itself; the parent,
        // if any, only lends layout parameters.
        View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
        // Attaching by hand here keeps a single return path through bind. attachToParent true with
        // a null parent throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every failed lookup breaks out of this labeled block to the single throw below, with id
        // still holding the id that was just tried.
        missingId: {
            // Order matters only for the error message. If experience_siv and pay_take_siv are
            // both missing, the first is reported and the rest are never looked up.
            id = R.id.experience_siv;
            SettingItemView experienceSiv = ViewBindings.findChildViewById(rootView, id);
            if (experienceSiv == null) {
                break missingId;
            }

            id = R.id.item_black_list;
            SettingItemView itemBlackList = ViewBindings.findChildViewById(rootView, id);
            if (itemBlackList == null) {
                break missingId;
            }

            id = R.id.item_disallow_ta_watch;
            SettingItemView itemDisallowTaWatch = ViewBindings.findChildViewById(rootView, id);
            if (itemDisallowTaWatch == null) {
                break missingId;
            }

            id = R.id.item_follow_and_fan_list;
            SettingItemView itemFollowAndFanList = ViewBindings.findChildViewById(rootView, id);
            if (itemFollowAndFanList == null) {
                break missingId;
            }

            id = R.id.item_like_list;
            SettingItemView itemLikeList = ViewBindings.findChildViewById(rootView, id);
            if (itemLikeList == null) {
                break missingId;
            }

            id = R.id.item_not_watch_ta;
            SettingItemView itemNotWatchTa = ViewBindings.findChildViewById(rootView, id);
            if (itemNotWatchTa == null) {
                break missingId;
            }

            id = R.id.item_private_letter;
            SettingItemView itemPrivateLetter = ViewBindings.findChildViewById(rootView, id);
            if (itemPrivateLetter == null) {
                break missingId;
            }

            id = R.id.item_recommend_to_other;
            SettingItemView itemRecommendToOther = ViewBindings.findChildViewById(rootView, id);
            if (itemRecommendToOther == null) {
                break missingId;
            }

            id = R.id.item_to_me_recommend;
            SettingItemView itemToMeRecommend = ViewBindings.findChildViewById(rootView, id);
            if (itemToMeRecommend == null) {
                break missingId;
            }

            id = R.id.monetary_unit_siv;
            SettingItemView monetaryUnitSiv = ViewBindings.findChildViewById(rootView, id);
            if (monetaryUnitSiv == null) {
                break missingId;
            }

            id = R.id.pay_take_siv;
            // pay_take_siv is the last lookup; reaching the constructor means none of the eleven
            // came back null.
            SettingItemView payTakeSiv = ViewBindings.findChildViewById(rootView, id);
            if (payTakeSiv == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose top-level view is not a
            // NestedScrollView fails here with a ClassCastException.
            return new ActivityPrivacySettingBinding((NestedScrollView) rootView, experienceSiv,
                    itemBlackList, itemDisallowTaWatch, itemFollowAndFanList, itemLikeList,
                    itemNotWatchTa, itemPrivateLetter, itemRecommendToOther, itemToMeRecommend,
                    monetaryUnitSiv, payTakeSiv);
        }
        // Resolves the integer id to its full resource name, in package:type/entry form, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
