/*
 * Wraps a favorited voice message as a Playable, reading its duration and URL from the message's
 * audio attachment on each call. The attachment is cast to AudioAttachment, so the item must carry
 * one. Two playables match only when both wrap favorites that isTheSame reports equal.
 */
package com.im.vt.media;

import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.AudioAttachment;

public class AudioFavoritePlayable implements Playable {
    private FavoriteItem message;

    public AudioFavoritePlayable(FavoriteItem playableMessage) {
        this.message = playableMessage;
    }


    /**
     * 获取语音消息的时长
     */
    @Override
    public long getDuration() {
        AudioAttachment attachment = (AudioAttachment) message.getMsgAttachment();
        return attachment.getDuration();
    }

    public FavoriteItem getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        AudioAttachment attachment = (AudioAttachment) message.getMsgAttachment();
        return attachment.getUrl();
    }

    @Override
    public boolean isAudioEqual(Playable audio) {
        // A Playable of any other class never matches, even if it points at the same URL.
        if (AudioFavoritePlayable.class.isInstance(audio)) {
            return message.isTheSame(((AudioFavoritePlayable) audio).getMessage());
        }

        return false;
    }
}
