/*
 * Plain holder pairing a packet header with its raw payload bytes.
 */
package com.im.vt.service;

public class CustomBufferData {

    public CustomBufferHead head;

    public byte[] data;
}
