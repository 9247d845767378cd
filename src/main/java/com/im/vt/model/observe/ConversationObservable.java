/*
 * Keeps seven observer lists for conversation events: conversation list changes, group changes,
 * settings, group save-to-local, contact edits, contact deletion and anonymous mode. Each notify
 * method captures its arguments in a lambda handed to UIHandler.run, and that lambda walks the
 * matching list, calling one callback per observer in registration order. The list is read when
 * the lambda runs, so observers registered or removed before then decide who is called. Each
 * register method serves both attach and detach through its boolean flag. The lists are plain
 * ArrayLists without locking.
 */
package com.im.vt.model.observe;

import android.text.TextUtils;

import com.common.util.UIHandler;
import com.common.util.log.LogUtil;
import com.im.vt.model.entity.ContactChangeMsg;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.chat.msg.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationObservable {
    /**
     * Receives unread-count, update, remove and last-message events.
     */
    private List<ConversationObserver> conversationObservers = new ArrayList<>();
    /**
     * Shared by six group events: member remove, member update, nickname, remark, group removal
     * and group metadata update.
     */
    private List<ConversationGroupObserver> conversationGroupObservers = new ArrayList<>();
    private List<ConversationSettingObserver> conversationSettingObservers = new ArrayList<>();
    private List<ConversationGroupSaveToLocalObserver> conversationGroupSaveToLocalObservers = new ArrayList<>();
    /**
     * Receives both notifyConversationContactChange overloads, each through a different callback.
     */
    private List<ConversationContactObserver> conversationContactObservers = new ArrayList<>();
    private List<ConversationContactDelObserver> conversationContactDelObservers = new ArrayList<>();
    /**
     * Receives both the anonymous flag and the support-anonymous flag, so one registration covers
     * both events.
     */
    private List<ConversationAnonymousObserver> conversationAnonymousObservers = new ArrayList<>();

    public void notifyConversationAnonymousObserver(String conversationId, boolean anonymous) {
        // 在主線程通知
        UIHandler.run(() -> {
            // An observer that registers or unregisters on this class from inside its callback
            // changes the ArrayList during the for-each loop, which throws
            // ConcurrentModificationException, or quietly skips the last entry when the removed
            // item makes the cursor reach the new size; none of the notify loops copy the list
            // first.
            for (ConversationAnonymousObserver conversationAnonymousObserver : conversationAnonymousObservers) {
                conversationAnonymousObserver.onConversationAnonymousChange(conversationId, anonymous);
            }
        });
    }

    /**
     * The static type of the argument picks the overload: a ContactChangeMsg goes to
     * onConversationContactMod, while a ContactEntity goes to onConversationContactChange.
     */
    public void notifyConversationContactChange(String conversationId, ContactChangeMsg contact) {
        UIHandler.run(() -> {
            // The try wraps the whole loop, so an exception thrown by one observer is printed and
            // the observers after it miss this event; unlike the other notify methods, that
            // exception does not leave the lambda.
            try {
                for (ConversationContactObserver conversationContactObserver : conversationContactObservers) {
                    conversationContactObserver.onConversationContactMod(conversationId, contact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void notifyConversationContactChange(String conversationId, ContactEntity contact) {
        // 在主線程通知
        UIHandler.run(() -> {
            try {
                for (ConversationContactObserver conversationContactObserver : conversationContactObservers) {
                    conversationContactObserver.onConversationContactChange(conversationId, contact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Deletions go to a separate list of ConversationContactDelObserver whose callback gets only
     * the id, so a ConversationContactObserver is not told about deletions.
     */
    public void notifyConversationContactDelObserver(String conversationId) {
        UIHandler.run(() -> {
            for (ConversationContactDelObserver conversationObserver : conversationContactDelObservers) {
                conversationObserver.onConversationContactMod(conversationId);
            }
        });
    }

    public void notifyConversationGroupMemberRemove(String conversationId) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupObserver conversationGroupObserver : conversationGroupObservers) {
                conversationGroupObserver.onConversationGroupMemberRemove(conversationId);
            }
        });
    }

    public void notifyConversationGroupMemberUpdate(String conversationId) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupObserver conversationGroupObserver : conversationGroupObservers) {
                conversationGroupObserver.onConversationGroupMemberUpdate(conversationId);
            }
        });
    }

    /**
     * Passes the member identifier with the new nickname, so observers can update one member
     * without reloading the group.
     */
    public void notifyConversationGroupNickName(String conversationId, String identifier, String groupNickName) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupObserver conversationGroupObserver : conversationGroupObservers) {
                conversationGroupObserver.onConversationGroupNickName(conversationId, identifier, groupNickName);
            }
        });
    }

    /**
     * Delivers both the raw remark and the showName in one call, leaving the choice of which to
     * display to the observer.
     */
    public void notifyConversationGroupRemark(String conversationId, String remark, String showName) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupObserver conversationGroupObserver : conversationGroupObservers) {
                conversationGroupObserver.onConversationGroupRemark(conversationId, remark, showName);
            }
        });
    }

    public void notifyConversationGroupRemove(String conversationId) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupObserver conversationGroupObserver : conversationGroupObservers) {
                conversationGroupObserver.onConversationGroupRemove(conversationId);
            }
        });
    }

    /**
     * Uses its own list, so a group observer registered through registerConversationGroupObserver
     * does not receive this flag.
     */
    public void notifyConversationGroupSaveToLocal(String conversationId, boolean isSave) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupSaveToLocalObserver conversationGroupSaveToLocalObserver : conversationGroupSaveToLocalObservers) {
                conversationGroupSaveToLocalObserver.onConversationGroupSaveToLocal(conversationId, isSave);
            }
        });
    }

    /**
     * The notice, name and face URL are delivered together in one callback, not as three separate
     * events.
     */
    public void notifyConversationGroupUpdate(String conversationId, String notice, String name, String faceUrl) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationGroupObserver conversationGroupObserver : conversationGroupObservers) {
                conversationGroupObserver.onConversationGroupUpdate(conversationId, notice, name, faceUrl);
            }
        });
    }

    public void notifyConversationRemove(String conversationId) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationObserver conversationObserver : conversationObservers) {
                conversationObserver.onConversationRemove(conversationId);
            }
        });
    }

    public void notifyConversationSupportAnonymousObserver(String conversationId, boolean supportAnonymous) {
        UIHandler.run(() -> {
            for (ConversationAnonymousObserver conversationAnonymousObserver : conversationAnonymousObservers) {
                conversationAnonymousObserver.onConversationSupportAnonymousChange(conversationId, supportAnonymous);
            }
        });
    }

    /**
     * The count is passed on as given, with no range check.
     */
    public void notifyConversationUnreadCount(String conversationId, long unReadCount) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationObserver conversationObserver : conversationObservers) {
                conversationObserver.onConversationUnreadCount(conversationId, unReadCount);
            }
        });
    }

    public void notifyConversationUpdate(String conversationId) {
        // The log comes before the check, so even null or empty ids are logged.
        LogUtil.i("notifyConversationUpdate --> conversationId:" + conversationId);
        // TextUtils.isEmpty is true for null and "", so such calls return before anything is
        // posted; this is the only notify method here that filters its id.
        if (TextUtils.isEmpty(conversationId)){
            return;
        }
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationObserver conversationObserver : conversationObservers) {
                conversationObserver.onConversationUpdate(conversationId);
            }
        });
    }

    /**
     * Carries the last message and the unread count in a single callback, so an observer gets both
     * values at once and does not have to pair up separate events.
     */
    public void notifyConversationUpdateForLastMessage(String conversationId, IMMessage lastMessage, long unReadCount) {
        // 在主線程通知
        UIHandler.run(() -> {
            for (ConversationObserver conversationObserver : conversationObservers) {
                conversationObserver.onConversationUpdateForLastMessage(conversationId, lastMessage, unReadCount);
            }
        });
    }

    /**
     * With isRegister true, the observer is added only if contains, which uses equals, finds no
     * match, so a second register still gives one call per event; with false, the first equal
     * entry is removed, and removing an absent observer does nothing.
     */
    public void registerConversationAnonymousObserver(ConversationAnonymousObserver conversationAnonymousObserver, boolean isRegister) {
        // The guard tests the list field, which is set at declaration and never reassigned in this
        // class, so this branch runs on every call.
        if (conversationAnonymousObservers != null) {
            if (isRegister && !conversationAnonymousObservers.contains(conversationAnonymousObserver)) {
                conversationAnonymousObservers.add(conversationAnonymousObserver);
            } else if (!isRegister) {
                conversationAnonymousObservers.remove(conversationAnonymousObserver);
            }
        }
    }

    public void registerConversationContactDelObservers(ConversationContactDelObserver conversationContactDelObserver, boolean isRegister) {
        if (conversationContactDelObservers != null) {
            if (isRegister && !conversationContactDelObservers.contains(conversationContactDelObserver)) {
                conversationContactDelObservers.add(conversationContactDelObserver);
            } else if (!isRegister) {
                conversationContactDelObservers.remove(conversationContactDelObserver);
            }
        }
    }

    public void registerConversationContactObserver(ConversationContactObserver conversationContactObserver, boolean isRegister) {
        if (conversationContactObservers != null) {
            if (isRegister && !conversationContactObservers.contains(conversationContactObserver)) {
                conversationContactObservers.add(conversationContactObserver);
            } else if (!isRegister) {
                conversationContactObservers.remove(conversationContactObserver);
            }
        }
    }

    /**
     * This guard tests the observer argument instead, so a null observer is ignored both when
     * registering and when unregistering; registerConversationGroupSaveToLocalObserver and
     * registerConversationObserver do the same.
     */
    public void registerConversationGroupObserver(ConversationGroupObserver conversationGroupObserver, boolean isRegister) {
        if (conversationGroupObserver != null) {
            if (isRegister && !conversationGroupObservers.contains(conversationGroupObserver)) {
                conversationGroupObservers.add(conversationGroupObserver);
            } else if (!isRegister) {
                conversationGroupObservers.remove(conversationGroupObserver);
            }
        }
    }

    public void registerConversationGroupSaveToLocalObserver(ConversationGroupSaveToLocalObserver conversationGroupSaveToLocalObserver, boolean isRegister) {
        if (conversationGroupSaveToLocalObserver != null) {
            if (isRegister && !conversationGroupSaveToLocalObservers.contains(conversationGroupSaveToLocalObserver)) {
                conversationGroupSaveToLocalObservers.add(conversationGroupSaveToLocalObserver);
            } else if (!isRegister) {
                conversationGroupSaveToLocalObservers.remove(conversationGroupSaveToLocalObserver);
            }
        }
    }

    public void registerConversationObserver(ConversationObserver conversationObserver, boolean isRegister) {
        if (conversationObserver != null) {
            if (isRegister && !conversationObservers.contains(conversationObserver)) {
                conversationObservers.add(conversationObserver);
            } else if (!isRegister) {
                conversationObservers.remove(conversationObserver);
            }
        }
    }

    /**
     * Same add-once or remove rule as the other register methods, with the guard again on the list
     * field.
     */
    public void registerConversationSettingObserver(ConversationSettingObserver conversationSettingObserver, boolean isRegister) {
        if (conversationSettingObservers != null) {
            if (isRegister && !conversationSettingObservers.contains(conversationSettingObserver)) {
                conversationSettingObservers.add(conversationSettingObserver);
            } else if (!isRegister) {
                conversationSettingObservers.remove(conversationSettingObserver);
            }
        }
    }
}
