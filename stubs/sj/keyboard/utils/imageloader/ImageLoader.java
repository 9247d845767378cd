// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

/** The default ImageBase: assets and drawables are read directly, files decoded, web images handed to Glide. */
public class ImageLoader implements ImageBase {
    private static volatile ImageLoader instance;
    private final Context context;

    protected ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) instance = new ImageLoader(context);
            }
        }
        return instance;
    }

    @Override
    public void displayImage(String uri, long id, ImageView imageView) throws IOException {
        switch (Scheme.ofUri(uri)) {
            case ASSETS:
                try (InputStream in = context.getAssets().open(Scheme.ASSETS.crop(uri))) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                }
                break;
            case DRAWABLE:
                imageView.setImageResource(drawableId(Scheme.DRAWABLE.crop(uri)));
                break;
            case FILE:
                Bitmap bitmap = BitmapFactory.decodeFile(Scheme.FILE.crop(uri));
                if (bitmap == null) throw new IOException("Cannot decode " + uri);
                imageView.setImageBitmap(bitmap);
                break;
            case HTTP:
            case HTTPS:
                Glide.with(imageView).load(uri).into(imageView);
                break;
            default:
                throw new IOException("Unsupported uri: " + uri);
        }
    }

    /** Resolves "pkg:type/name" (a full resource name) or a bare drawable name. */
    private int drawableId(String name) throws IOException {
        int id = name.contains(":") ? context.getResources().getIdentifier(name, null, null)
                : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) throw new IOException("No drawable " + name);
        return id;
    }
}
