/*
 * Adapts a chat message to Playable: path and duration come from its audio attachment, and two
 * playables are equal when their messages are the same.
 */
package com.im.vt.media;

import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.msg.IMMessage;

/**
 * A voice message as a Playable: the downloaded file of its AudioAttachment.
 */
public class AudioMessagePlayable implements Playable {
    private final IMMessage message;

    public AudioMessagePlayable(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        // The cast expects an audio attachment; with none, the path is null, so startAudio has
        // nothing to play.
        AudioAttachment attachment = (AudioAttachment) message.getMsgAttachment();
        return attachment == null ? null : attachment.getUrl();
    }

    @Override
    public long getDuration() {
        AudioAttachment attachment = (AudioAttachment) message.getMsgAttachment();
        return attachment == null ? 0 : attachment.getDuration();
    }

    @Override
    public boolean isAudioEqual(Playable audio) {
        return audio instanceof AudioMessagePlayable && message.isTheSame(((AudioMessagePlayable) audio).getMessage());
    }
}
