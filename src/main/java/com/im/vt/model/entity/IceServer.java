/*
 * A mutable holder of one ICE server's host and credentials, set and read through plain accessors
 * with no checks on any value.
 */
package com.im.vt.model.entity;

/**
 * A STUN/TURN server for calls.
 */
public class IceServer {

    /**
     * host is stored as given; whether it includes a scheme or port is not checked here.
     */
    private String host;
    private String username;
    private String password;

    public String getHost() {
        return host;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
