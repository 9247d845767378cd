/*
 * Renders one contact row: the constructor binds the views through ButterKnife, then the caller
 * feeds a ContactEntity to setData and drives the checkbox through hasChioce or
 * hasSelectedForUnnableChecked. The display name comes from AppUtil.getNickName, built from the
 * remark and last name. The same name, with the avatar and identifier, also goes to the avatar
 * loader. The optional OrganizationContactShowListener supplies a tag label for each identifier
 * and receives edit taps. The viewType fixed at construction decides whether the edit icon shows.
 */
package com.im.vt.ui.organization.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.organization.listener.OrganizationContactShowListener;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;

public class OrganizationContactViewholder extends BaseViewHolder<ContactEntity> {
    @BindView(R.id.item_iv)
    HeadImageView itemIv;
    @BindView(R.id.item_tv)
    TextView itemTv;
    @BindView(R.id.item_tag)
    TextView itemTag;

    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    @BindView(R.id.editcontact)
    AppCompatImageView editcontact;

    /**
     * These are the two values for viewType. In setData only VIEW_TYPE_EDIT shows the edit icon;
     * any other int, including an unexpected one, behaves like show mode.
     */
    public static final int VIEW_TYPE_SHOW = 0;
    public static final int VIEW_TYPE_EDIT = 1;
    private int viewType;
    private String TAG = "OrganizationContactViewholder";

    public OrganizationContactShowListener showListener;

    public OrganizationContactViewholder(ViewGroup parent, OrganizationContactShowListener contactShowListener) {
        super(parent, R.layout.item_organization_contact);
        // Binding works on itemView as set up by the super constructor. Until this call the
        // @BindView fields are null.
        ButterKnife.bind(this, itemView);
        showListener = contactShowListener;
        viewType = VIEW_TYPE_SHOW;
    }

    /**
     * This works like the other constructor but lets the caller pick the mode, for example
     * VIEW_TYPE_EDIT to show the edit icon on every bind.
     */
    public OrganizationContactViewholder(ViewGroup parent, int type, OrganizationContactShowListener contactShowListener) {
        super(parent, R.layout.item_organization_contact);
        ButterKnife.bind(this, itemView);
        viewType = type;
        showListener = contactShowListener;
    }

    @Override
    public void hasChioce(boolean hasChioce, boolean isChioce) {
        super.hasChioce(hasChioce, isChioce);
        // With no choice offered the checkbox is GONE. Otherwise it is visible and drawn as
        // ic_selected when isChioce is true, or circle_unselected_border when it is false.
        if (hasChioce) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isChioce) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void hasSelectedForUnnableChecked() {
        LogUtil.d(TAG, "hasSelectedForUnnableChecked");
        checkboxItemFileList.setVisibility(View.VISIBLE);
        checkboxItemFileList.setImageResource(R.drawable.ic_selected);
    }


    @Override
    public void setData(ContactEntity e) {
        super.setData(e);
        itemTv.setText(AppUtil.getNickName(e.getRemark(), e.getLastName()));
        itemIv.loadAvatar(e.getAvatar(), AppUtil.getNickName(e.getRemark(), e.getLastName()), e.getIdentifier());
        String tagName = "";
        // With no listener, tagName stays empty, so the tag view is hidden below.
        if (showListener != null) {
            tagName = showListener.getTag(e.getIdentifier());
        }
        // TextUtils.isEmpty treats both null and an empty result from getTag as no tag, so either
        // one hides the label.
        if (TextUtils.isEmpty(tagName)) {
            itemTag.setVisibility(View.GONE);
        } else {
            itemTag.setVisibility(View.VISIBLE);
            itemTag.setText(tagName);
        }
        // Visibility is set in both branches, so a reused holder does not keep the edit icon state
        // of the row it showed before.
        if (viewType == VIEW_TYPE_EDIT) {
            editcontact.setVisibility(View.VISIBLE);
        } else {
            editcontact.setVisibility(View.GONE);
        }

        // A new listener is attached on each setData and captures this call's entity e, so a tap
        // edits the row currently shown. The listener field is checked for null at tap time, not
        // at bind time.
        editcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showListener != null) {
                    showListener.editContact(e);
                }
            }
        });

    }
}
