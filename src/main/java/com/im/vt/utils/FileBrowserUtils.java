/*
 * Opens a downloaded chat attachment or a photo. openFile sends video attachments to the in-app
 * player with their preview, JSON and the risk flag. Any other file, like showPhoto's image, goes
 * through view, which builds an ACTION_VIEW intent with read permission granted. That intent uses
 * a Uri from FileOpen and a MIME type guessed from the path. isImage is a separate extension
 * check.
 */
package com.im.vt.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.MsgAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.videoplayer.VideoCommonPlayerActivity;
import com.im.vt.utils.fileopen.FileOpen;

import java.util.Locale;

/** Opens downloaded attachments: videos in the app's player, other files in a viewer app. */
public class FileBrowserUtils {

    private static final String[] IMAGE_EXTS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};

    public static boolean isImage(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return false;
        }
        String e = ext.toLowerCase(Locale.ROOT);
        // A leading dot is accepted, so ".PNG" and "png" both match.
        if (e.startsWith(".")) {
            e = e.substring(1);
        }
        for (String img : IMAGE_EXTS) {
            if (img.equals(e)) {
                return true;
            }
        }
        return false;
    }

    public static void openFile(Context context, String path, MsgAttachment attachment, boolean isMediaRisk) {
        openFile(context, null, path, attachment, isMediaRisk);
    }

    /**
     * @param path        local path of the downloaded file
     * @param isMediaRisk the conversation is marked risky; passed to the video player
     */
    public static void openFile(Context context, View view, String path, MsgAttachment attachment, boolean isMediaRisk) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        // instanceof is false for null, so a missing attachment falls through to the viewer path.
        if (attachment instanceof VideoAttachment) {
            VideoAttachment video = (VideoAttachment) attachment;
            VideoCommonPlayerActivity.startVideoPlayerActivity(context, path, video.getPreview(), video.toJson(),
                    MsgType.video.getValue(), isMediaRisk);
            return;
        }
        view(context, path, mimeType(path));
    }

    public static void showPhoto(Activity activity, View view, String path) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        view(activity, path, "image/*");
    }

    private static void view(Context context, String path, String mime) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileOpen.getUriByPath(context, path), mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-Activity context needs a new task, or the platform
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.toast(R.string.no_can_open_app);
        }
    }

    private static String mimeType(String path) {
        // When getFileExtensionFromUrl yields nothing, the text after the last dot is used
        // instead. For "a b.PDF" that is "PDF", which is lowercased before the lookup.
        String ext = MimeTypeMap.getFileExtensionFromUrl(path);
        int dot = path.lastIndexOf('.');
        if (TextUtils.isEmpty(ext) && dot >= 0) {
            ext = path.substring(dot + 1);
        }
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        return mime != null ? mime : "*/*";
    }
}
