/*
 * Reads session records (ChatInfo) through SessionRepository, keyed by session id. getSession
 * returns null for an empty id or an unknown session, and each predicate then answers false.
 * getDisplayName applies a fallback order: group remark (groups only), then name, then lastName.
 */
package com.im.vt.manager;

import android.text.TextUtils;

import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.repository.SessionRepository;

public class SessionManager {

    /**
     * Returns "" only when no session exists. Otherwise lastName is the final fallback and may
     * itself be null or empty.
     */
    public static String getDisplayName(String sessionId) {
        ChatInfo chatInfo = getSession(sessionId);
        if (chatInfo != null) {
            // The remark is considered only for group sessions; other session kinds go straight to
            // the name.
            if (chatInfo.isGroup()) {
                String groupRemark = chatInfo.getGroupRemark();
                if (!TextUtils.isEmpty(groupRemark)) {
                    return groupRemark;
                }
            }
            String name = chatInfo.getName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            return chatInfo.getLastName();
        }
        return "";
    }

    public static ChatInfo getSession(String sessionId) {
        // An empty id returns null without touching the repository.
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return SessionRepository.getInstance().querySessionById(sessionId);
    }

    public static boolean isGroup(String sessionId) {
        ChatInfo chatInfo = getSession(sessionId);
        return chatInfo != null && chatInfo.isGroup();
    }

    public static boolean isNoDisturb(String sessionId) {
        ChatInfo chatInfo = getSession(sessionId);
        return chatInfo != null && chatInfo.isNoDisturb();
    }

    public static boolean isPrivate(String sessionId) {
        ChatInfo chatInfo = getSession(sessionId);
        return chatInfo != null && chatInfo.isPrivate();
    }

    public static boolean isTop(String sessionId) {
        ChatInfo chatInfo = getSession(sessionId);
        return chatInfo != null && chatInfo.isTop();
    }
}
