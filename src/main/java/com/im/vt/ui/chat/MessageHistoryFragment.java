/*
 * Lists one conversation's history messages of a single kind, chosen by the "type" argument. The
 * presenter loads the list and holds the adapter. This fragment picks the row view holder, opens a
 * tapped item with FileBrowserUtils, and passes selection changes to the host activity.
 * SwitchModel and HistoryActionListener let the host turn multi-select on and off, read the
 * selected messages and delete them.
 */
package com.im.vt.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.listener.ChoiceListener;
import com.im.vt.ui.chat.listener.HistoryActionListener;
import com.im.vt.ui.chat.listener.SwitchModel;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.chat.viewholder.HistoryImageViewHolder;
import com.im.vt.ui.chat.viewholder.HistoryVideoViewHolder;
import com.im.vt.ui.chat.viewholder.MessageHistoryViewHolder;
import com.im.vt.utils.FileBrowserUtils;

import java.util.List;

/**
 * 聊天记录列表界面（图片、视频、文件等列表）
 */
@RequiresPresenter(MsgHistoryFragmentPresenter.class)
public class MessageHistoryFragment extends BaseListFragment<MsgHistoryFragmentPresenter, IMMessage> implements SwitchModel, HistoryActionListener {

    /**
     * The last mode requested through onSwitchModel. It is kept even when the view does not exist
     * yet.
     */
    public boolean choiceMode;

    /**
     * The arguments bundle carries the history type, the conversation id and the riskManger flag.
     * getViewHolder reads "type".
     */
    public static MessageHistoryFragment newInstance(int historyType, String conversionId, boolean riskManger) {
        MessageHistoryFragment fragment = new MessageHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", historyType);
        bundle.putString("conversionId", conversionId);
        bundle.putBoolean("riskManger", riskManger);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ListConfig getConfig() {
        // Starts from the base list config, then allows an empty-state container and uses
        // dialog_progress as the loading layout.
        return super.getConfig().setContainerEmptyAble(true).setContainerProgressRes(R.layout.dialog_progress);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The adapter's viewType is ignored; every row uses the holder for the fragment's type.
        // For example, type 0 gives image rows, type 1 gives video rows, and type 2 or any other
        // value gives the general message holder.
        int type = getArguments().getInt("type");
        if (type == 0) {
            return new HistoryImageViewHolder(parent, this);
        } else if (type == 1) {
            return new HistoryVideoViewHolder(parent, this);
        } else {
            return new MessageHistoryViewHolder(parent, this);
        }
    }

    @Override
    public void onContentClick(View view, int position) {
        IMMessage item = getPresenter().getAdapter().getItem(position);
        // Each branch casts the attachment to the class that matches the message type, so an image
        // or file message must carry a FileAttachment and a video message a VideoAttachment. Image
        // and file rows pass an inner child view to FileBrowserUtils when the row contains one,
        // and the tapped row otherwise.
        if (item.getMsgType() == MsgType.image) {
            View viewById = view.findViewById(R.id.ivPicture);
            if (viewById != null) {
                view = viewById;
            }
            FileAttachment attachment = (FileAttachment) item.getMsgAttachment();
            FileBrowserUtils.showPhoto(getActivity(), view, attachment.getUrl());
        } else if (item.getMsgType() == MsgType.video) {
            VideoAttachment attachment = (VideoAttachment) item.getMsgAttachment();
            FileBrowserUtils.openFile(getActivity(), view, attachment.getVideoUrl(), attachment, getPresenter().isRiskManger());
        } else if (item.getMsgType() == MsgType.file) {
            View viewById = view.findViewById(R.id.iv_item_file_select_left);
            if (viewById != null) {
                view = viewById;
            }
            FileAttachment attachment = (FileAttachment) item.getMsgAttachment();
            FileBrowserUtils.openFile(getActivity(), view, attachment.getUrl(), attachment, getPresenter().isRiskManger());
        }
    }

    @Override
    public void loadData() {
        // The presenter fetches the messages and fills its own adapter.
        getPresenter().getMessageList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onChoice(int position) {
        // Toggles the row's selection first, so the count sent on includes this tap. The host
        // activity must implement ChoiceListener, or the cast fails.
        getPresenter().getAdapter().switchSelectedState(position);
        int size = getPresenter().getAdapter().getSelectedItemCount();
        ((ChoiceListener) getActivity()).onChoiceShow(this, size, position);
    }

    @Override
    public void onContentLongClick(View view, int position) {

    }

    @Override
    public void onSwitchModel(boolean choice) {
        // The adapter gets mode 2 when choice mode starts and mode 3 when it ends, but only if the
        // view exists.
        this.choiceMode = choice;
        if (getView() != null) {
            if (choice) {
                getPresenter().getAdapter().setChoiceMode(2);
            } else {
                getPresenter().getAdapter().setChoiceMode(3);
            }
        }
    }

    @Override
    public List<IMMessage> getSelectItems() {
        // Both the selection and the deletion are handled by the presenter, which reads the
        // adapter's selected state.
        return getPresenter().getSelectMessages();
    }

    @Override
    public void delete() {
        getPresenter().deleteMessages();
    }

    @Override
    public void clearSelectedState(int position) {
        getPresenter().getAdapter().clearSelectedState(position);
    }
}
