// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm.internal;

/** Named by the generated proxies in src/main/java/io/realm so they compile; the in-memory stand-in does not use them. */
public final class OsObject {
    private OsObject() {
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        throw Unsupported.error();
    }
}
