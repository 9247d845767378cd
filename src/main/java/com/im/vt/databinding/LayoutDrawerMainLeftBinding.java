/*
 * Binds the left drawer layout, whose root is a NavigationView, and exposes its blur overlays,
 * containers, images and text views as public fields. inflate creates the view tree from that
 * layout and passes the root to bind. bind finds 29 descendants by id in alphabetical field order
 * and takes the remaining field, navigationViewLeft, from the root itself. It either builds a
 * binding with every field set or throws NullPointerException naming the earliest id it could not
 * find. All fields are final and set once in the private constructor.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.RadiusCardView;

import eightbitlab.com.blurview.BlurView;

public final class LayoutDrawerMainLeftBinding implements ViewBinding {
    @NonNull
    private final NavigationView rootView;

    /**
     * Like every view field here, guaranteed non-null once bind returns, because bind throws
     * before construction if any lookup fails.
     */
    @NonNull
    public final BlurView aiBgShade;

    @NonNull
    public final BlurView aiHeadShade;

    @NonNull
    public final ConstraintLayout clVpass;

    @NonNull
    public final LinearLayout createIdentityLl;

    @NonNull
    public final LinearLayout identityStatusLl;

    @NonNull
    public final RadiusCardView identityView;

    @NonNull
    public final ImageFilterView ivAiHead;

    @NonNull
    public final PendantImageView ivAvatar;

    @NonNull
    public final ImageView ivIdentityBg;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final LinearLayout llSpace;

    /**
     * Not found by id but cast from the root, so it is the drawer itself rather than a child of
     * it.
     */
    @NonNull
    public final NavigationView navigationViewLeft;

    @NonNull
    public final ConstraintLayout showIdentityLl;

    @NonNull
    public final TextView tvAiChat;

    @NonNull
    public final TextView tvAiName;

    @NonNull
    public final TextView tvBg;

    @NonNull
    public final TextView tvCharacter;

    @NonNull
    public final TextView tvCreateSpace;

    @NonNull
    public final TextView tvGrade;

    @NonNull
    public final TextView tvIdentityTips;

    @NonNull
    public final TextView tvJoinSpace;

    @NonNull
    public final TextView tvMintVpass;

    @NonNull
    public final TextView tvMintVpassTip;

    @NonNull
    public final TextView tvPendantCenter;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvStatusDesc;

    @NonNull
    public final TextView tvStatusTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so the only way to get an instance is bind, which has already checked every
     * argument for null.
     */
    private LayoutDrawerMainLeftBinding(@NonNull NavigationView rootView,
            @NonNull BlurView aiBgShade, @NonNull BlurView aiHeadShade,
            @NonNull ConstraintLayout clVpass, @NonNull LinearLayout createIdentityLl,
            @NonNull LinearLayout identityStatusLl, @NonNull RadiusCardView identityView,
            @NonNull ImageFilterView ivAiHead, @NonNull PendantImageView ivAvatar,
            @NonNull ImageView ivIdentityBg, @NonNull ImageView ivQrCode,
            @NonNull ImageView ivSetting, @NonNull LinearLayout llSpace,
            @NonNull NavigationView navigationViewLeft, @NonNull ConstraintLayout showIdentityLl,
            @NonNull TextView tvAiChat, @NonNull TextView tvAiName, @NonNull TextView tvBg,
            @NonNull TextView tvCharacter, @NonNull TextView tvCreateSpace,
            @NonNull TextView tvGrade, @NonNull TextView tvIdentityTips,
            @NonNull TextView tvJoinSpace, @NonNull TextView tvMintVpass,
            @NonNull TextView tvMintVpassTip, @NonNull TextView tvPendantCenter,
            @NonNull TextView tvSignature, @NonNull TextView tvStatusDesc,
            @NonNull TextView tvStatusTitle, @NonNull TextView tvUserName,
            @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.aiBgShade = aiBgShade;
        this.aiHeadShade = aiHeadShade;
        this.clVpass = clVpass;
        this.createIdentityLl = createIdentityLl;
        this.identityStatusLl = identityStatusLl;
        this.identityView = identityView;
        this.ivAiHead = ivAiHead;
        this.ivAvatar = ivAvatar;
        this.ivIdentityBg = ivIdentityBg;
        this.ivQrCode = ivQrCode;
        this.ivSetting = ivSetting;
        this.llSpace = llSpace;
        this.navigationViewLeft = navigationViewLeft;
        this.showIdentityLl = showIdentityLl;
        this.tvAiChat = tvAiChat;
        this.tvAiName = tvAiName;
        this.tvBg = tvBg;
        this.tvCharacter = tvCharacter;
        this.tvCreateSpace = tvCreateSpace;
        this.tvGrade = tvGrade;
        this.tvIdentityTips = tvIdentityTips;
        this.tvJoinSpace = tvJoinSpace;
        this.tvMintVpass = tvMintVpass;
        this.tvMintVpassTip = tvMintVpassTip;
        this.tvPendantCenter = tvPendantCenter;
        this.tvSignature = tvSignature;
        this.tvStatusDesc = tvStatusDesc;
        this.tvStatusTitle = tvStatusTitle;
        this.tvUserName = tvUserName;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public NavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDrawerMainLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params, leaving the caller to place the
        // drawer.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDrawerMainLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that root is the NavigationView itself rather than parent,
        // which bind's final casts rely on.
        View root = inflater.inflate(R.layout.layout_drawer_main_left, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation; parent must then be non-null, or addView
            // throws before bind is reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDrawerMainLeftBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A labeled block lets any of the 29 failed lookups jump straight to the throw below with
        // id still set, skipping the constructor call.
        missingId: {
            // Lookups run from ai_bg_shade through tv_version, so when several ids are missing,
            // the message names the one earliest in this order.
            id = R.id.ai_bg_shade;
            // findChildViewById returns the found view typed as the local variable, so a view
            // whose actual class differs from the declared type fails with ClassCastException
            // here, not with the missing-view message.
            BlurView aiBgShade = ViewBindings.findChildViewById(rootView, id);
            if (aiBgShade == null) {
                break missingId;
            }

            id = R.id.ai_head_shade;
            BlurView aiHeadShade = ViewBindings.findChildViewById(rootView, id);
            if (aiHeadShade == null) {
                break missingId;
            }

            id = R.id.cl_vpass;
            ConstraintLayout clVpass = ViewBindings.findChildViewById(rootView, id);
            if (clVpass == null) {
                break missingId;
            }

            id = R.id.create_identity_ll;
            LinearLayout createIdentityLl = ViewBindings.findChildViewById(rootView, id);
            if (createIdentityLl == null) {
                break missingId;
            }

            id = R.id.identity_status_ll;
            LinearLayout identityStatusLl = ViewBindings.findChildViewById(rootView, id);
            if (identityStatusLl == null) {
                break missingId;
            }

            id = R.id.identity_view;
            RadiusCardView identityView = ViewBindings.findChildViewById(rootView, id);
            if (identityView == null) {
                break missingId;
            }

            id = R.id.iv_ai_head;
            ImageFilterView ivAiHead = ViewBindings.findChildViewById(rootView, id);
            if (ivAiHead == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            PendantImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_identity_bg;
            ImageView ivIdentityBg = ViewBindings.findChildViewById(rootView, id);
            if (ivIdentityBg == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_space;
            LinearLayout llSpace = ViewBindings.findChildViewById(rootView, id);
            if (llSpace == null) {
                break missingId;
            }

            // This cast runs after the first twelve lookups succeed, so a root that is not a
            // NavigationView throws ClassCastException here, even if one of the later ids is also
            // missing.
            NavigationView navigationViewLeft = (NavigationView) rootView;

            // id is unchanged by the cast above, and is reassigned here before the next lookup, so
            // the failure message still matches whichever lookup returned null.
            id = R.id.show_identity_ll;
            ConstraintLayout showIdentityLl = ViewBindings.findChildViewById(rootView, id);
            if (showIdentityLl == null) {
                break missingId;
            }

            id = R.id.tv_ai_chat;
            TextView tvAiChat = ViewBindings.findChildViewById(rootView, id);
            if (tvAiChat == null) {
                break missingId;
            }

            id = R.id.tv_ai_name;
            TextView tvAiName = ViewBindings.findChildViewById(rootView, id);
            if (tvAiName == null) {
                break missingId;
            }

            id = R.id.tv_bg;
            TextView tvBg = ViewBindings.findChildViewById(rootView, id);
            if (tvBg == null) {
                break missingId;
            }

            id = R.id.tv_character;
            TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacter == null) {
                break missingId;
            }

            id = R.id.tv_create_space;
            TextView tvCreateSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateSpace == null) {
                break missingId;
            }

            id = R.id.tv_grade;
            TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break missingId;
            }

            id = R.id.tv_identity_tips;
            TextView tvIdentityTips = ViewBindings.findChildViewById(rootView, id);
            if (tvIdentityTips == null) {
                break missingId;
            }

            id = R.id.tv_join_space;
            TextView tvJoinSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinSpace == null) {
                break missingId;
            }

            id = R.id.tv_mint_vpass;
            TextView tvMintVpass = ViewBindings.findChildViewById(rootView, id);
            if (tvMintVpass == null) {
                break missingId;
            }

            id = R.id.tv_mint_vpass_tip;
            TextView tvMintVpassTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMintVpassTip == null) {
                break missingId;
            }

            id = R.id.tv_pendant_center;
            TextView tvPendantCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvPendantCenter == null) {
                break missingId;
            }

            id = R.id.tv_signature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.tv_status_desc;
            TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDesc == null) {
                break missingId;
            }

            id = R.id.tv_status_title;
            TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Last required lookup; reaching the constructor call below means all 29 ids resolved
            // to non-null views.
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // rootView appears twice, once as the binding root and once as navigationViewLeft, so
            // getRoot() and navigationViewLeft return the same instance.
            return new LayoutDrawerMainLeftBinding((NavigationView) rootView, aiBgShade, aiHeadShade,
                    clVpass, createIdentityLl, identityStatusLl, identityView, ivAiHead, ivAvatar,
                    ivIdentityBg, ivQrCode, ivSetting, llSpace, navigationViewLeft, showIdentityLl,
                    tvAiChat, tvAiName, tvBg, tvCharacter, tvCreateSpace, tvGrade, tvIdentityTips,
                    tvJoinSpace, tvMintVpass, tvMintVpassTip, tvPendantCenter, tvSignature,
                    tvStatusDesc, tvStatusTitle, tvUserName, tvVersion);
        }
        // Converts the numeric id into its full package:type/entry name, so the message names the
        // missing view rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException, so code that inflates a variant layout
        // lacking any one of these ids must catch that type to recover.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
