// Stands in for the app's own servers (entry/login HTTP, gateway short link, long link), which can't be had here.
package stubserver;

import java.io.IOException;
import java.net.InetAddress;

/**
 * One small server on the loopback address: the entry JSON and login server and the gateway CGI
 * paths on the HTTP port, the long link (frames int cmdId, int seq, int length, body) on the TCP
 * port. Data lives in memory. Run alone with {@link #main} or in-process with {@link #start}.
 * Ports come from {@code vt.stub.httpPort}/{@code vt.stub.tcpPort} or VT_STUB_HTTP_PORT/
 * VT_STUB_TCP_PORT (defaults 8080 and 8081); port 0 takes any free port.
 */
public final class StubServer {

    private final Store store = new Store();
    private final LongLink longLink;
    private final Http http;

    private StubServer(int httpPort, int tcpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Gateway gateway = new Gateway(store);
        longLink = new LongLink(store, loopback, tcpPort);
        http = new Http(store, gateway, loopback, httpPort);
        longLink.routes(gateway);
        new Account(gateway, store, longLink, http);
        new Profile(gateway, store, http);
        Chat chat = new Chat(gateway, store, longLink);
        new Contacts(gateway, store, longLink, chat);
        new Groups(gateway, store, chat);
        AiMedia media = new AiMedia(store, http);
        new Ai(gateway, store, chat, longLink, media);
        new AiBot(gateway, store, chat, longLink, media);
        new Spaces(gateway, store, chat);
        new Orgs(gateway, store, longLink);
        new Moments(gateway, store, longLink, http);
        new Files(gateway, store, http);
        new Jobs(gateway, store, chat, http);
        new Wallet(gateway, store, chat, http, new Chain(http));
        new Calls(gateway, store, chat, http);
        new Operator(gateway, http, longLink);
        new Translate(http);
        store.seed();
        longLink.start();
        http.start();
    }

    public static StubServer start(int httpPort, int tcpPort) throws IOException {
        return new StubServer(httpPort, tcpPort);
    }

    /** Starts on the ports from the settings. */
    public static StubServer start() throws IOException {
        return start(setting("vt.stub.httpPort", "VT_STUB_HTTP_PORT", 8080),
                setting("vt.stub.tcpPort", "VT_STUB_TCP_PORT", 8081));
    }

    public void stop() {
        http.stop();
        longLink.stop();
    }

    public String getHost() {
        return http.host;
    }

    public int getHttpPort() {
        return http.port;
    }

    public int getTcpPort() {
        return longLink.port;
    }

    /** The base URL the app's AppManager should use (vt.baseUrl). */
    public String getBaseUrl() {
        return "http://" + getHost() + ":" + getHttpPort();
    }

    static int setting(String property, String env, int def) {
        String v = System.getProperty(property);
        if (v == null || v.trim().isEmpty()) {
            v = System.getenv(env);
        }
        return v == null || v.trim().isEmpty() ? def : Integer.parseInt(v.trim());
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Store.log("stub server up: " + server.getBaseUrl() + " (long link " + server.getHost() + ":" + server.getTcpPort() + ")");
        Thread.currentThread().join();
    }
}
