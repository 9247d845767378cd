// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.Table;
import io.realm.internal.Row;

import java.util.Set;

/** Named by the generated proxies in src/main/java/io/realm so they compile; the in-memory stand-in does not use them. */
public class OsObjectBuilder {
    public OsObjectBuilder(Table table, long maxColumnIndex, Set<ImportFlag> flags) {
    }

    public void addInteger(long columnIndex, Number value) {
    }

    public void addBoolean(long columnIndex, Boolean value) {
    }

    public void addDouble(long columnIndex, Double value) {
    }

    public void addString(long columnIndex, String value) {
    }

    public void addNull(long columnIndex) {
    }

    public void addObject(long columnIndex, RealmModel value) {
    }

    public <T extends RealmModel> void addObjectList(long columnIndex, RealmList<T> list) {
    }

    public Row createNewObject() {
        throw new UnsupportedOperationException("No native tables in the in-memory Realm stand-in");
    }

    public void updateExistingObject() {
        throw new UnsupportedOperationException("No native tables in the in-memory Realm stand-in");
    }
}
