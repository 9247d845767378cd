// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
