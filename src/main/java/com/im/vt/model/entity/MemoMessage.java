/*
 * Holds a memo's original text together with a digest string; both start null and are only stored,
 * never computed here.
 */
package com.im.vt.model.entity;

public class MemoMessage {

    private String originText;
    private String digest;

    public String getDigest() {
        return digest;
    }

    public String getOriginText() {
        return originText;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }


}
