/*
 * Shows the chat tab: the session list, a pull-down panel of web apps, the user's profile header,
 * a connection banner and a floating AI-mate shortcut. initView binds the views, registers for
 * network and event-bus callbacks, wires the listeners and asks SessionHelper for the chat list,
 * whose callback builds the adapter and then the AI-mate state. The presenter drives the program
 * list and total count, calling back into programListResult and setMultiDevice. While the
 * pull-down panel is open, most header taps only close it rather than doing their own action.
 * onDestroyView undoes both registrations.
 */
package com.im.vt.ui.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.util.ActivityUtil;
import com.common.util.event.Event;
import com.common.util.event.EventBusUtil;
import com.framework.mvp.core.BaseFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.WebApp;
import com.im.vt.model.event.ServerStatusEvent;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.recevier.NetStateChangeObserver;
import com.im.vt.recevier.NetStateChangeReceiver;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.allcontact.AllContactDialog;
import com.im.vt.ui.favorite.MemoActivity;
import com.im.vt.ui.group.CreateGroupActivity;
import com.im.vt.ui.interact.InteractMsgActivity;
import com.im.vt.ui.mine.GestureLoginActivity;
import com.im.vt.ui.mine.MultiDeviceManagerActivity;
import com.im.vt.ui.mine.VerifyCodeActivity;
import com.im.vt.ui.morefriend.MoreFriendActivity;
import com.im.vt.ui.web.CommonWebViewActivity;
import com.im.vt.utils.ClickUtils;
import com.im.vt.utils.ConvsersationUtil;
import com.im.vt.utils.NetworkType;
import com.im.vt.utils.PopupUtils;
import com.im.vt.utils.RecyclerViewBottomOverScrollDecorAdapter;
import com.im.vt.widget.PendantImageView;
import com.im.vt.widget.programpull.ContentView;
import com.im.vt.widget.programpull.ProgramPullViewGroup;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many header listeners check viewRoot.isOpen() first, so a tap on them while the program panel is
 * open closes the panel and does nothing else.
 */
@RequiresPresenter(ChatNewFragmentPresenter.class)
public class ChatNewFragment extends BaseFragment<ChatNewFragmentPresenter> implements NetStateChangeObserver {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.content_view)
    ContentView contentView;

    @BindView(R.id.iv_all_contact)
    ImageView ivAllContact;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.ll_title)
    ConstraintLayout llTitle;

    @BindView(R.id.npt_look)
    ImageView look;

    @BindView(R.id.npt_look_right)
    ImageView lookRight;

    @BindView(R.id.status_bar)
    View statusBar;

    @BindView(R.id.view_root)
    ProgramPullViewGroup viewRoot;

    @BindView(R.id.tv_contact_notify)
    TextView tvContactNotify;

    @BindView(R.id.view_mask)
    View viewMask;

    @BindView(R.id.iv_avatar)
    PendantImageView ivAvatar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @BindView(R.id.ll_connect_status)
    View llConnectStatus;

    @BindView(R.id.progress)
    ProgressBar pbConnect;

    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;

    @BindView(R.id.tv_multi_device)
    TextView tvMultiDevice;

    @BindView(R.id.fl_ai_mate)
    View flAiMate;

    @BindView(R.id.iv_ai_mate)
    ImageView ivAiMate;

    @BindView(R.id.fl_search)
    View flSearch;

    @BindView(R.id.ll_content)
    ConstraintLayout llContent;

    @BindView(R.id.iv_left_arrow)
    ImageView ivLeftArrow;

    @BindView(R.id.rv_program)
    RecyclerView rvProgram;

    @BindView(R.id.tv_program_title)
    TextView tvProgramTitle;

    /**
     * Stays null until the asynchronous chat-list callback runs initRecyclerView, so showEmpty
     * must not be called before that.
     */
    public SessionAdapter sessionAdapter;

    /**
     * Holds at most one shown dialog: a new open dismisses the previous one, and hideContactDialog
     * clears it.
     */
    private AllContactDialog contactDialog;
    private QMUIPopup mListPopup;
    /**
     * The order here is the row order of the "more" popup; the popup callback maps a row index
     * back to one of these entries.
     */
    public List<Pair<Integer, String>> popupItems = new ArrayList<>();

    public ProgramAdapter programAdapter;

    /**
     * Set by refreshAiMate to the first AI-mate session found and read by skipAiMate when the
     * floating icon is tapped.
     */
    private ChatInfo aiMateChat;

    /**
     * Attaches an empty Bundle, so the fragment carries no arguments.
     */
    public static ChatNewFragment newInstance() {
        Bundle bundle = new Bundle();
        ChatNewFragment fragment = new ChatNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        NetStateChangeReceiver.registerObserver(this);
        EventBusUtil.register(this);

        // At start the banner is shown with a spinner whenever Mars is not connected; text 0
        // leaves the label as laid out.
        showConnectStatus(!App.isMarsConnected, 0, true);

        fillUserInfo();
        contentView.setClickable(true);
        ViewGroup.MarginLayoutParams statusParams = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
        statusParams.height = ImmersionBar.getStatusBarHeight(this);
        statusBar.setLayoutParams(statusParams);
        // The title and status-bar heights are only known after layout, so this listener runs
        // once, sizes things from them and then removes itself.
        statusBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The pull panel's navigation height is status bar + title + 40dp; for example 72
                // + 168 + 120 px at 3x density gives 408 px.
                viewRoot.setNAVIGAATION_HEIGHT(statusBar.getHeight() + llTitle.getHeight() + QMUIDisplayHelper.dp2px(40));
                ViewGroup.MarginLayoutParams programParams = (ConstraintLayout.LayoutParams) rvProgram.getLayoutParams();
                // Keeps the bottom of the program list clear of the title bar plus the same 40dp.
                programParams.bottomMargin = llTitle.getHeight() + QMUIDisplayHelper.dp2px(40);
                rvProgram.setLayoutParams(programParams);
                statusBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tvProgramTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this) + QMUIDisplayHelper.dp2px(8), 0, 0);
        programAdapter = new ProgramAdapter();
        rvProgram.setAdapter(programAdapter);
        programAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WebApp data = programAdapter.getItem(position);
                // Items without a URL are ignored; otherwise the panel closes before the web page
                // opens.
                if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                    viewRoot.closeProgram();
                    CommonWebViewActivity.startCommonWebViewActivity(data, getActivity());
                }
            }
        });
        // Cleared first so that running initView again on a recreated view does not duplicate the
        // popup rows.
        popupItems.clear();
        popupItems.add(Pair.create(R.drawable.svg_chat_up_chat, getString(R.string.main_list_bt_create_group)));
        popupItems.add(Pair.create(R.drawable.icon_pop_add_contact, getString(R.string.main_list_bt_add_contact)));
        popupItems.add(Pair.create(R.drawable.svg_chat_scan, getString(R.string.main_list_bt_add_scan)));
        popupItems.add(Pair.create(R.drawable.svg_chat_memorandum, getString(R.string.memorandum)));
        popupItems.add(Pair.create(R.mipmap.ic_pop_pub_blog, getString(R.string.publish_image_text)));

        flSearch.setOnClickListener(v -> {
            if (viewRoot.isOpen()) {
                viewRoot.closeProgram();
            }
        });
        statusBar.setOnClickListener(v -> {
            if (viewRoot.isOpen()) {
                viewRoot.closeProgram();
            }
        });
        llTitle.setOnClickListener(v -> {
            if (viewRoot.isOpen()) {
                viewRoot.closeProgram();
            }
        });
        ivAllContact.setOnClickListener(v -> {
            if (viewRoot.isOpen()) {
                viewRoot.closeProgram();
            } else {
                if (contactDialog != null) {
                    contactDialog.dismiss();
                }
                contactDialog = new AllContactDialog();
                contactDialog.show(getChildFragmentManager());
            }
        });
        lookRight.setOnClickListener(v -> {
            if (viewRoot.isOpen()) {
                viewRoot.closeProgram();
            } else {
                initListPopupIfNeed();
            }
        });
        look.setOnClickListener(v -> {
            if (viewRoot.isOpen()) {
                viewRoot.closeProgram();
            } else {
                GestureLoginActivity.staticActivity(getActivity(), "");
            }
        });
        // The list arrives by callback, so the adapter and the empty view are set up only after
        // this returns.
        SessionHelper.getInstance().getSingleChatList((result, totalCount) -> {
            initRecyclerView(result, totalCount);
        });

        // Maps the panel's 0–255 open value to the mask's alpha: 0 gives 1.0, 255 gives 0.0, 128
        // gives about 0.5.
        viewRoot.setAlphaListener(open -> viewMask.setAlpha((255 - open) / 255.0f));
        // The program list is fetched again each time the panel finishes opening, besides the one
        // fetch in initData.
        viewRoot.setOpenCLoseListener((open) -> {
            if (open) {
                getPresenter().getProgramList();
            }
        });
        tvMultiDevice.setOnClickListener(v -> {
            // Accounts for which onlyWcAccount is true go straight to device management; others
            // must pass the code-verification screen first.
            if (VtUserCache.getInstance().onlyWcAccount()) {
                MultiDeviceManagerActivity.startActivity(getActivity(), "");
            } else {
                VerifyCodeActivity.staticActivity(getActivity(), "verify_intent_action_devicemanager");
            }
        });

        ivLeftArrow.setOnClickListener((view2) -> {
            openAiMate();
        });
        // Tells a tap from a swipe on the floating icon by comparing the down and up positions
        // against the system touch slop.
        ivAiMate.setOnTouchListener(new View.OnTouchListener() {
            public float downX; // 按下点的 X 坐标
            public float downY; // 按下点的 Y 坐标

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下点的坐标
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 获取抬起点相对按下点的位移
                        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        float deltaX = event.getX() - downX;
                        float deltaY = event.getY() - downY;
                        // 判断是否移动了一定距离
                        if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
                            // 按下和抬起的位置没有移动，说明是点击事件
                            onAiMateTapped(ChatNewFragment.this);
                        } else if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            if (deltaX > 0) {
                                onAiMateCollapse(ChatNewFragment.this);
                            }
                        }
                        break;
                }
                // Consumes every event while the icon is visible, so the view's own click handling
                // never runs; once hidden, events pass through.
                return v.getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Builds a new popup on each call and anchors it under lookRight; nothing happens if the
     * fragment is detached.
     */
    private void initListPopupIfNeed() {
        if (getActivity() != null) {
            // The popup width is taken from the items by PopupUtils, and the same length later
            // shifts the popup left by a third of it.
            int len = PopupUtils.getMaxLen1(getActivity(), popupItems);
            int widthPopup = len;
            mListPopup = PopupUtils.commonList(getActivity(), widthPopup, 0,
                    popupItems, 1, index -> {
                        // The popup is dismissed before any checks, so a rejected double tap or an
                        // out-of-range index still closes it.
                        mListPopup.dismiss();
                        if (ClickUtils.isFastDoubleClick(index)) {
                            return;
                        }
                        if (index < 0 || index >= popupItems.size()) {
                            return;
                        }
                        String content = popupItems.get(index).second;
                        // Rows are matched by their label text rather than by index, so each label
                        // in popupItems must stay distinct.
                        if (content.equals(getString(R.string.main_list_bt_create_group))) {// 创建群聊
                            ActivityUtil.next(getActivity(), CreateGroupActivity.class);
                        } else if (content.equals(getString(R.string.main_list_bt_add_contact))) {//添加联系人
                            MoreFriendActivity.Companion.startActivity(requireActivity(), 1);
                        } else if (content.equals(getString(R.string.main_list_bt_add_scan))) {//扫一扫
                        } else if (content.equals(getString(R.string.memorandum))) {//备忘录
                            ActivityUtil.next(getActivity(), MemoActivity.class);
                        } else if (content.equals(getString(R.string.publish_image_text))) {//发布图文
                        }
                    });
            mListPopup.borderColor(getResources().getColor(R.color.color_chat_pop));
            mListPopup.bgColor(getResources().getColor(R.color.color_chat_pop));
            mListPopup.preferredDirection(0);
            // For example, a width of 300 px shifts the popup 100 px to the left of the anchor.
            mListPopup.offsetX(-len / 3);
            mListPopup.arrowSize(QMUIDisplayHelper.dp2px(12), QMUIDisplayHelper.dp2px(6));
            mListPopup.offsetYIfBottom(-QMUIDisplayHelper.dp2px(8));
            mListPopup.show(lookRight);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_chat_new;
    }

    @Override
    public void loadData() {
    }

    /**
     * Dismisses the dialog and drops the reference, so a later call does nothing.
     */
    public void hideContactDialog() {
        if (contactDialog != null) {
            contactDialog.dismiss();
            contactDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideContactDialog();

        // Balances the register calls in initView.
        NetStateChangeReceiver.unRegisterObserver(this);
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }


    /**
     * The count is passed as a string into the chat_device_count format resource.
     */
    public void setMultiDevice(int count) {
        tvMultiDevice.setText(getContext().getResources().getString(R.string.chat_device_count, String.valueOf(count)));
    }

    /**
     * Only "refresh_unread" is handled; every other event name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(Event<T> event) {
        String eventName = event.eventName;
        switch (eventName) {
            case "refresh_unread":
                updateContactUnread();
                break;
        }
    }

    /**
     * A missing friends-notice session counts as 0 unread, which hides the badge.
     */
    private void updateContactUnread() {
        ChatInfo chatInfo = SessionManager.getSession(ConvsersationUtil.getFriendsNotice());
        long count = chatInfo != null ? chatInfo.getUnreadCount() : 0;
        boolean hasUnread = count > 0;
        tvContactNotify.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the cached user; the signature row is hidden when the autograph is empty, and the text
     * is still set so it is current if shown later.
     */
    public void fillUserInfo() {
        UserInfoRealm userInfo = VtUserCache.getInstance().getUser();

        ivAvatar.loadAvatar(userInfo.getAvatar());
        ivAvatar.setPendantUrl(userInfo.getPendant());
        tvName.setText(userInfo.getLastName());
        tvSignature.setVisibility(TextUtils.isEmpty(userInfo.getAutograph()) ? View.GONE : View.VISIBLE);
        tvSignature.setText(userInfo.getAutograph());
    }

    /**
     * Replaces the whole panel list with the presenter's result.
     */
    public void programListResult(List<WebApp> list) {
        programAdapter.setNewData(list);
    }

    /**
     * Sorts the given list in place with SortByTopTime before handing it to the adapter.
     */
    private void initRecyclerView(List<ChatInfo> result, long totleCount) {
        Collections.sort(result, new SessionAdapter.SortByTopTime());
        // The three swipe actions pin, delete and recall, and a row tap opens the friend notices,
        // the interaction messages or the chat itself.
        sessionAdapter = new SessionAdapter((View view, ChatInfo info) -> {
            switch (view.getId()) {
                case R.id.ic_tv1:
                    SessionHelper.getInstance().setTop(info);
                    break;
                case R.id.ic_tv2:
                    // Deleting marks the conversation SESSION_STATUS_NOT_USE through VTUIHelper
                    // rather than removing it here.
                    VTUIHelper.getInstance().notifyDeleteConversion(info.getConversionId(), SessionModel.SESSION_STATUS_NOT_USE);
                    break;
                case R.id.ic_tv3:
                    // Recall-all runs only after the user confirms; the cancel action does
                    // nothing.
                    DialogManager.showDialog(
                            getActivity(),
                            getResources().getString(R.string.withdraw_dialog_title),
                            getString(R.string.msg_withdraw_tips),
                            v -> getPresenter().delAllRecall(info),
                            v -> {
                            });
                    break;
                case R.id.item_root:
                    if (ConvsersationUtil.isNewFriendsNotice(info.getConversionId())) {//新的朋友通知
                        MoreFriendActivity.Companion.startActivity(requireActivity(), 0);
                    } else if (ConvsersationUtil.isInteractMsg(info.getConversionId())) {//点赞消息
                        InteractMsgActivity.Companion.startActivity(requireActivity());
                    } else {
                        NavigatorUtil.INSTANCE.toMessageActivity(getContext(), info);
                    }
                default:
                    break;
            }
            return null;
        }, null, result);
        // No item animator, so list updates redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(sessionAdapter);
        VerticalOverScrollBounceEffectDecorator overScrollDecorator = new VerticalOverScrollBounceEffectDecorator(new RecyclerViewBottomOverScrollDecorAdapter(recyclerView));
        // The empty text is only shown here, never hidden; showEmpty recomputes it from the
        // adapter data later.
        if (result.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        getPresenter().showTotalCount();

        // Runs after the adapter is set, using the same sorted list to find the AI-mate session.
        refreshAiMate(result);
    }

    @Override
    public void initData() {
        // Sets the badge from the current session data and fetches the program list once when data
        // loads.
        updateContactUnread();
        getPresenter().getProgramList();
    }

    @Override
    public void onNetDisconnected() {
        // No connection shows the "no network" text without a spinner.
        showConnectStatus(true, R.string.nonet, false);
    }

    /**
     * Reconnecting changes nothing here; the banner stays until a server status event updates it.
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void serverStatus(ServerStatusEvent event) {
        // A registered user hides the banner; CONNECTED shows the update text with a spinner, and
        // any other status shows the connecting text with a spinner.
        if (event.getServerStatus() == ServerStatusEvent.REGISTERUSEROK) {
            showConnectStatus(false, 0, false);
        } else {
            int text = event.getServerStatus() == ServerStatusEvent.CONNECTED ? R.string.vt_status_update : R.string.vt_status_connect;
            showConnectStatus(true, text, true);
        }
    }

    /**
     * A text of 0 keeps whatever label is already shown, so only visibility changes.
     */
    private void showConnectStatus(boolean visible, int text, boolean inProgress) {
        llConnectStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
        pbConnect.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        if (text != 0) {
            tvConnectStatus.setText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume so the lock icon follows a change made on another screen.
        if (VtUserCache.getInstance().isLockScreen()) {
            look.setVisibility(View.VISIBLE);
        } else {
            look.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the first AI-mate session found; the loop stops at that match.
     */
    public void refreshAiMate(List<ChatInfo> sessionModels) {
        boolean hasAiMate = false;
        for (ChatInfo chatInfo : sessionModels) {
            if (chatInfo.isAiMate()) {
                aiMateChat = chatInfo;
                hasAiMate = true;
                break;
            }
        }
        boolean finalHasAiMate = hasAiMate;
        // The visibility change is posted to the view's queue, so it is applied on a later pass of
        // the UI thread.
        flAiMate.post(() -> flAiMate.setVisibility(finalHasAiMate ? View.VISIBLE : View.GONE));
        // Replaces any earlier scroll listener, so only the latest list's AI-mate state drives the
        // icon.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!finalHasAiMate) {
                    return;
                }
                // When scrolling stops at the top of the list the icon slides back in; stopping
                // anywhere else collapses it to the arrow.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        onAiMateExpand(ChatNewFragment.this);
                    } else {
                        onAiMateCollapse(ChatNewFragment.this);
                    }
                }
            }
        });
    }

    /**
     * Static entry points used from the touch and scroll listeners; each just forwards to the
     * instance method.
     */
    public static void onAiMateTapped(ChatNewFragment fragment) {
        fragment.skipAiMate();
    }

    private void skipAiMate() {
        // A tap does nothing if no AI-mate session was ever found.
        if(aiMateChat != null) {
            NavigatorUtil.INSTANCE.toMessageActivity(getActivity(), aiMateChat);
        }
    }

    public static void onAiMateCollapse(ChatNewFragment fragment) {
        fragment.closeAiMate();
    }

    public static void onAiMateExpand(ChatNewFragment fragment) {
        fragment.openAiMate();
    }

    /**
     * The icon stays visible while the exit animation plays and is swapped for the arrow only when
     * it ends.
     */
    private void closeAiMate() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ai_mate_exit);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivAiMate.setVisibility(View.GONE);
                ivLeftArrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ivAiMate.startAnimation(fadeAnimation);
    }

    /**
     * Unlike closing, the icon is shown and the arrow hidden at once, with the enter animation
     * running on top.
     */
    private void openAiMate() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ai_mate_enter);
        ivAiMate.startAnimation(fadeAnimation);
        ivAiMate.setVisibility(View.VISIBLE);
        ivLeftArrow.setVisibility(View.GONE);
    }

    /**
     * Needs sessionAdapter to exist, so it only works after the chat-list callback has run.
     */
    public void showEmpty() {
        tvEmpty.setVisibility((sessionAdapter.getData().isEmpty()) ? View.VISIBLE : View.GONE);
    }

}
