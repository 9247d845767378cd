/*
 * Row view for the general search list, bound to items of several unrelated types: chats, contact
 * search responses, saved contacts, groups, phone contacts and contact applications. setData picks
 * a branch by runtime type and fills in the name, avatar, secondary text and action button for
 * that type. The action button reports taps through the OnSearchBtnClickListener given at
 * construction. hasChioce shows a check mark when the list is in selection mode.
 */
package com.im.vt.ui.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.GroupInfo;
import com.im.vt.model.entity.PhoneContactEntity;
import com.im.vt.ui.search.SearchFragment;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Contact;

import java.util.Objects;

public class SearchViewholder extends BaseViewHolder<Object> {
    private String TAG = "SearchViewholder";
    @BindView(R.id.item_iv)
    HeadImageView itemIv;//头像
    @BindView(R.id.item_tv)
    TextView itemTv;//昵称
    @BindView(R.id.item_msg)
    TextView itemmsg;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.checkbox_item)
    ImageView checkboxItem;
    private SearchFragment.OnSearchBtnClickListener sarchBtnClickListener;//按钮监听

    public SearchViewholder(ViewGroup view, SearchFragment.OnSearchBtnClickListener searcClickListener) {
        super(view, R.layout.item_search);
        ButterKnife.bind(this, itemView);
        this.sarchBtnClickListener=searcClickListener;
    }


    @Override
    public void hasChioce(boolean has, boolean chioce) {
        super.hasChioce(has, chioce);
        if (has) {
            checkboxItem.setVisibility(View.VISIBLE);
            if (chioce) {
                checkboxItem.setImageResource(R.drawable.ic_selected);
            } else {
                checkboxItem.setImageResource(R.drawable.circle_unselected_border);
            }
        } else {
            checkboxItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(Object e) {
        super.setData(e);
        if (e instanceof ChatInfo) {
            ChatInfo chatInfo = (ChatInfo) e;
            // Type 1 shows a single chat with the receiver's avatar, and type 2 a group drawn from
            // its member list. Other types set neither the name nor the avatar.
            if (chatInfo.getType() == 1) {
                itemTv.setText(chatInfo.getName());
                itemIv.loadAvatar(chatInfo.getAvatar(), chatInfo.getName(), chatInfo.getReceiver());
            } else if (chatInfo.getType() == 2) {
                itemTv.setText(chatInfo.getName());
                itemIv.loadTeamBuddyAvatar(chatInfo.getAvatar(), chatInfo.getConversionId(), chatInfo.getGroupUserList());
            }
        } else if (e instanceof Contact.SearchContactRsp) {

            Contact.SearchContactRsp searchContactRsp = (Contact.SearchContactRsp) e;
            itemTv.setText(AppUtil.getNickName(null, searchContactRsp.getFirstName(), searchContactRsp.getLastName()));
            // Status 2 shows an active add button and status 1 a grey agreed label. For any other
            // status, the button is hidden if the result's identifier matches the signed-in user's
            // identifier in VtUserCache; otherwise a grey refused label is shown.
            if (searchContactRsp.getStatusValue() == 2) {
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setText(R.string.add);
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.selector_title_right_color));
                btnAdd.setBackgroundResource(R.drawable.bg_click_title_right);
            } else if (searchContactRsp.getStatusValue() == 1) {
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.text_desc));
                btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));
                btnAdd.setText(R.string.AGREED_VALUE);
            } else if (!TextUtils.isEmpty(searchContactRsp.getIdentifier())&&searchContactRsp.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())){
                btnAdd.setVisibility(View.GONE);
            } else {
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.text_desc));
                btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));
                btnAdd.setText(R.string.REFUSED_VALUE);
            }
            // The listener is replaced on each bind, so a tap reports the object currently shown.
            // It fires for any status while the button is visible.
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sarchBtnClickListener != null) {
                        sarchBtnClickListener.onBtnClick(e);
                    }
                }
            });
            itemmsg.setText(searchContactRsp.getVtId());
            itemIv.loadAvatar(searchContactRsp.getAvatar(), searchContactRsp.getLastName(), searchContactRsp.getIdentifier());
        } else if (e instanceof ContactEntity) {
            ContactEntity contactEntity = (ContactEntity) e;
            itemTv.setText(AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()));
            itemIv.loadAvatar(contactEntity.getAvatar(), AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()), contactEntity.getIdentifier());
        } else if (e instanceof GroupInfo) {
            GroupInfo groupInfo = (GroupInfo) e;
            itemTv.setText(groupInfo.getName());
            itemIv.loadTeamBuddyAvatar(groupInfo.getAvatar(), groupInfo.getConversionId(), groupInfo.getGroupUserList());
        } else if (e instanceof PhoneContactEntity) {
            PhoneContactEntity phoneContactEntity = (PhoneContactEntity) e;
            itemTv.setText(phoneContactEntity.getName());
            itemIv.loadAvatar(null, phoneContactEntity.getName(), phoneContactEntity.getPhone());
            itemmsg.setText(phoneContactEntity.getPhone());
            itemmsg.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.VISIBLE);
            // Status 1 shows a grey agreed label, status 2 a filled add button, and any other
            // status the iniv text in blue. This branch sets no click listener.
            if (phoneContactEntity.getContactStatus() == 1) {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.text_desc));
                btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));
                btnAdd.setText(R.string.AGREED_VALUE);
            } else if (phoneContactEntity.getContactStatus() == 2) {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.white));
                btnAdd.setBackgroundResource(R.drawable.shape_btn);
                btnAdd.setText(R.string.add);
            } else {
                btnAdd.setTextColor(btnAdd.getResources().getColor(R.color.blue));
                btnAdd.setBackgroundColor(btnAdd.getResources().getColor(R.color.transparent));
                btnAdd.setText(R.string.iniv);
            }
        } else if (e instanceof Contact.ContactApplyInfo) {
            Contact.ContactApplyInfo contactEntity = (Contact.ContactApplyInfo) e;
            // requireNonNull throws NullPointerException if either name part is null. The last
            // name comes before the first name with no separator, so "Lee" and "Sam" give
            // "LeeSam".
            itemTv.setText(Objects.requireNonNull(contactEntity.getLastName())+Objects.requireNonNull(contactEntity.getFirstName()));
            // Status 2 shows agreed, 3 refused, 1 an empty label and 4 expired; any other value
            // leaves the text from the previous bind.
            if (contactEntity.getStatusValue() == 2) {
                btnAdd.setText(R.string.agreed);
            }
            else if (contactEntity.getStatusValue() == 3) {
                btnAdd.setText(R.string.REFUSED_VALUE);
            }else if (contactEntity.getStatusValue() == 1) {
                btnAdd.setText("");
            }else if (contactEntity.getStatusValue() == 4) {
                btnAdd.setText(R.string.EXPIRED_VALUE);
            }
            btnAdd.setOnClickListener(v -> {
                // Taps are forwarded only while the application is in status 1, and that status is
                // read again from the bound object at tap time.
                if (sarchBtnClickListener!=null && contactEntity.getStatusValue()==1){
                    sarchBtnClickListener.onBtnClick(contactEntity);
                }
            });
            itemmsg.setText(contactEntity.getVtId());
            itemIv.loadAvatar(contactEntity.getAvatar(), contactEntity.getLastName(), contactEntity.getIdentifier());
        }

    }

}
