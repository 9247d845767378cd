// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm.internal;

/** What the native-backed members below answer: there are no native tables in the in-memory stand-in. */
final class Unsupported {
    private Unsupported() {
    }

    static UnsupportedOperationException error() {
        return new UnsupportedOperationException("No native tables in the in-memory Realm stand-in");
    }
}
