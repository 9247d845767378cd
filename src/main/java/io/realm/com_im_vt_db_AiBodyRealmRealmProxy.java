/*
 * Backs the AiBodyRealm model with one row of a Realm table: the realmGet$/realmSet$ overrides
 * read and write 27 columns through a ProxyState holding the Realm instance, the bound row and the
 * construction flags, and the nested column-info class maps each field to a column key. Rows are
 * created or refreshed in two ways: copyOrUpdate, copy and update go through OsObjectBuilder,
 * while insert and insertOrUpdate write columns directly through native table calls. Two JSON
 * readers turn a JSONObject or a JsonReader stream into a managed object, and createDetachedCopy
 * copies a managed row back into a plain AiBodyRealm. A proxy is only constructed after the
 * thread-local object context holds the Realm and row, which realm$injectObjectContext reads;
 * newProxyInstance, copyOrUpdate and the JSON-object reader set the context, construct, then clear
 * it. equals and hashCode use the Realm path, table name and row index, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.im.vt.db.AiBodyRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row-backed subclass of AiBodyRealm: each realmGet$/realmSet$ override reads or writes the bound
 * table row through proxyState instead of Java fields, and the static helpers create, copy, insert
 * and parse instances of the model for a Realm.
 */
public class com_im_vt_db_AiBodyRealmRealmProxy extends AiBodyRealm
    implements RealmObjectProxy, com_im_vt_db_AiBodyRealmRealmProxyInterface {

    /**
     * Holds the table's internal class name; the same text is passed to getObjectSchemaInfo, to
     * the schema builder and returned by getSimpleClassName, so all of them must change together
     * if the table is renamed.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AiBodyRealm";
    }

    /**
     * Column keys for the AiBodyRealm table, one long per persisted field, resolved by name from a
     * schema so the accessors can address the row by key without a name lookup on each call.
     */
    public static final class AiBodyRealmColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column; copyOrUpdate, the insert methods and
         * createOrUpdateUsingJsonObject all search this column to find an existing row.
         */
        public long aiIdColumn;
        public long genderColumn;
        public long nameColumn;
        public long avatarColumn;
        public long backgroundColumn;
        public long creatorIdColumn;
        public long creatorNameColumn;
        public long creatorAvatarColumn;
        public long createTimeColumn;
        public long conversionIdColumn;
        public long followColumn;
        public long followNumberColumn;
        public long connectorNumberColumn;
        public long isPublicColumn;
        public long characterColumn;
        public long prologuesColumn;
        public long imagesColumn;
        public long soundMixingListColumn;
        public long voiceSpeedColumn;
        public long voiceVolumeColumn;
        public long voicePitchColumn;
        public long creatorBmIdColumn;
        public long flagColumn;
        public long wakeupVoiceUrlsColumn;
        public long imageStyleColumn;
        public long sampleMessageListColumn;
        public long auditStateColumn;
        /**
         * Handed to OsObjectBuilder together with the table in copy and update; its value comes
         * from the schema, not from counting the fields of this class.
         */
        public long maxColumnIndex;

        /**
         * Resolves every key from the live schema, so each field is mapped to its column by name
         * even when the file's columns are not in declaration order.
         */
        public AiBodyRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // 27 matches the number of addColumnDetails calls that follow; adding a persisted
            // field means raising this count and adding a registration here and in copy.
            super(27);
            // The table name looked up here must match ClassNameHelper.INTERNAL_CLASS_NAME and the
            // name given to the schema builder, or the lookup targets another table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AiBodyRealm");
            // Each call takes the Java field name and the column name, identical for every field
            // here, and returns the column key that the accessors and writers use afterwards.
            this.aiIdColumn = addColumnDetails("aiId", "aiId", objectSchemaInfo);
            this.genderColumn = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.nameColumn = addColumnDetails("name", "name", objectSchemaInfo);
            this.avatarColumn = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.backgroundColumn = addColumnDetails("background", "background", objectSchemaInfo);
            this.creatorIdColumn = addColumnDetails("creatorId", "creatorId", objectSchemaInfo);
            this.creatorNameColumn = addColumnDetails("creatorName", "creatorName", objectSchemaInfo);
            this.creatorAvatarColumn = addColumnDetails("creatorAvatar", "creatorAvatar", objectSchemaInfo);
            this.createTimeColumn = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.conversionIdColumn = addColumnDetails("conversionId", "conversionId", objectSchemaInfo);
            this.followColumn = addColumnDetails("follow", "follow", objectSchemaInfo);
            this.followNumberColumn = addColumnDetails("followNumber", "followNumber", objectSchemaInfo);
            this.connectorNumberColumn = addColumnDetails("connectorNumber", "connectorNumber", objectSchemaInfo);
            this.isPublicColumn = addColumnDetails("isPublic", "isPublic", objectSchemaInfo);
            this.characterColumn = addColumnDetails("character", "character", objectSchemaInfo);
            this.prologuesColumn = addColumnDetails("prologues", "prologues", objectSchemaInfo);
            this.imagesColumn = addColumnDetails("images", "images", objectSchemaInfo);
            this.soundMixingListColumn = addColumnDetails("soundMixingList", "soundMixingList", objectSchemaInfo);
            this.voiceSpeedColumn = addColumnDetails("voiceSpeed", "voiceSpeed", objectSchemaInfo);
            this.voiceVolumeColumn = addColumnDetails("voiceVolume", "voiceVolume", objectSchemaInfo);
            this.voicePitchColumn = addColumnDetails("voicePitch", "voicePitch", objectSchemaInfo);
            this.creatorBmIdColumn = addColumnDetails("creatorBmId", "creatorBmId", objectSchemaInfo);
            this.flagColumn = addColumnDetails("flag", "flag", objectSchemaInfo);
            this.wakeupVoiceUrlsColumn = addColumnDetails("wakeupVoiceUrls", "wakeupVoiceUrls", objectSchemaInfo);
            this.imageStyleColumn = addColumnDetails("imageStyle", "imageStyle", objectSchemaInfo);
            this.sampleMessageListColumn = addColumnDetails("sampleMessageList", "sampleMessageList", objectSchemaInfo);
            this.auditStateColumn = addColumnDetails("auditState", "auditState", objectSchemaInfo);
            // Read only after all fields are registered, and copied along with the keys so a
            // duplicate of this object can still feed OsObjectBuilder.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a duplicate of src: the superclass keeps the mutable flag, then copy(src, this)
         * transfers every key, so the result addresses the same columns as src.
         */
        public AiBodyRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets code holding only a ColumnInfo reference duplicate this object without knowing its
         * concrete type; the result is an AiBodyRealmColumnInfo built by the copy constructor.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new AiBodyRealmColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key in rawDst with the one in rawSrc; both arguments must be
         * AiBodyRealmColumnInfo or the casts throw ClassCastException. A field missing from this
         * method would keep its old key in rawDst, or zero in a fresh duplicate, so each new
         * persisted field needs a line here too.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            AiBodyRealmColumnInfo src = (AiBodyRealmColumnInfo) rawSrc;
            AiBodyRealmColumnInfo dst = (AiBodyRealmColumnInfo) rawDst;
            dst.aiIdColumn = src.aiIdColumn;
            dst.genderColumn = src.genderColumn;
            dst.nameColumn = src.nameColumn;
            dst.avatarColumn = src.avatarColumn;
            dst.backgroundColumn = src.backgroundColumn;
            dst.creatorIdColumn = src.creatorIdColumn;
            dst.creatorNameColumn = src.creatorNameColumn;
            dst.creatorAvatarColumn = src.creatorAvatarColumn;
            dst.createTimeColumn = src.createTimeColumn;
            dst.conversionIdColumn = src.conversionIdColumn;
            dst.followColumn = src.followColumn;
            dst.followNumberColumn = src.followNumberColumn;
            dst.connectorNumberColumn = src.connectorNumberColumn;
            dst.isPublicColumn = src.isPublicColumn;
            dst.characterColumn = src.characterColumn;
            dst.prologuesColumn = src.prologuesColumn;
            dst.imagesColumn = src.imagesColumn;
            dst.soundMixingListColumn = src.soundMixingListColumn;
            dst.voiceSpeedColumn = src.voiceSpeedColumn;
            dst.voiceVolumeColumn = src.voiceVolumeColumn;
            dst.voicePitchColumn = src.voicePitchColumn;
            dst.creatorBmIdColumn = src.creatorBmIdColumn;
            dst.flagColumn = src.flagColumn;
            dst.wakeupVoiceUrlsColumn = src.wakeupVoiceUrlsColumn;
            dst.imageStyleColumn = src.imageStyleColumn;
            dst.sampleMessageListColumn = src.sampleMessageListColumn;
            dst.auditStateColumn = src.auditStateColumn;
            // maxColumnIndex travels with the keys so that a duplicate can be passed to
            // OsObjectBuilder just like the original.
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is initialized and returned unchanged by
     * getExpectedObjectSchemaInfo, so every caller shares this one description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the table this model expects: its name, and for each property the name, storage
     * type and flags, in the same order that the column-info constructor registers them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 27 persisted properties and zero computed ones; the first count must equal the
        // number of addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AiBodyRealm", 27, 0);
        // The three flags after the type are primary key, indexed and required: aiId is an indexed
        // string primary key that is not required, so null is an accepted key value and the
        // lookups below search for it with findFirstNull.
        builder.addPersistedProperty("aiId", RealmFieldType.STRING, true, true, false);
        // Each INTEGER, DOUBLE and BOOLEAN property is marked required because its Java field is
        // primitive; the JSON readers throw on a null value for exactly these fields.
        builder.addPersistedProperty("gender", RealmFieldType.INTEGER, false, false, true);
        // Each STRING property apart from the key is optional, which is why the string setters,
        // insertOrUpdate and the JSON readers all carry a separate null branch for them.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("background", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("creatorId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("creatorName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("creatorAvatar", RealmFieldType.STRING, false, false, false);
        // createTime is an INTEGER column read back as a Java long, the one integer field whose
        // getter does not narrow the value to int.
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("conversionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("follow", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("followNumber", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("connectorNumber", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isPublic", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("character", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("prologues", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("images", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("soundMixingList", RealmFieldType.STRING, false, false, false);
        // voiceSpeed is the single DOUBLE column, so its accessors use getDouble and setDouble,
        // copy and update use addDouble, and the insert methods use nativeSetDouble.
        builder.addPersistedProperty("voiceSpeed", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("voiceVolume", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("voicePitch", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("creatorBmId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("flag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("wakeupVoiceUrls", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageStyle", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sampleMessageList", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("auditState", RealmFieldType.INTEGER, false, false, true);
        // The built description is stored in expectedObjectSchemaInfo and never rebuilt.
        return builder.build();
    }

    /**
     * Returns the shared description built at class initialization; callers receive the same
     * object on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys against the given schema; each call reads the schema
     * again rather than reusing a previous result.
     */
    public static AiBodyRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AiBodyRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name used by ClassNameHelper, the column-info lookup and the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "AiBodyRealm";
    }

    /**
     * Column keys used by every accessor; assigned only in realm$injectObjectContext, from the
     * column info placed in the thread-local context.
     */
    private AiBodyRealmColumnInfo columnInfo;
    /**
     * Holds the owning Realm instance, the bound row, the construction flag, the accept-default
     * flag and excluded fields; every accessor goes through it, and it stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<AiBodyRealm> proxyState;

    /**
     * The body needs proxyState already assigned: the field has no initializer, so a value set by
     * realm$injectObjectContext while the superclass constructor runs survives to this point.
     * Marking construction finished switches every setter from the construction path to the normal
     * row write.
     */
    public com_im_vt_db_AiBodyRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context that the creating code
     * set just before calling the constructor; the null check makes any later call return at once,
     * so an instance is bound only once.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so set, construction and clear must happen on one thread in
        // that order, as newProxyInstance and copyOrUpdate do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AiBodyRealmColumnInfo) context.getColumnInfo();
        // Construction is marked finished only by the constructor body, so any setter call made
        // before that takes the under-construction path of the setters.
        this.proxyState = new ProxyState<AiBodyRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // true lets setter calls during construction store values as defaults; false, as passed by
        // newProxyInstance, copyOrUpdate and the JSON-object reader, makes them return without
        // writing.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names are carried into ProxyState; every creating path in this class
        // passes an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key string, which may be null because the key column is not required;
     * checkIfValid runs first so a read on an unusable Realm instance fails before the row is
     * touched.
     */
    @Override
    public String realmGet$aiId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aiIdColumn);
    }

    /**
     * The primary key of a managed object can't change: during construction any value is dropped,
     * since the row already received its key when it was created, and after construction every
     * call throws, even one passing the current value.
     */
    @Override
    public void realmSet$aiId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check precedes the throw, so on an unusable Realm instance its error
        // appears instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'aiId' cannot be changed after object was created.");
    }

    /**
     * Stored as a 64-bit integer; the cast keeps only the low 32 bits, so a stored value beyond
     * int range written by other code reads back altered.
     */
    @Override
    public int realmGet$gender() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.genderColumn);
    }

    /**
     * While under construction, the value is stored as a default only if the context allowed
     * defaults, otherwise dropped; after construction it is written straight to the row.
     */
    @Override
    public void realmSet$gender(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path writes through the table with the row index and passes true,
            // marking the value as a default instead of a normal set.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.genderColumn, row.getIndex(), value, true);
            return;
        }

        // Outside construction the value goes to the row after the validity check; the Realm
        // library allows such writes only inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.genderColumn, value);
    }

    /**
     * Returns null when the stored cell is null; every string column other than aiId is optional.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColumn);
    }

    /**
     * Same two phases as the gender setter, plus a null branch: setString receives only non-null
     * values, and null goes to setNull, which the optional column accepts.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The default-value write for null uses the table's setNull with true, mirroring
                // the non-null setString call in the other branch.
                row.getTable().setNull(columnInfo.nameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColumn, value);
        }
    }

    /**
     * Reads the avatar column; a null cell comes back as null, so callers must allow for it.
     */
    @Override
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarColumn);
    }

    /**
     * Like realmSet$name for the avatar column: createOrUpdateUsingJsonObject passes null here
     * when the JSON value is null, and that reaches the setNull branch.
     */
    @Override
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avatarColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.avatarColumn, value);
        }
    }

    /**
     * Returns the background string or null; the read fails at checkIfValid if the owning Realm
     * instance can no longer be used.
     */
    @Override
    public String realmGet$background() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backgroundColumn);
    }

    /**
     * Construction-time writes here are stored as defaults only when the creating path allowed
     * defaults; newProxyInstance, copyOrUpdate and the JSON-object reader pass false, so nothing
     * is written for them.
     */
    @Override
    public void realmSet$background(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backgroundColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.backgroundColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backgroundColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.backgroundColumn, value);
        }
    }

    @Override
    public String realmGet$creatorId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorIdColumn);
    }

    /**
     * Stores creatorId; null gives a null cell rather than an empty string, and toString later
     * prints such a cell as the text null.
     */
    @Override
    public void realmSet$creatorId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatorIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creatorIdColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorIdColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorIdColumn, value);
        }
    }

    @Override
    public String realmGet$creatorName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorNameColumn);
    }

    /**
     * For creatorName, both insert methods skip a null value instead of writing it, while this
     * setter writes the null explicitly and clears any earlier value.
     */
    @Override
    public void realmSet$creatorName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatorNameColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creatorNameColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorNameColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorNameColumn, value);
        }
    }

    @Override
    public String realmGet$creatorAvatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorAvatarColumn);
    }

    /**
     * copy and update send creatorAvatar through OsObjectBuilder instead of this setter;
     * createOrUpdateUsingJsonObject does call it, with null when the JSON value is null.
     */
    @Override
    public void realmSet$creatorAvatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatorAvatarColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creatorAvatarColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorAvatarColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorAvatarColumn, value);
        }
    }

    /**
     * The one integer field read back as a full long, so no narrowing happens here, unlike the int
     * fields.
     */
    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeColumn);
    }

    /**
     * The long value is stored unchanged in the INTEGER column in both phases; any long is
     * accepted.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeColumn, value);
    }

    @Override
    public String realmGet$conversionId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conversionIdColumn);
    }

    /**
     * Optional conversionId: null stores null, and a later realmGet$conversionId returns null
     * rather than an empty string.
     */
    @Override
    public void realmSet$conversionId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conversionIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.conversionIdColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.conversionIdColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.conversionIdColumn, value);
        }
    }

    /**
     * Boolean column marked required in the schema, so there is no null case to handle on read.
     */
    @Override
    public boolean realmGet$follow() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.followColumn);
    }

    /**
     * Boolean writes use the table's setBoolean during construction and the row's setBoolean
     * afterwards, mirroring the integer setters.
     */
    @Override
    public void realmSet$follow(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.followColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.followColumn, value);
    }

    /**
     * Narrowed from the stored long to int, like gender.
     */
    @Override
    public int realmGet$followNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.followNumberColumn);
    }

    /**
     * Any int is accepted; neither this setter nor the schema checks a range, so negative values
     * are stored as given.
     */
    @Override
    public void realmSet$followNumber(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.followNumberColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.followNumberColumn, value);
    }

    /**
     * Same int narrowing as followNumber; the JSON readers fill this field through getInt or
     * nextInt.
     */
    @Override
    public int realmGet$connectorNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.connectorNumberColumn);
    }

    /**
     * Written with setLong, which widens the int; the value reads back unchanged through
     * realmGet$connectorNumber.
     */
    @Override
    public void realmSet$connectorNumber(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.connectorNumberColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.connectorNumberColumn, value);
    }

    /**
     * Second boolean column, read with getBoolean and required in the schema like follow.
     */
    @Override
    public boolean realmGet$isPublic() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPublicColumn);
    }

    /**
     * Same two-phase write as realmSet$follow, targeting the isPublic column.
     */
    @Override
    public void realmSet$isPublic(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPublicColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPublicColumn, value);
    }

    @Override
    public String realmGet$character() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.characterColumn);
    }

    /**
     * character follows the same null handling as the other optional strings; toString prints its
     * stored text in full.
     */
    @Override
    public void realmSet$character(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.characterColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.characterColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.characterColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.characterColumn, value);
        }
    }

    @Override
    public String realmGet$prologues() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.prologuesColumn);
    }

    /**
     * Stored as one string column; the setter does not inspect or validate the text it writes.
     */
    @Override
    public void realmSet$prologues(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.prologuesColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.prologuesColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.prologuesColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.prologuesColumn, value);
        }
    }

    @Override
    public String realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imagesColumn);
    }

    /**
     * images is an optional string like the others; no format is checked on write, and null clears
     * the cell.
     */
    @Override
    public void realmSet$images(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imagesColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imagesColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imagesColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imagesColumn, value);
        }
    }

    @Override
    public String realmGet$soundMixingList() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.soundMixingListColumn);
    }

    /**
     * soundMixingList is a single string column in this table, not a Realm list, so it is written
     * with setString like plain text.
     */
    @Override
    public void realmSet$soundMixingList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.soundMixingListColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.soundMixingListColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.soundMixingListColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.soundMixingListColumn, value);
        }
    }

    /**
     * Reads the DOUBLE column; the stream reader fills it with nextDouble, so an integral JSON
     * number such as 1 arrives as 1.0.
     */
    @Override
    public double realmGet$voiceSpeed() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.voiceSpeedColumn);
    }

    /**
     * Uses setDouble in both phases, so the value is stored without conversion.
     */
    @Override
    public void realmSet$voiceSpeed(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.voiceSpeedColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.voiceSpeedColumn, value);
    }

    /**
     * Narrowed from long to int like the other int fields.
     */
    @Override
    public int realmGet$voiceVolume() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.voiceVolumeColumn);
    }

    /**
     * Stored through setLong; the int is widened without change.
     */
    @Override
    public void realmSet$voiceVolume(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.voiceVolumeColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.voiceVolumeColumn, value);
    }

    /**
     * Same narrowing as voiceVolume on read.
     */
    @Override
    public int realmGet$voicePitch() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.voicePitchColumn);
    }

    /**
     * Same write pattern as voiceVolume for the voicePitch column; no range is enforced.
     */
    @Override
    public void realmSet$voicePitch(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.voicePitchColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.voicePitchColumn, value);
    }

    @Override
    public String realmGet$creatorBmId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatorBmIdColumn);
    }

    /**
     * Optional string: null goes to setNull, any other value to setString, in either phase.
     */
    @Override
    public void realmSet$creatorBmId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatorBmIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creatorBmIdColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatorBmIdColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatorBmIdColumn, value);
        }
    }

    /**
     * Narrowed from long to int; the column is required, so a value is always present to read.
     */
    @Override
    public int realmGet$flag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.flagColumn);
    }

    /**
     * Any int is stored; nothing here gives particular values a meaning.
     */
    @Override
    public void realmSet$flag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.flagColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.flagColumn, value);
    }

    @Override
    public String realmGet$wakeupVoiceUrls() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wakeupVoiceUrlsColumn);
    }

    /**
     * wakeupVoiceUrls is one string column, not a list, so the whole text is written at once.
     */
    @Override
    public void realmSet$wakeupVoiceUrls(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wakeupVoiceUrlsColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.wakeupVoiceUrlsColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wakeupVoiceUrlsColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wakeupVoiceUrlsColumn, value);
        }
    }

    /**
     * Narrowed from long to int like the other int fields.
     */
    @Override
    public int realmGet$imageStyle() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageStyleColumn);
    }

    /**
     * Same two-phase integer write as the other int setters.
     */
    @Override
    public void realmSet$imageStyle(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.imageStyleColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.imageStyleColumn, value);
    }

    @Override
    public String realmGet$sampleMessageList() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sampleMessageListColumn);
    }

    /**
     * sampleMessageList is one string column, not a Realm list, written and cleared like any
     * optional string.
     */
    @Override
    public void realmSet$sampleMessageList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sampleMessageListColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sampleMessageListColumn, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sampleMessageListColumn);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sampleMessageListColumn, value);
        }
    }

    /**
     * Last persisted field; read and narrowed like the other int fields.
     */
    @Override
    public int realmGet$auditState() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.auditStateColumn);
    }

    /**
     * Same two-phase integer write as the other int setters, targeting the auditState column.
     */
    @Override
    public void realmSet$auditState(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.auditStateColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.auditStateColumn, value);
    }

    /**
     * Exposes the row binding through RealmObjectProxy; copyOrUpdate and the insert methods read
     * it to learn whether an object already belongs to a Realm and which row it uses.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Wraps an existing row in a new proxy: fills the thread-local context with the Realm, row and
     * column info, accept-default false and no excluded fields, constructs the proxy, whose
     * binding step reads that context, then clears it.
     */
    private static com_im_vt_db_AiBodyRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row,
                realm.getSchema().getColumnInfo(AiBodyRealm.class),
                false, Collections.<String> emptyList());
        com_im_vt_db_AiBodyRealmRealmProxy obj = new com_im_vt_db_AiBodyRealmRealmProxy();
        // Clearing after construction leaves the context empty, so a later construction on this
        // thread can't pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed AiBodyRealm for object: the object itself when it already belongs to a
     * Realm at the same path, the cached result for an object seen earlier in the same operation,
     * an existing row overwritten when update is true and the key matches, or a new row copied
     * from object. Example: update true and aiId "a1" found at row 4, so a row-4 proxy is cached
     * and then filled by update.
     */
    public static AiBodyRealm copyOrUpdate(Realm realm, AiBodyRealmColumnInfo columnInfo, AiBodyRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only proxies already bound to a Realm need these checks; an unbound object falls
            // through to the cache and the copy or update path.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects owned by a Realm instance on another thread are rejected before anything
                // is written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A managed object from the same file needs no copy and is returned as is; one
                // from a file at another path goes on to be copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed result within one operation, so an object
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AiBodyRealm) cachedRealmObject;
        }

        AiBodyRealm realmObject = null;
        // canUpdate starts as the caller's request and is turned off when no row holds the same
        // primary key, which sends the object to copy instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AiBodyRealm.class);
            long pkColumnIndex = columnInfo.aiIdColumn;
            String value = ((com_im_vt_db_AiBodyRealmRealmProxyInterface) object).realmGet$aiId();
            long rowIndex = Table.NO_MATCH;
            // A null key is searched with findFirstNull because the key column is nullable; both
            // searches return Table.NO_MATCH when nothing matches.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Binds a proxy to the matching row with accept-default false; the finally
                    // block clears the context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_im_vt_db_AiBodyRealmRealmProxy();
                    // Cached before update runs, so the source object maps to this row for the
                    // rest of the operation.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // Overwrites the found row with object's values and returns the proxy built above.
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // Reached when update was not requested or no row matched; a new row is created from
            // object.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all 27 values of newObject and returns a proxy bound to it, unless
     * the cache already has a result for newObject. The values are gathered in an OsObjectBuilder
     * first and the row is made from them by createNewObject, so the primary key is supplied
     * together with the other columns.
     */
    public static AiBodyRealm copy(Realm realm, AiBodyRealmColumnInfo columnInfo, AiBodyRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AiBodyRealm) cachedRealmObject;
        }

        Table table = realm.getTable(AiBodyRealm.class);
        // The builder takes the table, the schema's maxColumnIndex and the caller's import flags;
        // each value is keyed by column key, not by position.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.aiIdColumn, newObject.realmGet$aiId());
        // Values are read through newObject's getters, so newObject may be plain or a proxy from
        // another Realm; each add call matches the type declared for that column in the schema.
        builder.addInteger(columnInfo.genderColumn, newObject.realmGet$gender());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.avatarColumn, newObject.realmGet$avatar());
        builder.addString(columnInfo.backgroundColumn, newObject.realmGet$background());
        builder.addString(columnInfo.creatorIdColumn, newObject.realmGet$creatorId());
        builder.addString(columnInfo.creatorNameColumn, newObject.realmGet$creatorName());
        builder.addString(columnInfo.creatorAvatarColumn, newObject.realmGet$creatorAvatar());
        builder.addInteger(columnInfo.createTimeColumn, newObject.realmGet$createTime());
        builder.addString(columnInfo.conversionIdColumn, newObject.realmGet$conversionId());
        builder.addBoolean(columnInfo.followColumn, newObject.realmGet$follow());
        builder.addInteger(columnInfo.followNumberColumn, newObject.realmGet$followNumber());
        builder.addInteger(columnInfo.connectorNumberColumn, newObject.realmGet$connectorNumber());
        builder.addBoolean(columnInfo.isPublicColumn, newObject.realmGet$isPublic());
        builder.addString(columnInfo.characterColumn, newObject.realmGet$character());
        builder.addString(columnInfo.prologuesColumn, newObject.realmGet$prologues());
        builder.addString(columnInfo.imagesColumn, newObject.realmGet$images());
        builder.addString(columnInfo.soundMixingListColumn, newObject.realmGet$soundMixingList());
        // voiceSpeed is the only value added with addDouble; the int fields go through addInteger
        // and the two booleans through addBoolean.
        builder.addDouble(columnInfo.voiceSpeedColumn, newObject.realmGet$voiceSpeed());
        builder.addInteger(columnInfo.voiceVolumeColumn, newObject.realmGet$voiceVolume());
        builder.addInteger(columnInfo.voicePitchColumn, newObject.realmGet$voicePitch());
        builder.addString(columnInfo.creatorBmIdColumn, newObject.realmGet$creatorBmId());
        builder.addInteger(columnInfo.flagColumn, newObject.realmGet$flag());
        builder.addString(columnInfo.wakeupVoiceUrlsColumn, newObject.realmGet$wakeupVoiceUrls());
        builder.addInteger(columnInfo.imageStyleColumn, newObject.realmGet$imageStyle());
        builder.addString(columnInfo.sampleMessageListColumn, newObject.realmGet$sampleMessageList());
        builder.addInteger(columnInfo.auditStateColumn, newObject.realmGet$auditState());

        // createNewObject produces the row, and newProxyInstance binds a proxy with defaults off,
        // so no setter call during construction alters the stored values.
        com_im_vt_db_AiBodyRealmRealmProxy proxy = newProxyInstance(realm, builder.createNewObject());
        // Caching the result lets a repeated reference to newObject in the same operation reuse
        // this row instead of creating a second row with the same key.
        cache.put(newObject, proxy);
        return proxy;
    }

    /**
     * Writes object into a new row without creating a proxy and returns the row index. An object
     * already managed by a Realm at the same path is not copied; its own row index comes back.
     * Otherwise the primary key is searched first: a match throws a duplicate-key exception, and
     * no match creates the row with that key before the other columns are written.
     */
    public static long insert(Realm realm, AiBodyRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AiBodyRealm.class);
        // The native pointer lets the static nativeSet calls below write columns directly, without
        // Row objects.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's schema, not from a proxy, since object may be plain.
        AiBodyRealmColumnInfo columnInfo = (AiBodyRealmColumnInfo) realm.getSchema().getColumnInfo(AiBodyRealm.class);
        long pkColumnIndex = columnInfo.aiIdColumn;
        String primaryKeyValue = ((com_im_vt_db_AiBodyRealmRealmProxyInterface) object).realmGet$aiId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Table.NO_MATCH means the key is free, so the row is created with it; otherwise
        // throwDuplicatePrimaryKeyException raises an exception and no column is written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is recorded in the cache before the columns are written; the batch insert
        // checks this map to skip objects it has already stored.
        cache.put(object, rowIndex);
        // The trailing false on each native write marks a normal value, unlike the true used by
        // the setters during construction.
        Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$gender(), false);
        String realmGet$name = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$name();
        // A null string is not written: the row was just created, so skipping the call leaves that
        // column as the new row holds it.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        String realmGet$avatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
        }
        String realmGet$background = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
        }
        String realmGet$creatorId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorId();
        if (realmGet$creatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorIdColumn, rowIndex, realmGet$creatorId, false);
        }
        String realmGet$creatorName = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorName();
        if (realmGet$creatorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorNameColumn, rowIndex, realmGet$creatorName, false);
        }
        String realmGet$creatorAvatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorAvatar();
        if (realmGet$creatorAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorAvatarColumn, rowIndex, realmGet$creatorAvatar, false);
        }
        // Primitive fields are written without a null check, since their getters can't return
        // null.
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$createTime(), false);
        String realmGet$conversionId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$conversionId();
        if (realmGet$conversionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversionIdColumn, rowIndex, realmGet$conversionId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$follow(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$followNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.connectorNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$connectorNumber(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublicColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$isPublic(), false);
        String realmGet$character = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$character();
        if (realmGet$character != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterColumn, rowIndex, realmGet$character, false);
        }
        String realmGet$prologues = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$prologues();
        if (realmGet$prologues != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prologuesColumn, rowIndex, realmGet$prologues, false);
        }
        String realmGet$images = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$images();
        if (realmGet$images != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesColumn, rowIndex, realmGet$images, false);
        }
        String realmGet$soundMixingList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$soundMixingList();
        if (realmGet$soundMixingList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.soundMixingListColumn, rowIndex, realmGet$soundMixingList, false);
        }
        // voiceSpeed is written with nativeSetDouble; the int fields use nativeSetLong, which
        // widens them.
        Table.nativeSetDouble(tableNativePtr, columnInfo.voiceSpeedColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceSpeed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.voiceVolumeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceVolume(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.voicePitchColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voicePitch(), false);
        String realmGet$creatorBmId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorBmId();
        if (realmGet$creatorBmId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorBmIdColumn, rowIndex, realmGet$creatorBmId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.flagColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$flag(), false);
        String realmGet$wakeupVoiceUrls = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$wakeupVoiceUrls();
        if (realmGet$wakeupVoiceUrls != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeupVoiceUrlsColumn, rowIndex, realmGet$wakeupVoiceUrls, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.imageStyleColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$imageStyle(), false);
        String realmGet$sampleMessageList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$sampleMessageList();
        if (realmGet$sampleMessageList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sampleMessageListColumn, rowIndex, realmGet$sampleMessageList, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.auditStateColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$auditState(), false);
        // Returns the index of the row created above; the early return for same-Realm objects
        // gives the existing row's index instead.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column keys are fetched once, then each
     * object is stored the same way. Objects already in the cache are skipped, and an object
     * already managed in this Realm is only recorded in the cache. A duplicate primary key still
     * throws, ending the loop with the objects before it already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AiBodyRealm.class);
        long tableNativePtr = table.getNativePtr();
        AiBodyRealmColumnInfo columnInfo = (AiBodyRealmColumnInfo) realm.getSchema().getColumnInfo(AiBodyRealm.class);
        long pkColumnIndex = columnInfo.aiIdColumn;
        while (objects.hasNext()) {
            // The cast expects the iterator to yield only AiBodyRealm objects; any other type
            // throws ClassCastException.
            AiBodyRealm object = (AiBodyRealm) objects.next();
            // Skipping cached objects means one that appears twice is written once, and its second
            // appearance can't trip the duplicate-key check against its own row.
            if(!cache.containsKey(object)) {
                // A managed object from the same file is recorded under its existing row index and
                // nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_im_vt_db_AiBodyRealmRealmProxyInterface) object).realmGet$aiId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A key already present aborts the whole batch here; rows written for earlier
                    // objects remain.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Column writes follow the single-object insert field by field, including skipping
                // null strings.
                Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$gender(), false);
                String realmGet$name = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                }
                String realmGet$avatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
                }
                String realmGet$background = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$background();
                if (realmGet$background != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
                }
                String realmGet$creatorId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorId();
                if (realmGet$creatorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorIdColumn, rowIndex, realmGet$creatorId, false);
                }
                String realmGet$creatorName = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorName();
                if (realmGet$creatorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorNameColumn, rowIndex, realmGet$creatorName, false);
                }
                String realmGet$creatorAvatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorAvatar();
                if (realmGet$creatorAvatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorAvatarColumn, rowIndex, realmGet$creatorAvatar, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$createTime(), false);
                String realmGet$conversionId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$conversionId();
                if (realmGet$conversionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.conversionIdColumn, rowIndex, realmGet$conversionId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$follow(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$followNumber(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.connectorNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$connectorNumber(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublicColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$isPublic(), false);
                String realmGet$character = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$character();
                if (realmGet$character != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.characterColumn, rowIndex, realmGet$character, false);
                }
                String realmGet$prologues = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$prologues();
                if (realmGet$prologues != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.prologuesColumn, rowIndex, realmGet$prologues, false);
                }
                String realmGet$images = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$images();
                if (realmGet$images != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagesColumn, rowIndex, realmGet$images, false);
                }
                String realmGet$soundMixingList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$soundMixingList();
                if (realmGet$soundMixingList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.soundMixingListColumn, rowIndex, realmGet$soundMixingList, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.voiceSpeedColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceSpeed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.voiceVolumeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceVolume(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.voicePitchColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voicePitch(), false);
                String realmGet$creatorBmId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorBmId();
                if (realmGet$creatorBmId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorBmIdColumn, rowIndex, realmGet$creatorBmId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.flagColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$flag(), false);
                String realmGet$wakeupVoiceUrls = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$wakeupVoiceUrls();
                if (realmGet$wakeupVoiceUrls != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wakeupVoiceUrlsColumn, rowIndex, realmGet$wakeupVoiceUrls, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.imageStyleColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$imageStyle(), false);
                String realmGet$sampleMessageList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$sampleMessageList();
                if (realmGet$sampleMessageList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sampleMessageListColumn, rowIndex, realmGet$sampleMessageList, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.auditStateColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$auditState(), false);
            }
        }
    }

    /**
     * Like insert, but a matching primary key reuses that row instead of throwing, so the object's
     * values overwrite it. Because the row may hold earlier values, each null string is written as
     * an explicit null rather than skipped. Example: a row with name "x" updated from an object
     * whose name is null ends with name null.
     */
    public static long insertOrUpdate(Realm realm, AiBodyRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(AiBodyRealm.class);
        long tableNativePtr = table.getNativePtr();
        AiBodyRealmColumnInfo columnInfo = (AiBodyRealmColumnInfo) realm.getSchema().getColumnInfo(AiBodyRealm.class);
        long pkColumnIndex = columnInfo.aiIdColumn;
        String primaryKeyValue = ((com_im_vt_db_AiBodyRealmRealmProxyInterface) object).realmGet$aiId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is reused and every column below is
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded in the cache before writing, as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$gender(), false);
        String realmGet$name = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        } else {
            // The else branch clears an existing value; insert can leave this out because its row
            // is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
        }
        String realmGet$avatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
        }
        String realmGet$background = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$background();
        if (realmGet$background != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backgroundColumn, rowIndex, false);
        }
        String realmGet$creatorId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorId();
        if (realmGet$creatorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorIdColumn, rowIndex, realmGet$creatorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorIdColumn, rowIndex, false);
        }
        String realmGet$creatorName = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorName();
        if (realmGet$creatorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorNameColumn, rowIndex, realmGet$creatorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorNameColumn, rowIndex, false);
        }
        String realmGet$creatorAvatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorAvatar();
        if (realmGet$creatorAvatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorAvatarColumn, rowIndex, realmGet$creatorAvatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorAvatarColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$createTime(), false);
        String realmGet$conversionId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$conversionId();
        if (realmGet$conversionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversionIdColumn, rowIndex, realmGet$conversionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conversionIdColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$follow(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.followNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$followNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.connectorNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$connectorNumber(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublicColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$isPublic(), false);
        String realmGet$character = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$character();
        if (realmGet$character != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterColumn, rowIndex, realmGet$character, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.characterColumn, rowIndex, false);
        }
        String realmGet$prologues = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$prologues();
        if (realmGet$prologues != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prologuesColumn, rowIndex, realmGet$prologues, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.prologuesColumn, rowIndex, false);
        }
        String realmGet$images = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$images();
        if (realmGet$images != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imagesColumn, rowIndex, realmGet$images, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imagesColumn, rowIndex, false);
        }
        String realmGet$soundMixingList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$soundMixingList();
        if (realmGet$soundMixingList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.soundMixingListColumn, rowIndex, realmGet$soundMixingList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.soundMixingListColumn, rowIndex, false);
        }
        // Primitive columns are overwritten unconditionally, so a zero or false in object replaces
        // a stored non-zero or true.
        Table.nativeSetDouble(tableNativePtr, columnInfo.voiceSpeedColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceSpeed(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.voiceVolumeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceVolume(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.voicePitchColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voicePitch(), false);
        String realmGet$creatorBmId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorBmId();
        if (realmGet$creatorBmId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatorBmIdColumn, rowIndex, realmGet$creatorBmId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creatorBmIdColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.flagColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$flag(), false);
        String realmGet$wakeupVoiceUrls = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$wakeupVoiceUrls();
        if (realmGet$wakeupVoiceUrls != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wakeupVoiceUrlsColumn, rowIndex, realmGet$wakeupVoiceUrls, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wakeupVoiceUrlsColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.imageStyleColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$imageStyle(), false);
        String realmGet$sampleMessageList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$sampleMessageList();
        if (realmGet$sampleMessageList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sampleMessageListColumn, rowIndex, realmGet$sampleMessageList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sampleMessageListColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.auditStateColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$auditState(), false);
        // Returns the index of the updated or newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: objects in the cache are skipped, managed objects from this
     * file are recorded by row index, and the rest either update the row with the same key or
     * create one. Unlike the batch insert, two objects with the same key do not throw; the later
     * one's values win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AiBodyRealm.class);
        long tableNativePtr = table.getNativePtr();
        AiBodyRealmColumnInfo columnInfo = (AiBodyRealmColumnInfo) realm.getSchema().getColumnInfo(AiBodyRealm.class);
        long pkColumnIndex = columnInfo.aiIdColumn;
        while (objects.hasNext()) {
            AiBodyRealm object = (AiBodyRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_im_vt_db_AiBodyRealmRealmProxyInterface) object).realmGet$aiId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Only an unknown key creates a row; a repeated key in the input finds the row
                // written by the earlier object and overwrites it.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // The cache entry is made before the columns are written, matching the
                // single-object version.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.genderColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$gender(), false);
                String realmGet$name = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
                } else {
                    // Explicit nulls matter here because the row may have been filled earlier, by
                    // existing data or by another object in this batch.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColumn, rowIndex, false);
                }
                String realmGet$avatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$avatar();
                if (realmGet$avatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
                }
                String realmGet$background = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$background();
                if (realmGet$background != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backgroundColumn, rowIndex, realmGet$background, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backgroundColumn, rowIndex, false);
                }
                String realmGet$creatorId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorId();
                if (realmGet$creatorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorIdColumn, rowIndex, realmGet$creatorId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorIdColumn, rowIndex, false);
                }
                String realmGet$creatorName = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorName();
                if (realmGet$creatorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorNameColumn, rowIndex, realmGet$creatorName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorNameColumn, rowIndex, false);
                }
                String realmGet$creatorAvatar = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorAvatar();
                if (realmGet$creatorAvatar != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorAvatarColumn, rowIndex, realmGet$creatorAvatar, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorAvatarColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$createTime(), false);
                String realmGet$conversionId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$conversionId();
                if (realmGet$conversionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.conversionIdColumn, rowIndex, realmGet$conversionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.conversionIdColumn, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$follow(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.followNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$followNumber(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.connectorNumberColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$connectorNumber(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublicColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$isPublic(), false);
                String realmGet$character = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$character();
                if (realmGet$character != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.characterColumn, rowIndex, realmGet$character, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.characterColumn, rowIndex, false);
                }
                String realmGet$prologues = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$prologues();
                if (realmGet$prologues != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.prologuesColumn, rowIndex, realmGet$prologues, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.prologuesColumn, rowIndex, false);
                }
                String realmGet$images = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$images();
                if (realmGet$images != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imagesColumn, rowIndex, realmGet$images, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imagesColumn, rowIndex, false);
                }
                String realmGet$soundMixingList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$soundMixingList();
                if (realmGet$soundMixingList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.soundMixingListColumn, rowIndex, realmGet$soundMixingList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.soundMixingListColumn, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.voiceSpeedColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceSpeed(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.voiceVolumeColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voiceVolume(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.voicePitchColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$voicePitch(), false);
                String realmGet$creatorBmId = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$creatorBmId();
                if (realmGet$creatorBmId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatorBmIdColumn, rowIndex, realmGet$creatorBmId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatorBmIdColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.flagColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$flag(), false);
                String realmGet$wakeupVoiceUrls = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$wakeupVoiceUrls();
                if (realmGet$wakeupVoiceUrls != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wakeupVoiceUrlsColumn, rowIndex, realmGet$wakeupVoiceUrls, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wakeupVoiceUrlsColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.imageStyleColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$imageStyle(), false);
                String realmGet$sampleMessageList = ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$sampleMessageList();
                if (realmGet$sampleMessageList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sampleMessageListColumn, rowIndex, realmGet$sampleMessageList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sampleMessageListColumn, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.auditStateColumn, rowIndex, ((com_im_vt_db_AiBodyRealmRealmProxyInterface)object).realmGet$auditState(), false);
            }
        }
    }

    /**
     * Copies a managed object into a new plain AiBodyRealm holding values in Java fields, or
     * returns null when realmObject is null or currentDepth exceeds maxDepth. The cache, keyed by
     * the managed object, keeps the copy and the smallest depth at which it was made, so a later
     * visit returns that copy unless it comes at a smaller depth, in which case the copy is
     * refilled and its minDepth lowered.
     */
    public static AiBodyRealm createDetachedCopy(AiBodyRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at currentDepth 0 makes the copy and a call at
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AiBodyRealm unmanagedObject;
        // First visit: the new plain object is registered before its fields are filled, so a path
        // reaching this object again finds the cache entry.
        if (cachedObject == null) {
            unmanagedObject = new AiBodyRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at minDepth 1 and reached again at depth 1 or 2, the cached copy
                // is returned unchanged; at depth 0 the code below refills it and records 0.
                return (AiBodyRealm)cachedObject.object;
            }
            unmanagedObject = (AiBodyRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // unmanagedObject is a plain AiBodyRealm, so these calls go to its own setters, not to
        // this proxy's row-backed overrides.
        unmanagedObject.realmSet$aiId(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$aiId());
        // Each getter reads the managed row, so realmObject must be valid and used on its own
        // thread while the copy is made.
        unmanagedObject.realmSet$gender(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$gender());
        unmanagedObject.realmSet$name(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$name());
        unmanagedObject.realmSet$avatar(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$avatar());
        unmanagedObject.realmSet$background(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$background());
        unmanagedObject.realmSet$creatorId(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$creatorId());
        unmanagedObject.realmSet$creatorName(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$creatorName());
        unmanagedObject.realmSet$creatorAvatar(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$creatorAvatar());
        unmanagedObject.realmSet$createTime(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$createTime());
        unmanagedObject.realmSet$conversionId(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$conversionId());
        unmanagedObject.realmSet$follow(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$follow());
        unmanagedObject.realmSet$followNumber(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$followNumber());
        unmanagedObject.realmSet$connectorNumber(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$connectorNumber());
        unmanagedObject.realmSet$isPublic(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$isPublic());
        unmanagedObject.realmSet$character(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$character());
        unmanagedObject.realmSet$prologues(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$prologues());
        unmanagedObject.realmSet$images(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$images());
        unmanagedObject.realmSet$soundMixingList(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$soundMixingList());
        unmanagedObject.realmSet$voiceSpeed(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$voiceSpeed());
        unmanagedObject.realmSet$voiceVolume(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$voiceVolume());
        unmanagedObject.realmSet$voicePitch(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$voicePitch());
        unmanagedObject.realmSet$creatorBmId(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$creatorBmId());
        unmanagedObject.realmSet$flag(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$flag());
        unmanagedObject.realmSet$wakeupVoiceUrls(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$wakeupVoiceUrls());
        unmanagedObject.realmSet$imageStyle(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$imageStyle());
        unmanagedObject.realmSet$sampleMessageList(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$sampleMessageList());
        unmanagedObject.realmSet$auditState(((com_im_vt_db_AiBodyRealmRealmProxyInterface) realmObject).realmGet$auditState());
        // The copy keeps no link to the row; later changes to the row are not reflected in it.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value from newObject, including the primary
     * key value, and returns realmObject. realmObject itself is never passed to the builder; only
     * the values are, aiId among them, and updateExistingObject applies them.
     */
    public static AiBodyRealm update(Realm realm, AiBodyRealmColumnInfo columnInfo, AiBodyRealm realmObject, AiBodyRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(AiBodyRealm.class);
        // Built the same way as in copy, from the table, maxColumnIndex and the caller's flags.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.aiIdColumn, newObject.realmGet$aiId());
        // Every field is added, not only changed ones, so a zero, false or null in newObject
        // replaces the stored value.
        builder.addInteger(columnInfo.genderColumn, newObject.realmGet$gender());
        builder.addString(columnInfo.nameColumn, newObject.realmGet$name());
        builder.addString(columnInfo.avatarColumn, newObject.realmGet$avatar());
        builder.addString(columnInfo.backgroundColumn, newObject.realmGet$background());
        builder.addString(columnInfo.creatorIdColumn, newObject.realmGet$creatorId());
        builder.addString(columnInfo.creatorNameColumn, newObject.realmGet$creatorName());
        builder.addString(columnInfo.creatorAvatarColumn, newObject.realmGet$creatorAvatar());
        builder.addInteger(columnInfo.createTimeColumn, newObject.realmGet$createTime());
        builder.addString(columnInfo.conversionIdColumn, newObject.realmGet$conversionId());
        builder.addBoolean(columnInfo.followColumn, newObject.realmGet$follow());
        builder.addInteger(columnInfo.followNumberColumn, newObject.realmGet$followNumber());
        builder.addInteger(columnInfo.connectorNumberColumn, newObject.realmGet$connectorNumber());
        builder.addBoolean(columnInfo.isPublicColumn, newObject.realmGet$isPublic());
        builder.addString(columnInfo.characterColumn, newObject.realmGet$character());
        builder.addString(columnInfo.prologuesColumn, newObject.realmGet$prologues());
        builder.addString(columnInfo.imagesColumn, newObject.realmGet$images());
        builder.addString(columnInfo.soundMixingListColumn, newObject.realmGet$soundMixingList());
        builder.addDouble(columnInfo.voiceSpeedColumn, newObject.realmGet$voiceSpeed());
        builder.addInteger(columnInfo.voiceVolumeColumn, newObject.realmGet$voiceVolume());
        builder.addInteger(columnInfo.voicePitchColumn, newObject.realmGet$voicePitch());
        builder.addString(columnInfo.creatorBmIdColumn, newObject.realmGet$creatorBmId());
        builder.addInteger(columnInfo.flagColumn, newObject.realmGet$flag());
        builder.addString(columnInfo.wakeupVoiceUrlsColumn, newObject.realmGet$wakeupVoiceUrls());
        builder.addInteger(columnInfo.imageStyleColumn, newObject.realmGet$imageStyle());
        builder.addString(columnInfo.sampleMessageListColumn, newObject.realmGet$sampleMessageList());
        builder.addInteger(columnInfo.auditStateColumn, newObject.realmGet$auditState());

        builder.updateExistingObject();
        // Returns the proxy the caller already bound to the row; its getters now read the new
        // values.
        return realmObject;
    }

    /**
     * Turns a JSONObject into a managed AiBodyRealm. With update true, a row whose key equals the
     * JSON aiId is reused; otherwise, or with no match, a new row is created with the JSON key
     * through createObjectInternal. Each later key that is present is written through the proxy
     * setters; absent keys leave the row as it is, null on an optional field stores null, and null
     * on a required field throws IllegalArgumentException.
     */
    public static AiBodyRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded; the empty list is passed to createObjectInternal below.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_im_vt_db_AiBodyRealmRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AiBodyRealm.class);
            long pkColumnIndex = ((AiBodyRealmColumnInfo) realm.getSchema().getColumnInfo(AiBodyRealm.class)).aiIdColumn;
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for an explicit JSON null and for a missing key, so a JSON
            // object without aiId searches for the row whose key is null.
            if (json.isNull("aiId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("aiId"));
            }
            // A found row gets a proxy built as in copyOrUpdate, with defaults off and the context
            // cleared in finally.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AiBodyRealm.class), false, Collections.<String> emptyList());
                    obj = new com_im_vt_db_AiBodyRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key.
        if (obj == null) {
            // has is false only when the key is absent; an explicit null passes and creates the
            // row with a null key.
            if (!json.has("aiId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'aiId'.");
            }
            if (json.isNull("aiId")) {
                // The true argument lets setter calls during the new object's construction store
                // default values.
                obj = (com_im_vt_db_AiBodyRealmRealmProxy) realm.createObjectInternal(AiBodyRealm.class, null, true, excludeFields);
            } else {
                obj = (com_im_vt_db_AiBodyRealmRealmProxy) realm.createObjectInternal(AiBodyRealm.class, json.getString("aiId"), true, excludeFields);
            }
        }
        // Required int field: a present null throws after the row above has been created or found,
        // while no later key is read.
        if (json.has("gender")) {
            if (json.isNull("gender")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$gender((int) json.getInt("gender"));
            }
        }
        // Optional string: a JSON null is passed on and stored as null, which also clears a value
        // in a reused row.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$avatar(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("background")) {
            if (json.isNull("background")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$background(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$background((String) json.getString("background"));
            }
        }
        if (json.has("creatorId")) {
            if (json.isNull("creatorId")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorId(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorId((String) json.getString("creatorId"));
            }
        }
        if (json.has("creatorName")) {
            if (json.isNull("creatorName")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorName(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorName((String) json.getString("creatorName"));
            }
        }
        if (json.has("creatorAvatar")) {
            if (json.isNull("creatorAvatar")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorAvatar(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorAvatar((String) json.getString("creatorAvatar"));
            }
        }
        // createTime is read with getLong, so a value beyond int range is kept in full.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("conversionId")) {
            if (json.isNull("conversionId")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$conversionId(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$conversionId((String) json.getString("conversionId"));
            }
        }
        // Required boolean: null throws; otherwise getBoolean supplies the value written through
        // the proxy setter.
        if (json.has("follow")) {
            if (json.isNull("follow")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'follow' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$follow((boolean) json.getBoolean("follow"));
            }
        }
        if (json.has("followNumber")) {
            if (json.isNull("followNumber")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followNumber' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$followNumber((int) json.getInt("followNumber"));
            }
        }
        if (json.has("connectorNumber")) {
            if (json.isNull("connectorNumber")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'connectorNumber' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$connectorNumber((int) json.getInt("connectorNumber"));
            }
        }
        if (json.has("isPublic")) {
            if (json.isNull("isPublic")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPublic' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$isPublic((boolean) json.getBoolean("isPublic"));
            }
        }
        if (json.has("character")) {
            if (json.isNull("character")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$character(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$character((String) json.getString("character"));
            }
        }
        if (json.has("prologues")) {
            if (json.isNull("prologues")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$prologues(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$prologues((String) json.getString("prologues"));
            }
        }
        if (json.has("images")) {
            if (json.isNull("images")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$images(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$images((String) json.getString("images"));
            }
        }
        if (json.has("soundMixingList")) {
            if (json.isNull("soundMixingList")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$soundMixingList(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$soundMixingList((String) json.getString("soundMixingList"));
            }
        }
        // getDouble reads voiceSpeed, so an integer JSON value is stored as the equal double.
        if (json.has("voiceSpeed")) {
            if (json.isNull("voiceSpeed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'voiceSpeed' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$voiceSpeed((double) json.getDouble("voiceSpeed"));
            }
        }
        if (json.has("voiceVolume")) {
            if (json.isNull("voiceVolume")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'voiceVolume' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$voiceVolume((int) json.getInt("voiceVolume"));
            }
        }
        if (json.has("voicePitch")) {
            if (json.isNull("voicePitch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'voicePitch' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$voicePitch((int) json.getInt("voicePitch"));
            }
        }
        if (json.has("creatorBmId")) {
            if (json.isNull("creatorBmId")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorBmId(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorBmId((String) json.getString("creatorBmId"));
            }
        }
        if (json.has("flag")) {
            if (json.isNull("flag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$flag((int) json.getInt("flag"));
            }
        }
        if (json.has("wakeupVoiceUrls")) {
            if (json.isNull("wakeupVoiceUrls")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$wakeupVoiceUrls(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$wakeupVoiceUrls((String) json.getString("wakeupVoiceUrls"));
            }
        }
        if (json.has("imageStyle")) {
            if (json.isNull("imageStyle")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imageStyle' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$imageStyle((int) json.getInt("imageStyle"));
            }
        }
        if (json.has("sampleMessageList")) {
            if (json.isNull("sampleMessageList")) {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$sampleMessageList(null);
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$sampleMessageList((String) json.getString("sampleMessageList"));
            }
        }
        if (json.has("auditState")) {
            if (json.isNull("auditState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'auditState' to null.");
            } else {
                ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$auditState((int) json.getInt("auditState"));
            }
        }
        // Returns the proxy; its values are already in the row, since each setter call above wrote
        // through.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain AiBodyRealm and then copies it into realm
     * with copyToRealm. Keys may come in any order, unknown keys are skipped, and the aiId key
     * must appear, though its value may be null. Because the object stays plain until copyToRealm,
     * nothing reaches the Realm if parsing throws.
     */
    @TargetApi(11)
    public static AiBodyRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain AiBodyRealm, not a proxy, so the realmSet$ calls below go to its own setters
        // rather than this class's row-backed ones.
        final AiBodyRealm obj = new AiBodyRealm();
        // Set when the aiId key is seen, whatever its value, so a JSON null key still passes the
        // check after the loop.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("aiId")) {
                // peek chooses between reading a string and consuming a null token; calling
                // nextString on a null token would throw.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$aiId((String) reader.nextString());
                } else {
                    // skipValue consumes the null so the reader is positioned on the next name.
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$aiId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("gender")) {
                // A null on a required field is consumed and then rejected with an exception,
                // ending the parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gender' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$gender((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$avatar(null);
                }
            } else if (name.equals("background")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$background((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$background(null);
                }
            } else if (name.equals("creatorId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorId(null);
                }
            } else if (name.equals("creatorName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorName(null);
                }
            } else if (name.equals("creatorAvatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorAvatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorAvatar(null);
                }
            } else if (name.equals("createTime")) {
                // createTime is read with nextLong, so the full 64-bit value is kept.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("conversionId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$conversionId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$conversionId(null);
                }
            } else if (name.equals("follow")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'follow' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$follow((boolean) reader.nextBoolean());
                }
            } else if (name.equals("followNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followNumber' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$followNumber((int) reader.nextInt());
                }
            } else if (name.equals("connectorNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'connectorNumber' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$connectorNumber((int) reader.nextInt());
                }
            } else if (name.equals("isPublic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPublic' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$isPublic((boolean) reader.nextBoolean());
                }
            } else if (name.equals("character")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$character((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$character(null);
                }
            } else if (name.equals("prologues")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$prologues((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$prologues(null);
                }
            } else if (name.equals("images")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$images((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$images(null);
                }
            } else if (name.equals("soundMixingList")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$soundMixingList((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$soundMixingList(null);
                }
            } else if (name.equals("voiceSpeed")) {
                // nextDouble reads voiceSpeed, the only field parsed as a double.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'voiceSpeed' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$voiceSpeed((double) reader.nextDouble());
                }
            } else if (name.equals("voiceVolume")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'voiceVolume' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$voiceVolume((int) reader.nextInt());
                }
            } else if (name.equals("voicePitch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'voicePitch' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$voicePitch((int) reader.nextInt());
                }
            } else if (name.equals("creatorBmId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorBmId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$creatorBmId(null);
                }
            } else if (name.equals("flag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$flag((int) reader.nextInt());
                }
            } else if (name.equals("wakeupVoiceUrls")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$wakeupVoiceUrls((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$wakeupVoiceUrls(null);
                }
            } else if (name.equals("imageStyle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'imageStyle' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$imageStyle((int) reader.nextInt());
                }
            } else if (name.equals("sampleMessageList")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$sampleMessageList((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$sampleMessageList(null);
                }
            } else if (name.equals("auditState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'auditState' to null.");
                } else {
                    ((com_im_vt_db_AiBodyRealmRealmProxyInterface) obj).realmSet$auditState((int) reader.nextInt());
                }
            } else {
                // The value of an unrecognised name is skipped, nested objects and arrays
                // included, so extra JSON fields do not stop parsing.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace next; the loop above ends only once hasNext reports
        // no further names.
        reader.endObject();
        // The key check runs after the whole object is read, so a missing aiId is reported only
        // once parsing completes.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'aiId'.");
        }
        // copyToRealm creates the managed row from the plain object and returns its managed
        // counterpart.
        return realm.copyToRealm(obj);
    }

    /**
     * Two proxies are equal when their Realm instances share a path and they point to the same row
     * index of the same table; field values are never compared, so two rows with identical content
     * differ, and a plain AiBodyRealm never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison excludes plain AiBodyRealm objects and any other subclass.
        if (o == null || getClass() != o.getClass()) return false;

        com_im_vt_db_AiBodyRealmRealmProxy aAiBodyRealm = (com_im_vt_db_AiBodyRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAiBodyRealm.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, one null path as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAiBodyRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and same table, so the row index decides.
        if (proxyState.getRow$realm().getIndex() != aAiBodyRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Combines path, table name and row index, the same parts equals compares, so equal proxies
     * hash alike. The row index is folded to 32 bits by XOR of its halves: index 5 gives 5, and
     * index 4294967296 (2 to the 32nd) gives 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Lists every field as {name:value} pairs inside AiBodyRealm = proxy[...], printing null
     * strings as the text null. Example: a row with aiId "a1" and gender 2 starts AiBodyRealm =
     * proxy[{aiId:a1},{gender:2}. An object that is no longer valid prints Invalid object instead
     * of throwing.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AiBodyRealm = proxy[");
        stringBuilder.append("{aiId:");
        // Each optional string is read twice, once for the null test and once to append.
        stringBuilder.append(realmGet$aiId() != null ? realmGet$aiId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(realmGet$gender());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{background:");
        stringBuilder.append(realmGet$background() != null ? realmGet$background() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorId:");
        stringBuilder.append(realmGet$creatorId() != null ? realmGet$creatorId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorName:");
        stringBuilder.append(realmGet$creatorName() != null ? realmGet$creatorName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorAvatar:");
        stringBuilder.append(realmGet$creatorAvatar() != null ? realmGet$creatorAvatar() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversionId:");
        stringBuilder.append(realmGet$conversionId() != null ? realmGet$conversionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{follow:");
        stringBuilder.append(realmGet$follow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{followNumber:");
        stringBuilder.append(realmGet$followNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectorNumber:");
        stringBuilder.append(realmGet$connectorNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPublic:");
        stringBuilder.append(realmGet$isPublic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{character:");
        stringBuilder.append(realmGet$character() != null ? realmGet$character() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prologues:");
        stringBuilder.append(realmGet$prologues() != null ? realmGet$prologues() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append(realmGet$images() != null ? realmGet$images() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{soundMixingList:");
        stringBuilder.append(realmGet$soundMixingList() != null ? realmGet$soundMixingList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voiceSpeed:");
        stringBuilder.append(realmGet$voiceSpeed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voiceVolume:");
        stringBuilder.append(realmGet$voiceVolume());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voicePitch:");
        stringBuilder.append(realmGet$voicePitch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorBmId:");
        stringBuilder.append(realmGet$creatorBmId() != null ? realmGet$creatorBmId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flag:");
        stringBuilder.append(realmGet$flag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wakeupVoiceUrls:");
        stringBuilder.append(realmGet$wakeupVoiceUrls() != null ? realmGet$wakeupVoiceUrls() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageStyle:");
        stringBuilder.append(realmGet$imageStyle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sampleMessageList:");
        stringBuilder.append(realmGet$sampleMessageList() != null ? realmGet$sampleMessageList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auditState:");
        stringBuilder.append(realmGet$auditState());
        stringBuilder.append("}");
        // The closing bracket follows the last pair directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
