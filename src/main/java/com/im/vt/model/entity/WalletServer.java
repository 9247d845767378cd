package com.im.vt.model.entity;

/**
 * The wallet service named by the gateway discovery.
 */
public class WalletServer {

    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
