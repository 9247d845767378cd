/*
 * A feed row for one BlogVideoItem: a GSY video player sized to the video's aspect ratio, author
 * name and avatar, location, a description with mentions, and like, favourite, forward, comment
 * and more controls that forward to the VideoActionListener given at construction. As a ListItem
 * it receives setActive and deactivate calls from the list's visibility logic, and videoState
 * makes deactivate stop playback only after a matching activation. The payload overload of setData
 * refreshes only counts and icons, leaving the player and listeners untouched. One
 * GSYVideoOptionBuilder per holder is reconfigured and built into the player on each full bind.
 */
package com.im.vt.ui.discovery.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.videolistmanager.visibility.items.ListItem;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.ui.discovery.CircleUserInfoActivity;
import com.im.vt.ui.discovery.listener.MentionListener;
import com.im.vt.ui.discovery.listener.VideoActionListener;
import com.im.vt.ui.discovery.widget.TextMovementMethods;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.ui.view.SampleCoverVideo;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoItemViewHolder extends BaseViewHolder<BlogVideoItem> implements ListItem {
  /**
   * Playback states for videoState: IDLE before any activation, ACTIVED after setActive, DEACTIVED
   * after a deactivate that followed an activation.
   */
  private static final int STATE_IDLE =0;
  private static final int STATE_ACTIVED =1;
  private static final int STATE_DEACTIVED =2;

  public static final String TAG = "VideoItemViewHolder";
  @BindView(R.id.player) SampleCoverVideo player;

  @BindView(R.id.iv_header) HeadImageView ivHeader;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_video_location) TextView tvVideoLocation;
  @BindView(R.id.tv_video_desc) TextView tvVideoDesc;

  @BindView(R.id.tv_video_like_num) TextView tvVideoLikeNum;
  @BindView(R.id.tv_video_fav) TextView tvVideoFav;
  @BindView(R.id.tv_video_forward) TextView tvVideoForward;
  @BindView(R.id.tv_video_comment) TextView tvVideoComment;
  @BindView(R.id.tv_video_like) TextView tvVideoLike;
  @BindView(R.id.ll_video_like) View llVideoLike;
  @BindView(R.id.iv_more) ImageView ivMore;

  /**
   * Receives every user action from this row and decides which player plays.
   */
  public VideoActionListener actionListener;
  /**
   * Created once in the constructor and reapplied to the player on every full bind.
   */
  public GSYVideoOptionBuilder videoOptionBuilder;
  private int videoState =STATE_IDLE;
  public VideoItemViewHolder(ViewGroup parent, VideoActionListener actionListener) {
    super(parent, R.layout.viewholder_video_item);
    this.actionListener=actionListener;
    ButterKnife.bind(this, itemView);
    videoOptionBuilder=new GSYVideoOptionBuilder();
  }



  /**
   * Opens the given player fullscreen, passing true for both of GSY's action-bar and status-bar
   * flags.
   */
  private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
    standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
  }
  @Override public void deactivate(View view, int position) {
    LogUtil.i("ListViewItemActiveCal", "deactivate " + position);

      // Only an active row is torn down, so a deactivate arriving before any setActive, or a
      // second one, does nothing.
      if(videoState ==STATE_ACTIVED){
        videoState =STATE_DEACTIVED;
        // The player is looked up in the passed view rather than through the bound field. Its
        // controls are hidden, and play(null) tells the listener that nothing from this row should
        // play.
        SampleCoverVideo videoPlayer = ((SampleCoverVideo) view.findViewById(R.id.player));
        videoPlayer.hideAllWidget();
        actionListener.play(null);
      }

  }
  /**
   * Shrinks the like view to 60% around its centre over 150 ms. Fill-after is not set, so it snaps
   * back to full size when the animation ends.
   */
  public void doLike() {
    //红心闪动
    ScaleAnimation animation =
        new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(150);
    tvVideoLike.startAnimation(animation);


  }
  /**
   * Hands this row's player to the listener to play. The state becomes ACTIVED even when view is
   * null, so a later deactivate still runs.
   */
  @Override public void setActive(View view, int i) {
    LogUtil.i("ListViewItemActiveCal", "setActive " + i);

    if (view != null) {
      SampleCoverVideo videoPlayer = ((SampleCoverVideo) view.findViewById(R.id.player));
            actionListener.play(videoPlayer);
    }
    videoState =STATE_ACTIVED;
  }
  @Override
  public void setData(BlogVideoItem data) {
    super.setData(data);
    // Only the item at data position 0 gets the transition name "image"; every other cover gets
    // "transitionName", so at most one row carries "image".
    if(getDataPosition() == 0){
      player.mCoverImage.setTransitionName("image");
    }else{
      player.mCoverImage.setTransitionName("transitionName");
    }
    // Listeners are re-created on each bind so they capture the item currently bound to this
    // recycled row.
    llVideoLike.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
       doLike();
       // likePositionOf is evaluated inside onClick, so the listener gets the position at click
       // time.
       actionListener.like(likePositionOf(VideoItemViewHolder.this),data);
      }
    });
    ivHeader.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        actionListener.toUserInfo(data);
      }
    });
    tvVideoForward.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        actionListener.forward(data);
      }
    });
    tvVideoFav.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        actionListener.collect(favPositionOf(VideoItemViewHolder.this),data);
      }

    });
    tvVideoComment.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        actionListener.comment(data,false);
      }
    });


    // The location shows only for a non-empty address. A city is prefixed with "·" unless the
    // address already starts with it: city "Paris" with address "Louvre" gives "Paris·Louvre",
    // while the address "Paris Louvre" is shown unchanged.
    if (data.getGeo()!=null&&!TextUtils.isEmpty(data.getGeo().getAddress())) {
      tvVideoLocation.setVisibility(View.VISIBLE);
      StringBuffer stringBuffer=new StringBuffer();
      if (!TextUtils.isEmpty(data.getGeo().getCity_name())&&!data.getGeo().getAddress().startsWith(
          data.getGeo().getCity_name())) {
        stringBuffer.append(data.getGeo().getCity_name());
        stringBuffer.append("·");
        stringBuffer.append(data.getGeo().getAddress());
      } else {
        stringBuffer.append(data.getGeo().getAddress());
      }
      tvVideoLocation.setText(stringBuffer.toString());
    } else {
      tvVideoLocation.setVisibility(View.GONE);
    }
    int w = data.getWidth();
    int h = data.getHeight();
    // The player fills the screen width and its height keeps the video's ratio. A 1920x1080 video
    // on a 1080 px screen gives 1080 * 1080/1920 = 607.5, truncated to 607. If either dimension is
    // 0, the previous layout params stay.
    if(w!=0&&h!=0){
      int wi = Utils.getScreenWidth();
      int hi = (int) (wi * ((float) h/(float)w));

      // This cast requires the player's parent in the layout to be a RelativeLayout.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player.getLayoutParams();
      params.width  = wi;
      params.height  = hi;
      player.setLayoutParams(params);
      LogUtil.d("VideoItemViewHolder", "w : "+w+" ,h : "+h+" ,screenWidth : "+wi+" , height : "+hi+" ,data.getCoverUrl() "+data.getCoverUrl());
    }


    tvName.setText(AppUtil.getNickName(data.getRemark(), data.getLastName()));

    if (!TextUtils.isEmpty(data.getContent())) {
      tvVideoDesc.setVisibility(View.VISIBLE);
    } else {
      tvVideoDesc.setVisibility(View.GONE);
    }
    // Installed before the spans are built so that mention taps are delivered.
    TextMovementMethods m = new TextMovementMethods();
    tvVideoDesc.setMovementMethod(m);
    ChatUtils.spannableEmoticonFilterWithClick(tvVideoDesc, data.getContent(), data.getAt(),
        new MentionListener() {
          @Override
          public void onMention(AitBlock aitBlock) {
            // Every mention, including one of the current user, opens CircleUserInfoActivity.
            CircleUserInfoActivity.startCircleUserInfoActivity(contextOf(VideoItemViewHolder.this),
                aitBlock.getIdentifier());
          }
        });

    ivHeader.loadAvatar(data.getAvatar(), AppUtil.getNickName(null,data.getLastName()), data.getIdentifier());

    if (data.isLike()) {
      tvVideoLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_like_seleted,
          0, 0, 0);
    } else {
      tvVideoLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_like_normal,
          0, 0, 0);
    }
    // A zero count shows the "like" label instead of "0"; other counts are formatted by
    // AppUtil.getCount. The comment count below follows the same rule.
    if (data.getLikeQuantity() == 0) {
      tvVideoLikeNum.setText(getContext().getString(R.string.like));
    } else {
      tvVideoLikeNum.setText(AppUtil.getCount(data.getLikeQuantity()));
    }

    if (data.isCollect()) {
      tvVideoFav.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_fav_seleted, 0,
          0, 0);
    } else {
      tvVideoFav.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_fav, 0,
          0, 0);
    }

    // The favourite control always shows the fixed label; no count is displayed.
    tvVideoFav.setText(getContext().getString(R.string.mine_favorite));

    if (data.getCommentQuantity() == 0) {
      tvVideoComment.setText(getContext().getString(R.string.comment));
    } else {
      tvVideoComment.setText(AppUtil.getCount(data.getCommentQuantity()));
    }

    ivMore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        actionListener.more(morePositionOf(VideoItemViewHolder.this),data);
      }
    });


    Map<String, String> header = new HashMap<>();
    header.put("ee","33");
    // Touch gestures are off, playback loops and caches while playing, and the play tag together
    // with the data position identifies this row's video to GSYVideoManager. build(player) applies
    // everything to the bound player.
    videoOptionBuilder
        .setIsTouchWiget(false)
        .setUrl(data.getVideoUrl())
        .setVideoTitle("")
        .setCacheWithPlay(true)
        .setRotateViewAuto(true)
        .setLockLand(true)//一全屏就锁屏横屏
        .setPlayTag(TAG)
        .setLooping(true)
        .setMapHeadData(header)
        .setShowFullAnimation(true)
        .setNeedLockFull(true)
        .setPlayPosition(getDataPosition())//  视频标志
        .setVideoAllCallBack(new GSYSampleCallBack() {

          // Entering fullscreen turns off GSYVideoManager's global mute; leaving fullscreen turns
          // it back on. The title is read from the first callback argument as a String.
          @Override public void onEnterFullscreen(String s, Object... objects) {
            super.onEnterFullscreen(s, objects);
            GSYVideoManager.instance().setNeedMute(false);
            player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
          }
          @Override
          public void onPrepared(String s, Object... objects) {
            super.onPrepared(s, objects);
          }

          @Override
          public void onQuitFullscreen(String s, Object... objects) {
            super.onQuitFullscreen(s, objects);
            GSYVideoManager.instance().setNeedMute(true);
          }
        }).build(player);


    //增加封面
    if(TextUtils.isEmpty(data.getCoverUrl())){
       // An empty cover URL loads the two local drawables; otherwise the URL is loaded, with
       // video_default as the second argument.
       player.loadCoverImageBy(R.drawable.video_not_extist,R.drawable.video_default);
    }else{
      player.loadCoverImage(data.getCoverUrl(),R.drawable.video_default);
    }

  }

  /**
   * The like, favourite and more helpers all return getDataPosition at the moment they are called.
   */
  public static int likePositionOf(VideoItemViewHolder videoItemViewHolder) {

    int dataPosition = videoItemViewHolder.getDataPosition();
    return dataPosition;
  }

  public static int  favPositionOf(VideoItemViewHolder videoItemViewHolder) {

    int dataPosition = videoItemViewHolder.getDataPosition();
    return dataPosition;
  }

  /**
   * Returns the holder's context, used to start CircleUserInfoActivity from a mention tap.
   */
  public static Context contextOf(VideoItemViewHolder videoItemViewHolder) {

    return videoItemViewHolder.getContext();
  }

  public static int  morePositionOf(VideoItemViewHolder videoItemViewHolder) {

    int dataPosition = videoItemViewHolder.getDataPosition();
    return dataPosition;
  }
  /**
   * Partial refresh that repeats the comment, favourite and like logic of the full setData.
   * Changes to those blocks must be made in both places, or a payload update and a full bind would
   * render differently.
   */
  @Override
  public void setData(BlogVideoItem data, List<Object> payloads) {
    super.setData(data, payloads);

    if (data.getCommentQuantity() == 0) {
      tvVideoComment.setText(getContext().getString(R.string.comment));
    } else {
      tvVideoComment.setText(AppUtil.getCount(data.getCommentQuantity()));
    }

    if (data.isCollect()) {
      tvVideoFav.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_fav_seleted, 0,
          0, 0);
    } else {
      tvVideoFav.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_fav, 0,
          0, 0);
    }

    if (data.isLike()) {
      tvVideoLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_like_seleted, 0, 0, 0);
    } else {
      tvVideoLike.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_video_like_normal, 0, 0,
          0);
    }
    if (data.getLikeQuantity() == 0) {
      tvVideoLikeNum.setText(getContext().getString(R.string.like));
    } else {
      tvVideoLikeNum.setText(AppUtil.getCount(data.getLikeQuantity()));
    }

  }
}
