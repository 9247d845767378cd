/*
 * Builds chat message objects for each kind the app handles, either for sending (from local files,
 * picker media, emoticon entities or prepared attachments) or from JSON strings for incoming or
 * stored messages. Every public factory starts from initSendMessage, which sets the sender name,
 * outgoing direction, sending status, default attachment status and timestamp; each factory then
 * sets the type and overrides direction, status or attachment status as its kind needs. Where an
 * attachment is built or parsed, it is stored on the message and usually also serialized into the
 * content, so both describe the same data. Incoming parsers often rebuild the display name from
 * the attachment's uri before re-serializing.
 */
package com.im.vt.ui.chat.msg;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.common.util.GsonUtil;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.FileUtils;
import com.google.gson.Gson;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.BanAccountMsg;
import com.im.vt.model.entity.FileInfo;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.MemoMessage;
import com.im.vt.model.entity.RobotMsg;
import com.im.vt.model.entity.VTUser;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.EmoticonAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.ImagePreviewAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.MergeAttachment;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.chat.attachment.SpaceAttachment;
import com.im.vt.ui.chat.attachment.TransferAccountAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.utils.AppUtil;
import com.im.vt.webrtc.ringrtc.IceUpdateMessage;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.BitmapUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.UUID;

import sj.keyboard.data.EmoticonEntity;

public class MessageBuilder {
    /**
     * Public and not final, so any assignment elsewhere changes the value seen by every reader of
     * this field.
     */
    public static String preDeviceChange = "user_device_change_value";
    public static String prefix = "VTENCRYPE";

    /**
     * Plain outgoing text: the content is the raw string and no attachment is set, so attachment
     * status stays at the default from initSendMessage.
     */
    public static IMMessage createTextMessage(String sendcontent) {
        Message message = initSendMessage();
        message.setContent(sendcontent);
        message.setMsgType(MsgType.text);
        return message;
    }

    /**
     * The transferring status marks a local file still to be sent, unlike the JSON-based builders,
     * which use def. The url is the local absolute path, and the extension is taken from that path
     * after it is set. Size comes from File.length(), which is 0 for a missing file.
     */
    public static IMMessage createImageMessage(File file, int width, int height) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.transferring);
        message.setMsgType(MsgType.image);
        ImageAttachment imgAttachment = new ImageAttachment();
        imgAttachment.setHeight(height);
        imgAttachment.setWidth(width);
        imgAttachment.setUrl(file.getAbsolutePath());
        imgAttachment.setName(file.getName());
        imgAttachment.setExt(FileUtils.getExtension(imgAttachment.getUrl()));
        imgAttachment.setSize(file.length());

        message.setMsgAttachment(imgAttachment);
        // Serialized only after every attachment field is set, so the content JSON matches the
        // attachment object; moving this earlier would leave fields out of the content.
        message.setContent(imgAttachment.toJson());
        return message;
    }

    /**
     * Same as the three-argument builder, plus an optional preview image nested inside the main
     * attachment. Sizes are logged in readable form for both files.
     */
    public static IMMessage createImageMessage(File file, int width, int height, File previewFile) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.transferring);
        message.setMsgType(MsgType.image);
        ImageAttachment imgAttachment = new ImageAttachment();
        imgAttachment.setHeight(height);
        imgAttachment.setWidth(width);
        imgAttachment.setUrl(file.getAbsolutePath());
        imgAttachment.setName(file.getName());
        imgAttachment.setExt(FileUtils.getExtension(imgAttachment.getUrl()));
        imgAttachment.setSize(file.length());
        LogUtil.i("ImageMessage", "Original Image size:" + com.im.vt.utils.FileUtils.formatFileSize(imgAttachment.getSize()));

        if (previewFile != null) {
            ImagePreviewAttachment previewAttachment = new ImagePreviewAttachment();
            // The preview reuses the original image's width and height rather than measuring the
            // preview file.
            previewAttachment.setHeight(height);
            previewAttachment.setWidth(width);
            previewAttachment.setUrl(previewFile.getAbsolutePath());
            previewAttachment.setName(previewFile.getName());
            previewAttachment.setExt(FileUtils.getExtension(previewAttachment.getUrl()));
            previewAttachment.setSize(previewFile.length());
            imgAttachment.setPreview(previewAttachment);
            LogUtil.i("ImageMessage", "Preview Image size:" + com.im.vt.utils.FileUtils.formatFileSize(previewAttachment.getSize()));
        }
        message.setMsgAttachment(imgAttachment);
        message.setContent(imgAttachment.toJson());
        return message;
    }


    /**
     * Builds an outgoing image from a picker entry. Width and height come from the media entry,
     * while size is measured from the file at the chosen path.
     */
    public static IMMessage createImageMessage(LocalMedia media) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.transferring);
        message.setMsgType(MsgType.image);
        ImageAttachment imgAttachment = new ImageAttachment();
        imgAttachment.setHeight(media.getHeight());
        imgAttachment.setWidth(media.getWidth());

        String realPath;

        // On Android Q and later the picker's Q path is used instead of getPath(); name, size and
        // extension are all derived from whichever path is chosen here.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            realPath = media.getAndroidQToPath();
        } else {
            realPath = media.getPath();
        }

        imgAttachment.setUrl(realPath);
        imgAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(realPath));
        imgAttachment.setSize(new File(realPath).length());
        imgAttachment.setExt(FileUtils.getExtension(realPath));


        LogUtil.i("ImageMessage", "Original Image size:" + com.im.vt.utils.FileUtils.formatFileSize(imgAttachment.getSize()));


        // A non-empty compressed path becomes the preview. Its extension and dimensions are copied
        // from the original attachment rather than read from the compressed file; only name and
        // size come from the compressed path.
        if (!TextUtils.isEmpty(media.getCompressPath())) {
            String compressPath = media.getCompressPath();
            ImagePreviewAttachment previewAttachment = new ImagePreviewAttachment();
            previewAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(compressPath));
            previewAttachment.setExt(imgAttachment.getExt());
            previewAttachment.setSize(new File(compressPath).length());
            previewAttachment.setUrl(compressPath);
            previewAttachment.setWidth(imgAttachment.getWidth());
            previewAttachment.setHeight(imgAttachment.getHeight());
            imgAttachment.setPreview(previewAttachment);
            LogUtil.i("ImageMessage", "Preview Image size:" + com.im.vt.utils.FileUtils.formatFileSize(previewAttachment.getSize()));

        }
        message.setMsgAttachment(imgAttachment);
        message.setContent(imgAttachment.toJson());
        return message;
    }

    /**
     * Rebuilds an incoming image from JSON: direction is In and attachment status def, while
     * message status stays at sending from initSendMessage.
     */
    public static IMMessage createImageMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.image);
        message.setMsgDirect(MsgDirect.In);
        message.setAttachStatus(AttachStatus.def);

        ImageAttachment imgAttachment = AppUtil.fromJson(fromJson, ImageAttachment.class);

        // When a uri is present, the name is replaced by the one derived from it, and the content
        // below is re-serialized so it carries that name rather than the original string.
        if (!TextUtils.isEmpty(imgAttachment.getUri())) {
            imgAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(imgAttachment.getUri()));
        }

        message.setContent(imgAttachment.toJson());
        message.setMsgAttachment(imgAttachment);
        return message;
    }


    /**
     * The raw string is kept as content and also parsed into a separate bean. Direction stays Out
     * as set by initSendMessage.
     */
    public static IMMessage createBanAccountMsg(String sendcontent) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.banAccount);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(sendcontent);
        BanAccountMsg banAccountMsg = GsonUtil.toBean(sendcontent, BanAccountMsg.class);
        message.setBanAccountMsg(banAccountMsg);
        return message;
    }

    /**
     * Same pattern as the ban-account builder: raw content kept, parsed bean attached.
     */
    public static IMMessage createJobAssistantMsg(String sendcontent) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.jobPositionMsg);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(sendcontent);
        JobAssistantMsg jobAssistantMsg = GsonUtil.toBean(sendcontent, JobAssistantMsg.class);
        message.setJobAssistantMsg(jobAssistantMsg);
        return message;
    }

    /**
     * Unlike the two builders above, this one marks the message as incoming; parsing uses AppUtil
     * instead of GsonUtil.
     */
    public static IMMessage createRobotMsg(String sendcontent) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.def);
        message.setMsgType(MsgType.robot);
        RobotMsg robotMsg = AppUtil.fromJson(sendcontent, RobotMsg.class);
        message.setRobotMsg(robotMsg);
        message.setContent(sendcontent);
        message.setMsgDirect(MsgDirect.In);
        return message;
    }

    /**
     * Tips are created already read rather than sending, and carry the given text with no
     * attachment.
     */
    public static IMMessage createTipsMessage(String tipsString) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.tip);
        message.setMsgStatus(MsgStatus.read);
        message.setContent(tipsString);
        return message;
    }

    /**
     * Incoming call record whose content is the passed string as is.
     */
    public static IMMessage createAVChatMessage(String ring) {
        Message message = initSendMessage();
        message.setMsgDirect(MsgDirect.In);
        message.setMsgType(MsgType.avchat);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(ring);
        return message;
    }

    /**
     * Content is rebuilt from the parsed attachment via toJson rather than kept as the raw input
     * string.
     */
    public static IMMessage createBlogMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.blog);
        message.setMsgDirect(MsgDirect.In);
        message.setAttachStatus(AttachStatus.def);
        BlogAttachment blogAttachment = AppUtil.fromJson(fromJson, BlogAttachment.class);
        message.setContent(blogAttachment.toJson());
        message.setMsgAttachment(blogAttachment);
        return message;
    }

    /**
     * Raw content is kept, and the attachment is parsed separately into a SpaceAttachment.
     */
    public static IMMessage createRoomInviteMessage(String sendcontent) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.roomInvite);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(sendcontent);
        SpaceAttachment spaceAttachment = GsonUtil.toBean(sendcontent, SpaceAttachment.class);
        message.setMsgAttachment(spaceAttachment);
        return message;
    }

    /**
     * Raw content only; no attachment is parsed.
     */
    public static IMMessage createAppletMessage(String sendcontent) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.def);
        message.setMsgType(MsgType.applet);
        message.setContent(sendcontent);
        return message;
    }

    /**
     * Both the preview and the video entries get the same width and height; only the video entry
     * gets the duration. Each extension is read back from the url set just before, so the url
     * setters must run first.
     */
    public static IMMessage createVideoMessage(File previewFile, File vedioFile, int width, int height, long duration) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.transferring);
        message.setMsgType(MsgType.video);
        VideoAttachment videoAttachment = new VideoAttachment();
        videoAttachment.setImgUrl(previewFile.getAbsolutePath());
        videoAttachment.setVideoUrl(vedioFile.getAbsolutePath());

        FileInfo previewFileInfo = new FileInfo();
        previewFileInfo.setHeight(height);
        previewFileInfo.setWidth(width);
        previewFileInfo.setName(previewFile.getName());
        previewFileInfo.setExt(FileUtils.getExtension(videoAttachment.getImgUrl()));
        previewFileInfo.setSize(previewFile.length());
        videoAttachment.setPreview(previewFileInfo);

        FileInfo videoFileInfo = new FileInfo();
        videoFileInfo.setHeight(height);
        videoFileInfo.setWidth(width);
        videoFileInfo.setDuration(duration);
        videoFileInfo.setName(vedioFile.getName());
        videoFileInfo.setExt(FileUtils.getExtension(videoAttachment.getVideoUrl()));
        videoFileInfo.setSize(vedioFile.length());

        videoAttachment.setVideo(videoFileInfo);

        message.setMsgAttachment(videoAttachment);
        message.setContent(videoAttachment.toJson());
        return message;
    }


    /**
     * Builds an outgoing video from a picker entry and writes a thumbnail file for its preview.
     * Any exception anywhere in the body makes this return null, so callers must handle a null
     * message.
     */
    public static IMMessage createVideoMessage(LocalMedia media) {
        try {
            Message message = initSendMessage();
            message.setAttachStatus(AttachStatus.transferring);
            message.setMsgType(MsgType.video);
            VideoAttachment videoAttachment = new VideoAttachment();

            FileInfo videoFileInfo = new FileInfo();

            String realPath;

            if (SdkVersionUtils.checkedAndroid_Q()) {
                realPath = media.getAndroidQToPath();
            } else {
                realPath = media.getPath();
            }
            videoFileInfo.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(realPath));
            videoFileInfo.setExt(FileUtils.getExtension(realPath));
            // Size and duration come from the media entry rather than being measured from the
            // file.
            videoFileInfo.setSize(media.getSize());
            videoFileInfo.setDuration(media.getDuration());
            videoFileInfo.setHeight(media.getHeight());
            videoFileInfo.setWidth(media.getWidth());
            videoAttachment.setVideoUrl(realPath);
            videoAttachment.setVideo(videoFileInfo);


            FileInfo previewInfo = new FileInfo();
            // The retriever extracts a still frame to serve as the preview image; the finally
            // block releases it whether or not the frame was saved.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            File thumbFile;
            try {
            // The frame is read from the same path as the video itself.
            mmr.setDataSource(realPath);
            // With no time argument, this returns a representative frame chosen by the retriever.
            Bitmap bitmap = mmr.getFrameAtTime();

            // The millisecond suffix keeps thumbnails from successive calls apart unless two calls
            // fall in the same millisecond; the name has no extension.
            thumbFile = new File(AppConfig.getCachePath() + "thumb" + System.currentTimeMillis());
            // Parent directories are created first so that createNewFile below does not fail for a
            // missing folder.
            if (thumbFile.getParentFile() != null && !thumbFile.getParentFile().exists()) {
                thumbFile.getParentFile().mkdirs();
            }
            if (!thumbFile.exists()) {
                //如果文件不存在则创建文件
                thumbFile.createNewFile();
            }


            BitmapUtils.saveBitmapFile(bitmap, thumbFile);
            } finally {
            // A failure in release is caught and printed, so it does not abort building the
            // message.
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            }

            // The extension is fixed to jpg, and dimensions come from the media entry rather than
            // the saved bitmap.
            previewInfo.setExt("jpg");
            previewInfo.setHeight(media.getHeight());
            previewInfo.setWidth(media.getWidth());
            previewInfo.setName(thumbFile.getName());
            // Read after the bitmap is saved, so the size reflects the bytes actually written.
            previewInfo.setSize(thumbFile.length());
            videoAttachment.setImgUrl(thumbFile.getAbsolutePath());
            videoAttachment.setPreview(previewInfo);

            message.setMsgAttachment(videoAttachment);
            message.setContent(videoAttachment.toJson());
            return message;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught above.
        return null;
    }

    /**
     * Incoming video: the preview name and the video name are each rebuilt from their own uri when
     * present, then the content is re-serialized to include them.
     */
    public static IMMessage createVideoMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.video);
        message.setMsgDirect(MsgDirect.In);
        message.setAttachStatus(AttachStatus.def);
        VideoAttachment videoAttachment = AppUtil.fromJson(fromJson, VideoAttachment.class);
        if (!TextUtils.isEmpty(videoAttachment.getPreview().getUri())) {
            videoAttachment.getPreview().setName(com.im.vt.utils.FileUtils.getFileNameForLocal(videoAttachment.getPreview().getUri()));
        }

        if (!TextUtils.isEmpty(videoAttachment.getVideo().getUri())) {
            videoAttachment.getVideo().setName(com.im.vt.utils.FileUtils.getFileNameForLocal(videoAttachment.getVideo().getUri()));
        }
        message.setContent(videoAttachment.toJson());
        message.setMsgAttachment(videoAttachment);
        return message;
    }


    /**
     * Outgoing file from the file picker entry; size is taken from the entry's reported file size
     * rather than measured.
     */
    public static IMMessage createFileMessage(EssFile essFile) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.file);
        message.setAttachStatus(AttachStatus.transferring);
        FileAttachment fileAttachment = new FileAttachment();
        fileAttachment.setUrl(essFile.getAbsolutePath());
        fileAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(essFile.getAbsolutePath()));
        fileAttachment.setExt(FileUtils.getExtension(essFile.getAbsolutePath()));
        fileAttachment.setSize(essFile.getFileSize());
        message.setMsgAttachment(fileAttachment);
        message.setContent(fileAttachment.toJson());
        return message;
    }

    /**
     * Same as the picker variant, but size is measured with File.length().
     */
    public static IMMessage createFileMessage(File file) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.file);
        message.setAttachStatus(AttachStatus.transferring);
        FileAttachment fileAttachment = new FileAttachment();
        fileAttachment.setUrl(file.getAbsolutePath());
        fileAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(file.getAbsolutePath()));
        fileAttachment.setExt(FileUtils.getExtension(file.getAbsolutePath()));
        fileAttachment.setSize(file.length());
        message.setMsgAttachment(fileAttachment);
        message.setContent(fileAttachment.toJson());
        return message;
    }

    /**
     * Incoming file: a non-empty name gets the extension appended when it is missing, otherwise
     * the name is derived from the uri.
     */
    public static IMMessage createFileMessage(String source) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.file);
        message.setMsgDirect(MsgDirect.In);
        message.setAttachStatus(AttachStatus.def);

        FileAttachment fileAttachment = AppUtil.fromJson(source, FileAttachment.class);
        if (!TextUtils.isEmpty(fileAttachment.getName())) {
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(fileAttachment.getName());
            if (!TextUtils.isEmpty(fileAttachment.getExt())) {
                // Uses contains, not endsWith. For example, name "report" with ext "pdf" becomes
                // "report.pdf", "report.pdf" stays as is, and "a.pdf.bak" also stays unchanged
                // because ".pdf" occurs inside it.
                if (!fileAttachment.getName().contains("." + fileAttachment.getExt())) {
                    nameBuilder.append(".");
                    nameBuilder.append(fileAttachment.getExt());
                }
            }
            fileAttachment.setName(nameBuilder.toString());
        } else if (!TextUtils.isEmpty(fileAttachment.getUri())) {
            fileAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(fileAttachment.getUri()));
        }
        message.setContent(fileAttachment.toJson());
        message.setMsgAttachment(fileAttachment);
        return message;
    }

    /**
     * The attachment is supplied ready-made; the content is its JSON, and status is transferring
     * like other outgoing attachments.
     */
    public static IMMessage createLocationMessage(LocationAttachment locationAttachment) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.transferring);
        message.setMsgType(MsgType.location);
        message.setMsgAttachment(locationAttachment);
        message.setContent(locationAttachment.toJson());
        return message;
    }

    /**
     * Parse failures are printed and swallowed: the message then has no attachment, but the
     * content is still the raw JSON. Direction stays Out.
     */
    public static IMMessage createLocationMessage(String fromJson) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.transferring);
        message.setMsgType(MsgType.location);
        try {
            LocationAttachment locationAttachment = AppUtil.fromJson(fromJson, LocationAttachment.class);
            message.setMsgAttachment(locationAttachment);
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.setContent(fromJson);
        return message;
    }

    /**
     * Incoming location, created already read. The content is set before parsing so it survives a
     * parse failure, in which case no attachment is attached.
     */
    public static IMMessage createInLocationMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.location);
        message.setMsgDirect(MsgDirect.In);
        message.setMsgStatus(MsgStatus.read);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(fromJson);
        try {
            LocationAttachment locationAttachment = AppUtil.fromJson(fromJson, LocationAttachment.class);
            if (!TextUtils.isEmpty(locationAttachment.getUri())) {
                locationAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(locationAttachment.getUri()));
            }
            message.setMsgAttachment(locationAttachment);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return message;
    }

    /**
     * The extension is fixed to aac, and the name is the plain file name rather than the one from
     * getFileNameForLocal.
     */
    public static IMMessage createAudioMessage(File file, long duration) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.audio);
        message.setAttachStatus(AttachStatus.transferring);
        AudioAttachment audioAttachment = new AudioAttachment();
        audioAttachment.setUrl(file.getAbsolutePath());
        audioAttachment.setName(file.getName());
        audioAttachment.setExt("aac");
        audioAttachment.setSize(file.length());
        audioAttachment.setDuration(duration);
        message.setMsgAttachment(audioAttachment);
        message.setContent(audioAttachment.toJson());
        return message;
    }

    /**
     * Incoming audio: the name is rebuilt from the uri when present, then the content is
     * re-serialized.
     */
    public static IMMessage createAudioMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.audio);
        message.setMsgDirect(MsgDirect.In);
        message.setAttachStatus(AttachStatus.def);
        AudioAttachment audioAttachment = AppUtil.fromJson(fromJson, AudioAttachment.class);
        if (!TextUtils.isEmpty(audioAttachment.getUri())) {
            audioAttachment.setName(com.im.vt.utils.FileUtils.getFileNameForLocal(audioAttachment.getUri()));
        }
        message.setContent(audioAttachment.toJson());
        message.setMsgAttachment(audioAttachment);
        return message;
    }


    /**
     * Both url and uri hold the emoticon's gif url, and the name is empty. Attachment status is
     * def rather than transferring, unlike the file-based builders; the extension comes from the
     * gif url.
     */
    public static IMMessage createEmoticonMessage(EmoticonEntity sourceData) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.def);
        message.setMsgType(MsgType.emoticon);
        EmoticonAttachment emoticonAttachment = new EmoticonAttachment();
        emoticonAttachment.setHeight(sourceData.getHeight());
        emoticonAttachment.setWidth(sourceData.getWidth());
        emoticonAttachment.setUrl(sourceData.getGifUrl());
        emoticonAttachment.setUri(sourceData.getGifUrl());
        emoticonAttachment.setName("");
        emoticonAttachment.setExt(FileUtils.getExtension(emoticonAttachment.getUrl()));
        message.setMsgAttachment(emoticonAttachment);
        message.setContent(emoticonAttachment.toJson());
        return message;
    }


    /**
     * Incoming emoticon: the raw JSON is kept as content, not re-serialized from the parsed
     * attachment.
     */
    public static IMMessage createEmoticonMessage(String fromJson) {
        Message message = initSendMessage();
        message.setAttachStatus(AttachStatus.def);
        message.setMsgType(MsgType.emoticon);
        EmoticonAttachment attachment = AppUtil.fromJson(fromJson, EmoticonAttachment.class);
        message.setMsgAttachment(attachment);
        message.setContent(fromJson);
        message.setMsgDirect(MsgDirect.In);
        return message;
    }

    /**
     * Direction stays Out; the raw JSON is content and also parsed into the card attachment.
     */
    public static IMMessage createCardMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.card);
        message.setContent(fromJson);
        CardAttachment cardAttachment = AppUtil.fromJson(fromJson, CardAttachment.class);
        message.setMsgAttachment(cardAttachment);
        return message;
    }

    /**
     * Common base for every factory here. The sender name comes from the cached user's last name,
     * with "" passed when no user is cached. Direction Out, status sending and attachment def are
     * defaults that callers override as needed; the time comes from AppUtil.getTimeForMM.
     */
    private static Message initSendMessage() {
        Message message = new Message();
        VTUser vtUser = VtUserCache.getInstance().getVTUser();
        message.setName(AppUtil.getNickName(null, vtUser != null ? vtUser.getLastName() : ""));
        message.setMsgDirect(MsgDirect.Out);
        message.setMsgStatus(MsgStatus.sending);
        message.setAttachStatus(AttachStatus.def);
        message.setTime(AppUtil.getTimeForMM());
        return message;
    }

    /**
     * Raw JSON is kept as content and also parsed into the attachment; the status fields keep
     * their outgoing defaults.
     */
    public static IMMessage createTransferAccountMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.transeraccount);
        message.setContent(fromJson);
        TransferAccountAttachment attachment = AppUtil.fromJson(fromJson, TransferAccountAttachment.class);
        message.setMsgAttachment(attachment);
        return message;
    }


    /**
     * Outgoing note: the content is JSON of a MemoMessage that holds both the original HTML and a
     * short plain-text digest.
     */
    public static IMMessage createNoteMessage(String fromHtml) {
        Message message = initSendMessage();
        MemoMessage memoMessage = new MemoMessage();
        memoMessage.setOriginText(fromHtml);

        // Tags are stripped by removing every run "<...>" that has no other angle bracket inside
        // it. "<>" is left as is, and so are entities such as "&amp;".
        String txt = fromHtml.replaceAll("<[^<>]+>", "");
        // The digest keeps at most 30 characters plus "..."; for example, 45 characters of text
        // give 30 characters plus "..." (33 in all), while exactly 30 characters are kept
        // unchanged.
        memoMessage.setDigest(txt.length() > 30 ? txt.substring(0, 30) + "..." : txt);
        message.setContent(new Gson().toJson(memoMessage));
        message.setMsgType(MsgType.note);
        return message;
    }


    /**
     * Incoming note: the content becomes the original text pulled from the MemoMessage JSON,
     * unlike the outgoing builder, which stores the whole JSON. On a parse exception the raw
     * string is used instead.
     */
    public static IMMessage createInNoteMessage(String msg) {
        Message message = initSendMessage();
        String content;
        try {
            MemoMessage memoMessage = AppUtil.fromJson(msg, MemoMessage.class);
            content = memoMessage.getOriginText();
        } catch (Exception e) {
            e.printStackTrace();
            content = msg;
        }
        message.setContent(content);
        message.setMsgType(MsgType.note);
        message.setMsgDirect(MsgDirect.In);
        message.setMsgStatus(MsgStatus.read);
        return message;
    }

    /**
     * Incoming text, created already read; the content is the raw string.
     */
    public static IMMessage createInTextMessage(String msg) {
        Message message = initSendMessage();
        message.setContent(msg);
        message.setMsgType(MsgType.text);
        message.setMsgDirect(MsgDirect.In);
        message.setMsgStatus(MsgStatus.read);
        return message;
    }

    /**
     * The content is the ICE update serialized to JSON. A fresh random UUID is used as the message
     * id, so every call gets a distinct id.
     */
    public static IMMessage createIceMessage(IceUpdateMessage iceUpdateMessage) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.ice_candidate);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(AppUtil.objectToJson(iceUpdateMessage));
        message.setMessageId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * The content is serialized from the given object, and the post id is stored alongside;
     * direction stays Out.
     */
    public static IMMessage createJobAssistantMsg(JobAssistantMsg jobAssistantMsg, long postId) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.jobPositionMsg);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(GsonUtil.toJson(jobAssistantMsg));
        message.setJobAssistantMsg(jobAssistantMsg);
        message.setPostId(postId);
        return message;
    }

    /**
     * The content is the merged attachment's JSON, and the same object is stored as the
     * attachment.
     */
    public static IMMessage createMergeMessage(MergeAttachment mergeAttachment) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.mergeForward);
        message.setAttachStatus(AttachStatus.def);
        message.setMsgAttachment(mergeAttachment);
        message.setContent(mergeAttachment.toJson());
        return message;
    }

    /**
     * Raw content is kept, and the attachment is parsed from it with GsonUtil.
     */
    public static IMMessage createMergeMessage(String content) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.mergeForward);
        message.setAttachStatus(AttachStatus.def);
        MergeAttachment mergeAttachment = GsonUtil.toBean(content, MergeAttachment.class);
        message.setMsgAttachment(mergeAttachment);
        message.setContent(content);
        return message;
    }

    /**
     * The content is the red packet attachment's JSON; the status fields keep their outgoing
     * defaults.
     */
    public static IMMessage createRedpaperMessage(RedpaperAttachment redPaperAttactmnt) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.redpaper);
        message.setMsgAttachment(redPaperAttactmnt);
        message.setContent(redPaperAttactmnt.toJson());
        return message;
    }

    /**
     * Raw content is kept and also parsed with AppUtil into the attachment.
     */
    public static IMMessage createRedpaperMessage(String sendcontent) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.redpaper);
        message.setContent(sendcontent);
        RedpaperAttachment redpaperAttachment = AppUtil.fromJson(sendcontent, RedpaperAttachment.class);
        message.setMsgAttachment(redpaperAttachment);
        return message;
    }

    /**
     * Same as the object variant, but the content is taken as an already-serialized string; a new
     * random UUID is still assigned.
     */
    public static IMMessage createIceMessage(String ice_msg) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.ice_candidate);
        message.setAttachStatus(AttachStatus.def);
        message.setContent(ice_msg);
        message.setMessageId(UUID.randomUUID().toString());
        return message;
    }

    /**
     * The parsed attachment's status is set to the success enum's name. The content was set from
     * the raw JSON beforehand, so it does not carry this status change; only the attachment object
     * does.
     */
    public static IMMessage createRedPacketChainSuccessMessage(String fromJson) {
        Message message = initSendMessage();
        message.setMsgType(MsgType.redpaper);
        message.setContent(fromJson);
        RedpaperAttachment redpaperAttachment = AppUtil.fromJson(fromJson, RedpaperAttachment.class);
        redpaperAttachment.setStatus(RedPacketStatus.LUCK_MONEY_STATUS_SUCCESS.name());
        message.setMsgAttachment(redpaperAttachment);
        return message;
    }
}
