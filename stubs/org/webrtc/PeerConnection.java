// Stand-in for WebRTC (native-only here): only the members this app calls.
package org.webrtc;

import java.util.Collections;
import java.util.List;

public class PeerConnection {

    /**
     * This stub's IceServer carries only urls, username and password, and its Builder sets only
     * those; WebRTC's IceServer also holds a TLS cert policy and a hostname, which its Builder can
     * set.
     */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        @Override
        public String toString() {
            return urls + " [" + username + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }
}
