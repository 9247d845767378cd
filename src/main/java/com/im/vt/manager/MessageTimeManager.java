/*
 * Schedules self-destructing ("burn after read") messages and deletes each one once its deadline
 * on the service clock passes. addMessage fixes the start time, records the message id and queues
 * a DelayWrapper. A single background thread then takes expired wrappers from the DelayQueue and
 * hands each deletion to UIHandler.run. The static queue, id set and running flag are shared by
 * every caller.
 */
package com.im.vt.manager;

import android.text.TextUtils;

import com.common.util.TimeManager;
import com.common.util.UIHandler;
import com.framework.mvp.model.AbsModel;
import com.im.vt.model.MessageModel;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.ui.chat.msg.IMMessage;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MessageTimeManager {

    /**
     * The single thread means expired messages are removed one at a time, in deadline order.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * True while a drain loop is scheduled or running; it stops a second loop from being
     * submitted.
     */
    private static volatile boolean isRunning;
    private final static DelayQueue<DelayWrapper> delayQueue = new DelayQueue<>();
    /**
     * Ids of messages still waiting in the queue. It keeps the same message from being queued
     * twice until its wrapper has been taken.
     */
    private final static Set<String> messageIdSet = new ConcurrentSkipListSet<>();

    public static void addMessage(IMMessage message) {
        // Only messages with a positive burn time and both ids present are scheduled; anything
        // else is ignored silently.
        if (message != null && message.getBurnAfterRead() > 0
                && !TextUtils.isEmpty(message.getConversationId()) && !TextUtils.isEmpty(message.getMessageId())
                && !messageIdSet.contains(message.getMessageId())) {
            long serviceTime = TimeManager.getInstance().getServiceTime();
            // A start time of 0 marks a message whose countdown has not begun. It gets the current
            // service time and is saved through MessageModel, so later scheduling reuses the same
            // deadline.
            if (message.getBurnStartTime() == 0) {
                message.setBurnStartTime(serviceTime);
                AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(message).subscribe();
            }
            // The id is recorded before the offer so that a repeated call sees it right away.
            messageIdSet.add(message.getMessageId());
            delayQueue.offer(new DelayWrapper(message));
            executeTask();
        }
    }

    private static void executeTask() {
        if (!isRunning) {
            isRunning = true;
            executor.execute(() -> {
                // take() blocks until the head wrapper's delay reaches zero or below, so the loop
                // sleeps until the earliest deadline.
                while (!delayQueue.isEmpty()) {
                    try {
                        DelayWrapper wrapper = delayQueue.take();
                        IMMessage message = wrapper.message;
                        // Removing the id lets the same message be scheduled again later through
                        // addMessage.
                        messageIdSet.remove(message.getMessageId());
                        // The deletion is posted through UIHandler.run instead of being done on
                        // the executor thread.
                        UIHandler.run(() -> {
                            // 删除到期的消息
                            VTUIHelper.getInstance().delOneMsg(message);
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
                isRunning = false;
                // An offer made after the loop saw an empty queue would have found isRunning still
                // true and skipped scheduling. This re-check starts a new loop for such entries.
                if (!delayQueue.isEmpty()) {
                    executeTask();
                }
            });
        }
    }


    public static class DelayWrapper implements Delayed {

        public IMMessage message;

        public DelayWrapper(IMMessage message) {
            this.message = message;
        }

        @Override
        public long getDelay(TimeUnit timeUnit) {
            long delay = getRetainTime();
            return timeUnit.convert(delay, TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed delayed) {
            // Ordering by remaining delay puts the earliest deadline at the head of the
            // DelayQueue.
            long delay = getDelay(TimeUnit.MILLISECONDS);
            long delay1 = delayed.getDelay(TimeUnit.MILLISECONDS);
            return Long.compare(delay, delay1);
        }

        // 消息剩余保留时间
        private long getRetainTime() {
            // burnAfterRead is in seconds and is converted to milliseconds. For example, a start
            // of 1000000 with burn 10 gives a deadline of 1010000; at service time 1004000 the
            // remaining time is 6000 ms, and a negative value means the message has already
            // expired.
            long burnTime = message.getBurnAfterRead() * 1000;
            long deadlineTimestamp = message.getBurnStartTime() + burnTime;
            return deadlineTimestamp - TimeManager.getInstance().getServiceTime();
        }
    }

}
