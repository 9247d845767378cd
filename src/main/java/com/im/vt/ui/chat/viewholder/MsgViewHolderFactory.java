/*
 * Chooses the view holder class for each chat message. A static map from attachment class to
 * holder class is filled once in the static block and can be extended through register, and a
 * separate tip holder can be set with registerTipMsgViewHolder. getViewHolderByType first returns
 * fixed holders for certain message types. It then looks up the attachment's class and walks up
 * its MsgAttachment superclasses and interfaces until a mapping is found, falling back to
 * UnknownMsgViewHolder. getAllViewHolders lists the holder classes that this lookup can return.
 */
package com.im.vt.ui.chat.viewholder;

import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.EmoticonAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MergeAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.NotificationAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgViewHolderFactory {

    /**
     * Keys are exact attachment classes, and registering a class again replaces its holder.
     * Because it is static, the map is shared by every caller.
     */
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends BaseMsgViewHolder>> viewHolders = new HashMap<>();
    /**
     * Null until registerTipMsgViewHolder is called; tip messages then use UnknownMsgViewHolder.
     */
    private static Class<? extends BaseMsgViewHolder> tipMsgViewHolder;

    static {
        register(FileAttachment.class, FileMsgViewHolder.class);
        register(ImageAttachment.class, ImageMsgViewHolder.class);
        register(AudioAttachment.class, AudioMsgViewHolder.class);
        register(LocationAttachment.class, LocationMsgViewHolder.class);
        register(VideoAttachment.class, VideoMsgViewHolder.class);
        register(CardAttachment.class, CardMsgViewHolder.class);
        register(SpaceAttachment.class, SpaceMsgViewHolder.class);
        register(EmoticonAttachment.class, EmoticonMsgViewHolder.class);
        register(RedpaperAttachment.class, RedpaperMsgViewHolder.class);
        register(TransferAccountAttachment.class, TransferAccountMsgViewHolder.class);
        register(NotificationAttachment.class,NotificationMsgViewHolder.class);
        register(BlogAttachment.class,BlogMsgViewHolder.class);
        register(MergeAttachment.class,MergeMsgViewHolder.class);
    }

    public static List<Class<? extends BaseMsgViewHolder>> getAllViewHolders() {
        List<Class<? extends BaseMsgViewHolder>> holders = new ArrayList<Class<? extends BaseMsgViewHolder>>();
        // Registered holders come first, in HashMap order rather than registration order, then the
        // tip holder if set, then the holders chosen by message type alone.
        holders.addAll(viewHolders.values());
        if (tipMsgViewHolder != null) {
            holders.add(tipMsgViewHolder);
        }

        holders.add(UnknownMsgViewHolder.class);
        holders.add(TextMsgViewHolder.class);
        holders.add(MemoViewHolder.class);
        holders.add(ReplyMsgViewHolder.class);
        holders.add(UnDecyptMsgViewHolder.class);
        holders.add(AVchatMsgViewHolder.class);
        holders.add(BotBtnMsgViewHolder.class);
        holders.add(AppletMsgViewHolder.class);
        holders.add(SpaceMsgViewHolder.class);
        holders.add(JobAssistantViewHolder.class);
        holders.add(BanAccountMsgViewHolder.class);
        holders.add(WithdrawMsgViewHolder.class);
        holders.add(MergeMsgViewHolder.class);

        return holders;
    }

    /**
     * Returns the parent used for the next lookup step: the superclass when it is itself a
     * MsgAttachment, otherwise the first directly declared interface that extends MsgAttachment,
     * or null when there is neither, which ends the search. Interfaces are tried only when the
     * superclass does not qualify.
     */
    private static Class<? extends MsgAttachment> getSuperClass(Class<? extends MsgAttachment> clazz) {
        Class<? extends MsgAttachment> superClass = (Class<? extends MsgAttachment>) clazz.getSuperclass();
        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
            return superClass;
        } else {
            Class<?>[] clazzs = clazz.getInterfaces();
            for (Class<?> clazzInter : clazzs) {
                if (MsgAttachment.class.isAssignableFrom(clazzInter)) {
                    return (Class<? extends MsgAttachment>) clazzInter;
                }
            }
        }
        return null;
    }

    public static Class<? extends BaseMsgViewHolder> getViewHolderByType(IMMessage message) {
        // Message type is checked before the attachment, so these types never reach the registry.
        // A location message, for example, gets LocationMsgViewHolder whatever its attachment.
        if (message.getMsgType() == MsgType.undecrypt){
            return UnDecyptMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.text) {
            return TextMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.reply){
            return ReplyMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.avchat) {
            return AVchatMsgViewHolder.class;
        }

        if (message.getMsgType() == MsgType.tip) {
            return tipMsgViewHolder != null ? tipMsgViewHolder : UnknownMsgViewHolder.class;
        }

        if (message.getMsgType() == MsgType.robot ) {
            return BotBtnMsgViewHolder.class;
        }

        if (message.getMsgType() == MsgType.blog ) {
            return BlogMsgViewHolder.class;
        }

        if (message.getMsgType() == MsgType.note ) {
            return MemoViewHolder.class;
        }

        if (message.getMsgType() == MsgType.location) {
            return LocationMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.applet) {
            return AppletMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.roomInvite) {
            return SpaceMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.jobPositionMsg) {
            return JobAssistantViewHolder.class;
        }
        if (message.getMsgType() == MsgType.banAccount) {
            return BanAccountMsgViewHolder.class;
        }
        if (message.getMsgType() == MsgType.mergeForward) {
            return MergeMsgViewHolder.class;
        }

        // A message with no attachment skips the loop and gets UnknownMsgViewHolder.
        Class<? extends BaseMsgViewHolder> holder = null;
        Class<? extends MsgAttachment> attachClass = null;
        if (message.getMsgAttachment() != null) {
            attachClass = message.getMsgAttachment().getClass();
        }
        // Example: an attachment class that extends ImageAttachment but has no entry of its own
        // misses on the first lookup. getSuperClass then yields ImageAttachment, which maps to
        // ImageMsgViewHolder.
        while (holder == null && attachClass != null) {
            holder = viewHolders.get(attachClass);
            if (holder == null) {
                attachClass = getSuperClass(attachClass);
            }
        }
        return holder != null ? holder : UnknownMsgViewHolder.class;
    }

    /**
     * Public so callers can add or override mappings; a later call for the same attachment class
     * wins.
     */
    public static void register(Class<? extends MsgAttachment> attach, Class<? extends BaseMsgViewHolder> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /**
     * Replaces any tip holder set earlier; the change affects both getViewHolderByType and
     * getAllViewHolders.
     */
    public static void registerTipMsgViewHolder(Class<? extends BaseMsgViewHolder> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }
}
