/*
 * Lets the user pick conversations or contacts and forwards a message payload to them. The payload
 * arrives in one of four ways: a msg/msgType pair, a serialized ForwardItem list, a bare file
 * path, or a file shared by another app through ACTION_SEND or ACTION_VIEW. onCreate turns file
 * payloads into FileAttachment JSON. Two selection fragments take turns in one container and
 * report back through FragmentwitchListener, and the activity relays header clicks to whichever
 * one is current. A confirmed choice leads to startForward, which for each target sends the
 * payload messages, then an optional text note, on the sequence numbers after that conversation's
 * last one.
 */
package com.im.vt.ui.forward;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.util.FileUtils;
import com.zenbetro.filepicker.util.PathUtils;
import com.framework.mvp.model.AbsModel;
import com.google.gson.reflect.TypeToken;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.ForwardItem;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.MsgLisenter;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.statistics.StatisticsUtil;
import com.im.vt.ui.chat.attachment.BlogAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.ui.chat.msg.MsgStatus;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.ui.discoverynew.DiscoveryEventKey;
import com.im.vt.ui.forward.fragment.CommonListEntity;
import com.im.vt.ui.forward.fragment.ContactSelectFragment;
import com.im.vt.ui.forward.fragment.ConversationSelectFragment;
import com.im.vt.ui.forward.fragment.FragmentwitchListener;
import com.im.vt.ui.old.BaseNavigationBarActivity;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.PinyinUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class ForwardChoiceActivity extends BaseNavigationBarActivity implements FragmentwitchListener {

    private static final String TAG = "ForwardChoiceActivity";

    /**
     * Payload as a string, either message content or JSON. When msgType is -1 and no forward items
     * were passed, it holds a file path instead. createFileAttachment overwrites it with
     * attachment JSON.
     */
    private String msg;
    /**
     * MsgType value of msg, or -1 when the intent did not supply one.
     */
    private int msgType;
    public static final int EXTRA_FORWARD_REQUEST_CODE = 1003;
    /**
     * Index of the fragment on screen (0 conversations, 1 contacts). onBackPressed reads it to
     * return to page 0 before leaving.
     */
    private int pageType = 0;
    /**
     * Fixed list built in onCreate: index 0 is the conversation picker and index 1 the contact
     * picker.
     */
    private ArrayList<Fragment> mFragments;
    public Fragment currentFragment;

    /**
     * Batch of messages to forward. When non-null, startForward sends this list and ignores
     * msg/msgType.
     */
    public List<ForwardItem> forwardItems;

    @Override
    public View onCreateView(Bundle savedInstanceState) {
        return getLayoutInflater().inflate(R.layout.activity_forward_choice, null);
    }

    @Override
    public boolean isShowHeader() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras are read first, then the action branches may replace msg/msgType with
        // a file attachment. Every failure path finishes the activity before any fragment is
        // added.
        if (getIntent() != null) {
            msg = getIntent().getStringExtra("msg");
            msgType = getIntent().getIntExtra("msgType", -1);
            forwardItems = (ArrayList<ForwardItem>) getIntent().getSerializableExtra("data");

            String action = getIntent().getAction();
            Intent intent = getIntent();
            //外部应用分享文件到本应用
            if (Intent.ACTION_SEND.equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    finish();
                    return;
                }
                Uri uri = (Uri) extras.get(Intent.EXTRA_STREAM);
                if (uri == null || !initFileAttachment(uri)) {
                    finish();
                    return;
                }
            } else if (Intent.ACTION_VIEW.equals(action)) {//通过文件管理器打开文件
                Uri uri = getIntent().getData();
                if (!initFileAttachment(uri)) {
                    finish();
                    return;
                }
            } else if (msgType == -1 && forwardItems == null) {//msg 为待转发文件的路径
                File file = new File(msg);
                if (!file.exists()) {
                    finish();
                    return;
                }
                createFileAttachment(file);
            }
        }
        mFragments = new ArrayList<>();
        mFragments.add(ConversationSelectFragment.getInstance());
        mFragments.add(ContactSelectFragment.getInstance());
        // Starts on the conversation picker. The right header title starts as mu_select, which
        // onRightClick later toggles.
        switchFragment(mFragments.get(0));
        setTitle(getString(R.string.forward));
        setLeftDrawable(R.drawable.ic_back);
        setRightTitle(getResources().getString(R.string.mu_select));
    }

    /**
     * Wraps a blog video item as BlogAttachment JSON with blog type 0 and opens the picker for a
     * result under EXTRA_FORWARD_REQUEST_CODE.
     */
    public static void startActivity(Activity context, BlogVideoItem blogVideoItem) {
        BlogAttachment blogAttachment = BlogAttachment.createBlogAttachment(blogVideoItem);
        blogAttachment.setBlogType(0);
        Bundle bundle = new Bundle();
        bundle.putString("msg", blogAttachment.toJson());
        bundle.putInt("msgType", MsgType.blog.getValue());
        Intent intent = new Intent(context, ForwardChoiceActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE);
    }

    /**
     * Opens the picker for one message given as content string plus its MsgType value.
     */
    public static void startActivity(Activity context, String msg, int msgType) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putInt("msgType", msgType);
        Intent intent = new Intent(context, ForwardChoiceActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE);
    }

    /**
     * Opens the picker for several messages. Only the "data" extra is set, so msgType reads -1 in
     * onCreate and the forwardItems branch is used.
     */
    public static void startActivity(Activity context, ArrayList<ForwardItem> forwardItems) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", forwardItems);
        Intent intent = new Intent(context, ForwardChoiceActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, EXTRA_FORWARD_REQUEST_CODE);
    }

    /**
     * Resolves a Uri to a local File: first the decoded Uri path, then PathUtils when that file
     * does not exist. Exceptions from the lookup are only printed, so the decoded path is kept. It
     * returns false when the file belongs to this app's private storage or, under
     * SdkVersionUtils.isR(), when the copy fails. Otherwise it stores the attachment JSON in msg
     * and returns true.
     */
    private boolean initFileAttachment(Uri uri) {
        String path = Uri.decode(uri.getEncodedPath());
        File file = new File(path);
        try {
            if (!file.exists()) {
                path = PathUtils.getPath(getBaseContext(), uri);
                // The TextUtils check already covers null, so an unresolved path leaves file at
                // the decoded-Uri guess.
                if (path != null && !TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Private-file check runs on the original Uri and the resolved file before any copy is
        // made.
        if (isAppPrivateFile(uri, file)) {
            return false;
        }
        // Under isR the content is copied through the ContentResolver into the send-file folder,
        // and the copy replaces the source as the attached file.
        if (SdkVersionUtils.isR()) {
            path = copyFile(uri, file);
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            file = new File(path);
        }
        createFileAttachment(file);
        return true;
    }

    /**
     * Returns true in three cases: a content Uri whose authority resolves to a provider of this
     * package, a file whose canonical path is the app data directory, or a file under that
     * directory. Canonical paths undo ".." and links before comparing. Any IOException also
     * returns true, so the caller rejects the file.
     */
    private boolean isAppPrivateFile(Uri uri, File file) {
        if ("content".equals(uri.getScheme()) && uri.getAuthority() != null) {
            ProviderInfo info = getPackageManager().resolveContentProvider(uri.getAuthority(), 0);
            if (info != null && getPackageName().equals(info.packageName)) {
                return true;
            }
        }
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator suffix stops sibling names matching. With dataDir "/data/d",
            // "/data/d/x" matches but "/data/d2/x" does not.
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Builds file-message JSON from the file's absolute path, name, extension and length, then
     * switches msgType to file. Both fields are replaced, so the earlier payload is lost.
     */
    private void createFileAttachment(File file) {
        FileAttachment fileAttachment = new FileAttachment();
        fileAttachment.setUrl(file.getAbsolutePath());
        fileAttachment.setName(file.getName());
        fileAttachment.setExt(FileUtils.getExtension(fileAttachment.getUrl()));
        fileAttachment.setSize(file.length());
        msg = fileAttachment.toJson();
        msgType = MsgType.file.getValue();
    }

    /**
     * currentFragment is assigned before the listener is registered, because
     * setFragmentwitchListener dispatches on it. commitAllowingStateLoss lets the replace go
     * through even after state has been saved.
     */
    private void switchFragment(Fragment switchTo) {
        currentFragment = switchTo;
        setFragmentwitchListener();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, currentFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Static accessor returning the given activity's current msgType, including the file type set
     * by createFileAttachment.
     */
    public static int getMsgType(ForwardChoiceActivity activity) {
        return activity.msgType;
    }

    public static String getMsg(ForwardChoiceActivity activity) {
        return activity.msg;
    }

    /**
     * Only positions 0 and 1 switch pages. Any other value still updates pageType but leaves the
     * fragment unchanged.
     */
    @Override
    public void onSwitch(int position) {
        pageType = position;
        if (position == 0) {
            switchFragment(mFragments.get(0));
        } else if (position == 1) {
            switchFragment(mFragments.get(1));
        }
    }

    @Override
    public void onSingleItemClick(CommonListEntity item) {
        List<CommonListEntity> list = new ArrayList<>();
        list.add(item);
        DialogManager.showForwardDialog(this, list, forwardItems, msg, msgType, false, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ForwardChoiceActivity.startForwardFor(ForwardChoiceActivity.this, v, list, msg, msgType, forwardItems);
            }
        });

    }


    @Override
    public void onMultipleSelectSizeChange(int count) {
        if (count == 0) {
            setRightTitle(getString(R.string.si_select));
        } else {
            // The label count comes from getSelectedItems() of the current fragment, not from the
            // count argument.
            setRightTitle(getResources().getString(R.string.send_num, String.valueOf(getSelectedItems().size())));
        }
    }

    @Override
    public void onRightClick() {
        if (getChoiceMode() == 3) {
            setRightTitle(getResources().getString(R.string.si_select));
            setChoiceMode(2);
        } else if (getChoiceMode() == 2) {
            final List<CommonListEntity> selected = getSelectedItems();
            if (selected.size() == 0) {
                setRightTitle(getResources().getString(R.string.mu_select));
                setChoiceMode(3);
            } else {

                DialogManager.showForwardDialog(this, selected, forwardItems, msg, msgType, false, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ForwardChoiceActivity.startForwardFor(ForwardChoiceActivity.this, v, selected, msg, msgType, forwardItems);
                    }
                });
            }
        }
    }

    /**
     * Chooses the batch path when forwardItems is non-null, else the single msg/msgType path.
     */
    private void startForward(View view, List<CommonListEntity> selected, String msg, int msgType, List<ForwardItem> forwardItems) {

        if (forwardItems != null) {
            forwardMessages(view, selected, forwardItems);
        } else {
            forwardMessages(view, selected, msg, msgType);
        }
    }

    /**
     * For each target, asks MessageHelper for the last sequence, then sends inside the callback.
     * With last sequence 10 and two items, the items get 11 and 12 and the note text gets 13. The
     * result, toast and finish run right after the lookups are requested, not after the sends.
     */
    private void forwardMessages(final View view, final List<CommonListEntity> datas, final List<ForwardItem> forwardItems) {

        LogUtil.d(TAG, "forwardItems : " + forwardItems.size());
        LogUtil.d(TAG, "datas : " + datas.size());
        for (final CommonListEntity entity : datas) {
            MessageHelper.getInstance().getLastSequence(entity.getCnversationID(), new MessageHelper.SequenceCallBack() {
                @Override
                public void onSuccess(long sequence) {
                    // Burn-after-read, encryption and anonymity are read per conversation and
                    // copied onto each outgoing message.
                    int burnAfterRead = AbsModel.getInstance(SessionModel.class).getBurnAfterRead(entity.getCnversationID());
                    boolean isEncrypted = AbsModel.getInstance(SessionModel.class).getConversationForEncrypted(entity.getCnversationID());
                    boolean isAnonymous = AbsModel.getInstance(SessionModel.class).isAnonymous(entity.getCnversationID());

                    int sequenceToDo = 1;
                    for (ForwardItem forwardItem : forwardItems) {
                        sendForwardContentFor(ForwardChoiceActivity.this, entity, burnAfterRead, isAnonymous, isEncrypted, forwardItem.getMsg(), sequence + sequenceToDo, forwardItem.getType());
                        sequenceToDo++;
                    }
                    sendMessageContentFor(ForwardChoiceActivity.this, view, entity, burnAfterRead, isAnonymous, isEncrypted, sequence + sequenceToDo);
                }
            });
        }

        Intent intent = new Intent();
        intent.putExtra("forwardOK", true);
        // The result code is EXTRA_FORWARD_REQUEST_CODE with extra forwardOK=true, so callers
        // compare against that constant.
        setResult(EXTRA_FORWARD_REQUEST_CODE, intent);
        Utils.toast(getString(R.string.forward_ok));
        finish();


    }

    /**
     * Single-payload version of the batch path. The payload takes last sequence + 1 and the note
     * text + 2, so with last sequence 7 they get 8 and 9.
     */
    private void forwardMessages(final View view, final List<CommonListEntity> datas, final String msg, final int msgType) {
        LogUtil.d(TAG, "content : " + msg);
        LogUtil.d(TAG, "datas : " + datas.size());
        for (final CommonListEntity entity : datas) {
            MessageHelper.getInstance().getLastSequence(entity.getCnversationID(), new MessageHelper.SequenceCallBack() {
                @Override
                public void onSuccess(long sequence) {
                    int burnAfterRead = AbsModel.getInstance(SessionModel.class).getBurnAfterRead(entity.getCnversationID());
                    boolean isEncrypted = AbsModel.getInstance(SessionModel.class).getConversationForEncrypted(entity.getCnversationID());
                    boolean isAnonymous = AbsModel.getInstance(SessionModel.class).isAnonymous(entity.getCnversationID());
                    sendForwardContentFor(ForwardChoiceActivity.this, entity, burnAfterRead, isAnonymous, isEncrypted, msg, sequence + 1, msgType);
                    sendMessageContentFor(ForwardChoiceActivity.this, view, entity, burnAfterRead, isAnonymous, isEncrypted, sequence + 2);
                }
            });
        }

        Intent intent = new Intent();
        intent.putExtra("forwardOK", true);
        setResult(EXTRA_FORWARD_REQUEST_CODE, intent);
        Utils.toast(getString(R.string.forward_ok));
        finish();


    }

    @Override
    public String getTips(int multipleCount) {
        if (multipleCount > 3) {
            return getString(R.string.forward_max);
        }
        return "";
    }

    /**
     * Static entry that runs sendForwardContent on the given activity, used from the sequence
     * callbacks.
     */
    public static void sendForwardContentFor(final ForwardChoiceActivity activity, final CommonListEntity entity, int burnAfterRead, boolean isAnonymous, boolean isEncrypted, String msg, long sequence, int msgType) {

        activity.sendForwardContent(entity, burnAfterRead, isAnonymous, isEncrypted, msg, sequence, msgType);

    }

    /**
     * Builds an IMMessage from msg by MsgType. Reply content is rebuilt as plain text. The message
     * is marked as already transferred and outgoing, then addressed: private chats get the entity
     * id as receiver, and other types get the group member list. Observers are notified with
     * status forward before the burn, countdown, encryption and anonymity flags are set.
     * sendEncryMessage then sends it.
     */
    private void sendForwardContent(final CommonListEntity entity, int burnAfterRead, boolean isAnonymous, boolean isEncrypted,
                                    String msg, long sequence, int msgType) {

        IMMessage currentMsg = null;
        boolean isFile = false;
        if (msgType == MsgType.text.getValue()) {
            currentMsg = MessageBuilder.createTextMessage(msg);
        } else if (msgType == MsgType.image.getValue()) {
            currentMsg = MessageBuilder.createImageMessage(msg);
        } else if (msgType == MsgType.file.getValue()) {
            currentMsg = MessageBuilder.createFileMessage(msg);
            isFile = true;
        } else if (msgType == MsgType.card.getValue()) {
            currentMsg = MessageBuilder.createCardMessage(msg);
        } else if (msgType == MsgType.audio.getValue()) {
            currentMsg = MessageBuilder.createAudioMessage(msg);
        } else if (msgType == MsgType.reply.getValue()) {
            currentMsg = MessageBuilder.createTextMessage(msg);
        } else if (msgType == MsgType.video.getValue()) {
            currentMsg = MessageBuilder.createVideoMessage(msg);
        } else if (msgType == MsgType.emoticon.getValue()) {
            currentMsg = MessageBuilder.createEmoticonMessage(msg);
        } else if (msgType == MsgType.blog.getValue()) {
            currentMsg = MessageBuilder.createBlogMessage(msg);
        } else if (msgType == MsgType.note.getValue()) {
            currentMsg = MessageBuilder.createNoteMessage(msg);
        } else if (msgType == MsgType.location.getValue()) {
            currentMsg = MessageBuilder.createLocationMessage(msg);
        } else if (msgType == MsgType.applet.getValue()) {
            currentMsg = MessageBuilder.createAppletMessage(msg);
        } else if (msgType == MsgType.roomInvite.getValue()) {
            currentMsg = MessageBuilder.createRoomInviteMessage(msg);
        }

        currentMsg.setAttachStatus(AttachStatus.transferred);

        currentMsg.setMsgDirect(MsgDirect.Out);
        currentMsg.setConversationId(entity.getCnversationID());
        currentMsg.setSpaceId(entity.getSpaceId());
        currentMsg.setConversationType(entity.getConversationType());
        // For a private chat, entity.getId() is the receiver. Any other conversation type
        // addresses the group members instead.
        if (currentMsg.getConversationType() == ConversationType.PRIVATE) {
            currentMsg.setReceiver(entity.getId());
        } else {
            currentMsg.setGroupMembers(entity.getGroupUsers());
        }
        currentMsg.setSequence(sequence);
        currentMsg.setMsgStatus(MsgStatus.forward);
        VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(currentMsg);

        currentMsg.setBurnAfterRead(burnAfterRead);
        // The countdown starts at the same value as the burn-after-read setting.
        currentMsg.setCountdown(burnAfterRead);
        currentMsg.setEncrypted(isEncrypted);
        currentMsg.setAnonymous(isAnonymous);

        // File messages have their attachment passed to saveFileToSendFile with its url and name.
        if (isFile && currentMsg.getMsgAttachment() instanceof FileAttachment) {
            FileAttachment attach = (FileAttachment) currentMsg.getMsgAttachment();
            com.im.vt.utils.FileUtils.saveFileToSendFile(attach.getUrl(), attach.getName());
        }

        VTHelper.getInstance().sendEncryMessage(currentMsg, new MsgLisenter() {
            @Override
            public void onSuccess(IMMessage currentMsg, String messageId) {
                if (currentMsg.getMsgType() == MsgType.blog && currentMsg.getMsgAttachment() instanceof BlogAttachment) {
                    StatisticsUtil.umPostDiscoverEvent(ForwardChoiceActivity.this, DiscoveryEventKey.Share_To_Chat, ((BlogAttachment) currentMsg.getMsgAttachment()).getBlogId());
                }
            }

            @Override
            public void onFailed(int code, String reason, IMMessage currentMsg) {

            }
        });

        if (isFile && currentMsg.getMsgAttachment() instanceof FileAttachment) {
            FileAttachment attach = (FileAttachment) currentMsg.getMsgAttachment();
            com.im.vt.utils.FileUtils.saveFileToSendFile(attach.getUrl(), attach.getName());
        }
    }


    /**
     * Static entry that runs sendMessageContent on the given activity.
     */
    public static void sendMessageContentFor(final ForwardChoiceActivity activity, View view, CommonListEntity entity, int burnAfterRead, boolean isAnonymous, boolean isEncrypted, long sequence) {

        activity.sendMessageContent(view, entity, burnAfterRead, isAnonymous, isEncrypted, sequence);

    }

    /**
     * Sends the text held as the view's String tag as an extra message to the same conversation.
     * An empty or null tag sends nothing. Addressing, sequence, status notification and privacy
     * flags follow the same order as sendForwardContent, with no attachment handling.
     */
    private void sendMessageContent(View view, CommonListEntity entity, int burnAfterRead, boolean isAnonymous, boolean isEncrypted, long sequence) {
        final String content = (String) view.getTag();
        if (!TextUtils.isEmpty(content)) {
            IMMessage currentMsg = MessageBuilder.createTextMessage(content);
            currentMsg.setConversationType(entity.getConversationType());
            currentMsg.setConversationId(entity.getCnversationID());
            currentMsg.setSpaceId(entity.getSpaceId());
            if (currentMsg.getConversationType() == ConversationType.PRIVATE) {
                currentMsg.setReceiver(entity.getId());
            } else {
                currentMsg.setGroupMembers(entity.getGroupUsers());
            }
            currentMsg.setSequence(sequence);
            currentMsg.setMsgStatus(MsgStatus.forward);
            VTUIHelper.getInstance().getMsgObservable().notifyMsgStatusToObserver(currentMsg);

            currentMsg.setBurnAfterRead(burnAfterRead);
            currentMsg.setCountdown(burnAfterRead);
            currentMsg.setEncrypted(isEncrypted);
            currentMsg.setAnonymous(isAnonymous);

            VTHelper.getInstance().sendEncryMessage(currentMsg, new MsgLisenter() {
                @Override
                public void onSuccess(IMMessage currentMsg, String messageId) {

                }

                @Override
                public void onFailed(int code, String reason, IMMessage currentMsg) {

                }
            });

        }

    }

    @Override
    public void onLeftCLick() {
        onBackPressed();
    }


    /**
     * Dispatches to whichever picker is current. With neither, it returns an empty list, which
     * onRightClick treats as nothing selected.
     */
    private List<CommonListEntity> getSelectedItems() {
        if (currentFragment instanceof ConversationSelectFragment) {
            return ((ConversationSelectFragment) currentFragment).getSelectedItems();
        } else if (currentFragment instanceof ContactSelectFragment) {
            return ((ContactSelectFragment) currentFragment).getSelectedItems();
        }
        return new ArrayList<>();
    }

    private void setChoiceMode(int choiceMode) {
        if (currentFragment instanceof ConversationSelectFragment) {
            ((ConversationSelectFragment) currentFragment).setChoiceMode(choiceMode);
        } else if (currentFragment instanceof ContactSelectFragment) {
            ((ContactSelectFragment) currentFragment).setChoiceMode(choiceMode);
        }
    }

    /**
     * Returns -1 when the current fragment is neither picker, which matches no branch in
     * onRightClick.
     */
    private int getChoiceMode() {
        if (currentFragment instanceof ConversationSelectFragment) {
            return ((ConversationSelectFragment) currentFragment).getChoiceMode();
        } else if (currentFragment instanceof ContactSelectFragment) {
            return ((ContactSelectFragment) currentFragment).getChoiceMode();
        }
        return -1;
    }


    private void setFragmentwitchListener() {
        if (currentFragment instanceof ConversationSelectFragment) {
            ((ConversationSelectFragment) currentFragment).setFragmentwitchListener(this);
        } else if (currentFragment instanceof ContactSelectFragment) {
            ((ContactSelectFragment) currentFragment).setFragmentwitchListener(this);
        }
    }

    /**
     * From the contact page, back returns to the conversation page. Only page 0 leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (pageType != 0) {
            pageType = 0;
            switchFragment(mFragments.get(0));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        if (requestCode == 1002) {

            String conversionId = data.getStringExtra("conversionId");
            String groupUsers = data.getStringExtra("groupUsers");
            String name = data.getStringExtra("name");
            CommonListEntity item = new CommonListEntity();
            // The conversation id serves as both the entity id and the conversation id, and the
            // type is forced to GROUP so that sendForwardContent addresses groupUsers.
            item.setId(conversionId);
            item.setCnversationID(conversionId);
            item.setAvatar(null);
            item.setName(name);
            item.setConversationType(ConversationType.GROUP);
            item.setPinyin(PinyinUtils.getSurnamePinyin(item.getName()));
            item.setGroupUsers(AppUtil.fromJson(groupUsers, new TypeToken<List<GroupMember>>() {
            }.getType()));
            List<CommonListEntity> list = new ArrayList<>();
            list.add(item);
            // getParentView() stands in for the dialog view, so any String tag on it becomes the
            // trailing note text.
            ForwardChoiceActivity.startForwardFor(this, getParentView(), list, msg, msgType, forwardItems);

        }

    }

    /**
     * Static entry that runs startForward on the given activity. The dialog listeners and
     * onActivityResult use it.
     */
    public static void startForwardFor(ForwardChoiceActivity activity, View view, List<CommonListEntity> selected, String msg, int msgType, List<ForwardItem> forwardItems) {

        activity.startForward(view, selected, msg, msgType, forwardItems);

    }

    /**
     * Android 11文件复制
     *
     * @param uri        文件Uri
     * @param selectFile 源文件，取其文件名
     */
    private String copyFile(Uri uri, File selectFile) {

        // Copies the Uri content to the send-file folder under the source file's name, creating
        // the folder if needed. A file of the same name there is overwritten. Returns the new
        // path, or an empty string on any IOException or failed copy, which initFileAttachment
        // treats as failure.
        try {
            File file = new File(AppConfig.getSendFilePath());
            if (!file.exists()) {
                file.mkdirs();
            }
            String sendFilePath = AppConfig.getSendFilePath() + "/" + selectFile.getName();
            // try-with-resources closes the descriptor once the copy returns.
            try (ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r")) {
                FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                if (copyFile(new FileInputStream(fd), sendFilePath)) {
                    return sendFilePath;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Copies the whole input from position 0 through the channel's size into outputFile,
     * truncating any existing file. Returns false for a null stream or any exception during the
     * copy, and true otherwise. Close errors propagate as IOException.
     */
    public static boolean copyFile(FileInputStream fis, String outputFile) throws IOException {
        if (fis == null) {
            return false;
        }
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        try {
            inputChannel = fis.getChannel();
            outputChannel = new FileOutputStream(new File(outputFile)).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (Exception e) {
            LogUtil.d(TAG, "Exception : " + e.getMessage());
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
            return false;
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
        return true;
    }

}
