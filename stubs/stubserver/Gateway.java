// Stands in for the app's gateway servers (which can't be had here): routing of CGI paths and long-link commands.
package stubserver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.vt.common.proto.Common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps gateway CGI paths and long-link command ids to handlers. Every answer is a Common.Rsp
 * {code, message, data = the response message bytes}. A request needs a valid token (header
 * "token" on the short link, REGISTER on the long link) unless its path is registered as open.
 * Handlers run one at a time under the store's lock.
 */
final class Gateway {

    interface Handler<Q> {
        /** Returns the data of the Rsp: a message, raw bytes (ByteString) or null for none. */
        Object handle(Call call, Q req) throws Exception;
    }

    /** A failure answered as Rsp {code, message}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(Common.Code.FAIL_VALUE, message);
        }
    }

    /** Who asks: the user and device behind the token or the long-link registration. */
    static final class Call {
        final String path;
        Store.Acct user;
        int deviceId;
        String token;
        LongLink.Session session;
        Map<String, String> headers = new HashMap<>();

        Call(String path) {
            this.path = path;
        }

        Store.Acct me() {
            if (user == null) {
                throw new Fail(Common.Code.TOKEN_INVALID_VALUE, "not logged in");
            }
            return user;
        }
    }

    private static final class Route {
        final Parser<?> parser;
        final Handler<Object> handler;

        @SuppressWarnings("unchecked")
        Route(Parser<?> parser, Handler<?> handler) {
            this.parser = parser;
            this.handler = (Handler<Object>) handler;
        }
    }

    private final Store store;
    private final Map<String, Route> paths = new HashMap<>();
    private final Map<Integer, Route> cmds = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Set<String> expiredOk = new HashSet<>();

    Gateway(Store store) {
        this.store = store;
    }

    /** A CGI path that needs a valid token. */
    <Q extends MessageLite> void on(String path, Parser<Q> parser, Handler<Q> handler) {
        paths.put(path, new Route(parser, handler));
    }

    /** A CGI path answered without a token (the user is still known when a valid token comes). */
    <Q extends MessageLite> void open(String path, Parser<Q> parser, Handler<Q> handler) {
        on(path, parser, handler);
        open.add(path);
    }

    /** A CGI path that takes an expired token too (token refresh). */
    <Q extends MessageLite> void expired(String path, Parser<Q> parser, Handler<Q> handler) {
        on(path, parser, handler);
        expiredOk.add(path);
    }

    /** A long-link command (a session that has registered). */
    <Q extends MessageLite> void cmd(int cmdId, Parser<Q> parser, Handler<Q> handler) {
        cmds.put(cmdId, new Route(parser, handler));
    }

    boolean served(String path) {
        return paths.containsKey(path);
    }

    /** Answers one short-link request. */
    byte[] http(String path, Map<String, String> headers, byte[] body) {
        Call call = new Call(path);
        call.headers = headers;
        call.token = headers.get("token");
        Route route = paths.get(path);
        if (route == null) {
            return rsp(Common.Code.FAIL_VALUE, "path not served by the stub server: " + path, null);
        }
        synchronized (store) {
            Store.Tok tok = call.token == null || call.token.isEmpty() ? null : store.tokens.get(call.token);
            if (tok != null && !tok.revoked) {
                call.user = store.users.get(tok.userId);
                call.deviceId = tok.deviceId;
            }
            if (!open.contains(path)) {
                if (tok == null || tok.revoked || call.user == null || call.user.deleted) {
                    return rsp(Common.Code.TOKEN_INVALID_VALUE, "token invalid", null);
                }
                if (tok.expires < System.currentTimeMillis() && !expiredOk.contains(path)) {
                    return rsp(Common.Code.TOKEN_EXPIRE_VALUE, "token expired", null);
                }
            } else if (tok != null && tok.expires < System.currentTimeMillis()) {
                call.user = null;
            }
            return run(route, call, body);
        }
    }

    /** Answers one long-link request of a session. */
    byte[] longLink(LongLink.Session session, int cmdId, byte[] body) {
        Call call = new Call("cmd " + cmdId);
        call.session = session;
        Route route = cmds.get(cmdId);
        if (route == null) {
            return rsp(Common.Code.FAIL_VALUE, "command not served by the stub server: " + cmdId, null);
        }
        synchronized (store) {
            if (session.userId != null) {
                Store.Tok tok = store.tokens.get(session.token);
                if (tok == null || tok.revoked) {
                    return rsp(Common.Code.TOKEN_INVALID_VALUE, "token invalid", null);
                }
                if (tok.expires < System.currentTimeMillis() && cmdId != LongLink.REGISTER) {
                    return rsp(Common.Code.TOKEN_EXPIRE_VALUE, "token expired", null);
                }
                call.user = store.users.get(session.userId);
                call.deviceId = session.deviceId;
                call.token = session.token;
            } else if (cmdId != LongLink.REGISTER) {
                return rsp(Common.Code.NEED_AGAIN_REGISTER_VALUE, "register first", null);
            }
            return run(route, call, body);
        }
    }

    private byte[] run(Route route, Call call, byte[] body) {
        try {
            Object req = route.parser.parseFrom(body);
            Object data = route.handler.handle(call, req);
            return rsp(Common.Code.SUCCESS_VALUE, "", data);
        } catch (Fail f) {
            Store.log(call.path + " -> " + f.code + " " + f.getMessage());
            return rsp(f.code, f.getMessage(), null);
        } catch (Exception e) {
            Store.log(call.path + " failed: " + e);
            return rsp(Common.Code.FAIL_VALUE, call.path + ": " + e, null);
        }
    }

    static byte[] rsp(int code, String message, Object data) {
        Common.Rsp.Builder b = Common.Rsp.newBuilder().setCodeValue(code).setMessage(message == null ? "" : message);
        if (data instanceof MessageLite) {
            b.setData(((MessageLite) data).toByteString());
        } else if (data instanceof ByteString) {
            b.setData((ByteString) data);
        }
        return b.build().toByteArray();
    }

    static ByteString ok(MessageLite data) {
        return ByteString.copyFrom(rsp(Common.Code.SUCCESS_VALUE, "", data));
    }
}
