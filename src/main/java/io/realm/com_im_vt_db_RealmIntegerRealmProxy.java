// Stand-in for the proxy Realm's annotation processor generates for RealmInteger (not in the first commit): only the members the
// first-commit proxies in src/main/java/io/realm call, so they compile. Neither is used by the in-memory Realm stand-in.
package io.realm;

import android.util.JsonReader;

import com.im.vt.db.RealmInteger;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Holds only static entry points for RealmInteger objects, and its private constructor means no
 * instance of the class can exist.
 */
public final class com_im_vt_db_RealmIntegerRealmProxy {
    private com_im_vt_db_RealmIntegerRealmProxy() {
    }

    /**
     * Column metadata whose copy(boolean) hands back the same instance and whose copy(src, dst)
     * leaves both untouched, so no column state is ever carried.
     */
    public static final class RealmIntegerColumnInfo extends ColumnInfo {
        private RealmIntegerColumnInfo() {
            super(0);
        }

        @Override
        protected ColumnInfo copy(boolean mutable) {
            return this;
        }

        @Override
        protected void copy(ColumnInfo src, ColumnInfo dst) {
        }
    }

    /**
     * Creates the exception that each static method below throws; none of them touches the Realm
     * passed in.
     */
    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("Generated proxies are not used by the in-memory Realm stand-in");
    }

    /**
     * Every copy, detach and JSON entry point for RealmInteger fails with
     * UnsupportedOperationException, whatever its arguments are, including null ones.
     */
    public static RealmInteger copyOrUpdate(Realm realm, RealmIntegerColumnInfo columnInfo, RealmInteger object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        throw unused();
    }

    public static RealmInteger createDetachedCopy(RealmInteger realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw unused();
    }

    public static RealmInteger createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw unused();
    }

    public static RealmInteger createUsingJsonStream(Realm realm, JsonReader reader) {
        throw unused();
    }

    /**
     * The two insert methods promise a long row index but throw before producing one.
     */
    public static long insert(Realm realm, RealmInteger object, Map<RealmModel, Long> cache) {
        throw unused();
    }

    public static long insertOrUpdate(Realm realm, RealmInteger object, Map<RealmModel, Long> cache) {
        throw unused();
    }
}
