/*
 * Binds ChatViewHolder's view fields to the children of the row view by id, and releases them
 * again in unbind. The constructor looks up each id in source and casts it to the field's type.
 * The text passed with each lookup names the field in the exception raised when the id is missing
 * or has the wrong type. unbind clears the stored target first and then nulls every field, so a
 * second call throws.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.widget.PendantImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * 聊天界面 处理bindview转invew
 */
public class ChatViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between binding and unbind; null afterwards, which is how unbind detects a
     * repeated call.
     */
    private ChatViewHolder target;

    @UiThread
    public ChatViewHolder_ViewBinding(ChatViewHolder target, View source) {
        this.target = target;

        // item_root has no type argument because it is stored as a plain View; the other lookups
        // cast to the field's declared class.
        target.item_root = Utils.findRequiredView(source, R.id.item_root, "field 'item_root'");
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", PendantImageView.class);
        target.itemUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemUserName'", TextView.class);
        target.itemUserMessage = Utils.findRequiredViewAsType(source, R.id.item_user_message, "field 'itemUserMessage'", TextView.class);
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
        target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unreadCount, "field 'tvUnreadCount'", TextView.class);
        target.item_status = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'item_status'", ImageView.class);
        target.nodisturb = Utils.findRequiredViewAsType(source, R.id.nodisturb, "field 'nodisturb'", ImageView.class);
        target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.ic_sml, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.ic_tv1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.ic_tv2, "field 'textView2'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.ic_tv3, "field 'textView3'", TextView.class);
        // Every id looked up here, this one included, has to exist in the layout passed as source,
        // or the constructor throws.
        target.chatType=Utils.findRequiredViewAsType(source,R.id.chat_type,"field 'chatType'",ImageView.class);
        target.itemUserStatus=Utils.findRequiredViewAsType(source,R.id.item_user_stasus,"field 'itemUserStatus'",TextView.class);
        target.ivTop=Utils.findRequiredViewAsType(source,R.id.iv_top,"field 'ivTop'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatViewHolder target = this.target;
        // A repeated unbind fails fast instead of silently nulling fields on a holder that has
        // already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of the holder's view fields (for example in setData) would hit null
        // references.
        target.item_root = null;
        target.imgUserAvatar = null;
        target.itemUserName = null;
        target.itemUserMessage = null;
        target.itemTime = null;
        target.tvUnreadCount = null;
        target.item_status = null;
        target.nodisturb = null;
        target.swipeMenuLayout = null;
        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.chatType=null;
        target.itemUserStatus=null;
        target.ivTop=null;
    }
}
