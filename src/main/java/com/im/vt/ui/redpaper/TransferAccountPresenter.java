package com.im.vt.ui.redpaper;

import com.framework.mvp.expansion.BasePresenter;

/**
 * Presenter bound to TransferAccountActivity through that activity's RequiresPresenter annotation.
 */
public class TransferAccountPresenter extends BasePresenter<TransferAccountActivity> {

    private String TAG = "TransferAccountPresenter";

    public void checkFromWallet(String conversationId, final long amount, final String description, String receiver) {

    }

    private void createTransferAccount(final String conversationId, final long amount, String description, final String receiver) {

    }

}
