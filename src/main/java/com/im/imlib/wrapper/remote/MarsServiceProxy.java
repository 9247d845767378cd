/*
 * Routes tasks between the app and MarsServiceNative. send gives each task a sequence id and
 * stores it in the task map. It then tries the long link, then the short link over HTTP, and fails
 * the task locally if neither accepts it. Every outcome ends in finish, which removes the task
 * first so it ends at most once, parses the body on the calling thread and posts onTaskEnd to the
 * callback looper. Long-link frames with sequence 0, and link status strings, are treated as
 * pushes and go to the handler registered for their command id.
 */
package com.im.imlib.wrapper.remote;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.im.imlib.BmTaskWrapper;
import com.im.imlib.MarsTaskWrapper;
import com.im.imlib.wrapper.service.MarsServiceNative;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App-side face of the Mars service: keeps the tasks in flight, routes each one to the long or the
 * short link, delivers task results on the callback looper and hands pushes to the handlers
 * registered per command id. Link status is pushed as cmd 10003 with the status as text.
 */
public class MarsServiceProxy implements MarsServiceNative.LinkListener {

    private static final String TAG = "MarsServiceProxy";
    /**
     * Link status is pushed under this command id; a handler registered for it receives the status
     * text as UTF-8 bytes.
     */
    public static final int CMD_LINK_STATUS = 10003;
    /** errType of a finished task: 0 success, otherwise where it failed. */
    public static final int TASK_OK = 0;
    public static final int ERR_NETWORK = 2;
    public static final int ERR_HTTP = 5;
    public static final int ERR_LOCAL = 6;
    public static final int ERR_TIMEOUT = 7;
    /** errCode values, as BaseCallback reads them: link lost / long-link send failure. */
    public static final int CODE_NETWORK = -10086;
    public static final int CODE_SEND_FAILED = -10092;
    /**
     * A task sent on the long link fails with ERR_TIMEOUT if no reply ends it within 30 s.
     */
    private static final long LONG_TASK_TIMEOUT_MS = 30000;

    /**
     * Created by the first init call.
     */
    public static MarsServiceProxy inst;

    /**
     * Static concurrent maps, because the looper, transport threads and the timeout thread all
     * read and change them.
     */
    private static final Map<Integer, PushMessageHandler> pushHandlers = new ConcurrentHashMap<>();
    private static final Map<Integer, MarsTaskWrapper> tasks = new ConcurrentHashMap<>();
    /**
     * Ids of tasks sent on the long link; only these can be ended by a reply frame, a timeout or
     * onLinkDown.
     */
    private static final Set<Integer> longTasks = ConcurrentHashMap.newKeySet();
    /**
     * Source of task ids; the same id is the sequence number of the long-link frame.
     */
    private static final AtomicInteger seq = new AtomicInteger();
    /** Long-task timeouts run on wall-clock time, not on the callback looper's clock. */
    private static final ScheduledExecutorService timeouts = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "mars-task-timeout");
        t.setDaemon(true);
        return t;
    });

    public interface RemoteServiceListener {
        void onDied();

        void onServiceConnected();
    }

    private final MarsServiceNative service = new MarsServiceNative(this);
    private final Handler handler;
    private RemoteServiceListener remoteServiceListener;

    private MarsServiceProxy(Looper looper) {
        handler = new Handler(looper);
    }

    /**
     * Creates the service on first use and (re)starts it; safe to call repeatedly. Like a bound
     * service, the link comes up later on the looper, after the caller has set its push handlers.
     */
    public static synchronized void init(Context context, Looper looper) {
        if (inst == null) {
            // A null looper means the main looper; the looper given on the first call fixes the
            // handler, and later ones are ignored.
            inst = new MarsServiceProxy(looper == null ? Looper.getMainLooper() : looper);
        }
        // Calling again while the service is running does nothing.
        if (!inst.service.isRunning()) {
            inst.service.start();
            // connect is posted rather than called, so it runs after init returns and after the
            // caller has had the chance to set its push handlers.
            inst.handler.post(inst.service::connect);
            // The listener is read now; a listener set after this call is not told about this
            // start.
            RemoteServiceListener listener = inst.remoteServiceListener;
            if (listener != null) {
                inst.handler.post(listener::onServiceConnected);
            }
        }
    }

    public static void setOnPushMessageListener(int cmdId, PushMessageHandler pushMessageHandler) {
        // Passing null unregisters; there is one handler per command id, and a new handler
        // replaces the old one.
        if (pushMessageHandler == null) {
            pushHandlers.remove(cmdId);
        } else {
            pushHandlers.put(cmdId, pushMessageHandler);
        }
    }

    public static void clearTask() {
        // Removed tasks never get onTaskEnd; a later frame or reply for them is ignored because
        // finish finds no task.
        tasks.clear();
        longTasks.clear();
    }

    public static boolean isEmptyTask() {
        return tasks.isEmpty();
    }

    public static int taskSize() {
        return tasks.size();
    }

    public static void forEachTask(BiConsumer<Integer, MarsTaskWrapper> action) {
        for (Map.Entry<Integer, MarsTaskWrapper> e : tasks.entrySet()) {
            action.accept(e.getKey(), e.getValue());
        }
    }

    public static void removeTask(int taskId) {
        tasks.remove(taskId);
        longTasks.remove(taskId);
    }

    public void setRemoteServiceListener(RemoteServiceListener listener) {
        remoteServiceListener = listener;
    }

    public void changeIp(String longLinkHost, String shortLinkHost, int longLinkPort, int shortLinkPort, boolean isLongLink) {
        service.setAddress(longLinkHost, shortLinkHost, longLinkPort, shortLinkPort);
    }

    public void connectSocket() {
        service.connect();
    }

    public void stopService() {
        service.stop();
    }

    public void setBackupIPs(String hostName, String[] ips) {
        service.setBackupIPs(hostName, ips);
    }

    /**
     * Coming to the foreground reconnects a dropped long link at once.
     */
    public void setForeground(boolean isForeground) {
        // Moving to the background does nothing here.
        if (isForeground) {
            service.connect();
        }
    }

    public void sendMessage(MarsTaskWrapper taskWrapper) {
        send(taskWrapper);
    }

    public void sendTasker(MarsTaskWrapper taskWrapper) {
        send(taskWrapper);
    }

    /**
     * Long link when the task allows it and the link is up, else the short link (HTTP).
     */
    public void send(MarsTaskWrapper task) {
        // Ids run from 1 to Integer.MAX_VALUE and then wrap to 1, so 0, which marks a push frame,
        // is never used.
        int id = seq.updateAndGet(v -> v == Integer.MAX_VALUE ? 1 : v + 1);
        // The task is registered before sending, so a reply that arrives on another thread can
        // already find it.
        tasks.put(id, task);
        try {
            Bundle p = task.getProperties();
            int cmdId = p.getInt("cmd_id");
            String path = p.getString("cgi_path");
            // req2buf runs once per send, which also clears a BmTaskWrapper's previous result.
            byte[] body = task.req2buf();
            // The long link is used only with long_support set, a nonzero command id and a
            // connected link.
            if (p.getBoolean("long_support") && cmdId != 0 && service.isConnected()) {
                // The id is marked as long before sending, so even a very fast reply frame is
                // matched.
                longTasks.add(id);
                if (service.sendLong(cmdId, id, body)) {
                    final int taskId = id;
                    // The timeout stays scheduled even if the reply arrives first; finish then
                    // finds no task and does nothing.
                    timeouts.schedule(() -> finish(taskId, null, ERR_TIMEOUT, CODE_SEND_FAILED), LONG_TASK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                    return;
                }
                // If the long link refuses the send, the id is unmarked and the short link is
                // tried.
                longTasks.remove(id);
            }
            if (p.getBoolean("short_support") && !TextUtils.isEmpty(path)
                    && service.post(p.getString("host"), path, httpHeaders(task, p), body, new HttpCallback(id))) {
                return;
            }
            // Neither link accepted the task, so it ends at once with ERR_LOCAL and
            // CODE_SEND_FAILED.
            finish(id, null, ERR_LOCAL, CODE_SEND_FAILED);
        } catch (Exception e) {
            Log.w(TAG, "send failed", e);
            // Exceptions from getProperties, req2buf or the send calls end the task the same way
            // instead of reaching the caller.
            finish(id, null, ERR_LOCAL, CODE_SEND_FAILED);
        }
    }

    private static Map<String, String> httpHeaders(MarsTaskWrapper task, Bundle p) {
        Map<String, String> headers = new HashMap<>();
        if (task instanceof BmTaskWrapper) {
            // Task headers are added first, so the appID and token from the properties replace any
            // headers of the same name.
            headers.putAll(((BmTaskWrapper) task).getHeaders());
        }
        // These values are null when the matching properties were never set.
        headers.put("appID", p.getString("appID"));
        headers.put("token", p.getString("header"));
        return headers;
    }

    /**
     * Ends a task once: the response (if any) is parsed here, the callback runs on the looper.
     */
    private void finish(int taskId, byte[] body, int errType, int errCode) {
        // The task is removed before anything else, so when a timeout, a dropped link and a reply
        // race, only one of them ends it.
        longTasks.remove(taskId);
        MarsTaskWrapper task = tasks.remove(taskId);
        if (task == null) {
            return;
        }
        try {
            if (body != null) {
                // Parsing runs on the calling thread (a transport, OkHttp or timeout thread), not
                // on the looper.
                task.buf2resp(body);
            }
        } catch (Exception e) {
            // A parse exception is only logged; the task still ends with the errType it was given.
            Log.w(TAG, "buf2resp failed", e);
        }
        // The callback is posted, so onTaskEnd always runs on the callback looper.
        handler.post(() -> {
            try {
                task.onTaskEnd(errType, errCode);
            } catch (android.os.RemoteException e) {
                Log.w(TAG, "onTaskEnd failed", e);
            }
        });
    }

    private void dispatchPush(int cmdId, byte[] body) {
        PushMessageHandler pushHandler = pushHandlers.get(cmdId);
        if (pushHandler != null) {
            pushHandler.process(new PushMessage(cmdId, body));
        }
    }

    @Override
    public void onStatus(String status) {
        dispatchPush(CMD_LINK_STATUS, status.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void onFrame(int cmdId, int frameSeq, byte[] body) {
        // Sequence 0 marks a server push rather than a reply.
        if (frameSeq == 0) {
            dispatchPush(cmdId, body);
        } else if (longTasks.contains(frameSeq)) {
            finish(frameSeq, body, TASK_OK, 0);
        }
    }

    @Override
    public void onLinkDown() {
        // Every long task in flight fails with ERR_NETWORK and CODE_NETWORK, while short-link
        // tasks are left to their HTTP calls. finish removes ids during this loop, which the
        // concurrent set allows.
        for (Integer taskId : longTasks) {
            finish(taskId, null, ERR_NETWORK, CODE_NETWORK);
        }
    }

    private class HttpCallback implements Callback {
        private final int taskId;

        HttpCallback(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.w(TAG, "short link failed: " + call.request().url() + " " + e);
            // An I/O failure of the call is reported with the network codes.
            finish(taskId, null, ERR_NETWORK, CODE_NETWORK);
        }

        @Override
        public void onResponse(Call call, Response response) {
            // try-with-resources closes the response body on every path.
            try (ResponseBody responseBody = response.body()) {
                // A non-2xx status or a missing body gives ERR_HTTP with the HTTP status as
                // errCode; for example, 404.
                if (!response.isSuccessful() || responseBody == null) {
                    finish(taskId, null, ERR_HTTP, response.code());
                } else {
                    finish(taskId, responseBody.bytes(), TASK_OK, 0);
                }
            } catch (IOException e) {
                // A failure while reading the body also counts as a network error.
                finish(taskId, null, ERR_NETWORK, CODE_NETWORK);
            }
        }
    }
}
