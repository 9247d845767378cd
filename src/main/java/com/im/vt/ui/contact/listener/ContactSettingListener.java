/*
 * Actions from a contact settings screen: remark editing, toggles passed as a boolean state,
 * external contact card editing, card sending, company invitation, external contact joining and
 * friend deletion.
 */
package com.im.vt.ui.contact.listener;

public interface ContactSettingListener {
    /**
     * 设置备注
     */
    void setRemark();

    /**
     * 特别关注
     *
     */
    void specialFocuse(boolean state);

    /**
     * 添加黑名单
     *
     */
    void addToBlack(boolean state);

    /**
     * 编辑外部联系人卡片
     */
    void editExternalContact();

    void sendCard();

    /**
     * 邀请加入我的企业
     */
    void inviteToMyCompany();

    void joinToExternalContact();

    /**
     * 删除好友
     */
    void deleteFriend();


}
