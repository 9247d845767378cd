/*
 * Lists sticker entries in a RecyclerView, one GifPreViewLayout per row, and reports the entry of
 * a tapped row to a registered listener. Binding tries a locally cached copy of the entry's icon
 * first: a GIF shows only its first decoded frame, and other images are decoded directly. Without
 * a usable cached copy, the image is loaded through GlideManager. A separate Glide download then
 * copies the fetched file to the cache path, so later binds of the same URL can use the local
 * copy.
 */
package com.im.vt.media.videoedit.adpaters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.common.component.glide.GlideManager;
import com.common.util.FileUtils;
import com.im.vt.media.R;
import com.im.vt.media.beans.MediaEmoticonEntity;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.filters.GifDecoder;
import com.im.vt.media.videoedit.view.GifPreViewLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class MyPasterAdapter extends RecyclerView.Adapter<MyPasterAdapter.ViewHolder> {
    private String TAG= PagerAdapter.class.getSimpleName();
    private Context context;

    /**
     * The adapter's own copy of the entries, filled at construction; a null or empty list leaves
     * it empty rather than null.
     */
    ArrayList<MediaEmoticonEntity> imgList;


    /**
     * Optional; taps are ignored while it is null.
     */
    PasterItemSelectListener pasterItemSelectListener;
    public MyPasterAdapter(Context context, ArrayList<MediaEmoticonEntity> list) {
        this.context = context;
        this.imgList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            this.imgList.addAll(list);
        }

    }

    /**
     * Returns false only when opening or decoding throws, which lets the caller fall back to
     * loading from the network. A decode that yields no bitmap still returns true and leaves the
     * view unchanged.
     */
    private boolean setIcon(boolean isGif ,String gifPath , ImageView imageView) {
        FileInputStream is = null;
        try {
            Bitmap bitmap = null;
            if (isGif) {
                GifDecoder decoder = new GifDecoder();
                File gifFile = new File(gifPath);
                is = new FileInputStream(gifFile);
                decoder.read(is);
                // Only frame 0 is used, giving a still preview of the animation.
                bitmap = decoder.getFrame(0);

            } else {
                is = new FileInputStream(gifPath);
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (null != bitmap) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (Exception ex) {

                }
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return imgList == null ? 0 : imgList.size();
    }

    /**
     * The URL's extension decides between GIF and plain decoding, and the cache location is
     * derived from the URL, so the same URL always maps to the same cached file.
     */
    public void loadOssGifImage(Context context , final String srcUrl , ImageView imageView) {
        String extName = FileUtils.getExtensionName(srcUrl);
        String gifPath = MediaConfig.getGifFilePath(srcUrl);
        File file = new File(gifPath);
        if (file.exists()) {
            // A Glide load still pending for the item this row showed before would overwrite this image.
            Glide.with(imageView).clear(imageView);
            boolean ret= setIcon(
                    GlideManager.isGif(extName),
                    gifPath, imageView);
            // A cached file that was read without error ends the load here, even if it decoded to
            // no image.
            if (ret) {
                return ;
            }
        }
        // This load fills the view; the download below only feeds the cache.
        GlideManager.loadOssGifImage(context,srcUrl,imageView);
        try {
            // Caching is skipped off the main thread or without a context, and the view then
            // relies on the load above alone.
            if( !Util.isOnMainThread() ){
                return ;
            }
            if( null==context){
                return ;
            }
            Glide.with(context)
                    .download(srcUrl)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            String gifPath = MediaConfig.getGifFilePath(srcUrl);
                            File file =  new File(gifPath);
                            // Checked again on completion so that a file cached in the meantime,
                            // for example by another row with the same URL, is not copied over.
                            if( !file.exists()){
                                FileUtils.copyFile(resource.getAbsolutePath() ,
                                        MediaConfig.getGifFilePath(srcUrl));
                            }
                            // Returning false from either callback leaves Glide's own handling of
                            // the result in place.
                            return false;
                        }
                    })
                    .submit();
        }catch (Exception e){

        }

    }

    public void setPasterItemSelectListener(PasterItemSelectListener pasterItemSelectListener) {
        this.pasterItemSelectListener = pasterItemSelectListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the icon is bound here; the holder's click handler reads the entry again at tap
        // time.
        MediaEmoticonEntity entity = imgList.get(position);
        loadOssGifImage(context,entity.getIconUri(),holder.pasterView.getGifView());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paster, parent, false);
        return new ViewHolder(view);
    }

    public interface PasterItemSelectListener {
        public void pasterItemSelect(MediaEmoticonEntity entity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public GifPreViewLayout pasterView;

        public ViewHolder(View itemView) {
            super(itemView);
            pasterView = itemView.findViewById(R.id.pasterview);
            pasterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }

        /**
         * getLayoutPosition is read at tap time, so the entry passed matches the row now shown
         * even if the row has moved since it was bound.
         */
        public void onViewClicked(View view) {
            int id = view.getId();
            if (id == R.id.pasterview) {
                if (null != MyPasterAdapter.this.pasterItemSelectListener) {
                    MyPasterAdapter.this.pasterItemSelectListener.pasterItemSelect(
                            MyPasterAdapter.this.imgList.get(getLayoutPosition())
                    );
                }
            }
        }
    }
}
