// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.loader;

import android.widget.ImageView;

/** Loads an image url (or file path) into a view of the viewer. */
public interface ImageLoader {
    void loadImage(ImageView view, String url);
}
