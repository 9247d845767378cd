/*
 * Builds the settings screen of one conversation from two intent extras, wires its three rows in
 * initData and keeps the refuse switch in step with the server. Clearing the messages asks for
 * confirmation, deletes them, then notifies the conversation observable and the message-delete
 * observable; the first of these is what makes the private-letter list presenter reload.
 */
package com.im.vt.ui.privateletter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.expansion.NavigationBarActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ChatModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.widget.SettingItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vt.common.proto.Conversation;

/**
 * Settings of one private-letter conversation: refuse further letters, clear the messages, report
 * the sender. Reads the extras "conversionId" and "identifier" like the other chat settings screens.
 */
public class PrivateLetterSettingActivity extends NavigationBarActivity<BasePresenter<PrivateLetterSettingActivity>> {
    SmartRefreshLayout ptrLayout;
    SettingItemView noprivate;
    SettingItemView clear;
    SettingItemView report;

    private String conversationId;
    private String identifier;

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return View.inflate(this, R.layout.activity_private_letter, null);
    }

    @Override
    public void initView() {
        setLeftDrawable(R.drawable.ic_back);
        setTitle(getString(R.string.privateletter_chat_title));
        hideBottomLine();
        ptrLayout.setEnableRefresh(false);
        // The key is spelled conversionId; a sender using another spelling leaves conversationId
        // null, and initData then wires nothing.
        conversationId = getIntent().getStringExtra("conversionId");
        identifier = getIntent().getStringExtra("identifier");
        noprivate.setTitle(R.string.disallow_private_chat);
        noprivate.showSwitchBtn(true);
        clear.setTitle(R.string.chat_clear);
        report.setTitle(R.string.str_report);
    }

    @Override
    public void initData() {
        // Without an id no listeners are set, so tapping the rows does nothing.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        // Shows the stored flag without running the change listener, so opening the screen sends
        // no request.
        noprivate.setCheckedNoEvent(AbsModel.getInstance(SessionModel.class).getNoReceivePrivateLetter(conversationId));
        // The server is asked first; the local flag follows only its answer, and a refusal puts the
        // switch back.
        noprivate.setOnCheckedChangeListener((view, isChecked) ->
                AbsModel.getInstance(ChatModel.class).setNoReceivePrivateLetter(conversationId, isChecked,
                        new BaseCallback<Conversation.SetReceivePrivateLetterRsp>() {
                            @Override
                            public void onSucc(Conversation.SetReceivePrivateLetterRsp rsp) {
                                // Runs only after the server agrees; the result of the local save
                                // is not observed.
                                AbsModel.getInstance(SessionModel.class).setNoReceivePrivateLetter(conversationId, isChecked).subscribe();
                            }

                            @Override
                            public void onFaild(String msg) {
                                // Puts the switch back to its old state, again without the
                                // listener, so no second request is sent.
                                noprivate.setCheckedNoEvent(!isChecked);
                                Utils.toast(msg);
                            }
                        }));
        // Only the confirm action of the bottom dialog clears the messages; the last argument is
        // null.
        clear.setOnClickListener(v -> DialogManager.showBottomDialogSubTitle(this, getString(R.string.del_msg_info),
                getString(R.string.mine_clear_chatmsg), v1 -> clearMessages(), null));
        // The report screen receives both the conversation id and the identifier extra.
        report.setOnClickListener(v -> FeedbackActivity.staticReportChatActivity(this, conversationId, identifier));
    }

    /** The conversation list and open chats are told which conversation was emptied. */
    private void clearMessages() {
        // Both the success and the failure handler dismiss this dialog.
        getExpansion().showProgressDialog(getString(R.string.del_ing));
        VTUIHelper.getInstance().delAllorInMsgObservable(conversationId, true).subscribe(delMsgInfo -> {
            getExpansion().dismissProgressDialog();
            Utils.toast(R.string.chat_msg_clear_success);
            // Uses the id from the delete result; conversation observers such as the
            // private-letter list presenter reload on this update.
            VTUIHelper.getInstance().getConversationObservable().notifyConversationUpdate(delMsgInfo.getConversationId());
            VTUIHelper.getInstance().getMsgDelObservable().notifyDelAllOrInMessageToObserver(delMsgInfo);
        }, throwable -> {
            getExpansion().dismissProgressDialog();
            Utils.toast(R.string.chat_msg_clear_falid);
        });
    }
}
