/*
 * Builds a Robolectric activity, writes small PNG files under its cache directory and checks that
 * one MyPasterAdapter row, bound to the first sticker and then rebound to the second, keeps the
 * drawable it shows after the rebind. The first sticker's PNG sits at its own path. The second
 * sticker's PNG sits only at the path MediaConfig.getGifFilePath derives from its path. The row is
 * then watched for up to five seconds for any drawable change.
 */
package com.im.vt.media.videoedit;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.im.vt.SignedIn;
import com.im.vt.media.beans.MediaEmoticonEntity;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.videoedit.adpaters.MyPasterAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The sticker rows of the video editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasterRowsTest {

    /** A row rebound from a sticker still loading to one kept on the phone goes on showing the kept one. */
    @Test
    public void aReusedRowKeepsShowingTheStickerKeptOnThePhone() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String loading = png(new File(screen.getCacheDir(), "loading.png"));
        String kept = new File(screen.getCacheDir(), "kept.png").getAbsolutePath();
        // The second sticker's own path is never written; only the file at the derived path
        // exists.
        png(new File(MediaConfig.getGifFilePath(kept)));
        MyPasterAdapter adapter = new MyPasterAdapter(screen, new ArrayList<>(Arrays.asList(
                new MediaEmoticonEntity(loading, "loading"), new MediaEmoticonEntity(kept, "kept"))));
        // A single holder bound twice stands in for a RecyclerView reusing one row; a bare
        // FrameLayout is enough as the parent.
        MyPasterAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        ImageView image = row.pasterView.getGifView();
        // Captured straight after the second bind, so this is the drawable that must survive.
        Drawable shown = image.getDrawable();
        // The wait ends early only if something replaces the drawable, such as late work from the
        // first bind; the passing run lets the 5000 ms run out.
        SignedIn.idleUntil(() -> image.getDrawable() != shown, 5_000);
        assertSame(shown, image.getDrawable());
    }

    /**
     * Creates missing parent directories, then writes an 8x8 ARGB bitmap as PNG at quality 100,
     * and returns the absolute path so it can serve directly as a sticker path.
     */
    static String png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return file.getAbsolutePath();
    }
}
