/*
 * Shows a favorited file: an icon chosen by extension, the name with its extension, the formatted
 * size, and a download state area. The attach status decides which of the download icon, percent
 * label and progress bar are visible. The item must carry a file attachment, because the cast is
 * unchecked.
 */
package com.im.vt.ui.favorite.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.UiUtils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.utils.AppUtil;

public class FileFavoriteViewHolder extends BaseFavoriteViewHolder {

    public ImageView fileTypeImageView;
    public ImageView downloadImageView;
    public TextView fileNameTextView;
    public TextView fileSizeTextView;
    public ProgressBar progressBar;
    public RelativeLayout fileLayout;
    public TextView percentTextView;

    public FileFavoriteViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int getContentResId() {
        return   R.layout.item_favorite_file;
    }

    @Override
    public void inflateContentView() {
        fileTypeImageView = (ImageView) $(R.id.iv_fileType);
        downloadImageView = (ImageView) $(R.id.iv_download);
        fileNameTextView = (TextView) $(R.id.tv_fileName);
        fileSizeTextView = (TextView) $(R.id.tv_fileSize);
        progressBar = (ProgressBar) $(R.id.pb_file_progress);
        fileLayout = (RelativeLayout) $(R.id.rl_file);
        percentTextView = $(R.id.tv_per);
    }

    @Override
    public void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getMsgAttachment();
        int fileTypeId = UiUtils.getExtensionResId(attachment.getExt());
        fileTypeImageView.setImageResource(fileTypeId);
        // endsWith matches the extension only at the end of the name. "report" and "pdf_notes"
        // with ext "pdf" show "report.pdf" and "pdf_notes.pdf".
        if (!attachment.getName().endsWith(attachment.getExt())) {
            //文件名和拓展名分开
            fileNameTextView.setText(attachment.getName() + "." + attachment.getExt());
        } else {
            fileNameTextView.setText(attachment.getName());
        }
        fileSizeTextView.setText(FileSizeUtil.FormetFileSize(attachment.getSize()));

        //下载状态显示
        if (message.getAttachStatus() == AttachStatus.fail || message.getAttachStatus() == AttachStatus.def) {
            downloadImageView.setVisibility(View.VISIBLE);
            percentTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        } else if (message.getAttachStatus() == AttachStatus.transferring) {
            downloadImageView.setVisibility(View.GONE);
            percentTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // With no progress record, the bar and label are reset to zero instead of keeping the
            // values a reused row last showed.
            if (message.getAttachmentProgress() != null) {
                // The max is set on each bind because progress below is given in hundredths of the
                // whole.
                progressBar.setMax(100);
                // Float division, so 512 of 2048 gives 0.25, drawn as 25 of 100. A total of 0
                // gives 0.
                float percent = message.getAttachmentProgress().getTotal() > 0 ? (float) message.getAttachmentProgress().getTransferred() / (float) message.getAttachmentProgress().getTotal() : 0f;
                // The cast truncates, so 0.999 shows 99 on the bar, while the label receives the
                // float fraction as formatted by getPercentString.
                progressBar.setProgress((int) (percent * 100));
                percentTextView.setText(AppUtil.getPercentString(percent));
            } else {
                progressBar.setProgress(0);
                percentTextView.setText("0%");
            }
        } else if (message.getAttachStatus() == AttachStatus.transferred) {
            downloadImageView.setVisibility(View.GONE);
            percentTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
