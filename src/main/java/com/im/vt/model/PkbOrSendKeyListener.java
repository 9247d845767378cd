package com.im.vt.model;

/**
 * Result of distributing pre-key bundles or sender keys. complete is false when only part of the
 * devices could be handled.
 */
public interface PkbOrSendKeyListener {
    void onSuccess(boolean complete);

    void onFailed();
}
