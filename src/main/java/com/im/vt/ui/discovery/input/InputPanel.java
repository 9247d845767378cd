/*
 * Runs the text input bar of the posting screen, where an emoticon panel and a media picker share
 * one switchable panel below the edit text with the soft keyboard. The constructor takes the edit
 * text and layout, measures the visible window height once, finds the views, attaches the keyboard
 * and panel switching, fills the emoticon pages, and registers on the EventBus, so onDestroy must
 * be called to unregister. Tapping the image trigger goes through onCanClicked and onClickSwitch,
 * and then load, which replaces any open MediaSelectFragment with a new one seeded from the
 * current selection. Mention blocks collect in aitBlocks as they are inserted, and getAitBlocks
 * returns those still present in the text and empties the list.
 */
package com.im.vt.ui.discovery.input;

import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import cn.dreamtobe.kpswitch.util.DialogKeyboardUtil;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.core.OnOutsideClickListener;
import com.im.vt.R;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.event.ImageSelectDialogDismissEvent;
import com.im.vt.ui.chat.emoticon.CustomEmoticonActivity;
import com.im.vt.ui.discovery.MediaSelectFragment;
import com.im.vt.ui.discovery.PushActivity;
import com.im.vt.ui.discovery.listener.OnPhotoSelctListener;
import com.im.vt.ui.view.LocalFileView;
import com.im.vt.utils.ChatUtils;
import com.im.vt.utils.ClickUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sj.keyboard.EmoticonsKeyBoard;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;

public class InputPanel implements EmoticonClickListener, KeyboardUtil.OnKeyboardShowingListener,
        KPSwitchConflictUtil.SwitchClickListener, View.OnTouchListener, RecyclerArrayAdapter.OnItemClickListener {
    private final static String TAG = "InputPanel";
    private final static int SHOW_LAYOUT_DELAY = 200;
    /**
     * Mentions added by setAitContent wait here until getAitBlocks matches them against the text
     * and then empties the list.
     */
    public List<AitBlock> aitBlocks = new ArrayList<>();
    protected ImageView ivMsgImg;
    protected ImageView ivMsgIt;
    protected ImageView ivMsgImage;
    protected EmoticonsKeyBoard ek_emotions;
    protected LocalFileView lfView;
    protected EmoticonsEditText sendEdt;
    protected KPSwitchPanelLinearLayout panelRoot;
    protected View view;
    protected Handler uiHandler;
    public MediaSelectFragment mediaSelectFragment;
    public OnPhotoSelctListener photoSelectListener;
    private int peekMaxHeight;
    private final PushActivity mActivity;
    private OnPhotoSelectChanged onPhotoSelectChanged;
    private final List<LocalMedia> localMediaList = new ArrayList<>();
    private OnOutsideClickListener onOutsideClickListener;
    private static final long MAX_DURTION = 60 * 1000;

    public InputPanel(PushActivity activity, View editLayout, EmoticonsEditText editText) {
        this.sendEdt = editText;
        mActivity = activity;
        this.view = editLayout;
        uiHandler = new Handler();
        // The height is measured once, at construction, and every later load reuses it as the
        // picker's peek limit.
        getPeekMaxHeight(activity);
        init();
    }

    public static PushActivity getActivity(InputPanel inputPanel) {
        return inputPanel.mActivity;
    }

    /**
     * Stores the visible window height as bottom minus top, for example 2340 - 72 = 2268 pixels
     * with a 72-pixel status bar.
     */
    private void getPeekMaxHeight(PushActivity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        peekMaxHeight = frame.bottom - frame.top;
    }

    private void init() {
        // Views must be found before the listeners are attached, because initInputListener and
        // initEmotion use the fields that initViews fills.
        initViews();
        initInputListener();
        initEmotion();
        // Registration makes onFreshCount receive events, and it stays in place until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initInputListener() {
        KeyboardUtil.attach(mActivity, panelRoot, this);
        ivMsgImage.setTag("noOpenKeyboard");
        // Ties the emoticon board to ivMsgImg and the file view to ivMsgImage, and the image
        // trigger gets a gate that can veto the switch.
        KPSwitchConflictUtil.attach(panelRoot, sendEdt, this, new KPSwitchConflictUtil.SubPanelAndTrigger(ek_emotions,
                        ivMsgImg), new KPSwitchConflictUtil.SubPanelAndTrigger(lfView, ivMsgImage,
                new KPSwitchConflictUtil.ClickListener() {
                    @Override
                    public boolean onCanClicked() {
                        // Without photo permission the click is refused outright; with it, the
                        // switch is refused only if the user cannot select any more items, or if
                        // the file view is already open.
                        boolean result = getActivity(InputPanel.this).checkPhotoPermission();
                        if (result) {
                            // The panel is closed, or another sub-panel is showing, so opening the
                            // picker only makes sense while getMaxSelect allows at least one more
                            // item.
                            if (panelRoot.getVisibility() == View.GONE) {
                                if (getActivity(InputPanel.this).getMaxSelect() == 0)
                                    return false;
                            } else if (lfView.getVisibility() == View.GONE) {
                                if (getActivity(InputPanel.this).getMaxSelect() == 0)
                                    return false;
                            } else {
                                // A second tap while the file view is showing closes the panel and
                                // keyboard instead of switching, so the trigger works as a toggle.
                                if (lfView.getVisibility() == View.VISIBLE) {
                                    hidePanelAndKeyboard();
                                    return false;
                                }
                            }
                        }
                        return result;
                    }

                }));
        sendEdt.setFocusable(true);
        sendEdt.setSingleLine(false);
        sendEdt.setFocusableInTouchMode(true);
        sendEdt.setOnTouchListener(this);
        // Setting max, min and fixed line counts to 4 keeps the box at four lines whatever the
        // content, and longer text scrolls inside it.
        sendEdt.setMaxLines(4);
        sendEdt.setMinLines(4);
        sendEdt.setLines(4);
        // Text past 200 characters is held back by the filter, which calls onOverMax and shows the
        // toast below.
        sendEdt.setFilterLength(200);
        ChatUtils.initEmoticonsEditText(sendEdt);
        sendEdt.addTextChangedListener(new MsgWatch());
        sendEdt.setOnTextLengthListener(new EmoticonsEditText.OnTextLengthListener() {
            @Override
            public void onOverMax() {
                Utils.toast(R.string.chat_textlength_over_max);
            }
        });
    }

    private void initViews() {
        ivMsgImg = (ImageView) view.findViewById(R.id.iv_msg_img);
        ivMsgImage = (ImageView) view.findViewById(R.id.iv_msg_image);
        ivMsgIt = (ImageView) view.findViewById(R.id.iv_msg_it);
        panelRoot = (KPSwitchPanelLinearLayout) view.findViewById(R.id.panel_root);
        ek_emotions = (EmoticonsKeyBoard) view.findViewById(R.id.ek_emotions);
        lfView = (LocalFileView) view.findViewById(R.id.lfview);
    }

    /**
     * Forwards to the open picker and does nothing when load has not created one yet.
     */
    public void addMedia(LocalMedia media) {
        if (mediaSelectFragment != null) {
            mediaSelectFragment.addMedia(media);
        }
    }

    public void closeFileSelect() {
        if (mediaSelectFragment != null) {
            mediaSelectFragment.dismiss();
        }
    }

    /**
     * Only the release of Back is handled, and it returns true only when it closes a visible
     * panel, so the host handles Back normally otherwise.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panelRoot.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the mention blocks still present in the text by matching each formatted range's
     * source text to a block identifier, in the order the ranges are held.
     */
    public List<AitBlock> getAitBlocks() {
        List<Range> ranges = sendEdt.getRangeManager().get();
        List<AitBlock> aitContent = new ArrayList<>();
        for (Range range : ranges) {
            if (range instanceof FormatRange) {
                FormatRange fr = (FormatRange) range;
                for (AitBlock block : aitBlocks) {
                    if (fr.getConvert().oriCharSequence().equals(block.getIdentifier())) {
                        aitContent.add(block);
                        // Each match is taken out of the list so two identical mentions need two
                        // blocks, and the break is required because removing from the list during
                        // the for-each would otherwise fail on the next iteration.
                        aitBlocks.remove(block);
                        break;
                    }
                }
            }
        }
        // Blocks whose text was deleted are discarded here, so a second call returns an empty list
        // until new mentions are added; with blocks A and B and only A in the text, the result is
        // [A].
        aitBlocks.clear();
        return aitContent;
    }

    public void hidePanelAndKeyboard() {
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        // Resets the trigger icon to the face, because the keyboard icon is shown only while the
        // emoticon panel is open.
        ivMsgImg.setImageResource(R.drawable.ic_msg_face);
    }

    public void initEmotion() {
        // Clears the toolbar's items before a new adapter is set, with this panel as the click
        // listener for every page.
        ek_emotions.getEmoticonsToolBarView().removeItems();
        PageSetAdapter pageSetAdapter = ChatUtils.getCommonAdapter(mActivity, this);
        ChatUtils.addXhsPageSetEntity(pageSetAdapter, mActivity, this);
        ek_emotions.setAdapter(pageSetAdapter);
    }

    /**
     * Rebuilds the picker each time: it dismisses the old fragment (ignoring any exception from
     * that), copies the current selection, and shows a new fragment sized from the panel height.
     */
    public void load(int maxSelect) {
        try {
            if (mediaSelectFragment != null) {
                mediaSelectFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        localMediaList.clear();
        // With no selection provider, or an empty selection, the picker starts with nothing
        // selected.
        if (onPhotoSelectChanged != null) {
            List<LocalMedia> selectMediaList = onPhotoSelectChanged.getSelectLocalMedia();
            if (selectMediaList != null && selectMediaList.size() > 0) {
                localMediaList.addAll(selectMediaList);
            }
        }
        // The panel height is passed less one pixel, and the window height from construction is
        // the peek limit; both listeners must be set before this call, because they are read only
        // here.
        mediaSelectFragment = MediaSelectFragment.getInstance(maxSelect,
                DialogKeyboardUtil.getValidPanelHeight(mActivity) - 1, peekMaxHeight);
        mediaSelectFragment.setOnOutsideClickListener(onOutsideClickListener);
        mediaSelectFragment.setOnPhotoSelectChangedListener(photoSelectListener);
        mediaSelectFragment.setSelectLocalMedia(localMediaList);
        mediaSelectFragment.show(mActivity.getSupportFragmentManager(), "MediaSelectFragment");
    }

    @Override
    public void onClickSwitch(View trigger, Boolean panelVisi) {
        if (trigger != null) {

            if (trigger.getId() == R.id.iv_msg_img) {
                if (panelVisi == null || panelVisi) {
                    sendEdt.clearFocus();
                    ivMsgImg.setImageResource(R.drawable.icon_keyborad);
                } else {
                    ivMsgImg.setImageResource(R.drawable.ic_msg_face);
                    sendEdt.requestFocus();
                }

            } else if (trigger.getId() == R.id.iv_msg_image) {
                // Opens the picker only when getMaxSelect is non-zero; with 0, a shown panel is
                // simply closed, and a null panelVisi leaves everything as it is.
                int mMaxPic = 0;
                if (panelVisi == null || panelVisi) {
                    mMaxPic = mActivity.getMaxSelect();
                    if (mMaxPic != 0) {
                        sendEdt.clearFocus();
                        // The emoticon trigger gets the keyboard icon here too, so tapping it
                        // brings the keyboard back from the picker.
                        ivMsgImg.setImageResource(R.drawable.icon_keyborad);
                        load(mMaxPic);
                        return;
                    }
                }
                if (panelVisi != null) {
                    hidePanelAndKeyboard();
                }
            }
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void onPause() {
    }

    @Override
    public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
        // The delete flag opens the custom emoticon screen rather than deleting text.
        if (isDelBtn) {
            CustomEmoticonActivity.startCustomEmoticonActivity(mActivity);
        } else {

            if (o == null) {
                return;
            }
            EmoticonEntity emoticonEntity = null;
            if (o instanceof EmoticonEntity) {
                emoticonEntity = (EmoticonEntity) o;
            }

            if (emoticonEntity == null) {
                return;
            }

            // Only text emoticons are inserted, at the cursor's start; other action types and
            // empty content change nothing.
            if (actionType == ChatUtils.EMOTICON_CLICK_TEXT) {
                String content = emoticonEntity.getContent();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = sendEdt.getSelectionStart();
                Editable editable = sendEdt.getText();
                editable.insert(index, content);
            }
        }

    }

    /**
     * Fired on the EventBus when the image picker dialog closes, so that the panel it was opened
     * from is collapsed as well.
     */
    @Subscribe
    public void onFreshCount(ImageSelectDialogDismissEvent event) {
        if (event.isDismiss()) {
            hidePanelAndKeyboard();
        }
    }

    @Override
    public void onItemClick(int position) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        if (isShowing) {
            if (ivMsgImg != null) {
                ivMsgImg.setImageResource(R.drawable.ic_msg_face);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Makes the edit text focusable again after a panel switch cleared its focus, and returns
        // false so the touch still reaches the edit text for normal cursor handling.
        if (!sendEdt.isFocused()) {
            sendEdt.setFocusable(true);
            sendEdt.setFocusableInTouchMode(true);
        }
        return false;
    }

    public void setAitContent(AitBlock aitContent) {
        // Drops the last character before inserting the mention, so the text must not be empty,
        // and then moves the cursor to the end.
        Objects.requireNonNull(sendEdt.getText()).delete(sendEdt.getText().length() - 1, sendEdt.getText().length());
        aitBlocks.add(aitContent);
        sendEdt.insert(aitContent);
        sendEdt.setSelection(sendEdt.getText().length());
    }

    /**
     * Read only by load when it builds a fragment, so this has no effect on a picker that is
     * already showing.
     */
    public void setOnOutsideClickListener(OnOutsideClickListener onOnOutsideClickListener) {
        this.onOutsideClickListener = onOnOutsideClickListener;
    }

    /**
     * 选择图片 事件监听
     *
     * @param imageSelectChangedListener 图片选择监听
     */
    public void setOnPhotoSelectChangedListener(OnPhotoSelctListener imageSelectChangedListener) {
        // Like the outside-click listener, this is handed only to fragments created by later load
        // calls.
        this.photoSelectListener = imageSelectChangedListener;
    }

    public void setPhotoSelectChanged(OnPhotoSelectChanged onPhotoSelectChanged) {
        this.onPhotoSelectChanged = onPhotoSelectChanged;
    }

    public void setSelectMedia(List<LocalMedia> localMedias) {
        if (mediaSelectFragment != null) {
            mediaSelectFragment.setSelectMedia(localMedias);
        }
    }

    /**
     * Supplies the current selection that load copies into each new picker.
     */
    public interface OnPhotoSelectChanged {
        List<LocalMedia> getSelectLocalMedia();
    }

    public class MsgWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
