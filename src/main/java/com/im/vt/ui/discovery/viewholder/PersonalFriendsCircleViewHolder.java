/*
 * Renders one FriendMomentInfo in a personal moments timeline. setData fills text with emoticons
 * and clickable mentions, then either a video cover with a play icon or a picture grid, then the
 * publish time and a date column showing either a month and day or "today". A tapped mention goes
 * to the user's own moments screen when its identifier equals the one in VtUserCache, and to that
 * person's main page otherwise. The two static helpers only return the holder's context for those
 * navigation calls.
 */
package com.im.vt.ui.discovery.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.ExpandableCharaTextView;
import com.common.util.DateUtil;
import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.discovery.PersonalFriendsCircleActivity;
import com.im.vt.ui.discovery.listener.MentionListener;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.discovery.widget.spannable.CircleMovementMethod;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;

public class PersonalFriendsCircleViewHolder extends BaseViewHolder<FriendMomentInfo> {

  @BindView(R.id.tv_content) ExpandableCharaTextView tv_content;
  @BindView(R.id.ll_picture) MessagePicturesLayout ll_picture;
  @BindView(R.id.tv_time)
  TextView tv_time;
  @BindView(R.id.iv_video_cover)
  ImageView iv_video_cover;
  @BindView(R.id.iv_start) ImageView iv_start;
  @BindView(R.id.tv_month)
  TextView tv_month;
  @BindView(R.id.tv_day)
  TextView tv_day;
  /**
   * Maps month numbers 1..12 to string resources by index month-1. For example, a getMonth result
   * of "3" selects index 2, month3.
   */
  public static int[] monthNames =
      {R.string.month1, R.string.month2, R.string.month3, R.string.month4, R.string.month5,
          R.string.month6, R.string.month7, R.string.month8, R.string.month9, R.string.month10,
          R.string.month11, R.string.month12};
  public PersonalFriendsCircleViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_personal_friends_circle);
    ButterKnife.bind(this, itemView);
  }

  @Override public void setData(FriendMomentInfo data) {
    data.getContactInfo();
    // Clickable spans in a TextView only receive taps with a movement method, so this is installed
    // before the mention spans are built on the next line.
    tv_content.setMovementMethod(new CircleMovementMethod(
        getContext().getResources().getColor(R.color.default_clickable_color)));
    ChatUtils.spannableEmoticonFilterWithClick(tv_content, data.getContent(),
        data.getAt(), new MentionListener() {
          @Override
          public void onMention(AitBlock aitBlock) {
            // Compares the mentioned identifier with the logged-in user's; a match opens the
            // user's own moments list with the flag true.
            if (aitBlock.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(contextForSelfProfile(PersonalFriendsCircleViewHolder.this), VtUserCache.getInstance().getIdentifier(),true);
            } else {
              NavigatorUtil.INSTANCE.toPersonMain(contextForPersonMain(PersonalFriendsCircleViewHolder.this), aitBlock.getIdentifier());
            }
          }
        });
    // TextUtils.isEmpty is true for both null and "", so either hides the text view.
    if(TextUtils.isEmpty(data.getContent())){
      tv_content.setVisibility(View.GONE);
    }else{
      tv_content.setVisibility(View.VISIBLE);
    }
    // Three media modes: no entries hides everything, a video uses the first entry as its cover,
    // and otherwise all entries go to the picture grid. getImgUrl must return a non-null list.
    if(data.getImgUrl().isEmpty()){
      ll_picture.setVisibility(View.GONE);
      iv_start.setVisibility(View.GONE);
      iv_video_cover.setVisibility(View.GONE);
    }else if(data.isVideo()){
      ll_picture.setVisibility(View.GONE);
      iv_start.setVisibility(View.VISIBLE);
      iv_video_cover.setVisibility(View.VISIBLE);
      // Sizes the cover view from the first entry before Glide loads it into that view.
      MessagePicturesLayout.setImageSize(data.getImgUrl().get(0), iv_video_cover);
      Glide.with(getContext()).load(data.getImgUrl().get(0).getUri()).into(iv_video_cover);

    }else{
      iv_start.setVisibility(View.GONE);
      iv_video_cover.setVisibility(View.GONE);
      ll_picture.setVisibility(View.VISIBLE);
      // The grid width is screen width minus 105 dp. For example, if dip2px(105) gives 315 px on a
      // 1080 px wide screen, the grid gets 765 px.
      int imageWidth = Utils
          .getScreenWidth() - Utils
          .dip2px(105);
      ll_picture.set(data.getImgUrl(), data.getImgUrl(), imageWidth);
    }
    tv_time.setText(DateUtil.getHourMin(data.getPublishTime()));
    // Compares the publish day with the current day. The same day shows "today" in tv_month and
    // blanks tv_day, so a recycled row does not keep an old day number.
    if(DateUtil.getDayByTimestamp(data.getPublishTime()).equals(DateUtil.getDayByTimestamp(AppUtil.getTimeForMM()))){
      tv_day.setText("");
      tv_month.setText(getContext().getResources().getString(R.string.today));
    }else{
      // Integer.valueOf also accepts a zero-padded value such as "03", which still gives index 2.
      tv_month.setText(monthNames[Integer.valueOf(DateUtil.getMonth(data.getPublishTime()))-1]);
      tv_day.setText(DateUtil.getDayOfMonth(data.getPublishTime()));
    }
  }
  /**
   * Returns the holder's context; used from the mention listener to start the self-profile screen.
   */
  public static Context contextForSelfProfile(PersonalFriendsCircleViewHolder personalFriendsCircleViewHolder) {
    return personalFriendsCircleViewHolder.getContext();
  }
  public static Context contextForPersonMain(PersonalFriendsCircleViewHolder personalFriendsCircleViewHolder) {
    return personalFriendsCircleViewHolder.getContext();
  }
}
