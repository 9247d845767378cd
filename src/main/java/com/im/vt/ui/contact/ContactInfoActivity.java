/*
 * Shows one contact's profile: display name, remark, avatar, ID, a blacklist tip and an action
 * button. The button sends a message, removes the contact from the blacklist and opens the chat,
 * or adds the contact. initData reads the identifier, conversation id and fromType from the
 * intent, resolves the conversation id and chat info through SessionModel, registers a contact
 * observer and asks the presenter to load the contact, which calls back into initContactEntity.
 * The observer only sets needsRefresh on an update; onResume consumes that flag and asks the
 * presenter to refresh, so edits made on other screens show when the user returns. The avatar
 * opens a full-screen image viewer, the remark row opens the name editor and the right toolbar
 * button opens settings.
 */
package com.im.vt.ui.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.SessionModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.group.ModifyNameActivity;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;
import com.im.vt.widget.SettingItemView;
import com.vt.common.proto.Contact;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ContactInfoActivityPresenter.class)
public class ContactInfoActivity extends NavigationBarActivity<ContactInfoActivityPresenter> {
    @BindView(R.id.img_user_logo)
    HeadImageView imgUserLogo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.item_change_remark)
    SettingItemView itemChangeRemark;
    @BindView(R.id.tv_send_or_add)
    TextView tvSendOrAdd;
    @BindView(R.id.tv_black_tip)
    TextView tvBlackTip;
    @BindView(R.id.tv_vt_id)
    TextView tvVtId;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    public String conversationId;
    public String identifier;
    public ContactEntity contactEntity;
    public ImageWatcherHelper imageWatcherHelper;

    /**
     * Values for the "fromType" extra. FROMTYPE_NONO is the default when the extra is missing, and
     * the value is forwarded unchanged to addContact.
     */
    public static final int FROMTYPE_NONO = 0;
    public static final int FROMTYPE_PHONE = 1;
    public static final int FROMTYPE_QR = 2;
    public static final int FROMTYPE_CARD = 3;
    public static final int FROMTYPE_GROUP = 4;
    public static final int FROMTYPE_BMID = 5;

    public int fromType;
    /**
     * Set by the observer and cleared in onResume, so several updates while the screen is hidden
     * cause a single refresh.
     */
    public boolean needsRefresh;

    public static void startContactInfoActivity(Context context, long externalContactId) {

        // A fast repeat tap is ignored, so one double tap opens only one screen.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("externalContactId", externalContactId);
        intent.setClass(context, ContactInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startContactInfoActivity(Context context, String conversationId, String identifier, int fromType) {

        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent();
        // The key "conversionId" must match the one read in initData, or the id falls back to a
        // SessionModel lookup.
        intent.putExtra("conversionId", conversationId);
        intent.putExtra("identifier", identifier);
        intent.putExtra("fromType", fromType);
        intent.setClass(context, ContactInfoActivity.class);
        context.startActivity(intent);
    }

    private void initImageWatchHelper() {
        // Each image URI is loaded through Glide into the viewer; setErrorImageRes sets the image
        // shown when a load fails.
        imageWatcherHelper = ImageWatcherHelper.with(this, (context, position, uri, imageWatcher) ->
                GlideManager.loadImage(ContactInfoActivity.this, uri.toString(), new GlideSimpleTarget(imageWatcher)))
                .setTranslucentStatus(0);
        imageWatcherHelper.setErrorImageRes(R.mipmap.image_err);
    }

    /**
     * Only updates matter here; change and remove events are ignored by this screen.
     */
    public ContactObserver contactObserver = new ContactObserver() {
        @Override
        public void onContactChange(ContactEntity contact) {

        }

        @Override
        public void onContactUpdate(String identifer) {
            LogUtil.d("ContactInfoActivity","onContactUpdate");
            needsRefresh = true;
        }

        @Override
        public void onContactRemove(String identifer) {

        }
    };

    private void register(boolean isRegist) {
        VTUIHelper.getInstance().getContactObservable().registerContactObserver(contactObserver, isRegist);
    }

    /**
     * Chat info for the pair of the own identifier and this contact, looked up once in initData
     * and used when sending a message.
     */
    private ChatInfo chatinfo;

    @SuppressLint("SetTextI18n")
    public void initContactEntity(ContactEntity contactEntity, boolean fromRefresh) {
        this.contactEntity = contactEntity;

        if (TextUtils.isEmpty(contactEntity.getRemark())) {
            tvUserName.setText(AppUtil.getNickName("", contactEntity.getLastName()));
            tvNickName.setVisibility(View.GONE);
        } else {
            tvUserName.setText(contactEntity.getRemark());
            tvNickName.setVisibility(View.VISIBLE);
            tvNickName.setText(getString(R.string.user_info_nick) + ":" + AppUtil.getNickName(null, contactEntity.getLastName()));
        }
        imgUserLogo.loadBigAvatar(contactEntity.getAvatar(),
                AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()), contactEntity.getIdentifier());
        tvVtId.setText(getString(R.string.str_vt_id) + ":" + contactEntity.getVtId());
        tvBlackTip.setVisibility(contactEntity.isBlack() ? View.VISIBLE : View.GONE);
        // Friends and blacklisted contacts both get the send-message text; onClick then tells the
        // two apart.
        tvSendOrAdd.setText(getString(contactEntity.isFriend() ||
                contactEntity.isBlack() ? R.string.chat_send_msg : R.string.mine_add_contact));

        if (contactEntity.isFriend() || contactEntity.isBlack()) {
            setRightDrawable(R.drawable.ic_more);
        } else {
            setRightDrawable(0);
        }
    }

    @Override
    public void initData() {
        hideBottomLine();
        setLeftDrawable(R.drawable.ic_back);
        imgUserLogo.setCircle(true);

        conversationId = getIntent().getStringExtra("conversionId");
        identifier = getIntent().getStringExtra("identifier");
        fromType = getIntent().getIntExtra("fromType", FROMTYPE_NONO);

        // When no conversation id was passed, it is derived from the own identifier and the
        // contact's identifier.
        if (TextUtils.isEmpty(conversationId)) {
            conversationId = AbsModel.getInstance(SessionModel.class).
                    getConversationId(VtUserCache.getInstance().getIdentifier(), identifier);
        }
        chatinfo = AbsModel.getInstance(SessionModel.class).getConversationChatInfoWithoutLastMsg(
                VtUserCache.getInstance().getIdentifier(), identifier);

        register(true);
        initImageWatchHelper();
        imgUserLogo.setOnClickListener(this);
        itemChangeRemark.setOnClickListener(this);
        tvSendOrAdd.setOnClickListener(this);

        // Without an identifier nothing is loaded, contactEntity stays null, and the avatar,
        // remark and action handlers do nothing.
        if (!TextUtils.isEmpty(identifier))
            getPresenter().getContactInfo(identifier);
    }


    @Override
    public void onBackPressed() {
        // While the image viewer is showing, it consumes the back press; only otherwise does the
        // activity close.
        if (imageWatcherHelper == null || !imageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_user_logo: {

                if (contactEntity != null
                        && !TextUtils.isEmpty(contactEntity.getAvatar())) {
                    // Single-image viewer: the avatar URI is the only entry and index 0 maps to
                    // the avatar view that was tapped.
                    List<Uri> imgList = new ArrayList<>();
                    imgList.add(Uri.parse(contactEntity.getAvatar()));
                    SparseArray<ImageView> imageSparseArray = new SparseArray<>();
                    imageSparseArray.put(0, imgUserLogo);
                    imageWatcherHelper.show(imgUserLogo, imageSparseArray, imgList);
                }
            }
            break;
            case R.id.item_change_remark: {
                if (contactEntity != null) {
                    // Opens the name editor with this contact's identifier, avatar and current
                    // remark.
                    ModifyNameActivity.startModifyGroupNickNameActivity(this, identifier, contactEntity.getAvatar(), contactEntity.getRemark(), 3);
                }
            }
            break;
            case R.id.tv_send_or_add:
                if (contactEntity == null) {
                    break;
                }
                // Friend status is checked first, so the blacklist branch runs only for contacts
                // that are not friends.
                if (contactEntity.isFriend()) {
                    //发送消息
                    NavigatorUtil.INSTANCE.mainToMessageActivity(ContactInfoActivity.this, chatinfo);
                } else if (contactEntity.isBlack()) {
                    // After confirmation and a successful unblock request, the tip is hidden,
                    // observers are told the contact left the blacklist, and the chat is opened.
                    DialogManager.showDialog(this, "", getString(R.string.contact_remove_blacklist), view -> {
                        // remove from the blacklist, then open the chat
                        AbsModel.getInstance(UserModel.class).addToBlackListReq(identifier, false,
                                new BaseCallback<Contact.AddToBlackListRsp>() {
                                    @Override
                                    public void onSucc(Contact.AddToBlackListRsp rsp) {
                                        tvBlackTip.setVisibility(View.GONE);
                                        VTUIHelper.getInstance().notifyBlackListChange(identifier, false);
                                        OrganizationContactToMessageUtils.clickItemContact(ContactInfoActivity.this, contactEntity, 0);
                                    }
                                });
                    }, null);
                } else {
                    // For contacts that are neither friends nor blacklisted, an add request is
                    // sent with the fromType from the intent.
                    getPresenter().addContact(identifier, fromType);//添加联系人
                }

                break;
        }
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_contact_info, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in initData so it stops setting the flag on a destroyed
        // activity.
        register(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a later update sets it again and triggers
        // another refresh.
        if (needsRefresh) {
            needsRefresh = false;
            if (!TextUtils.isEmpty(identifier))
                getPresenter().refreshContactInfo(identifier);
        }
    }

    @Override
    public void onRightClick() {
        // Settings need the loaded entity, so the button does nothing until a contact has been
        // shown.
        if (contactEntity != null) {
            ContactInfoSettingActivity.startContactInfoSettingActivity(this, conversationId, contactEntity);
        }
    }
}
