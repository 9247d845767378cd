/*
 * Plain holder for a gateway host and its short-link and long-link ports; toString prints all
 * three fields, and ports that were never set print as 0.
 */
package com.im.imlib.entity;

/**
 * A gateway: its host with the short-link (HTTP) and long-link (TCP) ports.
 */
public class GatewayServer {

    private String host;
    private int shortPort;
    private int longPort;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getShortPort() {
        return shortPort;
    }

    public void setShortPort(int shortPort) {
        this.shortPort = shortPort;
    }

    public int getLongPort() {
        return longPort;
    }

    public void setLongPort(int longPort) {
        this.longPort = longPort;
    }

    @Override
    public String toString() {
        return "GatewayServer{host='" + host + "', shortPort=" + shortPort + ", longPort=" + longPort + '}';
    }
}
