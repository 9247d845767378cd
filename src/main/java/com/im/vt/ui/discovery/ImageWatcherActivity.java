/*
 * Shows a full-screen, swipeable viewer for the images and videos of a list of moments, with a
 * caption, like and comment bar for whichever moment the current page belongs to. The adapter
 * flattens each moment into pages: one page per image, or a single page per video moment. Each
 * page's FileInfo records the index of its moment, so a page index maps back to a moment. Each
 * page change goes through changeIndex, which updates the counter and the bar, stops any playing
 * video and schedules playback when the new page is a video. Deletions arrive through a
 * BlogObservable observer or a dialog callback and both go through delMomentImg; onDestroy undoes
 * the registration and cancels playback.
 */
package com.im.vt.ui.discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.glide.GlideManager;
import com.common.component.shape.ShapeButton;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.discovery.listener.MentionListener;
import com.im.vt.ui.discovery.widget.spannable.CircleMovementMethod;
import com.im.vt.ui.view.HackyViewPager;
import com.im.vt.ui.view.SampleCoverVideo;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.DateUtil;
import com.im.vt.utils.VideoPlayLongPressUtils;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageWatcherActivity extends BaseActivity {

    /**
     * Deferred start of one player; playVideo posts it with a delay, and changeIndex and onDestroy
     * drop it through removeCallbacksAndMessages if the page changes or the screen closes first.
     */
    public class PlayRunnable implements Runnable {
        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            player = gsyBaseVideoPlayer;
        }

        @Override
        public void run() {
            // The player can be null only if constructed with null; the check keeps a late run
            // from throwing.
            if (player != null) {
                player.startPlayLogic();
            }
        }
    }

    /**
     * Keeps fileInfos and mList as parallel lists where the same index is the same page, plus
     * momentInfos in the order they were added; every removal deletes from both page lists at one
     * index so they stay aligned. Page views are all created up front in addDatas and reused, not
     * built inside instantiateItem.
     */
    public static class SamplePagerAdapter extends PagerAdapter {

        public List<FriendMomentInfo> momentInfos = new ArrayList<>();
        public List<FileInfo>         fileInfos   = new ArrayList<>();
        public Context context;
        /**
         * Applied only to PhotoView pages, and only if set before instantiateItem builds that
         * page, which is why onCreate sets both right after setAdapter.
         */
        private View.OnClickListener mOnClickListener;
        private View.OnLongClickListener mLongClickListener;
        public SamplePagerAdapter( Context context) {
            // mList is created here rather than at its declaration further down; all page lookups
            // index into it.
            mList = new ArrayList<>();
            this.context = context;
        }

        /**
         * Converts a moment index into a page index by finding the moment's first FileInfo among
         * the pages. Example: moments [3 images, a video, 2 images] give pages 0–2, 3, 4–5, so
         * moment 1 maps to page 3. Returns -1 if indexOf finds no match.
         */
        private int getAdapterPosition(int position) {
             FileInfo fileInfo = momentInfos.get(position).getImgUrl().get(0);
             return fileInfos.indexOf(fileInfo);
        }

        /**
         * A video moment carries its cover at entry 0 and the video at entry 1; the video URI is
         * copied onto the cover's FileInfo so the pair becomes one page. Each image becomes its
         * own page. Position is set to i, the index within the passed list, which matches
         * momentInfos because onCreate calls this once on an empty adapter. Example: [video, 2
         * images] gives pages [v, a, b] with positions [0, 1, 1].
         */
        public void addDatas(List<FriendMomentInfo> momentInfos) {
            this.momentInfos.addAll(momentInfos);
            for (int i=0; i < momentInfos.size(); i++) {
                FriendMomentInfo momentInfo = momentInfos.get(i);
                if (momentInfo.isVideo()) {
                    FileInfo fileInfo = momentInfo.getImgUrl().get(0);
                    fileInfo.setVideoUrl(momentInfo.getImgUrl().get(1).getUri());
                    fileInfo.setPosition(i);
                    SampleCoverVideo view = new SampleCoverVideo(context);
                    mList.add(view);
                    fileInfos.add(fileInfo);
                } else {
                    for (FileInfo fileInfo : momentInfo.getImgUrl()) {
                        fileInfo.setPosition(i);
                        PhotoView view = new PhotoView(context);
                        mList.add(view);
                        fileInfos.add(fileInfo);
                    }
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            LogUtil.d(TAG, "destroyItem  position : " + position + "  , Object : " + object);
            container.removeView((View)object);
        }
        private List<View> mList;


        /**
         * Returns null for an index past the end instead of throwing; changeIndex then treats that
         * page as not a video.
         */
        public View get(int position) {
            if (mList.size() >position) {
                return  mList.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            // The count comes from fileInfos; mList is kept the same length by addDatas and both
            // remove methods.
            return fileInfos.size();
        }



        public FileInfo getFileInfoByPosition(int position) {
            return fileInfos.get(position);
        }

        /**
         * POSITION_NONE makes ViewPager drop and re-instantiate every page after
         * notifyDataSetChanged, which is needed because removals shift the page indices.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Linear scan by moment id; returns null when no moment matches.
         */
        public FriendMomentInfo getMomentInfoById(long longValue) {
            if (momentInfos == null) {
                return null;
            }
            for (FriendMomentInfo friendMomentInfo: momentInfos){
                if (friendMomentInfo.getId() == longValue){
                    return friendMomentInfo;
                }
            }
            return null;
        }

        /**
         * Page index to moment through the position stored in addDatas; throws for a page index
         * outside fileInfos.
         */
        public FriendMomentInfo getMomentInfoByPosition(int position) {
            FileInfo fileInfo = fileInfos.get(position);
            return  momentInfos.get(fileInfo.getPosition());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * For a video, the cover FileInfo gets the same video URI as in addDatas before indexOf,
         * so the lookup sees the state the entry was given when it was added. momentInfos is left
         * untouched, so the positions stored on the remaining pages still point at the right
         * moments. Entries not found (-1) are skipped.
         */
        public void removeItems(FriendMomentInfo friendMomentInfo) {
            LogUtil.d(TAG, "removeItems   : " + friendMomentInfo.toString());
            if (friendMomentInfo.isVideo()) {
                FileInfo fileInfo = friendMomentInfo.getImgUrl().get(0);
                fileInfo.setVideoUrl(friendMomentInfo.getImgUrl().get(1).getUri());
                int i = fileInfos.indexOf(fileInfo);
                LogUtil.d(TAG, "removeItems  index : " + i);
                if (i != -1) {
                    mList.remove(i);
                    fileInfos.remove(i);
                }
            } else {
                for (FileInfo fileInfo : friendMomentInfo.getImgUrl()) {
                    int i = fileInfos.indexOf(fileInfo);
                    LogUtil.d(TAG, "removeItems  index : " + i + " , mList.size : " + mList.size() + " , fileInfos.size() : " + fileInfos.size());
                    if (i != -1) {
                        mList.remove(i);
                        fileInfos.remove(i);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Removes one page from both parallel lists; an out-of-range index throws from
         * List.remove.
         */
        public void removePosition(int position) {
            mList.remove(position);
            fileInfos.remove(position);
            notifyDataSetChanged();
        }

        public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
            this.mLongClickListener = onLongClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        /**
         * Attaches the prebuilt view for the page and fills it: a video page gets its cover image,
         * or a fallback drawable when the cover URI is empty; an image page gets its listeners and
         * the image loaded through GlideManager.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            LogUtil.d(TAG, "instantiateItem  position : " + position );
            FileInfo fileInfo = fileInfos.get(position);
            View view = mList.get(position);
            if(view instanceof SampleCoverVideo){
                View thumb = view.findViewById(R.id.thumb);
                SampleCoverVideo cover = (SampleCoverVideo)view;
                if (TextUtils.isEmpty(fileInfo.getUri())){
                    cover.loadCoverImageBy(R.drawable.video_not_extist, R.drawable.video_default);
                }else {
                    cover.loadCoverImage(fileInfo.getUri(), R.drawable.video_default);
                }
                int width = fileInfo.getWidth();
                int height = fileInfo.getHeight();
                // Without both dimensions the thumb keeps its layout size; the guard also keeps a
                // zero width from giving an infinite ratio.
                if (width != 0 && height != 0) {
                    //有宽高的情况
                    int screenWidthWithDp = Utils.getScreenWidth();
                    // Scales the thumb to full screen width while keeping the aspect ratio.
                    // Example: a 640×360 cover on a 1080-pixel-wide screen gives 360/640 × 1080 =
                    // 607.5, truncated to 607.
                    int height5 = (int) (((float) height / width) * screenWidthWithDp);
                    LogUtil.d(TAG, "instantiateItem  screenWidth : " + screenWidthWithDp + " ,height : " + height5 + " ,fileInfo getUri :" + fileInfo.getUri() +" , fileInfo : " + fileInfo.toString());
                    ViewGroup.LayoutParams layoutParams5 = thumb.getLayoutParams();
                    // The cast requires the thumb's parent to be a RelativeLayout; any other
                    // layout params type throws ClassCastException.
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) layoutParams5;
                    layoutParams.width = screenWidthWithDp;
                    layoutParams.height = height5;
                    thumb.setLayoutParams(layoutParams);
                }
            }else if(view instanceof PhotoView){

                PhotoView photoView = (PhotoView)view;
                if (mOnClickListener!= null) {
                    photoView.setOnClickListener(mOnClickListener);
                }
                if (mLongClickListener!= null) {
                    photoView.setOnLongClickListener(mLongClickListener);
                }
                GlideManager.loadSimpleImage(container.getContext(), fileInfo.getUri(), photoView);
            }
            // The same view object is returned as the page key, which isViewFromObject compares by
            // identity.
            container.addView(view , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
    }
    private static final String TAG =  "ImageWatcherActivity";
        /**
         * Index -1 means no pages are left, which happens after the last item is deleted, so the
         * screen closes. Otherwise the counter is 1-based, so page 2 of 5 shows "3 / 5", and it is
         * hidden when there is only one page.
         */
        private void changeIndex(int index) {
            if (index == -1) {
                finish();
                return;
            }
        if (adapter.getCount()>1) {

            tv_index.setVisibility(View.VISIBLE);
            String content = (index + 1) + " / " + adapter.getCount();

            tv_index.setText(content);
        }else {
            tv_index.setVisibility(View.GONE);
        }
        FriendMomentInfo momentInfo = adapter.getMomentInfoByPosition(index);
        if (momentInfo != null) {
            updateFriendMoment(momentInfo);
        }
        // All videos are released and any pending start is cancelled before the new page is set
        // up, so only the current page can play.
        GSYVideoManager.releaseAllVideos();
        playHandler.removeCallbacksAndMessages(null);
        FileInfo fileInfo = adapter.getFileInfoByPosition(index);
        View view =  adapter.get(index);
        if (view instanceof  SampleCoverVideo) {
            LogUtil.d(TAG, "changeIndex  view instanceof SampleCoverVideo : " + (view instanceof SampleCoverVideo));
            SampleCoverVideo player = (SampleCoverVideo) view;
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // The player is configured for this page: looping, caching while playing,
            // auto-rotation and a play position equal to the page index, then scheduled through
            // playVideo.
            gsyVideoOption.setIsTouchWiget(false)
                    .setUrl(fileInfo.getVideoUrl())
                    .setVideoTitle("")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag("ImageWatcherActivity")
                    .setLooping(true)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(index)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            // Sound is switched on only while the video is fullscreen and muted
                            // again on leaving it.
                            GSYVideoManager.instance().setNeedMute(false);
                            // The fullscreen title is taken from the first extra argument, cast to
                            // String.
                            player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);

                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }).build(player);
            playVideo(player);
        }else {
            LogUtil.d(TAG, "changeIndex  view : " + view );
        }
    }

        /**
         * Removes the moment's pages, then clamps the current page to the new last page. Example:
         * 4 pages, current 3, a one-image moment removed: the count becomes 3, so the index
         * becomes min(3, 2) = 2. When every page is gone the index is -1 and the screen finishes.
         */
        private void delMomentImg(Long friendCircleId) {
        FriendMomentInfo momentInfoById = adapter.getMomentInfoById(friendCircleId);
        if (momentInfoById != null) {
            adapter.removeItems(momentInfoById);
        }

        int index = adapter.getCount() - 1;
        index = Math.min(currentPosition, index);
        changeIndex(index);
        currentPosition = index;
        imagewatcher.setCurrentItem(index);
        if (index == -1) {
            finish();
        }
    }


    @BindView(R.id.view_pager)
    HackyViewPager imagewatcher;

    @BindView(R.id.left_btn)
    View leftBtn;

    @BindView(R.id.ll_btm)
    RelativeLayout btm;

    @BindView(R.id.tv_content)
    TextView content;

    @BindView(R.id.tv_like)
    TextView like;

    @BindView(R.id.tv_comment)
    TextView comment;

    @BindView(R.id.like_num)
    TextView likeNum;

    @BindView(R.id.comment_num)
    TextView commentNum;

    @BindView(R.id.tv_index)
    ShapeButton tv_index;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    @BindView(R.id.more)
    View more;

    @BindView(R.id.detail_to)
    LinearLayout toDetail;

    /**
     * Current page index, not moment index. It is read by addComment, likeMoment and the comment
     * and detail buttons, and written by onPageSelected and delMomentImg.
     */
    public int currentPosition;

    public ArrayList<FriendMomentInfo> friendMomentInfos;

    public String identify;

    /**
     * Index into the moment list; onCreate converts it to a page index with getAdapterPosition.
     */
    public int initPos;

    /**
     * Created during construction, so its callbacks run on the thread that built the activity.
     */
    private Handler playHandler = new Handler();

    public SamplePagerAdapter adapter;
    /**
     * Receives ids of deleted moments; registered at the end of onCreate and unregistered in
     * onDestroy.
     */
    public Observer<Long> momentDelObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long id) {
            delMomentImg(id);
        }
    };
    private PlayRunnable runnable;
    /**
     * Flipped by each tap on an image page; showTitleWithBtm applies it.
     */
    private boolean showTitleWithBtm = true;

    /**
     * The delete action from the long-press dialogs takes the same path as an observed deletion.
     */
    public DialogManager.FriendsCirclePictureDel pictureDelCallback = new DialogManager.FriendsCirclePictureDel() {
        @Override
        public void del(Long moment_id) {
            delMomentImg(moment_id);
        }
    };

    /**
     * Starts only when the player is in the normal state or state 7. Any earlier pending start is
     * cancelled first, so at most one start is waiting, and the new one runs 500 ms later.
     */
    private void playVideo(GSYBaseVideoPlayer player) {
        if (player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                || player.getCurrentPlayer().getCurrentState() == 7) {
            if (runnable != null) {
                GSYBaseVideoPlayer player1 = runnable.player;
                playHandler.removeCallbacks(runnable);
                runnable = null;
            }
            runnable = new PlayRunnable(player);
            playHandler.postDelayed(runnable, 500);
    }
    }


    /**
     * true registers and false unregisters the same observer instance, so both calls must pass
     * momentDelObserver.
     */
    private void registerObserver(boolean isRegister) {
        ObservableManager.getObservable(BlogObservable.class).registerMemontDelObserver(momentDelObserver, isRegister);
    }

    /**
     * Ignores fast repeated taps. The id passed to the dialog stays 0 unless the moment's author
     * identifier equals the logged-in user's, and the dialog is chosen by whether the moment is a
     * video.
     */
    private void showMoreAction() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        FileInfo fileInfo = adapter.getFileInfoByPosition(imagewatcher.getCurrentItem());

        FriendMomentInfo momentInfoByPosition = adapter.getMomentInfoByPosition(imagewatcher.getCurrentItem());
        LogUtil.d(TAG, "showMoreAction friendMomentInfo : " + momentInfoByPosition.toString() + " , fileInfo : " + fileInfo.toString());

        long id = 0;
        if (momentInfoByPosition.getContactInfo() != null) {
            if (!TextUtils.isEmpty(momentInfoByPosition.getContactInfo().getIdentifier()) && momentInfoByPosition.getContactInfo().getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                id = momentInfoByPosition.getId();
            }
        }
        if (momentInfoByPosition.isVideo()) {
            VideoPlayLongPressUtils.showFriendsCircleVideoLongPress(this, fileInfo, id, pictureDelCallback);
        } else {
            DialogManager.showFriendsCirclePictureLongPress(this, fileInfo, id, pictureDelCallback);
        }
    }

    /**
     * The title bar becomes INVISIBLE and keeps its space, while the bottom bar becomes GONE.
     */
    private void showTitleWithBtm() {
        if (showTitleWithBtm) {
            llTitle.setVisibility(View.VISIBLE);
            btm.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.INVISIBLE);
            btm.setVisibility(View.GONE);
        }
    }

    /**
     * Returns without starting anything if the list is null or empty, the identify string is
     * blank, or the start index is outside the list. The moments are copied into an ArrayList
     * because putParcelableArrayList needs one; the extra keys must match those read in onCreate.
     */
    public static void startImageWatcherActivity(Activity activity, String identify, List<FriendMomentInfo> momentInfos, int initPosition) {
        if (momentInfos == null || momentInfos.size() == 0 || TextUtils.isEmpty(identify) || TextUtils.isEmpty(identify.trim())) {
            return;
        }
        if (initPosition < 0) {
            return;
        }
        if (initPosition >= momentInfos.size()) {
            return;
        }
        ArrayList<FriendMomentInfo> arrayList = new ArrayList();


        arrayList.addAll(momentInfos);


        Intent intent = new Intent();
        intent.setClass(activity, ImageWatcherActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("initPos", initPosition);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("friendMomentInfo", arrayList);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * Fills the bar for one moment: the publish time as the title, the text with emoticons and
     * clickable mentions, like and comment counts (blank when zero), and the like icon for the
     * liked state.
     */
    private void updateFriendMoment(FriendMomentInfo friendMomentInfo) {
        ImageWatcherActivity context = this;
        title.setText(DateUtil.getTimeFormatMMDDHHMM(context, friendMomentInfo.getPublishTime()));

        if (!TextUtils.isEmpty(friendMomentInfo.getContent()) && !TextUtils.isEmpty(friendMomentInfo.getContent().trim())) {
            content.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.default_clickable_color)));
            ChatUtils.spannableEmoticonFilterWithClick(content, friendMomentInfo.getContent(), friendMomentInfo.getAt(), new MentionListener() {
                public void onMention(AitBlock aitBlock) {
                    // A mention of the logged-in user opens their own moments page; any other
                    // identifier opens that person's profile.
                    if (aitBlock.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                        PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(context, VtUserCache.getInstance().getIdentifier(), true);
                    } else {
                        NavigatorUtil.INSTANCE.toPersonMain(ImageWatcherActivity.this, aitBlock.getIdentifier());
                    }
                }
            });
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        if (friendMomentInfo.getLikeCount() > 0) {
            likeNum.setText(String.valueOf(friendMomentInfo.getLikeCount()));
        } else {
            likeNum.setText("");
        }
        if (friendMomentInfo.getCommentCount() > 0) {
            commentNum.setText(String.valueOf(friendMomentInfo.getCommentCount()));
        } else {
            commentNum.setText("");
        }
        if (friendMomentInfo.isLike()) {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_defalut_img, 0, 0, 0);
        } else {
            like.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_zanbai, 0, 0, 0);
        }
    }

    /**
     * Posts a comment to the moment on the current page; on success the returned comment, if it
     * converts, is appended to that moment's list and the bar is refreshed.
     */
    public void addComment(String str) {
        FriendMomentInfo momentInfoByPosition = adapter.getMomentInfoByPosition(currentPosition);
        if (momentInfoByPosition != null) {
            AbsModel.getInstance(MomentModel.class).commentOnMoment(momentInfoByPosition.getId(), str, 0L, null, new BaseCallback<Moment.CommentOnMomentRsp>() {
                public void onSucc(Moment.CommentOnMomentRsp commentOnMomentRsp) {
                    CommentEntity commentEntity = CommentEntity.toCommentEntity(commentOnMomentRsp.getComment());
                    if (commentEntity != null) {
                        momentInfoByPosition.getCommentEntities().add(commentEntity);
                    }
                    updateFriendMoment(momentInfoByPosition);
                }
            });
        }
    }

    /**
     * Sends the opposite of the current like state; only on success does it flip the local flag
     * and update the liker list, so a failed request leaves the display unchanged.
     */
    public void likeMoment() {
        FriendMomentInfo momentInfoByPosition = adapter.getMomentInfoByPosition(currentPosition);
        if (momentInfoByPosition == null) {
            return;
        }
        AbsModel.getInstance(MomentModel.class).likeMoment(momentInfoByPosition.getId(), momentInfoByPosition.isLike() ^ true, new BaseCallback<Moment.LikeMomentRsp>() {
            @Override
            public void onSucc(Moment.LikeMomentRsp likeMomentRsp) {
                FriendMomentInfo friendMomentInfo = momentInfoByPosition;
                friendMomentInfo.setLike(friendMomentInfo.isLike() ^ true);
                ArrayList<ContactEntity> likeContacts = momentInfoByPosition.getLikeContact();
                // After the flip, false means the user just unliked, so their entry is removed;
                // true means a new entry is built from the cached VTUser.
                if (!momentInfoByPosition.isLike()) {
                    Iterator<ContactEntity> it = likeContacts.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ContactEntity next = it.next();
                        if (next.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                            // The loop breaks right after removing through the list, so the
                            // iterator is never advanced after the list changed.
                            likeContacts.remove(next);
                            break;
                        }
                    }
                } else {
                    ContactEntity contactEntity = new ContactEntity();
                    VTUser vtUser = VtUserCache.getInstance().getVTUser();
                    contactEntity.setFirstName(vtUser.getFirstName());
                    contactEntity.setIdentifier(vtUser.getIdentifier());
                    contactEntity.setAvatar(vtUser.getAvatar());
                    contactEntity.setLastName(vtUser.getLastName());
                    likeContacts.add(contactEntity);
                }
                momentInfoByPosition.setLikeContact(likeContacts);
                updateFriendMoment(momentInfoByPosition);
            }
        });
    }

    @SuppressLint({"NewApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10012 is the request code passed to startPushCommentActivity in onCreate; the text comes
        // back in the "comment" extra.
        if (requestCode == 10012 && data != null) {
            addComment(data.getStringExtra("comment"));
        }
    }

    /**
     * Views are bound before use, and the adapter is filled before setAdapter. The initial page is
     * converted from a moment index to a page index, and changeIndex is called directly because
     * the page listener is added only afterwards, so the first selection would not trigger it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagewatcher);
        StatusBarUtil.setColor(this, Color.parseColor("#333333"),0);
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind( this);
        Intent intent = getIntent();
        initPos = intent.getIntExtra("initPos", 0);
        identify = intent.getStringExtra("identify");
        friendMomentInfos = intent.getBundleExtra("bundle").getParcelableArrayList("friendMomentInfo");
        adapter = new SamplePagerAdapter(this);
        adapter.addDatas(friendMomentInfos);
        imagewatcher.setAdapter(adapter);

        int adapterPosion = adapter.getAdapterPosition(initPos);
        currentPosition = adapterPosion;
        LogUtil.d(TAG, "initPos : " + initPos + " , adapterPosion : " + adapterPosion);
        imagewatcher.setCurrentItem(adapterPosion);
        changeIndex(adapterPosion);
        // Each selected page becomes currentPosition and refreshes the screen through changeIndex.
        imagewatcher.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float f, int i2) {
            }

            public void onPageSelected(int i) {
                LogUtil.d(TAG, "onPageSelected : " + i );
                ImageWatcherActivity.this.currentPosition = i;
                ImageWatcherActivity.this.changeIndex(i);
            }
        });
        adapter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWatcherActivity.this.showTitleWithBtm = !ImageWatcherActivity.this.showTitleWithBtm;
                ImageWatcherActivity.this.showTitleWithBtm();
            }
        });
        adapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMoreAction();
                return false;
            }
        });
        this.leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWatcherActivity.this.finish();
            }
        });
        this.like.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWatcherActivity.this.likeMoment();
            }
        });
        this.comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The comment screen opens only when a moment exists for the current page; its
                // result is handled in onActivityResult.
                if (ImageWatcherActivity.this.adapter.getMomentInfoByPosition(ImageWatcherActivity.this.currentPosition) != null) {
                    PushCommentActivity.startPushCommentActivity(ImageWatcherActivity.this, 10012);
                }
            }
        });
        this.more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageWatcherActivity.this.showMoreAction();
            }
        });
        this.toDetail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                FriendMomentInfo momentInfoByPosition = ImageWatcherActivity.this.adapter.getMomentInfoByPosition(ImageWatcherActivity.this.currentPosition);
                MomentDetailInfoActivity.startMomentDetailInfoActivity(ImageWatcherActivity.this, momentInfoByPosition);
            }
        });
        // The initial visibility is applied from showTitleWithBtm, which starts as true.
        showTitleWithBtm();
        registerObserver(true);
    }

    /**
     * Unregisters the delete observer, cancels any pending start and releases all players, so
     * nothing plays after the screen is gone.
     */
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
        playHandler.removeCallbacksAndMessages(null);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Left empty; the status bar colour and dark mode are set directly in onCreate.
     */
    @Override
    public void setStatusBar() {
    }
}
