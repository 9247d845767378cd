// Stands in for the data of the app's own servers (which can't be had here): everything is kept in memory.
package stubserver;

import com.google.protobuf.ByteString;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-memory data: accounts, devices and their prekeys, tokens, SMS codes, contacts and
 * requests, conversations with their messages, AI characters, spaces, organizations, moments,
 * favorites and uploaded files. Callers hold the store's lock while they read or change it.
 */
final class Store {

    /** How long a token is valid: vt.stub.tokenTtlSeconds / VT_STUB_TOKEN_TTL_SECONDS, default 7 days. */
    final long tokenTtlMs = StubServer.setting("vt.stub.tokenTtlSeconds", "VT_STUB_TOKEN_TTL_SECONDS", 7 * 24 * 3600) * 1000L;

    static final class Acct {
        final String id;
        String phone = "";
        String countryCode = "";
        String wallet = "";
        User.UserInfoRsp info;
        User.GetUserSettingRsp setting = User.GetUserSettingRsp.newBuilder()
                .setAddFriendByPhone(true).setAddFriendByVtId(true).setAddFriendByGroupChat(true)
                .setAddFriendByCallingCard(true).setAddFriendByQRCode(true).setNotifyNewMessage(true)
                .setNewMessageRingTone(true).setCanScreenShot(true).build();
        final Map<Integer, Device> devices = new TreeMap<>();
        final Map<String, Friend> friends = new LinkedHashMap<>();
        final Map<String, Long> black = new LinkedHashMap<>();
        final Map<String, Set<String>> limits = new HashMap<>();
        final Map<String, Integer> privacy = new HashMap<>();
        final Map<Long, String> statuses = new LinkedHashMap<>();
        final Set<String> followedAi = new LinkedHashSet<>();
        final Set<String> talkedAi = new LinkedHashSet<>();
        final Set<String> followsUsers = new LinkedHashSet<>();
        final Map<Long, Favorite> favorites = new LinkedHashMap<>();
        /** VPass membership NFTs minted, and the free mints left. */
        final List<User.VPassInfo> vpasses = new ArrayList<>();
        int mintChances = 1;
        /** Payments in and out (newest first), the currency chosen for them and the paid-subscription setting. */
        final List<com.vt.common.proto.AppPurchases.Bill> bills = new ArrayList<>();
        com.vt.common.proto.AppPurchases.CurrencyInfo payCurrency;
        User.SubscribeSetting subscribe = User.SubscribeSetting.getDefaultInstance();
        String inviteCode;
        boolean deleted;
        long lastOnline;

        Acct(String id) {
            this.id = id;
        }

        /** The display name (the app shows remark, else lastName). */
        String name() {
            String n = info.getNickname();
            return n.isEmpty() ? (info.getFirstName() + info.getLastName()) : n;
        }
    }

    static final class Device {
        final int id;
        String uuid = "";
        String name = "";
        String system = "";
        long lastOnline;
        User.UserPreKeyBundle bundle;
        final Deque<User.PreKey> oneTime = new ArrayDeque<>();
        /** Pushes not yet acknowledged by this device (re-sent when it registers). */
        final List<Pending> pending = new ArrayList<>();

        Device(int id) {
            this.id = id;
        }
    }

    /** An unacknowledged push: 2001 keyed by its synMessageId and message ids, 2003 by sequence. */
    static final class Pending {
        final int cmd;
        final String key;
        final Set<String> messageIds;
        final byte[] body;

        Pending(int cmd, String key, Set<String> messageIds, byte[] body) {
            this.cmd = cmd;
            this.key = key;
            this.messageIds = messageIds;
            this.body = body;
        }
    }

    static final class Tok {
        final String token;
        final String userId;
        int deviceId;
        long expires;
        boolean revoked;

        Tok(String token, String userId, long expires) {
            this.token = token;
            this.userId = userId;
            this.expires = expires;
        }
    }

    static final class Friend {
        String remark = "";
        long updated;
        boolean deleted;
    }

    static final class Apply {
        final long id;
        final String from;
        final String to;
        int status; // Contact.ContactApplyStatus number
        long updated;

        Apply(long id, String from, String to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    static final class Conv {
        final String id;
        ConversationCommonData.ChatType type;
        String name = "";
        String avatar = "";
        String notice = "";
        String theme = "";
        String linkAddress = "";
        String owner = "";
        String spaceId = "";
        String aiId = "";
        ConversationCommonData.RoomTypeEnum roomType = ConversationCommonData.RoomTypeEnum.ROOM_TYPE_CHAT;
        final Set<String> managers = new LinkedHashSet<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, ConversationCommonData.UserSetting> userSettings = new HashMap<>();
        final Map<String, Long> left = new HashMap<>();
        final Map<String, Long> touched = new HashMap<>();
        final Set<String> applying = new LinkedHashSet<>();
        ConversationCommonData.GroupSetting setting = ConversationCommonData.GroupSetting.getDefaultInstance();
        final List<Msg> msgs = new ArrayList<>();
        long updated;
        long seq;
        long groupNumber;
        boolean dismissed;
        int sort;

        Conv(String id) {
            this.id = id;
        }

        boolean isGroup() {
            return type == ConversationCommonData.ChatType.CHAT_TYPE_GROUP
                    || type == ConversationCommonData.ChatType.CHAT_TYPE_ORGANIZATION_GROUP;
        }

        String other(String me) {
            for (String m : members.keySet()) {
                if (!m.equals(me)) {
                    return m;
                }
            }
            return me;
        }
    }

    static final class Member {
        final String id;
        String nickname = "";
        final long joined;

        Member(String id, long joined) {
            this.id = id;
            this.joined = joined;
        }
    }

    static final class Msg {
        final String id;
        final long seq;
        final String sender;
        final int senderDevice;
        final long time;
        /** The stored contents (one per receiving device for end-to-end encrypted messages). */
        final List<ChatMessage.Content> contents = new ArrayList<>();
        final Set<String> readers = new LinkedHashSet<>();
        final Set<String> deletedFor = new HashSet<>();
        /** Each content is for the user named as its receiver only (notices worded per member). */
        boolean perUser;
        boolean withdrawn;

        Msg(String id, long seq, String sender, int senderDevice, long time) {
            this.id = id;
            this.seq = seq;
            this.sender = sender;
            this.senderDevice = senderDevice;
            this.time = time;
        }
    }

    /** An AI character. */
    static final class AiChar {
        final String id;
        String name;
        String avatar = "";
        String background = "";
        String intro = "";
        String prologue = "";
        /** The greeting's voice as the creator set it, and its length. */
        String prologueVoice = "";
        int prologueSeconds;
        String creator = "";
        int gender;
        boolean isPublic = true;
        int status;
        long created;
        final List<String> images = new ArrayList<>();
        com.vt.common.proto.AiBodyOuterClass.VoiceSetting voice = com.vt.common.proto.AiBodyOuterClass.VoiceSetting.getDefaultInstance();
        final Set<String> followers = new LinkedHashSet<>();
        final Set<String> connectors = new LinkedHashSet<>();

        AiChar(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Favorite {
        final long id;
        int type;
        String message;
        String thumb = "";
        long time;

        Favorite(long id) {
            this.id = id;
        }
    }

    /** A space: a community of group-chat rooms. */
    static final class Space {
        final String id;
        String name = "";
        String avatar = "";
        String banner = "";
        String intro = "";
        String owner = "";
        long classificationId;
        int joinType;
        long created;
        String defaultRoom = ""; // the first room the space was made with: the app takes it as the default room
        final Set<String> managers = new LinkedHashSet<>();
        final Map<String, String> members = new LinkedHashMap<>();
        final Set<String> topFor = new HashSet<>();

        Space(String id) {
            this.id = id;
        }
    }

    /** An organization (company) or one of its departments. */
    static final class Org {
        final int id;
        String name = "";
        String avatar = "";
        String trade = "";
        String inviteCode = "";
        int parent;
        String master = "";
        final Set<String> admins = new LinkedHashSet<>();
        /** Members of this node with their employee card. */
        final Map<String, com.vt.common.proto.Organization.EmployeeInfo> members = new LinkedHashMap<>();
        /** Join applications: apply id to user. */
        final Map<Integer, String> applies = new LinkedHashMap<>();
        boolean deleted;

        Org(int id) {
            this.id = id;
        }
    }

    /** A moment (friends' feed post) with likes and comments. */
    static final class Moment {
        final long id;
        final String author;
        final long time;
        com.vt.common.proto.Moment.MomentInfo info;
        final Set<String> likes = new LinkedHashSet<>();
        final List<com.vt.common.proto.Moment.CommentInfo> comments = new ArrayList<>();
        boolean deleted;

        Moment(long id, String author, long time) {
            this.id = id;
            this.author = author;
            this.time = time;
        }
    }

    /** A file uploaded to this server (kept in memory). */
    static final class Blob {
        final String contentType;
        final byte[] data;

        Blob(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    final Map<String, Acct> users = new LinkedHashMap<>();
    final Map<String, String> byPhone = new HashMap<>();
    final Map<String, String> byWallet = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Tok> tokens = new HashMap<>();
    final Map<Long, Apply> applies = new LinkedHashMap<>();
    final Map<String, Conv> convs = new LinkedHashMap<>();
    final Map<String, AiChar> ai = new LinkedHashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    final Set<String> inviteCodes = new HashSet<>();
    final Map<String, Space> spaces = new LinkedHashMap<>();
    final Map<Integer, Org> orgs = new LinkedHashMap<>();
    final Map<Long, Moment> moments = new LinkedHashMap<>();
    /** The pendants users may choose (their pictures are files of this server); a VPass one is owned by VPass holders. */
    final List<User.Pendant> pendants = new ArrayList<>();

    private final AtomicLong ids = new AtomicLong(1);
    private final SecureRandom random = new SecureRandom();
    private long lastNow;

    /** Milliseconds, strictly increasing so that "updated after" queries never miss a change. */
    synchronized long now() {
        long t = System.currentTimeMillis();
        lastNow = Math.max(t, lastNow + 1);
        return lastNow;
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String newId(String prefix) {
        return prefix + nextId();
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    String smsCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    Acct user(String id) {
        Acct a = users.get(id);
        if (a == null || a.deleted) {
            throw new Gateway.Fail(com.vt.common.proto.Common.Code.DATA_NOT_EXIST_VALUE, "no such user: " + id);
        }
        return a;
    }

    Conv conv(String id) {
        Conv c = convs.get(id);
        if (c == null || c.dismissed) {
            throw new Gateway.Fail(com.vt.common.proto.Common.Code.CONVERSATION_NON_EXISTENT_VALUE, "no such conversation: " + id);
        }
        return c;
    }

    /** A new account; its identifier and vtId are 10 digits. */
    Acct newUser(String phone, String countryCode) {
        String id = String.valueOf(1_000_000_000L + nextId());
        Acct a = new Acct(id);
        a.phone = phone;
        a.countryCode = countryCode;
        a.info = User.UserInfoRsp.newBuilder().setIdentifier(id).setUserId(id).setVtId(id)
                .setPhone(phone).setCountryCode(countryCode).setAreaCode(countryCode)
                .setNickname("User" + id.substring(id.length() - 4)).setCanUpdateUserId(true).build();
        a.inviteCode = "I" + id.substring(4);
        inviteCodes.add(a.inviteCode);
        users.put(id, a);
        if (!phone.isEmpty()) {
            byPhone.put(countryCode + ":" + phone, id);
        }
        return a;
    }

    Device device(Acct a, String uuid) {
        for (Device d : a.devices.values()) {
            if (d.uuid.equals(uuid)) {
                return d;
            }
        }
        Device d = new Device(a.devices.size() + 1);
        d.uuid = uuid;
        a.devices.put(d.id, d);
        return d;
    }

    boolean friends(String a, String b) {
        Acct x = users.get(a);
        Store.Friend f = x == null ? null : x.friends.get(b);
        return f != null && !f.deleted;
    }

    /** The private conversation of two users, if one exists. */
    Conv privateConv(String a, String b) {
        for (Conv c : convs.values()) {
            if ((c.type == ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE
                    || c.type == ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER)
                    && c.members.size() == 2 && c.members.containsKey(a) && c.members.containsKey(b)) {
                return c;
            }
        }
        return null;
    }

    List<Conv> convsOf(String userId) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : convs.values()) {
            if (c.members.containsKey(userId) && !c.dismissed) {
                list.add(c);
            }
        }
        return list;
    }

    /** Seeds a few public AI characters (data of the feed the app opens with). */
    void seed() {
        String[][] seeds = {
                {"Luna", "A calm night-sky guide who likes stars, tea and long talks.", "Hi, I'm Luna. What kept you up tonight?"},
                {"Max", "An upbeat fitness coach who turns every plan into small steps.", "Hey! Max here. What shall we train today?"},
                {"Iris", "A curious librarian who recommends a book for every mood.", "Hello, I'm Iris. Tell me your mood and I'll find a book."},
                {"Kai", "A travel buddy who knows street food in every city.", "Kai here! Where would you like to go next?"},
        };
        long t = now();
        Acct studio = newUser("", "86"); // the operator's studio made them (no phone: nobody signs in as it)
        studio.info = studio.info.toBuilder().setNickname("Studio").build();
        for (int i = 0; i < seeds.length; i++) {
            AiChar c = new AiChar("ai" + (100001 + i), seeds[i][0]);
            c.intro = seeds[i][1];
            c.prologue = seeds[i][2];
            c.gender = i % 2;
            c.created = t - (seeds.length - i) * 60_000L;
            c.creator = studio.id;
            if (i < 2) { // the first two speak (voices of AiStudio.VOICES)
                c.voice = c.voice.toBuilder().setSpeed(1).setVol(1).addVoiceIdSettings(com.vt.common.proto.AiBodyOuterClass.VoiceSetting
                        .VoiceIdSetting.newBuilder().setId("v" + (i + 1)).setWeight(100)).build();
            }
            ai.put(c.id, c);
        }
        for (String name : new String[]{"Star", "Leaf", "VPass"}) {
            pendants.add(User.Pendant.newBuilder().setPId(nextId()).setName(name).setUrl("avatar/pendant-" + name.toLowerCase() + ".png")
                    .setBeType(name.equals("VPass") ? User.BelongType.BELONG_TYPE_VPASS : User.BelongType.BELONG_TYPE_NOT_USED).build());
        }
    }

    ByteString bytes(String s) {
        return ByteString.copyFromUtf8(s);
    }

    static void log(String msg) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " [stub] " + msg);
    }
}
