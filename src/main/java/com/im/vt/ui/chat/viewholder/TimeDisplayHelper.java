/*
 * Decides where a chat list shows time labels, using two separate rules that share the static
 * state below. The position rule needShowTime(int, IMMessage) shows a label at the first row, or
 * when a message is more than ten minutes after the adapter item just before it. The day rule
 * keeps one message id per day key in timedItems; the refresh, update, delete and send methods
 * keep that choice current, and needShowTime(IMMessage) checks it. init must supply the adapter
 * before the position rule, the deletion handling or the lookup of the current day holder can do
 * anything, and release undoes all of it.
 */
package com.im.vt.ui.chat.viewholder;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.DateUtil;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制聊天时间的显示逻辑，避免重复显示时间
 */
public class TimeDisplayHelper {
    public static boolean initialized;
    public static TimeDisplayHelper instance;
    public static RecyclerArrayAdapter<IMMessage> adapter;
    /**
     * Maps the DateUtil.getDay string of a message time to the id of the message that shows the
     * time for that day, so each day key has at most one holder.
     */
    private static final Map<String, String> timedItems = new HashMap<>();
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
     */
    private static final long SHOW_TIME_SPACE = 10 * 60 * 1000L;


    private TimeDisplayHelper() {
    }

    /**
     * Created lazily under the class lock, and created again after release nulls it; timedItems is
     * static, so every instance shares the same day map.
     */
    public synchronized static TimeDisplayHelper getInstance() {
        if (instance == null)
            instance = new TimeDisplayHelper();
        return instance;
    }

    /**
     * 设置参数，需要保证AdapterItem顺序的依赖
     */
    public static void init(RecyclerArrayAdapter<IMMessage> adapter) {
        TimeDisplayHelper.adapter = adapter;
        TimeDisplayHelper.initialized = true;
    }

    public static void release() {
        TimeDisplayHelper.initialized = false;
        TimeDisplayHelper.instance = null;
        TimeDisplayHelper.adapter = null;
        TimeDisplayHelper.timedItems.clear();
    }

    /**
     * Empties only the day map; the adapter and the initialized flag stay as they are.
     */
    public void clear() {
        timedItems.clear();
    }

    public boolean needShowTime(int position, IMMessage message) {
        if (!initialized) {
            return false;
        }
        if (hideTimeAlways(message)) {
            return false;
        }
        // A tip whose sequence is 0 never gets a time label.
        if (message.getMsgType() == MsgType.tip && message.getSequence() == 0) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        int prePosition = position - 1;
        // A previous index beyond the adapter's count gives no label, for example position 8 when
        // the adapter holds 5 items.
        if (prePosition >= adapter.getCount()) {
            return false;
        }
        IMMessage preMessage = adapter.getItem(prePosition);
        // The comparison is strict: times of 12:00:00 and 12:10:00 differ by exactly 600000, so
        // there is no label; one more millisecond shows it.
        return message.getTime() - preMessage.getTime() > SHOW_TIME_SPACE;
    }

    /**
     * 如果当前TimeItem显示的IMMessage的seq比现有的IMMessage的seq大，就需要刷新TimeItem的显示
     *
     * @param messages 新获取到的消息，如果是批量获取，需要是按seq升序排列的
     */
    public void refreshShowTimeItem(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            refreshShowTimeItem(message);
        }
    }


    public void updateShowTimeItem(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            updateShowTimeItem(message);
        }
    }

    /**
     * Linear scan of the adapter by message id, so the cost grows with the list; messages with a
     * null id are skipped.
     */
    private IMMessage getShowIMMessage(String messageId) {
        if (!initialized) {
            return null;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IMMessage msg = adapter.getItem(i);
            if (msg.getMessageId() != null && msg.getMessageId().equals(messageId))
                return msg;
        }
        return null;
    }


    /**
     * 是否决定的显示
     */
    public boolean needShowTime(IMMessage message) {
        if (hideTimeAlways(message)) {
            return false;
        }
        String time = DateUtil.getDay(message.getTime());
        String showId = timedItems.get(time);
        // Shows only when this message's id is the stored holder for its day; a null id never
        // matches.
        return showId != null && message.getMessageId() != null && message.getMessageId().equals(showId);
    }


    /**
     * 用于刷新显示时间
     */
    public void refreshShowTimeItem(IMMessage message) {
        String time = DateUtil.getDay(message.getTime());
        String showId = timedItems.get(time);
        // The first message seen for a day claims the label for that day.
        if (showId == null) {
            timedItems.put(time, message.getMessageId());
        } else {
            IMMessage curShowItem = getShowIMMessage(showId);
            // If the current holder is no longer in the adapter, the stored id is kept unchanged.
            if (curShowItem == null) {
                return;
            }
            // 有另一条更旧的开始新的一天
            if (message.getSequence() < curShowItem.getSequence()) {
                timedItems.put(time, message.getMessageId());
                int position = adapter.getPosition(curShowItem);
                adapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * Unlike refreshShowTimeItem, this only fills an empty day key and never replaces an existing
     * holder.
     */
    public void updateShowTimeItem(IMMessage message) {
        String time = DateUtil.getDay(message.getTime());
        String showId = timedItems.get(time);
        if (showId == null) {
            timedItems.put(time, message.getMessageId());
        }
    }


    /**
     * 本地删除信息时使用，用于刷新显示时间
     */
    public void updateTimeAfterDeleteMsg(IMMessage message, int removePosition) {
        if (!initialized) {
            return;
        }
        // Acts only when the deleted message held its day's label: the key is freed, then the item
        // after removePosition takes it if there is one, otherwise the item before it. With 6
        // items and removePosition 5, 5 < 5 fails, so item 4 is used.
        if (needShowTime(message)) {
            String time = DateUtil.getDay(message.getTime());
            timedItems.remove(time);
            if (removePosition < adapter.getCount() - 1) {
                IMMessage preMessage = adapter.getItem(removePosition + 1);
                // The neighbour is keyed by its own day, so if that day already has a holder,
                // nothing changes.
                updateShowTimeItem(preMessage);
            } else if (removePosition > 0) {
                IMMessage preMessage = adapter.getItem(removePosition - 1);
                updateShowTimeItem(preMessage);
            }
        }
    }

    /**
     * 本地发送消息后使用
     */
    public void updateTimeAfterSendMsg(IMMessage message, String messageId) {
        String time = DateUtil.getDay(message.getTime());
        // If the sent message held its day's label, the key is moved to the given messageId so
        // later id checks still match.
        if (needShowTime(message)) {
            timedItems.put(time, messageId);
        }
    }

    /**
     * Notification messages never show a time under either rule; a null message or a null type is
     * not hidden here.
     */
    private boolean hideTimeAlways(IMMessage message) {
        if (message != null && message.getMsgType() != null) {
            switch (message.getMsgType()) {
                case notification:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }


}
