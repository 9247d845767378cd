/*
 * Keeps one TCP long link and sends short-link HTTP posts, reporting link changes to a
 * LinkListener. connect() claims an attempt under the object lock, and doConnect then runs on the
 * single "mars-link" executor thread, trying the configured host and then its backup IPs. Each
 * successful socket gets its own reader thread that passes frames to onFrame. When that reader
 * fails, it clears the link only if the link is still current, and then schedules a reconnect
 * whose delay grows with consecutive failures. No attempt is made until start() has run and then
 * connect() or an address change follows.
 */
package com.im.imlib.wrapper.service;

import android.text.TextUtils;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Transport of the Mars service. Tencent Mars (STN) is native-only, so this class stands in for
 * it with plain Java networking:
 * <ul>
 * <li>short link: HTTP POST of the protobuf request body to
 * {@code http://{host}:{shortPort}{path}} (OkHttp); the response body is the task's response;</li>
 * <li>long link: a TCP socket carrying frames {@code int cmdId, int seq, int bodyLength, body}
 * (big-endian). Requests and their responses share a seq; server pushes have seq 0. Link status
 * is reported as text: "3" connecting, "4" connected, "2" failed/dropped. After a drop the link
 * reconnects after a short delay while the service is running.</li>
 * </ul>
 */
public class MarsServiceNative {

    private static final String TAG = "MarsServiceNative";
    public static final String STATUS_SERVER_FAILED = "2";
    public static final String STATUS_CONNECTING = "3";
    public static final String STATUS_CONNECTED = "4";
    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");
    /**
     * Upper bound on a frame body, 16 MiB; readLoop treats a larger or negative length as a broken
     * link instead of allocating it.
     */
    private static final int MAX_BODY = 16 * 1024 * 1024;
    private static final long RECONNECT_DELAY_MS = 3000;
    private static final long MAX_RECONNECT_DELAY_MS = 30000;

    public interface ProfileFactory {
        MarsServiceProfile createMarsServiceProfile();
    }

    /**
     * What the link reports back; called on the link threads.
     */
    public interface LinkListener {
        void onStatus(String status);

        void onFrame(int cmdId, int seq, byte[] body);

        void onLinkDown();
    }

    /**
     * Static, so it must be set before any instance is built, because the constructor reads it
     * once.
     */
    private static ProfileFactory profileFactory;

    public static void setProfileFactory(ProfileFactory factory) {
        profileFactory = factory;
    }

    private final LinkListener listener;
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * One daemon thread runs connect attempts and scheduled reconnects in order; reads use
     * separate threads because a blocking read here would stall those.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mars-link");
        t.setDaemon(true);
        return t;
    });
    /**
     * Keyed by the host exactly as passed to setBackupIPs; doConnect looks it up with the
     * untrimmed long-link host.
     */
    private final Map<String, String[]> backupIps = new ConcurrentHashMap<>();

    private volatile boolean running;
    private volatile String longHost;
    private volatile String shortHost;
    private volatile int longPort;
    private volatile int shortPort;
    /**
     * socket, out and connecting are guarded by the object lock; socket is non-null only between a
     * successful connect and the link being closed or dropped.
     */
    private Socket socket;
    private DataOutputStream out;
    private boolean connecting;
    /**
     * Counts consecutive failed connect rounds; it is reset to 0 on success and lengthens the
     * reconnect delay.
     */
    private volatile int failures;

    public MarsServiceNative(LinkListener listener) {
        this.listener = listener;
        // Without a factory or profile the address stays empty, so post returns false and
        // doConnect returns until setAddress supplies one; only the first long-link port is used,
        // and it is 0 when the array is null or empty.
        MarsServiceProfile profile = profileFactory == null ? null : profileFactory.createMarsServiceProfile();
        if (profile != null) {
            int[] ports = profile.getLongLinkPorts();
            setAddress(profile.getLongLinkHost(), profile.getLongLinkHost(),
                    ports != null && ports.length > 0 ? ports[0] : 0, profile.getShortLinkPort());
        }
    }

    public void start() {
        running = true;
    }

    public void stop() {
        // Cleared before closeLink so any already scheduled connect returns without connecting.
        running = false;
        closeLink();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A change of the long-link address closes the current link and connects to the new one.
     */
    public void setAddress(String lHost, String sHost, int lPort, int sPort) {
        shortHost = sHost;
        shortPort = sPort;
        // A long host or port change forces a reconnect, for example the same host moving from
        // port 8000 to 8001; a new short port alone only affects the next post.
        boolean changed = !TextUtils.equals(lHost, longHost) || lPort != longPort;
        longHost = lHost;
        longPort = lPort;
        // While stopped, the new address is only stored for the next connect.
        if (changed && running) {
            closeLink();
            connect();
        }
    }

    public void setBackupIPs(String host, String[] ips) {
        if (host != null) {
            if (ips == null) {
                backupIps.remove(host);
            } else {
                backupIps.put(host, ips);
            }
        }
    }

    /**
     * Synchronized because socket is not volatile.
     */
    public synchronized boolean isConnected() {
        return socket != null;
    }

    /**
     * Starts connecting unless the link is up or already connecting.
     */
    public void connect() {
        synchronized (this) {
            // Returning while connecting keeps a second attempt from running alongside the one
            // queued on the executor.
            if (!running || socket != null || connecting) {
                return;
            }
            connecting = true;
        }
        executor.execute(this::doConnect);
    }

    private void doConnect() {
        String host = longHost;
        int port = longPort;
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(host.trim()) || port <= 0) {
            synchronized (this) {
                connecting = false;
            }
            return;
        }
        listener.onStatus(STATUS_CONNECTING);
        List<String> candidates = new ArrayList<>();
        candidates.add(host.trim());
        String[] backups = backupIps.get(host);
        if (backups != null) {
            for (String ip : backups) {
                candidates.add(ip);
            }
        }
        Socket s = null;
        // Backups are tried in their given order after the primary host, each with a 15 s timeout,
        // and the first connect that succeeds wins.
        for (String candidate : candidates) {
            try {
                s = new Socket();
                s.connect(new InetSocketAddress(candidate, port), 15000);
                s.setKeepAlive(true);
                s.setTcpNoDelay(true);
                break;
            } catch (Exception e) {
                Log.w(TAG, "connect " + candidate + ":" + port + " failed: " + e);
                closeQuietly(s);
                s = null;
            }
        }
        synchronized (this) {
            connecting = false;
            // The address changed or the service stopped while connecting, so the new socket is
            // closed and connect() retried, which does nothing if stopped; connecting was cleared
            // first so that this retry is not refused.
            if (s != null && (!running || !TextUtils.equals(host, longHost) || port != longPort)) {
                closeQuietly(s);
                s = null;
                connect();
                return;
            }
            if (s != null) {
                try {
                    out = new DataOutputStream(s.getOutputStream());
                    socket = s;
                } catch (IOException e) {
                    closeQuietly(s);
                    s = null;
                }
            }
        }
        if (s == null) {
            // A failed round over all candidates lengthens the next delay.
            failures++;
            listener.onStatus(STATUS_SERVER_FAILED);
            scheduleReconnect();
            return;
        }
        failures = 0;
        listener.onStatus(STATUS_CONNECTED);
        final Socket link = s;
        // One reader thread per link; it ends when its socket fails or is closed.
        Thread reader = new Thread(() -> readLoop(link), "mars-longlink-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void readLoop(Socket link) {
        try {
            DataInputStream in = new DataInputStream(link.getInputStream());
            while (true) {
                int cmdId = in.readInt();
                int seq = in.readInt();
                int length = in.readInt();
                if (length < 0 || length > MAX_BODY) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                listener.onFrame(cmdId, seq, body);
            }
        } catch (Exception e) {
            boolean current;
            synchronized (this) {
                // A link that closeLink already took out is no longer current, so its reader exits
                // silently because closeLink reported onLinkDown itself.
                current = socket == link;
                if (current) {
                    socket = null;
                    out = null;
                }
            }
            closeQuietly(link);
            if (current) {
                Log.w(TAG, "long link dropped: " + e);
                listener.onLinkDown();
                listener.onStatus(STATUS_SERVER_FAILED);
                scheduleReconnect();
            }
        }
    }

    private void scheduleReconnect() {
        if (running) {
            // For example, failures 0 after a dropped link gives 3000 ms, failures 1 gives 6000
            // ms, and failures 9 or more reach the 30000 ms cap.
            long delay = Math.min(RECONNECT_DELAY_MS * (1 + failures), MAX_RECONNECT_DELAY_MS);
            // The scheduled call goes through connect(), so it is skipped if the link came up or
            // the service stopped meanwhile.
            executor.schedule(this::connect, delay, TimeUnit.MILLISECONDS);
        }
    }

    private void closeLink() {
        Socket s;
        // Taking the socket out under the lock first makes its reader see it as not current, so no
        // reconnect is scheduled for this close.
        synchronized (this) {
            s = socket;
            socket = null;
            out = null;
        }
        if (s != null) {
            closeQuietly(s);
            listener.onLinkDown();
        }
    }

    /**
     * Writes one frame; false when the link is down or the write fails.
     */
    public boolean sendLong(int cmdId, int seq, byte[] body) {
        Socket s;
        // Holding the lock for the whole frame keeps frames from concurrent callers from
        // interleaving on the stream.
        synchronized (this) {
            if (out == null) {
                return false;
            }
            try {
                out.writeInt(cmdId);
                out.writeInt(seq);
                out.writeInt(body.length);
                out.write(body);
                out.flush();
                return true;
            } catch (IOException e) {
                Log.w(TAG, "long link write failed: " + e);
                s = socket;
            }
        }
        // Closing the socket makes its reader's blocking read fail, and that path clears the link,
        // reports it down and schedules a reconnect.
        closeQuietly(s);
        return false;
    }

    /**
     * Posts the body to the short link; host falls back to the configured gateway host.
     */
    public boolean post(String host, String path, Map<String, String> headers, byte[] body, Callback callback) {
        String h = TextUtils.isEmpty(host) ? shortHost : host;
        int port = shortPort;
        if (TextUtils.isEmpty(h) || TextUtils.isEmpty(h.trim()) || port <= 0 || TextUtils.isEmpty(path)) {
            return false;
        }
        Request.Builder request = new Request.Builder()
                .url("http://" + h.trim() + ":" + port + (path.startsWith("/") ? path : "/" + path))
                .post(RequestBody.create(PROTOBUF, body));
        // headers must be non-null; entries with a null key or value are skipped.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                request.header(e.getKey(), e.getValue());
            }
        }
        // true only means the call was queued; the callback reports the outcome from OkHttp's
        // threads.
        http.newCall(request.build()).enqueue(callback);
        return true;
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
