/*
 * Keeps the private-letter conversation list in step with the store: loadChats fetches the list
 * for the view's mode and replaces the adapter's contents, and every conversation event and
 * interact-status event calls it again. Observers are registered when the view is created and
 * removed when it is destroyed, through the same register methods with a true or false flag.
 */
package com.im.vt.ui.privateletter;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.model.observe.PrivateLetterObservable;
import com.im.vt.ui.chat.msg.IMMessage;

/**
 * Loads the private-letter conversations. The main list holds the conversations both sides have
 * taken part in; hello mode holds the greetings not answered yet, which the main list sums up in
 * its hello header.
 */
public class PrivateLetterChatFragmentPresenter extends BaseListFragmentPresenter<PrivateLetterChatFragment, ChatInfo> {

    /**
     * Each of the four events ignores its arguments and reloads the whole list, so there is no
     * per-item update to keep in sync.
     */
    private final ConversationObserver conversationObserver = new ConversationObserver() {
        @Override
        public void onConversationUnreadCount(String conversationId, long unReadCount) {
            loadChats();
        }

        @Override
        public void onConversationUpdate(String conversationId) {
            loadChats();
        }

        @Override
        public void onConversationRemove(String conversationId) {
            loadChats();
        }

        @Override
        public void onConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount) {
            loadChats();
        }
    };

    /** An answered greeting moves from the hello list to the main list. */
    private final Observer<String> interactObserver = conversationId -> loadChats();

    private void loadChats() {
        if (getView() == null) {
            return;
        }
        // Hello mode asks for the non-interactive conversations, the main list for the interactive
        // ones.
        boolean interactive = !getView().helloMode;
        addDisposable(AbsModel.getInstance(SessionModel.class).getPrivateLetterConversationList(true, interactive)
                .subscribe(chatInfos -> {
                    // The result arrives later and the view may be gone by then, so it is checked
                    // again.
                    if (getView() == null) {
                        return;
                    }
                    // Clearing before adding makes each load a full replacement; the header is
                    // added back after the rows.
                    getAdapter().clear();
                    getAdapter().addAll(chatInfos);
                    getView().addHeader();
                }));
    }

    /** Shows the unread count of the unanswered greetings on the hello header. */
    public void showHelloTotalCount() {
        if (getView() != null) {
            getView().setHelloUnread(AbsModel.getInstance(SessionModel.class).getPrivateLetterUnread(false));
        }
    }

    @Override
    public void onCreateView(@NonNull PrivateLetterChatFragment view) {
        super.onCreateView(view);
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, true);
        ObservableManager.getObservable(PrivateLetterObservable.class).registerInteractStatusObserver(interactObserver, true);
        loadChats();
    }

    @Override
    public void onDestroyView() {
        // Unregistering mirrors onCreateView; without it the observers would keep calling
        // loadChats after the view is gone.
        VTUIHelper.getInstance().getConversationObservable().registerConversationObserver(conversationObserver, false);
        ObservableManager.getObservable(PrivateLetterObservable.class).registerInteractStatusObserver(interactObserver, false);
        super.onDestroyView();
    }
}
