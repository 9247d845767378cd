/*
 * Binds one CircleNotice into a notification row. The constructor inflates item_circle_notice and
 * binds six views. setData fills the sender name and avatar from the contact, the blog cover
 * thumbnail and the formatted time, then switches on the notice type code to pick the main text,
 * its colour and which of the description line and image are shown. Because rows are recycled,
 * setData resets tv_desc and iv_image before the type branch overrides them.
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
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.DateUtil;

public class NoticeItemViewHolder extends BaseViewHolder<CircleNotice> {

  @BindView(R.id.iv_header) HeadImageView ivHeader;
  @BindView(R.id.iv_image) ImageView iv_image;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_time) TextView tv_time;
  @BindView(R.id.tv_content) TextView tv_content;
  @BindView(R.id.tv_desc) TextView tv_desc;

  public NoticeItemViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_circle_notice);
    ButterKnife.bind(this, itemView);

  }

  @Override public void setData(CircleNotice data) {
    super.setData(data);

    // Only logs the parent comment's id and content; nothing in the view depends on it.
    if(data.getParentComment()!=null){
      LogUtil.d("NoticeItemViewHolder", "getId : "+data.getParentComment().getId()+ ", getContent : "+data.getParentComment().getContent());
    }
    if (data.getContactEntity() != null) {
      ContactEntity contactEntity = data.getContactEntity();
      // The displayed name comes from the remark together with the last name.
      String nickName = AppUtil.getNickName(contactEntity.getRemark(),contactEntity.getLastName());
      tvName.setText(nickName);
      // The avatar call gets a name computed with a null remark, so only the last name feeds it.
      ivHeader.loadAvatar(contactEntity.getAvatar(), AppUtil.getNickName(null,contactEntity.getLastName()),contactEntity.getIdentifier());
    }
    if(data.getBlog() != null){
      BlogVideoItem blogVideoItem = data.getBlog();
      GlideManager.loadImage(getContext(),blogVideoItem.getCoverUrl(),iv_image);
    }

    tv_time.setText(DateUtil.getTimeFormatText(data.getTime()));
    // Resets both views on every bind so a recycled row does not keep the previous notice's
    // visibility; only the cases that need it change them again.
    tv_desc.setVisibility(View.GONE);
    iv_image.setVisibility(View.VISIBLE);

    // Each code sets tv_content's text and colour itself. A code with no case leaves tv_content as
    // the previous bind left it.
    switch (data.getNoticeType()) {
      case 10701:
          tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.text_4070A0));
          tv_content.setText(R.string.notify_at_you);
        break;
      case 10702:
          tv_content.setText(R.string.notify_comment_on_blog);
          tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.item_desc));

          break;
      // Shows the notify_like_comment string, with the parent comment's content on the extra
      // description line.
      case 10703:
        tv_content.setText(R.string.notify_like_comment);
        tv_desc.setVisibility(View.VISIBLE);
        CommentEntity parentComment = data.getParentComment();
        if(parentComment !=null){
          tv_desc.setText(parentComment.getContent());
        }
        tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.item_desc));
        break;
      case 10704:
        // The main text here is the parent comment's own content rather than a string resource.
        CommentEntity childComment = data.getParentComment();
        if(childComment !=null){
          tv_content.setText(childComment.getContent());
        }
        tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.text_4070A0));
        break;
      case 10705:
        // Two lines: the parent comment goes in tv_desc and the child comment becomes the main
        // text.
        tv_desc.setVisibility(View.VISIBLE);
        CommentEntity parentComment1 = data.getParentComment();
        if(parentComment1!= null){
          tv_desc.setText(parentComment1.getContent());
        }
        CommentEntity   childComment2 = data.getChildComment();
        if(childComment2 !=null){
          tv_content.setText(childComment2.getContent());
        }

        tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.text_4070A0));
        break;
      case 10706:

        // INVISIBLE rather than GONE, so the image still takes up its space in the layout.
        iv_image.setVisibility(View.INVISIBLE);

          tv_content.setText(R.string.notify_follow_you);

          tv_content.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.item_desc));

        break;
    }
  }
}
