// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.utils.imageloader;

import android.widget.ImageView;

import java.io.IOException;
import java.util.Locale;

/** Shows an image named by a uri (assets://, drawable://, file://, http(s)://) in an ImageView. */
public interface ImageBase {
    /** id is the caller's key for the image source (e.g. an emoticon package id); -1 when unused. */
    void displayImage(String uri, long id, ImageView imageView) throws IOException;

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.toLowerCase(Locale.US).startsWith(s.uriPrefix)) return s;
                }
            }
            return UNKNOWN;
        }

        public String toUri(String path) {
            return uriPrefix + path;
        }

        /** The part of uri after this scheme's prefix. */
        public String crop(String uri) {
            return uri.substring(uriPrefix.length());
        }
    }
}
