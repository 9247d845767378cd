/*
 * Holds the moment on screen and the current reply target, and drives the detail activity. On view
 * creation it wires comment clicks, builds the likers adapter and loads data from the intent: a
 * parcelled FriendMomentInfo is shown directly, otherwise a nonzero momentId triggers a detail
 * request, and with neither the screen closes. sendMsg adds a locally built comment to the list at
 * once and then posts it; the response either stores the server id or marks the comment as failed.
 * replyTarget and selectedPosition are set by a comment click and reset by commentMain.
 */
package com.im.vt.ui.discovery;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.MomentModel;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.discovery.adapter.HeadImageViewRecycleAdapter;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：朋友圈详情
 */
public class MomentDetailInfoActivityPresenter extends NavigationListActivityPresenter<MomentDetailInfoActivity, CommentEntity> {
    private static final String TAG = MomentDetailInfoActivityPresenter.class.getSimpleName();
    public  HeadImageViewRecycleAdapter headAdapter;
    private List<CommentEntity> starList = new ArrayList<>();
    /**
     * Null until loaded from the intent or from the detail request.
     */
    public FriendMomentInfo friendMomentInfo;
    /**
     * Author identifier of the moment, used by isMyMoment; null until the moment is known.
     */
    public String ownerIdentifier;
    /**
     * Null means the next comment goes to the moment itself; otherwise it replies to this comment.
     */
    public CommentEntity replyTarget = null;
    public int selectedPosition = 0;
    public long momentId = 0;


    @Override
    public void onCreateView(@NonNull MomentDetailInfoActivity view) {
        super.onCreateView(view);
        // A tapped comment becomes the reply target and its position is kept so it can be
        // refreshed after sending.
        getAdapter().setOnItemClickListener(position -> {
            replyTarget = getAdapter().getItem(position);
            selectedPosition = position;
            getView().clickItem(replyTarget);
        });
        headAdapter = new HeadImageViewRecycleAdapter(new HeadImageViewRecycleAdapter.HeadImageViewListener() {
            @Override
            public void onClick(int position, ContactEntity moment) {
                // Same routing as mentions: the signed-in user opens their own circle page, others
                // their main page.
                if (moment.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                    PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(getView(), VtUserCache.getInstance().getIdentifier(), true);
                    return;
                } else {
                    NavigatorUtil.INSTANCE.toPersonMain(getView(), moment.getIdentifier());
                }
            }
        });
        // Loading runs last so both adapters exist before showDetail may use them.
        loadDatas();
    }

    // 显示详细信息
    public void showDetail() {
        // The list and all headers are cleared before adding, so a second load never duplicates
        // comments or headers.
        getAdapter().clear();
        getAdapter().removeAllHeader();
        getAdapter().addAll(friendMomentInfo.getCommentEntities());
        getView().addHeader(friendMomentInfo);
    }

    /**
     * Called on a list touch: the next comment targets the moment again.
     */
    public void commentMain() {
        replyTarget = null;
        selectedPosition = 0;
    }

    // 评论
    public void addComment(final int position, final CommentEntity commentEntity, String content, long replyTo,String replyToIdentify) {
        AbsModel.getInstance(MomentModel.class).commentOnMoment(friendMomentInfo.getId(), content, replyTo,replyToIdentify, new BaseCallback<Moment.CommentOnMomentRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                commentEntity.setError(true);
                getView().hidePanelAndKeyboard(false);
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSucc(Moment.CommentOnMomentRsp rsp) {
                commentEntity.setId(rsp.getComment().getId());
                getView().hidePanelAndKeyboard(true);
            }
        });
    }

    // 获取朋友圈详情
    public void getMomentDetail() {
        // A failed request closes the screen, since there is nothing to show.
        AbsModel.getInstance(MomentModel.class).getMomentDetail(momentId, new BaseCallback<Moment.GetMomentDetailRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
                getView().finish();
            }

            @Override
            public void onSucc(Moment.GetMomentDetailRsp rsp) {
                // The owner is set before showDetail so addHeader's ownership check sees it.
                friendMomentInfo = FriendMomentInfo.toFriendMomentInfo(rsp.getMoment());
                ownerIdentifier = friendMomentInfo.getContactInfo().getIdentifier();
                showDetail();
            }
        });
    }

    // 是否是我自己发的
    public boolean isMyMoment() {
        // Before a moment is loaded ownerIdentifier is null, so this returns false as long as the
        // cached identifier is not null.
        if (VtUserCache.getInstance().getIdentifier().equals(ownerIdentifier)) {
            return true;
        }
        return false;
    }

    // 加载数据
    public void loadDatas() {
        // The parcelled moment takes precedence; the id is used only when no moment came in the
        // bundle.
        Intent intent = getView().getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            friendMomentInfo = bundle.getParcelable("friendMomentInfo");
        }
        momentId = intent.getLongExtra("momentId", 0);
        if (friendMomentInfo != null) {
            ownerIdentifier = friendMomentInfo.getContactInfo().getIdentifier();
            showDetail();
        } else if (momentId != 0) {
            getMomentDetail();
        } else {
            getView().finish();
        }
    }

    public void sendMsg(String content) {
        addComment(content);
    }

    /**
     * Both branches build the same sender from the cached user; a reply also records the target's
     * sender and id and sends them, while a top-level comment sends 0 and null.
     */
    private void addComment(String content) {
        if (replyTarget != null) {
            CommentEntity commentEntity = new CommentEntity();
            ContactEntity sender = new ContactEntity();
            UserInfoRealm userInfoRealm = VtUserCache.getInstance().getUser();
            sender.setIdentifier(VtUserCache.getInstance().getIdentifier());
            sender.setAvatar(userInfoRealm.getAvatar());
            sender.setFirstName(userInfoRealm.getFirstName());
            sender.setLastName(userInfoRealm.getLastName());
            sender.setPendant(userInfoRealm.getPendant());
            commentEntity.setChildComments(null);
            commentEntity.setSender(sender);
            commentEntity.setPublishTime(AppUtil.getTimeForMM());
            commentEntity.setContent(content);
            commentEntity.setReplyTo(replyTarget.getSender());
            commentEntity.setReplyToCommentId(replyTarget.getId());
            // The comment is shown before the request finishes, so failure can only flag it
            // afterwards.
            getAdapter().add(commentEntity);
            getAdapter().notifyDataSetChanged();
            // The position passed is the new comment's index, the last item in the adapter.
            addComment( getAdapter().getCount() - 1, commentEntity, content, replyTarget.getId(),replyTarget.getSender().getIdentifier());
        } else {
            CommentEntity commentEntity = new CommentEntity();
            commentEntity.setPublishTime(AppUtil.getTimeForMM());
            ContactEntity sender = new ContactEntity();
            UserInfoRealm userInfoRealm = VtUserCache.getInstance().getUser();
            sender.setIdentifier(VtUserCache.getInstance().getIdentifier());
            sender.setAvatar(userInfoRealm.getAvatar());
            sender.setFirstName(userInfoRealm.getFirstName());
            sender.setLastName(userInfoRealm.getLastName());
            sender.setPendant(userInfoRealm.getPendant());
            commentEntity.setChildComments(null);
            commentEntity.setSender(sender);
            commentEntity.setContent(content);
            getAdapter().add(commentEntity);
            getAdapter().notifyDataSetChanged();
            addComment( getAdapter().getCount() - 1, commentEntity, content, 0,null);

        }
        // Redraws the row that was replied to; for a top-level comment selectedPosition is 0.
        getAdapter().notifyItemChanged(selectedPosition);
    }

}
