// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito;

import net.mikaelzero.mojito.loader.ImageLoader;
import net.mikaelzero.mojito.loader.ImageViewLoadFactory;

/** Global setup of the image viewer: how images are loaded and what views show them. */
public class Mojito {
    static ImageLoader imageLoader;
    static ImageViewLoadFactory imageViewFactory;

    public static void initialize(ImageLoader loader, ImageViewLoadFactory factory) {
        imageLoader = loader;
        imageViewFactory = factory;
    }
}
