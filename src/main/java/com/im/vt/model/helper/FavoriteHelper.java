/*
 * Saves chat messages and images as the user's favorites, deletes them and edits their content,
 * reporting each result through a listener or a toast. Attachment messages go through two server
 * calls in order: ChatModel.fileCopy first copies the files, then the copied URIs are written back
 * into the attachment and the serialized content goes to UserModel.addFavorite. Other messages go
 * straight to addFavorite. The message type is turned into a numeric favorite type by
 * getFavoriteType, and getMessageType maps a stored favorite's type back to a MsgType value.
 */
package com.im.vt.model.helper;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.util.Linkify;

import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.ext.DialogExtKt;
import com.im.vt.model.ChatModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.event.FavoriteEvent;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.vt.common.proto.Common;
import com.vt.common.proto.FileSystem;
import com.vt.common.proto.User;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FavoriteHelper {

    /**
     * Lazily created single instance, filled by getInstance; callers are expected to go through
     * that method.
     */
    public static FavoriteHelper instance;

    private FavoriteHelper() {
    }

    /**
     * 获取到消息的类型
     *
     * @param msg 消息
     *
     * @return 对应的收藏类型
     */
    private int getFavoriteType(IMMessage msg) {
        // Stays 0 for any MsgType without a case here, so such messages are sent with favorite
        // type 0.
        int type = 0;
        switch (msg.getMsgType()) {
        case image:
            type = 2;
            break;
        case video:
            type = 5;
            break;
        case audio:
            type = 4;
            break;
        case reply:
        // Reply and text messages share one rule: content with a web URL becomes 6 (link),
        // otherwise 1 (text).
        case text: {
            SpannableStringBuilder s = new SpannableStringBuilder(msg.getContent());
            // Linkify.addLinks returns true only if it found at least one web URL, and the spans
            // it adds to the local copy are thrown away.
            if (Linkify.addLinks(s, Linkify.WEB_URLS)) {
                type = 6;
            } else {
                type = 1;
            }
        }
        break;
        case file:
            type = 3;
            break;
        case card:
            type = 8;
            break;
        case note:
            type = 9;
            break;
        case location:
            type = 7;
            break;
        }

        return type;
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized FavoriteHelper getInstance() {
        if (instance == null) {
            instance = new FavoriteHelper();
        }
        return instance;
    }

    /**
     * 判断该消息为附件类型
     */
    private boolean isFileMsg(IMMessage msg) {
        // Only these four types carry uploaded files that must be copied before saving; location,
        // text, card and note messages skip the copy.
        return msg.getMsgType() == MsgType.audio || msg.getMsgType() == MsgType.file ||
                msg.getMsgType() == MsgType.image || msg.getMsgType() == MsgType.video;
    }

    /**
     * Asks the server to delete by item id, then tells the listener (if any) and always shows a
     * toast, whether the call succeeds or fails.
     */
    public void deleteFavorite(Context context, FavoriteItem item, DeleteListener listener) {
        AbsModel.getInstance(UserModel.class).deleteFavorite(item.getId(), new BaseCallback<User.DeleteFavoriteRsp>() {
            @Override
            public void onFaild(String error) {
                if (null != listener) {
                    listener.onFaild(item);
                }
                Utils.toast(context.getString(R.string.favorite_delete_faild));
            }

            @Override
            public void onSucc(User.DeleteFavoriteRsp data) {
                if (null != listener) {
                    listener.onSuccess(item);
                }
                Utils.toast(context.getString(R.string.favorite_delete_success));
            }
        });
    }


    /**
     * Reverse of getFavoriteType for a stored favorite: it returns the MsgType value used to
     * rebuild or forward it, and 0 when the type has no case.
     */
    public int getMessageType(FavoriteItem item) {
        int ret = 0;

        switch (item.getType()) {
        case image:
            ret = MsgType.image.getValue();
            break;
        case video:
            ret = MsgType.video.getValue();
            break;
        case audio:
            ret = MsgType.audio.getValue();
            break;
        case note:
            ret = MsgType.note.getValue();
            break;
        // Links are plain text messages whose content has a URL, so both become a text message.
        case link:
        case text:
            ret = MsgType.text.getValue();
            break;
        case file:
            ret = MsgType.file.getValue();
            break;
        case card:
            ret = MsgType.card.getValue();
            break;
        case location:
            ret = MsgType.location.getValue();
            break;
        }
        return ret;
    }

    /**
     * Both callbacks get back the same item that was passed to deleteFavorite, so the caller can
     * remove it from a list.
     */
    public interface DeleteListener {
        void onSuccess(FavoriteItem item);

        void onFaild(FavoriteItem item);
    }

    /**
     * Copies one image file, then saves a favorite with type 2 (the value getFavoriteType gives
     * images) and the FileInfo serialized as JSON; the second call starts only after the copy
     * succeeds.
     */
    public void addFavorieteImage(Context context, FileInfo imageInfo, AddFavoriteListener listener) {
        HashMap<String, String> values = new HashMap<>();
        // The "file_1" key is how the copied URL is found again in the response's URL map.
        values.put("file_1", imageInfo.getUri());

        AbsModel.getInstance(ChatModel.class).fileCopy(values, 2, new BaseCallback<FileSystem.CopyRsp>() {
            @Override
            public void onSucc(FileSystem.CopyRsp data) {

                // 更换文件地址
                Map<String, String> map = data.getUrlMapMap();

                // Changes the caller's FileInfo in place, so after success it points at the copy;
                // a key missing from the map sets the URI to null.
                imageInfo.setUri(map.get("file_1"));
                String content = AppUtil.objectToJson(imageInfo);

                AbsModel.getInstance(UserModel.class).addFavorite(2, content, "", new BaseCallback<User.AddFavoriteRsp>() {
                    @Override
                    public void onSucc(User.AddFavoriteRsp data) {
                        // A non-null listener takes the place of the toast, so the caller is then
                        // in charge of any user feedback.
                        if (null != listener) {
                            listener.onSuccess();
                        } else {
                            Utils.toast(context.getString(R.string.favorite_add_success));
                        }
                    }

                    @Override
                    public void onFaild(String error) {
                        if (null != listener) {
                            listener.onFaild();
                        } else {
                            Utils.toast(context.getString(R.string.favorite_add_faild));
                        }
                    }
                });
            }

            @Override
            public void onFaild(String error) {
                if (null != listener) {
                    listener.onFaild();
                } else {
                    Utils.toast(context.getString(R.string.favorite_add_faild));
                }
            }
        });
    }

    /**
     * Shows a loading dialog, copies any attached files, rewrites the attachment to the copied
     * URIs, then saves the favorite; every success or failure callback below hides the dialog.
     */
    public void addFavoriete(Activity activity, IMMessage imMessage, AddFavoriteListener listener) {
        DialogExtKt.showLoading(activity, "", true);

        // Computed before any copy so the same type is used on both paths.
        int type = getFavoriteType(imMessage);
        if (isFileMsg(imMessage)) {
            // 需要拷贝文件
            HashMap<String, String> values = new HashMap<>();
            // A video needs two copies, the video under "file_1" and its preview under "file_2";
            // every other attachment type here is cast to FileAttachment.
            if (imMessage.getMsgType() == MsgType.video) {
                VideoAttachment videoAttachment = (VideoAttachment) imMessage.getMsgAttachment();
                values.put("file_1", videoAttachment.getVideo().getUri());
                values.put("file_2", videoAttachment.getPreview().getUri());
            } else {
                FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
                // Uses the URL when the URI is empty, for attachments that only have a remote
                // address.
                values.put("file_1", TextUtils.isEmpty(attachment.getUri()) ? attachment.getUrl() : attachment.getUri());
            }

            AbsModel.getInstance(ChatModel.class).fileCopy(values, 2, new BaseCallback<FileSystem.CopyRsp>() {
                @Override
                public void onSucc(FileSystem.CopyRsp data) {

                    // 更换文件地址
                    Map<String, String> map = data.getUrlMapMap();

                    // Changes the message's own attachment objects, so the message now points at
                    // the copied files.
                    if (imMessage.getMsgType() == MsgType.video) {
                        VideoAttachment videoAttachment = (VideoAttachment) imMessage.getMsgAttachment();
                        videoAttachment.getVideo().setUri(map.get("file_1"));
                        videoAttachment.getPreview().setUri(map.get("file_2"));
                        imMessage.setMsgAttachment(videoAttachment);
                    } else {
                        FileAttachment attachment = (FileAttachment) imMessage.getMsgAttachment();
                        attachment.setUri(map.get("file_1"));
                        imMessage.setMsgAttachment(attachment);
                    }

                    // Read only after the URIs are replaced, so the JSON refers to the copies.
                    String fileInfoStr = imMessage.getTextJsonContent();

                    // Parsing into FileInfo and writing it back gives the stored content
                    // FileInfo's shape; location attachments keep the JSON as getTextJsonContent
                    // returns it.
                    if (imMessage.getMsgAttachment() != null && imMessage.getMsgAttachment() instanceof FileAttachment) {
                        if (!(imMessage.getMsgAttachment() instanceof LocationAttachment)) {   //地理位置消息不作处理
                            FileInfo fileInfo = AppUtil.fromJson(fileInfoStr, FileInfo.class);
                            fileInfoStr = AppUtil.objectToJson(fileInfo);
                        }
                    } else if (imMessage.getMsgType() == MsgType.video) {
                        VideoAttachment videoAttachment = (VideoAttachment) imMessage.getMsgAttachment();

                        HashMap<String, Object> videoMap = new HashMap<>();
                        videoMap.put("preview", videoAttachment.getPreview());
                        videoMap.put("video", videoAttachment.getVideo());
                        fileInfoStr = AppUtil.objectToJson(videoMap);
                    }

                    AbsModel.getInstance(UserModel.class).addFavorite(type, fileInfoStr, "", new BaseCallback<User.AddFavoriteRsp>() {
                        @Override
                        public void onSucc(User.AddFavoriteRsp data) {
                            DialogExtKt.hideLoading(activity);
                            if (null != listener) {
                                listener.onSuccess();
                            } else {
                                Utils.toast(activity.getString(R.string.favorite_add_success));
                            }

                            // Posted only on success, so subscribers can reload the favorites
                            // list; no event is posted on failure.
                            EventBus.getDefault().post(new FavoriteEvent());
                        }

                        @Override
                        public void onFaild(String error) {
                            DialogExtKt.hideLoading(activity);
                            if (null != listener) {
                                listener.onFaild();
                            } else {
                                Utils.toast(activity.getString(R.string.favorite_add_faild));
                            }
                        }
                    });
                }

                // A failed copy ends the flow, so no favorite is added.
                @Override
                public void onFaild(String error) {
                    DialogExtKt.hideLoading(activity);
                    if (null != listener) {
                        listener.onFaild();
                    } else {
                        Utils.toast(activity.getString(R.string.favorite_add_faild));
                    }
                }
            });
        } else {
            // Without attachments the message JSON is stored as is, with no copy.
            AbsModel.getInstance(UserModel.class).addFavorite(type, imMessage.getTextJsonContent(), "", new BaseCallback<User.AddFavoriteRsp>() {
                @Override
                public void onSucc(User.AddFavoriteRsp data) {
                    DialogExtKt.hideLoading(activity);
                    if (null != listener) {
                        listener.onSuccess();
                    } else {
                        Utils.toast(activity.getString(R.string.favorite_add_success));
                    }

                    EventBus.getDefault().post(new FavoriteEvent());
                }

                @Override
                public void onFaild(String error) {
                    DialogExtKt.hideLoading(activity);
                    if (null != listener) {
                        listener.onFaild();
                    } else {
                        Utils.toast(activity.getString(R.string.favorite_add_faild));
                    }
                }
            });
        }
    }

    /**
     * Passes straight to UserModel; the caller's callback receives the result without any toast or
     * listener handling here.
     */
    public void modifyFavorite(long id, String content, BaseCallback<Common.Rsp> callback) {
        AbsModel.getInstance(UserModel.class).modifyFavorite(id, content, callback);
    }

    /**
     * With no listener given, the add methods show a success or failure toast instead.
     */
    public interface AddFavoriteListener {
        void onSuccess();

        void onFaild();
    }
}
