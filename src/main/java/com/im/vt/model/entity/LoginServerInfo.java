/*
 * Plain mutable holder of the login server's host, port and version, with a getter and setter for
 * each.
 */
package com.im.vt.model.entity;

/**
 * The login server named by the entry JSON: {"host", "port", "version"}.
 */
public class LoginServerInfo {

    private String host;
    /**
     * port is an int with no range check; an unset port stays 0.
     */
    private int port;
    private String version;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getVersion() {
        return version;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
