/*
 * Singleton audio controller for chat messages, built on BaseAudioControl. It plays incoming audio
 * messages and marks each one read when playback starts, saving the change through MessageModel
 * and notifying MsgObservable. It can also keep playing the unread audio messages that follow in a
 * list. setPlayNext stores the play-next state (flag, adapter, current item). The completion
 * listener installed by setOnPlayListener reads that state and calls playNextAudio. Errors,
 * interrupts and a failed search for a next message clear it through cancelPlayNext.
 */
package com.im.vt.media;

import android.content.Context;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.app.App;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.MessageModel;
import com.im.vt.model.observe.MsgObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;

import java.util.List;
import java.util.Objects;

public class MessageAudioControl extends BaseAudioControl<IMMessage> {

    /**
     * Created on the first getInstance call with the App context; every later call returns the
     * same object.
     */
    private static MessageAudioControl mMessageAudioControl;

    /**
     * Play-next state: onCompletion chains only when mIsNeedPlayNext is true and both mAdapter and
     * mItem are non-null.
     */
    RecyclerArrayAdapter mAdapter;
    boolean mIsNeedPlayNext = false;
    IMMessage mItem = null;

    private MessageAudioControl(Context context) {
        super(context, true);
    }

    /**
     * Clears all three play-next fields, so the next completion ends playback instead of chaining.
     */
    final void cancelPlayNext() {
        setPlayNext(false, null, null);
    }

    public static MessageAudioControl getInstance() {
        if (mMessageAudioControl == null) {
            synchronized (MessageAudioControl.class) {
                if (mMessageAudioControl == null) {
                    mMessageAudioControl = new MessageAudioControl(App.getContext());
                }
            }
        }
        return mMessageAudioControl;
    }

    /**
     * 播放下一条音频
     * @return 是否成功播放下一条
     */
    final boolean playNextAudio(RecyclerArrayAdapter tAdapter, IMMessage messageItem) {
        List<IMMessage> data = tAdapter.getAllData();
        // If messageItem is not in the list, index stays 0 and the search for a next message
        // starts from the top.
        int index = 0;
        for(int i=0; i<data.size(); i++) {
            IMMessage msg = data.get(i);
            if (Objects.equals(msg, messageItem)) {
                index = i;
                break;
            }
        }

        int playableIndex = -1;
        // The scan includes index itself, but the message that just finished was marked read when
        // it started, so it is skipped. For example, with [A read audio, B text, C unread incoming
        // audio] and messageItem A, the scan picks C at index 2.
        for(int i=index; i<data.size(); i++) {
            IMMessage msg = data.get(i);
            if (isUnreadAudioMessage(msg)) {
                playableIndex = i;
                break;
            }
        }

        if (playableIndex == -1) {
            cancelPlayNext();
            return false;
        }

        IMMessage playableItem = data.get(playableIndex);
        AudioAttachment audioAttachment = (AudioAttachment) playableItem.getMsgAttachment();

        if (mMessageAudioControl != null && audioAttachment != null) {

            // isUnreadAudioMessage already required transferred; the new check here is that the
            // attachment file exists on disk, and chaining stops if it does not.
            if (playableItem.getAttachStatus() != AttachStatus.transferred
                    || !AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(playableItem)) {
                cancelPlayNext();
                return false;
            }

            // Marking read here means startPlayAudio's own unread branch does not run again for
            // this message.
            if(playableItem.getMsgStatus() != MsgStatus.read) {
                playableItem.setMsgStatus(MsgStatus.read);
                AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(playableItem).subscribe();
                ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(playableItem);

            }
            // No listener, no auto-play-next and no delay; chaining continues only through the
            // completion listener using mItem.
            startPlayAudio(playableItem, null,  getCurrentAudioStreamType(), false, 0);
            // mItem becomes the message now playing, so the next completion searches onward from
            // it.
            mItem = data.get(playableIndex);
            // Refreshes every row so the list shows the new read state.
            tAdapter.notifyDataSetChanged();
            return true;
        }
        return false;

    }

    private void startPlayAudio(IMMessage message, AudioControlListener controlListener, int streamType, boolean isAutoPlayNext, long delay) {
        // Wraps the message in an AudioMessagePlayable. The message is marked read only if
        // startAudio reports success and it is still unread.
        boolean isPlaySuccess = startAudio(new AudioMessagePlayable(message), controlListener, streamType, isAutoPlayNext, delay);
        if(isPlaySuccess && isUnreadAudioMessage(message)) {
            // 修改为已读状态
            message.setMsgStatus(MsgStatus.read);
            AbsModel.getInstance(MessageModel.class).addOrUpdateMessage(message).subscribe();
            ObservableManager.getObservable(MsgObservable.class).notifyMsgStatusToObserver(message);
        }
    }
    @Override
    public boolean isPlaying() {
        // True only while the current playable is a message audio (see getPlayingAudio).
        return getPlayingAudio() != null;
    }

    public boolean isUnreadAudioMessage(IMMessage message) {
        // Outgoing messages, non-audio messages and audio whose attachment is not yet transferred
        // never count as unread.
        return message.getMsgType() == MsgType.audio
                && message.getMsgDirect() == MsgDirect.In
                && message.getAttachStatus() == AttachStatus.transferred
                && message.getMsgStatus() != MsgStatus.read;
    }


    @Override
    public void setOnPlayListener(Playable audio, AudioControlListener listener) {
        this.audioControlListener = listener;
        BasePlayerListener onPlayListener = new BasePlayerListener(currentAudioPlayer, audio) {

            @Override
            public void onCompletion() {
                // Callbacks that checkAudioPlayerValid rejects are ignored entirely.
                if (!checkAudioPlayerValid()) {
                    return;
                }
                // Resets the controller before trying the next message, so startPlayAudio in
                // playNextAudio starts from a reset controller.
                resetAudioController(listenerPlayingPlayable);

                boolean playedNext = false;
                if (mIsNeedPlayNext && mAdapter != null && mItem != null) {
                    playedNext = playNextAudio(mAdapter, mItem);
                }

                // onEndPlay and playSuffix run only when no next message started, so a chain
                // reports its end once, after its last message.
                if (!playedNext) {
                    if(audioControlListener != null) {
                        audioControlListener.onEndPlay(currentPlayable);
                    }
                    playSuffix();
                }

            }

            @Override
            public void onError(String error) {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onError(error);

                // Runs after the base error handling so a failed message also ends the chain.
                cancelPlayNext();
            }

            @Override
            public void onInterrupt() {
                if (!checkAudioPlayerValid()) {
                    return;
                }
                super.onInterrupt();
                cancelPlayNext();
            }
        };
        onPlayListener.setAudioControlListener(listener);
        currentAudioPlayer.setOnPlayListener(onPlayListener);
    }


    /**
     * Passing false with nulls disables chaining; passing true with an adapter and the current
     * message enables it.
     */
    public void setPlayNext(boolean isPlayNext, RecyclerArrayAdapter adapter, IMMessage IMMessage) {
        this.mIsNeedPlayNext = isPlayNext;
        this.mAdapter = adapter;
        this.mItem = IMMessage;
    }
    @Override
    public void stopAudio() {
        super.stopAudio();
    }

    @Override
    public IMMessage getPlayingAudio() {
        // Returns the message only while audio is playing and the current playable is an
        // AudioMessagePlayable; otherwise returns null.
        if (isPlayingAudio()) {
            if(AudioMessagePlayable.class.isInstance(currentPlayable)) {
                return ((AudioMessagePlayable)currentPlayable).getMessage();
            }
        }
        return null;
    }

    @Override
    public void startPlayAudioDelay(long delay, final IMMessage message, final AudioControlListener listener, final int streamType) {
        // When the attachment file is missing, this queues a download and returns without playing
        // anything on this call.
        if(!AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
            AbsModel.getInstance(AttachmentManager.class).addDownloadTask(message);
            return;
        }
        // Unlike playNextAudio, this path passes true for auto-play-next and uses the caller's
        // listener, stream type and delay.
        this.startPlayAudio(message, listener, streamType, true, delay);
    }

}
