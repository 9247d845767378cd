// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm.internal;

/** Named by the generated proxies in src/main/java/io/realm so they compile; the in-memory stand-in does not use them. */
public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    /**
     * Every getter and setter below throws in this stub, unlike Realm, where a row reads and
     * writes the cells of its native table.
     */
    public long getLong(long columnIndex) {
        throw Unsupported.error();
    }

    public boolean getBoolean(long columnIndex) {
        throw Unsupported.error();
    }

    public double getDouble(long columnIndex) {
        throw Unsupported.error();
    }

    public String getString(long columnIndex) {
        throw Unsupported.error();
    }

    public long getLink(long columnIndex) {
        throw Unsupported.error();
    }

    public boolean isNull(long columnIndex) {
        throw Unsupported.error();
    }

    public boolean isNullLink(long columnIndex) {
        throw Unsupported.error();
    }

    public OsList getModelList(long columnIndex) {
        throw Unsupported.error();
    }

    public void setLong(long columnIndex, long value) {
        throw Unsupported.error();
    }

    public void setBoolean(long columnIndex, boolean value) {
        throw Unsupported.error();
    }

    public void setDouble(long columnIndex, double value) {
        throw Unsupported.error();
    }

    public void setString(long columnIndex, String value) {
        throw Unsupported.error();
    }

    public void setNull(long columnIndex) {
        throw Unsupported.error();
    }

    public void setLink(long columnIndex, long value) {
        throw Unsupported.error();
    }

    public void nullifyLink(long columnIndex) {
        throw Unsupported.error();
    }
}
