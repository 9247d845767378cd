package com.im.vt.ui.chat.emoticon;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.im.vt.R;

import java.io.IOException;

import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.utils.imageloader.ImageLoader;

/**
 * Loads image emoticons (custom and package emoticons, often animated gifs) into the keyboard
 * cells and chat bubbles. Web and file images go through Glide, which also plays gifs; assets and
 * drawables are read by the keyboard's own loader.
 */
public class EmoImageLoader implements ImageBase {
    private static volatile EmoImageLoader instance;
    private final Context context;

    private EmoImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static EmoImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (EmoImageLoader.class) {
                if (instance == null) {
                    instance = new EmoImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * id is the emoticon package the image belongs to; images are cached by uri, so it is not
     * needed to load them.
     */
    @Override
    public void displayImage(String uri, long id, ImageView imageView) throws IOException {
        switch (Scheme.ofUri(uri)) {
            case ASSETS:
            case DRAWABLE:
                ImageLoader.getInstance(context).displayImage(uri, id, imageView);
                break;
            case UNKNOWN:
                if (uri == null || uri.isEmpty()) {
                    throw new IOException("No image uri");
                }
                // A bare path is a local file.
            default:
                Glide.with(imageView)
                        .load(uri)
                        .placeholder(R.drawable.bg_emoticon)
                        .into(imageView);
                break;
        }
    }
}
