/*
 * Binds EssFile items to one of two layouts chosen by item type. Media items load the file into a
 * Glide thumbnail. File items show the name, the formatted size and an icon picked by the
 * lower-cased extension. Both kinds share a select mark whose image follows isChecked, and tapping
 * it passes the item's data position to the registered listener.
 */
package com.zenbetro.filepicker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.FileUtils;
import com.zenbetro.filepicker.util.UiUtils;

import java.util.List;

/**
 * Picker rows: pictures and videos as grid cells, other files as rows with name, size and type
 * icon. The select mark reports its position to the check box listener.
 */
public class FileListAdapter extends BaseMultiItemQuickAdapter<EssFile, BaseViewHolder> {
    private onClickCheckBoxListener mCheckBoxListener;

    public FileListAdapter(List<EssFile> data) {
        super(data);
        addItemType(EssFile.TYPE_MEDIA, R.layout.item_file_image);
        addItemType(EssFile.TYPE_FILE, R.layout.item_file_list);
    }

    public void setCheckBoxListener(onClickCheckBoxListener listener) {
        mCheckBoxListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EssFile item) {
        if (item.getItemType() == EssFile.TYPE_MEDIA) {
            Glide.with(mContext).load(item.getFile()).into((ImageView) helper.getView(R.id.ivPicture));
        } else if (item.getItemType() == EssFile.TYPE_FILE) {
            helper.setText(R.id.tv_item_file_list, item.getName());
            helper.setText(R.id.tv_item_file_list_desc, FileSizeUtil.FormetFileSize(item.getFileSize()));
            helper.setImageResource(R.id.iv_item_file_select_left, UiUtils.getExtensionResId(FileUtils.getExtension(item.getName()).toLowerCase()));
        } else {
            // Items of any other type, such as EssFile.TYPE_PLACEHOLDER, stop here and get no
            // select mark image and no click handler.
            return;
        }
        helper.setImageResource(R.id.checkbox_item_file_list, item.isChecked() ? R.drawable.ic_selected : R.drawable.circle_unselected_border);
        helper.getView(R.id.checkbox_item_file_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after rows move. Subtracting the header count turns the adapter
                // position into an index in the data list. A negative result is dropped: a header
                // row, or a holder no longer bound, where getAdapterPosition gives -1.
                int position = helper.getAdapterPosition() - getHeaderLayoutCount();
                if (mCheckBoxListener != null && position >= 0) {
                    mCheckBoxListener.onClickCheckBoxListener(position);
                }
            }
        });
    }

    public interface onClickCheckBoxListener {
        void onClickCheckBoxListener(int position);
    }
}
