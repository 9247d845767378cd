package com.im.vt;

import com.google.protobuf.MessageLite;
import com.im.vt.db.VtUserCache;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Common;

/**
 * Test helper: the one callback that keeps the app's answer (use as {@code new Answer<Rsp>() {}} so the app
 * reads the type), a second person acting on the stub server with their own token, and fresh phone numbers.
 */
public abstract class Answer<T> extends BaseCallback<T> {

    public volatile T value;
    public volatile boolean done;
    /** The failure code (0 when the request itself failed) and message, once failed. */
    public volatile Integer code;
    public volatile String msg;

    @Override
    public void onSucc(T rsp) {
        value = rsp;
        done = true;
    }

    @Override
    public void onCodeFailed(int code, String msg) {
        this.msg = msg == null ? "" : msg;
        this.code = code;
        done = true;
    }

    @Override
    public void onFaild(String msg) {
        onCodeFailed(0, msg);
    }

    /** Waits for the answer; fails the test when the request failed or nothing came. */
    public T get() {
        SignedIn.idleUntil(() -> done);
        if (!done || code != null) {
            throw new AssertionError(done ? "failed: " + code + " " + msg : "no answer");
        }
        return value;
    }

    /** Waits for a failure and returns its code (fails the test when the call succeeded). */
    public int failure() {
        SignedIn.idleUntil(() -> done);
        if (code == null) {
            throw new AssertionError(done ? "succeeded: " + value : "no answer");
        }
        return code;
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
