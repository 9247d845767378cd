/*
 * Holds two lists of identifier strings, notAllMeSee and iDontSee; both stay null until set and
 * are returned without copying.
 */
package com.im.vt.model.entity;

import java.util.List;

public class MomentsSetting {
    List<String> notAllMeSee;
    List<String> iDontSee;

    public List<String> getNotAllMeSee() {
        return notAllMeSee;
    }

    public List<String> getiDontSee() {
        return iDontSee;
    }

    public void setNotAllMeSee(List<String> notAllMeSee) {
        this.notAllMeSee = notAllMeSee;
    }

    public void setiDontSee(List<String> iDontSee) {
        this.iDontSee = iDontSee;
    }
}
