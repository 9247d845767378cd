// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the view each page of the viewer shows its image in. */
public interface ImageViewLoadFactory {
    ImageView createImageView(Context context);
}
