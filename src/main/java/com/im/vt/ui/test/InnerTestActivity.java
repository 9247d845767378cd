/*
 * Provides a debug-only screen that sends batches of generated test chat messages to a chosen
 * conversation and counts how many succeed or fail. On create it binds the form views, then loads
 * contacts, private conversations and groups into lookup maps keyed by ids and names. A tap on the
 * send button toggles the sending state; when starting, it reads the form, resolves the target
 * chat, and builds messages of the chosen type on an IO thread, emitting them one by one. Each
 * emitted message is passed on the main thread to sendMsg, which fills the conversation fields
 * before handing it to the encrypting sender, and its callbacks update two counters on screen.
 */
package com.im.vt.ui.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.common.util.GsonUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.zenbetro.filepicker.model.EssFile;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.model.AbsModel;
import com.im.vt.AppManager;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.manager.MessageTimeManager;
import com.im.vt.model.ContactModel;
import com.im.vt.model.GroupModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.MessageHelper;
import com.im.vt.model.helper.MsgLisenter;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.ui.chat.msg.ConversationType;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.chat.msg.MsgType;
import com.im.vt.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import sj.keyboard.data.EmoticonEntity;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class InnerTestActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = InnerTestActivity.class.getSimpleName();
    /**
     * Put into the "testmark" field of generated text bodies so these test messages can be told
     * apart by content.
     */
    public static final String TEST_MESSAGE_MARK = "TetsMsgMask";
    /**
     * Number of taps that must fall within one second for startActivity to open the screen.
     */
    private static final int THRESHOLD_TIMES = 5;
    /**
     * Several keys point to the same chat: the conversation id, the trimmed name and, for private
     * chats with a known contact, that contact's vtId.
     */
    private final Map<String, ChatInfo> targetChatMap = new HashMap<>();
    /**
     * Each contact is stored twice, under its vtId and its identifier, so a receiver value in
     * either form resolves.
     */
    private final Map<String, ContactEntity> contactMap = new HashMap<>();
    /**
     * Static, so tap times survive across calls; it starts all zero and holds the five most recent
     * tap times, oldest at index 0.
     */
    private static final long[] mHints = new long[THRESHOLD_TIMES];
    private EditText mTargetIdET;
    private Spinner mMsgTypeSpinner;
    private EditText mMsgNumEditText;
    private EditText mMsgContentEt;
    private EditText mFileSizeEt;
    private EditText mFilePathEt;
    private EditText mMsgSpaceEdt;
    private TextView mSuccessNumTv;
    private TextView mFailedNumTv;
    private Button mSendTextMsgBt;
    private int mSendMsgNum;
    /**
     * One retriever shared by the audio and video builders; both run on the send stream's IO
     * thread, one message at a time.
     */
    private MediaMetadataRetriever media = new MediaMetadataRetriever();
    /**
     * Folder for generated files and video covers; set in initView before any batch can start.
     */
    private String mFileDir;
    /**
     * Flipped only by switchBtnStatus; true while a batch runs, which makes the button act as
     * cancel.
     */
    private boolean isSending = false;
    /**
     * Subscription of the current batch; disposing it stops the emitter loop at its next
     * isDisposed check.
     */
    private Disposable sendMsgDis;

    /**
     * These static accessors let the anonymous consumer in initData reach the instance maps and
     * views.
     */
    public static Map getContactMap(InnerTestActivity plus) {
        return plus.contactMap;
    }

    public static Map getTargetChatMap(InnerTestActivity plus) {
        return plus.targetChatMap;
    }

    public static TextView getSuccessNumTv(InnerTestActivity plus) {
        return plus.mSuccessNumTv;
    }

    public static TextView getFailedNumTv(InnerTestActivity plus) {
        return plus.mFailedNumTv;
    }

    /**
     * Tries the text as a map key first, then scans for a chat whose display name matches; null
     * makes sendMessage show a toast and stop.
     */
    private ChatInfo getChatInfo(String target) {
        ChatInfo chatInfo = targetChatMap.get(target);
        if (chatInfo != null)
            return chatInfo;
        for (ChatInfo info : targetChatMap.values()) {
            if (TextUtils.equals(info.getDisplayName(), target)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Uses an "inner" folder under external storage when it is mounted, otherwise under the app
     * cache dir, and creates it if absent.
     */
    private String getFileDir() {
        String rootPath;
        if (isSDCardEnable()) {
            rootPath = getSDCardPath() + File.separator + "inner";
        } else {
            rootPath = getCacheDir().getAbsolutePath() + File.separator + "inner";
        }
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return rootPath;
    }

    /**
     * Runs after onClick has already switched to the sending state, so each early return calls
     * switchBtnStatus again to restore the idle button.
     */
    private void sendMessage() {
        resetMsgData();
        MsgType msgType = getMsgType(mMsgTypeSpinner.getSelectedItem().toString());
        String target = mTargetIdET.getText().toString().trim();
        String numString = mMsgNumEditText.getText().toString().trim();
        String spaceString = mMsgSpaceEdt.getText().toString().trim();
        String sizeString = mFileSizeEt.getText().toString().trim();
        String filePath = mFilePathEt.getText().toString().trim();
        String content = mMsgContentEt.getText().toString().trim();

        // Target and count are required; spacing, size, path and content are optional.
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(numString)) {
            Utils.toast("参数信息不完整");
            switchBtnStatus();
            return;
        }
        ChatInfo chatInfo = getChatInfo(target);
        if (chatInfo == null) {
            Utils.toast("无此会话");
            switchBtnStatus();
            return;
        }
        int sendNum = mSendMsgNum = Integer.parseInt(numString);
        // Pause in milliseconds after each message; empty or 0 means no pause.
        int space = TextUtils.isEmpty(spaceString) ? 0 : Integer.parseInt(spaceString);
        // Default payload for a generated file is 2000 bytes.
        long size = TextUtils.isEmpty(sizeString) ? 2 * 1000 : Long.parseLong(sizeString);
        // Fresh counters per batch, captured by the callbacks below, so a new batch counts from
        // zero like the reset labels.
        AtomicInteger successInt = new AtomicInteger(0);
        AtomicInteger failedInt = new AtomicInteger(0);
        // Messages are built on an IO thread and each one is delivered to sendMsg on the main
        // thread.
        sendMsgDis = Observable.create((ObservableOnSubscribe<IMMessage>) emitter -> {
            // Shared by every text message of the batch as its checksum value.
            long startTime = System.currentTimeMillis();
            File[] files = null;
            int fileSize = 0;
            File mFile = null;
            // With a path, its entries are reused in turn. Without usable entries, file messages
            // reuse one generated file for every message.
            if (!TextUtils.isEmpty(filePath)) {
                files = new File(filePath).listFiles();
                if (files != null) {
                    fileSize = files.length;
                }
            }
            if (fileSize == 0 && MsgType.file == msgType) {
                mFile = createFile(size);
            }
            // Stops early once the subscription is disposed, by cancel or by onDestroy.
            for (int i = 0; i < sendNum && !emitter.isDisposed(); i++) {
                IMMessage message = null;
                switch (msgType) {
                    case text: {
                        message = buildTextMessage(content, sendNum, startTime, i);
                        break;
                    }
                    case file: {
                        if (!TextUtils.isEmpty(filePath) && fileSize != 0) {
                            // Entries are reused in turn: with 3 entries and 7 messages the
                            // indices are 0,1,2,0,1,2,0.
                            mFile = files[i % fileSize];
                        }
                        message = buildFileMessage(mFile);
                        break;
                    }
                    case image: {
                        // Image, video and audio need entries from the path; without them no
                        // message is built but the index still advances, so fewer than sendNum are
                        // emitted.
                        if (files != null && fileSize != 0) {
                            File file = files[i % fileSize];
                            message = buildImageMessage(file);
                        }
                        break;
                    }
                    case video: {
                        if (files != null && fileSize != 0) {
                            File file = files[i % fileSize];
                            message = buildVideoMessage(file);
                        }
                        break;
                    }
                    case audio: {
                        if (files != null && fileSize != 0) {
                            File file = files[i % fileSize];
                            message = buildAudioMessage(file);
                        }
                        break;
                    }
                    case note: {
                        message = buildNoteMessage(content);
                        break;
                    }
                    case location: {
                        message = buildLocationMessage();
                        break;
                    }
                    case card: {
                        message = buildCardMessage();
                        break;
                    }
                    case emoticon: {
                        message = buildEmoticonMessage();
                        break;
                    }
                }
                // Null when a file-based type has no entries, or when the label mapped to undef.
                if (message != null) {
                    emitter.onNext(message);
                }
                if (space > 0) {
                    // The sleep runs on the IO thread; an interrupt ends the loop and the stream
                    // completes with what was already sent.
                    try {
                        Thread.sleep(space);
                    } catch (InterruptedException ie) {
                        break;
                    }
                }
            }
            // Completion reaches switchBtnStatus on the main thread, returning the button to its
            // idle text.
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(message -> sendMsg(chatInfo, message, new MsgLisenter() {
                    @Override
                    public void onSuccess(IMMessage message, String oldMsgId) {
                        mSuccessNumTv.setText(String.format("成功条数：%s", successInt.incrementAndGet()));
                    }

                    @Override
                    public void onFailed(int code, String error, IMMessage message) {
                        mFailedNumTv.setText(String.format("失败条数：%s", failedInt.incrementAndGet()));
                    }
                }), e -> {
                    // A stream error counts as one failure and also restores the idle button.
                    e.printStackTrace();
                    mFailedNumTv.setText(String.format("失败条数：%s", failedInt.incrementAndGet()));
                    switchBtnStatus();
                },
                () -> switchBtnStatus());

    }

    /**
     * Built-in body used when the content field is empty; typed content replaces it.
     */
    private IMMessage buildNoteMessage(String content) {
        String value = "\u54c8\u55bd<br><ol><li>\u516c\u5171\u79ef\u7d2f\uff1b</li><li>\u54af\u54af\u54af\uff1b</li><li>\u6263\u5973\uff1b</li></ol><div>\u4f53\u80b2\u7ec4\u7ec7</div><div><ul><li>\u543c\u543c\u543c</li><li>\u5546\u4e1a\u5934\u8111</li></ul></div>";
        if (!TextUtils.isEmpty(content)) {
            value = content;
        }
        return MessageBuilder.createNoteMessage(value);
    }

    private IMMessage buildAudioMessage(File file) {
        // Duration comes from the file's metadata as milliseconds text and is parsed to a long.
        media.setDataSource(file.getPath());
        long time = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        return MessageBuilder.createAudioMessage(file, time);
    }

    private IMMessage buildVideoMessage(File file) {
        // Saves the first frame as a JPEG cover named by the current time in mFileDir; width and
        // height are parsed as floats and truncated to int.
        media.setDataSource(file.getPath());
        Bitmap mFirstFrame = media.getFrameAtTime();
        File coverFile = new File(mFileDir, System.currentTimeMillis() + ".jpg");
        FileUtils.saveBitmapToFile(coverFile.getPath(), mFirstFrame);
        long time = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        int width = (int) Float.parseFloat(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = (int) Float.parseFloat(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        return MessageBuilder.createVideoMessage(coverFile, file, width, height, time);
    }

    private IMMessage buildImageMessage(File file) {
        // With inJustDecodeBounds only the header is decoded, so the size is read without
        // allocating pixels.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), newOpts);
        int height = newOpts.outHeight;
        int width = newOpts.outWidth;
        return MessageBuilder.createImageMessage(file, width, height);
    }

    private IMMessage buildFileMessage(File file) {
        EssFile mFile = new EssFile(file);
        mFile.setItemType(2);
        return MessageBuilder.createFileMessage(mFile);
    }


    /**
     * Fixed emoticon JSON is turned into an EmoticonEntity through Gson before building.
     */
    private IMMessage buildEmoticonMessage() {
        String emoticoStr = "{\"height\":40,\"id\":4,\"mEventType\":0,\"mGifUrl\":\"https://test-files.example/emoticon/Tiger/%E6%9D%A5%E4%BA%86.png\",\"mIconUri\":\"https://test-files.example/emoticon/Tiger/%E6%9D%A5%E4%BA%86.png\",\"name\":\"Tiger\",\"packageId\":1,\"width\":40}";
        EmoticonEntity entity = GsonUtil.toBean(emoticoStr, EmoticonEntity.class);
        return MessageBuilder.createEmoticonMessage(entity);
    }

    /**
     * Fixed card JSON is passed to the builder as a string.
     */
    private IMMessage buildCardMessage() {
        String cardStr = "{\"avatar\":\"https://dev-files.example/avatar/16535461035891653546103591.jpeg\",\"cardType\":1,\"firstName\":\"\",\"identifier\":\"8HN3QCTYUD\",\"lastName\":\"08sh看起来风光过不好此方法\uD83C\uDE36内\uD83D\uDC7B\"}";
        return MessageBuilder.createCardMessage(cardStr);
    }

    /**
     * Fixed location JSON is passed to the builder as a string.
     */
    private IMMessage buildLocationMessage() {
        String locationStr = "{\"latitude\":30.536149373481212,\"locationAddress\":\"示例路100号\",\"locationName\":\"示例大厦\",\"longitude\":104.07040268959507,\"digest\":\"37bf037ce87cf1dfce6367f73af735456e8bc63822d98dfbabb15d72c2d8c130\",\"ext\":\"png\",\"key\":\"YOUR_FILE_KEY\",\"name\":\"2806F19135863935AA685A594993368D.png\",\"size\":1145418,\"uri\":\"https://dev-files.example/chat/151481f0-b49e-4e76-80fb-04dc65ff418c1655702270812.png\",\"url\":\"/storage/emulated/0/Android/data/com.example.chat.dev/files/Chat/cache/2806F19135863935AA685A594993368D.png\"}";
        return MessageBuilder.createLocationMessage(locationStr);
    }

    /**
     * Typed content is sent as is; when empty, a JSON body is built, e.g. index 2 of 10 gives
     * "index":3, "sum":10 and the batch start time as "checksum".
     */
    private IMMessage buildTextMessage(String content, int sum, long checksum, int index) throws JSONException {
        String sendContent = content;
        if (TextUtils.isEmpty(content)) {
            JSONObject body = new JSONObject();
            body.put("index", index + 1);
            body.put("testmark", TEST_MESSAGE_MARK);
            body.put("checksum", checksum);
            body.put("sum", sum);
            body.put("random", generateRandomText());
            sendContent = body.toString();
        }
        return MessageBuilder.createTextMessage(sendContent);
    }

    /**
     * nextInt(200) yields 0 to 199 extra stars after the first, so the text has 1 to 200
     * asterisks.
     */
    private String generateRandomText() {
        Random random = new Random();
        int len = random.nextInt(200);
        StringBuilder s = new StringBuilder("*");
        for (int i = 0; i < len; i++) {
            s.append("*");
        }
        return s.toString();
    }

    /**
     * Writes the current time as decimal text followed by fileSize bytes of value 1; with the 2000
     * default and a 13-digit time the file is 2013 bytes.
     */
    private File createFile(long fileSize) {
        File file = new File(mFileDir + File.separator + System.currentTimeMillis() + ".txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            long time = System.currentTimeMillis();
            outputStream.write(("" + time).getBytes());
            for (long index = 0; index < fileSize; index++) {
                outputStream.write(1);
            }
            outputStream.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Matches the spinner label exactly; any other label gives undef, for which sendMessage builds
     * nothing.
     */
    private MsgType getMsgType(String typeStr) {
        MsgType type = MsgType.undef;
        switch (typeStr) {
            case "文本消息":
                type = MsgType.text;
                break;
            case "备忘录消息":
                type = MsgType.note;
                break;
            case "表情消息":
                type = MsgType.emoticon;
                break;
            case "名片消息":
                type = MsgType.card;
                break;
            case "位置消息":
                type = MsgType.location;
                break;
            case "图片消息":
                type = MsgType.image;
                break;
            case "语音消息":
                type = MsgType.audio;
                break;
            case "视频消息":
                type = MsgType.video;
                break;
            case "文件消息":
                type = MsgType.file;
                break;
            default:
        }
        return type;
    }

    /**
     * Does nothing unless AppManager reports a debug build.
     */
    public static void innerStart(Context context) {
        if (AppManager.isDebug()) {
            Intent intent = new Intent(context, InnerTestActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Shifts the tap times left and appends now; only when the oldest of the last five is at most
     * 1000 ms old, e.g. taps at 0, 200, 400, 600 and 900 ms, does it open the screen.
     */
    public static void startActivity(Context ctx) {
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {
            InnerTestActivity.innerStart(ctx);
        }
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 判断SD卡是否可用
     */
    public static boolean isSDCardEnable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Toggling also disposes the current subscription, so cancel stops emission, and a new start
     * drops any earlier batch before sendMessage replaces it.
     */
    private void switchBtnStatus() {
        isSending = !isSending;
        mSendTextMsgBt.setText(isSending ? R.string.dialog_cancel : R.string.str_send);
        if (sendMsgDis != null) {
            sendMsgDis.dispose();
        }
    }

    /**
     * Contacts load first; the conversation and group queries run inside the contact consumer, so
     * contactMap is filled before private receivers are mapped to vtIds.
     */
    public void initData() {
        Consumer<List<ContactEntity>> consumer = new Consumer<List<ContactEntity>>() {
            @Override
            public void accept(List<ContactEntity> contactEntities) throws Exception {
                for (ContactEntity contact : contactEntities) {
                    getContactMap(InnerTestActivity.this).put(contact.getVtId(), contact);
                    getContactMap(InnerTestActivity.this).put(contact.getIdentifier(), contact);
                }
                String myIdentifier = VtUserCache.getInstance().getIdentifier();
                AbsModel.getInstance(SessionModel.class).getAllPrivateConversation(myIdentifier).subscribe(list -> {
                    for (ChatInfo chatInfo : list) {
                        getTargetChatMap(InnerTestActivity.this).put(chatInfo.getConversionId(), chatInfo);
                        // Names are trimmed so they can match the trimmed target text.
                        getTargetChatMap(InnerTestActivity.this).put(chatInfo.getName().trim(), chatInfo);
                        String rec = chatInfo.getReceiver();
                        // The receiver is looked up as either vtId or identifier, since contacts
                        // are stored under both.
                        ContactEntity contactEntity = (ContactEntity) getContactMap(InnerTestActivity.this).get(rec);
                        if (contactEntity != null) {
                            getTargetChatMap(InnerTestActivity.this).put(contactEntity.getVtId(), chatInfo);
                        }
                    }
                });
                // Group chats are keyed only by conversation id and trimmed name.
                AbsModel.getInstance(GroupModel.class).getGroupInfoListLocal().subscribe(list -> {
                    for (ChatInfo chatInfo : list) {
                        getTargetChatMap(InnerTestActivity.this).put(chatInfo.getConversionId(), chatInfo);
                        getTargetChatMap(InnerTestActivity.this).put(chatInfo.getName().trim(), chatInfo);
                    }
                });
            }
        };
        // Only the contact subscription is registered with addDisposable.
        addDisposable(AbsModel.getInstance(ContactModel.class).getContactInfo().subscribe(consumer));
    }

    public void initListener() {
        mSendTextMsgBt.setOnClickListener(this);
    }

    public void initView() {
        // Resolved before the views so generated files and covers have a folder.
        mFileDir = getFileDir();
        mMsgTypeSpinner = findViewById(R.id.msg_type_spinner);
        mTargetIdET = findViewById(R.id.target_id_edt);
        mMsgNumEditText = findViewById(R.id.msg_num_edt);
        mFileSizeEt = findViewById(R.id.file_size_edt);
        mMsgSpaceEdt = findViewById(R.id.msg_space_edt);
        mFilePathEt = findViewById(R.id.file_path_edt);
        mMsgContentEt = findViewById(R.id.msg_content_edt);
        mSendTextMsgBt = findViewById(R.id.bt_send);
        mSuccessNumTv = findViewById(R.id.success_num);
        mFailedNumTv = findViewById(R.id.failed_num);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_send) {
            // While sending, the button cancels; otherwise it switches to sending before starting
            // the batch.
            if (isSending) {
                switchBtnStatus();
            } else {
                switchBtnStatus();
                sendMessage();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_test_layout);
        // Views must be bound before the listener and data steps use them; the maps fill in later
        // as the queries deliver results.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        // Disposing makes the emitter loop stop at its next isDisposed check.
        if (sendMsgDis != null) {
            sendMsgDis.dispose();
        }
        super.onDestroy();
    }

    public void resetMsgData() {
        // Clears the labels at the start of each batch, matching the fresh counters in
        // sendMessage.
        mSuccessNumTv.setText("成功条数：0");
        mFailedNumTv.setText("失败条数：0");
    }

    /**
     * Fills the routing fields from the chat, then sequence, encryption, burn time and anonymity,
     * and sends through VTHelper.
     */
    public void sendMsg(ChatInfo chatInfo, IMMessage message, MsgLisenter callback) {
        //接收方 群组
        if (chatInfo.isGroup()) {
            message.setConversationType(ConversationType.GROUP);
            message.setConversationId(chatInfo.getConversionId());
            message.setSpaceId(chatInfo.getSpaceId());
            message.setGroupMembers(chatInfo.getGroupUserList());
            // Unread count excludes one member, e.g. 5 members give 4.
            message.setUnReadCount((chatInfo.getGroupUserList().size() - 1));
        } else {//单聊
            message.setReceiver(chatInfo.getReceiver());
            message.setConversationType(ConversationType.PRIVATE);
            message.setConversationId(chatInfo.getConversionId());
        }
        // Sequence is one past the last synced sequence for the message's conversation id, read
        // after the conversation id is set.
        long maxSeq = MessageHelper.getInstance().getSycLastSequence(message.getConversationId());
        message.setSequence(maxSeq + 1);
        int burnAfterRead = chatInfo.getBurnAfterRead();
        message.setEncrypted(chatInfo.needEncrypted());
        // Burn times outside 0 to 3600 become 0, e.g. 5000 gives 0 while 30 stays 30 and also sets
        // the countdown.
        if (burnAfterRead < 0 || burnAfterRead > 3600) {
            message.setBurnAfterRead(0);
            message.setCountdown(0);
        } else {
            message.setBurnAfterRead(burnAfterRead);
            message.setCountdown(burnAfterRead);
        }
        message.setAnonymous(chatInfo.needAnonymous());
        // Conversations of the PRIVATEMSG type override the encryption flag set from the chat
        // above.
        if (chatInfo.getType() == ConversationType.PRIVATEMSG.getValue()) {
            message.setEncrypted(false);
        }
        VTHelper.getInstance().sendEncryMessage(message, new MsgLisenter() {
            @Override
            public void onSuccess(IMMessage message, String oldMsgId) {
                // Messages with a burn time are registered with MessageTimeManager before the
                // caller hears of success.
                if (message.getBurnAfterRead() > 0) {
                    MessageTimeManager.addMessage(message);
                }
                callback.onSuccess(message, oldMsgId);
            }

            @Override
            public void onFailed(int code, String error, IMMessage message) {
                LogUtil.e("IMMessage onFailed" + message);
                callback.onFailed(code, error, message);
            }
        });

    }
}
