// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito.view.sketch;

import android.content.Context;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import net.mikaelzero.mojito.loader.ImageViewLoadFactory;

/** Pages show their image in a zoomable view (the PhotoView stand-in). */
public class SketchImageLoadFactory implements ImageViewLoadFactory {
    @Override
    public ImageView createImageView(Context context) {
        return new PhotoView(context);
    }
}
