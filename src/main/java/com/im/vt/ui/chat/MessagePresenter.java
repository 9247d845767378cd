package com.im.vt.ui.chat;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.text.TextUtils;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.im.vt.db.SpaceInfoRealm;
import com.im.vt.model.entity.BurnReadInfo;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.DelMsgInfo;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.entity.JobAssistantMsg;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.model.observe.ContactObserver;
import com.im.vt.model.observe.ConversationContactObserver;
import com.im.vt.model.observe.ConversationGroupObserver;
import com.im.vt.model.observe.ConversationObserver;
import com.im.vt.model.observe.Observer;
import com.im.vt.screenShot.ScreenShotListenManager;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.viewholder.BaseMsgViewHolder;
import com.im.vt.ui.chat.viewholder.TimeDisplayHelper;
import com.im.vt.ui.view.RedpaperLayout;
import com.im.vt.utils.HTMLDecoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The presenter is its own listener for sensor events, red packet layout events and HTML decoder
 * callbacks.
 */
public class MessagePresenter extends NavigationListFragmentPresenter<MessageFragment, IMMessage> implements RedpaperLayout.RedpaperListener, SensorEventListener, HTMLDecoder.HTMLDecoderCallback {

    private static final String TAG = "MessagePresenter";

    private ChatInfo chatInfo;

    public IMMessage replyMessage;
    public String replyMessageId;

    private Sensor sensor;
    private SensorManager sensorManager;
    private PowerManager.WakeLock wakeLock;

    private Map<Class<? extends BaseMsgViewHolder>, Integer> holderViewType;
    private Map<Integer, Class<? extends BaseMsgViewHolder>> typeViewHolder;

    private SpaceInfoRealm spaceInfo;
    private JobAssistantMsg jobAssistantMsg;
    private TimeDisplayHelper timeDisplayHelper;
    public ScreenShotListenManager screenShotListenManager;
    private int burnAfterRead = 0;
    public boolean isBlackList = false;
    /**
     * A HashSet, so adding an id that is already present leaves the set unchanged.
     */
    private Set<String> idSet = new HashSet<>();
    private long lastSequence = -1;
    private boolean isPause=false;
    private long resumeTime=0L;

    private List<IMMessage> newMessagesList = new ArrayList<>();

    public long anchorSequence;

    private List<IMMessage> outLineMessages=new ArrayList<>();

    public RedpaperInfo redpaperInfo;

    /**
     * Boxed Boolean, so null stays a third state distinct from true and false; unboxing it while
     * null throws NullPointerException.
     */
    private Boolean currMediaRisk = null;

    /**
     * Final, so every block that synchronizes on it shares one monitor for the presenter's
     * lifetime.
     */
    private final Object mLock = new Object();

    // Applies a burn-after-read change when it belongs to the current conversation
    private Observer<BurnReadInfo> burnReadInfo = new Observer<BurnReadInfo>() {
        @Override
        public void onEvent(BurnReadInfo burnReadInfo) {
            // The event is ignored unless chatInfo is non-null, its conversation id is non-empty
            // and equals the event's id. TextUtils.isEmpty rejects both null and "", so an empty
            // id never matches even an empty event id, and a null event id fails equals.
            if(MessagePresenter.getChatInfo(MessagePresenter.this)!=null&& !TextUtils.isEmpty(MessagePresenter.getChatInfo(MessagePresenter.this).getConversionId())&&MessagePresenter.getChatInfo(MessagePresenter.this).getConversionId().equals(burnReadInfo.getConversationId())){
                MessagePresenter.getChatInfo(MessagePresenter.this).setBurnAfterRead(burnReadInfo.getBurnAfterRead());
            }
        }
    };

    public Observer<IMMessage> messageObserver;

    public ConversationObserver conversationObserver;

    public Observer<DelMsgInfo> delMsgObserver;

    public ConversationGroupObserver conversationGroupObserver;

    public ConversationContactObserver conversationContactObserver;

    public ContactObserver contactObserver;

    private Observer<EmoticonPackage> emoUpdateObserver;

    private Observer<String> contactRelationDel;

    private Observer<String> contactRelationAdd;

    private Observer<List<IMMessage>> receiveMessageObsever;

    private Observer<IMMessage> messageStatusObserver;

    private Observer<IMMessage> messageUpdateObserver;

    private Observer<AttachmentProgress> attachmentProgressObserver;

    public ConversationGroupObserver conversationGroupUpdateObserver;

}
