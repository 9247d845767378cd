/*
 * Mutable holder for the gateway's long-link host, its list of long-link ports and the short-link
 * port. It hands these to the Mars service through MarsServiceProfile, together with a fixed
 * product ID and magic value.
 */
package com.im.vt.app.config;

import com.im.imlib.wrapper.service.MarsServiceProfile;

public class GateWayConfig implements MarsServiceProfile {

    private String longLinkHost;
    /**
     * The array is stored by reference in both the constructor and the setter, so changes the
     * caller makes to it afterward show up here.
     */
    private int[] longLinkPorts;
    private int shortLinkPort;

    public GateWayConfig(String longLinkHost, int[] longLinkPorts, int shortLinkPort) {
        this.longLinkHost = longLinkHost;
        this.longLinkPorts = longLinkPorts;
        this.shortLinkPort = shortLinkPort;
    }

    @Override
    public String getLongLinkHost() {
        return longLinkHost;
    }

    public void setLongLinkHost(String longLinkHost) {
        this.longLinkHost = longLinkHost;
    }

    @Override
    public int[] getLongLinkPorts() {
        return longLinkPorts;
    }

    public void setLongLinkPorts(int[] longLinkPorts) {
        this.longLinkPorts = longLinkPorts;
    }

    @Override
    public int getShortLinkPort() {
        return shortLinkPort;
    }

    public void setShortLinkPort(int shortLinkPort) {
        this.shortLinkPort = shortLinkPort;
    }

    @Override
    public short productID() {
        // Constant, and unaffected by the host and port settings.
        return 200;
    }

    @Override
    public short magic() {
        // Constant that is returned on every call.
        return 272;
    }
}
