/*
 * Shows a quoted file message with a type icon picked from its extension, its name and formatted
 * size, and controls that reflect the transfer status. Failed or not-started transfers show a
 * download icon. A transfer in progress shows a bar and a percent label from the transferred and
 * total counts, and a finished one hides all of these. A tap on the view opens image files that
 * exist locally through onImageClick. Every other tap goes to onContentClick.
 */
package com.im.vt.ui.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.UiUtils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.AttachmentManager;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileBrowserUtils;

/**
 * 引用消息
 */
public class ReplyFileView extends ReplyHeaderContentView {
    public ImageView fileTypeIcon;
    public TextView percentLabel;
    public TextView fileName;
    public TextView fileSize;
    public ProgressBar progressBar;
    public RelativeLayout fileLayout;
    public ImageView downloadIcon;
    public View rootView;

    public ReplyFileView(Context context) {
        this(context,null);
    }

    public ReplyFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    @Override
    public int getContentResId() {
        return R.layout.item_reply_header_file;
    }

    @Override
    public void initView(View view) {
        fileTypeIcon = (ImageView) view.findViewById(R.id.iv_fileType);
        downloadIcon = (ImageView) view.findViewById(R.id.iv_download);
        fileName = (TextView) view.findViewById(R.id.tv_fileName);
        fileSize = (TextView) view.findViewById(R.id.tv_fileSize);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_file_progress);
        fileLayout = (RelativeLayout) view.findViewById(R.id.rl_file);
        percentLabel = (TextView) view.findViewById(R.id.tv_per);
        rootView = view;
    }

    @Override
    public void setContent(ChatInfo chatInfo, final IMMessage message) {

        FileAttachment attachment = (FileAttachment) message.getMsgAttachment();
        // The icon resource comes from the attachment's extension.
        int iconId = UiUtils.getExtensionResId(attachment.getExt());
        fileTypeIcon.setImageResource(iconId);
        fileName.setText(attachment.getName());
        fileSize.setText(FileSizeUtil.FormetFileSize(attachment.getSize()));

        // A failed or never-started transfer shows only the download icon.
        if(message.getAttachStatus() == AttachStatus.fail || message.getAttachStatus() == AttachStatus.def){
            downloadIcon.setVisibility(View.VISIBLE);
            percentLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        else if(message.getAttachStatus() == AttachStatus.transferring){
            downloadIcon.setVisibility(View.GONE);
            percentLabel.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            if(message.getAttachProgress() != null){
                progressBar.setMax(100);
                // For example, 512 of 2048 transferred gives 0.25, so the bar shows 25 of 100.
                // With a total of 0 the percent stays 0.
                float percent = message.getAttachProgress().getTotal() > 0 ? (float)message.getAttachProgress().getTransferred() / (float)message.getAttachProgress().getTotal() : 0f;
                // The cast truncates, so 0.257 becomes 25.
                int progress = (int)(percent * 100);
                progressBar.setProgress(progress);
                percentLabel.setText(AppUtil.getPercentString(percent));
            }else{
                // With no progress data yet, the bar and label read zero.
                progressBar.setProgress(0);
                percentLabel.setText("0%");
            }
        }
        else if(message.getAttachStatus() == AttachStatus.transferred){
            downloadIcon.setVisibility(View.GONE);
            percentLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.INVISIBLE);

        }

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only file messages whose file exists locally and whose extension counts as an
                // image go to onImageClick, with the type icon as the clicked view.
                if (message.getMsgType() == MsgType.file) {
                    FileAttachment fileAttachment = (FileAttachment) message.getMsgAttachment();
                    if (fileAttachment != null) {
                        if (AbsModel.getInstance(AttachmentManager.class).checkAttachFileExists(message)) {
                            if (FileBrowserUtils.isImage(fileAttachment.getExt())) {
                                messageListener.onImageClick(fileTypeIcon,message);
                                return ;
                            }
                        }
                    }
                }
                // Every other case, including a missing attachment or a file not yet on disk, is
                // handled as a plain content click.
                messageListener.onContentClick(v, message);
            }
        });
    }

}
