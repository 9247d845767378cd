/*
 * Binds one moment notification: the acting contact's name and avatar, a thumbnail of the related
 * moment's first image, the notice time, and content chosen by notice type. Tapping the avatar
 * opens the personal moments screen for the current user, or the contact's main page otherwise.
 * State such as drawables and image visibility is reset on every bind, because holders are reused
 * across notice types.
 */
package com.im.vt.ui.discovery.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.glide.GlideManager;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.MomentNotice;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.discovery.PersonalFriendsCircleActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DateUtil;

public class MomentNoticeItemViewHolder extends BaseViewHolder<MomentNotice> {

    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    public MomentNoticeItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_moment_notice);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MomentNotice data) {
        super.setData(data);
        ContactEntity contact = data.getContactEntity();
        if (contact != null) {
            // The name prefers remark over last name via AppUtil.getNickName, but the avatar
            // fallback passes null as the remark, so it is built from the last name only.
            String nickName = AppUtil.getNickName(contact.getRemark(), contact.getLastName());
            tvName.setText(nickName);
            ivHeader.loadAvatar(contact.getAvatar(),
                    AppUtil.getNickName(null, contact.getLastName()),
                    contact.getIdentifier());
        }
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no contact there is nowhere to navigate, so the tap is ignored.
                if (contact == null) {
                    return;
                }
                if (contact.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(v.getContext(), VtUserCache.getInstance().getIdentifier(), true);
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(v.getContext(), contact.getIdentifier());
                }
            }
        });
        FriendMomentInfo blog = data.getBlog();
        // Only the first media entry is used as the thumbnail; when there is none, the drawable is
        // cleared so a reused row does not keep another notice's image.
        if (blog != null && blog.getImgUrl() != null && blog.getImgUrl().size() > 0) {
            GlideManager.loadImage(getContext(), blog.getImgUrl().get(0).getUri(), iv_image);
        } else {
            iv_image.setImageDrawable(null);
        }
        tv_time.setText(DateUtil.getTimeFormatMMDDHHMM(tv_time.getContext(), data.getTime()));
        iv_image.setVisibility(View.VISIBLE);
        // Compound drawables are cleared here because only the like case sets one; otherwise the
        // icon would carry over to reused rows of other types.
        tv_content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        switch (data.getNoticeType()) {
            // Shows the notify_at_me string in colour text_4070A0.
            case 10801:
                tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.text_4070A0));
                tv_content.setText(R.string.notify_at_me);
                break;
            case 10802://点赞
                // A like notice shows only the ic_defalut_img icon, the same drawable the feed
                // uses for a liked moment, with no text.
                tv_content.setText("");
                tv_content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_defalut_img, 0, 0, 0);
                tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.item_desc));
                break;
            case 10803://评论
                CommentEntity parentComment = data.getParentComment();
                // The comment's content goes through the emoticon filter with the text_content
                // colour; a missing parent comment leaves the line empty.
                if (parentComment != null) {
                    tv_content.setText(parentComment.getContent());
                    ChatUtils.spannableEmoticonFilter(tv_content, parentComment.getContent(), getContext().getResources().getColor(R.color.text_content));
                    tv_content.setMovementMethod(null);
                } else {
                    tv_content.setText("");
                }
                break;
            case 10804://回复
                CommentEntity parentComment1 = data.getParentComment();
                if (parentComment1 != null && parentComment1.getSender() != null) {
                    // The reply label is the "me" string when the parent comment's sender is the
                    // cached current user, otherwise that sender's display name. Both the comment
                    // and its sender must be present, or the text is cleared.
                    if (VtUserCache.getInstance().getIdentifier().equals(parentComment1.getSender().getIdentifier())) {
                        ChatUtils.spannableEmoticonFilter(tv_content, parentComment1.getContent(), getContext().getString(R.string.me));
                    } else {
                        ChatUtils.spannableEmoticonFilter(tv_content, parentComment1.getContent(), parentComment1.getSender().getNameWithRemark());
                    }
                } else {
                    tv_content.setText("");
                }
                break;
            // Other notice types change neither text nor colour.
            default:
                break;
        }
    }
}
