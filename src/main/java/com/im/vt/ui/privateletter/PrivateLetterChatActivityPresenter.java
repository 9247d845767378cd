/*
 * Presenter bound to PrivateLetterChatActivity through its RequiresPresenter annotation; it adds
 * nothing to BasePresenter.
 */
package com.im.vt.ui.privateletter;

import com.framework.mvp.expansion.BasePresenter;

public class PrivateLetterChatActivityPresenter extends BasePresenter<PrivateLetterChatActivity> {

}
