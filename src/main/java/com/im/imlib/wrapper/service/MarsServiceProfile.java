package com.im.imlib.wrapper.service;

/**
 * Where the Mars service connects: the gateway host with its long-link and short-link ports.
 */
public interface MarsServiceProfile {

    String getLongLinkHost();

    int[] getLongLinkPorts();

    int getShortLinkPort();

    short productID();

    short magic();
}
