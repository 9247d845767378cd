/*
 * A list fragment showing conversations; its data and adapter belong to ChatFragmentPresenter.
 * loadData reads a device count from the app settings and shows a clickable header when the count
 * is above one. addOrRmFooter shows an empty-state footer in place of the list's empty view. Each
 * row's views open the conversation, pin it, delete it, or clear recalled messages after a
 * confirmation dialog. showMoreAction offers delete and pin in a popup.
 */
package com.im.vt.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.viewholder.ChatViewHolder;
import com.im.vt.ui.mine.VerifyCodeActivity;
import com.im.vt.utils.PopupUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 聊天控制层
 */

@RequiresPresenter(ChatFragmentPresenter.class)
public class ChatFragment extends BaseListFragment<ChatFragmentPresenter, ChatInfo> {

    private static final String TAG = "ChatFragment";

    public static ChatFragment getInstance() {
        return new ChatFragment();
    }

    /**
     * deviceHeader is kept so that a later addHeader call can remove the old header. popup is kept
     * so that the item-click lambda can dismiss it.
     */
    public DeviceCountHeader deviceHeader;
    public QMUIPopup popup;

    private void showMoreAction(View view, ChatInfo info) {
        // Conversations of type 3 get no popup at all.
        if (info.getType()==3){
            return;
        }
        String toTop = getString(R.string.to_top);
        if (info.isTop()) {
            toTop = getString(R.string.cancel_top);
        }
        String[] list = new String[] {getString(R.string.del_tips), toTop};
        if (info.getType()==3) {
            String[] list2 = new String[] {getString(R.string.del_tips)};
            list = list2;
        }
        ArrayList<String> moreActions = new ArrayList<>();
        Collections.addAll(moreActions, list);
        // The popup is 150dp wide. The order of the list fixes the meaning of the click index used
        // below.
        popup = PopupUtils.commonList(getActivity(), QMUIDisplayHelper.dp2px(150), 0,
                moreActions, (AdapterView.OnItemClickListener) (adapterView, view1, i, l) -> {
                    popup.dismiss();

                    // Index 0 is delete, which marks the session SESSION_STATUS_NOT_USE. Index 1
                    // is the pin entry, whose label shows cancel_top when the conversation is
                    // already pinned.
                    if (i == 0) {
                        VTUIHelper.getInstance().notifyDeleteConversion(info.getConversionId(),
                                SessionModel.SESSION_STATUS_NOT_USE);

                    } else if (i == 1) {
                        SessionHelper.getInstance().setTop(info);
                    }
                });
        popup.show(view);
    }

    @Override
    public ListConfig getConfig() {
        // The adapter's empty view is turned off because the empty state comes from EmptyFooter.
        // The list also starts without a progress view.
        return super.getConfig().setContainerLayoutRes(R.layout.fragment_chat).setContainerEmptyAble(false)
                .setStartWithProgress(false);
    }

    @Override
    public void loadData() {
        // The setting is trimmed, and an empty value adds no header. A non-empty value must be a
        // decimal integer because Integer.parseInt parses it.
        String deviceCount = VtUserCache.getAppSettings().DEVICE_COUNT.getValue().trim();
        if (!TextUtils.isEmpty(deviceCount)) {
            addHeader(Integer.parseInt(deviceCount));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void addHeader(int count) {
        // The old header is removed first so that repeated calls do not stack headers. A count of
        // 1 or less only removes it; for example, a count of 3 shows one new header.
        if (deviceHeader != null) {
            getPresenter().getAdapter().removeHeader(deviceHeader);
        }

        if (count > 1) {
            deviceHeader = new DeviceCountHeader(count);
            // With no conversations loaded, the recycler is made visible so that the header can
            // appear.
            if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
                getListView().showRecycler();
            }
            getPresenter().getAdapter().addHeader(deviceHeader);
        }
    }

    /**
     * 有会话显示列表，无会话显示页面提示
     */
    public void addOrRmFooter() {
        // Both branches clear the footers first, so at most one EmptyFooter ever exists, and only
        // while the data is empty or null.
        if (getPresenter().getAdapter().getAllData() == null || getPresenter().getAdapter().getAllData().size() == 0) {
            getPresenter().getAdapter().removeAllFooter();
            getPresenter().getAdapter().addFooter(new EmptyFooter());
        } else {
            getPresenter().getAdapter().removeAllFooter();
        }
    }

    /**
     * The header text fills chat_device_count with the count. Tapping it opens VerifyCodeActivity
     * with the device-manager action string.
     */
    public class DeviceCountHeader implements RecyclerArrayAdapter.ItemView {

        public int count;

        public DeviceCountHeader(int count) {
            this.count = count;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View headerView = getLayoutInflater().inflate(R.layout.head_device_title, null);
            TextView inviteTv = (TextView) headerView.findViewById(R.id.item_head_tv);
            inviteTv.setText(getContext().getResources()
                    .getString(R.string.chat_device_count, String.valueOf(count)));
            inviteTv.setOnClickListener(v -> {
                VerifyCodeActivity.staticActivity(getActivity(), "verify_intent_action_devicemanager");
            });
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    @Override
    public BaseViewHolder<ChatInfo> getViewHolder(ViewGroup parent, int viewType) {
        ChatViewHolder holder = new ChatViewHolder(parent);
        // Holders are not recycled, so each one keeps its own listener.
        holder.setIsRecyclable(false);
        holder.setChatListener((view, info) -> {
            // The tapped view's id selects the action: the row opens the conversation, and ic_tv1,
            // ic_tv2 and ic_tv3 pin, delete and recall.
            switch (view.getId()) {
                case R.id.item_root:
                    clickItem(info);
                    break;
                case R.id.ic_tv1:
                    SessionHelper.getInstance().setTop(info);
                    break;
                case R.id.ic_tv2:
                    VTUIHelper.getInstance().notifyDeleteConversion(info.getConversionId(),
                            SessionModel.SESSION_STATUS_NOT_USE);
                    break;
                case R.id.ic_tv3:
                    // delAllRecall runs only on confirmation; the negative button does nothing.
                    DialogManager.showDialog(getActivity(), getResources().getString(R.string.withdraw_dialog_title),
                            getString(R.string.msg_withdraw_tips),
                            v -> getPresenter().delAllRecall(info),
                            v -> {
                            });
                    break;
                default:
                    break;
            }
        });
        return holder;
    }

    public void clickItem(ChatInfo chatInfo) {
        NavigatorUtil.INSTANCE.toMessageActivity(getContext(), chatInfo);
    }

    public class EmptyFooter implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            return getLayoutInflater().inflate(R.layout.conversation_view_empty, null);
        }

        @Override
        public void onBindView(View headerView) {
            if (getView() != null) {
                ViewGroup.LayoutParams param = headerView.getLayoutParams();
                // The footer fills the fragment's height, less 40dp when there is no header. For
                // example, a 1000px view with no header at density 2 gives 1000 - 80 = 920px.
                // Nothing changes while getView() is null.
                param.height = getView().getHeight()
                        - (getPresenter().getAdapter().getHeaderCount()>0 ? 0 : Utils.dip2px(40.0F));
                headerView.setLayoutParams(param);
            }
        }
    }
}
