/*
 * Builds a CursorLoader over the external media store files table for one category of files.
 * newInstance turns the category into a selection with ? placeholders, collecting their values in
 * one argument list, and always adds a size above zero filter. It also turns the sort code into an
 * ORDER BY clause. Pictures, videos and audio match on the media type column, while documents,
 * archives and the combined set match on how the file path ends.
 */
package com.zenbetro.filepicker.loader;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the media store for the files of one category, in the chosen order.
 */
public class CatogryTypeLoader extends CursorLoader {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_DOC = 2;
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_OTHER = 4;
    /** Every file type the app can send. */
    public static final int TYPE_ALL = 5;

    /**
     * These are the columns each result row carries; EssMimeTypeCollection reads the path and MIME
     * type among them by name.
     */
    static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED};

    private static final String[] DOC = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "pdf"};
    private static final String[] OTHER = {"zip", "rar", "7z", "apk"};
    /**
     * These endings are matched for TYPE_ALL and for any type code without a case of its own in
     * newInstance.
     */
    private static final String[] ALL = {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "mp3",
            "apk", "zip", "rar", "7z", "mp4", "mov", "avi", "3gp", "wmv"};

    private CatogryTypeLoader(Context context, String selection, String[] args, String sortOrder) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, args, sortOrder);
    }

    /**
     * @param fileType one of the TYPE_ values as a string; null means pictures
     * @param sortType 0/1 name, 2/3 time, 4/5 size; even ascending, odd descending
     */
    public static CursorLoader newInstance(Context context, String fileType, int sortType) {
        // A null or empty fileType falls back to pictures; a string that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        int type = TextUtils.isEmpty(fileType) ? TYPE_IMAGE : Integer.parseInt(fileType);
        String sizeClause = MediaStore.Files.FileColumns.SIZE + ">0";
        List<String> args = new ArrayList<>();
        String selection;
        switch (type) {
            case TYPE_IMAGE:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
                break;
            case TYPE_VIDEO:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
                break;
            case TYPE_MUSIC:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO));
                break;
            case TYPE_DOC:
                selection = extensionClause(DOC, args);
                break;
            case TYPE_OTHER:
                selection = extensionClause(OTHER, args);
                break;
            default:
                selection = extensionClause(ALL, args);
                break;
        }
        // The category clause goes in brackets so that its ORs bind before the AND. For example,
        // DOC gives (_data LIKE ? OR ...) AND _size>0, with the eight arguments %.doc through
        // %.pdf.
        return new CatogryTypeLoader(context, "(" + selection + ") AND " + sizeClause,
                args.toArray(new String[0]), sortOrder(sortType));
    }

    /**
     * Joins one LIKE test per extension with OR and appends the matching %.ext argument in the
     * same order, so each placeholder stays paired with its argument. For example, OTHER yields
     * four tests with %.zip, %.rar, %.7z and %.apk.
     */
    private static String extensionClause(String[] extensions, List<String> args) {
        StringBuilder sb = new StringBuilder();
        for (String ext : extensions) {
            if (sb.length() > 0) {
                sb.append(" OR ");
            }
            sb.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args.add("%." + ext);
        }
        return sb.toString();
    }

    private static String sortOrder(int sortType) {
        String column;
        // sortType / 2 picks the column and sortType % 2 picks the direction. For example, 3 gives
        // 1 and 1, which is date modified DESC, and 4 gives size ASC. Codes of 6 and above fall
        // through to date modified.
        switch (sortType / 2) {
            case 0:
                column = MediaStore.Files.FileColumns.DATA;
                break;
            case 2:
                column = MediaStore.Files.FileColumns.SIZE;
                break;
            default:
                column = MediaStore.Files.FileColumns.DATE_MODIFIED;
                break;
        }
        return column + (sortType % 2 == 0 ? " ASC" : " DESC");
    }

}
