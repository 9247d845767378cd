/*
 * Contact settings screen with rows for remark, send as card, block, report and delete. It is
 * opened through startContactInfoSettingActivity, which packs the conversation id and the entity
 * into the intent that initData unpacks. Each row's handler then either starts another screen or
 * asks ContactInfoSettingActivityPresenter to act on the contact's identifier. Block and delete
 * first ask for confirmation in a dialog, and the presenter sets the block switch back when a
 * block request fails.
 */
package com.im.vt.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.im.vt.R;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.forward.MsgForwardActivity;
import com.im.vt.ui.group.ModifyNameActivity;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.utils.ClickUtils;
import com.im.vt.widget.SettingItemView;

@RequiresPresenter(ContactInfoSettingActivityPresenter.class)
public class ContactInfoSettingActivity extends NavigationBarActivity<ContactInfoSettingActivityPresenter> {
    public String conversationId;
    public ContactEntity contactEntity;

    @BindView(R.id.item_set_remark)
    SettingItemView itemSetRemark;
    @BindView(R.id.item_send_card)
    SettingItemView itemSendCard;
    @BindView(R.id.item_add_to_black)
    SettingItemView itemAddToBlack;
    @BindView(R.id.item_report)
    SettingItemView itemReport;
    @BindView(R.id.item_delete_friend)
    SettingItemView itemDeleteFriend;

    /**
     * Repeated taps within the fast-click window start nothing. The entity travels inside a nested
     * bundle under the key bundle, and the id under conversionId; initData reads exactly these
     * keys.
     */
    public static void startContactInfoSettingActivity(Activity context, String conversionId, ContactEntity contactEntity) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("contactEntity", contactEntity);
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("bundle", bundle);
        intent.setClass(context, ContactInfoSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        setTitle(R.string.chat_info_setting);
        setLeftDrawable(R.drawable.ic_back);
        hideBottomLine();

        conversationId = getIntent().getStringExtra("conversionId");
        contactEntity = getIntent().getBundleExtra("bundle").getParcelable("contactEntity");
        // Shows the stored block state. No change listener is attached yet, because it is set
        // further down.
        itemAddToBlack.setCheckedNoEvent(contactEntity.isBlack());

        itemSendCard.setOnClickListener(view -> {
            if (contactEntity == null) {
                return;
            }

            // Forwards the contact as a card message: the entity is turned into card JSON and
            // tagged with the card message type.
            MsgForwardActivity.Companion.startActivity(ContactInfoSettingActivity.this, CardAttachment.getCardContentForContactEntity(contactEntity).toJson(), MsgType.card.getValue());
        });

        itemAddToBlack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Blocking needs confirmation, and cancelling the dialog puts the switch back off.
            // Unblocking is sent at once.
            if (isChecked) {
                DialogManager.showDialog(this, getString(R.string.dialog_to_black_title), getString(R.string.dialog_to_black_info), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().addToBlackList(contactEntity.getIdentifier(), true);
                    }
                }, view -> {
                    itemAddToBlack.setCheckedNoEvent(false);
                });
            } else {
                getPresenter().addToBlackList(contactEntity.getIdentifier(), false);
            }
        });

        itemReport.setOnClickListener(view -> {
            // Reports against the conversation id read from the intent plus the contact's
            // identifier.
            FeedbackActivity.staticReportChatActivity(this, conversationId, contactEntity.getIdentifier());
        });

        itemDeleteFriend.setOnClickListener(view -> {
            DialogManager.showDialog(this, getString(R.string.del_contact_title), getString(R.string.del_contact_info), new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View dialog) {
                    // Runs only on confirm, since no cancel action is passed.
                    getPresenter().deleteContact(contactEntity.getIdentifier());
                }
            }, null);
        });

        // Opens ModifyNameActivity prefilled with the contact's id, avatar and current remark,
        // passing 3 as its last argument.
        itemSetRemark.setOnClickListener(v -> ModifyNameActivity.startModifyGroupNickNameActivity(this, contactEntity.getIdentifier(),
                contactEntity.getAvatar(), contactEntity.getRemark(), 3));
    }

    @Override
    public View onCreateView(Bundle bundle) {
        return View.inflate(this, R.layout.activity_contact_info_setting, null);
    }
}
