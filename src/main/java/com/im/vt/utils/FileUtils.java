package com.im.vt.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** File names, app folders, copies and small serialized caches. */
public class FileUtils {

    private static File dbDir;

    // ---- names ----

    /** Extension without the dot ("" when there is none); a query or fragment of a URL is ignored. */
    public static String getExtension(String path) {
        String ext = getExtensionName(path);
        return ext == null ? "" : ext;
    }

    /** Extension without the dot, or null when the last path segment has none. */
    public static String getExtensionName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String name = lastSegment(path);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return null;
        }
        return name.substring(dot + 1);
    }

    private static String lastSegment(String path) {
        String p = path;
        int cut = p.indexOf('?');
        if (cut >= 0) p = p.substring(0, cut);
        cut = p.indexOf('#');
        if (cut >= 0) p = p.substring(0, cut);
        int slash = p.lastIndexOf('/');
        return slash >= 0 ? p.substring(slash + 1) : p;
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** File name of a local path without its extension. */
    public static String getFileNameForLocal(String path) {
        return TextUtils.isEmpty(path) ? "" : stripExtension(lastSegment(path));
    }

    /** File name of a local path without its extension. */
    public static String getFileNameByLocalPath(String path) {
        return getFileNameForLocal(path);
    }

    /** Last segment of a URL, with its extension. */
    public static String getFileNameByUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : lastSegment(url);
    }

    /** "name.ext"; the name alone when ext is empty or the name already ends with it. */
    public static String getFileNameWithExt(String name, String ext) {
        if (name == null) name = "";
        if (TextUtils.isEmpty(ext) || name.toLowerCase(Locale.ROOT).endsWith("." + ext.toLowerCase(Locale.ROOT))) {
            return name;
        }
        return name + "." + ext;
    }

    /**
     * A base name (without extension) for a new file in dir: the given name, or "name(1)",
     * "name(2)", ... when dir already holds name.ext. Path separators in the name are replaced.
     */
    public static String getFileName(String dir, String name, String ext) {
        String base = TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
        if (!TextUtils.isEmpty(ext) && base.toLowerCase(Locale.ROOT).endsWith("." + ext.toLowerCase(Locale.ROOT))) {
            base = base.substring(0, base.length() - ext.length() - 1);
        }
        base = base.replace('/', '_').replace('\\', '_');
        if (base.equals(".") || base.equals("..")) {
            base = "_" + base;
        }
        String suffix = TextUtils.isEmpty(ext) ? "" : "." + ext;
        String candidate = base;
        for (int i = 1; new File(dir, candidate + suffix).exists(); i++) {
            candidate = base + "(" + i + ")";
        }
        return candidate;
    }

    public static String getNowString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    // ---- sizes ----

    public static String formatFileSize(long size) {
        return getStrSize(size);
    }

    /** "0B", "12.5KB", "3.2MB", "1.05GB". */
    public static String getStrSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return df.format(size / 1024d) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024d * 1024)) + "MB";
        return df.format(size / (1024d * 1024 * 1024)) + "GB";
    }

    // ---- folders ----

    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's folder on external storage, or null when there is none. */
    public static File getSDCardFile(Context context) {
        return context.getExternalFilesDir(null);
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** Deletes the file if present and creates it empty; false when that fails. */
    public static boolean createFileByDeleteOldFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        if (file.exists() && !file.delete()) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /** Moves from over to; to is replaced. */
    public static boolean rename(File from, File to) {
        if (to.exists() && !to.delete()) return false;
        if (from.renameTo(to)) return true;
        if (copy(from, to)) {
            from.delete();
            return true;
        }
        return false;
    }

    /** Chooses the database folder for the given server type (files/db/&lt;type&gt;). */
    public static void dbDir(Context context, String type) {
        File dir = new File(context.getFilesDir(), "db" + File.separator + (TextUtils.isEmpty(type) ? "default" : type));
        dir.mkdirs();
        dbDir = dir;
    }

    public static File getDbDir() {
        if (dbDir == null) {
            dbDir(App.getContext(), AppConfig.getAppUrlType());
        }
        return dbDir;
    }

    // ---- copies ----

    private static boolean copy(File from, File to) {
        try (InputStream in = new FileInputStream(from)) {
            return copy(in, to);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean copy(InputStream in, File to) {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Keeps a copy of a sent file in the send-file folder so the sender can open it later. */
    public static void saveFileToSendFile(String path, String name) {
        if (TextUtils.isEmpty(path)) return;
        File src = new File(path);
        if (!src.isFile()) return;
        String dir = AppConfig.getSendFilePath();
        String fileName = TextUtils.isEmpty(name) ? src.getName() : name;
        String ext = getExtension(fileName);
        String base = getFileName(dir, fileName, ext);
        File target = new File(dir, getFileNameWithExt(base, ext));
        if (!target.getAbsolutePath().equals(src.getAbsolutePath())) {
            copy(src, target);
        }
    }

    /** Copies a file into the download folder under a new name with the given extension; "" on failure. */
    public static String saveFileToDownload(String path, String ext) {
        if (TextUtils.isEmpty(path)) return "";
        File src = new File(path);
        if (!src.isFile()) return "";
        String dir = AppConfig.getDownloadPath();
        String base = getFileName(dir, String.valueOf(System.currentTimeMillis()), ext);
        File target = new File(dir, getFileNameWithExt(base, ext));
        return copy(src, target) ? target.getAbsolutePath() : "";
    }

    /**
     * Local path of a picked document: the file itself for file Uris, otherwise a copy in the
     * send-file folder under the document's display name; "" when the copy fails.
     */
    public static String getRealSendPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = null;
        ContentResolver resolver = context.getContentResolver();
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (RuntimeException ignored) {
        }
        if (TextUtils.isEmpty(name)) name = lastSegment(uri.getPath() == null ? "file" : uri.getPath());
        String dir = AppConfig.getSendFilePath();
        String ext = getExtension(name);
        File target = new File(dir, getFileNameWithExt(getFileName(dir, name, ext), ext));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in != null && copy(in, target)) return target.getAbsolutePath();
        } catch (IOException ignored) {
        }
        target.delete();
        return "";
    }

    // ---- media ----

    /** Tells the media scanner about a new or changed file so galleries show it. */
    public static void broadcastFile(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) return;
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Removes a deleted file from the media store. */
    public static void updateFileFromDatabase(Context context, File file) {
        if (context == null || file == null) return;
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (RuntimeException ignored) {
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /** Path to send for a picked picture: the cropped copy, else the compressed one, else the original. */
    public static String getCutPathByLocalMedia(LocalMedia media) {
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) return media.getCutPath();
        return getCompressPathByLocalMedia(media);
    }

    /** The compressed copy of a picked picture when there is one, else its original path. */
    public static String getCompressPathByLocalMedia(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) return media.getCompressPath();
        if (!TextUtils.isEmpty(media.getAndroidQToPath())) return media.getAndroidQToPath();
        if (!TextUtils.isEmpty(media.getRealPath())) return media.getRealPath();
        return media.getPath();
    }

    /**
     * A JPEG copy of an image no larger than 1280 px on its longer side, in the compressed-image
     * folder; null when the file is not a decodable image.
     */
    public static String getCompressPath(File file) {
        int[] bound = BitmapDecoder.decodeBound(file);
        if (bound[0] <= 0 || bound[1] <= 0) return null;
        int sample = 1;
        while (Math.max(bound[0], bound[1]) / sample > 1280) sample *= 2;
        Bitmap bitmap = BitmapDecoder.decodeSampled(file.getPath(), sample);
        if (bitmap == null) return null;
        File target = new File(AppConfig.getPreviewImagePath(), getFileNameForLocal(file.getName()) + "_c.jpg");
        boolean ok = saveBitmapToFile(target.getPath(), bitmap);
        bitmap.recycle();
        return ok ? target.getAbsolutePath() : null;
    }

    /** The first frame of a video saved as JPEG in the cache folder; null when it can't be read. */
    public static String getFrameAtTime(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) return null;
            File target = new File(AppConfig.getCachePath(), getFileNameForLocal(videoPath) + "_frame.jpg");
            return saveBitmapToFile(target.getPath(), frame) ? target.getAbsolutePath() : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean saveBitmapToFile(String path, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        Bitmap.CompressFormat format = path.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        return saveBitmapToFile(path, bitmap);
    }

    /** Saves a bitmap as PNG in the cache folder under a time-based name; null on failure. */
    public static File saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) return null;
        File file = new File(AppConfig.getCachePath(), System.currentTimeMillis() + ".png");
        return saveBitmapToFile(file.getPath(), bitmap) ? file : null;
    }

    // ---- serialized objects ----

    /** Writes a Serializable object to path; false on failure. */
    public static boolean saveInfo(Object info, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(info);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads what saveInfo wrote; null when the file is missing or unreadable. */
    public static Object readInfo(String path) {
        File file = new File(path);
        if (!file.isFile()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
