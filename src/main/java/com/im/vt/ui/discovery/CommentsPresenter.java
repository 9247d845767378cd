/*
 * Drives the comment panel for one blog video. It loads top-level comments and their replies page
 * by page through BlogModel.getCommentTwoWayList, and it handles posting, liking, deleting,
 * copying, reporting and blacklisting. A request type picks the direction: 0 loads a first page
 * from the bottom cursor, 1 pulls earlier items using the top id, and 2 pulls later items using
 * the bottom id. After each reply, the top and bottom id fields are reset from the ends of the
 * current list, so the next refresh or load-more continues from there. commentCount is shared by
 * add, delete and list replies, and it is copied to the view title and to blogVideoItem.
 * onCreateView must run before any loading, because it reads blogVideoItem and the starting
 * cursors from the fragment arguments.
 */
package com.im.vt.ui.discovery;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.discovery.adapter.CommentDialogAdapter;
import com.im.vt.ui.discovery.listener.CommentActionListener;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.ui.profile.ProfileActivity;
import com.vt.common.proto.Circle;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's load-more listener, the row action listener and the swipe refresh
 * listener, so paging, reply clicks and pull-to-refresh all end up in this one object.
 */
public class CommentsPresenter extends BasePresenter<CommentsFragment> implements BaseQuickAdapter.RequestLoadMoreListener, CommentActionListener, SwipeRefreshLayout.OnRefreshListener {
    public CommentDialogAdapter commentAdapter;
    public int selectedPosition;
    /**
     * The parent comment that the child cursors currently belong to; getChildCommentList compares
     * against it to decide whether childTopId and childBottomId must be reseeded.
     */
    public CommentEntity parentComment;
    //一次拉取多少条数据
    public int commentPageSize = 10;
    /**
     * Overwritten on every child request: 3 for a type 0 first page, 10 for any refresh or
     * load-more.
     */
    public int childPageSize = 10;
    //评论内容顶部id
    public long commentTopId;
    //评论底部id
    public long commentBottomId;
    //子评论顶部id
    public long childTopId;
    //子评论底部id
    public long childBottomId;

    public BlogVideoItem blogVideoItem;

    public CircleNotice circleNotice;

    /**
     * Starts at 0, is replaced by the server total on each list reply, and is moved by one on each
     * add or successful delete.
     */
    public int commentCount = 0;

    public CommentsPresenter() {
    }

    /**
     * Callers pass rsp.getNext() == 0. True ends paging with loadMoreEnd(false); false only
     * finishes the current load so another one can start.
     */
    private void stopMore(boolean isNoData) {
        if (isNoData) {
            getAdapter().loadMoreEnd(false);
        } else {
            getAdapter().loadMoreComplete();
        }
    }

    /**
     * The count is raised before the request is sent. The entity at position is already on screen.
     * A failure flags it as an error and redraws that row. A success gives it the server id, so
     * later likes or deletes on it use the real id.
     */
    public void addComment(int position,CommentEntity comment, String commentStr,long replyCommentId,String toUserID) {
        commentCount++;
        AbsModel.getInstance(BlogModel.class).commentOnBlog(blogVideoItem.getId(), commentStr, replyCommentId,toUserID,new BaseCallback<Circle.CommentOnBlogRsp>() {
            @Override
            public void onCodeFailed(int code, String message) {
                super.onFaild(message);
                comment.setError(true);
                getAdapter().notifyItemChanged(position);
            }

            @Override
            public void onSucc(Circle.CommentOnBlogRsp rsp) {
                comment.setId(rsp.getComment().getId());
                getView().setCommentTitle(commentCount);
                blogVideoItem.setCommentQuantity(commentCount);
            }
        });
    }

    @Override
    public void childCommentsLoadMore(int position, View convertView, CommentEntity commentEntity) {
        getChildCommentList(blogVideoItem.getId(), 2, position, commentEntity);
    }

    @Override
    public void childCommentsRefresh(int position, View convertView, CommentEntity commentEntity) {
        getChildCommentList(blogVideoItem.getId(), 1, position, commentEntity);
    }

    public void commentForLike(CommentEntity commentEntity, int position, boolean isChild) {
        // Sends the opposite of the current like state, but flips the local flag only after the
        // server accepts it; the like count shown is the one the server returns, not a local +1.
        AbsModel.getInstance(BlogModel.class).likeComment(commentEntity.getId(), !commentEntity.isLike(), new BaseCallback<Circle.LikeCommentRsp>() {
            @Override
            public void onSucc(Circle.LikeCommentRsp rsp) {
                commentEntity.setLike(!commentEntity.isLike());
                commentEntity.setLikeComment(rsp.getLikeQuantity());
                getAdapter().notifyItemChanged(position);
            }
        });
    }

    @Override
    public void commentLike(int position, CommentEntity commentEntity, boolean isChild) {
        commentForLike(commentEntity, position, isChild);
    }

    /**
     * With isParent, position is the row to remove. Otherwise position is the parent's row: the
     * reply is removed from that parent's child list and the row is redrawn.
     */
    public void deleteComment(boolean isParent, int position, CommentEntity entity) {
        AbsModel.getInstance(BlogModel.class).deleteComment(entity.getId(), new BaseCallback<Circle.DeleteCommentRsp>() {
            @Override
            public void onSucc(Circle.DeleteCommentRsp rsp) {
                commentCount--;
                getView().setCommentTitle(commentCount);
                blogVideoItem.setCommentQuantity(commentCount);
                if (isParent) {
                    getAdapter().remove(position);
                } else {
                    getAdapter().getItem(position).getChildComments().remove(entity);
                    getAdapter().notifyItemChanged(position);
                }
                getView().mListView.requestLayout();
            }
        });
    }

    /**
     * The adapter is created lazily on first use and then reused, so every call site shares the
     * same data list.
     */
    public CommentDialogAdapter getAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new CommentDialogAdapter(this);
        }
        return commentAdapter;
    }

    public BlogVideoItem getBlogVideoItem() {
        return blogVideoItem;
    }

    /**
     * Type 0 loads the first replies of a comment, type 1 loads earlier replies and type 2 loads
     * later replies. The reply cursors are kept per presenter, not per comment, so switching to
     * another parent reseeds them from the replies already shown under it.
     */
    public void getChildCommentList(long blogId, int type, int position, final CommentEntity comment) {
        // A first load shows at most 3 replies and adopts the comment as the parent without
        // touching the cursors, which onCreateView may have seeded from a notice.
        if (type == 0) {//第一次赋值子评论
            childPageSize = 3;
            parentComment = comment;
        } else {//非第一次想看子评论时
            childPageSize = 10;
            // When the parent changes, the top and bottom cursors are taken from the first and
            // last child already shown under the new parent.
            if (parentComment == null || parentComment.getId() != comment.getId()) {
                //新父评论上的子评论
                List<CommentEntity> commentEntities = comment.getChildComments();
                if (commentEntities != null && commentEntities.size() > 0) {
                    childTopId = commentEntities.get(0).getId();
                    childBottomId = commentEntities.get(commentEntities.size() - 1).getId();
                }
                parentComment = comment;
            }//如果还是同一个父评论的话就是上次拿到的childBottomId以及是子评论的底部评论id了
        }
        // Type 1 sends childTopId. Types 0 and 2 send childBottomId, so a notice's reply id
        // becomes the starting point of a first load.
        AbsModel.getInstance(BlogModel.class).getCommentTwoWayList(blogId, type != 1 ? childBottomId : childTopId, type, childPageSize, new BaseCallback<Circle.GetCommentTwoWayListRsp>() {
            @Override
            public void onSucc(Circle.GetCommentTwoWayListRsp rsp) {
                List<CommentEntity> commentEntityList = CommentEntity.toCommentList(rsp.getCommentList());
                // A nonzero prev or next means more replies exist in that direction. Type 0
                // replaces the list and sets both flags, type 1 prepends and sets only the refresh
                // flag, and type 2 appends and sets only the more flag.
                if (type == 0) {
                    comment.setChildHasRefresh(rsp.getPrev() != 0);
                    comment.setChildHasMore(rsp.getNext() != 0);
                    comment.getChildComments().clear();
                    comment.getChildComments().addAll(0, commentEntityList);
                } else if (type == 1) {
                    comment.setChildHasRefresh(rsp.getPrev() != 0);
                    comment.getChildComments().addAll(0, commentEntityList);
                } else if (type == 2) {
                    comment.setChildHasMore(rsp.getNext() != 0);
                    comment.getChildComments().addAll(commentEntityList);
                }
                // Cursors are taken from the merged list. For example, appending ids 8 and 9 to 5,
                // 6, 7 leaves childTopId at 5 and childBottomId at 9.
                List<CommentEntity> chilComments = comment.getChildComments();
                if (chilComments.size() > 0) {
                    childBottomId = chilComments.get(chilComments.size() - 1).getId();
                    childTopId = chilComments.get(0).getId();
                }

                getAdapter().notifyItemChanged(position);
                getView().mListView.requestLayout();
            }
        });
    }

    /**
     * Top-level paging follows the same cursor scheme as replies: type 1 sends commentTopId, and
     * types 0 and 2 send commentBottomId.
     */
    public void getCommentList(int type, long blogId) {
        AbsModel.getInstance(BlogModel.class).getCommentTwoWayList(blogId, type != 1 ? commentBottomId : commentTopId, type, commentPageSize, new BaseCallback<Circle.GetCommentTwoWayListRsp>() {
            @Override
            public void onSucc(Circle.GetCommentTwoWayListRsp rsp) {
                // The fragment may be gone by the time the reply arrives; the view is needed for
                // every step below, so the reply is dropped.
                if (getView() == null) {
                    return;
                }
                getView().lavLoading.cancelAnimation();
                getView().lavLoading.setVisibility(View.GONE);
                getView().mListView.setVisibility(View.VISIBLE);
                List<Circle.Comment> list = rsp.getCommentList();
                // The server total replaces the local count, so earlier optimistic changes are
                // corrected on each page.
                commentCount = rsp.getTotal();
                getView().setCommentTitle(rsp.getTotal());

                List<CommentEntity> commentEntityList = CommentEntity.toCommentList(list);
                if (type == 1) {
                    getAdapter().addData(0, commentEntityList);
                    getView().stopRefresh(rsp.getPrev() == 0);
                } else if (type == 2) {
                    getAdapter().addData(commentEntityList);
                    stopMore(rsp.getNext() == 0);
                } else if (type == 0) {
                    getAdapter().addData(commentEntityList);
                    getView().stopRefresh(rsp.getPrev() == 0);
                    stopMore(rsp.getNext() == 0);

                    // A nonzero childBottomId here can only come from a notice, so the replies of
                    // the first loaded comment (row 0) are fetched from that reply's id.
                    if (childBottomId != 0) {
                        getChildCommentList(blogId, type, 0, getAdapter().getItem(0));
                    }
                }
                // Recomputed after every type. For example, prepending a refresh page moves
                // commentTopId to the newest first row, while commentBottomId stays on the last
                // row.
                if (getAdapter().getData().size() > 0) {
                    commentTopId = getAdapter().getItem(0).getId();
                    commentBottomId = getAdapter().getItem(getAdapter().getData().size() - 1).getId();
                }
            }
        });

    }

    public int getTotolCount() {
        return commentCount;
    }

    @Override
    public void onChildCommentsClick(int groupPosition, View convertView, CommentEntity commentEntity, int childPosition) {
        getView().initInputTextMsgDialog(convertView, true, commentEntity, groupPosition, false);
    }

    @Override
    public void onChildCommentsLongClick(final int groupPosition, View convertView, final CommentEntity commentEntity, int childPosition) {
        // Decides what dialog option 1 does: the user's own reply can be deleted, and anyone
        // else's is reported.
        boolean iscomment = commentEntity.getSender().getIdentifier().equals(VtUserCache.getInstance().getIdentifier());
        DialogManager.showCommentMore(getView().getActivity(), iscomment, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Option 0 always copies the reply text, whoever wrote it.
                if (position == 0) {
                    Utils.copyToClipboard(commentEntity.getContent());
                    Utils.toast(StringUtils.getString(R.string.copy_ok));
                } else {
                    if (iscomment) {
                        deleteComment(false, groupPosition, commentEntity);
                    } else {
                        FeedbackActivity.staticReportBlogActivity(getActivity(), commentEntity.getBlogId(), commentEntity.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onChildUserClick(int groupPosition, View convertView, CommentEntity entity, int childPosition) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("identifier", entity.getSender().getIdentifier());
        getActivity().startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages further only when at least a full page is shown. For example, 7 items mean the
        // first page came back short, so paging ends without a request.
        if (getAdapter().getItemCount() >= commentPageSize) {
            getCommentList(2, blogVideoItem.getId());
        } else {
            getAdapter().loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh() {
        getCommentList(1, blogVideoItem.getId());
    }

    public void setBlackList(String identifier, boolean isBlog) {
        List<String> blackList = new ArrayList<>();
        blackList.add(identifier);
        AbsModel.getInstance(BlogModel.class).setBlackList(blackList, isBlog, new BaseCallback<Circle.SetBlackListRsp>() {
            @Override
            public void onFaild(String message) {
                Utils.toast(getView().getString(R.string.add_to_black_fail));
            }

            @Override
            public void onSucc(Circle.SetBlackListRsp rsp) {
                Utils.toast(getView().getString(R.string.add_to_black_ok));
            }
        });
    }


    @Override
    public void onCreateView(@NonNull CommentsFragment view) {
        super.onCreateView(view);
        // Both values come from the fragment arguments; circleNotice is present only when the
        // panel was opened from a notice.
        blogVideoItem = (BlogVideoItem) getView().getArguments().getSerializable("blogVideoItem");
        circleNotice = getView().getArguments().getParcelable("circleNotice");
        if (blogVideoItem != null) {
            commentAdapter.setAuthorIdentifier(blogVideoItem.getIdentifier());
        }
        // A notice for this same blog seeds commentBottomId with its parent comment id, and
        // childBottomId with its reply id if there is one, then does a type 0 load. Otherwise
        // refresh is stopped and paging starts as a type 2 load from the current bottom cursor.
        if (circleNotice != null && circleNotice.getBlog().getId() == blogVideoItem.getId()) {
            commentBottomId = circleNotice.getParentComment().getId();
            if (circleNotice.getChildComment() != null) {
                childBottomId = circleNotice.getChildComment().getId();
            }
            getCommentList(0, blogVideoItem.getId());
        } else {
            getView().stopRefresh(true);
            getCommentList(2, blogVideoItem.getId());
        }
    }
}
