// Stand-in for Mojito (net.mikaelzero.mojito, not served here): only the members this app calls.
package net.mikaelzero.mojito;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import net.mikaelzero.mojito.interfaces.IIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the viewer shows; {@link #show} opens it as a full-screen dialog, closed by a tap. */
public class MojitoBuilder {
    private final List<String> urls = new ArrayList<>();
    private int position;
    private IIndicator indicator;

    public MojitoBuilder urls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        return this;
    }

    public MojitoBuilder urls(String url) {
        return urls(Collections.singletonList(url));
    }

    public MojitoBuilder position(int position) {
        this.position = position;
        return this;
    }

    public MojitoBuilder setIndicator(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public void show(Context context) {
        if (urls.isEmpty()) return;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = Mojito.imageViewFactory != null
                        ? Mojito.imageViewFactory.createImageView(parent.getContext()) : new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView view = (ImageView) holder.itemView;
                if (Mojito.imageLoader != null) Mojito.imageLoader.loadImage(view, urls.get(position));
                else Glide.with(view).load(urls.get(position)).into(view);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (indicator != null && urls.size() > 1) {
            indicator.attach(root);
            pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int p) {
                    indicator.onShow(p, urls.size());
                }
            });
        }
        pager.setCurrentItem(Math.max(0, Math.min(position, urls.size() - 1)), false);
        if (indicator != null && urls.size() > 1) indicator.onShow(pager.getCurrentItem(), urls.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
