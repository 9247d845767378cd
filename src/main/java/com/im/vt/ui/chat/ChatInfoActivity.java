/*
 * Runs the settings screen of a one-to-one chat. It reads the conversation id, the peer identifier
 * and the organization id from the launching intent, and asks the presenter for the contact each
 * time the screen resumes. The presenter answers through init, which fills the avatar and the
 * toggles from the stored conversation settings. Toggle changes go back to the presenter, which
 * reverts a switch through the no-event setters when the request fails. The burn-after-read
 * duration arrives as an EventBus event, so registration in onCreate and unregistration in
 * onDestroy must stay paired.
 */
package com.im.vt.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.model.AbsModel;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.group.CreateGroupActivity;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.ui.organization.OrganizationContactToMessageUtils;
import com.im.vt.ui.qrcode.QRCodeActivity;
import com.im.vt.ui.search.SearchMsgInChatActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.BundReadViewHelper;
import com.im.vt.utils.ClickUtils;
import com.im.vt.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vt.common.proto.Circle;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation ties this view to its presenter. The presenter calls back init,
 * addToNoDisturbForRefresh, setEncryptedForUI, setMuteScreenRecord and onQueryCircleUserInfo.
 */
@RequiresPresenter(ChatInfoActivityPresenter.class)
public class ChatInfoActivity extends BaseNavigationBarActivity<ChatInfoActivityPresenter> {

    private String remark;
    /**
     * Set only by init, so it stays null until the first contact load; that is why the
     * send-message and avatar clicks check it for null.
     */
    public ContactEntity contact;
    /**
     * Serves twice: as the request code when this screen is started for a result, and as the
     * result code this screen returns from onActivityResult.
     */
    public static final int CHAT_INFO_REQUEST_CODE = 1001;


    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.img_user_logo)
    HeadImageView imgUserLogo;
    @BindView(R.id.img_user_add)
    HeadImageView imgUserAdd;
    @BindView(R.id.tl_not_disturb)
    SettingItemView tlNotDisturb;

    @BindView(R.id.tl_chat_top)
    SettingItemView tlChatTop;

    @BindView(R.id.mute_screen_record)
    SettingItemView muteScreenRecord;

    @BindView(R.id.tl_media_manager)
    SettingItemView tlMediaManager;

    @BindView(R.id.tl_security_code)
    SettingItemView tlSecurityCode;
    @BindView(R.id.tl_read_del)
    SettingItemView tlReadDel;


    @BindView(R.id.bt_msg_clear)
    SettingItemView btMsgClear;

    @BindView(R.id.cancel_follow_bt)
    SettingItemView cancelFollowBt;

    @BindView(R.id.siv_report)
    SettingItemView sivReport;
    @BindView(R.id.tl_encrypted_enable)
    SettingItemView tlEncryptedEnable;
    @BindView(R.id.tl_search_history)
    SettingItemView tlSearchHistory;

    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptrLayout;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * Conversation settings snapshot loaded in init; stays null before init or when SessionModel
     * has no entry, and the chat-top and media-manager handlers then do nothing.
     */
    public ChatInfo chatInfo;
    public String conversationId;
    public BundReadViewHelper bundReadHelper;
    /**
     * Current burn-after-read value, first taken from chatInfo and then replaced by changeTime
     * events; a value of zero or less is shown as the default tip.
     */
    public int burnAfterReadTime;

    public int organizationId;

    /**
     * A fast repeated tap returns without starting anything; the extra keys, including the
     * spelling "conversionId", must match what initView and onResume read.
     */
    public static void startChatInfoActivity(Context context, String conversionId, String identifier,int organizationID) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("identifier", identifier);
        intent.putExtra("organizationID",organizationID);
        intent.setClass(context, ChatInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same intent as startChatInfoActivity, but started for a result with CHAT_INFO_REQUEST_CODE
     * so the caller receives the group data returned from onActivityResult.
     */
    public static void startChatInfoActivityForResult(Activity context, String conversionId, String identifier,int organizationID) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("conversionId", conversionId);
        intent.putExtra("identifier", identifier);
        intent.putExtra("organizationID",organizationID);
        intent.setClass(context, ChatInfoActivity.class);
        context.startActivityForResult(intent, CHAT_INFO_REQUEST_CODE);
    }


    /**
     * The presenter calls this with the confirmed value or with the reverted one; setting it
     * without an event keeps the do-not-disturb listener from sending the change again.
     */
    public void addToNoDisturbForRefresh(boolean disturb) {
        tlNotDisturb.setCheckedNoEvent(disturb);
    }

    /**
     * EventBus delivers the duration picked in the time selector; a time above zero shows the
     * formatted duration as subtitle and clears the description, otherwise the default tip is
     * shown, matching init.
     */
    @Subscribe()
    public void changeTime(TimeSelectEntity timeSelectEntity) {
        LogUtil.e(timeSelectEntity.timeStr());
        burnAfterReadTime = timeSelectEntity.getTime();
        if (timeSelectEntity.getTime() > 0) {
            tlReadDel.setSubTitle(String.format(getString(R.string.str_read_del_time_tip), timeSelectEntity.timeStr()));
            tlReadDel.setDesc("");
        } else {
            tlReadDel.setSubTitle("");
            tlReadDel.setDesc(R.string.str_read_del_tip);
        }
    }

    public String nickName;

    /**
     * May run twice per load, first with the cached contact and again with the server reply; each
     * call re-reads chatInfo. If no conversation is found, only the avatar is updated and the
     * toggles keep their current state.
     */
    public void init(ContactEntity contactInfo) {
        contact = contactInfo;
        nickName = AppUtil.getNickName(contactInfo.getRemark(), contactInfo.getLastName());
        imgUserLogo.loadAvatar(contactInfo.getAvatar(), nickName, contactInfo.getIdentifier());
        chatInfo = AbsModel.getInstance(SessionModel.class).getConversationForSettings(conversationId);
        if (chatInfo == null) {
            return;
        }
        // The add-to-group button is shown only for a friend or mutual contact.
        imgUserAdd.setVisibility((contact.isFriend() || contact.isMutual()) ? View.VISIBLE : View.GONE);
        // Filled without events so that loading the screen does not send each setting back to the
        // server.
        tlNotDisturb.setCheckedNoEvent(chatInfo.isNoDisturb());
        //顶置
        tlChatTop.setCheckedNoEvent(chatInfo.isTop());
        muteScreenRecord.setCheckedNoEvent(chatInfo.isMuteTargetScreenRecord());

        burnAfterReadTime = chatInfo.getBurnAfterRead();
        if (burnAfterReadTime > 0) {
            // For example, a stored value above zero produces a subtitle built from the tip string
            // and TimeSelectEntity's text, while zero falls to the else branch and shows only the
            // description.
            tlReadDel.setSubTitle(String.format(getString(R.string.str_read_del_time_tip), new TimeSelectEntity(this, burnAfterReadTime).timeStr()));
            tlReadDel.setDesc("");
        } else {
            tlReadDel.setSubTitle("");
            tlReadDel.setDesc(R.string.str_read_del_tip);
        }
        tlEncryptedEnable.setCheckedNoEvent(chatInfo.isEncrypted());
    }

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_chat_info, null);
    }

    @Override
    public void initView() {
        super.initView();
        // The page scrolls only with bounce and over-scroll drag: pull-to-refresh and load-more
        // are both turned off.
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        setTitle(R.string.str_chat_detail);
        //改变状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        //改变标题颜色
        setTitleViewColor(R.color.white);
        //改变导航栏背景颜色
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        //禁止下拉刷新
        ptrLayout.setEnableRefresh(false);
        //禁止上拉加载更多
        ptrLayout.setEnableLoadMore(false);
        //开始边界回弹
        ptrLayout.setEnableOverScrollBounce(true);
        //设置标准纯滚动模式
        ptrLayout.setEnablePureScrollMode(true);
        //启动越界拖动（仿苹果效果）
        ptrLayout.setEnableOverScrollDrag(true);

        // These keys must match the extras written by the two start methods.
        conversationId = getIntent().getStringExtra("conversionId");
        identifier = getIntent().getStringExtra("identifier");
        tlMediaManager.setOnClickListener(this);
        tlSecurityCode.setOnClickListener(this);
        imgUserLogo.setOnClickListener(this);
        imgUserLogo.setCircle(true);
        btMsgClear.setOnClickListener(this);
        cancelFollowBt.setOnClickListener(this);
        imgUserAdd.setOnClickListener(this);
        tlReadDel.setOnClickListener(this);
        sivReport.setOnClickListener(this);
        // The handler ignores isChecked and passes the stored chatInfo to SessionHelper; it does
        // nothing before init has loaded chatInfo.
        tlChatTop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (chatInfo == null) return;
            SessionHelper.getInstance().setTop(chatInfo);
        });
        muteScreenRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            getPresenter().setMuteScreenRecord(conversationId, isChecked);
        });
        tlNotDisturb.setOnCheckedChangeListener((buttonView, isChecked) -> getPresenter().addToNoDisturb(conversationId, isChecked));
        // Turning encryption off asks for confirmation first: confirming sends false to the
        // presenter, cancelling puts the switch back on without an event. Turning it on goes
        // straight to the presenter.
        tlEncryptedEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //关闭加密前先确认
            if (!isChecked) {
                DialogManager.showDialog(ChatInfoActivity.this, getResources().getString(R.string.contact_encryped_title), getResources().getString(R.string.contact_encryped_tips), v -> {
                    getPresenter().setEncrypted(isChecked, conversationId);
                }, v -> {
                    setEncryptedForUI(true);
                });
            } else {
                getPresenter().setEncrypted(isChecked, conversationId);
            }
        });
        tlSearchHistory.setOnClickListener(this);
        // Defaults to 0 when the launcher gave no organization id.
        organizationId = getIntent().getIntExtra("organizationID",0);
    }



    /**
     * Only request code 1002 with data is handled: the name, conversionId and groupUsers extras
     * are copied into a new intent, returned with CHAT_INFO_REQUEST_CODE as result code, and the
     * screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("flag_flag",this.getClass().getName());
        if(requestCode == 1002 && data != null){
            Intent intent = new Intent();
            intent.putExtra("name", data.getStringExtra("name"));
            intent.putExtra("conversionId", data.getStringExtra("conversionId"));
            intent.putExtra("groupUsers", data.getStringExtra("groupUsers"));
            setResult(ChatInfoActivity.CHAT_INFO_REQUEST_CODE, intent);
            LogUtil.e("flag_flag","CHAT_INFO_REQUEST");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取对方信息
        String identifier = Objects.requireNonNull(getIntent()).getStringExtra("identifier");
        // The report entry is hidden when the peer is the logged-in user.
        sivReport.setVisibility(TextUtils.equals(identifier, VtUserCache.getInstance().getIdentifier()) ? View.GONE : View.VISIBLE);
        // An empty identifier skips loading, so contact and chatInfo stay null and the null checks
        // in the handlers apply.
        if (!TextUtils.isEmpty(identifier))
            getPresenter().getContactInfo(identifier);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.siv_report:
                FeedbackActivity.staticReportChatActivity(this, conversationId, identifier);
                break;
            case R.id.cancel_follow_bt:
                // Unfollow runs only after the bottom dialog is confirmed; on success the screen
                // closes, on failure it stays open with a toast.
                DialogManager.showBottomDialogSubTitle(this, null, getString(R.string.confirm_cancel_follow), v1 -> {
                    getExpansion().showProgressDialog(getString(R.string.modifying_info));
                    ContactRepository.getInstance()
                            .follow(contact.getIdentifier(), false, new CommonCallback<Boolean>() {
                                @Override
                                public void onError(int errorCode, String errorMsg) {
                                    getExpansion().dismissProgressDialog();
                                    Utils.toast(R.string.str_modify_failed);
                                }

                                @Override
                                public void onSuccess(Boolean rsps) {
                                    getExpansion().dismissProgressDialog();
                                    Utils.toast(R.string.str_modify_success);
                                    finish();
                                }
                            });
                }, null);
                break;
            case R.id.bt_send_msg:
                if (contact == null) {
                    return;
                }
                OrganizationContactToMessageUtils.clickItemContact(ChatInfoActivity.this, contact, -1);
                break;
            case R.id.bt_msg_clear:
                // After the server deletes the messages, both the conversation observers and the
                // message-delete observers are notified with the returned info, so open lists drop
                // the messages.
                DialogManager.showBottomDialogSubTitle(this, getString(R.string.del_msg_info), getString(R.string.mine_clear_chatmsg), v1 -> {
                    getExpansion().showProgressDialog(getString(R.string.del_ing));
                    VTUIHelper.getInstance().delAllorInMsgObservable(conversationId, true).subscribe(delMsgInfo -> {
                        getExpansion().dismissProgressDialog();
                        Utils.toast(R.string.chat_msg_clear_success);
                        VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(delMsgInfo.getConversationId());
                        VTUIHelper.getInstance().getMsgDelObservable().notifyDelAllOrInMessageToObserver(delMsgInfo);
                    }, (Throwable throwable) -> {
                        getExpansion().dismissProgressDialog();
                        Utils.toast(R.string.chat_msg_clear_falid);
                    });
                }, null);
                break;
            // The check uses the contact's identifier, but the profile is opened with the
            // identifier field read from the intent.
            case R.id.img_user_logo: {
                //跳转到个人主页
                if (contact == null) {
                    return;
                }
                if (!TextUtils.isEmpty(contact.getIdentifier())) {
                    NavigatorUtil.INSTANCE.toPersonMain(this, identifier);
                }
            }
            break;
            case R.id.img_user_add:
                CreateGroupActivity.startCreateGroupActivityForChatinfo(this, contact);
                break;
            // Opens the time selector seeded with the current value; the chosen duration comes
            // back through changeTime, not through an activity result.
            case R.id.tl_read_del:
                TimeSelectActivity.Companion.startChatInfoActivity(this, burnAfterReadTime, conversationId, 0);
                break;
            case R.id.tl_media_manager:
                if (chatInfo == null) {
                    return;
                }
                // Needs chatInfo for the media-risk flag passed to the manager.
                MessageManagerActivity.startMsgManageActivity(this, conversationId,chatInfo.isMediaRisk());
                break;
            case R.id.tl_security_code:
                QRCodeActivity.startQRSafeCodeActivity(this, conversationId, identifier);
                break;
            case R.id.tl_search_history:
                SearchMsgInChatActivity.startSearchMsgInChatActivity(this, conversationId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate and be matched by the unregister in onDestroy, or
        // changeTime events would reach a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public String identifier;

    /**
     * The unfollow button appears only when the circle user info reports that the peer is
     * followed.
     */
    public void onQueryCircleUserInfo(Circle.CircleUserInfo circleUserInfo) {
        cancelFollowBt.setVisibility(circleUserInfo.getFollow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the switch without an event, so a revert from the presenter or from the cancel button
     * does not start another encryption request.
     */
    public void setEncryptedForUI(boolean isEncrypted) {
        tlEncryptedEnable.setCheckedNoEvent(isEncrypted);
    }

    public void setMuteScreenRecord(boolean isMute) {
        muteScreenRecord.setCheckedNoEvent(isMute);
    }
}
