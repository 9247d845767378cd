/*
 * Pairs a code string with an int status that starts at 0.
 */
package com.im.vt.model.entity;

public class RegisterCodeEntity {
    public int status = 0;
    public String code;
}
