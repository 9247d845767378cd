// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public final class MediaUtils {

    /** Duration in ms read by the platform's MediaMetadataRetriever; 0 when it cannot be read. */
    public static long extractDuration(Context context, boolean isAndroidQ, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isAndroidQ && path != null && path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }
}
