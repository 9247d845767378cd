/*
 * Defines exactly two constants, ADD and REDUCE, with ordinals 0 and 1.
 */
package com.im.vt.model.entity;

public enum ApplyHandleType {
    ADD,
    REDUCE
}
