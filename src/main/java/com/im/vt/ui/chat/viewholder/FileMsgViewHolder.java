/*
 * Renders a file message in chat with a type icon chosen from the extension, the name with its
 * extension, a formatted size, and a progress bar with percent text. Clicks and long clicks on the
 * file block go to the inherited message listener. inflateContentView must run before
 * bindContentView, because it fills the view fields that refreshStatus uses, including the
 * inherited progressBar.
 */
package com.im.vt.ui.chat.viewholder;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.UiUtils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileUtils;

public class FileMsgViewHolder extends BaseMsgViewHolder {
    /** 文件布局 */
    public RelativeLayout fileLayout;

    /** 文件类型图标 */
    public ImageView fileTypeIcon;

    /** 文件名称 */
    public TextView fileNameView;

    /** 文件大小 */
    public TextView fileSizeView;

    /** 百分比 */
    public TextView percentView;

    public FileMsgViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Derives the progress UI from the message direction, the message status and the attachment
     * status. An outgoing message whose send or transfer failed shows the alert button and zero
     * progress. In other cases the alert is hidden, and a failed or default attachment shows the
     * click-to-download prompt.
     */
    private void refreshStatus() {
        progressBar.setVisibility(View.VISIBLE);
        if ((message.getMsgDirect() == MsgDirect.Out) && ((message.getAttachStatus() == AttachStatus.fail) || (
                message.getMsgStatus() == MsgStatus.fail))) {
            alertButton.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        } else {
            if (message.getAttachStatus() == AttachStatus.fail || message.getAttachStatus() == AttachStatus.def) {
                percentView.setText(R.string.click_to_download);
                progressBar.setProgress(0);
            }
            alertButton.setVisibility(View.GONE);
        }

        // While sending or transferring, the percent is transferred divided by total. For example,
        // 512 of 2048 gives 0.25, which puts the bar at 25 of 100. A total of 0 or less yields 0
        // instead of an undefined ratio.
        if ((message.getMsgStatus() == MsgStatus.sending) || (
                message.getAttachStatus() == AttachStatus.transferring)) {
            progressBar.setVisibility(View.VISIBLE);
            Log.e("FileMsgViewHolder", "refreshStatus");
            if (message.getAttachProgress() != null) {
                progressBar.setMax(100);
                float precent = message.getAttachProgress().getTotal() > 0 ? (float) message.getAttachProgress().getTransferred() / message.getAttachProgress().getTotal() : 0f;
                progressBar.setProgress((int) (100 * precent));
                percentView.setText(AppUtil.getPercentString(precent));
            } else {
                // No progress data exists yet, so the bar and the text both start at zero.
                progressBar.setProgress(0);
                percentView.setText("0%");
            }
        } else if (message.getAttachStatus() == AttachStatus.transferred) {
            progressBar.setMax(100);
            progressBar.setProgress(100);
            percentView.setText("100%");
            percentView.setText("");
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindContentView() {
        // The cast assumes that the message carries a FileAttachment. Any other attachment type
        // throws ClassCastException.
        FileAttachment attachment = (FileAttachment) message.getMsgAttachment();
        String ext = attachment.getExt();
        int resId = UiUtils.getExtensionResId(ext);
        fileTypeIcon.setImageResource(resId);
        fileNameView.setText(FileUtils.getFileNameWithExt(attachment.getName(), attachment.getExt()));
        fileSizeView.setText(FileSizeUtil.FormetFileSize(attachment.getSize()));
        refreshStatus();
        fileNameView.setTextColor(getContext().getResources().getColor(R.color.color_text_chat_receive));
        // The long-click result is whatever the listener returns, so the listener decides whether
        // the press is consumed.
        fileLayout.setOnLongClickListener(v -> messageListener.onContentLongClick(contentContainer, message, getAdapterPosition()));
        fileLayout.setOnClickListener(v -> {
            if (message.getMsgType() == MsgType.file) {
                FileAttachment attachment1 = (FileAttachment) message.getMsgAttachment();
            }
            messageListener.onContentClick(v, message);
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.item_msg_file;
    }

    @Override
    public void inflateContentView() {
        // progressBar is an inherited field. It is assigned here from this layout's bar.
        progressBar = $(R.id.pb_file_progress);
        fileTypeIcon = $(R.id.iv_fileType);
        fileNameView = $(R.id.tv_fileName);
        fileSizeView = $(R.id.tv_fileSize);
        fileLayout = $(R.id.rl_file);
        percentView = $(R.id.tv_per);
    }

    @Override
    public int leftBackground() {
        return R.drawable.other;
    }

    @Override
    public int rightBackground() {
        return R.drawable.mine;
    }
}
