/*
 * Binds one moment into a feed row: the author, text with tappable mentions, like and comment
 * counters, the liker and comment lists, a video cover or picture grid, the publish time, mention
 * tips and location. The one-argument setData does a full bind and wires every click, either to
 * profile navigation or to the MomentListener given to the constructor, passing the adapter
 * position and the moment. The payload overload refreshes only counters, lists and the like icon,
 * and collapses emptied areas with the height animation in performViewHide. doLike gives tap
 * feedback on the like label before the listener is told.
 */
package com.im.vt.ui.discovery.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeRelativeLayout;
import com.common.component.view.ExpandableCharaTextView;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.discovery.PersonalFriendsCircleActivity;
import com.im.vt.ui.discovery.listener.MentionListener;
import com.im.vt.ui.discovery.listener.MomentListener;
import com.im.vt.ui.discovery.widget.FriendsVerticalComment;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.discovery.widget.PraiseListView;
import com.im.vt.ui.discovery.widget.spannable.CircleMovementMethod;
import com.im.vt.ui.videoplayer.VideoCommonPlayerActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.DateUtil;

import java.util.List;

public class FriendsCircleViewHolder extends BaseViewHolder<FriendMomentInfo> {

    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_praise)
    PraiseListView ll_praise;
    @BindView(R.id.ll_comment)
    FriendsVerticalComment ll_comment;
    @BindView(R.id.ll_picture)
    MessagePicturesLayout ll_picture;
    @BindView(R.id.iv_video_cover)
    ImageView iv_video_cover;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.iv_header)
    HeadImageView ivHeader;
    @BindView(R.id.tv_metion)
    TextView tv_metion;
    @BindView(R.id.tv_content)
    ExpandableCharaTextView tv_content;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.srl_praise_comment)
    ShapeRelativeLayout srl_praise_comment;

    @BindView(R.id.ll_like)
    View ll_like;

    @BindView(R.id.tv_like)
    TextView tv_like;

    @BindView(R.id.tv_like_num)
    TextView tv_like_num;

    /**
     * Optional receiver for like, comment, thumbnail and comment-item taps; every call site checks
     * it for null, so a holder built with null still binds and navigates to profiles.
     */
    private MomentListener momentListener;

    public FriendsCircleViewHolder(ViewGroup viewGroup, MomentListener momentListener) {
        super(viewGroup, R.layout.item_friends_circle);
        // Binding must follow super, which inflates item_friends_circle into itemView; the
        // annotated fields stay null until this runs.
        ButterKnife.bind(this, itemView);
        this.momentListener = momentListener;
    }

    /**
     * Collapses a view by animating its layout height from originHeight to 0 over 200 ms, then
     * marks it GONE. If the view was never laid out, originHeight is 0 and the animation simply
     * ends in GONE.
     */
    private void performViewHide(final View targetView, final int originHeight) {
        // Drops any view animation still attached so it does not run alongside the height change.
        targetView.clearAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(originHeight, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = value;
                targetView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                targetView.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                // Height goes back to WRAP_CONTENT after hiding, because the bind methods later
                // only set VISIBLE; without this the view would come back with height 0 and stay
                // invisible.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                targetView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * Shrinks the like label to 60% about its own centre over 150 ms; fill-after is not set, so
     * the label snaps back to full size when the animation ends.
     */
    public void doLike() {
        Animation zan = new ScaleAnimation(
                1.0f, 0.6f,//X轴的初始值和结束值
                1.0f, 0.6f,//y轴的初始值和结束值
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        zan.setDuration(150);
        tv_like.startAnimation(zan);
    }

    @Override
    public void setData(FriendMomentInfo data) {
        ContactEntity contactEntity = data.getContactInfo();
        ivHeader.loadAvatar(contactEntity.getAvatar(), contactEntity.getFullName(), contactEntity.getIdentifier());

        // Own avatar opens the personal moments screen for the cached user identifier; any other
        // author opens that person's main page. The same identifier check is repeated for mentions
        // and likers below.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getContactInfo().getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(getContext(), VtUserCache.getInstance().getIdentifier(), true);
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(getContext(), data.getContactInfo().getIdentifier());
                }
            }
        });
        tvName.setText(contactEntity.getNameWithRemark());

        // The movement method has to be installed for the clickable mention spans built on the
        // next call to receive taps.
        tv_content.setMovementMethod(new CircleMovementMethod(getContext().getResources().getColor(R.color.default_clickable_color)));
        // Content is parsed together with the moment's mention blocks, and each tapped block is
        // routed through the same self-or-other check as the avatar.
        ChatUtils.spannableEmoticonFilterWithClick(tv_content, data.getContent(), data.getAt(), new MentionListener() {
            @Override
            public void onMention(AitBlock aitBlock) {
                if (aitBlock.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(getContext(), VtUserCache.getInstance().getIdentifier(), true);
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(getContext(), aitBlock.getIdentifier());
                }
            }
        });
        // The text is still processed when empty, but the view is then hidden so it takes no
        // space.
        if (TextUtils.isEmpty(data.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
        if (data.isLike()) {
            tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_defalut_img, 0, 0, 0);
        } else {
            tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_zanbai, 0, 0, 0);
        }
        // A zero count shows the "like" label instead of "0"; other counts go through
        // AppUtil.getCount for display.
        if (data.getLikeCount() == 0) {
            tv_like_num.setText(getContext().getString(R.string.like));
        } else {
            tv_like_num.setText(AppUtil.getCount(data.getLikeCount()));
        }
        // getAdapterPosition is read at tap time, not bind time, so it follows later inserts and
        // removals; RecyclerView returns NO_POSITION (-1) while the holder has no position.
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLike();
                if (momentListener != null) {
                    momentListener.momentLike(getAdapterPosition(), data);
                }
            }
        });
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (momentListener != null) {
                    momentListener.comment(itemView, getAdapterPosition(), data);
                }
            }
        });
        if (data.getCommentCount() == 0) {
            tv_comment.setText(getContext().getString(R.string.comment));
        } else {
            String comentStr = AppUtil.getCount(data.getCommentCount());
            tv_comment.setText(comentStr);
        }
        // The praise and comment block hides only when both counts are zero; for example, 3 likes
        // and 0 comments keeps it visible. The liker and comment sub-views below follow their
        // lists, not these counts.
        if (data.getCommentCount() == 0 && data.getLikeCount() == 0) {
            srl_praise_comment.setVisibility(View.GONE);
        } else {
            srl_praise_comment.setVisibility(View.VISIBLE);
        }
        if (data.getLikeContact().size() > 0) {
            ll_praise.setVisibility(View.VISIBLE);
            ll_praise.setDatas(data.getLikeContact());
        } else {
            ll_praise.setVisibility(View.GONE);
        }
        if (data.getCommentEntities().size() > 0) {
            ll_comment.setVisibility(View.VISIBLE);
            ll_comment.addComments(data.getCommentEntities());
        } else {
            ll_comment.setVisibility(View.GONE);
        }
        // The media list serves two uses: for a video, entry 0 is the cover and entry 1 holds the
        // URI that is played; otherwise every entry is a picture in the grid.
        if (data.getImgUrl().isEmpty()) {
            ll_picture.setVisibility(View.GONE);
            iv_start.setVisibility(View.GONE);
            iv_video_cover.setVisibility(View.GONE);
        } else {
            if (data.isVideo()) {
                ll_picture.setVisibility(View.GONE);
                iv_start.setVisibility(View.VISIBLE);
                iv_video_cover.setVisibility(View.VISIBLE);
                // The cover is sized from entry 0 before Glide loads into it.
                MessagePicturesLayout.setImageSize(data.getImgUrl().get(0), iv_video_cover);
                Glide.with(getContext())
                        .load(data.getImgUrl().get(0).getUri())
                        .into(iv_video_cover);
                iv_video_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback passes entry 1's URI as the source and entry 0 as the cover
                        // info.
                        VideoCommonPlayerActivity.startVideoPlayerActivity(getContext(), data.getImgUrl().get(1).getUri(), data.getImgUrl().get(0), null, MsgType.video.getValue());
                    }
                });
            } else {
                iv_start.setVisibility(View.GONE);
                iv_video_cover.setVisibility(View.GONE);
                // The grid width is the screen width minus Utils.dip2px(88); if that returns 264
                // on a 1080-px-wide screen, the grid gets 816 px.
                int gridWidth = Utils.getScreenWidth() - Utils.dip2px(88);
                ll_picture.set(data.getImgUrl(), data.getImgUrl(), gridWidth);
                ll_picture.setVisibility(View.VISIBLE);
                ll_picture.setCallback(new MessagePicturesLayout.Callback() {
                    @Override
                    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageViews, List<FileInfo> urlList) {
                        if (momentListener != null) {
                            momentListener.onThumbPictureClick(imageView, imageViews, urlList, data);
                        }
                    }
                });
            }

        }
        tv_time.setText(DateUtil.getTimeFormatText(data.getPublishTime()));
        // A comment tap forwards both this row's adapter position and the comment's index inside
        // the comment list; long presses do nothing.
        ll_comment.setOnCommentItemClickListener(new FriendsVerticalComment.CommentItemClickListener() {
            @Override
            public void onItemClick(View view, CommentEntity entity, int position) {
                if (momentListener != null) {
                    momentListener.onChildCommentsClick(getAdapterPosition(), view, entity, position);
                }
            }

            @Override
            public void onItemLongClick(View view, CommentEntity entity, int position) {
            }

        });
        ll_praise.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes straight into the liker list that was passed to setDatas.
                ContactEntity contactEntity = data.getLikeContact().get(position);
                if (contactEntity.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(getContext(), VtUserCache.getInstance().getIdentifier(), true);
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(getContext(), contactEntity.getIdentifier());
                }
            }
        });
        String metionTips = AppUtil.getMetionTips(getContext(), data);
        // The text is set even when empty; only its visibility depends on whether tips exist.
        tv_metion.setVisibility(TextUtils.isEmpty(metionTips) ? View.GONE : View.VISIBLE);
        tv_metion.setText(metionTips);

        if (data.getGeo() != null && !TextUtils.isEmpty(data.getGeo().getAddress())) {
            tv_location.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();

            // The city is prefixed with a "·" separator unless it is empty or the address already
            // begins with it: city "Paris" with address "Louvre" gives "Paris·Louvre", while
            // address "Paris 1er" is shown as is.
            if (TextUtils.isEmpty(data.getGeo().getCity_name()) || data.getGeo().getAddress().startsWith(data.getGeo().getCity_name())) {
                stringBuffer.append(data.getGeo().getAddress());
            } else {
                stringBuffer.append(data.getGeo().getCity_name());
                stringBuffer.append("·");
                stringBuffer.append(data.getGeo().getAddress());
            }
            tv_location.setText(stringBuffer.toString());
        } else {
            tv_location.setVisibility(View.GONE);
        }


    }

    @Override
    public void setData(FriendMomentInfo data, List<Object> payloads) {
        super.setData(data, payloads);
        if (data.getLikeCount() == 0) {
            tv_like_num.setText(getContext().getString(R.string.like));
        } else {
            tv_like_num.setText(AppUtil.getCount(data.getLikeCount()));
        }
        if (data.getCommentCount() == 0) {
            tv_comment.setText(getContext().getString(R.string.comment));
        } else {
            String comentStr = AppUtil.getCount(data.getCommentCount());
            tv_comment.setText(comentStr);
        }
        if (data.getLikeContact().size() > 0) {
            ll_praise.setVisibility(View.VISIBLE);
            ll_praise.setDatas(data.getLikeContact());
        } else {
            // Instead of hiding at once, the liker list collapses from its current height. If it
            // is already GONE its height is 0, so it simply stays hidden.
            performViewHide(ll_praise, ll_praise.getHeight());
        }
        if (data.getCommentEntities().size() > 0) {
            ll_comment.setVisibility(View.VISIBLE);
            ll_comment.addComments(data.getCommentEntities());
        } else {
            // The comment list hides immediately; only the liker list and the praise and comment
            // area are animated.
            ll_comment.setVisibility(View.GONE);
        }
        if (data.getCommentCount() == 0 && data.getLikeCount() == 0) {
            //采用属性动画，隐藏赞和评论的区域
            performViewHide(srl_praise_comment, srl_praise_comment.getHeight());
        } else {
            srl_praise_comment.setVisibility(View.VISIBLE);
        }
        if (data.isLike()) {
            tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_defalut_img, 0, 0, 0);
        } else {
            tv_like.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_zanbai, 0, 0, 0);
        }
    }
}
