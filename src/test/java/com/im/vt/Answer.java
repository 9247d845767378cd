package com.im.vt;

import com.google.protobuf.MessageLite;
import com.im.vt.db.VtUserCache;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Common;

/**
 * Test helper: a callback that keeps the app's answer (use as {@code new Answer<Rsp>() {}} so the app
 * reads the type), and a second person acting on the stub server with their own token.
 */
public class Answer<T> extends BaseCallback<T> {

    public volatile T ok;
    public volatile String fail;
    private volatile boolean done;

    @Override
    public void onSucc(T rsp) {
        ok = rsp;
        done = true;
    }

    @Override
    public void onFaild(String msg) {
        fail = msg == null ? "" : msg;
        done = true;
    }

    /** Waits for the answer; fails when the call failed. */
    public T get() {
        SignedIn.idleUntil(() -> done);
        if (!done || fail != null) {
            throw new AssertionError(done ? "call failed: " + fail : "no answer within 10 s");
        }
        return ok;
    }

    /** Waits for the answer; the failure message (fails when the call succeeded). */
    public String failure() {
        SignedIn.idleUntil(() -> done);
        if (fail == null) {
            throw new AssertionError(done ? "call succeeded: " + ok : "no answer within 10 s");
        }
        return fail;
    }

    /** A person: logs the phone in through the app and keeps their identifier and token. */
    public static final class Person {
        public final String id;
        public final String token;

        public Person(String phone) {
            id = SignedIn.login(phone);
            token = VtUserCache.getInstance().getToken();
        }

        /** This person calls a gateway path directly (as their own device would); returns the server's Rsp. */
        public Common.Rsp call(String path, MessageLite req) {
            return SignedIn.call(path, token, req);
        }
    }

    private static int next = (int) (System.nanoTime() % 1_000_000);

    /** A fresh phone number for a test. */
    public static synchronized String phone() {
        return String.format("137%08d", next++ % 100_000_000);
    }
}
