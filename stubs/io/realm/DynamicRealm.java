// Stand-in for Realm's runtime (io.realm:realm-android-library, native, cannot load on a JVM): only the members this app calls.
package io.realm;

/** Handed to RealmMigration.migrate; the in-memory stand-in never migrates, so it only holds a schema. */
public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }
}
