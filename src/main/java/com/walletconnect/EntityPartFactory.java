/*
 * Creates EntityPart builders through the current JAX-RS RuntimeDelegate. namedPartBuilder also
 * sets the file name to the same string as the part name.
 */
package com.walletconnect;

import jakarta.ws.rs.core.EntityPart;
import jakarta.ws.rs.ext.RuntimeDelegate;

public final class EntityPartFactory {
    public static EntityPart.Builder namedPartBuilder(String str) {
        return RuntimeDelegate.getInstance().createEntityPartBuilder(str).fileName(str);
    }

    public static EntityPart.Builder partBuilder(String str) {
        return RuntimeDelegate.getInstance().createEntityPartBuilder(str);
    }
}
