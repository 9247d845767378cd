// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
// The device's gallery is read from its shared media folders (DCIM, Pictures, Movies): the pictures and videos that
// the config's choose mode allows and its filters don't exclude, newest first, all in one folder.
package com.luck.picture.lib.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocalMediaLoader {

    private static final String[] FOLDERS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES};

    private final PictureSelectionConfig config;

    /**
     * The context is not used: files are listed straight from the public folders, whereas the
     * library queries MediaStore through the context's ContentResolver.
     */
    public LocalMediaLoader(Context context, PictureSelectionConfig config) {
        this.config = config == null ? new PictureSelectionConfig() : config;
    }

    /** One folder holding every picture and video found, or none when there are none. */
    public List<LocalMediaFolder> loadAllMedia() {
        List<LocalMedia> all = new ArrayList<>();
        for (String folder : FOLDERS) {
            collect(Environment.getExternalStoragePublicDirectory(folder), all);
        }
        all.sort((a, b) -> Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified()));
        List<LocalMediaFolder> folders = new ArrayList<>();
        if (!all.isEmpty()) {
            LocalMediaFolder folder = new LocalMediaFolder();
            folder.setName(Environment.DIRECTORY_DCIM);
            folder.setFirstImagePath(all.get(0).getPath());
            folder.setImageNum(all.size());
            folder.setData(all);
            folders.add(folder);
        }
        return folders;
    }

    private void collect(File dir, List<LocalMedia> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
                continue;
            }
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            boolean video = PictureMimeType.isHasVideo(mime);
            if (mime == null || !(video || PictureMimeType.isHasImage(mime)) || config.filterMimeTypes.contains(mime)
                    || (video && config.chooseMode == PictureConfig.TYPE_IMAGE)
                    || (!video && config.chooseMode == PictureConfig.TYPE_VIDEO)) {
                continue;
            }
            out.add(media(file, mime, video));
        }
    }

    private static LocalMedia media(File file, String mime, boolean video) {
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, video ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE, mime);
        media.setRealPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setFileName(file.getName());
        media.setSize(file.length());
        if (video) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                media.setWidth(number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                media.setHeight(number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                media.setDuration(number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                // an unreadable video is listed without its sizes
            }
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            media.setWidth(Math.max(bounds.outWidth, 0));
            media.setHeight(Math.max(bounds.outHeight, 0));
        }
        return media;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
