/*
 * Shows the signed-in user's moments feed as a refreshable, load-more list under a header with the
 * user's name, avatar and background image, and lets the user like, comment on and reply to
 * moments. The list machinery and the presenter supply the data: the activity adds the header,
 * binds each row with FriendsCircleViewHolder, and receives row events through MomentListener.
 * Comments typed in CommentInputPanel come back through onSend, are appended to the moment
 * locally, and are then passed to the presenter. Scroll and pull-to-refresh callbacks move the
 * list and fade the title bar in. Results from the publish, image-picker and name-edit screens
 * arrive in onActivityResult and either refresh the list or update momentUserInfo.
 */
package com.im.vt.ui.discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.glide.GlideManager;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.component.imagewatcher.ImageWatcherHelper;
import com.common.util.ActivityUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListActivity;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.MomentUserInfo;
import com.im.vt.model.entity.VTUser;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.discovery.listener.MomentListener;
import com.im.vt.ui.discovery.viewholder.FriendsCircleViewHolder;
import com.im.vt.ui.discovery.widget.CommentInputPanel;
import com.im.vt.ui.discovery.widget.OffsetLinearLayoutManager;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageSelectorHelper;
import com.im.vt.utils.VideoPlayLongPressUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(FriendsCirclePresenter.class)
public class FriendsCircleActivity extends BaseListActivity<FriendsCirclePresenter, FriendMomentInfo> implements ImageWatcher.Loader, View.OnClickListener, MomentListener, CommentInputPanel.SendClickListener {
    private static final String TAG = "FriendsCircleFragment";

    /**
     * Created in initImageWatchHelper, which onCreate calls after initView, so onBackPressed and
     * onThumbPictureClick depend on that setup having run.
     */
    private ImageWatcherHelper imageWatcherHelper;
    private View rootView;
    private CommentInputPanel commentInputPanel;
    public static final int REQUEST_CODE_PUBLISH = 101;
    /**
     * Header data read from the presenter's cache in initView and replaced by
     * updateMomentUserInfo; both header bind paths skip their name and image work while it is
     * null.
     */
    private MomentUserInfo momentUserInfo;

    private RelativeLayout rl_circle_title;
    private View v_bg;
    private ImageView iv_back, iv_circle_send;
    /**
     * Moment whose images were last opened in the viewer, kept so the long-press handler can map
     * the viewer position back to a FileInfo.
     */
    private FriendMomentInfo friendMomentInfoImageSelect;
    private TextView newmsg;
    private RelativeLayout rlMsg;


    @Override
    public ListConfig getConfig() {
        // Pull-to-refresh and load-more are both enabled, the empty-container view is used, and
        // the list sits inside fragment_friend_circle without an initial progress view.
        return super.getConfig()
                .setStartWithProgress(false)
                .setLoadmoreAble(true)
                .setRefreshAble(true)
                .setContainerEmptyAble(true)
                .setContainerLayoutRes(R.layout.fragment_friend_circle);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        newmsg = findViewById(R.id.tv_newmsg);
        rlMsg = findViewById(R.id.rl_msg);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        // The cache is read before the header is added, so the header's first bind can already
        // show the cached name and background.
        momentUserInfo = getPresenter().getMomentUserInfoByCache();
        getPresenter().getAdapter().addHeader(new CircleHeader());
        getPresenter().getMomentUserInfo();
        rl_circle_title = findViewById(R.id.rl_circle_title);
        rootView = findViewById(R.id.rootView);
        v_bg = findViewById(R.id.v_bg);
        iv_circle_send = findViewById(R.id.iv_circle_send);
        iv_back = findViewById(R.id.iv_back);
        commentInputPanel = new CommentInputPanel(this, rootView);
        commentInputPanel.setSendClickListener(this);
        iv_circle_send.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_bg.getLayoutParams();
        // The title background covers the status bar plus a 45dp bar, and half of this height is
        // also the span over which changeHeaderStatus fades it in.
        layoutParams.height = Utils.getStatusBarHeight() + Utils.dip2px(45);
        v_bg.setLayoutParams(layoutParams);
        getListView().setLayoutManager(new OffsetLinearLayoutManager(this));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        getListView().setItemAnimator(defaultItemAnimator);
        // Returning false leaves scrolling to the list itself; the listener only closes the
        // comment panel when a touch ends.
        getListView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                commentInputPanel.hideCommentWindow();
            }
            return false;
        });
        showNewMsgTips(VtUserCache.getInstance().getMomentNotifyRed());
        rlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the stored count before opening the notice list hides the badge on this
                // screen and records it as read; subscribe() with no handlers just starts the
                // update.
                VtUserCache.getInstance().updateHandMomentNotify(0).subscribe();
                showNewMsgTips(0);
                MomentNoticeListActivity.startMomentNoticeListActivity(FriendsCircleActivity.this);
            }
        });

        // Scroll offset at which the title bar starts to turn opaque: 245dp less the status bar
        // height.
        int maxOffset = Utils.dip2px(245) - Utils.getStatusBarHeight();
        getListView().getSwipeToRefresh().setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Integer halving moves the list by half the header pull, e.g. offset 101 gives
                // mOffset 50. mScrollY is never assigned after its initializer, so offY equals
                // mOffset.
                mOffset = offset / 2;
                int offY = mOffset - mScrollY;
                getListView().setTranslationY(offY);
                LogUtil.d(TAG, "onHeaderMoving  offY : " + offY);
            }
        });

        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is updated from the offset stored earlier, and the stored value is
                // then refreshed from the layout manager.
                changeHeaderStatus(maxOffset);
                offScrollY = fetchScrollYDistance();
            }
        });
    }

    /**
     * Last vertical scroll offset read from the layout manager, in pixels.
     */
    private int offScrollY = 0;

    /**
     * Below maxOffset the title bar is transparent with white icons. Past it the alpha grows
     * linearly over half of v_bg's height and the icons turn black. With a 180px bar, 45px past
     * maxOffset gives alpha 0.5 and 90px past gives 1.0.
     */
    private void changeHeaderStatus(int maxOffset) {
        if (offScrollY < maxOffset) {
            iv_back.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            iv_circle_send.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            v_bg.setAlpha(0.0f);
        } else {
            v_bg.setAlpha((offScrollY - maxOffset) * 1.0f / (v_bg.getHeight() / 2));
            iv_back.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            iv_circle_send.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }
    }

    private int mOffset = 0;
    private int mScrollY = 0;

    private int fetchScrollYDistance() {
        // The cast holds because initView installs an OffsetLinearLayoutManager on this list.
        OffsetLinearLayoutManager anchorLinearLayoutManager = (OffsetLinearLayoutManager) getListView().getRecyclerView().getLayoutManager();
        return anchorLinearLayoutManager.computeVerticalScrollOffset(null);
    }


    /**
     * Builds the new comment locally, appends it to the moment and redraws the row with the
     * "refresh" payload, then hands it to the presenter. A non-null commentEntity makes it a
     * reply: the sender comes from the UserInfoRealm user including the pendant, and the parent's
     * id and sender identifier are passed on. A null one makes a top-level comment: the sender
     * comes from VTUser, and 0L and null are passed as the parent id and identifier.
     */
    private void addComment(FriendMomentInfo friendInfo, CommentEntity commentEntity, int position, String content) {
        if (commentEntity != null) {
            CommentEntity commentEntity1 = new CommentEntity();
            ContactEntity sender = new ContactEntity();
            UserInfoRealm user = VtUserCache.getInstance().getUser();

            sender.setIdentifier(VtUserCache.getInstance().getIdentifier());
            sender.setAvatar(user.getAvatar());
            sender.setFirstName(user.getFirstName());
            sender.setLastName(user.getLastName());
            sender.setPendant(user.getPendant());

            commentEntity1.setChildComments(null);
            commentEntity1.setSender(sender);
            commentEntity1.setPublishTime(AppUtil.getTimeForMM());

            commentEntity1.setContent(content);
            commentEntity1.setReplyTo(commentEntity.getSender());
            commentEntity1.setReplyToCommentId(commentEntity.getId());
            friendInfo.getCommentEntities().add(commentEntity1);
            getPresenter().getAdapter().notifyItemChanged(position, "refresh");
            getPresenter().addComment(friendInfo, position, commentEntity1, content, commentEntity.getId(),commentEntity.getSender().getIdentifier());
        } else {
            CommentEntity commentEntity1 = new CommentEntity();
            commentEntity1.setPublishTime(AppUtil.getTimeForMM());
            ContactEntity sender = new ContactEntity();
            VTUser vtUser = VtUserCache.getInstance().getVTUser();
            sender.setIdentifier(VtUserCache.getInstance().getIdentifier());
            sender.setAvatar(vtUser.getAvatar());
            sender.setFirstName(vtUser.getFirstName());
            sender.setLastName(vtUser.getLastName());

            commentEntity1.setChildComments(null);
            commentEntity1.setSender(sender);
            commentEntity1.setContent(content);
            friendInfo.getCommentEntities().add(commentEntity1);
            getPresenter().addComment(friendInfo, position, commentEntity1, content, 0L,null);
        }

        getPresenter().getAdapter().notifyItemChanged(position, "refresh");
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type whatever viewType is, and the activity is passed in
        // as its MomentListener.
        return new FriendsCircleViewHolder(parent, this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it assigns rl_circle_title, which the status-bar call
        // below uses.
        initView();
        StatusBarUtil.setTransparentForImageView(this, rl_circle_title);
        StatusBarUtil.setLightMode(this);
        initImageWatchHelper();
    }


    /**
     * List header with the name, avatar and background. onCreateView wires the click handlers
     * once. onBindView only refreshes the contents, which is how updateMomentUserInfo's
     * notifyItemChanged(0) reaches it.
     */
    public class CircleHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            View headerView = getLayoutInflater().inflate(R.layout.view_friend_circle_header, null);
            TextView tvName = headerView.findViewById(R.id.tv_name);
            ImageView parallax = headerView.findViewById(R.id.parallax);
            HeadImageView head = headerView.findViewById(R.id.iv_header);
            if (momentUserInfo != null) {
                VTUser vtUser = VtUserCache.getInstance().getVTUser();
                // With no moment name set, a default built from the user's last name is shown
                // through the moment_default_name string.
                if (TextUtils.isEmpty(momentUserInfo.getName())) {
                    String nameFromLastName = AppUtil.getNickName(null, vtUser.getLastName());
                    tvName.setText(getResources().getString(R.string.moment_default_name, nameFromLastName));
                } else {
                    tvName.setText(momentUserInfo.getName());
                }
                head.loadAvatar(vtUser.getAvatar(), AppUtil.getNickName(null, vtUser.getLastName()), vtUser.getIdentifier());
                if (!TextUtils.isEmpty(momentUserInfo.getImgBg())) {
                    GlideManager.loadImage(FriendsCircleActivity.this, momentUserInfo.getImgBg(), parallax);
                }
            }
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the personal moments screen for the current user's own
                    // identifier.
                    PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(FriendsCircleActivity.this,
                            VtUserCache.getInstance().getIdentifier(), true);
                }
            });
            parallax.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.showChangeMomentBg(FriendsCircleActivity.this, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // 0: pick a new background image, 1: edit the moment name
                            if (position == 0) {
                                ImageSelectorHelper.getInstance().takeGalleryByUserIcon(FriendsCircleActivity.this);
                            } else if (position == 1 && momentUserInfo != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("data", momentUserInfo.getName());
                                // Request code 11 is matched in onActivityResult, which writes the
                                // edited name back.
                                ActivityUtil.nextPara(FriendsCircleActivity.this, EditMomentNameActivity.class, bundle, 11);
                            }
                        }
                    });
                }
            });
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            LogUtil.d(TAG, "CircleHeader : onBindView");
            TextView tvName = headerView.findViewById(R.id.tv_name);
            HeadImageView head = headerView.findViewById(R.id.iv_header);
            ImageView parallax = headerView.findViewById(R.id.parallax);
            // Same binding as in onCreateView, repeated so that a rebind after momentUserInfo
            // changes shows the new name and background.
            if (momentUserInfo != null) {
                VTUser vtUser = VtUserCache.getInstance().getVTUser();
                if (TextUtils.isEmpty(momentUserInfo.getName())) {
                    String nameFromLastName = AppUtil.getNickName(null, vtUser.getLastName());
                    tvName.setText(getResources().getString(R.string.moment_default_name, nameFromLastName));
                } else {
                    tvName.setText(momentUserInfo.getName());
                }
                head.loadAvatar(vtUser.getAvatar(), AppUtil.getNickName(null, vtUser.getLastName()), vtUser.getIdentifier());
                if (!TextUtils.isEmpty(momentUserInfo.getImgBg())) {
                    GlideManager.loadImage(FriendsCircleActivity.this, momentUserInfo.getImgBg(), parallax);
                }
            }
        }
    }

    private void initImageWatchHelper() {
        // The activity is both the context and the ImageWatcher.Loader, so images in the viewer
        // are fetched through load().
        imageWatcherHelper = ImageWatcherHelper.with(this, this).setTranslucentStatus(0);
        imageWatcherHelper.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView v, Uri uri, int pos, String codeResult) {
                if (friendMomentInfoImageSelect != null && friendMomentInfoImageSelect.getImgUrl() != null
                        && friendMomentInfoImageSelect.getImgUrl().size() > pos && ClickUtils.isFastDoubleClick()) {
                    return;
                }
                FileInfo fileInfo = friendMomentInfoImageSelect.getImgUrl().get(pos);
                // Videos and pictures get different long-press menus, each given the FileInfo at
                // the viewer's current position.
                if (friendMomentInfoImageSelect.isVideo()) {
                    VideoPlayLongPressUtils.showFriendsCircleVideoLongPress(FriendsCircleActivity.this, fileInfo, 0, null);
                } else {
                    DialogManager.showFriendsCirclePictureLongPress(FriendsCircleActivity.this, fileInfo, 0, null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the cache's readMemontRed when the screen is destroyed; subscribe() starts it
        // without result handling.
        VtUserCache.getInstance().readMemontRed().subscribe();
    }

    public ImageWatcherHelper getImageWatcherHelper() {
        return imageWatcherHelper;
    }

    public void hideCommentWindow() {
        if (commentInputPanel != null) {
            commentInputPanel.hideCommentWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // If the image viewer consumes the back press, the activity stays open.
        if (!imageWatcherHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void load(Context context, int pos, Uri uri, ImageWatcher.LoadCallback lc) {
        // Glide loads the URI into a target that reports back through the viewer's LoadCallback.
        GlideManager.loadImage(FriendsCircleActivity.this, uri.toString(), new GlideSimpleTarget(lc));
    }

    @Override
    public void onThumbPictureClick(ImageView imageView, SparseArray<ImageView> imageGroupList, List<FileInfo> urlList, FriendMomentInfo friendMomentInfo) {
        hideCommentWindow();
        // The URIs are built in the same order as urlList, so a viewer position also indexes
        // friendMomentInfo's images.
        List<Uri> uris = new ArrayList<>();
        for (FileInfo fileInfo : urlList) {
            uris.add(Uri.parse(fileInfo.getUri()));
        }
        friendMomentInfoImageSelect = friendMomentInfo;
        imageWatcherHelper.show(imageView, imageGroupList, uris);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }


    @Override
    public void momentLike(int position, FriendMomentInfo moment) {
        hideCommentWindow();
        getPresenter().likeMoment(position, moment);
    }

    @Override
    public void comment(View view, int position, FriendMomentInfo friendMomentInfo) {
        commentInputPanel.showCommentWindow(view, position, friendMomentInfo, null, getListView().getRecyclerView());
    }

    @Override
    public void onChildCommentsClick(int position, View view, CommentEntity childComment, int commentPosition) {
        // position counts header rows, so the header count is subtracted to get the data index;
        // with the single CircleHeader, position 3 is item 2.
        FriendMomentInfo friendMomentInfo = getPresenter().getAdapter().getItem(position - getPresenter().getAdapter().getHeaderCount());
        // Passing childComment makes the panel treat the send as a reply, and it comes back as
        // commentEntity in onSend.
        commentInputPanel.showCommentWindow(view, position, friendMomentInfo, childComment, getListView().getRecyclerView());
    }

    /**
     * @param content
     * @param position
     * @param friendMomentInfo
     * @param commentEntity    不为null，则为回复别人的评论，否则为评论
     */
    @Override
    public void onSend(String content, int position, FriendMomentInfo friendMomentInfo, CommentEntity commentEntity) {
        // The comment is added before the panel closes; position is the same adapter position the
        // panel was opened with.
        addComment(friendMomentInfo, commentEntity, position, content);
        hideCommentWindow();
    }


    /**
     * 点击返回或右上角发布按钮
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Routed through onBackPressed so an open image viewer closes before the activity
            // does.
            onBackPressed();
        } else if (v.getId() == R.id.iv_circle_send) {
            PushActivity.staticActivity(FriendsCircleActivity.this, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d(TAG, "onActivityResult requestCode " + requestCode);
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == Activity.RESULT_OK) {
            // A successful publish from request code 101 triggers a pull-to-refresh so the new
            // moment appears.
            getListView().getSwipeToRefresh().autoRefresh();
        } else if (resultCode == RESULT_OK && requestCode == 188) {
            // background image picked
            if (data != null) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (result != null && result.size() > 0) {
                    // Only the first picked item is used, as the path FileUtils derives from the
                    // LocalMedia, and it is passed to the presenter as the new background.
                    String uri = FileUtils.getCutPathByLocalMedia(result.get(0));
                    if (momentUserInfo != null) {
                        getPresenter().updateMomentUserInfo(momentUserInfo, uri);
                    }
                }
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // moment name edited
            String result = data.getStringExtra("data");
            if (momentUserInfo != null) {
                // The name is set on the local object first, so a rebind shows it; null is passed
                // as the image since only the name changed.
                momentUserInfo.setName(result);
                getPresenter().updateMomentUserInfo(momentUserInfo, null);
            }
        }
    }

    public static void startFriendsCircleActivity(Activity activity, boolean refresh) {
        Intent intent = new Intent();
        intent.setClass(activity, FriendsCircleActivity.class);
        // Passes a boolean "refresh" extra; nothing in this class reads it.
        intent.putExtra("refresh", refresh);
        activity.startActivity(intent);
    }

    public void updateMomentUserInfo(MomentUserInfo momentUserInfo) {

        this.momentUserInfo = momentUserInfo;
        LogUtil.d(TAG, "updateMomentUserInfo : " + momentUserInfo.toString());
        // Position 0 is the header, so this rebinds CircleHeader with the new info.
        getPresenter().getAdapter().notifyItemChanged(0);
    }


    /**
     * A positive count shows the badge with that number; zero or less hides the whole message row.
     */
    public void showNewMsgTips(Integer count) {
        if (count > 0) {
            newmsg.setText(String.valueOf(count));
            rlMsg.setVisibility(View.VISIBLE);
        } else {
            rlMsg.setVisibility(View.GONE);
        }
    }
}
