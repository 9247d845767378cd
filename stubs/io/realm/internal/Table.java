// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm.internal;

/** Named by the generated proxies in src/main/java/io/realm so they compile; the in-memory stand-in does not use them. */
public class Table {
    public static final long NO_MATCH = -1;

    private final String name;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Always 0 in this stub, whereas Realm returns the address of the native table; the static
     * native* members below throw rather than use it.
     */
    public long getNativePtr() {
        return 0;
    }

    public Row getUncheckedRow(long index) {
        return new Row(this, index);
    }

    /**
     * All the lookups throw in this stub, while Realm's return the index of the first matching
     * row, or NO_MATCH when none matches.
     */
    public long findFirstLong(long columnIndex, long value) {
        throw Unsupported.error();
    }

    public long findFirstString(long columnIndex, String value) {
        throw Unsupported.error();
    }

    public long findFirstNull(long columnIndex) {
        throw Unsupported.error();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw Unsupported.error();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw Unsupported.error();
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw Unsupported.error();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw Unsupported.error();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw Unsupported.error();
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        throw Unsupported.error();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw Unsupported.error();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw Unsupported.error();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw Unsupported.error();
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw Unsupported.error();
    }
}
