/*
 * Mutable packet header with two public int fields that callers set directly, unchecked.
 */
package com.im.vt.service;

public class CustomBufferHead {
    public int startcode;//开始符号
    public int length;//包体长度
}
