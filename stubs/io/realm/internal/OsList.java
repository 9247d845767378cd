// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm.internal;

/** Named by the generated proxies in src/main/java/io/realm so they compile; the in-memory stand-in does not use them. */
public class OsList {
    public OsList(Row row, long columnIndex) {
    }

    public long size() {
        throw Unsupported.error();
    }

    public void addRow(long rowIndex) {
        throw Unsupported.error();
    }

    public void setRow(long position, long rowIndex) {
        throw Unsupported.error();
    }

    public void removeAll() {
        throw Unsupported.error();
    }
}
