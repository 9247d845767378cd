package com.zenbetro.filepicker.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetro.filepicker.model.EssFile;

import java.util.List;

/**
 * FileListAdapter that also shows the empty placeholder row (EssFile.TYPE_PLACEHOLDER) a fresh
 * list starts with, as a cell of no size.
 */
public class ImageFileListAdapter extends FileListAdapter {

    public ImageFileListAdapter(List<EssFile> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EssFile.TYPE_PLACEHOLDER) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return new BaseViewHolder(empty);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
