/*
 * Moves a DRM session reference from one ExoPlayer session to another while keeping acquire and
 * release calls balanced.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessionUtils<T extends ExoMediaCrypto> {

    public static <T extends ExoMediaCrypto> void replaceSession(@Nullable DrmSession<T> oldSession, @Nullable DrmSession<T> newSession) {
        // When both are the same instance or both are null, neither acquire nor release is called.
        if (oldSession == newSession) {
            return;
        }
        // The new session is acquired before the old one is released, so a session is held at
        // every moment of the swap.
        if (newSession != null) {
            newSession.acquire();
        }
        if (oldSession != null) {
            oldSession.release();
        }
    }

    public static boolean isClosed(DrmSession drmSession) {
        return false;
    }
}
