/*
 * Loads circle data (blog lists, follow and fan lists, and notifications) by calling the matching
 * BlogModel request and converting each protobuf response into entity lists for a listener. The
 * public entry points getBlogList and getCircleFollowList pick a private request method from a
 * method string or a numeric type, while getNoticeList issues its request directly. Every request
 * goes through AbsModel.getInstance(BlogModel.class) with a BaseCallback whose onSucc converts the
 * response and whose onFaild reports failure. No method returns a value, and the only shared state
 * is the singleton reached through getInstance.
 */
package com.im.vt.model.helper;

import com.framework.mvp.model.AbsModel;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Circle;

import java.util.ArrayList;
import java.util.List;

public class CircleHelper {
    public String TAG = "CircleHelper";

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private CircleHelper() {

    }

    /**
     * Requests a page of the at-me blog list. blogListener must be non-null, because both
     * callbacks call it without a check. The error text goes only to the base callback, and the
     * listener just gets onFail.
     */
    private void getAitList(int page, int pageSize, final BlogListener blogListener) {
        AbsModel.getInstance(BlogModel.class).getAtMeBlogList(page, pageSize, new BaseCallback<Circle.GetAtMeBlogListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                blogListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetAtMeBlogListRsp getAtMeBlogListRsp) {
                // The whole blog list in the response is converted in one call to BlogVideoItem
                // entries.
                blogListener.onSuccess(BlogVideoItem.toBlogVideoItemList(getAtMeBlogListRsp.getBlogList()));
            }
        });
    }


    public static CircleHelper instance;

    /**
     * Lazily creates the shared helper on the first call; it is synchronized so concurrent first
     * calls through this method don't each create one.
     */
    public static synchronized CircleHelper getInstance() {
        if (instance == null) {
            instance = new CircleHelper();
        }
        return instance;
    }


    /**
     * Same shape as getAitList, but for the liked-blog page; the listener must be non-null.
     */
    private void getLikeList(int page, int pageSize, final BlogListener blogListener) {
        AbsModel.getInstance(BlogModel.class).getLikeBlogList(page, pageSize, new BaseCallback<Circle.GetLikeBlogListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                blogListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetLikeBlogListRsp getAtMeBlogListRsp) {
                // The parameter holds a GetLikeBlogListRsp despite its name.
                blogListener.onSuccess(BlogVideoItem.toBlogVideoItemList(getAtMeBlogListRsp.getBlogList()));
            }
        });
    }

    /**
     * Requests the collected-blog page; the failure and success handling match the other blog list
     * requests.
     */
    private void getCollectBlogList(int page, int pageSize, final BlogListener blogListener) {
        AbsModel.getInstance(BlogModel.class).getCollectBlogList(page, pageSize, new BaseCallback<Circle.GetCollectBlogListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                blogListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetCollectBlogListRsp getCollectBlogListRsp) {
                blogListener.onSuccess(BlogVideoItem.toBlogVideoItemList(getCollectBlogListRsp.getBlogList()));

            }
        });
    }


    /**
     * Requests the privacy blog page, converting GetUserPrivacyBlogListRsp the same way as the
     * other blog lists.
     */
    private void getPrivateBlogList(int page, int pageSize, final BlogListener blogListener) {
        AbsModel.getInstance(BlogModel.class).getPrivateBlogList(page, pageSize, new BaseCallback<Circle.GetUserPrivacyBlogListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                blogListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetUserPrivacyBlogListRsp getUserPrivacyBlogListRsp) {
                blogListener.onSuccess(BlogVideoItem.toBlogVideoItemList(getUserPrivacyBlogListRsp.getBlogList()));
            }
        });
    }

    /**
     * The only blog request that takes an identifier, which is passed through so the page belongs
     * to that user.
     */
    private void getUserBlogList(String identify, int page, int pageSize, final BlogListener blogListener) {
        AbsModel.getInstance(BlogModel.class).getUserBlogList(identify, page, pageSize, new BaseCallback<Circle.GetUserBlogListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                blogListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetUserBlogListRsp getUserBlogListRsp) {
                blogListener.onSuccess(BlogVideoItem.toBlogVideoItemList(getUserBlogListRsp.getBlogList()));
            }
        });
    }

    /**
     * Fans page for the given identifier. circleUserInfoListener must be non-null, since both
     * callbacks call it without a check.
     */
    private void getFansList(String identify, int page, int pageSize, final CircleUserInfoListener circleUserInfoListener) {
        AbsModel.getInstance(BlogModel.class).getFansList(identify, page, pageSize, new BaseCallback<Circle.GetFansListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                circleUserInfoListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetFansListRsp getFansListRsp) {
                // Each protobuf user record is converted one by one into a CircleUserInfo, in
                // response order.
                List<Circle.CircleUserInfo> circleUserInfoList = getFansListRsp.getCircleUserInfoList();
                List<CircleUserInfo> list = new ArrayList<>();
                for (Circle.CircleUserInfo circleUserInfo : circleUserInfoList) {
                    list.add(CircleUserInfo.toCircleUserInfo(circleUserInfo));
                }
                // The total is the response's own count and is passed as-is; it is not the size of
                // this page's list.
                circleUserInfoListener.onSuccess(getFansListRsp.getTotal(), list);
            }
        });
    }

    /**
     * Mirror of getFansList for the follow list, with the same conversion and the same total
     * handling.
     */
    private void getFollowList(String identify, int page, int pageSize, final CircleUserInfoListener circleUserInfoListener) {
        AbsModel.getInstance(BlogModel.class).getFollowList(identify, page, pageSize, new BaseCallback<Circle.GetFollowListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                circleUserInfoListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetFollowListRsp getFollowListRsp) {
                List<Circle.CircleUserInfo> circleUserInfoList = getFollowListRsp.getCircleUserInfoList();
                List<CircleUserInfo> list = new ArrayList<>();
                for (Circle.CircleUserInfo circleUserInfo : circleUserInfoList) {
                    list.add(CircleUserInfo.toCircleUserInfo(circleUserInfo));
                }
                circleUserInfoListener.onSuccess(getFollowListRsp.getTotal(), list);
            }
        });
    }

    /**
     * Unlike the blog and user requests, noticeListener may be null here; both callbacks check it
     * before use.
     */
    public void getNoticeList(int noticeType, int page, int pageSize, final NoticeListener noticeListener) {
        AbsModel.getInstance(BlogModel.class).getNotifyList(noticeType, page, pageSize, new BaseCallback<Circle.GetNotifyListRsp>() {
            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                if (null != noticeListener) {
                    noticeListener.onFail();
                }
            }

            @Override
            public void onSucc(Circle.GetNotifyListRsp getNotifyListRsp) {
                List<Circle.CircleNotify> notifyList = getNotifyListRsp.getNotifyList();
                List<CircleNotice> list = new ArrayList<>();
                for (Circle.CircleNotify circleNotify : notifyList) {
                    // A notice object is created for every notify, but it reaches the list only if
                    // its decoding completes without an exception.
                    CircleNotice circleNotice = new CircleNotice();
                    try {
                        // These defaults stay for any part a type lacks; for example, a 10706
                        // notify sets only time and contact, so the blog and both comments remain
                        // null.
                        long time = 0;
                        ContactEntity contactEntityBy = null;
                        CommentEntity parentComment = null;
                        CommentEntity childComment = null;
                        BlogVideoItem blogVideoItem = null;


                        //艾特我的
                        if (circleNotify.getNotifyType() == 10701) {
                            // parseFrom decodes the notify's content bytes as the message type
                            // chosen by its notify type; bytes that don't parse throw
                            // InvalidProtocolBufferException and land in the catch below.
                            Circle.BlogAtMeMsg blogAtMeMsg = Circle.BlogAtMeMsg.parseFrom(circleNotify.getContent());
                            time = blogAtMeMsg.getTime();
                            contactEntityBy = ContactEntity.toContactEntityBy(blogAtMeMsg.getContactInfo());
                            blogVideoItem = BlogVideoItem.toBlogVideoItem(blogAtMeMsg.getBlog());

                            //点赞我的
                        } else if (circleNotify.getNotifyType() == 10702) {
                            Circle.LikeBlogMsg likeBlogMsg = Circle.LikeBlogMsg.parseFrom(circleNotify.getContent());
                            time = likeBlogMsg.getTime();
                            contactEntityBy = ContactEntity.toContactEntityBy(likeBlogMsg.getContactInfo());
                            blogVideoItem = BlogVideoItem.toBlogVideoItem(likeBlogMsg.getBlog());

                            //点赞评论
                        } else if (circleNotify.getNotifyType() == 10703) {
                            Circle.LikeCommentMsg likeCommentMsg = Circle.LikeCommentMsg.parseFrom(circleNotify.getContent());
                            time = likeCommentMsg.getTime();
                            contactEntityBy = ContactEntity.toContactEntityBy(likeCommentMsg.getContactInfo());
                            blogVideoItem = BlogVideoItem.toBlogVideoItem(likeCommentMsg.getBlog());
                            // For this type, the liked comment is stored as the parent comment,
                            // and the child comment stays null.
                            parentComment = CommentEntity.toCommentEntity(likeCommentMsg.getComment());

                            //评论我的
                        } else if (circleNotify.getNotifyType() == 10704) {
                            Circle.CommentOnBlogMsg commentOnBlogMsg = Circle.CommentOnBlogMsg.parseFrom(circleNotify.getContent());
                            time = commentOnBlogMsg.getTime();
                            contactEntityBy = ContactEntity.toContactEntityBy(commentOnBlogMsg.getContactInfo());
                            blogVideoItem = BlogVideoItem.toBlogVideoItem(commentOnBlogMsg.getBlog());
                            parentComment = CommentEntity.toCommentEntity(commentOnBlogMsg.getComment());


                            //提到我的（回复）
                        } else if (circleNotify.getNotifyType() == 10705) {
                            Circle.ReplayToCommentMsg replayToCommentMsg = Circle.ReplayToCommentMsg.parseFrom(circleNotify.getContent());
                            time = replayToCommentMsg.getTime();
                            contactEntityBy = ContactEntity.toContactEntityBy(replayToCommentMsg.getContactInfo());
                            blogVideoItem = BlogVideoItem.toBlogVideoItem(replayToCommentMsg.getBlog());
                            // A reply fills both slots: the origin comment becomes the parent and
                            // the reply itself becomes the child.
                            parentComment = CommentEntity.toCommentEntity(replayToCommentMsg.getOrigin());
                            childComment = CommentEntity.toCommentEntity(replayToCommentMsg.getReplay());

                            //关注我的
                        } else if (circleNotify.getNotifyType() == 10706) {
                            Circle.FollowMeMsg followMeMsg = Circle.FollowMeMsg.parseFrom(circleNotify.getContent());
                            time = followMeMsg.getTime();
                            contactEntityBy = ContactEntity.toContactEntityBy(followMeMsg.getContactInfo());
                        }

                        // A notify type matching none of the branches still produces a notice,
                        // with time 0, a null contact, blog and comments, and its raw type kept.
                        circleNotice.setTime(time);
                        circleNotice.setChildComment(childComment);
                        circleNotice.setParentComment(parentComment);
                        circleNotice.setBlog(blogVideoItem);
                        circleNotice.setNoticeType(circleNotify.getNotifyType());
                        circleNotice.setContactEntity(contactEntityBy);
                        list.add(circleNotice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The list is delivered even when it is empty.
                if (null != noticeListener) {
                    noticeListener.onSuccess(list);
                }
            }
        });
    }

    /**
     * Dispatches on the method string, which must be non-null because equals is called on it. Only
     * get_user_list uses the identifier. get_blog_list and get_blog_info both go to the private
     * paged getBlogList. Any other string makes no request and the listener is never called.
     */
    public void getBlogList(String identifier, String method, int page, int pageSize, final BlogListener blogListener) {
        if (method.equals("get_user_list")) {
            getUserBlogList(identifier, page, pageSize, blogListener);
        } else if (method.equals("get_ait_list")) {
            getAitList(page, pageSize, blogListener);
        } else if (method.equals("get_like_list")) {
            getLikeList(page, pageSize, blogListener);
        } else if (method.equals("get_private_list")) {
            getPrivateBlogList(page, pageSize, blogListener);
        } else if (method.equals("get_blog_list")) {
            getBlogList(page, pageSize, blogListener);
        } else if (method.equals("get_collect_list")) {
            getCollectBlogList(page, pageSize, blogListener);
        } else if (method.equals("get_blog_info")) {
            getBlogList(page, pageSize, blogListener);
        }
    }

    // type 1: follow list, type 2: fans list
    public void getCircleFollowList(String identifier, int type, int page, int pageSize, final CircleUserInfoListener circleUserInfoListener) {
        // Any type other than 1 or 2 makes no request, and the listener is never called.
        if (type == 1) {
            getFollowList(identifier, page, pageSize, circleUserInfoListener);
        } else if (type == 2) {
            getFansList(identifier, page, pageSize, circleUserInfoListener);
        }
    }

    /**
     * Private overload without an identifier; the public getBlogList calls it for get_blog_list
     * and get_blog_info.
     */
    private void getBlogList(int page, int pageSize, final BlogListener blogListener) {
        AbsModel.getInstance(BlogModel.class).getBlogList(page, pageSize, new BaseCallback<Circle.GetBlogListRsp>() {

            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                blogListener.onFail();
            }

            @Override
            public void onSucc(Circle.GetBlogListRsp getBlogListRsp) {
                blogListener.onSuccess(BlogVideoItem.toBlogVideoItemList(getBlogListRsp.getBlogList()));

            }
        });
    }

    /**
     * Shared by every blog list request; onFail carries no message, because the error text stays
     * with the base callback.
     */
    public interface BlogListener {

        void onSuccess(List<BlogVideoItem> blogList);

        void onFail();
    }

    public interface CircleUserInfoListener {
        /**
         * total is the server-side count from the response, and the list is only the current
         * page's converted users.
         */
        void onSuccess(int total, List<CircleUserInfo> circleUserInfoList);

        void onFail();
    }

    public interface NoticeListener {
        /**
         * Receives only the notices that decoded successfully, in the order the response listed
         * them.
         */
        void onSuccess(List<CircleNotice> circleNotices);

        void onFail();
    }
}
