/*
 * Picks the row class for a favorite item. Text, link and note items go to the text row. Other
 * items are matched by the attachment's runtime class in a static table, climbing to a superclass
 * or a MsgAttachment interface until a match is found, with the unknown row as the fallback.
 * getAllViewHolders lists every row class so that an adapter can register them.
 */
package com.im.vt.ui.favorite.viewholder;

import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.favorite.FavoriteType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoriteViewHolderFactory {

    /**
     * Keyed by exact attachment class, with one row class per key; registering the same key again
     * replaces the earlier row class.
     */
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends BaseFavoriteViewHolder>> viewHolders;

    static {
        viewHolders = new HashMap<>();
        register(FileAttachment.class, FileFavoriteViewHolder.class);
        register(ImageAttachment.class, ImageFavoriteViewHolder.class);

        register(AudioAttachment.class, AudioFavoriteViewHolder.class);

        register(VideoAttachment.class, VideoFavoriteViewHolder.class);

        register(CardAttachment.class, CardFavoriteViewHolder.class);

        register(LocationAttachment.class, LocationFavoriteViewHolder.class);
    }

    public static List<Class<? extends BaseFavoriteViewHolder>> getAllViewHolders() {
        List<Class<? extends BaseFavoriteViewHolder>> classList = new ArrayList<>();
        // The order follows HashMap iteration, not registration order; the text and unknown rows
        // are appended because the table does not hold them.
        classList.addAll(viewHolders.values());
        classList.add(TextFavoriteViewHolder.class);
        classList.add(UnknownFavoriteViewHolder.class);

        return classList;
    }

    private static Class<? extends MsgAttachment> getSuperClass(Class<? extends
            MsgAttachment> cls) {
        // Returns the next type to try: the superclass if it is itself a MsgAttachment type,
        // otherwise the first directly implemented interface that is, otherwise null, which ends
        // the search. Example: a subclass of ImageAttachment steps up to ImageAttachment and finds
        // the image row.
        Class<?> superClass = cls.getSuperclass();
        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
            return (Class<? extends MsgAttachment>) superClass;
        } else {
            Class<?>[] interfaces = cls.getInterfaces();
            for (Class<?> face : interfaces) {
                if (MsgAttachment.class.isAssignableFrom(face)) {
                    return (Class<? extends MsgAttachment>) face;
                }
            }
            return null;
        }
    }

    public static Class<? extends BaseFavoriteViewHolder> getViewHolderByType(FavoriteItem message) {
        if (message.getType() == FavoriteType.text || message.getType() == FavoriteType.link || message.getType() == FavoriteType.note)
            return TextFavoriteViewHolder.class;
        Class<? extends MsgAttachment> cls;
        Class<? extends BaseFavoriteViewHolder> vhCls = null;
        MsgAttachment attachment = message.getMsgAttachment();
        if (attachment != null) {
            cls = message.getMsgAttachment().getClass();
            // walk up the attachment's class hierarchy until a registered view holder is found
            while (vhCls == null && cls != null) {
                vhCls = viewHolders.get(cls);
                if (vhCls == null) {
                    cls = getSuperClass(cls);
                }
            }
        }

        // A null attachment, or a climb that ends without a match, gives the unknown row.
        return vhCls == null ? UnknownFavoriteViewHolder.class : vhCls;
    }

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends
            BaseFavoriteViewHolder> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

}
