// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served here): only the members this app calls.
package com.othershe.combinebitmap;

import android.content.Context;
import android.widget.ImageView;

import com.othershe.combinebitmap.helper.CombineHelper;
import com.othershe.combinebitmap.layout.ILayoutManager;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

/**
 * Settings of one combined avatar. Members without a url (or whose download fails) are drawn from
 * their name and id with {@code MakeRandomAvatarUtils.getTempInstance()}. The result is saved as
 * cacheDir + cacheKey and shown in the image view.
 */
public class Builder {
    public final Context context;
    public ILayoutManager layoutManager = new WechatLayoutManager();
    public int size = 100;
    public int gap;
    public int gapColor;
    public int placeholder;
    public String[] urls = new String[0];
    public String[] ids;
    public String[] names;
    public ImageView imageView;
    public String cacheKey;
    public String cacheDir;

    Builder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Builder setLayoutManager(ILayoutManager layoutManager) { this.layoutManager = layoutManager; return this; }

    /** Side of the combined square, in px. */
    public Builder setSize(int size) { this.size = size; return this; }

    /** Gap between tiles, in px. */
    public Builder setGap(int gap) { this.gap = gap; return this; }

    public Builder setGapColor(int gapColor) { this.gapColor = gapColor; return this; }

    public Builder setPlaceholder(int placeholder) { this.placeholder = placeholder; return this; }

    public Builder setUrls(String... urls) { this.urls = urls != null ? urls : new String[0]; return this; }

    public Builder setIds(String[] ids) { this.ids = ids; return this; }

    public Builder setNames(String[] names) { this.names = names; return this; }

    public Builder setImageView(ImageView imageView) { this.imageView = imageView; return this; }

    public Builder setCacheKey(String cacheKey) { this.cacheKey = cacheKey; return this; }

    public Builder setCacheDir(String cacheDir) { this.cacheDir = cacheDir; return this; }

    /** Starts building in the background; the image view shows the placeholder meanwhile. */
    public void build() {
        CombineHelper.init().load(this);
    }

    /** Side of one tile for the number of tiles, so that the tiles and gaps fill the square. */
    public int perSize() {
        int n = Math.max(urls.length, names != null ? names.length : 0);
        if (n <= 1) return size;
        int cols = n <= 4 ? 2 : 3;
        return Math.max(1, (size - (cols + 1) * gap) / cols);
    }
}
