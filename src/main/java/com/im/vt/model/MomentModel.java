/*
 * Builds protobuf requests for the moments and circle server calls and sends each one through
 * IMClient.sendTask with a fixed path such as "/moments/getMomentList". Every public method
 * creates a request builder, attaches the common header from getHeader, copies its arguments in
 * and passes a BaseCallback along. Most pass the caller's callback straight through, so responses
 * reach the caller directly. deleteMoment and getMomentNotifyList wrap it instead: the first also
 * removes the moment from MomentCacheModel's local cache after a successful delete, and the second
 * turns the raw notify list into MomentNotice objects.
 */
package com.im.vt.model;

import android.text.TextUtils;

import com.framework.mvp.model.AbsModel;
import com.google.protobuf.GeneratedMessageLite;
import com.im.imlib.RequestCallback;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.Geo;
import com.im.vt.model.entity.ImgInfo;
import com.im.vt.model.entity.MomentNotice;
import com.im.vt.network.BaseCallback;
import com.im.vt.network.IMClient;
import com.garmedor.multiLanguage.LocalManageUtil;
import com.vt.common.proto.Circle;
import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Moment;

import java.util.ArrayList;
import java.util.List;

public class MomentModel extends AbsModel {
    /**
     * Passes the still-unbuilt builder and the endpoint path to IMClient; the second argument is
     * always null here.
     */
    private void sendTask(GeneratedMessageLite.Builder task, RequestCallback callback, String method) {
        IMClient.sendTask(method, null, task, callback);

    }

    /**
     * Fills identifier, the fixed version string, platform, the app's set language and device id
     * only when VtUserCache has a non-empty identifier. Otherwise an empty header builder is
     * attached to the request.
     */
    private Common.Header.Builder getHeader() {
        Common.Header.Builder builder = Common.Header.newBuilder();
        VtUserCache userCache = VtUserCache.getInstance();
        if (userCache != null && !TextUtils.isEmpty(userCache.getIdentifier())) {
            builder.setIdentifier(userCache.getIdentifier());
            builder.setVersion("1.0.9");
            builder.setPlatform("Android");
            builder.setLanguage(LocalManageUtil.getSetLanguageLocale(App.getContext()).getLanguage());
            builder.setDeviceId(userCache.getDeviceId());
        }
        return builder;
    }

    public void clearMomentNotify(List<Long> ids, BaseCallback<Moment.ClearMomentNotifyRsp> callback) {
        Moment.ClearMomentNotifyReq.Builder builder = Moment.ClearMomentNotifyReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setEmpty("");
        // Null or empty ids add no id entries, so the request then carries only the header and the
        // empty field.
        if (ids != null && ids.size() > 0) {
            builder.addAllId(ids);
        }
        sendTask(builder, callback, "/moments/clearMomentNotify");
    }


    public void commentOnMoment(long momentId, String msg, long replyToCommentId, String identifier, BaseCallback<Moment.CommentOnMomentRsp> callback) {
        Moment.CommentOnMomentReq.Builder builder = Moment.CommentOnMomentReq.newBuilder();
        builder.setHeader(getHeader());
        Moment.CommentInfo.Builder comment = Moment.CommentInfo.newBuilder();
        comment.setMomentId(momentId);
        comment.setContent(msg);
        // The replyTo contact holds only the identifier and is omitted when identifier is null.
        // replyToCommentId is set in every case.
        if (identifier != null) {
            Contact.ContactInfo.Builder replyTo = Contact.ContactInfo.newBuilder();
            replyTo.setIdentifier(identifier);
            comment.setReplyTo(replyTo);
        }
        comment.setReplyToCommentId(replyToCommentId);
        builder.setComment(comment);
        sendTask(builder, callback, "/moments/commentOnMoment");
    }

    public void deleteComment(long commentId, BaseCallback<Moment.DeleteMomentCommentRsp> callback) {
        Moment.DeleteMomentCommentReq.Builder builder = Moment.DeleteMomentCommentReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setCommentId(commentId);
        sendTask(builder, callback, "/moments/deleteMomentComment");
    }

    public void deleteMoment(long momentId, BaseCallback<Moment.DeleteMomentRsp> listener) {
        // Wraps listener so that a successful server delete also drops the moment from the local
        // Realm cache before the caller is notified. The cache Observable is subscribed without
        // handlers, so the listener is called without waiting for the Realm delete to finish.
        BaseCallback callback = new BaseCallback<Moment.DeleteMomentRsp>() {
            @Override
            public void onSucc(Moment.DeleteMomentRsp rsp) {
                List<Long> ids = new ArrayList<>();
                ids.add(momentId);
                getInstance(MomentCacheModel.class).delelteFriendMomentInfoList(ids).subscribe();
                if (listener != null) {
                    listener.onSucc(rsp);
                }
            }

            @Override
            public void onFaild(String err) {
                // Failures leave the cache untouched and are forwarded only when a listener was
                // given.
                if (listener != null) {
                    listener.onFaild(err);
                }
            }
        };
        Moment.DeleteMomentReq.Builder builder = Moment.DeleteMomentReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setMomentId(momentId);
        sendTask(builder, callback, "/moments/deleteMoment");
    }

    public void getBlackList(int page, int pageSize, BaseCallback<Circle.GetBlackListRsp> callback) {
        Circle.GetBlackListReq.Builder builder = Circle.GetBlackListReq.newBuilder();
        builder.setHeader(getHeader());
        // page and pageSize go to the server unchanged; no bounds checking happens here.
        builder.setPage(page);
        builder.setPageSize(pageSize);
        sendTask(builder, callback, "/circle/getBlackList");
    }

    public void getCircleSetting(BaseCallback<Circle.GetSettingRsp> callback) {
        Circle.GetSettingReq.Builder builder = Circle.GetSettingReq.newBuilder();
        builder.setHeader(getHeader());
        sendTask(builder, callback, "/circle/getSetting");
    }

    public void getContactAuth(int type, BaseCallback<Moment.GetContactAuthRsp> callback) {
        Moment.GetContactAuthReq.Builder builder = Moment.GetContactAuthReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setType(type);
        // Requests page 0 with a page size of Integer.MAX_VALUE - 1, so one response can hold
        // every entry of the given type.
        builder.setPage(0);
        builder.setPageSize(Integer.MAX_VALUE - 1);
        sendTask(builder, callback, "/moments/getContactAuth");
    }

    public void getMomentDetail(long momentId, BaseCallback<Moment.GetMomentDetailRsp> callback) {
        Moment.GetMomentDetailReq.Builder builder = Moment.GetMomentDetailReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setMomentId(momentId);
        sendTask(builder, callback, "/moments/getMomentDetail");
    }

    public void getMomentList(String identifier, long momentId, int pageSize, boolean isRefresh, BaseCallback<Moment.GetMomentListRsp> callback) {
        Moment.GetMomentListReq.Builder builder = Moment.GetMomentListReq.newBuilder();
        // identifier is set only when non-empty; otherwise the field is left unset in the request.
        if (!TextUtils.isEmpty(identifier)) {
            builder.setIdentifier(identifier);
        }
        builder.setLastMomentId(momentId);
        builder.setPageSize(pageSize);

        // type is 1 for the first page (momentId 0) or a refresh, and 2 when loading further from
        // momentId. For example, momentId 120 with isRefresh false gives p 0 and type 2, while
        // momentId 120 with isRefresh true gives p 1 and type 1.
        int p = momentId == 0 || isRefresh ? 1 : 0;
        builder.setType(p == 0 ? 2 : 1);
        builder.setHeader(getHeader());
        sendTask(builder, callback, "/moments/getMomentList");
    }

    public void getMomentNotifyList(int page, int pageSize, BaseCallback<List<MomentNotice>> l) {
        // Converts the protobuf notify list into MomentNotice objects for l. Entries that
        // MomentNotice.toMomentNotice maps to null are dropped, so the list passed on can be
        // shorter than the server's. Failures are forwarded only when l is non-null.
        BaseCallback callback = new BaseCallback<Moment.GetMomentNotifyListRsp>() {
            @Override
            public void onFaild(String err) {
                if (l != null) {
                    l.onFaild(err);
                }
            }

            @Override
            public void onSucc(Moment.GetMomentNotifyListRsp rsp) {
                List<Moment.MomentNotify> notifyList = rsp.getNotifyList();
                List<MomentNotice> notices = new ArrayList<>();
                if (notifyList != null) {
                    for (Moment.MomentNotify notice : notifyList) {
                        MomentNotice momentNotice = MomentNotice.toMomentNotice(notice);
                        if (momentNotice != null) {
                            notices.add(momentNotice);
                        }
                    }
                }
                l.onSucc(notices);
            }
        };
        Moment.GetMomentNotifyListReq.Builder builder = Moment.GetMomentNotifyListReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setPage(page);
        builder.setPageSize(pageSize);
        sendTask(builder, callback, "/moments/getMomentNotifyList");
    }

    public void getMomentSettingReq(String identifier, BaseCallback<Moment.GetMomentSettingRsp> callback) {
        Moment.GetMomentSettingReq.Builder builder = Moment.GetMomentSettingReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identifier);
        sendTask(builder, callback, "/moments/getMomentSetting");
    }

    public void getMomentUserInfo(String identifier, BaseCallback<Moment.GetMomentUserInfoRsp> callback) {
        Moment.GetMomentUserInfoReq.Builder builder = Moment.GetMomentUserInfoReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setIdentifier(identifier);
        sendTask(builder, callback, "/moments/getMomentUserInfo");
    }

    public void likeMoment(long momentId, boolean isLike, BaseCallback<Moment.LikeMomentRsp> callback) {
        Moment.LikeMomentReq.Builder builder = Moment.LikeMomentReq.newBuilder();
        builder.setMomentId(momentId);
        builder.setLike(isLike);
        builder.setHeader(getHeader());
        sendTask(builder, callback, "/moments/likeMoment");
    }

    /**
     * Fields are added only when present: empty content, null or empty file and @ lists, and a
     * null geo leave them unset. Images keep the order of fileLst, and each @ entry becomes a
     * ContactInfo holding only the identifier. authType and isVideo are always sent.
     */
    public void publishMoment(String content, boolean isVideo, List<ImgInfo> fileLst, List<String> at, int authType, Geo geo, BaseCallback<Moment.PublishMomentRsp> callback) {
        Moment.PublishMomentReq.Builder builder = Moment.PublishMomentReq.newBuilder();
        Moment.MomentInfo.Builder info = Moment.MomentInfo.newBuilder();
        if (!TextUtils.isEmpty(content)) {
            info.setContent(content);
        }
        if (fileLst != null && fileLst.size() > 0) {
            for (int i = 0; i < fileLst.size(); i++) {
                info.addImgInfo(ImgInfo.toImgInfoBuilder(fileLst.get(i)));
            }
        }
        if (at != null && at.size() > 0) {
            for (int i = 0; i < at.size(); i++) {
                Contact.ContactInfo.Builder atContact = Contact.ContactInfo.newBuilder();
                atContact.setIdentifier(at.get(i));
                info.addAt(atContact);
            }
        }
        info.setAuthType(authType);
        info.setVideo(isVideo);
        if (geo != null) {
            info.setGeo(Geo.toMomentGeoBuilder(geo));
        }
        builder.setHeader(getHeader());
        builder.setMoment(info);
        sendTask(builder, callback, "/moments/publishMoment");
    }

    public void setCircleSetting(boolean isFans, boolean isFollowList, BaseCallback<Circle.GetSettingRsp> callback) {
        Circle.SetSettingReq.Builder builder = Circle.SetSettingReq.newBuilder();
        builder.setHeader(getHeader());
        // Both flags are wrapped in a CircleSetting message, which is the request's only payload
        // besides the header.
        Circle.CircleSetting.Builder setting = Circle.CircleSetting.newBuilder();
        setting.setFansList(isFans);
        setting.setFollowList(isFollowList);
        builder.setCircleSetting(setting);
        sendTask(builder, callback, "/circle/setSetting");
    }

    public void setContactAuthReq(List<String> identifiers, int type, BaseCallback<Moment.SetContactAuthRsp> callback) {
        Moment.SetContactAuthReq.Builder builder = Moment.SetContactAuthReq.newBuilder();
        builder.setHeader(getHeader());
        builder.setType(type);
        // The operate type is always 3 for this call. A null or empty identifiers list sends no
        // identifiers with it.
        builder.setOperateType(3);
        if (identifiers != null && identifiers.size() > 0) {
            builder.addAllIdentifier(identifiers);
        }
        sendTask(builder, callback, "/moments/setContactAuth");
    }


    public void setMomentSetting(boolean show, Moment.ShowType showType, BaseCallback<Moment.SetMomentSettingRsp> callback) {
        Moment.SetMomentSettingReq.Builder builder = Moment.SetMomentSettingReq.newBuilder();
        builder.setHeader(getHeader());
        Moment.MomentSetting.Builder setting = Moment.MomentSetting.newBuilder();
        setting.setShowType(showType);
        // show is written to the stranger field of the setting, alongside the chosen showType.
        setting.setStranger(show);
        builder.setMomentSetting(setting);
        sendTask(builder, callback, "/moments/setMomentSetting");
    }

    public void updateMomentUserInfo(String name, String backGroundImg, BaseCallback<Moment.UpdateMomentUserInfoRsp> callback) {
        Moment.UpdateMomentUserInfoReq.Builder builder = Moment.UpdateMomentUserInfoReq.newBuilder();
        builder.setHeader(getHeader());
        // name and backGroundImg are set without null checks, and protobuf builders reject null
        // strings, so both must be non-null.
        builder.setMomentsName(name);
        builder.setMomentsBackGroundImg(backGroundImg);
        sendTask(builder, callback, "/moments/updateMomentUserInfo");
    }

}
