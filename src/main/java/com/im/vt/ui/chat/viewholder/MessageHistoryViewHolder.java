/*
 * Shows one file or video message as a row in a history list with an optional selection checkbox.
 * The constructor binds the views before anything else touches them. setData fills name, size and
 * a type icon from the attachment and wires the clicks, and hasChioce toggles the checkbox. Clicks
 * and long presses report the row's adapter position to the HistoryActionListener, which may be
 * null.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.UiUtils;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.listener.HistoryActionListener;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;

public class MessageHistoryViewHolder extends BaseViewHolder<IMMessage> {

    @BindView(R.id.iv_item_file_select_left)
    ImageView ivItemFileSelectLeft;
    @BindView(R.id.tv_item_file_list)
    TextView tvItemFileList;
    @BindView(R.id.tv_item_file_list_desc)
    TextView tvItemFileListDesc;
    @BindView(R.id.checkbox_item_file_list)
    ImageView checkboxItemFileList;

    /**
     * May be null; each click handler checks it before calling.
     */
    public HistoryActionListener actionListener;

    public MessageHistoryViewHolder(ViewGroup parent, HistoryActionListener actionListener) {
        super(parent, R.layout.item_file_list);
        ButterKnife.bind(this, itemView);
        this.actionListener = actionListener;
    }

    /**
     * With hasChioce false the checkbox is GONE and takes no space; otherwise status picks the
     * selected or unselected image.
     */
    @Override
    public void hasChioce(boolean hasChioce, boolean status) {
        super.hasChioce(hasChioce, status);
        if (hasChioce) {
            checkboxItemFileList.setVisibility(View.VISIBLE);
            if (status) {
                checkboxItemFileList.setImageResource(R.drawable.ic_selected);

            } else {
                checkboxItemFileList.setImageResource(R.drawable.circle_unselected_border);

            }
        } else {
            checkboxItemFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(IMMessage data) {
        super.setData(data);
        String url="";
        String name="";
        String ext="";
        long size=0;
        // Video attachments keep their size, name and extension on a nested video object. Every
        // other message type is cast to FileAttachment, so only file and video messages may be
        // bound here.
        if (data.getMsgType()==MsgType.video){
            VideoAttachment mes= (VideoAttachment) data.getMsgAttachment();
            url=mes.getImgUrl();
            String video=mes.getVideoUrl();
            size=mes.getVideo().getSize();
            name=mes.getVideo().getName();
            ext=mes.getVideo().getExt();
        }else {
            FileAttachment mes= (FileAttachment) data.getMsgAttachment();
            url=mes.getUrl();
            size=mes.getSize();
            name=mes.getName();
            ext=mes.getExt();
        }

        // The raw size is passed to FileSizeUtil.FormetFileSize to build the label.
        tvItemFileListDesc.setText(FileSizeUtil.FormetFileSize(size));
        tvItemFileList.setText(name);
        // Listeners are set on every bind, replacing those of the row's earlier message.
        checkboxItemFileList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the position stays current after
                // rows are inserted or removed.
                if (actionListener != null)
                    actionListener.onChoice(getAdapterPosition());
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onContentClick(itemView, getAdapterPosition());
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onContentLongClick(itemView,getAdapterPosition());
                }
                // Returning true consumes the long press, so no click follows when the finger
                // lifts.
                return true;
            }
        });

        // The extension selects the icon resource for the left image.
        int logo = UiUtils.getExtensionResId(ext);
        ivItemFileSelectLeft.setImageResource(logo);
    }
}
