/*
 * Sends the transfer request for TransferAccountActivity. checkFromWallet first checks the network
 * and shows a toast when none is available; otherwise it asks ChatModel to create a
 * private-conversation transfer. On success it closes the screen, and only if the view is still
 * attached.
 */
package com.im.vt.ui.redpaper;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.ChatModel;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.ConversationType;
import com.vt.common.proto.Transfer;

public class TransferAccountPresenter extends BasePresenter<TransferAccountActivity> {

    private String TAG = "TransferAccountPresenter";

    /**
     * amount is already scaled by 100 by the caller; nothing is sent when the network check fails.
     */
    public void checkFromWallet(String conversationId, final long amount, final String description, String receiver) {
        if (!Utils.isNetWorkAvilable()) {
            Utils.toast(R.string.network_unavailable);
        } else {
            createTransferAccount(conversationId, amount, description, receiver);
        }
    }

    private void createTransferAccount(final String conversationId, final long amount, String description, final String receiver) {
        LogUtil.d(TAG, "start createTransferAccount");
        // The server pays the amount from the balance and posts the TRANSFER message to the chat.
        AbsModel.getInstance(ChatModel.class)
                .createTransferAccount(conversationId, ConversationType.PRIVATE.getValue(), description, amount, receiver,
                        new BaseCallback<Transfer.CreateTransferRsp>() {
                            @Override
                            public void onSucc(Transfer.CreateTransferRsp rsp) {
                                LogUtil.d(TAG, "createTransferAccount onSucc");
                                // The activity may already be gone when the response arrives, so
                                // finish is only called when a view is still attached.
                                if (getView() != null) {
                                    getView().finish();
                                }
                            }
                        });
    }

}
