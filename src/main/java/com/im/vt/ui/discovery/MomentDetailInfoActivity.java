/*
 * Shows one moment with its comment list: a header renders the author, text with clickable
 * mentions, photos or a video cover, a grid of likers, the time, mention tips and the location,
 * and the list body shows comments through MomentCommentViewHolder. The presenter supplies the
 * FriendMomentInfo and calls addHeader. The header's onCreateView looks up its child views into
 * this activity's public fields and then fills them through initFriendMomentInfo, so those fields
 * are usable only after the header view is created. Touching the list sets the next comment back
 * to the moment itself, while clickItem turns the input into a reply. The right button is shown
 * for the user's own moment and offers deletion, which notifies BlogObservable observers and
 * closes the screen.
 */
package com.im.vt.ui.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.component.easyrecycleview.EasyRecyclerView;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.component.shape.ShapeRelativeLayout;
import com.common.component.view.ExpandableCharaTextView;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.discovery.input.SimpleInputPanel;
import com.im.vt.ui.discovery.listener.MentionListener;
import com.im.vt.ui.discovery.viewholder.MomentCommentViewHolder;
import com.im.vt.ui.discovery.widget.MessagePicturesLayout;
import com.im.vt.ui.discovery.widget.spannable.CircleMovementMethod;
import com.im.vt.ui.videoplayer.VideoCommonPlayerActivity;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.DateUtil;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：朋友圈详情
 */
@RequiresPresenter(MomentDetailInfoActivityPresenter.class)
public class MomentDetailInfoActivity extends NavigationListActivity<MomentDetailInfoActivityPresenter, CommentEntity>
        implements ImageWatcher.Loader {
    private static final String TAG = MomentDetailInfoActivity.class.getSimpleName();
    /**
     * Assigned by MomentDetailInfoActivity_ViewBinding from the container layout set in getConfig.
     */
    @BindView(R.id.recycler)
    EasyRecyclerView recycler;

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.sendSimpleMsgLayout)
    LinearLayout sendSimpleMsgLayout;
    /**
     * Created in onCreate on top of rootView, so it exists only after that point.
     */
    public SimpleInputPanel inputPanel;
    private ImageWatcherHelper imageWatcherHelper;
    /**
     * The header and the view fields below are reassigned each time a new header view is inflated;
     * they stay null until the first header's onCreateView runs.
     */
    public MomentDetailInfoHeader headerView;
    public ExpandableCharaTextView contentView;
    public HeadImageView avatarView;
    public ImageView videoCoverView, playView;
    public TextView nameView, timeView, commentView;
    public TextView mentionView;
    public MessagePicturesLayout picturesLayout;
    public RecyclerView praiseRecycler;
    public ShapeRelativeLayout praiseCommentLayout;
    public TextView locationView;
    /**
     * Reused for each opening of the bottom dialog and cleared before refilling, so entries never
     * pile up.
     */
    public List<String> moreItems = new ArrayList<>();

    /**
     * Deletes the current moment without reading pos, because the menu built in showMoreAction
     * holds only the delete entry. On failure only the base callback runs and the screen stays
     * open.
     */
    private void clickMoreItem(int pos) {
        AbsModel.getInstance(MomentModel.class).deleteMoment(getPresenter().friendMomentInfo.getId(), new BaseCallback<Moment.DeleteMomentRsp>() {

            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }

            @Override
            public void onSucc(Moment.DeleteMomentRsp rsp) {
                // Observers are told about the deleted id before the screen closes, so other lists
                // can drop the moment.
                ObservableManager.getObservable(BlogObservable.class).notifyMemontDelToObserver(getPresenter().friendMomentInfo.getId());
                finish();
            }
        });
    }

    /**
     * Static forwarder that lets the dialog listener reach the private clickMoreItem.
     */
    public static void onMoreItemClick(MomentDetailInfoActivity self, int pos) {
        self.clickMoreItem(pos);
    }

    /**
     * Static forwarder used by the inner header class to reach the private initFriendMomentInfo.
     */
    public static void forwardInitFriendMomentInfo(MomentDetailInfoActivity self, FriendMomentInfo momentInfo) {
        self.initFriendMomentInfo(momentInfo);
    }

    /**
     * Fills every header view from one moment; a null moment leaves the views as inflated. The
     * header fields must already have been looked up by MomentDetailInfoHeader.onCreateView.
     */
    private void initFriendMomentInfo(FriendMomentInfo friendMomentInfo) {
        if (friendMomentInfo != null) {
            ContactEntity contactInfo = friendMomentInfo.getContactInfo();
            avatarView.loadAvatar(contactInfo.getAvatar(), contactInfo.getFullName(), contactInfo.getIdentifier());
            nameView.setText(contactInfo.getNameWithRemark());
            // The movement method is set before the spannable text so that the mention spans react
            // to taps.
            contentView.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.default_clickable_color)));
            ChatUtils.spannableEmoticonFilterWithClick(contentView, friendMomentInfo.getContent(), friendMomentInfo.getAt(), new MentionListener() {
                @Override
                public void onMention(AitBlock aitBlock) {
                    // A mention of the signed-in user opens that user's own circle page; any other
                    // identifier opens the person's main page.
                    if (aitBlock.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                        PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(MomentDetailInfoActivity.this, VtUserCache.getInstance().getIdentifier(), true);
                        return;
                    } else {
                        NavigatorUtil.INSTANCE.toPersonMain(MomentDetailInfoActivity.this, aitBlock.getIdentifier());
                    }
                }
            });
            // 处理文本
            if (TextUtils.isEmpty(friendMomentInfo.getContent())) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
            // The like and comment box is hidden by default and shown again only when at least one
            // contact has liked the moment.
            praiseCommentLayout.setVisibility(View.GONE);
            // 处理点赞
            if (friendMomentInfo.getLikeContact().size() > 0) {
                praiseRecycler.setVisibility(View.VISIBLE);
                praiseCommentLayout.setVisibility(View.VISIBLE);
            } else {
                praiseRecycler.setVisibility(View.GONE);
            }
            // 处理图片
            if (friendMomentInfo.getImgUrl().isEmpty()) {
                picturesLayout.setVisibility(View.GONE);
                videoCoverView.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
            } else {
                if (friendMomentInfo.isVideo()) {//视频
                    picturesLayout.setVisibility(View.GONE);
                    videoCoverView.setVisibility(View.VISIBLE);
                    playView.setVisibility(View.VISIBLE);
                    MessagePicturesLayout.setImageSize(friendMomentInfo.getImgUrl().get(0), videoCoverView);
                    Glide.with(this).load(friendMomentInfo.getImgUrl().get(0).getUri()).into(videoCoverView);
                    videoCoverView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoCommonPlayerActivity
                                    .startVideoPlayerActivity(MomentDetailInfoActivity.this, friendMomentInfo.getImgUrl().get(1).getUri(),
                                            friendMomentInfo.getImgUrl().get(0), null, MsgType.video.getValue());
                        }
                    });
                } else {//图片
                    videoCoverView.setVisibility(View.GONE);
                    playView.setVisibility(View.GONE);
                    picturesLayout.setVisibility(View.VISIBLE);
                    // The same list is passed as both arguments, so each picture uses one entry
                    // for both of its two roles.
                    picturesLayout.set(friendMomentInfo.getImgUrl(), friendMomentInfo.getImgUrl());
                    picturesLayout.setCallback(new MessagePicturesLayout.Callback() {
                        @Override
                        public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageViewList, List<FileInfo> urls) {
                            pictureClick(imageView, imageViewList, urls);
                        }
                    });
                }
            }
            // Likers are shown as avatars in seven columns; the presenter's adapter is reused and
            // its data replaced on each call.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
            praiseRecycler.setAdapter(getPresenter().headAdapter);
            praiseRecycler.setLayoutManager(layoutManager);
            getPresenter().headAdapter.setNewData(friendMomentInfo.getLikeContact());
            // 处理时间
            timeView.setText(DateUtil.getTimeFormatText(friendMomentInfo.getPublishTime()));
            // An empty tip text hides the mention line.
            String mentionText = AppUtil.getMetionTips(this, friendMomentInfo);
            mentionView.setVisibility(TextUtils.isEmpty(mentionText) ? View.GONE : View.VISIBLE);
            mentionView.setText(mentionText);
            // Location shows only when an address exists. If the city is empty or the address
            // already starts with it, the address stands alone; otherwise they are joined with a
            // dot, e.g. city "Lyon" and address "Rue A" give "Lyon·Rue A", while address "Lyon 2e"
            // stays "Lyon 2e".
            if (friendMomentInfo.getGeo() != null && !TextUtils.isEmpty(friendMomentInfo.getGeo().getAddress())) {
                locationView.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                if (TextUtils.isEmpty(friendMomentInfo.getGeo().getCity_name()) || friendMomentInfo.getGeo().getAddress().startsWith(friendMomentInfo.getGeo().getCity_name())) {
                    stringBuffer.append(friendMomentInfo.getGeo().getAddress());
                } else {
                    stringBuffer.append(friendMomentInfo.getGeo().getCity_name());
                    stringBuffer.append("·");
                    stringBuffer.append(friendMomentInfo.getGeo().getAddress());
                }
                locationView.setText(stringBuffer.toString());
            } else {
                locationView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Ignores rapid repeat clicks and does nothing until the moment has loaded.
     */
    private void showMoreAction() {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (getPresenter().friendMomentInfo == null) {
            return;
        }
        moreItems.clear();
        moreItems.add(getString(R.string.del_tips));
        DialogManager.showBtmDialog(false, this, moreItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMoreItemClick(MomentDetailInfoActivity.this, position);
            }
        });
    }

    /**
     * description：启动朋友圈详情界面
     */
    public static void startMomentDetailInfoActivity(Activity activity,
                                                     FriendMomentInfo friendMomentInfo) {
        // A null moment starts nothing.
        if (friendMomentInfo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MomentDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        // The keys "bundle" and "friendMomentInfo" must match those read in the presenter's
        // loadDatas.
        bundle.putParcelable("friendMomentInfo", friendMomentInfo);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * description：启动朋友圈详情界面
     */
    public static void startMomentDetailInfoActivityById(Activity activity, long momentId) {
        // An id of 0 means no moment, the same value the presenter treats as absent, so nothing is
        // started.
        if (momentId == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, MomentDetailInfoActivity.class);
        intent.putExtra("momentId", momentId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.moment_datail));
        setLeftDrawable(R.drawable.ic_back);
        setRightDrawable(R.drawable.ic_more);
        // The more button is shown only for the user's own moment; addHeader repeats this check
        // because the owner may be known only after the detail request returns.
        if (getPresenter().isMyMoment()) {
            hideRightView(false);
        } else {
            hideRightView(true);
        }
        // This activity is passed as the ImageWatcher.Loader, so full-screen pictures are fetched
        // through load below.
        imageWatcherHelper = ImageWatcherHelper.with(this, this)
                .setTranslucentStatus(0);
        sendSimpleMsgLayout.setVisibility(View.VISIBLE);
        sendSimpleMsgLayout.setFocusable(true);
        sendSimpleMsgLayout.setFocusableInTouchMode(true);
        inputPanel = new SimpleInputPanel(this, rootView);
        // On finger up the next comment is set back to the moment itself and the input is hidden.
        // Returning false leaves the event to the list, so scrolling still works.
        getListView().setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    getPresenter().commentMain();
                    inputPanel.setHint(getString(R.string.comment));
                    inputPanel.hidePanelAndKeyboard();
                    break;
            }
            return false;
        });
        inputPanel.setHint(getString(R.string.comment));
    }


    // 添加朋友圈详情头部
    public void addHeader(FriendMomentInfo friendMomentInfo) {
        // Runs again each time new detail data arrives, so the more button follows the owner
        // identifier known at that moment.
        if (getPresenter().isMyMoment()) {
            hideRightView(false);
        } else {
            hideRightView(true);
        }
        // The old header is removed first so repeated calls never stack two headers.
        if (headerView != null) {
            getPresenter().getAdapter().removeHeader(headerView);
        }
        headerView = new MomentDetailInfoHeader(friendMomentInfo);
        getPresenter().getAdapter().addHeader(headerView);
    }


    /**
     * The presenter has already stored the comment as replyTarget; here only the hint changes to
     * name its sender and the keyboard opens.
     */
    public void clickItem(CommentEntity commentEntity) {
        inputPanel.setHint(getString(R.string.comment_reply_hint, commentEntity.getSender().getNameWithRemark()));
        inputPanel.showKeyboard();
    }

    @Override
    public ListConfig getConfig() {
        // All comments come with the moment, so load-more is off, and the list starts with a
        // progress view until data arrives.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_moment_detailinfo)
                .setLoadmoreAble(false)
                .setStartWithProgress(true);
    }

    @Override
    public BaseViewHolder<CommentEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new MomentCommentViewHolder(parent);
    }

    // 关闭面板&键盘
    public void hidePanelAndKeyboard(boolean isClearMsg) {
        // true after a successful send clears the typed text; a failed send passes false so the
        // text stays for a retry.
        if (isClearMsg) {
            inputPanel.setText("");
        }
        inputPanel.hidePanelAndKeyboard();
    }

    @Override
    public void load(Context context, int position, Uri uri, ImageWatcher.LoadCallback lc) {
        // Loads a full-screen picture with Glide and reports the result to the watcher through the
        // callback target.
        GlideManager.loadImage(this, uri.toString(), new GlideSimpleTarget(lc));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picture viewer first and leaves the screen only when no viewer
        // handled it.
        if (!imageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showMoreAction();
    }

    /**
     * Uris are built in the same order as the FileInfo list, so the clicked thumbnail's index in
     * imageViewList matches its uri.
     */
    public void pictureClick(ImageView imageView, SparseArray<ImageView> imageViewList, List<FileInfo> urls) {
        List<Uri> uriList = new ArrayList<>();
        for (FileInfo info : urls) {
            uriList.add(Uri.parse(info.getUri()));
        }
        imageWatcherHelper.show(imageView, imageViewList, uriList);
    }

    /**
     * description：朋友圈详情头部
     */
    public class MomentDetailInfoHeader implements RecyclerArrayAdapter.ItemView {

        public final FriendMomentInfo friendMomentInfo;

        public MomentDetailInfoHeader(FriendMomentInfo friendMomentInfo) {
            this.friendMomentInfo = friendMomentInfo;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated without a parent, so the adapter attaches the view itself.
            View view = getLayoutInflater().inflate(R.layout.header_moment_detail, null);
            avatarView = view.findViewById(R.id.iv_header);
            nameView = view.findViewById(R.id.tv_name);
            contentView = view.findViewById(R.id.tv_content);
            timeView = view.findViewById(R.id.tv_time);
            picturesLayout = view.findViewById(R.id.ll_picture);
            commentView = view.findViewById(R.id.tv_comment);
            praiseCommentLayout = view.findViewById(R.id.srl_praise_comment);
            praiseRecycler = view.findViewById(R.id.ll_praise);
            videoCoverView = view.findViewById(R.id.iv_video_cover);
            playView = view.findViewById(R.id.iv_start);
            mentionView = view.findViewById(R.id.tv_metion);
            locationView = view.findViewById(R.id.tv_location);
            // Filling runs after every lookup above, since initFriendMomentInfo reads all of these
            // fields.
            forwardInitFriendMomentInfo(MomentDetailInfoActivity.this, friendMomentInfo);
            return view;
        }

        /**
         * Left empty: content is set only once in onCreateView, and a changed moment is shown by
         * replacing the header through addHeader.
         */
        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * A synthetic ACTION_CANCEL is sent first to end any touch still in progress, then the
     * position count minus one is placed at the top edge. Any exception, such as a layout manager
     * that is not a LinearLayoutManager, is only printed.
     */
    public void scrollToBottom() {
        try {
            MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
            getListView().getRecyclerView().dispatchTouchEvent(motionEvent);
            LinearLayoutManager llm = (LinearLayoutManager) getListView().getRecyclerView().getLayoutManager();
            llm.scrollToPositionWithOffset(getPresenter().getAdapter().getCount() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
