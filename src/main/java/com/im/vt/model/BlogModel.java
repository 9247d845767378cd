/*
 * Builds protobuf request messages for the blog and circle features and sends them to server paths
 * through IMClient. Each request method makes a fresh builder, attaches the header from getHeader,
 * copies its arguments into fields and hands builder, callback and path string to sendTask.
 * Results come back only through the callback; these methods return nothing. Two methods instead
 * read and write a per-user cached blog list on a new thread and deliver the result on the Android
 * main thread. Room posts and regular posts all end up in the longest publish overload, which
 * holds the shared publishing logic.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.common.util.EmptyUtil;
import com.framework.mvp.model.AbsModel;
import com.google.protobuf.GeneratedMessageLite;
import com.im.imlib.RequestCallback;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.Geo;
import com.im.vt.model.entity.ImgInfo;
import com.im.vt.model.entity.UpAttachmentInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.im.vt.utils.FileUtils;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BlogModel extends AbsModel {

    /**
     * Builds a new header for every request, so later changes to the cached user or language show
     * up on the next call. If there is no user cache or its identifier is empty, it returns a
     * blank header with no identifier, version, platform, language or device id. Otherwise it
     * fills in the identifier, a fixed version string, the platform name "Android", the language
     * and the device id.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder headerReq = Common.Header.newBuilder();
        VtUserCache vtUserCache = VtUserCache.getInstance();
        if (null == vtUserCache || TextUtils.isEmpty(vtUserCache.getIdentifier())) {
            return headerReq;
        }
        headerReq.setIdentifier(vtUserCache.getIdentifier());
        vtUserCache.getToken();
        vtUserCache.getLastSmsToken();
        headerReq.setVersion("1.0.9");
        headerReq.setPlatform("Android");
        // Sends only the language code of the Locale that LocalManageUtil returns for the app
        // context (Locale.getLanguage gives codes such as "en"), not a country or variant.
        headerReq.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());
        headerReq.setDeviceId(vtUserCache.getDeviceId());
        return headerReq;
    }

    /**
     * Single path by which every request in this class reaches the network; the second IMClient
     * argument is always null here. The builder is passed unbuilt, and each BaseCallback argument
     * is passed where a RequestCallback is expected.
     */
    private void sendTask(GeneratedMessageLite.Builder builder, RequestCallback callback, String method) {
        IMClient.sendTask(method, null, builder, callback);
    }

    /**
     * Purchase, reward and subscribe orders all post to /pay/preOrder with the same pay type and
     * differ only in order type and fields set. A purchase sends blog id and currency, a reward
     * also sends an amount, and a subscribe sends charge id and object but no blog id.
     */
    public void addBuyOrder(long blogId, String currency, BaseCallback<AppPurchases.AddOrderRsp> callback) {
        AppPurchases.AddOrderReq.Builder addOrderReq = AppPurchases.AddOrderReq.newBuilder();
        addOrderReq.setHeader(getHeader());
        addOrderReq.setOrderType(AppPurchases.OrderType.ORDER_PURCHASE);
        addOrderReq.setPayType(AppPurchases.PayType.WECHAT_PAY);
        addOrderReq.setBlogId(blogId);
        addOrderReq.setCurrency(currency);
        sendTask(addOrderReq, callback, "/pay/preOrder");
    }

    /**
     * The amount is sent as the given string with no parsing or checks, so formatting it is up to
     * the caller.
     */
    public void addRewardOrder(long blogId, String amount, String currency, BaseCallback<AppPurchases.AddOrderRsp> callback) {
        AppPurchases.AddOrderReq.Builder addOrderReq = AppPurchases.AddOrderReq.newBuilder();
        addOrderReq.setHeader(getHeader());
        addOrderReq.setOrderType(AppPurchases.OrderType.ORDER_REWARD);
        addOrderReq.setPayType(AppPurchases.PayType.WECHAT_PAY);
        addOrderReq.setBlogId(blogId);
        addOrderReq.setAmount(amount);
        addOrderReq.setCurrency(currency);
        sendTask(addOrderReq, callback, "/pay/preOrder");
    }


    /**
     * subId goes into the charge id field and spaceId into the object field; the request has no
     * blog id.
     */
    public void addSubscribeOrder(int subId, String spaceId, String currency, BaseCallback<AppPurchases.AddOrderRsp> callback) {
        AppPurchases.AddOrderReq.Builder addOrderReq = AppPurchases.AddOrderReq.newBuilder();
        addOrderReq.setHeader(getHeader());
        addOrderReq.setOrderType(AppPurchases.OrderType.ORDER_SUBSCRIBE);
        addOrderReq.setPayType(AppPurchases.PayType.WECHAT_PAY);
        addOrderReq.setChargeId(subId);
        addOrderReq.setObject(spaceId);
        addOrderReq.setCurrency(currency);
        sendTask(addOrderReq, callback, "/pay/preOrder");
    }

    /**
     * Following and unfollowing use the same path; only the boolean flag differs.
     */
    public void circleFollow(String identifier, boolean isFollow, BaseCallback<Circle.FollowRsp> callback) {
        Circle.FollowReq.Builder builder = Circle.FollowReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identifier);
        builder.setFollow(isFollow);
        sendTask(builder, callback, "/circle/follow");
    }

    /**
     * Collecting and uncollecting share this path; the flag chooses the direction.
     */
    public void collect(long blogId, boolean isCollect, BaseCallback<Circle.CollectRsp> callback) {
        Circle.CollectReq.Builder collectReq = Circle.CollectReq.newBuilder();
        collectReq.setHeader(getHeader());
        collectReq.setBlogId(blogId);
        collectReq.setCollect(isCollect);
        sendTask(collectReq, callback, "/circle/collect");
    }

    /**
     * Wraps the text in a Comment inside the request, not on the request itself. toCommentId is
     * always set, while the reply-to contact is added only when replyTo is given.
     */
    public void commentOnBlog(long blogId, String content, long toCommentId, String replyTo, BaseCallback<Circle.CommentOnBlogRsp> callback) {
        Circle.CommentOnBlogReq.Builder commentOnBlogReq = Circle.CommentOnBlogReq.newBuilder();
        commentOnBlogReq.setHeader(getHeader());

        Circle.Comment.Builder comment = Circle.Comment.newBuilder();
        comment.setBlogId(blogId);
        comment.setContent(content);

        // Only null is checked, so an empty replyTo string still adds a contact with an empty
        // identifier.
        if (null != replyTo) {
            Contact.ContactInfo.Builder replyInfo = Contact.ContactInfo.newBuilder();
            replyInfo.setIdentifier(replyTo);
            comment.setReplyTo(replyInfo);
        }

        // Generated protobuf setters take any long, so a caller with no parent comment just passes
        // whatever value it uses for none.
        comment.setReplyToCommentId(toCommentId);
        commentOnBlogReq.setComment(comment);
        sendTask(commentOnBlogReq, callback, "/circle/commentOnBlog");
    }

    /**
     * Deletes through /circle/deleteBlog; deleteBlogNew reaches a similar result by setting the
     * blog state to deleted through /circle/setBlogState.
     */
    public void deleteBlog(long blogId, BaseCallback<Circle.DeleteBlogRsp> callback) {
        Circle.DeleteBlogReq.Builder deleteBlogReq = Circle.DeleteBlogReq.newBuilder();
        deleteBlogReq.setHeader(getHeader());
        deleteBlogReq.setBlogId(blogId);
        sendTask(deleteBlogReq, callback, "/circle/deleteBlog");
    }

    /**
     * Unlike deleteBlog, this sends a state change, so the path and response type differ.
     */
    public void deleteBlogNew(long blogId, BaseCallback<Circle.UpdateBlogStateRsp> callback) {
        Circle.UpdateBlogStateReq.Builder deleteBlogReq = Circle.UpdateBlogStateReq.newBuilder();
        deleteBlogReq.setHeader(getHeader());
        deleteBlogReq.setBlogId(blogId);
        deleteBlogReq.setStatus(Circle.BlogState.BLOG_STATUS_DELETE);
        sendTask(deleteBlogReq, callback, "/circle/setBlogState");
    }


    public void deleteComment(long commentId, BaseCallback<Circle.DeleteCommentRsp> callback) {
        Circle.DeleteCommentReq.Builder deleteCommentReq = Circle.DeleteCommentReq.newBuilder();
        deleteCommentReq.setHeader(getHeader());
        deleteCommentReq.setCommentId(commentId);
        sendTask(deleteCommentReq, callback, "/circle/deleteComment");
    }

    /**
     * Page-number paging: page and pageSize are sent unchanged, with no range checks on the
     * client.
     */
    public void getAtMeBlogList(int page, int pageSize, BaseCallback<Circle.GetAtMeBlogListRsp> callback) {
        Circle.GetAtMeBlogListReq.Builder getAtMeBlogReq = Circle.GetAtMeBlogListReq.newBuilder();
        getAtMeBlogReq.setHeader(getHeader());
        getAtMeBlogReq.setPage(page);
        getAtMeBlogReq.setPageSize(pageSize);
        sendTask(getAtMeBlogReq, callback, "/circle/getAtMeBlogList");
    }

    public void getBlogById(long blogId, BaseCallback<Circle.GetBlogByIdRsp> callback) {
        Circle.GetBlogByIdReq.Builder blogByIdReq = Circle.GetBlogByIdReq.newBuilder();
        blogByIdReq.setHeader(getHeader());
        blogByIdReq.setBlogId(blogId);
        sendTask(blogByIdReq, callback, "/circle/getBlogById");
    }

    public void getBlogInfo(long blogId, BaseCallback<Circle.GetBlogInfoRsp> callback) {
        Circle.GetBlogInfoReq.Builder blogByIdReq = Circle.GetBlogInfoReq.newBuilder();
        blogByIdReq.setHeader(getHeader());
        blogByIdReq.setBlogId(blogId);
        sendTask(blogByIdReq, callback, "/circle/getBlogInfo");
    }

    /**
     * Cursor paging: lastId marks the position to continue after and size caps the batch, as
     * opposed to the page-number methods. This one takes an int cursor while the followBlog
     * variants take a long.
     */
    public void getBlogList(int lastId, int size, BaseCallback<Circle.GetBlogListRsp> callback) {
        Circle.GetBlogListReq.Builder getBlogListReq = Circle.GetBlogListReq.newBuilder();
        getBlogListReq.setHeader(getHeader());
        getBlogListReq.setLastId(lastId);
        getBlogListReq.setSize(size);
        sendTask(getBlogListReq, callback, "/circle/getBlogList");
    }

    /**
     * Asks for calendar entries of one room between the two times, with the blog type fixed to
     * event blogs; the times go out unconverted in whatever unit the caller uses.
     */
    public void getCalendarDateList(String roomId, long startTime, long endTime, BaseCallback<Circle.GetEventCalendarListRsp> callback) {
        Circle.GetEventCalendarListReq.Builder calendarListReq = Circle.GetEventCalendarListReq.newBuilder();
        calendarListReq.setHeader(getHeader());
        calendarListReq.setRoomId(roomId);
        calendarListReq.setEventStartTime(startTime);
        calendarListReq.setEventEndTime(endTime);
        calendarListReq.setBlogType(Circle.BlogTypeEnum.EVENT_BLOG);
        sendTask(calendarListReq, callback, "/circle/queryEventCalendarList");
    }


    public void getChargeBlogList(int page, int pageSize, BaseCallback<Circle.GetBuyBlogListRsp> callback) {
        Circle.GetBuyBlogListReq.Builder builder = Circle.GetBuyBlogListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(page);
        builder.setPageSize(pageSize);
        sendTask(builder, callback, "/circle/getBuyBlogList");
    }

    public void getCollectBlogList(int page, int pageSize, BaseCallback<Circle.GetCollectBlogListRsp> callback) {
        Circle.GetCollectBlogListReq.Builder getCollectBlogReq = Circle.GetCollectBlogListReq.newBuilder();
        getCollectBlogReq.setHeader(getHeader());
        getCollectBlogReq.setPage(page);
        getCollectBlogReq.setPageSize(pageSize);
        sendTask(getCollectBlogReq, callback, "/circle/getCollectBlogList");
    }

    /**
     * Sends both the blog id and a comment id, so the caller picks the blog and, through
     * commentId, which comment's list to page.
     */
    public void getCommentList(long blogId, long commentId, int page, int pageCount, BaseCallback<Circle.GetCommentListRsp> callback) {
        Circle.GetCommentListReq.Builder commentListReq = Circle.GetCommentListReq.newBuilder();
        commentListReq.setHeader(getHeader());
        commentListReq.setCommentId(commentId);
        commentListReq.setBlogId(blogId);
        commentListReq.setPage(page);
        commentListReq.setPageSize(pageCount);
        sendTask(commentListReq, callback, "/circle/getCommentList");
    }

    /**
     * Fetches comments around an anchor comment instead of by page number; direction and size are
     * sent as given with no checks.
     */
    public void getCommentTwoWayList(long blogId, long commentId, int direction, int size, BaseCallback<Circle.GetCommentTwoWayListRsp> callback) {
        Circle.GetCommentTwoWayListReq.Builder commentListReq = Circle.GetCommentTwoWayListReq.newBuilder();
        commentListReq.setHeader(getHeader());
        commentListReq.setCommentId(commentId);
        commentListReq.setBlogId(blogId);
        commentListReq.setDirection(direction);
        commentListReq.setSize(size);
        sendTask(commentListReq, callback, "/circle/getCommentTwoWayList");
    }


    /**
     * Lists fans of the given identifier, paged by page number.
     */
    public void getFansList(String identify, int page, int size, BaseCallback<Circle.GetFansListRsp> callback) {
        Circle.GetFansListReq.Builder getFansList = Circle.GetFansListReq.newBuilder();
        getFansList.setHeader(getHeader());
        getFansList.setIdentifier(identify);
        getFansList.setPage(page);
        getFansList.setPageSize(size);
        sendTask(getFansList, callback, "/circle/getFansList");
    }

    /**
     * Four methods share /circle/followBlog with one request type: the follow feed sets type
     * FOLLOW, the recommended feed sets RECOMMEND, room blogs set a room id and no type, and room
     * notices add an optional day range and a blog type.
     */
    public void getFollowBlogList(long lastId, int size, BaseCallback<Circle.GetBlogListRsp> callback) {
        Circle.GetBlogListReq.Builder getFollowListReq = Circle.GetBlogListReq.newBuilder();
        getFollowListReq.setHeader(getHeader());
        getFollowListReq.setType(Circle.GetBlogType.FOLLOW);
        getFollowListReq.setLastId(lastId);
        getFollowListReq.setSize(size);
        sendTask(getFollowListReq, callback, "/circle/followBlog");
    }

    /**
     * Same shape as getFansList but lists who the identifier follows.
     */
    public void getFollowList(String identify, int page, int size, BaseCallback<Circle.GetFollowListRsp> callback) {
        Circle.GetFollowListReq.Builder getFollowList = Circle.GetFollowListReq.newBuilder();
        getFollowList.setHeader(getHeader());
        getFollowList.setIdentifier(identify);
        getFollowList.setPage(page);
        getFollowList.setPageSize(size);
        sendTask(getFollowList, callback, "/circle/getFollowList");
    }

    /**
     * Sends no identifier; the overload near the end of the class adds one.
     */
    @Deprecated
    public void getLikeBlogList(int page, int pageSize, BaseCallback<Circle.GetLikeBlogListRsp> callback) {
        Circle.GetLikeBlogListReq.Builder getLikeBlogList = Circle.GetLikeBlogListReq.newBuilder();
        getLikeBlogList.setHeader(getHeader());
        getLikeBlogList.setPage(page);
        getLikeBlogList.setPageSize(pageSize);
        sendTask(getLikeBlogList, callback, "/circle/getLikeBlogList");
    }

    /**
     * The notify type goes in as a raw int through setNotifyTypeValue, so a value not in the enum
     * is still sent as is.
     */
    public void getNotifyList(int type, int page, int pageSize, BaseCallback<Circle.GetNotifyListRsp> callback) {
        Circle.GetNotifyListReq.Builder getNotifyReq = Circle.GetNotifyListReq.newBuilder();
        getNotifyReq.setHeader(getHeader());
        getNotifyReq.setNotifyTypeValue(type);
        getNotifyReq.setPage(page);
        getNotifyReq.setPageSize(pageSize);
        sendTask(getNotifyReq, callback, "/circle/getNotifyList");
    }

    /**
     * Lists the caller's own private blogs; no identifier is sent, so the server goes by the
     * header.
     */
    public void getPrivateBlogList(int page, int pageSize, BaseCallback<Circle.GetUserPrivacyBlogListRsp> callback) {
        Circle.GetUserPrivacyBlogListReq.Builder builder = Circle.GetUserPrivacyBlogListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(page);
        builder.setPageSize(pageSize);
        sendTask(builder, callback, "/circle/getPrivateBlogList");
    }

    /**
     * Same request as getFollowBlogList; only the RECOMMEND type differs.
     */
    public void getRecommendBlogList(long lastId, int size, BaseCallback<Circle.GetBlogListRsp> callback) {
        Circle.GetBlogListReq.Builder getFollowListReq = Circle.GetBlogListReq.newBuilder();
        getFollowListReq.setHeader(getHeader());
        getFollowListReq.setType(Circle.GetBlogType.RECOMMEND);
        getFollowListReq.setLastId(lastId);
        getFollowListReq.setSize(size);
        sendTask(getFollowListReq, callback, "/circle/followBlog");
    }

    /**
     * No type is set, so the type field keeps its protobuf default; the room id is what narrows
     * the feed.
     */
    public void getRoomBlogList(String roomId, long lastId, int size, BaseCallback<Circle.GetBlogListRsp> callback) {
        Circle.GetBlogListReq.Builder spaceBlogListReq = Circle.GetBlogListReq.newBuilder();
        spaceBlogListReq.setHeader(getHeader());

        spaceBlogListReq.setRoomId(roomId);
        spaceBlogListReq.setLastId(lastId);
        spaceBlogListReq.setSize(size);
        sendTask(spaceBlogListReq, callback, "/circle/followBlog");
    }

    /**
     * Mutates the Calendar passed in: after the call it reads 23:59:59 of its own day. Callers
     * that reuse the object must copy it first.
     */
    public void getRoomNoticeList(String roomId, long lastId, int size, Calendar calendar, Circle.BlogTypeEnum blogType, BaseCallback<Circle.GetBlogListRsp> callback) {
        Circle.GetBlogListReq.Builder roomNoticeList = Circle.GetBlogListReq.newBuilder();
        roomNoticeList.setHeader(getHeader());

        roomNoticeList.setRoomId(roomId);
        roomNoticeList.setLastId(lastId);
        roomNoticeList.setSize(size);
        // With a null calendar no event time bounds are sent and the query is not limited to a
        // day.
        if (null != calendar) {
            // Limit the query to the whole selected day
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long start = calendar.getTimeInMillis();
            roomNoticeList.setEventStartTime(start);

            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            long end = calendar.getTimeInMillis();
            roomNoticeList.setEventEndTime(end);
        }
        // Set even when no calendar is given; generated protobuf setters reject null, so blogType
        // must be non-null.
        roomNoticeList.setBlogType(blogType);
        sendTask(roomNoticeList, callback, "/circle/followBlog");
    }

    /**
     * Page-number listing of subscription info for the current user.
     */
    public void getSubscribeList(int page, int pageSize, BaseCallback<Circle.GetSubscribeInfoRsp> callback) {
        Circle.GetSubscribeInfoReq.Builder getSubscribeInfo = Circle.GetSubscribeInfoReq.newBuilder();
        getSubscribeInfo.setHeader(getHeader());
        getSubscribeInfo.setPage(page);
        getSubscribeInfo.setPageSize(pageSize);
        sendTask(getSubscribeInfo, callback, "/circle/getSubscribeInfo");
    }

    /**
     * Page-number listing of the blogs of one user, picked by identifier.
     */
    public void getUserBlogList(String identifier, int page, int pageSize, BaseCallback<Circle.GetUserBlogListRsp> callback) {
        Circle.GetUserBlogListReq.Builder getBlogListReq = Circle.GetUserBlogListReq.newBuilder();
        getBlogListReq.setHeader(getHeader());
        getBlogListReq.setPage(page);
        getBlogListReq.setPageSize(pageSize);
        getBlogListReq.setIdentifier(identifier);
        sendTask(getBlogListReq, callback, "/circle/getUserBlogList");
    }

    /**
     * Fetches the circle profile for one identifier.
     */
    public void getUserInfo(String identifier, BaseCallback<Circle.GetCircleUserInfoRsp> callback) {
        Circle.GetCircleUserInfoReq.Builder getCircleUserInfo = Circle.GetCircleUserInfoReq.newBuilder();
        getCircleUserInfo.setHeader(getHeader());
        getCircleUserInfo.setIdentifier(identifier);
        sendTask(getCircleUserInfo, callback, "/circle/getUserInfo");
    }

    /**
     * The gossip enum value is sent unchanged; this method applies no checks or mapping of its
     * own.
     */
    public void gossipBlog(long blogId, Circle.GossipEnum gossipEnum, BaseCallback<Circle.BlogGossipRsp> callback) {
        Circle.BlogGossipReq.Builder likeReq = Circle.BlogGossipReq.newBuilder();
        likeReq.setHeader(getHeader());
        likeReq.setBlogId(blogId);
        likeReq.setType(gossipEnum);
        sendTask(likeReq, callback, "/circle/blogGossip");
    }

    /**
     * Liking and unliking share this path; the flag chooses the direction.
     */
    public void like(long blogId, boolean isLike, BaseCallback<Circle.LikeRsp> callback) {
        Circle.LikeReq.Builder likeReq = Circle.LikeReq.newBuilder();
        likeReq.setHeader(getHeader());
        likeReq.setBlogId(blogId);
        likeReq.setLike(isLike);
        sendTask(likeReq, callback, "/circle/like");
    }

    /**
     * Same toggle pattern as like, but aimed at a comment id instead of a blog id.
     */
    public void likeComment(long commentId, boolean like, BaseCallback<Circle.LikeCommentRsp> callback) {
        Circle.LikeCommentReq.Builder getCollectBlogReq = Circle.LikeCommentReq.newBuilder();
        getCollectBlogReq.setHeader(getHeader());
        getCollectBlogReq.setCommentId(commentId);
        getCollectBlogReq.setLike(like);
        sendTask(getCollectBlogReq, callback, "/circle/likeComment");
    }

    /**
     * Two methods share /circle/modifyBlog and each sends only its own fields plus the blog id;
     * this one changes only the visibility type.
     */
    public void modifyBlogAuthType(long blogId, Circle.AuthType authType, BaseCallback<Circle.ModifyBlogRsp> callback) {
        Circle.ModifyBlogReq.Builder modifyBlogReq = Circle.ModifyBlogReq.newBuilder();
        modifyBlogReq.setHeader(getHeader());
        modifyBlogReq.setBlogId(blogId);
        modifyBlogReq.setAuthType(authType);
        sendTask(modifyBlogReq, callback, "/circle/modifyBlog");
    }

    /**
     * Changes only the buy settings. buyAmount is set without a check, so it must be non-null
     * because generated setters reject null.
     */
    public void modifyBlogPayInfo(long blogId, boolean needBuy, String buyAmount, BaseCallback<Circle.ModifyBlogRsp> callback) {
        Circle.ModifyBlogReq.Builder modifyBlogReq = Circle.ModifyBlogReq.newBuilder();
        modifyBlogReq.setHeader(getHeader());
        modifyBlogReq.setBlogId(blogId);
        modifyBlogReq.setNeedBuy(needBuy);
        modifyBlogReq.setBuyAmount(buyAmount);
        sendTask(modifyBlogReq, callback, "/circle/modifyBlog");
    }

    /**
     * A simpler publish that builds the blog itself instead of going through the long overload.
     * Content is added only when non-empty. A video URL becomes a single image entry with the
     * given width and height. Mentions and location are added when present.
     */
    public void publish(String content, String coverVideoUrl, String coverBgUrl, List<String> at, boolean payBuy, Geo geo, int w, int h, BaseCallback<Circle.PublishRsp> callback) {
        Circle.PublishReq.Builder publishReq = Circle.PublishReq.newBuilder();
        publishReq.setHeader(getHeader());
        Circle.Blog.Builder blog = Circle.Blog.newBuilder();
        if (!TextUtils.isEmpty(content)) {
            blog.setContent(content);
        }
        if (!TextUtils.isEmpty(coverVideoUrl)) {
            Circle.ImgInfo.Builder coverVideo = Circle.ImgInfo.newBuilder();
            coverVideo.setUrl(coverVideoUrl);
            coverVideo.setHeight(h);
            coverVideo.setWidth(w);
            blog.addImgInfo(coverVideo);
        }

        // A null or empty mention list adds nothing; otherwise each identifier becomes its own
        // contact entry, in list order.
        if (null != at && at.size() > 0) {
            Contact.ContactInfo.Builder atInfo;
            for (String identifier : at) {
                atInfo = Contact.ContactInfo.newBuilder();
                atInfo.setIdentifier(identifier);
                blog.addAt(atInfo);
            }
        }
        // The app-side Geo is turned into the protobuf builder by Geo.toGeoBuilder.
        if (null != geo) {
            blog.setGeo(Geo.toGeoBuilder(geo));
        }
        publishReq.setBlog(blog);
        sendTask(publishReq, callback, "/circle/publish");
    }

    /**
     * Bill type, page and page size go to /pay/bill; the page size goes into a field called size.
     */
    public void queryBills(AppPurchases.BillType billType, int page, int pageSize, BaseCallback<AppPurchases.GetBillRsp> callback) {
        AppPurchases.GetBillReq.Builder getBillReqBuilder = AppPurchases.GetBillReq.newBuilder();
        getBillReqBuilder.setType(billType);
        getBillReqBuilder.setPage(page);
        getBillReqBuilder.setSize(pageSize);
        sendTask(getBillReqBuilder, callback, "/pay/bill");
    }


    /**
     * Page-number listing of interaction messages filtered by the given type enum.
     */
    public void queryInteractMsg(Circle.InteractMsgTypeEnum typeEnum, int page, int pageSize, BaseCallback<Circle.QueryInteractMsgRsp> callback) {
        Circle.QueryInteractMsgReq.Builder builder = Circle.QueryInteractMsgReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(page);
        builder.setPageSize(pageSize);
        builder.setInteractMsgType(typeEnum);
        sendTask(builder, callback, "/circle/queryInteractMsg");
    }

    /**
     * Only the header is sent, so the server works out whose assets to return from it.
     */
    public void queryMyAssets(BaseCallback<AppPurchases.GetUserAssetsRsp> callback) {
        AppPurchases.GetUserAssetsReq.Builder getUserAssetsReqBuilder = AppPurchases.GetUserAssetsReq.newBuilder();
        getUserAssetsReqBuilder.setHeader(getHeader());
        sendTask(getUserAssetsReqBuilder, callback, "/pay/assets");
    }


    /**
     * Sends the address string as given to look up contract tags; no format check is done here.
     */
    public void queryNftContracts(String address, BaseCallback<Circle.QueryNftContractTagRsp> callback) {
        Circle.QueryNftContractTagReq.Builder userNftContractReq = Circle.QueryNftContractTagReq.newBuilder();
        userNftContractReq.setHeader(getHeader());
        userNftContractReq.setAddress(address);
        sendTask(userNftContractReq, callback, "/circle/queryNftContractTag");
    }

    /**
     * Pages the NFT items held by an address, narrowed to one contract address.
     */
    public void queryNftInfoList(String address, String contractAddress, int page, int pageSize, BaseCallback<Circle.QueryUserNftInfoListRsp> callback) {
        Circle.QueryUserNftInfoListReq.Builder userNftInfoReq = Circle.QueryUserNftInfoListReq.newBuilder();
        userNftInfoReq.setHeader(getHeader());
        userNftInfoReq.setAddress(address);
        userNftInfoReq.setContractAddress(contractAddress);
        userNftInfoReq.setPage(page);
        userNftInfoReq.setPageSize(pageSize);
        sendTask(userNftInfoReq, callback, "/circle/queryUserNftInfoList");
    }

    /**
     * Reads the cached blog list for the current user and turns a null result (for example no file
     * yet) into an empty list, so subscribers never get null. The work is lazy: it runs on a new
     * thread only when subscribed and emits on the main thread. An exception in the map step, such
     * as a failed cast, reaches onError.
     */
    public Observable<List<BlogVideoItem>> readBlogList() {
        return Observable.just("").map(s -> {
            // The identifier is added straight after the cache path with no separator, giving one
            // cache file per user. saveBlogList builds the same path, so a save and a later read
            // for the same user use the same file.
            String path = AppConfig.getDiscoveryCachePath() + VtUserCache.getInstance().getIdentifier();
            List<BlogVideoItem> blogVideoItems = (List<BlogVideoItem>) FileUtils.readInfo(path);
            if (blogVideoItems == null) {
                return new ArrayList<BlogVideoItem>();
            }
            return blogVideoItems;
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends a blog id and a comment id together; the report type is a free-form string. picUrl
     * must be non-null because the generated addAll rejects null.
     */
    public void reportBlog(long blogId, long commentId, String content, List<String> picUrl, String reportType, BaseCallback<Circle.ReportRsp> callback) {
        Circle.ReportReq.Builder reportReq = Circle.ReportReq.newBuilder();
        reportReq.setHeader(getHeader());
        reportReq.setBlogId(blogId);
        reportReq.setCommentId(commentId);
        reportReq.setReportType(reportType);
        reportReq.addAllPicture(picUrl);
        reportReq.setContent(content);
        sendTask(reportReq, callback, "/circle/report");
    }


    /**
     * Room post without rich text. It goes to the long publish with isRich false, no video, an
     * empty mention list, no geo, no buy or reward and public visibility. The event times and blog
     * type come from the caller. imgUrls must be non-null because the long publish calls size() on
     * it.
     */
    public void roomPublish(String title, String showContent, String spaceId, String roomId, long eventStartTime, long eventEndTime, Circle.BlogTypeEnum blogType, ImgInfo cover, UpAttachmentInfo upAttachmentInfo, List<ImgInfo> imgUrls, BaseCallback<Circle.PublishRsp> callback) {
        publish(false, title, showContent, "", spaceId, roomId, eventStartTime, eventEndTime, blogType, cover, upAttachmentInfo, false, imgUrls, new ArrayList<>(), null, false, "", false, "", "", Circle.AuthType.AUTH_PUBLIC, callback);
    }

    /**
     * Rich-text room post: isRich true, the type fixed to ROOM_BLOG, zero event times so no event
     * bounds are set, and no attachment. A null mention list is allowed because the long publish
     * checks it with EmptyUtil.
     */
    public void roomPublishRich(String title, String showContent, String richText, String spaceId, String roomId, ImgInfo cover, List<ImgInfo> imgUrls, BaseCallback<Circle.PublishRsp> callback) {
        publish(true, title, showContent, richText, spaceId, roomId, 0, 0, Circle.BlogTypeEnum.ROOM_BLOG, cover, null, false, imgUrls, null, null, false, "", false, "", "", Circle.AuthType.AUTH_PUBLIC, callback);
    }

    /**
     * Writes the list to the same per-user file that readBlogList reads and emits what
     * FileUtils.saveInfo returns. Nothing is written until the returned Observable is subscribed;
     * the write then runs on a new thread and the result is delivered on the main thread.
     */
    public Observable saveBlogList(List<BlogVideoItem> blogVideoItems) {
        return Observable.just("").map(s -> {
            String path = AppConfig.getDiscoveryCachePath() + VtUserCache.getInstance().getIdentifier();
            return FileUtils.saveInfo(blogVideoItems, path);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An empty or null keyword returns at once without sending anything and without calling the
     * callback, so a caller waiting for a response gets none.
     */
    public void searchReq(String keyword, String roomId, int type, int page, int size, BaseCallback<Circle.SearchRsp> callback) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Circle.SearchReq.Builder builder = Circle.SearchReq.newBuilder();
        builder.setHeader(getHeader());
        // The room id is sent in the identifier field only if it has a non-whitespace character.
        // For example "   " is skipped, while "r1" is sent untrimmed.
        if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(roomId.trim())) {
            builder.setIdentifier(roomId);
        }
        builder.setKeyWord(keyword);
        builder.setType(type);
        builder.setPage(page);
        builder.setPageSize(size);
        sendTask(builder, callback, "/circle/search");
    }

    /**
     * Adds or removes the whole list of identifiers in one request.
     */
    public void setBlackList(List<String> list, boolean isAdd, BaseCallback<Circle.SetBlackListRsp> callback) {
        Circle.SetBlackListReq.Builder builder = Circle.SetBlackListReq.newBuilder();
        builder.setHeader(getHeader());
        // The action is coded as an int: adding sends 1 and removing sends 2.
        builder.setType(isAdd ? 1 : 2);
        builder.addAllIdentifier(list);
        sendTask(builder, callback, "/circle/setBlackList");
    }

    /**
     * Unlike the deprecated overload, names whose liked blogs to list.
     */
    public void getLikeBlogList(String identify, int page, int pageSize, BaseCallback<Circle.GetLikeBlogListRsp> callback) {
        Circle.GetLikeBlogListReq.Builder getLikeBlogList = Circle.GetLikeBlogListReq.newBuilder();
        getLikeBlogList.setHeader(getHeader());
        getLikeBlogList.setIdentifier(identify);
        getLikeBlogList.setPage(page);
        getLikeBlogList.setPageSize(pageSize);
        sendTask(getLikeBlogList, callback, "/circle/getLikeBlogList");
    }

    /**
     * Regular, non-room post. It fills the room-only arguments with blanks: empty title, rich
     * text, space and room ids, zero event times, type BLOG and no attachment. Everything else
     * goes to the long overload.
     */
    public void publish(String showContent, ImgInfo cover, boolean isVideo,List<ImgInfo> imgUrls, List<String> at, Geo geo, boolean payBuy, String buyAmount, boolean reward, String rewardAmountMin, String rewardAmountMax, Circle.AuthType authType, BaseCallback<Circle.PublishRsp> callback) {
        publish(false, "", showContent, "", "", "", 0, 0, Circle.BlogTypeEnum.BLOG, cover, null,isVideo, imgUrls, at, geo, payBuy, buyAmount, reward, rewardAmountMin, rewardAmountMax, authType, callback);
    }

    /**
     * Builds the Blog message step by step and sends it to /circle/publish. Text fields are added
     * only when non-empty, while flags, space id, room id, blog type, currency and visibility are
     * always set. imgUrls must be non-null, and for a video it must have at least one item.
     */
    public void publish(boolean isRich, String title, String content, String richText, String spaceId, String roomId, long eventStartTime, long eventEndTime, Circle.BlogTypeEnum blogType, ImgInfo cover, UpAttachmentInfo upAttachmentInfo, boolean isVideo, List<ImgInfo> imgUrls, List<String> at, Geo geo, boolean payBuy, String buyAmount, boolean reward, String rewardAmountMin, String rewardAmountMax, Circle.AuthType authType, BaseCallback<Circle.PublishRsp> callback) {
        Circle.PublishReq.Builder publishReq = Circle.PublishReq.newBuilder();
        publishReq.setHeader(getHeader());
        Circle.Blog.Builder blog = Circle.Blog.newBuilder();
        if (!TextUtils.isEmpty(title)) {
            blog.setTitle(title);
        }
        blog.setIsParatext(isRich);
        if (!TextUtils.isEmpty(content)) {
            // Only the content is trimmed; the title and rich text go out as given. Content of
            // only spaces passes the empty check and is sent as "".
            blog.setContent(content.trim());
        }
        if (!TextUtils.isEmpty(richText)) {
            blog.setParatextContent(richText);
        }
        // Resource size depends on the video flag. A video sends the first item's duration, so a
        // 15-unit clip sends 15. Otherwise it sends the image count, so three images send 3.
        blog.setVideo(isVideo);
        if(isVideo){
            blog.setResourceSize(imgUrls.get(0).getDuration());
        }else {
            blog.setResourceSize(imgUrls.size());
        }
        // Each image copies only URL, height and width; duration is used only in the resource size
        // above.
        if(EmptyUtil.isNotEmpty(imgUrls)){
            for(ImgInfo imgInfo : imgUrls){
                Circle.ImgInfo.Builder imgInfoBuilder = Circle.ImgInfo.newBuilder();
                imgInfoBuilder.setUrl(imgInfo.getUrl());
                imgInfoBuilder.setHeight(imgInfo.getHeight());
                imgInfoBuilder.setWidth(imgInfo.getWidth());
                blog.addImgInfo(imgInfoBuilder);
            }
        }

        // The cover goes into its own cover field and is not added to the image list.
        if(cover != null){
            Circle.ImgInfo.Builder coverInfoBuilder = Circle.ImgInfo.newBuilder();
            coverInfoBuilder.setUrl(cover.getUrl());
            coverInfoBuilder.setWidth(cover.getWidth());
            coverInfoBuilder.setHeight(cover.getHeight());
            blog.setCoverInfo(coverInfoBuilder.build());
        }

        // At most one attachment is sent, built from the upload info's name, URL, size and suffix.
        if(upAttachmentInfo != null){
            Circle.AttachmentInfo.Builder info = Circle.AttachmentInfo.newBuilder();
            info.setName(upAttachmentInfo.getName());
            info.setUrl(upAttachmentInfo.getUrl());
            info.setSize(upAttachmentInfo.getSize());
            info.setSuffix(upAttachmentInfo.getSuffix());
            blog.addAttachmentInfos(info.build());
        }

        // EmptyUtil skips a null or empty mention list, which is why wrappers may pass null here.
        if(EmptyUtil.isNotEmpty(at)){
            Contact.ContactInfo.Builder atInfo;
            for (String identifier : at) {
                atInfo = Contact.ContactInfo.newBuilder();
                atInfo.setIdentifier(identifier);
                blog.addAt(atInfo);
            }
        }
        if (null != geo) {
            blog.setGeo(Geo.toGeoBuilder(geo));
        }
        // Both ids are always set, so they must be non-null because generated setters reject null;
        // the wrappers pass "" when there is no space or room.
        blog.setSpaceId(spaceId);
        blog.setRoomId(roomId);
        // Only positive times are sent; zero, which the non-event wrappers pass, leaves the bounds
        // unset.
        if (eventStartTime > 0) {
            blog.setEventStartTime(eventStartTime);
        }
        if (eventEndTime > 0) {
            blog.setEventEndTime(eventEndTime);
        }
        blog.setBlogType(blogType);

        // The buy and reward flags are always sent, but each amount is added only when non-empty,
        // so a flag can go out without its amount.
        blog.setNeedBuy(payBuy);
        blog.setReward(reward);
        if (!TextUtils.isEmpty(buyAmount)) {
            blog.setBuyAmount(buyAmount);
        }
        if (!TextUtils.isEmpty(rewardAmountMin)) {
            blog.setRewardMinAmount(rewardAmountMin);
        }
        if (!TextUtils.isEmpty(rewardAmountMax)) {
            blog.setRewardMaxAmount(rewardAmountMax);
        }
        // The currency is not an argument; it comes from the cached user's currency code, so the
        // cache and its currency must be present when publishing.
        blog.setCurrency(VtUserCache.getInstance().getCurrency().getCode());
        blog.setAuthType(authType);
        publishReq.setBlog(blog);
        sendTask(publishReq, callback, "/circle/publish");

    }
}
