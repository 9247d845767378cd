// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
// A grid of the bound media: an optional camera cell first, then one picture cell each with a
// check box. Tapping a picture reports onPictureClick; the check box toggles its selection
// (up to maxSelectNum) and reports onChange.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener;

import java.util.ArrayList;
import java.util.List;

public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final PictureSelectionConfig config;
    private List<LocalMedia> data = new ArrayList<>();
    private List<LocalMedia> selected = new ArrayList<>();
    private OnPhotoSelectChangedListener<LocalMedia> listener;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener<LocalMedia> listener) {
        this.listener = listener;
    }

    public void bindData(List<LocalMedia> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void bindSelectData(List<LocalMedia> selection) {
        selected = new ArrayList<>();
        if (selection != null) {
            selected.addAll(selection);
        }
        notifyDataSetChanged();
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public List<LocalMedia> getSelectedData() {
        return selected;
    }

    public int getSize() {
        return data.size();
    }

    private boolean showCamera() {
        return config != null && config.isCamera;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera() && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        return data.size() + (showCamera() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int span = config != null && config.imageSpanCount > 0 ? config.imageSpanCount : 4;
        int side = parent.getWidth() > 0 ? parent.getWidth() / span : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_PICTURE) {
            cell.addView(new CheckBox(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_CAMERA) {
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTakePhoto();
                }
            });
            return;
        }
        int index = showCamera() ? position - 1 : position;
        LocalMedia media = data.get(index);
        ImageView image = (ImageView) cell.getChildAt(0);
        CheckBox check = (CheckBox) cell.getChildAt(1);
        if (config != null && config.imageEngine != null) {
            config.imageEngine.loadImage(context, media.getPath(), image);
        }
        check.setOnCheckedChangeListener(null);
        check.setChecked(indexOf(media) >= 0);
        check.setOnClickListener(v -> toggle(media));
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPictureClick(media, index);
            }
        });
    }

    private int indexOf(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            LocalMedia s = selected.get(i);
            if (s == media || (s.getPath() != null && s.getPath().equals(media.getPath()))) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(LocalMedia media) {
        int at = indexOf(media);
        if (at >= 0) {
            selected.remove(at);
            media.setChecked(false);
        } else if (config == null || selected.size() < config.maxSelectNum) {
            selected.add(media);
            media.setChecked(true);
        }
        for (int i = 0; i < selected.size(); i++) {
            selected.get(i).setNum(i + 1);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selected);
        }
    }
}
