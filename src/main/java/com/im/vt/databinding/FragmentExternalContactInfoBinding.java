/*
 * Binds the fragment_external_contact_info layout, whose SmartRefreshLayout root holds a
 * LinearLayout, three ShapeButtons, three CommonOptionLayout rows and an included line layout.
 * inflate creates the hierarchy and hands its root to bind. bind resolves seven children by ID,
 * takes ptrLayout from the root itself, then resolves view_line and wraps it in its own
 * ViewHLinePaddingBinding. The result is built only when every step succeeds; otherwise a
 * NullPointerException names the first ID not found.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExternalContactInfoBinding implements ViewBinding {
    /**
     * Top of the hierarchy; bind casts it to SmartRefreshLayout, so the layout root must be one.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final LinearLayout activityMain;

    @NonNull
    public final ShapeButton btAddContact;

    @NonNull
    public final ShapeButton btOtherCompany;

    @NonNull
    public final ShapeButton btSendMsg;

    @NonNull
    public final CommonOptionLayout itemImId;

    @NonNull
    public final CommonOptionLayout itemPhoneNumber;

    @NonNull
    public final CommonOptionLayout itemSign;

    /**
     * Refers to the same object as rootView, because bind takes it from the root instead of from a
     * child lookup.
     */
    @NonNull
    public final SmartRefreshLayout ptrLayout;

    /**
     * A nested binding rather than a View. Its root is the view found as view_line, and its own
     * fields reach the views inside that included layout.
     */
    @NonNull
    public final ViewHLinePaddingBinding viewLine;

    /**
     * Private so that only bind creates instances, with every argument already resolved.
     */
    private FragmentExternalContactInfoBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull LinearLayout activityMain, @NonNull ShapeButton btAddContact,
            @NonNull ShapeButton btOtherCompany, @NonNull ShapeButton btSendMsg,
            @NonNull CommonOptionLayout itemImId, @NonNull CommonOptionLayout itemPhoneNumber,
            @NonNull CommonOptionLayout itemSign, @NonNull SmartRefreshLayout ptrLayout,
            @NonNull ViewHLinePaddingBinding viewLine) {
        this.rootView = rootView;
        this.activityMain = activityMain;
        this.btAddContact = btAddContact;
        this.btOtherCompany = btOtherCompany;
        this.btSendMsg = btSendMsg;
        this.itemImId = itemImId;
        this.itemPhoneNumber = itemPhoneNumber;
        this.itemSign = itemSign;
        this.ptrLayout = ptrLayout;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExternalContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExternalContactInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, and a non-null parent only supplies layout params. The root
        // is attached afterwards by addView when asked, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_external_contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExternalContactInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The block is exited at the first null lookup, leaving id set to that ID for the message
        // below. The order is activity_main, bt_add_contact, bt_other_company, bt_send_msg,
        // item_im_id, item_phone_number, item_sign, then view_line.
        missingId: {
            id = R.id.activity_main;
            LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
            if (activityMain == null) {
                break missingId;
            }

            id = R.id.bt_add_contact;
            ShapeButton btAddContact = ViewBindings.findChildViewById(rootView, id);
            if (btAddContact == null) {
                break missingId;
            }

            id = R.id.bt_other_company;
            ShapeButton btOtherCompany = ViewBindings.findChildViewById(rootView, id);
            if (btOtherCompany == null) {
                break missingId;
            }

            id = R.id.bt_send_msg;
            ShapeButton btSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (btSendMsg == null) {
                break missingId;
            }

            id = R.id.item_im_id;
            CommonOptionLayout itemImId = ViewBindings.findChildViewById(rootView, id);
            if (itemImId == null) {
                break missingId;
            }

            id = R.id.item_phone_number;
            CommonOptionLayout itemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemPhoneNumber == null) {
                break missingId;
            }

            id = R.id.item_sign;
            CommonOptionLayout itemSign = ViewBindings.findChildViewById(rootView, id);
            if (itemSign == null) {
                break missingId;
            }

            // ptrLayout is the root itself, so it is taken by casting rootView rather than
            // searched for. This is why ptrLayout and getRoot return the same object.
            SmartRefreshLayout ptrLayout = (SmartRefreshLayout) rootView;

            id = R.id.view_line;
            // Found as a plain View first, so a missing include reports view_line through the same
            // error path before any nested binding is attempted.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }
            // Delegates the lookups inside the included layout to ViewHLinePaddingBinding.bind,
            // with the view_line view as that binding's root.
            ViewHLinePaddingBinding viewBinding_viewLine = ViewHLinePaddingBinding.bind(viewLine);

            return new FragmentExternalContactInfoBinding((SmartRefreshLayout) rootView,
                    activityMain, btAddContact, btOtherCompany, btSendMsg, itemImId,
                    itemPhoneNumber, itemSign, ptrLayout, viewBinding_viewLine);
        }
        // Converts the failing numeric ID into its package:type/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
