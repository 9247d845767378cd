/*
 * Serializable holder for a text span: start and end offsets, a color int, and formatted, original
 * and range strings. All of them are exposed through plain getters and setters with no validation.
 */
package com.im.vt.model.entity;

import java.io.Serializable;

public class AithInfo implements Serializable {
    private int color;
    private String formatCharSequence;
    /**
     * from and to are plain ints; nothing here checks that from <= to or that they fall inside any
     * text.
     */
    private int from;
    private String oriCharSequence;
    /**
     * The field name rangeCharSequenc is part of the default Java serialized form, so renaming it
     * changes what older serialized data maps to.
     */
    private String rangeCharSequenc;
    private int to;

    public int getColor() {
        return color;
    }

    public String getFormatCharSequence() {
        return formatCharSequence;
    }

    public int getFrom() {
        return from;
    }

    public String getOriCharSequence() {
        return oriCharSequence;
    }

    public String getRangeCharSequenc() {
        return rangeCharSequenc;
    }

    public int getTo() {
        return to;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFormatCharSequence(String formatCharSequence) {
        this.formatCharSequence = formatCharSequence;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setOriCharSequence(String oriCharSequence) {
        this.oriCharSequence = oriCharSequence;
    }

    public void setRangeCharSequenc(String rangeCharSequenc) {
        this.rangeCharSequenc = rangeCharSequenc;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
