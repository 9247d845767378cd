package com.im.vt.ui.chat.listener;

import android.view.View;
import android.widget.ImageView;

import com.common.util.AudioListener;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.msg.IMMessage;

/**
 * Callbacks from message views to their host. Most pass the IMMessage the view shows, so a handler
 * needs no lookup by position. The is... methods at the end let views ask the host which parts to
 * display.
 */
public interface MessageListener {

    void playAiVoice(IMMessage item);

    void onReadStatus(IMMessage chatMessage);

    void onRebuldSession(IMMessage item);

    /**
     * The boolean result follows the Android long-click convention, where true marks the press as
     * handled.
     */
    boolean onReplyLongClick(View view,IMMessage item);

    /**
     * set content recyclerView click Listener
     *
     * @param view View
     */
    void onContentClick(View view, IMMessage item);

    /**
     * set image recyclerView click Listener
     *
     * @param view  ImageView
     * @param item 数据
     */
    void onImageClick(ImageView view, IMMessage item);

    /**
     * set head recyclerView click Listener
     *
     * @param item 数据
     */
    void onHeadClick(IMMessage item,boolean showUserCard);

    /**
     * set head recyclerView longClick Listener
     *
     * @param item 数据
     */
    void onHeadLongClick(IMMessage item);

    /**
     * 重新编辑
     */
    void onReEditClick(View view, IMMessage item, int conId);

    /**
     * Unlike the other click callbacks, this one also receives an int position.
     */
    boolean onContentLongClick(View view, IMMessage item, int position);

    /**
     * 多选
     */
    void onMultiSelectClick(IMMessage item);

    /**
     * 重试
     */
    void onRetry(IMMessage item);

    /**
     * 翻译
     * @param translateType
     * @param translate 翻译
     * @param id         原文的id
     */
    void onTranslateClick(int translateType, IMMessage translate, int id);

    /**
     * 回复
     */
    void onContentReply(IMMessage item);

    /**
     * 系统消息提醒按钮
     */
    void onSytemBtnClick(IMMessage item);

    /**
     * 语音消息转文字
     *
     * @param msgId        msgID
     */
    void setAudioListener(String msgId, AudioListener l, DownloadListener listener);

    /**
     * 文字消息选择
     */
    void onContentStringStartSelect(View view, IMMessage item, int id);

    /**
     * 文字结束选择
     */
    void onContentStringSelected(View view, IMMessage item, int id);

    /**
     * 描述：获取聊天窗口数据信息
     */
    ChatInfo getChatInfo();

    /**
     * 视频/音频/位置/连接/文件属性隐藏
     *
     * @return true/false
     */
    boolean isAllowdShowVoice();

    /**
     * 时间属性隐藏
     *
     * @return true/false
     */
    boolean isAllowdShowTime();

    /**
     * 多选属性隐藏
     *
     * @return true/false
     */
    boolean isMultiSelect();

}
