/*
 * Wraps one protobuf request for the Mars service. A Builder collects the send properties (path,
 * command id, channels, token) and extra headers, and build ties the request and response message
 * builders to a task that shares the builder's state. On each send, req2buf clears the last result
 * and serialises the request. buf2resp parses the reply with the response type's parser, and
 * onTaskEnd uses those results to choose one of the three callback methods.
 */
package com.im.imlib;

import android.os.Bundle;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.HashMap;
import java.util.Map;

/**
 * A protobuf request task. The request is read from the builder each time the task is sent, so a
 * resent task carries any change made to {@code getBuilder().request}.
 */
public class BmTaskWrapper implements MarsTaskWrapper {

    /**
     * Shared, not copied, so changes made to the builder after build also reach this task.
     */
    private final Builder builder;
    private RequestCallback callback;
    /**
     * Parsed reply of the current send; req2buf clears it.
     */
    private MessageLite response;
    private Throwable parseError;

    private BmTaskWrapper(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public BmTaskWrapper callback(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public void addHeader(String key, String value) {
        // A null key or value is silently dropped.
        if (key != null && value != null) {
            builder.headers.put(key, value);
        }
    }

    /**
     * Extra HTTP headers of the short link.
     */
    public Map<String, String> getHeaders() {
        // Returns the builder's own map, so changes made through it change the headers that are
        // sent.
        return builder.headers;
    }

    @Override
    public Bundle getProperties() {
        return builder.properties;
    }

    @Override
    public byte[] req2buf() {
        // Clearing these here means a resend never reports the previous send's response or error.
        response = null;
        parseError = null;
        // With no request set, the body is empty.
        return builder.request == null ? new byte[0] : builder.request.build().toByteArray();
    }

    @Override
    public void buf2resp(byte[] buf) {
        try {
            // The response builder only supplies the message type; its default instance's parser
            // reads the bytes.
            response = (MessageLite) builder.response.getDefaultInstanceForType().getParserForType().parseFrom(buf);
        } catch (Exception e) {
            // Any parse failure is stored and reported from onTaskEnd instead of being thrown to
            // the transport.
            parseError = e;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskEnd(int errType, int errCode) {
        // Without a callback, the result is dropped.
        if (callback == null) {
            return;
        }
        // A transport failure takes priority: any nonzero errType goes to onFailed, even if a body
        // was parsed.
        if (errType != 0) {
            callback.onFailed(errType, errCode, this);
        } else if (parseError != null || response == null) {
            callback.onException(parseError != null ? parseError : new IllegalStateException("no response"));
        } else {
            callback.onSuccess(response, this);
        }
    }

    public static class Builder {
        public GeneratedMessageLite.Builder request;
        public GeneratedMessageLite.Builder response;
        /**
         * These keys are the ones MarsServiceProxy reads when sending.
         */
        private final Bundle properties = new Bundle();
        private final HashMap<String, String> headers = new HashMap<>();

        public Builder path(String path) {
            properties.putString("cgi_path", path);
            return this;
        }

        public Builder cmdID(int cmdId) {
            properties.putInt("cmd_id", cmdId);
            return this;
        }

        public Builder shortChannelSupport(boolean support) {
            properties.putBoolean("short_support", support);
            return this;
        }

        public Builder longChannelSupport(boolean support) {
            properties.putBoolean("long_support", support);
            return this;
        }

        /**
         * The token; it also applies to a task already built from this builder.
         */
        public Builder header(String token) {
            properties.putString("header", token);
            return this;
        }

        public Builder headers(Map<String, String> map) {
            if (map != null) {
                headers.putAll(map);
            }
            return this;
        }

        /**
         * Each call creates a new task that shares this builder, so every task built from one
         * builder also shares its request, response, properties and headers.
         */
        public BmTaskWrapper build(GeneratedMessageLite.Builder request, GeneratedMessageLite.Builder response) {
            this.request = request;
            this.response = response;
            return new BmTaskWrapper(this);
        }
    }
}
