/*
 * Static helpers for a chat screen that build emoji and sticker keyboard pages, turn raw message
 * text into styled spans, and hold the current call state. Message text carries three inline
 * markups that the parse and span methods share: mentions written as '@' up to a U+2005 space,
 * emoji tokens matched by XhsFilter, and room references written as '#' plus a JSON object plus
 * U+2005, which parse into JinBlock objects. Display methods first swap each room reference for
 * its label with parseFormatJin, then layer emoji, mention and click spans over that label text.
 * The static call fields are written by the setters and read by the start and stop methods.
 */
package com.im.vt.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.component.view.NoUnderlineSpan;
import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.common.util.event.EventBusUtil;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.SessionManager;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.VideoCallModel;
import com.im.vt.model.entity.AitBlock;
import com.im.vt.model.entity.AithInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.entity.JinBlock;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.emoticon.EmoImageLoader;
import com.im.vt.ui.chat.filter.XhsFilter;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.discovery.PersonalFriendsCircleActivity;
import com.im.vt.ui.discovery.listener.MentionListener;
import com.im.vt.ui.discovery.widget.TextClickSpans;
import com.im.vt.ui.meeting.MeetingActivity;
import com.im.vt.ui.meeting.api.CallInvite;
import com.im.vt.webrtc.WebRtcCallActivity;
import com.im.vt.webrtc.ringrtc.RemotePeer;
import com.im.vt.webrtc.service.WebRtcCallService;
import com.vt.common.proto.Common;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.utils.imageloader.ImageLoader;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.model.FormatRange;

public class ChatUtils {

    private static final String TAG = "ChatUtils";

    /**
     * Builds one EmoticonEntity per name, in list order, pairing the name with the URI of its
     * mapped file. Any exception, such as a name with no entry in the map, discards the partial
     * result and returns null rather than a shorter list.
     */
    public static ArrayList<EmoticonEntity> ParseXhsData(List<String> emoticonName, HashMap<String, String> emoticonMap, ImageBase.Scheme scheme) {
        try {
            ArrayList<EmoticonEntity> emoticonList = new ArrayList<>();
            for (String name : emoticonName) {
                EmoticonEntity emoticonEntity = null;
                String assetName = emoticonMap.get(name);
                String path = null;
                // A drawable resource name has no file extension, so it is cut at the last dot:
                // "smile.png" becomes toUri("smile"). Other schemes keep the whole file name.
                if (scheme == ImageBase.Scheme.DRAWABLE) {
                    if (assetName.contains(".")) {
                        path = scheme.toUri(assetName.substring(0, assetName.lastIndexOf(".")));
                    }else{
                        path = scheme.toUri(assetName);
                    }
                } else {
                    path = scheme.toUri(assetName);
                }
                emoticonEntity = new EmoticonEntity(path, name);
                emoticonList.add(emoticonEntity);
            }
            return emoticonList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Attaches the filter to the edit text's emoticon filter list. removeEmoticonsEditText is the
     * matching call for detaching the same filter instance.
     */
    public static void addEmoticonsEditText(EmoticonsEditText etContent, EmoticonFilter xhsFilter) {
        etContent.addEmoticonFilter(xhsFilter);
    }

    /**
     * Appends one sticker page set for a package to the pager adapter. The page view sets its
     * column count from the row value, so each page is a grid of 3 lines by 4 columns, which holds
     * 12 stickers.
     */
    public static void addGifPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonPackage emoticonPackage, EmoticonClickListener emoticonClickListener) {
        // The package's list must really be an ArrayList, because the cast fails at run time for
        // any other List type.
        ArrayList<EmoticonEntity> emoticonEntities = (ArrayList<EmoticonEntity>) emoticonPackage.getList();
        // Only the custom package, whose uuid equals CUSTOM_ID, shows an add button in the first
        // slot. Every other package hides it.
        EmoticonPageEntity.ADDBtnStatus btnStatus = emoticonPackage.getUuid() == EmoticonCacheModel.CUSTOM_ID
                ? EmoticonPageEntity.ADDBtnStatus.FIRST
                : EmoticonPageEntity.ADDBtnStatus.GONE;
        // The custom package uses a bundled collect icon as its tab icon. Other packages use their
        // own URL.
        String iconUrl = emoticonPackage.getUuid() == EmoticonCacheModel.CUSTOM_ID
                ? ImageBase.Scheme.DRAWABLE.toUri(context.getResources().getResourceName(R.mipmap.icon_emo_collect))
                : emoticonPackage.getUrl();
        // Display is wired in IMAGE mode with the package id, so clicks report
        // EMOTICON_CLICK_IMAGE and images are loaded through EmoImageLoader under that package.
        EmoticonPageSetEntity gifPageSetEntity = new EmoticonPageSetEntity.Builder()
                .setLine(3)
                .setRow(4)
                .setEmoticonList(emoticonEntities)
                .setPackageId(emoticonPackage.getUuid())
                .setImageBase(EmoImageLoader.getInstance(context))
                .setIPageViewInstantiateItem(ChatUtils.getDefaultEmoticonPageViewInstantiateItem(emoticonClickListener, ChatUtils.getEmoticonDisplayListener(ChatUtils.EMOTICON_CLICK_IMAGE, emoticonPackage.getUuid()), ChatUtils.EMOTICON_CLICK_IMAGE))
                .setShowAddBtn(btnStatus)
                .setIconUri(iconUrl)
                .build();
        pageSetAdapter.add(gifPageSetEntity);
    }

    /**
     * Appends the built-in emoji page set from the static name list and asset map, laid out as 3
     * lines by 7 columns, so 21 emoji per page. It uses TEXT click mode and package id 0, so a
     * tapped emoji is reported as text to insert.
     */
    public static void addXhsPageSetEntity(PageSetAdapter pageSetAdapter, Context context, EmoticonClickListener emoticonClickListener) {
        EmoticonPageSetEntity xhsPageSetEntity = new EmoticonPageSetEntity.Builder()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(ChatUtils.ParseXhsData(sXhsEmoticonName, sXhsEmoticonHashMap, ImageBase.Scheme.ASSETS))
                .setIPageViewInstantiateItem(ChatUtils.getDefaultEmoticonPageViewInstantiateItem(emoticonClickListener, ChatUtils.getEmoticonDisplayListener(ChatUtils.EMOTICON_CLICK_TEXT, 0), ChatUtils.EMOTICON_CLICK_TEXT))
                .setShowAddBtn(EmoticonPageEntity.ADDBtnStatus.GONE)
                .setEmoji(true)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri(context.getResources().getResourceName(R.drawable.svg_chat_emoji_func)))
                .build();
        pageSetAdapter.add(xhsPageSetEntity);
    }

    public static String convertToNormalText(String text) {
        Pair<String, List<JinBlock>> jinFormatRes = parseFormatJin(text);
        String jinPureText = jinFormatRes.first;
        List<JinBlock> jinBlocks = jinFormatRes.second;
        for (JinBlock jinBlock : jinBlocks) {
            // parseFormatJin has already swapped each reference for its label, so here that label
            // is replaced, in every place it occurs, by one space.
            jinPureText = jinPureText.replace((String) jinBlock.charSequence(), " ");
        }
        return jinPureText.replaceAll("(@.*?)\u2005", "$1 ");
    }

    public static String getTag(){
        return TAG;
    }
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        return pageSetAdapter;
    }

    public static String getCurrentChatingId() {
        return currentChatingId;
    }

    /**
     * Shortcut that builds page views with the stock EmoticonsAdapter class.
     */
    public static PageViewInstantiateListener<EmoticonPageEntity> getDefaultEmoticonPageViewInstantiateItem(
            final EmoticonClickListener onEmoticonClickListener,
            final EmoticonDisplayListener<Object> emoticonDisplayListener,
            final int clickType) {
        return getEmoticonPageViewInstantiateItem(EmoticonsAdapter.class,
                onEmoticonClickListener, emoticonDisplayListener, clickType);
    }

    /**
     * Returns the callback that fills one grid cell. The type chooses the loader and whether a
     * caption is shown, and packageId is passed to EmoImageLoader for image mode.
     */
    public static EmoticonDisplayListener<Object> getEmoticonDisplayListener(final int type, long packageId) {
        return (position, pageSetEntity, view1, bean, isDelBtn) -> {
            EmoticonEntity emoticonEntity = (EmoticonEntity) bean;
            // An empty cell that is not the delete or add slot is left untouched.
            if (emoticonEntity == null && !isDelBtn) {
                return;
            }
            view1.RL_root.setBackgroundResource(R.drawable.bg_emoticon);
            // The slot flagged as the delete button shows the add icon. That matches the FIRST
            // add-button status used for the custom sticker package.
            if (isDelBtn) {
                view1.iv_emoticon.setImageResource(R.mipmap.ic_emoticon_add);
            } else {
                try {
                    // Text-mode emoji come from assets through the generic ImageLoader with
                    // package id -1. Image mode shows the sticker name when there is one and loads
                    // the image through EmoImageLoader with the real package id.
                    if (type == EMOTICON_CLICK_TEXT) {
                        ImageLoader.getInstance(view1.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(), -1, view1.iv_emoticon);
                    } else {
                        if (TextUtils.isEmpty(emoticonEntity.getName())) {
                            view1.tv_name.setVisibility(View.GONE);
                        } else {
                            view1.tv_name.setVisibility(View.VISIBLE);
                            view1.tv_name.setText(emoticonEntity.getName());
                        }
                        EmoImageLoader.getInstance(view1.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(), packageId, view1.iv_emoticon);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns a page factory that builds each page's grid view once and caches it on the page
     * entity. Later calls for the same page return that cached view unchanged.
     */
    public static PageViewInstantiateListener<EmoticonPageEntity> getEmoticonPageViewInstantiateItem(
            final Class adapterclazz,
            final EmoticonClickListener onEmoticonClickListener,
            final EmoticonDisplayListener<Object> emoticonDisplayListener,
            final int clickType) {
        return (container, position, emoticonPageEntity) -> {
            // The null check makes creation lazy and once-only, so the adapter and click listener
            // are not rebuilt when the pager revisits a page.
            if (emoticonPageEntity.getRootView() == null) {
                EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                pageView.setNumColumns(emoticonPageEntity.getRow());
                // The root view is stored before the adapter is made, so if reflection fails the
                // page is still cached and shown as an empty grid.
                emoticonPageEntity.setRootView(pageView);
                try {
                    // Relies on the first public constructor of adapterclazz accepting exactly
                    // (Context, EmoticonPageEntity).
                    EmoticonsAdapter emoticonsAdapter = (EmoticonsAdapter) newInstance(adapterclazz, container.getContext(), emoticonPageEntity);
                    if (emoticonDisplayListener != null) {
                        emoticonsAdapter.setOnDisPlayListener(emoticonDisplayListener);
                    }
                    pageView.getEmoticonsGridView().setAdapter(emoticonsAdapter);
                    // Each tap reports the item, the click type fixed when the factory was made,
                    // and whether that position is the adapter's delete slot. With no listener,
                    // taps do nothing.
                    pageView.getEmoticonsGridView().setOnItemClickListener((parent, view, pos, id) -> {
                        if (onEmoticonClickListener != null) {
                            onEmoticonClickListener.onEmoticonClick(parent.getItemAtPosition(pos), clickType, emoticonsAdapter.isDelBtn(pos));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return emoticonPageEntity.getRootView();
        };
    }

    /**
     * Makes the click span for a room reference label. A tap switches to that room only if a local
     * session exists and the user is still in the group; otherwise it shows a not-in-room toast.
     */
    @NonNull
    private static ClickableSpan getJinClickSpan(JinBlock jinBlock, int color) {
        return new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if (jinBlock != null) {
                    ChatInfo chatInfo = SessionManager.getSession(jinBlock.getRoomId());
                    if (chatInfo != null && chatInfo.isInGroup()) {
                        // The switch request goes out on the event bus as a two-element array
                        // holding the space id and then the room id, for whichever subscriber
                        // handles "switch_space_room".
                        EventBusUtil.post("switch_space_room", new String[]{jinBlock.getSpaceId(), jinBlock.getRoomId()});
                    } else {
                        Utils.toast(R.string.you_not_in_room);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        };
    }

    /**
     * Formats an amount held in hundredths as a two-decimal string. For example, 12345 becomes
     * "123.45", 5 becomes "0.05" and -250 becomes "-2.50".
     */
    public static String getMoney(long money) {

        return new DecimalFormat("0.00").format(BigDecimal.valueOf(money, 2));
    }

    /**
     * Returns the count unchanged.
     */
    public static long getShowUnreadCount(long unreadCount) {
        return unreadCount;
    }

    public static boolean hasRemotePeer() {
        return sRemotePeer != null;
    }

    /**
     * True only when the text parses to at least one room reference and the first of those carries
     * a non-empty room id. Null or empty text gives false.
     */
    public static boolean hasRoomJinBlocks(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        Pair<String, List<JinBlock>> jinFormatRes = parseFormatJin(text);
        return !jinFormatRes.second.isEmpty() && !TextUtils.isEmpty(jinFormatRes.second.get(0).getRoomId());
    }

    /**
     * Restores saved mention ranges into an edit text. Each AithInfo becomes a FormatRange over
     * [from, to) whose converter reports the formatted and original text, and that span is
     * colored.
     */
    public static void initEmoticonFilter(EmoticonsEditText etContent, ArrayList<AithInfo> info, int highlightColor) {
        Spannable spannable = etContent.getText();
        if (info != null && info.size() > 0) {
            for (AithInfo item : info) {
                FormatRange.FormatData currentFormatData =
                        new FormatRange.FormatData() {
                            @Override
                            public CharSequence formatCharSequence() {
                                return item.getFormatCharSequence();
                            }

                            @Override
                            public CharSequence oriCharSequence() {
                                return item.getOriCharSequence();
                            }
                        };
                FormatRange currentFormatRange = new FormatRange(
                        item.getFrom(), item.getTo()
                );
                currentFormatRange.setConvert(currentFormatData);
                currentFormatRange.setRangeCharSequence(item.getRangeCharSequenc());
                // The range manager and the color span share the same offsets, so from and to must
                // lie within the text already in etContent.
                etContent.getRangeManager().add(currentFormatRange);
                spannable.setSpan(new ForegroundColorSpan(highlightColor), item.getFrom(), item.getTo(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Attaches a new XhsFilter instance, which cannot be detached later with
     * removeEmoticonsEditText because no reference to it is kept.
     */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {

        ChatUtils.addEmoticonsEditText(etContent, new XhsFilter());
    }

    /**
     * False when no call peer is stored.
     */
    public static boolean isOutgoing() {
        return sRemotePeer != null && sRemotePeer.isOutgoing();
    }

    public static boolean isShowFlowWindow() {
        return sIsShowFlowWindow;
    }

    /**
     * Multiplies two decimal strings exactly, then truncates toward zero to a long. For example,
     * "1.5" times "3" is 4.5, which gives 4, and "-1.5" times "3" gives -4. Strings that are not
     * numbers throw NumberFormatException.
     */
    public static long multiForDecimal(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).longValue();
    }

    /**
     * 构造实例
     *
     * @param clazz  构造函数所属类型
     * @param params 构造函数参数
     * @return 实例
     * @throws Exception 实例化异常
     */
    public static Object newInstance(Class clazz, Object... params) throws Exception {
        // Uses the first entry of getConstructors, whose order Java does not specify, so this
        // suits classes with one public constructor.
        return newInstance(clazz, 0, params);
    }

    /**
     * Splits text into an ordered list of plain String pieces and AitBlock objects, one for each
     * mention found. Blocks are taken from the front of aitBlocks and removed from that list, so
     * the caller's list is consumed.
     */
    public static List<Object> parseFormatAitToSequent(String string, List<AitBlock> aitBlocks) {
        List<AitBlock> orign = new ArrayList<>();

        String copyString = string;

        // Matching stops at the first block whose text is absent. That block and every one after
        // it stay in aitBlocks and are not split out.
        while (!aitBlocks.isEmpty() && copyString.contains(aitBlocks.get(0).charSequence())) {
            // Only the first occurrence is swapped for the private-use placeholder U+E01A.
            // Pattern.quote makes characters in names such as '.' or '(' match literally.
            copyString = copyString.replaceFirst(Pattern.quote(aitBlocks.get(0).charSequence().toString()), "\ue01a");
            orign.add(aitBlocks.remove(0));
        }

        int orignIndex = 0;
        List<Object> list = new ArrayList<>();
        StringBuffer stringBuffer = null;
        char[] items = copyString.toCharArray();
        for (int i = 0; i < items.length; i++) {
            char v = items[i];
            if (v == '\ue01a') {
                if (stringBuffer != null) {
                    list.add(stringBuffer.toString());
                    stringBuffer = null;
                }
                list.add(orign.get(orignIndex));
                orignIndex++;
            } else {
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                }
                stringBuffer = stringBuffer.append(v);
                // Text after the last placeholder is never followed by another flush point, so it
                // is emitted when the final character is reached.
                if (i == items.length - 1) {
                    // 最后一位要直接插入
                    list.add(stringBuffer.toString());
                    stringBuffer = null;
                }
            }
        }
        return list;
    }

    private static String parseFormatAitToTranslate(String string) {
        Pattern pattern = Pattern.compile("(@.*?)\u2005");
        Matcher matcher = pattern.matcher(string);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String aitInfo = matcher.group();
            if (!TextUtils.isEmpty(aitInfo)) {
                // quoteReplacement keeps a '$' or '\' in a name from being read as a group
                // reference.
                matcher.appendReplacement(result, Matcher.quoteReplacement("32788" + aitInfo + "32788"));
            }
        }
        matcher.appendTail(result);
        return result.toString();
    }


    /**
     * Wraps each token that XhsFilter matches and that is a known emoji key in "32788" markers.
     * Unknown tokens are left as they were, because appendReplacement or appendTail copies the
     * skipped text later.
     */
    private static String parseFormatEmojiToTranslate(String string) {
        Matcher matcher = XhsFilter.getMatcher(string);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String info = matcher.group();
            String emoji = sXhsEmoticonHashMap.get(info);
            if (!TextUtils.isEmpty(emoji)) {
                matcher.appendReplacement(result, Matcher.quoteReplacement("32788" + info + "32788"));
            }
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Returns the text with each valid room reference replaced by its label, together with the
     * parsed blocks in match order. The matcher runs over the original input, so reassigning
     * string below does not shift later matches.
     */
    public static Pair<String, List<JinBlock>> parseFormatJin(String string) {
        List<JinBlock> jinBlocks = new ArrayList<>();
        String itemJinString;
        // The lazy group stops at the first '}' that is followed by U+2005. A reference whose JSON
        // holds a nested object therefore ends early and fails the JSON check.
        Pattern pattern = Pattern.compile("#(\\{.*?\\})\u2005");
        Matcher matcher = pattern.matcher(string);
        JinBlock jinBlock;
        while (matcher.find()) {
            jinBlock = null;
            String jinInfo = matcher.group();
            itemJinString = matcher.group(1);
            if (itemJinString == null) {
                break;
            }
            if (GsonUtil.isJson(itemJinString)) {
                jinBlock = GsonUtil.toBean(itemJinString, JinBlock.class);
            } else {
                // When the captured text is not JSON, the scan moves to each later "#{" inside it
                // and retries. For example, "{bad #{\"roomId\":\"r\"}" is cut to
                // "{\"roomId\":\"r\"}". The loop ends because every cut moves past the index just
                // found.
                while (true) {
                    int index = itemJinString.indexOf("#{");
                    if (index < 0) {
                        break;
                    }
                    itemJinString = itemJinString.substring(index + 1);
                    // jinInfo carries one extra leading '#', so cutting it at index+1 leaves it
                    // starting at the same "#{" as the new JSON. It stays the exact text to
                    // replace.
                    jinInfo = jinInfo.substring(index + 1);
                    if (GsonUtil.isJson(itemJinString)) {
                        jinBlock = GsonUtil.toBean(itemJinString, JinBlock.class);
                        break;
                    }
                }
            }
            if (jinBlock != null) {
                jinBlocks.add(jinBlock);
                // String.replace changes every identical occurrence at once. A later match on the
                // same text then finds nothing left to replace, but its block is still added to
                // the list.
                string = string.replace(jinInfo, jinBlock.charSequence());
            }
        }
        return new Pair<>(string, jinBlocks);
    }

    /**
     * Same scan as parseFormatJin, but returns an ordered list of String pieces and JinBlock
     * objects instead of label text, using the placeholder U+E01A to mark each block's position.
     */
    public static List<Object> parseFormatJinToSequent(String string) {
        List<Object> list = new ArrayList<>();
        List<JinBlock> orign = new ArrayList<>();
        String copyString = string;
        String itemJinString;
        Pattern pattern = Pattern.compile("#(\\{.*?\\})\u2005");
        Matcher matcher = pattern.matcher(copyString);
        JinBlock jinBlock;
        while (matcher.find()) {
            jinBlock = null;
            String jinInfo = matcher.group();
            itemJinString = matcher.group(1);
            if (itemJinString == null) {
                break;
            }
            if (GsonUtil.isJson(itemJinString)) {
                jinBlock = GsonUtil.toBean(itemJinString, JinBlock.class);
            } else {
                while (true) {
                    int index = itemJinString.indexOf("#{");
                    if (index < 0) {
                        break;
                    }
                    itemJinString = itemJinString.substring(index + 1);
                    jinInfo = jinInfo.substring(index + 1);
                    if (GsonUtil.isJson(itemJinString)) {
                        jinBlock = GsonUtil.toBean(itemJinString, JinBlock.class);
                        break;
                    }
                }
            }
            if (jinBlock != null) {
                orign.add(jinBlock);
                // Identical references all turn into placeholders here. Because each match also
                // adds a block, the number of placeholders equals the number of blocks, and their
                // order lines up.
                copyString = copyString.replace(jinInfo, "\ue01a");
            }
        }
        int orignIndex = 0;
        StringBuffer stringBuffer = null;
        char[] items = copyString.toCharArray();
        // The splitting walk is the same as in parseFormatAitToSequent, including emitting the
        // tail at the final character.
        for (int i = 0; i < items.length; i++) {
            char v = items[i];
            if (v == '\ue01a') {
                if (stringBuffer != null) {
                    list.add(stringBuffer.toString());
                    stringBuffer = null;
                }
                list.add(orign.get(orignIndex));
                orignIndex++;
            } else {
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                }
                stringBuffer = stringBuffer.append(v);
                if (i == items.length - 1) {
                    // 最后一位要直接插入
                    list.add(stringBuffer.toString());
                    stringBuffer = null;
                }
            }
        }
        return list;
    }

    /**
     * Wraps each valid room reference in "32788" markers, leaving the JSON in place.
     */
    private static String parseFormatJinToTranslate(String string) {
        String itemJinString;
        Pattern pattern = Pattern.compile("#(\\{.*?\\})\u2005");
        Matcher matcher = pattern.matcher(string);
        JinBlock jinBlock;
        Set<String> wrapped = new HashSet<>();
        while (matcher.find()) {
            jinBlock = null;
            String jinInfo = matcher.group();
            itemJinString = matcher.group(1);
            if (itemJinString == null) {
                break;
            }
            if (GsonUtil.isJson(itemJinString)) {
                jinBlock = GsonUtil.toBean(itemJinString, JinBlock.class);
            } else {
                while (true) {
                    int index = itemJinString.indexOf("#{");
                    if (index < 0) {
                        break;
                    }
                    itemJinString = itemJinString.substring(index + 1);
                    jinInfo = jinInfo.substring(index + 1);
                    if (GsonUtil.isJson(itemJinString)) {
                        jinBlock = GsonUtil.toBean(itemJinString, JinBlock.class);
                        break;
                    }
                }
            }
            // The set admits each distinct reference text once. Because replace hits every
            // occurrence, a repeated reference would otherwise be wrapped again on its second
            // match.
            if (jinBlock != null && wrapped.add(jinInfo)) {
                string = string.replace(jinInfo, "32788" + jinInfo + "32788");
            }
        }
        return string;
    }

    /**
     * Room references are wrapped first, then mentions, then emoji, each pass running on the
     * previous pass's output.
     */
    public static String parseFormatToTranslate(String string) {
        return parseFormatEmojiToTranslate(parseFormatAitToTranslate(parseFormatJinToTranslate(string)));
    }

    /**
     * Detaches a filter that addEmoticonsEditText attached. It must be the same instance to have
     * an effect.
     */
    public static void removeEmoticonsEditText(EmoticonsEditText etContent, EmoticonFilter xhsFilter) {
        etContent.removedEmoticonFilter(xhsFilter);
    }

    public static void setCallInvite(CallInvite callInvite) {
        sCallInvite = callInvite;
    }

    /**
     * Holds the chat id as shared static state, read back by getCurrentChatingId.
     */
    public static void setCurrentChatingId(String currentChatingId) {
        ChatUtils.currentChatingId = currentChatingId;
    }

    public static void setIsShowFlowWindow(boolean isShowFlowWindow) {
        sIsShowFlowWindow = isShowFlowWindow;
    }

    public static void setRemotePeer(RemotePeer remotePeer) {
        sRemotePeer = remotePeer;
    }

    /**
     * Colors each mention in string, at the same offsets in spannable. The two must have identical
     * text.
     */
    private static Spannable spannableAitFilter(Spannable spannable, String string, int highlightColor) {
        if (string != null) {
            int lastStart = -1;
            Pattern pattern = Pattern.compile("(@.*?)\u2005");
            Matcher matcher =
                    pattern.matcher(string);
            while (matcher.find()) {
                int start;
                String str = matcher.group();
                if (lastStart != -1) {
                    start = string.indexOf(str, lastStart);
                } else {
                    start = string.indexOf(str);
                }
                lastStart = start + str.length();

                spannable.setSpan(new ForegroundColorSpan(highlightColor), start, lastStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return spannable;
    }

    /**
     * Turns mentions into click spans, and for known contacts also rewrites the visible text. A
     * mention whose formatted text matches a contact is replaced by that block's display text, so
     * the builder changes length as it goes.
     */
    private static Spannable spannableAitFilterWithClick(SpannableStringBuilder spannable, String string, List<ContactEntity> userEntities, int highlightColor, MentionListener mentionListener) {
        if (string != null) {
            int lastStart = -1;
            Map<String, AitBlock> aitBlockMap = new HashMap<>();
            // Keys are each contact's formatted mention text, which is what a U+2005-terminated
            // match looks like in the raw string.
            for (ContactEntity entity : userEntities) {
                String mentionTo = AppUtil.getNickName(entity.getRemark(), entity.getLastName());
                AitBlock aitBlock = new AitBlock(mentionTo, entity.getIdentifier());
                aitBlockMap.put(aitBlock.formatData().formatCharSequence().toString(), aitBlock);
            }
            Pattern pattern = Pattern.compile("(@.*?)\u2005");
            Matcher matcher = pattern.matcher(string);
            while (matcher.find()) {
                int start;
                // Offsets are found in the builder's current text, not the original string,
                // because earlier replacements may have moved everything after them.
                String orign = spannable.toString();
                String str = matcher.group();
                if (lastStart != -1) {
                    start = orign.indexOf(str, lastStart);
                } else {
                    start = orign.indexOf(str);
                }
                lastStart = start + str.length();
                AitBlock aitBlock = aitBlockMap.get(str);
                if (aitBlock != null) {
                    String mentionAfter = aitBlock.charSequence().toString();
                    spannable.replace(start, lastStart, mentionAfter);
                    // The end moves to the rewritten text's length, so the span and the next
                    // search start both follow the shortened or lengthened text.
                    lastStart = start + mentionAfter.length();
                }
                // Mentions with no matching contact still get a highlighted span, but tapping them
                // does nothing.
                TextClickSpans clickSpans = new TextClickSpans() {

                    @Override
                    public void onClick(@NonNull View view) {
                        if (aitBlock != null) {
                            mentionListener.onMention(aitBlock);
                        }
                    }
                };
                clickSpans.setBgColor(highlightColor);
                spannable.setSpan(clickSpans, start, lastStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Renders message text: room references become labels, then emoji images, mention color and
     * room click spans are applied over the label text. NoUnderlineSpan is applied to any
     * spannable text, even when content is null and the view keeps its old text.
     */
    public static void spannableEmoticonFilter(TextView tv_content, String content, int highlightColor) {
        if (content != null) {

            Pair<String, List<JinBlock>> jinFormatRes = parseFormatJin(content);
            String jinPureText = jinFormatRes.first;
            SpannableStringBuilder spannable = new SpannableStringBuilder(jinPureText);
            // The emoji, mention and room passes all receive jinPureText, because the builder was
            // created from it and their offsets must agree.
            Spannable spannable1 = XhsFilter.spannableFilter(tv_content.getContext(), spannable, jinPureText, EmoticonsKeyboardUtils.getFontHeight(tv_content), null);
            spannableAitFilter(spannable1, jinPureText, highlightColor);
            spannableJinFilter(spannable1, jinPureText, jinFormatRes.second, highlightColor);
            tv_content.setText(spannable1);
        }
        if (tv_content.getText() instanceof Spannable) {
            NoUnderlineSpan.setSpan(tv_content, Color.TRANSPARENT);
        }
    }

    /**
     * Builds the one-line conversation preview, with a colored prefix label chosen in this
     * priority: draft, then mention of me, then the muted-unread form.
     */
    public static void spannableEmoticonFilterForConversation(TextView tv_content, ChatInfo session, int highlightColor) {
        StringBuffer lastMessage = new StringBuffer();
        String draft = "";
        int color = App.getContext().getResources().getColor(R.color.colorRed);
        if (!TextUtils.isEmpty(session.getDraft())) {
            // A draft replaces the stored last message on the session object itself, unless the
            // last message contains the dis_group text. In that case no draft label is shown
            // either.
            if (session.getLastMessage() != null && !session.getLastMessage().contains(tv_content.getContext().getString(R.string.dis_group))) {
                draft = App.getContext().getString(R.string.chat_msg_draft);
                session.setLastMessage(session.getDraft());
            }
        } else if (MessageHelper.getInstance().hasAitMe(session.getConversionId())) {
            draft = App.getContext().getString(R.string.chat_msg_ait);
        } else if (session.isNoDisturb() && session.getUnreadCount() > 1) {
            lastMessage.append(App.getContext().getString(R.string.chat_msg_num, String.valueOf(session.getUnreadCount())));
            lastMessage.append(session.getLastMessage());
            tv_content.setText(lastMessage.toString());
            return;
        } else if (session.getType() == 1 && session.getImMessage() != null && session.getImMessage().getMsgDirect() == MsgDirect.Out && !(session.getImMessage().getMsgType() == MsgType.tip)) {
            if (session.getImMessage().getMsgType() == MsgType.avchat) {
                draft = "";
            }
        }
        // This check runs after a draft may have replaced the last message, so a non-empty draft
        // prevents the no-new-message text.
        if (TextUtils.isEmpty(session.getLastMessage())) {
            tv_content.setText(R.string.str_no_new_msg);
            return;
        }

        String lastMessageStr = session.getLastMessage();

        Pair<String, List<JinBlock>> jinFormatRes = parseFormatJin(lastMessageStr);

        // References are converted to labels only when the first parsed block has a room id.
        // Otherwise the raw text is shown and no room spans are added.
        boolean hasJin = !jinFormatRes.second.isEmpty() && !TextUtils.isEmpty(jinFormatRes.second.get(0).getRoomId());
        lastMessageStr = hasJin ? jinFormatRes.first : lastMessageStr;

        lastMessage.append(draft);
        lastMessage.append(lastMessageStr);


        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        SpannableStringBuilder spannable = null;

        spannable = new SpannableStringBuilder(lastMessage.toString());
        if (!TextUtils.isEmpty(draft)) {
            // The prefix is blue whenever the conversation has a mention of me, even when the
            // prefix is the draft label. Otherwise it is red.
            if (MessageHelper.getInstance().hasAitMe(session.getConversionId())) {
                spannable.setSpan(new ForegroundColorSpan(tv_content.getContext().getResources().getColor(R.color.color_blue)), 0, draft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(colorSpan, 0, draft.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        Spannable spannable1 = XhsFilter.spannableFilter(tv_content.getContext(), spannable, lastMessage.toString(), EmoticonsKeyboardUtils.getFontHeight(tv_content), null);
        // The prefix sits in front of the message, so each label is searched for after it in
        // lastMessage.
        spannableJinFilter(spannable1, lastMessage.toString(), hasJin ? jinFormatRes.second : null, highlightColor);
        tv_content.setText(spannable1);
    }

    /**
     * Renders "replyName回复nickName: content", or "replyName: content" when there is no nickName,
     * with both names clickable. Tapping one's own name opens one's own friends circle, and
     * tapping any other name opens that user's main page.
     */
    public static void spannableEmoticonFilterForReply(TextView tv_content, String content, String replyName, String nickName, String senderId, String replyId) {
        if (content != null) {
            String replyContent = String.format("%s回复%s: %s", replyName, nickName, content);

            if (TextUtils.isEmpty(nickName)) {
                replyContent = String.format("%s: %s", replyName, content);
            }
            SpannableStringBuilder spannable = new SpannableStringBuilder(replyContent);
            Spannable spannable1 = XhsFilter.spannableFilter(tv_content.getContext(), spannable, replyContent, EmoticonsKeyboardUtils.getFontHeight(tv_content), null);

            int start = 0, end = 0;
            if (!TextUtils.isEmpty(replyName)) {
                start = 0;
                if (TextUtils.isEmpty(nickName)) {
                    // The span includes the ':' after the name when no nickName follows. For "Ann:
                    // hi" it covers [0,4).
                    end = replyName.length() + 1;
                } else {
                    end = replyName.length();
                }
                spannable1.setSpan(new TextClickSpans() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (senderId.equals(VtUserCache.getInstance().getIdentifier())) {
                            PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(tv_content.getContext(), VtUserCache.getInstance().getIdentifier(), true);
                        } else {
                            NavigatorUtil.INSTANCE.toPersonMain(tv_content.getContext(), senderId);
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(nickName)) {
                // The offset skips the two-character 回复 separator, and the span includes the
                // trailing ':'. For "Ann回复Bob: hi" it covers [5,9).
                start = end + 2;
                end = start + nickName.length() + 1;
                spannable1.setSpan(new TextClickSpans() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (replyId.equals(VtUserCache.getInstance().getIdentifier())) {
                            PersonalFriendsCircleActivity.startPersonalFriendsCircleActivity(tv_content.getContext(), VtUserCache.getInstance().getIdentifier(), true);
                        } else {
                            NavigatorUtil.INSTANCE.toPersonMain(tv_content.getContext(), replyId);
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            tv_content.setText(spannable1);
        }
        if (tv_content.getText() instanceof Spannable) {
            NoUnderlineSpan.setSpan(tv_content, Color.TRANSPARENT);
        }
    }

    /**
     * Same rendering as the three-argument form. isInput chooses a clickable no-underline
     * treatment for input and a non-clickable one for everything else.
     */
    public static void spannableEmoticonFilter(TextView tv_content, String content, int highlightColor, boolean isInput) {
        if (content != null) {

            Pair<String, List<JinBlock>> jinFormatRes = parseFormatJin(content);
            String jinPureText = jinFormatRes.first;
            SpannableStringBuilder spannable = new SpannableStringBuilder(jinPureText);
            Spannable spannable1 = XhsFilter.spannableFilter(tv_content.getContext(), spannable, jinPureText, EmoticonsKeyboardUtils.getFontHeight(tv_content), null);
            spannableAitFilter(spannable1, jinPureText, highlightColor);
            spannableJinFilter(spannable1, jinPureText, jinFormatRes.second, highlightColor);
            tv_content.setText(spannable1);
        }
        if (isInput) {
            if (tv_content.getText() instanceof Spannable) {
                NoUnderlineSpan.setSpan(tv_content, Color.TRANSPARENT);
            }
        } else {
            if (tv_content.getText() instanceof Spannable) {
                NoUnderlineSpan.setUnClickableSpan(tv_content, Color.TRANSPARENT);
            }
        }
    }

    /**
     * Renders text with clickable, possibly rewritten mentions, then emoji. The emoji pass
     * receives the builder as both spannable and text, so it sees the mention rewrites.
     */
    public static void spannableEmoticonFilterWithClick(TextView tv_content, String content, List<ContactEntity> userEntities, MentionListener mentionListener) {
        if (content != null) {
            SpannableStringBuilder styledText = new SpannableStringBuilder(content);
            if (userEntities != null && userEntities.size() > 0) {
                spannableAitFilterWithClick(styledText, content, userEntities, App.mApp.getResources().getColor(R.color.text_4070A0), mentionListener);
            }
            tv_content.setText(XhsFilter.spannableFilter(tv_content.getContext(), styledText, styledText, EmoticonsKeyboardUtils.getFontHeight(tv_content), null));
        }
    }

    public static void spannableEmoticonFilter(TextView textView, String content, String nickName) {
        if (content != null) {
            String replyContent = String.format("@%s: %s", nickName, content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(replyContent);
            Spannable spannable1 = XhsFilter.spannableFilter(textView.getContext(), spannable, replyContent, EmoticonsKeyboardUtils.getFontHeight(textView), null);

            if (!TextUtils.isEmpty(nickName)) {
                // For nickName "Bob" the span covers [0,5), meaning "@Bob:", which is the '@' and
                // the colon added to the name length.
                int start = 0, end = 2 + nickName.length();

                spannable1.setSpan(new TextClickSpans() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getColor(R.color.blue));
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(spannable1);
        }
        if (textView.getText() instanceof Spannable) {
            NoUnderlineSpan.setSpan(textView, Color.TRANSPARENT);
        }
    }

    /**
     * Same layout as the nickName form, but the name comes from the contact's remark or last name,
     * and a tap is forwarded to clickListener when one is given.
     */
    public static void spannableEmoticonFilterWithClick(TextView textView, String content, ContactEntity contactEntity, View.OnClickListener clickListener) {
        if (content != null) {

            String nickName = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName());
            String replyContent = String.format("@%s: %s", nickName, content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(replyContent);
            Spannable spannable1 = XhsFilter.spannableFilter(textView.getContext(), spannable, replyContent, EmoticonsKeyboardUtils.getFontHeight(textView), null);

            if (!TextUtils.isEmpty(nickName)) {
                int start = 0, end = 2 + nickName.length();

                spannable1.setSpan(new TextClickSpans() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (clickListener != null) {
                            clickListener.onClick(widget);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getColor(R.color.blue));
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(spannable1);
        }
        if (textView.getText() instanceof Spannable) {
            NoUnderlineSpan.setSpan(textView, Color.TRANSPARENT);
        }
    }

    /**
     * Makes each block's label clickable. It searches for the labels in list order, each starting
     * after the previous one's end, so jinBlocks must be in the same order as their labels in
     * content.
     */
    private static Spannable spannableJinFilter(Spannable spannable, String content, List<JinBlock> jinBlocks, int highlightColor) {
        if (content != null && jinBlocks != null) {
            int start = 0;
            int jinStart = 0;
            for (JinBlock jinBlock : jinBlocks) {
                String labelStr = (String) jinBlock.charSequence();
                start = content.indexOf(labelStr, jinStart);
                jinStart = start + labelStr.length();

                spannable.setSpan(getJinClickSpan(jinBlock, highlightColor), start, jinStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        return spannable;
    }

    /**
     * Opens the meeting invite screen for a stored invite and returns true. With no stored invite
     * it returns false and does nothing.
     */
    public static boolean startLiveKitRtc(Context context) {

        if (sCallInvite != null) {
            MeetingActivity.Companion.startInviteActivity(context, sCallInvite);
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param mActivity       上下文
     * @param isVideo         是否视频通话
     * @param conversationId  会话 ID
     * @param participantIdss 被邀请的人
     */
    public static void startVoiceOrVideoChat(Activity mActivity, boolean isVideo, String conversationId, String participantIdss) {
        // A user barred from calls is handled by UserHelper and no call is started.
        if (UserHelper.getInstance().handleUserBan(FunctionEnum.Call)) {
            return;
        }
        WebRtcCallService.startCall(mActivity, isVideo, conversationId, participantIdss);

    }

    /**
     * Reopens the call screen for the stored peer only when one exists and the floating window is
     * not shown. It returns whether the screen was started.
     */
    public static boolean startWebRtc(Context context) {
        if (hasRemotePeer() && !isShowFlowWindow()) {
            // A peer type of 2 opens the screen in video mode, and any other type in voice mode.
            boolean isVideo = sRemotePeer.getType() == 2;
            WebRtcCallActivity.startActivity(context, sRemotePeer.getReceiver(), isVideo, sRemotePeer.getCallId());
            return true;
        } else {
            return false;
        }
    }

    /**
     * If a peer is stored, sends status 5, which is logged as CALL_END, for its call. The result
     * is only logged, and the stored peer is not cleared here.
     */
    public static void stopWebRtc2Server() {
        if (hasRemotePeer()) {
            LogUtil.i(TAG, "changeCallStatus --> Req: CALL_END");
            AbsModel.getInstance(VideoCallModel.class).changeCallStatus(sRemotePeer.getCallId(), 5, sRemotePeer.getReceiver(), sRemotePeer.isOutgoing(), new BaseCallback<Common.Rsp>() {
                @Override
                public void onFaild(String errMsg) {
                    LogUtil.e(TAG, "changeCallStatus --> failed: CALL_END");
                }

                @Override
                public void onSucc(Common.Rsp rsp) {
                    LogUtil.i(TAG, "changeCallStatus --> success: CALL_END");
                }
            });
        }
    }

    /**
     * Inverse of parseFormatJin's label step: each block's label is turned back into its formatted
     * text, in every place it occurs. A null string or block list returns the input as it is.
     */
    public static String toFormatJin(String string, List<JinBlock> jinBlocks) {
        if (string != null && jinBlocks != null) {
            for (JinBlock jinBlock : jinBlocks) {
                string = string.replace(jinBlock.charSequence(), jinBlock.formatData().formatCharSequence());
            }
        }
        return string;
    }

    /**
     * Picks the public constructor at the given position and invokes it with params. The arguments
     * must match that constructor's parameter types, or reflection throws.
     */
    public static Object newInstance(Class clazz, int index, Object... params) throws Exception {
        Constructor cons = clazz.getConstructors()[index];
        return cons.newInstance(params);
    }

    /**
     * Call and chat state shared across screens through the setters and getters above. Nothing in
     * this class resets them.
     */
    public static CallInvite sCallInvite;
    public static RemotePeer sRemotePeer;
    public static String currentChatingId;
    public static boolean sIsShowFlowWindow;

    /**
     * Click modes that the keyboard factories pass through to EmoticonClickListener. They are not
     * final, so any class can reassign them.
     */
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_IMAGE = 2;
    public static int EMOTICON_CLICK_GIF = 3;

    /**
     * Emoji key to asset path. The names list keeps the resource array's order, which sets the
     * order the emoji appear in the keyboard pages.
     */
    public static final HashMap<String, String> sXhsEmoticonHashMap = new HashMap<>();
    public static final List<String> sXhsEmoticonName = new ArrayList<>();

    static {
        // Filled once when the class loads, so App.getContext() must already return a valid
        // context before any ChatUtils member is first used.
        String[] xhsemoticonArray = App.getContext().getResources().getStringArray(R.array.emoticon);

        for (String name : xhsemoticonArray) {
            sXhsEmoticonName.add(name);
            // Every emoji name maps to a PNG under the assets "emoticon" folder. For example,
            // "smile" maps to "emoticon/smile.png".
            sXhsEmoticonHashMap.put(name, "emoticon/" + name + ".png");
        }
    }
}
