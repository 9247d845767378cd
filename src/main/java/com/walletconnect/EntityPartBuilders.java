package com.walletconnect;

import jakarta.ws.rs.core.EntityPart;

import java.io.InputStream;

/**
 * Shortcuts that fill in a Jakarta REST EntityPart.Builder and return the builder, so calls can be
 * chained.
 */
public final class EntityPartBuilders {
    public static EntityPart.Builder withContent(EntityPart.Builder builder, Object obj) throws IllegalArgumentException {
        // The content type comes from the runtime class of obj, so a null obj throws
        // NullPointerException.
        return builder.content(obj, obj.getClass());
    }

    public static EntityPart.Builder withFileContent(EntityPart.Builder builder, String str, InputStream inputStream) throws IllegalArgumentException {
        return builder.fileName(str).content(inputStream);
    }
}
