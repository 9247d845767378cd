/*
 * Reads the Lifecycle from a LifecycleRegistryOwner through its getLifecycle; a null owner throws
 * NullPointerException.
 */
package com.walletconnect;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleUtils
{
    @NonNull
    public static Lifecycle getLifecycle(final LifecycleRegistryOwner lifecycleRegistryOwner) {
        return lifecycleRegistryOwner.getLifecycle();
    }
}
