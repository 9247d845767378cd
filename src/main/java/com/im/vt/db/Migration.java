/*
 * Upgrades an older on-disk Realm schema one version at a time. Each if block handles a single
 * version and then increments oldVersion so the next block runs in the same call, which means a
 * version-1 database goes through all four steps in order. equals and hashCode make every
 * Migration instance equal, because Realm compares configurations, including their migration, when
 * the same file is opened again.
 */
package com.im.vt.db;

import com.common.util.log.LogUtil;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {

    private static final String TAG = "Migration";

    /**
     * Equality by type alone lets configurations built with separate Migration instances count as
     * the same configuration.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Migration;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return 37;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        LogUtil.d(TAG, "oldVersion : " + oldVersion + " , newVersion : " + newVersion);
        RealmSchema schema = realm.getSchema();
        // Example trace: with oldVersion 2 this block is skipped, imageStyle is added and the
        // version becomes 3, then sampleMessageList is added, and finally auditState is added.
        // Versions 0 or above 4 match no block and change nothing.
        if (oldVersion == 1) {
            // The field names and primitive types here, with Long.TYPE giving a non-null long,
            // must match the model class exactly or Realm reports a schema mismatch.
            schema.create("AiAlarmRealm")
                    .addField("aiId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("background", String.class)
                    .addField("audioPath", String.class)
                    .addField("time", Long.TYPE)
                    .addField("repeatMode", Integer.TYPE)
                    .addField("enable", Boolean.TYPE)
                    .addField("prologues", String.class);

            schema.get("AiBodyRealm")
                    .addField("flag", Integer.TYPE)
                    .addField("wakeupVoiceUrls", String.class);
            oldVersion++;

        }
        if (oldVersion == 2) {
            schema.get("AiBodyRealm")
                    .addField("imageStyle", Integer.TYPE);
            oldVersion++;
        }

        if (oldVersion == 3) {
            schema.get("AiBodyRealm")
                    .addField("sampleMessageList", String.class);
            oldVersion++;
        }
        // This last step leaves oldVersion at 4, so a later step needs an increment here or it
        // will never run.
        if (oldVersion == 4) {
            schema.get("AiBodyRealm")
                    .addField("auditState", Integer.TYPE);
        }
    }
}
