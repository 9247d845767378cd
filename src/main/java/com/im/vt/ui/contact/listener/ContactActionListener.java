/*
 * Actions a contact profile screen can trigger: messaging, calling, opening a person's moments by
 * identifier, updating the contact and adding a friend.
 */
package com.im.vt.ui.contact.listener;

import com.im.vt.model.entity.ContactEntity;

public interface ContactActionListener {

    /**
     * 发消息
     */
    void sendMsg();

    /**
     * 语音电话
     */
    void onCall();

    /**
     * 个人朋友圈
     */
    void personalMoment(String identifier);

    /**
     * 更新contact
     */
    void updateContact(ContactEntity entity);

    /**
     * 添加好友
     */
    void addFriend();
}
