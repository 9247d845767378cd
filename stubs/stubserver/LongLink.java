// Stands in for the app's long-link gateway (which can't be had here): TCP frames, sessions and pushes.
package stubserver;

import com.google.protobuf.MessageLite;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.Push;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The long link: frames {@code int cmdId, int seq, int bodyLength, body} (big-endian). A request
 * is answered with the same cmdId and seq and a Common.Rsp body; pushes use seq 0. A session is
 * bound to a user and device by REGISTER. Pushes that need an acknowledgement (2001 chat, 2003
 * notify) are kept per device until acknowledged and re-sent when the device registers again, so
 * a device that was offline gets what was sent meanwhile.
 */
final class LongLink {

    static final int REGISTER = Cmd.Id.REGISTER.getNumber();
    static final int PUSH_CHAT = 2001;
    static final int PUSH_NOTIFY = 2003;
    static final int PUSH_DEVICES = 6000;
    static final int PUSH_CALL = 9300;
    private static final int MAX_BODY = 16 * 1024 * 1024;

    /** One TCP connection. */
    final class Session {
        final Socket socket;
        final LinkedBlockingQueue<byte[]> out = new LinkedBlockingQueue<>();
        volatile boolean open = true;
        String userId;
        int deviceId;
        String token;
        boolean flush;
        /** What the command just handled does once its answer is out (an AI's reply comes after the send's answer). */
        Runnable after;

        Session(Socket socket) {
            this.socket = socket;
        }

        void send(int cmdId, int seq, byte[] body) {
            if (!open) {
                return;
            }
            byte[] frame = new byte[12 + body.length];
            putInt(frame, 0, cmdId);
            putInt(frame, 4, seq);
            putInt(frame, 8, body.length);
            System.arraycopy(body, 0, frame, 12, body.length);
            out.add(frame);
        }

        void close() {
            open = false;
            out.add(new byte[0]);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final Store store;
    private final ServerSocket server;
    final int port;
    Gateway gateway;
    private final Map<String, List<Session>> byUser = new HashMap<>();
    private volatile boolean running = true;
    /** REGISTER's newVersion for the app version that registers (the operator's release, when newer). */
    java.util.function.UnaryOperator<String> newVersion = v -> "";

    LongLink(Store store, InetAddress address, int port) throws IOException {
        this.store = store;
        server = new ServerSocket(port, 50, address);
        this.port = server.getLocalPort();
    }

    void routes(Gateway g) {
        gateway = g;
        g.cmd(REGISTER, ChatMessage.RegisterUserReq.parser(), this::register);
        g.cmd(Cmd.Id.PING.getNumber(), ChatMessage.PingReq.parser(),
                (c, r) -> ChatMessage.PingRsp.newBuilder().setTimestamp(System.currentTimeMillis()).build());
        g.cmd(Cmd.Id.PUSH_RECEIVED.getNumber(), ChatMessage.ReceivedPushMessageReq.parser(), (c, r) -> {
            ack(c, PUSH_CHAT, r.getSynMessageId(), r.getLastMessageId());
            return null;
        });
        g.cmd(Cmd.Id.NOTIFY_PUSH_RECEIVED.getNumber(), Push.PushReceivedReq.parser(), (c, r) -> {
            ack(c, PUSH_NOTIFY, String.valueOf(r.getSequence()), "");
            return null;
        });
    }

    void start() {
        Thread t = new Thread(this::acceptLoop, "stub-longlink-accept");
        t.setDaemon(true);
        t.start();
    }

    void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (store) {
            for (List<Session> list : byUser.values()) {
                for (Session s : new ArrayList<>(list)) {
                    s.close();
                }
            }
            byUser.clear();
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Session s = new Session(socket);
                Thread reader = new Thread(() -> readLoop(s), "stub-longlink-read");
                reader.setDaemon(true);
                reader.start();
                Thread writer = new Thread(() -> writeLoop(s), "stub-longlink-write");
                writer.setDaemon(true);
                writer.start();
            } catch (IOException e) {
                if (running) {
                    Store.log("long link accept failed: " + e);
                }
            }
        }
    }

    private void readLoop(Session s) {
        try {
            DataInputStream in = new DataInputStream(s.socket.getInputStream());
            while (s.open) {
                int cmdId = in.readInt();
                int seq = in.readInt();
                int length = in.readInt();
                if (length < 0 || length > MAX_BODY) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                s.send(cmdId, seq, gateway.longLink(s, cmdId, body));
                if (s.flush) {
                    synchronized (store) {
                        s.flush = false;
                        flushPending(s);
                    }
                }
                if (s.after != null) {
                    synchronized (store) {
                        s.after.run();
                        s.after = null;
                    }
                }
            }
        } catch (Exception e) {
            // connection closed
        } finally {
            synchronized (store) {
                drop(s);
            }
            s.close();
        }
    }

    private void writeLoop(Session s) {
        try {
            DataOutputStream out = new DataOutputStream(s.socket.getOutputStream());
            while (true) {
                byte[] frame = s.out.take();
                if (frame.length == 0) {
                    break;
                }
                out.write(frame);
                out.flush();
            }
        } catch (Exception e) {
            s.close();
        }
    }

    /** REGISTER: binds the session to the token's user and the given device. */
    private MessageLite register(Gateway.Call c, ChatMessage.RegisterUserReq r) {
        Store.Tok tok = store.tokens.get(r.getToken());
        if (tok == null || tok.revoked) {
            throw new Gateway.Fail(Common.Code.TOKEN_INVALID_VALUE, "token invalid");
        }
        if (tok.expires < System.currentTimeMillis()) {
            throw new Gateway.Fail(Common.Code.TOKEN_EXPIRE_VALUE, "token expired");
        }
        Store.Acct user = store.users.get(tok.userId);
        Store.Device device = user == null ? null : user.devices.get((int) r.getDeviceId());
        if (user == null || user.deleted || device == null) {
            throw new Gateway.Fail(Common.Code.DEVICE_NOT_EXIST_VALUE, "device not found: " + r.getDeviceId());
        }
        Session s = c.session;
        drop(s);
        for (Session old : sessions(user.id)) {
            if (old.deviceId == device.id && old != s) {
                drop(old);
                old.close();
            }
        }
        s.userId = user.id;
        s.deviceId = device.id;
        s.token = tok.token;
        s.flush = true;
        byUser.computeIfAbsent(user.id, k -> new ArrayList<>()).add(s);
        device.lastOnline = store.now();
        user.lastOnline = device.lastOnline;
        Store.log("long link: " + user.id + " device " + device.id + " registered");
        pushDeviceCount(user.id);
        return ChatMessage.RegisterUserRsp.newBuilder().setNewVersion(newVersion.apply(r.getVersion())).build();
    }

    private void drop(Session s) {
        if (s.userId == null) {
            return;
        }
        List<Session> list = byUser.get(s.userId);
        if (list != null && list.remove(s)) {
            Store.Acct user = store.users.get(s.userId);
            Store.Device d = user == null ? null : user.devices.get(s.deviceId);
            if (d != null) {
                d.lastOnline = store.now();
                user.lastOnline = d.lastOnline;
            }
            if (list.isEmpty()) {
                byUser.remove(s.userId);
            } else {
                pushDeviceCount(s.userId);
            }
        }
        s.userId = null;
    }

    List<Session> sessions(String userId) {
        List<Session> list = byUser.get(userId);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    boolean online(String userId) {
        return !sessions(userId).isEmpty();
    }

    /** Drops a device's session (logged out or removed) after telling it with the given push. */
    void kick(String userId, int deviceId) {
        for (Session s : sessions(userId)) {
            if (s.deviceId == deviceId) {
                drop(s);
                s.close();
            }
        }
    }

    private void pushDeviceCount(String userId) {
        byte[] count = String.valueOf(sessions(userId).size()).getBytes(StandardCharsets.UTF_8);
        for (Session s : sessions(userId)) {
            s.send(PUSH_DEVICES, 0, count);
        }
    }

    /** A push without acknowledgement to the live sessions of a user (deviceId 0: all devices). */
    void pushRaw(String userId, int deviceId, int cmdId, byte[] body) {
        for (Session s : sessions(userId)) {
            if (deviceId == 0 || s.deviceId == deviceId) {
                s.send(cmdId, 0, body);
            }
        }
    }

    /**
     * Delivers chat contents (push 2001) of one conversation to one device of a user; kept until
     * the device acknowledges it.
     */
    void pushChat(Store.Acct user, Store.Device device, ChatMessage.Conversation conversation, List<ChatMessage.Content> contents) {
        if (contents.isEmpty()) {
            return;
        }
        Set<String> ids = new HashSet<>();
        for (ChatMessage.Content c : contents) {
            ids.add(c.getId());
        }
        pushMessage(user, device, ChatMessage.PushMessage.newBuilder().setConversation(conversation)
                .addConversationMessages(ChatMessage.ConversationMessages.newBuilder()
                        .setConversation(conversation)
                        .addAllContent(contents)
                        .setLastMessageId(contents.get(contents.size() - 1).getId())), ids);
    }

    /** A push 2001 with its own synMessageId, kept until acknowledged. */
    void pushMessage(Store.Acct user, Store.Device device, ChatMessage.PushMessage.Builder pm, Set<String> messageIds) {
        String syn = store.newId("syn");
        pm.setSynMessageId(syn);
        deliver(user, device, new Store.Pending(PUSH_CHAT, syn, messageIds, Gateway.rsp(Common.Code.SUCCESS_VALUE, "", pm.build())));
    }

    /** A notify push (2003) carrying one sub-command with its data, to every device of a user. */
    void notify(String userId, int subCmd, MessageLite data) {
        Store.Acct user = store.users.get(userId);
        if (user == null) {
            return;
        }
        for (Store.Device d : user.devices.values()) {
            long seq = store.nextId();
            Push.PushNotifyMessage msg = Push.PushNotifyMessage.newBuilder().setSequence(seq)
                    .addBody(Push.PushBody.newBuilder().setCmdId(subCmd).setBody(Gateway.ok(data)))
                    .build();
            deliver(user, d, new Store.Pending(PUSH_NOTIFY, String.valueOf(seq), Collections.emptySet(), msg.toByteArray()));
        }
    }

    private void deliver(Store.Acct user, Store.Device device, Store.Pending p) {
        device.pending.add(p);
        for (Session s : sessions(user.id)) {
            if (s.deviceId == device.id) {
                s.send(p.cmd, 0, p.body);
            }
        }
    }

    private void flushPending(Session s) {
        Store.Acct user = s.userId == null ? null : store.users.get(s.userId);
        Store.Device d = user == null ? null : user.devices.get(s.deviceId);
        if (d != null) {
            for (Store.Pending p : d.pending) {
                s.send(p.cmd, 0, p.body);
            }
        }
    }

    private void ack(Gateway.Call c, int cmd, String key, String messageId) {
        Store.Device d = c.user == null ? null : c.user.devices.get(c.deviceId);
        if (d == null) {
            return;
        }
        for (Iterator<Store.Pending> it = d.pending.iterator(); it.hasNext(); ) {
            Store.Pending p = it.next();
            if (p.cmd == cmd && (p.key.equals(key) || (!messageId.isEmpty() && p.messageIds.contains(messageId)))) {
                it.remove();
            }
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
