/*
 * Renders one contact in an organization list with avatar, display name, an optional tag, a
 * selection checkbox and an edit icon. The display name comes from AppUtil.getNickName over remark
 * and last name, the tag is requested from the listener by identifier, and the edit icon appears
 * only in the edit mode chosen at construction. Selection state is drawn by the hasChioce and
 * hasSelectedForUnnableChecked overrides of BaseViewHolder hooks, separately from setData, and
 * taps on the edit icon go back to the listener.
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

public class OrganizationContactSelectViewholder extends BaseViewHolder<ContactEntity> {
    /**
     * Values for viewType: SHOW hides the edit icon and EDIT shows it; any other value also hides
     * it.
     */
    public static final int VIEW_TYPE_SHOW = 0;
    public static final int VIEW_TYPE_EDIT = 1;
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
    private String TAG = "OrganizationContactSelectViewholder";
    private int viewType;

    public OrganizationContactShowListener showListener;

    /**
     * Defaults to show mode, so rows built this way never display the edit icon.
     */
    public OrganizationContactSelectViewholder(ViewGroup view, OrganizationContactShowListener organizationContactShowListener) {
        super(view, R.layout.item_organization_contact);
        ButterKnife.bind(this, itemView);
        this.showListener = organizationContactShowListener;
        this.viewType = VIEW_TYPE_SHOW;
    }

    public OrganizationContactSelectViewholder(ViewGroup view, int type, OrganizationContactShowListener organizationContactShowListener) {
        super(view, R.layout.item_organization_contact);
        ButterKnife.bind(this, itemView);
        this.viewType = type;
        this.showListener = organizationContactShowListener;
    }

    @Override
    public void hasChioce(boolean hasChoice, boolean isSelected) {
        super.hasChioce(hasChoice, isSelected);
        if (hasChoice) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (isSelected) {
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
    public void setData(ContactEntity data) {
        super.setData(data);


        itemTv.setText(AppUtil.getNickName(data.getRemark(), data.getLastName()));
        // The same nickname is passed to the avatar loader along with the identifier.
        itemIv.loadAvatar(data.getAvatar(), AppUtil.getNickName(data.getRemark(), data.getLastName()), data.getIdentifier());
        // Without a listener the tag stays empty and is hidden; an empty or null tag from the
        // listener also hides it.
        String s = "";
        if (showListener != null) {
            s = showListener.getTag(data.getIdentifier());
        }
        if (TextUtils.isEmpty(s)) {
            itemTag.setVisibility(View.GONE);
        } else {
            itemTag.setVisibility(View.VISIBLE);
            itemTag.setText(s);
        }

        if (viewType == VIEW_TYPE_EDIT) {
            editcontact.setVisibility(View.VISIBLE);
        } else {
            editcontact.setVisibility(View.GONE);
        }

        // Attached in show mode too, but there the icon is GONE and cannot be tapped.
        editcontact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showListener != null) {
                    showListener.editContact(data);
                }
            }
        });


    }
}
