/*
 * Maps the UserSettingsRealm model onto one row of the "UserSettingsRealm" table, so every field
 * read or write on an instance of this subclass goes to the stored row instead of to Java fields.
 * UserSettingsRealmColumnInfo turns the 20 field names into column indexes. The thread's object
 * context hands the Realm, the row and that index map to each new instance through
 * realm$injectObjectContext before its constructor body finishes. The static methods move data
 * both ways: they build or overwrite rows from JSON, from unmanaged objects, or by bulk insert,
 * and they turn rows back into unmanaged copies in createDetachedCopy. The primary key userId is
 * fixed once its row exists, and every key lookup treats a null key as a real value.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.im.vt.db.UserSettingsRealm;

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
 * This is the managed form of UserSettingsRealm. It extends the model and overrides each
 * realmGet$/realmSet$ accessor, so code holding a UserSettingsRealm reference works the same
 * whether values sit in fields or in a table row. Identity for equals and hashCode is the Realm
 * path, the table name and the row index, never the field values.
 */
@SuppressWarnings("all")
public  class com_im_vt_db_UserSettingsRealmRealmProxy extends UserSettingsRealm
    implements RealmObjectProxy, com_im_vt_db_UserSettingsRealmRealmProxyInterface {

    /**
     * Looks up column indexes for one schema, with one long per persisted field plus
     * maxColumnIndex. Accessors and bulk writers use only these indexes, never names, at run time.
     * A field added to the schema needs an entry in the constructor and in copy(ColumnInfo,
     * ColumnInfo), or its index stays at 0, the default for a long.
     */
    public static final class UserSettingsRealmColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. copyOrUpdate, createOrUpdateUsingJsonObject and the insert
         * methods search this column with a string or null lookup to decide whether a row already
         * exists.
         */
        public long userIdIndex;
        public long downloadFileWifiIndex;
        public long downloadFileCellularIndex;
        public long showPhoneIndex;
        public long hidePhoneNumberIndex;
        public long showLastOnlineTimeIndex;
        public long addFriendByPhoneIndex;
        public long addFriendByBmIdIndex;
        public long addFriendByGroupChatIndex;
        public long addFriendByCallingCardIndex;
        public long addFriendByQRCodeIndex;
        public long notifyNewMessageIndex;
        public long notifyAudioAndVideoInvitationIndex;
        public long newMessageRingToneIndex;
        public long newMessageShockIndex;
        public long audioAndVideoInvitationRingToneIndex;
        public long audioAndVideoInvitationShockIndex;
        public long isCanScreenShotIndex;
        public long statusIndex;
        public long statusIdIndex;
        /**
         * Highest column index of the table as reported by the schema. It is not a field column;
         * copy and update pass it to each OsObjectBuilder they create.
         */
        public long maxColumnIndex;

        /**
         * Resolves every index by name from the schema of the opened file, so the indexes follow
         * the actual table layout rather than the order of the fields declared above.
         */
        public UserSettingsRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // 20 is the number of columns registered below, one per persisted field, and must
            // change whenever one is added or removed.
            super(20);
            // This name must equal ClassNameHelper.INTERNAL_CLASS_NAME and the name given to the
            // builder in createExpectedObjectSchemaInfo, so the lookup finds the table described
            // there.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserSettingsRealm");
            // addColumnDetails takes the Java field name and the stored column name, identical for
            // every field here, and returns that column's index within objectSchemaInfo.
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.downloadFileWifiIndex = addColumnDetails("downloadFileWifi", "downloadFileWifi", objectSchemaInfo);
            this.downloadFileCellularIndex = addColumnDetails("downloadFileCellular", "downloadFileCellular", objectSchemaInfo);
            this.showPhoneIndex = addColumnDetails("showPhone", "showPhone", objectSchemaInfo);
            this.hidePhoneNumberIndex = addColumnDetails("hidePhoneNumber", "hidePhoneNumber", objectSchemaInfo);
            this.showLastOnlineTimeIndex = addColumnDetails("showLastOnlineTime", "showLastOnlineTime", objectSchemaInfo);
            this.addFriendByPhoneIndex = addColumnDetails("addFriendByPhone", "addFriendByPhone", objectSchemaInfo);
            this.addFriendByBmIdIndex = addColumnDetails("addFriendByBmId", "addFriendByBmId", objectSchemaInfo);
            this.addFriendByGroupChatIndex = addColumnDetails("addFriendByGroupChat", "addFriendByGroupChat", objectSchemaInfo);
            this.addFriendByCallingCardIndex = addColumnDetails("addFriendByCallingCard", "addFriendByCallingCard", objectSchemaInfo);
            this.addFriendByQRCodeIndex = addColumnDetails("addFriendByQRCode", "addFriendByQRCode", objectSchemaInfo);
            this.notifyNewMessageIndex = addColumnDetails("notifyNewMessage", "notifyNewMessage", objectSchemaInfo);
            this.notifyAudioAndVideoInvitationIndex = addColumnDetails("notifyAudioAndVideoInvitation", "notifyAudioAndVideoInvitation", objectSchemaInfo);
            this.newMessageRingToneIndex = addColumnDetails("newMessageRingTone", "newMessageRingTone", objectSchemaInfo);
            this.newMessageShockIndex = addColumnDetails("newMessageShock", "newMessageShock", objectSchemaInfo);
            this.audioAndVideoInvitationRingToneIndex = addColumnDetails("audioAndVideoInvitationRingTone", "audioAndVideoInvitationRingTone", objectSchemaInfo);
            this.audioAndVideoInvitationShockIndex = addColumnDetails("audioAndVideoInvitationShock", "audioAndVideoInvitationShock", objectSchemaInfo);
            this.isCanScreenShotIndex = addColumnDetails("isCanScreenShot", "isCanScreenShot", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
            this.statusIdIndex = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            // Read only after all 20 columns are registered. The copy methods carry it across
            // together with the column indexes.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The base constructor records the mutable flag, then copy(src,
         * this) transfers all 21 values: 20 column indexes plus maxColumnIndex.
         */
        public UserSettingsRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Always allocates a new instance, so the result and this object never share index
            // fields. Only the mutability flag differs from the source.
            return new UserSettingsRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument belongs to another model, so
            // the two infos passed here must both be of this class.
            final UserSettingsRealmColumnInfo src = (UserSettingsRealmColumnInfo) rawSrc;
            final UserSettingsRealmColumnInfo dst = (UserSettingsRealmColumnInfo) rawDst;
            dst.userIdIndex = src.userIdIndex;
            dst.downloadFileWifiIndex = src.downloadFileWifiIndex;
            dst.downloadFileCellularIndex = src.downloadFileCellularIndex;
            dst.showPhoneIndex = src.showPhoneIndex;
            dst.hidePhoneNumberIndex = src.hidePhoneNumberIndex;
            dst.showLastOnlineTimeIndex = src.showLastOnlineTimeIndex;
            dst.addFriendByPhoneIndex = src.addFriendByPhoneIndex;
            dst.addFriendByBmIdIndex = src.addFriendByBmIdIndex;
            dst.addFriendByGroupChatIndex = src.addFriendByGroupChatIndex;
            dst.addFriendByCallingCardIndex = src.addFriendByCallingCardIndex;
            dst.addFriendByQRCodeIndex = src.addFriendByQRCodeIndex;
            dst.notifyNewMessageIndex = src.notifyNewMessageIndex;
            dst.notifyAudioAndVideoInvitationIndex = src.notifyAudioAndVideoInvitationIndex;
            dst.newMessageRingToneIndex = src.newMessageRingToneIndex;
            dst.newMessageShockIndex = src.newMessageShockIndex;
            dst.audioAndVideoInvitationRingToneIndex = src.audioAndVideoInvitationRingToneIndex;
            dst.audioAndVideoInvitationShockIndex = src.audioAndVideoInvitationShockIndex;
            dst.isCanScreenShotIndex = src.isCanScreenShotIndex;
            dst.statusIndex = src.statusIndex;
            dst.statusIdIndex = src.statusIdIndex;
            // maxColumnIndex is copied with the column indexes, so an info made by copy(boolean)
            // can be handed to an OsObjectBuilder just like the original.
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    public static final class ClassNameHelper {
        /**
         * Stored class and table name for this model. The same literal appears in the schema
         * lookups, createExpectedObjectSchemaInfo and getSimpleClassName, and all of them must
         * stay equal.
         */
        public static final String INTERNAL_CLASS_NAME = "UserSettingsRealm";
    }

    /**
     * Built once when the class is loaded. Every call to getExpectedObjectSchemaInfo returns this
     * same object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the thread's object context. Every accessor
     * reads its column indexes from here.
     */
    private UserSettingsRealmColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound Row and the construction flags. It is null until
     * realm$injectObjectContext runs, and it is never replaced afterwards, because that method
     * returns early once it is set.
     */
    private ProxyState<UserSettingsRealm> proxyState;

    public com_im_vt_db_UserSettingsRealmRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext when this body runs,
        // otherwise this line throws NullPointerException. Marking construction finished moves
        // every setter from the default-value branch to ordinary row writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call binds the proxy. A later call returns here and leaves the existing
        // Realm and row untouched.
        if (this.proxyState != null) {
            return;
        }

        // The per-thread context is filled by objectContext.set just before a proxy is constructed
        // and emptied by clear() afterwards. newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject all follow this pattern.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this model's column info. Every call site in this
        // class supplies getColumnInfo(UserSettingsRealm.class) or the columnInfo it was given.
        this.columnInfo = (UserSettingsRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserSettingsRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether values assigned while the object is still being constructed reach the
        // row. Every objectContext.set call in this class passes false, so initializer values
        // cannot overwrite a stored row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Exclude list carried into the proxy state. Every objectContext.set call in this class
        // passes an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$userId() {
        // checkIfValid on the owning Realm runs before each read and each non-construction write
        // in this class. A proxy whose Realm can no longer be used fails here before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        // userId is a non-required string column in the schema, so this can return null. A row
        // keyed by null is reachable through the findFirstNull lookups elsewhere.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    public void realmSet$userId(String value) {
        // The model's initializer may assign userId while the proxy is being built. That value is
        // dropped because the row already carries the key it was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used for setter.
            return;
        }
        // Outside construction every call ends in the exception below, even one passing the
        // current value. The validity check runs first, so use from an unusable Realm is reported
        // as that instead.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
    }

    /**
     * downloadFileWifi is a non-required BOOLEAN column, so the getter returns the Boolean wrapper
     * and can yield null.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$downloadFileWifi() {
        proxyState.getRealm$realm().checkIfValid();
        // isNull is tested first so a stored null comes back as null instead of being read as a
        // primitive boolean.
        if (proxyState.getRow$realm().isNull(columnInfo.downloadFileWifiIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.downloadFileWifiIndex);
    }

    /**
     * Two write paths. During construction the value is written through the Table with the default
     * flag set to true. Afterwards it goes through the Row after the validity check.
     */
    public void realmSet$downloadFileWifi(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // When the context did not accept defaults, as with every proxy bound to an existing
            // row here, values assigned during construction are discarded and the stored cell
            // keeps its value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is already bound by realm$injectObjectContext. Its table and index address
            // the cell through the table-level setters, whose trailing true marks the write as a
            // default.
            final Row row = proxyState.getRow$realm();
            // A null Boolean becomes a null cell. This is allowed on this column but not on the
            // required ones such as showPhone.
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadFileWifiIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.downloadFileWifiIndex, row.getIndex(), value, true);
            }
            // Returns before checkIfValid, so writes made during construction skip the validity
            // check that normal writes perform.
            return;
        }
        // Normal write path, reached only after setConstructionFinished has run in the
        // constructor.
        proxyState.getRealm$realm().checkIfValid();
        // null clears the cell, and a non-null value is unboxed for setBoolean, so the wrapper
        // never reaches the row as an object.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.downloadFileWifiIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.downloadFileWifiIndex, value);
        }
    }

    /**
     * Same shape as downloadFileWifi: a nullable BOOLEAN column whose getter can return null when
     * the cell is empty.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$downloadFileCellular() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.downloadFileCellularIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.downloadFileCellularIndex);
    }

    /**
     * Follows the same construction and normal-write split as the other Boolean wrapper setters,
     * with only the column index changed.
     */
    public void realmSet$downloadFileCellular(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.downloadFileCellularIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.downloadFileCellularIndex, row.getIndex(), value, true);
            }
            // Construction-time writes end here, so the checkIfValid and Row setters below are
            // never reached for them.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Writing null is how a caller resets this setting to "not set", which differs from
        // storing false.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.downloadFileCellularIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.downloadFileCellularIndex, value);
        }
    }

    /**
     * showPhone is a required INTEGER column, stored as a 64-bit value and exposed as int.
     */
    @SuppressWarnings("cast")
    public int realmGet$showPhone() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong is narrowed to int. The setter only ever writes int values, so rows written
        // through this class lose nothing in the cast.
        return (int) proxyState.getRow$realm().getLong(columnInfo.showPhoneIndex);
    }

    /**
     * The int parameter cannot be null, so there is no setNull branch. The schema marks this
     * column required.
     */
    public void realmSet$showPhone(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // setLong receives the int widened to long. The trailing true marks it as a value
            // written during construction rather than an explicit update.
            row.getTable().setLong(columnInfo.showPhoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction the write goes through the Row, which already knows its own index.
        proxyState.getRow$realm().setLong(columnInfo.showPhoneIndex, value);
    }

    /**
     * hidePhoneNumber is a nullable BOOLEAN, so it has three states: true, false and null.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$hidePhoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.hidePhoneNumberIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hidePhoneNumberIndex);
    }

    /**
     * The null test under construction and after it are separate, because each path uses a
     * different setter API (Table versus Row).
     */
    public void realmSet$hidePhoneNumber(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction a null initializer still reaches the row as a null cell when
            // defaults are accepted.
            if (value == null) {
                row.getTable().setNull(columnInfo.hidePhoneNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.hidePhoneNumberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, passing null clears any earlier true or false stored in this
        // column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hidePhoneNumberIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.hidePhoneNumberIndex, value);
        }
    }

    /**
     * showLastOnlineTime is a required INTEGER column exposed as int, like showPhone.
     */
    @SuppressWarnings("cast")
    public int realmGet$showLastOnlineTime() {
        proxyState.getRealm$realm().checkIfValid();
        // The long cell is narrowed to int. Because only int values are written here, a value such
        // as 3 comes back as 3 unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.showLastOnlineTimeIndex);
    }

    /**
     * Primitive parameter, so the column can never be set to null through this proxy. The JSON
     * readers reject null for it before reaching this setter.
     */
    public void realmSet$showLastOnlineTime(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Same construction-time default write as showPhone, addressed by table, column index
            // and row index.
            row.getTable().setLong(columnInfo.showLastOnlineTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.showLastOnlineTimeIndex, value);
    }

    /**
     * First of five nullable Boolean columns (addFriendBy*) that share the getter shape: a null
     * check, then getBoolean.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$addFriendByPhone() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.addFriendByPhoneIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.addFriendByPhoneIndex);
    }

    /**
     * Construction writes go to the table with the default flag. Later writes need a usable Realm
     * and go through the Row.
     */
    public void realmSet$addFriendByPhone(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null initializer value becomes a null cell here rather than false, keeping the
            // three-state meaning of the column.
            if (value == null) {
                row.getTable().setNull(columnInfo.addFriendByPhoneIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.addFriendByPhoneIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addFriendByPhoneIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.addFriendByPhoneIndex, value);
        }
    }

    /**
     * Nullable BOOLEAN column. The name is used exactly as stored, so the JSON key and the column
     * name both read addFriendByBmId.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$addFriendByBmId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.addFriendByBmIdIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.addFriendByBmIdIndex);
    }

    /**
     * Identical flow to the other Boolean wrapper setters. Only the column index taken from
     * columnInfo differs.
     */
    public void realmSet$addFriendByBmId(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addFriendByBmIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.addFriendByBmIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addFriendByBmIdIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.addFriendByBmIdIndex, value);
        }
    }

    /**
     * Nullable BOOLEAN. A stored null is reported as null, not false.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$addFriendByGroupChat() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.addFriendByGroupChatIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.addFriendByGroupChatIndex);
    }

    /**
     * Construction-time values are kept only when the proxy was created with acceptDefaultValue
     * true, as createOrUpdateUsingJsonObject does for new rows.
     */
    public void realmSet$addFriendByGroupChat(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addFriendByGroupChatIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.addFriendByGroupChatIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addFriendByGroupChatIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.addFriendByGroupChatIndex, value);
        }
    }

    /**
     * Nullable BOOLEAN read through the same isNull-then-getBoolean sequence.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$addFriendByCallingCard() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.addFriendByCallingCardIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.addFriendByCallingCardIndex);
    }

    /**
     * Same two-path write as the other nullable Boolean columns.
     */
    public void realmSet$addFriendByCallingCard(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addFriendByCallingCardIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.addFriendByCallingCardIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addFriendByCallingCardIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.addFriendByCallingCardIndex, value);
        }
    }

    /**
     * Last of the nullable addFriendBy* columns. Like the others, it has three states.
     */
    @SuppressWarnings("cast")
    public Boolean realmGet$addFriendByQRCode() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.addFriendByQRCodeIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.addFriendByQRCodeIndex);
    }

    /**
     * Writes here follow the same rules as addFriendByPhone. A null passed after construction
     * clears the cell.
     */
    public void realmSet$addFriendByQRCode(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addFriendByQRCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.addFriendByQRCodeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The null branch is needed because setBoolean takes a primitive, and unboxing a null
        // Boolean would throw NullPointerException.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addFriendByQRCodeIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.addFriendByQRCodeIndex, value);
        }
    }

    /**
     * notifyNewMessage is a required BOOLEAN, so the getter returns a primitive and needs no null
     * check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$notifyNewMessage() {
        proxyState.getRealm$realm().checkIfValid();
        // No isNull test is needed: the schema forbids null in this column and the setter cannot
        // pass one.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notifyNewMessageIndex);
    }

    /**
     * Primitive parameter, so there is only a single write per path, with no null branch.
     */
    public void realmSet$notifyNewMessage(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction the initializer value is written with the default flag when
            // defaults are accepted, otherwise it is dropped at the return above.
            row.getTable().setBoolean(columnInfo.notifyNewMessageIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notifyNewMessageIndex, value);
    }

    /**
     * Required BOOLEAN read directly as a primitive.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$notifyAudioAndVideoInvitation() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notifyAudioAndVideoInvitationIndex);
    }

    /**
     * Same single-write form as notifyNewMessage. A null in JSON input is rejected before reaching
     * here.
     */
    public void realmSet$notifyAudioAndVideoInvitation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.notifyAudioAndVideoInvitationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notifyAudioAndVideoInvitationIndex, value);
    }

    /**
     * Required BOOLEAN. This column and the next three mirror the notify columns in form.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$newMessageRingTone() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.newMessageRingToneIndex);
    }

    /**
     * Construction writes go through the table with the default flag; later writes need a usable
     * Realm and go through the Row.
     */
    public void realmSet$newMessageRingTone(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.newMessageRingToneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.newMessageRingToneIndex, value);
    }

    /**
     * Required BOOLEAN read without a null check.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$newMessageShock() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.newMessageShockIndex);
    }

    /**
     * The value is primitive, so the column always holds true or false after any write.
     */
    public void realmSet$newMessageShock(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.newMessageShockIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.newMessageShockIndex, value);
    }

    /**
     * Required BOOLEAN read directly.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$audioAndVideoInvitationRingTone() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.audioAndVideoInvitationRingToneIndex);
    }

    /**
     * Same two-path write as the other required boolean setters.
     */
    public void realmSet$audioAndVideoInvitationRingTone(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.audioAndVideoInvitationRingToneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.audioAndVideoInvitationRingToneIndex, value);
    }

    /**
     * Required BOOLEAN read directly.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$audioAndVideoInvitationShock() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.audioAndVideoInvitationShockIndex);
    }

    /**
     * Primitive setter; JSON null for this key is rejected by both JSON readers before any call.
     */
    public void realmSet$audioAndVideoInvitationShock(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.audioAndVideoInvitationShockIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.audioAndVideoInvitationShockIndex, value);
    }

    /**
     * Required BOOLEAN, the last of the primitive boolean columns.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isCanScreenShot() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCanScreenShotIndex);
    }

    /**
     * Writes follow the common construction and normal paths.
     */
    public void realmSet$isCanScreenShot(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCanScreenShotIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCanScreenShotIndex, value);
    }

    /**
     * status is the only nullable STRING besides the primary key.
     */
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // getString may return null for an empty cell, which toString prints as the text "null".
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
    }

    /**
     * Unlike userId, status can be changed at any time after construction.
     */
    public void realmSet$status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null becomes a null cell rather than an empty string, so null and "" stay distinct.
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null clears the stored text.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
        }
    }

    /**
     * statusId is a required INTEGER kept as a full 64-bit long.
     */
    @SuppressWarnings("cast")
    public long realmGet$statusId() {
        proxyState.getRealm$realm().checkIfValid();
        // No narrowing here, unlike the int columns, so any long value written round-trips
        // unchanged.
        return (long) proxyState.getRow$realm().getLong(columnInfo.statusIdIndex);
    }

    /**
     * Primitive long parameter, so there is no null branch, and the JSON readers reject null for
     * this key.
     */
    public void realmSet$statusId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-time write with the default flag, as for the other integer columns.
            row.getTable().setLong(columnInfo.statusIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIdIndex, value);
    }

    /**
     * Lets the static helpers reach this proxy's Realm and row through the RealmObjectProxy
     * interface. It returns null before realm$injectObjectContext has run.
     */
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments are the class name, 20 persisted properties and 0 computed properties,
        // matching the 20 addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserSettingsRealm", 20, 0);
        // The flags after the type are primary key, indexed and required. userId is the key and
        // indexed but not required, so a null key is storable, which is why every key lookup in
        // this class has a null branch.
        builder.addPersistedProperty("userId", RealmFieldType.STRING, true, true, false);
        // Boolean wrapper fields map to non-required columns and may hold null.
        builder.addPersistedProperty("downloadFileWifi", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("downloadFileCellular", RealmFieldType.BOOLEAN, false, false, false);
        // int, long and primitive boolean fields map to required columns. This is why both JSON
        // readers throw on an explicit null for them.
        builder.addPersistedProperty("showPhone", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("hidePhoneNumber", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("showLastOnlineTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("addFriendByPhone", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("addFriendByBmId", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("addFriendByGroupChat", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("addFriendByCallingCard", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("addFriendByQRCode", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("notifyNewMessage", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notifyAudioAndVideoInvitation", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("newMessageRingTone", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("newMessageShock", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("audioAndVideoInvitationRingTone", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("audioAndVideoInvitationShock", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCanScreenShot", RealmFieldType.BOOLEAN, false, false, true);
        // status is not required, so a null status string is stored as null.
        builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("statusId", RealmFieldType.INTEGER, false, false, true);
        // The built schema is what getExpectedObjectSchemaInfo returns and what column lookups by
        // "UserSettingsRealm" are expected to match.
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the single instance built when the class is loaded, the same object on every
        // call.
        return expectedObjectSchemaInfo;
    }

    public static UserSettingsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Each call resolves fresh indexes from the given schema; nothing is cached here.
        return new UserSettingsRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Same literal as ClassNameHelper.INTERNAL_CLASS_NAME.
        return "UserSettingsRealm";
    }

    @SuppressWarnings("cast")
    public static UserSettingsRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        UserSettingsRealm obj = null;
        // Update mode first tries to bind to an existing row with the same key. If none matches,
        // obj stays null and creation below takes over.
        if (update) {
            Table table = realm.getTable(UserSettingsRealm.class);
            UserSettingsRealmColumnInfo columnInfo =  (UserSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(UserSettingsRealm.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for both an explicit null and a missing key. So with
            // update true, JSON such as {"status":"a"} looks for the row keyed by null, updates it
            // if found, and otherwise throws the missing-key error below.
            if (json.isNull("userId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("userId"));
            }
            // NO_MATCH means no row carries this key, leaving obj null so the create branch runs.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is filled only while the constructor runs. acceptDefaultValue
                    // false keeps the model's initializer values from overwriting the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserSettingsRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_im_vt_db_UserSettingsRealmRealmProxy();
                } finally {
                    // Cleared in finally, so a failing constructor does not leave this thread's
                    // context pointing at the row for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when update found no row with this key.
        if (obj == null) {
            // Creation needs the userId key in the JSON, even with a null value, because the key
            // must be set when the row is created and the setter refuses later changes.
            if (json.has("userId")) {
                if (json.isNull("userId")) {
                    // acceptDefaultValue true: values assigned by the model's initializer during
                    // construction are written to the new row, and any JSON fields applied below
                    // then overwrite them.
                    obj = (io.realm.com_im_vt_db_UserSettingsRealmRealmProxy) realm.createObjectInternal(UserSettingsRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_im_vt_db_UserSettingsRealmRealmProxy) realm.createObjectInternal(UserSettingsRealm.class, json.getString("userId"), true, excludeFields);
                }
            } else {
                // Thrown before any row is created, so a JSON object without userId leaves the
                // Realm unchanged in create mode.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
            }
        }
        // From here on each field is applied only when its key is present. An absent key leaves
        // the row as it was: existing values in update mode, initializer defaults in create mode.
        if (json.has("downloadFileWifi")) {
            // An explicit JSON null clears this nullable column instead of being rejected.
            if (json.isNull("downloadFileWifi")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileWifi(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileWifi((boolean) json.getBoolean("downloadFileWifi"));
            }
        }
        // Same present, null-or-value handling as downloadFileWifi.
        if (json.has("downloadFileCellular")) {
            if (json.isNull("downloadFileCellular")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileCellular(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileCellular((boolean) json.getBoolean("downloadFileCellular"));
            }
        }
        // Required integer column: an explicit null is rejected, while an absent key is simply
        // ignored.
        if (json.has("showPhone")) {
            if (json.isNull("showPhone")) {
                // Fields applied before this point stay written on the row. This method does not
                // undo them when it throws.
                throw new IllegalArgumentException("Trying to set non-nullable field 'showPhone' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$showPhone((int) json.getInt("showPhone"));
            }
        }
        // Nullable Boolean, so JSON null is accepted and clears the cell.
        if (json.has("hidePhoneNumber")) {
            if (json.isNull("hidePhoneNumber")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$hidePhoneNumber(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$hidePhoneNumber((boolean) json.getBoolean("hidePhoneNumber"));
            }
        }
        // getInt narrows a JSON number to int, so a value of 2.9 is stored as 2.
        if (json.has("showLastOnlineTime")) {
            if (json.isNull("showLastOnlineTime")) {
                // Rejected like showPhone. Earlier fields remain applied.
                throw new IllegalArgumentException("Trying to set non-nullable field 'showLastOnlineTime' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$showLastOnlineTime((int) json.getInt("showLastOnlineTime"));
            }
        }
        // The five addFriendBy* keys below all accept null and booleans alike.
        if (json.has("addFriendByPhone")) {
            if (json.isNull("addFriendByPhone")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByPhone(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByPhone((boolean) json.getBoolean("addFriendByPhone"));
            }
        }
        if (json.has("addFriendByBmId")) {
            if (json.isNull("addFriendByBmId")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByBmId(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByBmId((boolean) json.getBoolean("addFriendByBmId"));
            }
        }
        if (json.has("addFriendByGroupChat")) {
            if (json.isNull("addFriendByGroupChat")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByGroupChat(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByGroupChat((boolean) json.getBoolean("addFriendByGroupChat"));
            }
        }
        if (json.has("addFriendByCallingCard")) {
            if (json.isNull("addFriendByCallingCard")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByCallingCard(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByCallingCard((boolean) json.getBoolean("addFriendByCallingCard"));
            }
        }
        if (json.has("addFriendByQRCode")) {
            if (json.isNull("addFriendByQRCode")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByQRCode(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByQRCode((boolean) json.getBoolean("addFriendByQRCode"));
            }
        }
        // The required boolean keys from here to isCanScreenShot throw on null, exactly like the
        // required integers.
        if (json.has("notifyNewMessage")) {
            if (json.isNull("notifyNewMessage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notifyNewMessage' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$notifyNewMessage((boolean) json.getBoolean("notifyNewMessage"));
            }
        }
        if (json.has("notifyAudioAndVideoInvitation")) {
            if (json.isNull("notifyAudioAndVideoInvitation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notifyAudioAndVideoInvitation' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$notifyAudioAndVideoInvitation((boolean) json.getBoolean("notifyAudioAndVideoInvitation"));
            }
        }
        if (json.has("newMessageRingTone")) {
            if (json.isNull("newMessageRingTone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'newMessageRingTone' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$newMessageRingTone((boolean) json.getBoolean("newMessageRingTone"));
            }
        }
        if (json.has("newMessageShock")) {
            if (json.isNull("newMessageShock")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'newMessageShock' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$newMessageShock((boolean) json.getBoolean("newMessageShock"));
            }
        }
        if (json.has("audioAndVideoInvitationRingTone")) {
            if (json.isNull("audioAndVideoInvitationRingTone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'audioAndVideoInvitationRingTone' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$audioAndVideoInvitationRingTone((boolean) json.getBoolean("audioAndVideoInvitationRingTone"));
            }
        }
        if (json.has("audioAndVideoInvitationShock")) {
            if (json.isNull("audioAndVideoInvitationShock")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'audioAndVideoInvitationShock' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$audioAndVideoInvitationShock((boolean) json.getBoolean("audioAndVideoInvitationShock"));
            }
        }
        if (json.has("isCanScreenShot")) {
            if (json.isNull("isCanScreenShot")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCanScreenShot' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$isCanScreenShot((boolean) json.getBoolean("isCanScreenShot"));
            }
        }
        // status accepts null and stores it as a null cell.
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
            }
        }
        // getLong keeps the full 64-bit range for statusId, unlike the int columns above.
        if (json.has("statusId")) {
            if (json.isNull("statusId")) {
                // Rejected on null because statusId is a required column in the schema.
                throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
            } else {
                ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$statusId((long) json.getLong("statusId"));
            }
        }
        // Returns the managed proxy, either the one for the existing row or the newly created one.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static UserSettingsRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether userId was seen at all. A present null value also counts as seen.
        boolean jsonHasPrimaryKey = false;
        // Values are gathered in a plain unmanaged model, so these realmSet$ calls only fill its
        // fields. Nothing reaches the database until copyToRealm at the end.
        final UserSettingsRealm obj = new UserSettingsRealm();
        // The stream must be positioned at the start of an object, otherwise beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            // Names are matched exactly and case-sensitively. A name that matches none of the
            // branches is skipped in the final else.
            String name = reader.nextName();
            if (name.equals("userId")) {
                // peek spots a JSON null before anything is read, and skipValue consumes it so the
                // reader stays aligned with the following name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
                // Set for both branches, so {"userId":null} passes the key check at the end and
                // yields an object keyed by null.
                jsonHasPrimaryKey = true;
            } else if (name.equals("downloadFileWifi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileWifi(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileWifi((boolean) reader.nextBoolean());
                }
            } else if (name.equals("downloadFileCellular")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileCellular(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$downloadFileCellular((boolean) reader.nextBoolean());
                }
            } else if (name.equals("showPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed, then the throw abandons the partly read object.
                    // Nothing has been written to the Realm yet, because obj is still unmanaged.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showPhone' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$showPhone((int) reader.nextInt());
                }
            } else if (name.equals("hidePhoneNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$hidePhoneNumber(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$hidePhoneNumber((boolean) reader.nextBoolean());
                }
            } else if (name.equals("showLastOnlineTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Same rejection as showPhone. All earlier values remain only in the unmanaged
                    // object and are discarded with it.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showLastOnlineTime' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$showLastOnlineTime((int) reader.nextInt());
                }
            } else if (name.equals("addFriendByPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByPhone(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByPhone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addFriendByBmId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByBmId(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByBmId((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addFriendByGroupChat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByGroupChat(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByGroupChat((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addFriendByCallingCard")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByCallingCard(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByCallingCard((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addFriendByQRCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByQRCode(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$addFriendByQRCode((boolean) reader.nextBoolean());
                }
            } else if (name.equals("notifyNewMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // Required boolean keys throw on null here, as in the JSONObject path, before
                    // any database write.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notifyNewMessage' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$notifyNewMessage((boolean) reader.nextBoolean());
                }
            } else if (name.equals("notifyAudioAndVideoInvitation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notifyAudioAndVideoInvitation' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$notifyAudioAndVideoInvitation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("newMessageRingTone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'newMessageRingTone' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$newMessageRingTone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("newMessageShock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'newMessageShock' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$newMessageShock((boolean) reader.nextBoolean());
                }
            } else if (name.equals("audioAndVideoInvitationRingTone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'audioAndVideoInvitationRingTone' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$audioAndVideoInvitationRingTone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("audioAndVideoInvitationShock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'audioAndVideoInvitationShock' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$audioAndVideoInvitationShock((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isCanScreenShot")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCanScreenShot' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$isCanScreenShot((boolean) reader.nextBoolean());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$status(null);
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
                }
            } else if (name.equals("statusId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // statusId is read with nextLong, so its whole 64-bit range is accepted.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'statusId' to null.");
                } else {
                    ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) obj).realmSet$statusId((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their values, including nested objects
                // or arrays, so extra keys do not stop the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object for any caller that
        // reads further.
        reader.endObject();
        // The key check comes only after the whole object is read, so a missing userId is reported
        // once the stream has reached the closing brace.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userId'.");
        }
        // copyToRealm turns the unmanaged object into a managed row and returns the proxy bound to
        // it.
        return realm.copyToRealm(obj);
    }

    private static com_im_vt_db_UserSettingsRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Wraps an existing Row in a new proxy by filling this thread's object context only for
        // the duration of the constructor.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false: initializer values assigned while the proxy is built are
        // dropped, so the row keeps the data just written by the OsObjectBuilder.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserSettingsRealm.class), false, Collections.<String> emptyList());
        io.realm.com_im_vt_db_UserSettingsRealmRealmProxy obj = new io.realm.com_im_vt_db_UserSettingsRealmRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    public static UserSettingsRealm copyOrUpdate(Realm realm, UserSettingsRealmColumnInfo columnInfo, UserSettingsRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy managed by a Realm opened on another thread, compared by threadId, is rejected.
        // An unmanaged object has no Realm and passes this test.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same file path is returned as is, with no
        // copy and no update.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made for them in this operation, so a
        // source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserSettingsRealm) cachedRealmObject;
        }

        UserSettingsRealm realmObject = null;
        boolean canUpdate = update;
        // With update requested, the key decides between updating and copying. For userId "u1"
        // with an existing "u1" row, update runs; otherwise canUpdate turns false and copy creates
        // the row.
        if (canUpdate) {
            Table table = realm.getTable(UserSettingsRealm.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$userId();
            // A null key is looked up as a null cell, since the key column is nullable.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps the new proxy's construction from touching
                    // the found row before update writes to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_im_vt_db_UserSettingsRealmRealmProxy();
                    // Cached before update runs, so the same source object reached again maps to
                    // this same row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so the thread's context never keeps the row after this
                    // block, even if construction throws.
                    objectContext.clear();
                }
            }
        }

        // update overwrites every field of the found row. copy creates a new row holding the key
        // and all fields.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static UserSettingsRealm copy(Realm realm, UserSettingsRealmColumnInfo columnInfo, UserSettingsRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked here too because copy is public and can be entered without copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserSettingsRealm) cachedRealmObject;
        }

        // The builder collects all values first and creates the row in one step with
        // createNewObject, so the key and the other columns arrive together.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserSettingsRealm.class), columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields

        builder.addString(columnInfo.userIdIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$userId());
        // Each getter runs on newObject, which may be a proxy or an unmanaged instance; the cast
        // to the accessor interface works for both.
        builder.addBoolean(columnInfo.downloadFileWifiIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$downloadFileWifi());
        builder.addBoolean(columnInfo.downloadFileCellularIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$downloadFileCellular());
        // Integer columns take the int or long getter values widened to the builder's integer
        // form.
        builder.addInteger(columnInfo.showPhoneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$showPhone());
        builder.addBoolean(columnInfo.hidePhoneNumberIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$hidePhoneNumber());
        builder.addInteger(columnInfo.showLastOnlineTimeIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$showLastOnlineTime());
        builder.addBoolean(columnInfo.addFriendByPhoneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByPhone());
        builder.addBoolean(columnInfo.addFriendByBmIdIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByBmId());
        builder.addBoolean(columnInfo.addFriendByGroupChatIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByGroupChat());
        builder.addBoolean(columnInfo.addFriendByCallingCardIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByCallingCard());
        builder.addBoolean(columnInfo.addFriendByQRCodeIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByQRCode());
        builder.addBoolean(columnInfo.notifyNewMessageIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$notifyNewMessage());
        builder.addBoolean(columnInfo.notifyAudioAndVideoInvitationIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$notifyAudioAndVideoInvitation());
        builder.addBoolean(columnInfo.newMessageRingToneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$newMessageRingTone());
        builder.addBoolean(columnInfo.newMessageShockIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$newMessageShock());
        builder.addBoolean(columnInfo.audioAndVideoInvitationRingToneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$audioAndVideoInvitationRingTone());
        builder.addBoolean(columnInfo.audioAndVideoInvitationShockIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$audioAndVideoInvitationShock());
        builder.addBoolean(columnInfo.isCanScreenShotIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$isCanScreenShot());
        // status may be null here. It is handed to the builder unchanged, like the nullable
        // Booleans.
        builder.addString(columnInfo.statusIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$status());
        builder.addInteger(columnInfo.statusIdIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$statusId());

        // createNewObject is the only step in this method that writes to the table. Before it, all
        // values sit in the builder.
        Row row = builder.createNewObject();
        // newProxyInstance binds a fresh proxy to the new row.
        io.realm.com_im_vt_db_UserSettingsRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded under the source object so later lookups in the same operation return this
        // proxy.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table without creating a proxy and returns its row index.
     * It never updates an existing row.
     */
    public static long insert(Realm realm, UserSettingsRealm object, Map<RealmModel, Long> cache) {
        // Objects managed by a Realm with the same file path already have a row, so its index is
        // returned and nothing is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserSettingsRealm.class);
        // The native table pointer lets the field writes below call the static Table.native*
        // methods directly.
        long tableNativePtr = table.getNativePtr();
        UserSettingsRealmColumnInfo columnInfo = (UserSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(UserSettingsRealm.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        // Key lookup mirrors copyOrUpdate: a null key searches for a null cell.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey creates the row with its key already in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A second object with a key already present, for example two inserts of userId "u1",
            // ends here on the second call.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before the fields are written, so it maps the object to its row
        // index even if a later write throws.
        cache.put(object, rowIndex);
        Boolean realmGet$downloadFileWifi = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileWifi();
        // Null Booleans are skipped, so the new row keeps the value it was created with. Only
        // non-null values are written.
        if (realmGet$downloadFileWifi != null) {
            // The final false marks these as explicit values, not defaults.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileWifiIndex, rowIndex, realmGet$downloadFileWifi, false);
        }
        Boolean realmGet$downloadFileCellular = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileCellular();
        if (realmGet$downloadFileCellular != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileCellularIndex, rowIndex, realmGet$downloadFileCellular, false);
        }
        // Required integer columns are always written, since the getter cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.showPhoneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showPhone(), false);
        Boolean realmGet$hidePhoneNumber = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$hidePhoneNumber();
        if (realmGet$hidePhoneNumber != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hidePhoneNumberIndex, rowIndex, realmGet$hidePhoneNumber, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.showLastOnlineTimeIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showLastOnlineTime(), false);
        Boolean realmGet$addFriendByPhone = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByPhone();
        if (realmGet$addFriendByPhone != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByPhoneIndex, rowIndex, realmGet$addFriendByPhone, false);
        }
        Boolean realmGet$addFriendByBmId = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByBmId();
        if (realmGet$addFriendByBmId != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByBmIdIndex, rowIndex, realmGet$addFriendByBmId, false);
        }
        Boolean realmGet$addFriendByGroupChat = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByGroupChat();
        if (realmGet$addFriendByGroupChat != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByGroupChatIndex, rowIndex, realmGet$addFriendByGroupChat, false);
        }
        Boolean realmGet$addFriendByCallingCard = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByCallingCard();
        if (realmGet$addFriendByCallingCard != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByCallingCardIndex, rowIndex, realmGet$addFriendByCallingCard, false);
        }
        Boolean realmGet$addFriendByQRCode = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByQRCode();
        if (realmGet$addFriendByQRCode != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByQRCodeIndex, rowIndex, realmGet$addFriendByQRCode, false);
        }
        // Required boolean columns are written unconditionally, one call each.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNewMessageIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyNewMessage(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyAudioAndVideoInvitationIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyAudioAndVideoInvitation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageRingTone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageShock(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationRingTone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationShock(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$isCanScreenShot(), false);
        String realmGet$status = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$status();
        // A null status is skipped, as with the nullable Booleans, because the row is new.
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$statusId(), false);
        // The returned index is the same value stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, pointer and column info are looked up once, then each object is
     * handled as in the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        UserSettingsRealmColumnInfo columnInfo = (UserSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(UserSettingsRealm.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        UserSettingsRealm object = null;
        while (objects.hasNext()) {
            object = (UserSettingsRealm) objects.next();
            // Objects already in the cache are skipped, so listing the same instance twice writes
            // one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same file is only recorded with its existing row
                    // index, and no values are written.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    // Each object's key is searched in the table as it stands, which includes rows
                    // created earlier in this loop.
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // Two distinct objects with the same key in one batch: the first creates the
                    // row, and the second finds it and throws. The first row and any earlier rows
                    // stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the fields are written, as in the single insert.
                cache.put(object, rowIndex);
                Boolean realmGet$downloadFileWifi = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileWifi();
                if (realmGet$downloadFileWifi != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileWifiIndex, rowIndex, realmGet$downloadFileWifi, false);
                }
                Boolean realmGet$downloadFileCellular = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileCellular();
                if (realmGet$downloadFileCellular != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileCellularIndex, rowIndex, realmGet$downloadFileCellular, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.showPhoneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showPhone(), false);
                Boolean realmGet$hidePhoneNumber = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$hidePhoneNumber();
                if (realmGet$hidePhoneNumber != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hidePhoneNumberIndex, rowIndex, realmGet$hidePhoneNumber, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.showLastOnlineTimeIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showLastOnlineTime(), false);
                Boolean realmGet$addFriendByPhone = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByPhone();
                if (realmGet$addFriendByPhone != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByPhoneIndex, rowIndex, realmGet$addFriendByPhone, false);
                }
                Boolean realmGet$addFriendByBmId = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByBmId();
                if (realmGet$addFriendByBmId != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByBmIdIndex, rowIndex, realmGet$addFriendByBmId, false);
                }
                Boolean realmGet$addFriendByGroupChat = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByGroupChat();
                if (realmGet$addFriendByGroupChat != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByGroupChatIndex, rowIndex, realmGet$addFriendByGroupChat, false);
                }
                Boolean realmGet$addFriendByCallingCard = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByCallingCard();
                if (realmGet$addFriendByCallingCard != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByCallingCardIndex, rowIndex, realmGet$addFriendByCallingCard, false);
                }
                Boolean realmGet$addFriendByQRCode = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByQRCode();
                if (realmGet$addFriendByQRCode != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByQRCodeIndex, rowIndex, realmGet$addFriendByQRCode, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNewMessageIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyNewMessage(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyAudioAndVideoInvitationIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyAudioAndVideoInvitation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageRingTone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageShock(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationRingTone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationShock(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$isCanScreenShot(), false);
                String realmGet$status = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$statusId(), false);
            }
        }
    }

    /**
     * Like insert, but a matching key reuses the row instead of throwing, and every column is
     * written so the row ends up mirroring the object.
     */
    public static long insertOrUpdate(Realm realm, UserSettingsRealm object, Map<RealmModel, Long> cache) {
        // A managed object from the same file returns its row index unchanged, without being
        // rewritten from itself.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        UserSettingsRealmColumnInfo columnInfo = (UserSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(UserSettingsRealm.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$userId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no duplicate check: an existing row with the same key is simply overwritten
        // field by field.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the writes, so the index is recorded whether the row was found or created.
        cache.put(object, rowIndex);
        Boolean realmGet$downloadFileWifi = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileWifi();
        if (realmGet$downloadFileWifi != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileWifiIndex, rowIndex, realmGet$downloadFileWifi, false);
        } else {
            // Unlike insert, a null Boolean is written as an explicit null. A row that held
            // downloadFileWifi true ends with null when the object's value is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadFileWifiIndex, rowIndex, false);
        }
        Boolean realmGet$downloadFileCellular = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileCellular();
        if (realmGet$downloadFileCellular != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileCellularIndex, rowIndex, realmGet$downloadFileCellular, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadFileCellularIndex, rowIndex, false);
        }
        // Required integers are written every time, replacing the old value in a reused row.
        Table.nativeSetLong(tableNativePtr, columnInfo.showPhoneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showPhone(), false);
        Boolean realmGet$hidePhoneNumber = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$hidePhoneNumber();
        if (realmGet$hidePhoneNumber != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hidePhoneNumberIndex, rowIndex, realmGet$hidePhoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hidePhoneNumberIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.showLastOnlineTimeIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showLastOnlineTime(), false);
        Boolean realmGet$addFriendByPhone = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByPhone();
        if (realmGet$addFriendByPhone != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByPhoneIndex, rowIndex, realmGet$addFriendByPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByPhoneIndex, rowIndex, false);
        }
        Boolean realmGet$addFriendByBmId = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByBmId();
        if (realmGet$addFriendByBmId != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByBmIdIndex, rowIndex, realmGet$addFriendByBmId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByBmIdIndex, rowIndex, false);
        }
        Boolean realmGet$addFriendByGroupChat = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByGroupChat();
        if (realmGet$addFriendByGroupChat != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByGroupChatIndex, rowIndex, realmGet$addFriendByGroupChat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByGroupChatIndex, rowIndex, false);
        }
        Boolean realmGet$addFriendByCallingCard = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByCallingCard();
        if (realmGet$addFriendByCallingCard != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByCallingCardIndex, rowIndex, realmGet$addFriendByCallingCard, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByCallingCardIndex, rowIndex, false);
        }
        Boolean realmGet$addFriendByQRCode = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByQRCode();
        if (realmGet$addFriendByQRCode != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByQRCodeIndex, rowIndex, realmGet$addFriendByQRCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByQRCodeIndex, rowIndex, false);
        }
        // Required booleans overwrite the reused row's values without any condition.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNewMessageIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyNewMessage(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyAudioAndVideoInvitationIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyAudioAndVideoInvitation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageRingTone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageShock(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationRingTone(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationShock(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$isCanScreenShot(), false);
        String realmGet$status = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            // A null status clears any text the reused row held, keeping the row in line with the
            // object.
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$statusId(), false);
        // Returns the index of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same lookups done once before the loop.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(UserSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        UserSettingsRealmColumnInfo columnInfo = (UserSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(UserSettingsRealm.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        UserSettingsRealm object = null;
        while (objects.hasNext()) {
            object = (UserSettingsRealm) objects.next();
            // Objects already in the cache are skipped, so each instance is written at most once
            // per call.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-file managed object is recorded with its own row index and left
                    // unchanged.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$userId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Two objects with the same key in one batch both write to one row, and the
                    // later object's values win.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Boolean realmGet$downloadFileWifi = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileWifi();
                if (realmGet$downloadFileWifi != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileWifiIndex, rowIndex, realmGet$downloadFileWifi, false);
                } else {
                    // Explicit nulls clear the reused row's older values, as in the single
                    // insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadFileWifiIndex, rowIndex, false);
                }
                Boolean realmGet$downloadFileCellular = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$downloadFileCellular();
                if (realmGet$downloadFileCellular != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadFileCellularIndex, rowIndex, realmGet$downloadFileCellular, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.downloadFileCellularIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.showPhoneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showPhone(), false);
                Boolean realmGet$hidePhoneNumber = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$hidePhoneNumber();
                if (realmGet$hidePhoneNumber != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hidePhoneNumberIndex, rowIndex, realmGet$hidePhoneNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hidePhoneNumberIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.showLastOnlineTimeIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$showLastOnlineTime(), false);
                Boolean realmGet$addFriendByPhone = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByPhone();
                if (realmGet$addFriendByPhone != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByPhoneIndex, rowIndex, realmGet$addFriendByPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByPhoneIndex, rowIndex, false);
                }
                Boolean realmGet$addFriendByBmId = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByBmId();
                if (realmGet$addFriendByBmId != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByBmIdIndex, rowIndex, realmGet$addFriendByBmId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByBmIdIndex, rowIndex, false);
                }
                Boolean realmGet$addFriendByGroupChat = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByGroupChat();
                if (realmGet$addFriendByGroupChat != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByGroupChatIndex, rowIndex, realmGet$addFriendByGroupChat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByGroupChatIndex, rowIndex, false);
                }
                Boolean realmGet$addFriendByCallingCard = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByCallingCard();
                if (realmGet$addFriendByCallingCard != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByCallingCardIndex, rowIndex, realmGet$addFriendByCallingCard, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByCallingCardIndex, rowIndex, false);
                }
                Boolean realmGet$addFriendByQRCode = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$addFriendByQRCode();
                if (realmGet$addFriendByQRCode != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.addFriendByQRCodeIndex, rowIndex, realmGet$addFriendByQRCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addFriendByQRCodeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyNewMessageIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyNewMessage(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notifyAudioAndVideoInvitationIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$notifyAudioAndVideoInvitation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageRingTone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.newMessageShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$newMessageShock(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationRingToneIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationRingTone(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.audioAndVideoInvitationShockIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$audioAndVideoInvitationShock(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$isCanScreenShot(), false);
                String realmGet$status = ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                // The last column written for each object; the loop then moves on to the next
                // iterator element.
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIdIndex, rowIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) object).realmGet$statusId(), false);
            }
        }
    }

    /**
     * Builds unmanaged copies of managed objects; cache tracks each copy and the shallowest depth
     * it was made at.
     */
    public static UserSettingsRealm createDetachedCopy(UserSettingsRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, only the top call at depth 0 copies, and a call at depth 1 returns
        // null. A null input also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserSettingsRealm unmanagedObject;
        // First encounter: a new unmanaged object is registered at the current depth before its
        // fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new UserSettingsRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a smaller depth, so the earlier copy is returned
                // without refilling.
                return (UserSettingsRealm)cachedObject.object;
            }
            // Seen before only deeper, so the same copy is refilled and its minDepth lowered.
            // First seen at depth 3 and then at depth 1, minDepth becomes 1.
            unmanagedObject = (UserSettingsRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Uses the unmanaged model's own setters, so the key can be set here although the proxy
        // setter rejects any change.
        unmanagedObject.realmSet$userId(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$userId());
        unmanagedObject.realmSet$downloadFileWifi(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$downloadFileWifi());
        unmanagedObject.realmSet$downloadFileCellular(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$downloadFileCellular());
        unmanagedObject.realmSet$showPhone(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$showPhone());
        unmanagedObject.realmSet$hidePhoneNumber(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$hidePhoneNumber());
        unmanagedObject.realmSet$showLastOnlineTime(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$showLastOnlineTime());
        unmanagedObject.realmSet$addFriendByPhone(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$addFriendByPhone());
        unmanagedObject.realmSet$addFriendByBmId(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$addFriendByBmId());
        unmanagedObject.realmSet$addFriendByGroupChat(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$addFriendByGroupChat());
        unmanagedObject.realmSet$addFriendByCallingCard(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$addFriendByCallingCard());
        unmanagedObject.realmSet$addFriendByQRCode(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$addFriendByQRCode());
        unmanagedObject.realmSet$notifyNewMessage(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$notifyNewMessage());
        unmanagedObject.realmSet$notifyAudioAndVideoInvitation(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$notifyAudioAndVideoInvitation());
        unmanagedObject.realmSet$newMessageRingTone(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$newMessageRingTone());
        unmanagedObject.realmSet$newMessageShock(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$newMessageShock());
        unmanagedObject.realmSet$audioAndVideoInvitationRingTone(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$audioAndVideoInvitationRingTone());
        unmanagedObject.realmSet$audioAndVideoInvitationShock(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$audioAndVideoInvitationShock());
        unmanagedObject.realmSet$isCanScreenShot(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$isCanScreenShot());
        unmanagedObject.realmSet$status(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$status());
        unmanagedObject.realmSet$statusId(((com_im_vt_db_UserSettingsRealmRealmProxyInterface) realmObject).realmGet$statusId());
        // The copy holds plain values only and stays unchanged when the managed row changes later.
        return unmanagedObject;
    }

    public static UserSettingsRealm update(Realm realm, UserSettingsRealmColumnInfo columnInfo, UserSettingsRealm realmObject, UserSettingsRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites an existing row with the values of newObject. copyOrUpdate calls this only
        // after finding the row by key.
        Table table = realm.getTable(UserSettingsRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.userIdIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$userId());
        // Every field is added, nullable ones included, so null values in newObject also replace
        // the row's old values.
        builder.addBoolean(columnInfo.downloadFileWifiIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$downloadFileWifi());
        builder.addBoolean(columnInfo.downloadFileCellularIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$downloadFileCellular());
        builder.addInteger(columnInfo.showPhoneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$showPhone());
        builder.addBoolean(columnInfo.hidePhoneNumberIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$hidePhoneNumber());
        // Integer getters are widened for the builder, exactly as in copy.
        builder.addInteger(columnInfo.showLastOnlineTimeIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$showLastOnlineTime());
        builder.addBoolean(columnInfo.addFriendByPhoneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByPhone());
        builder.addBoolean(columnInfo.addFriendByBmIdIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByBmId());
        builder.addBoolean(columnInfo.addFriendByGroupChatIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByGroupChat());
        builder.addBoolean(columnInfo.addFriendByCallingCardIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByCallingCard());
        builder.addBoolean(columnInfo.addFriendByQRCodeIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$addFriendByQRCode());
        builder.addBoolean(columnInfo.notifyNewMessageIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$notifyNewMessage());
        builder.addBoolean(columnInfo.notifyAudioAndVideoInvitationIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$notifyAudioAndVideoInvitation());
        builder.addBoolean(columnInfo.newMessageRingToneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$newMessageRingTone());
        builder.addBoolean(columnInfo.newMessageShockIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$newMessageShock());
        builder.addBoolean(columnInfo.audioAndVideoInvitationRingToneIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$audioAndVideoInvitationRingTone());
        builder.addBoolean(columnInfo.audioAndVideoInvitationShockIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$audioAndVideoInvitationShock());
        builder.addBoolean(columnInfo.isCanScreenShotIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$isCanScreenShot());
        builder.addString(columnInfo.statusIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$status());
        // statusId is the last of the 20 values, matching the column count of the schema.
        builder.addInteger(columnInfo.statusIdIndex, ((com_im_vt_db_UserSettingsRealmRealmProxyInterface) newObject).realmGet$statusId());

        // Writes the collected values into the existing row. realmObject is the proxy already
        // bound to that row by copyOrUpdate.
        builder.updateExistingObject();
        // Returns the proxy for the row, not newObject, so callers receive a managed object.
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like UserSettingsRealm =
        // proxy[{userId:u1},{downloadFileWifi:null},...,{statusId:7}], with fields in schema
        // order.
        StringBuilder stringBuilder = new StringBuilder("UserSettingsRealm = proxy[");
        stringBuilder.append("{userId:");
        // Each nullable getter is called twice, once for the test and once for the value, so each
        // call reads the row again.
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadFileWifi:");
        stringBuilder.append(realmGet$downloadFileWifi() != null ? realmGet$downloadFileWifi() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadFileCellular:");
        stringBuilder.append(realmGet$downloadFileCellular() != null ? realmGet$downloadFileCellular() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showPhone:");
        // Required columns are appended directly, since they cannot be null.
        stringBuilder.append(realmGet$showPhone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hidePhoneNumber:");
        stringBuilder.append(realmGet$hidePhoneNumber() != null ? realmGet$hidePhoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showLastOnlineTime:");
        stringBuilder.append(realmGet$showLastOnlineTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addFriendByPhone:");
        stringBuilder.append(realmGet$addFriendByPhone() != null ? realmGet$addFriendByPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addFriendByBmId:");
        stringBuilder.append(realmGet$addFriendByBmId() != null ? realmGet$addFriendByBmId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addFriendByGroupChat:");
        stringBuilder.append(realmGet$addFriendByGroupChat() != null ? realmGet$addFriendByGroupChat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addFriendByCallingCard:");
        stringBuilder.append(realmGet$addFriendByCallingCard() != null ? realmGet$addFriendByCallingCard() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addFriendByQRCode:");
        stringBuilder.append(realmGet$addFriendByQRCode() != null ? realmGet$addFriendByQRCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notifyNewMessage:");
        stringBuilder.append(realmGet$notifyNewMessage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notifyAudioAndVideoInvitation:");
        stringBuilder.append(realmGet$notifyAudioAndVideoInvitation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newMessageRingTone:");
        stringBuilder.append(realmGet$newMessageRingTone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{newMessageShock:");
        stringBuilder.append(realmGet$newMessageShock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioAndVideoInvitationRingTone:");
        stringBuilder.append(realmGet$audioAndVideoInvitationRingTone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{audioAndVideoInvitationShock:");
        stringBuilder.append(realmGet$audioAndVideoInvitationShock());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCanScreenShot:");
        stringBuilder.append(realmGet$isCanScreenShot());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        // A null status prints as the text "null", which cannot be told apart from a stored string
        // "null".
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusId:");
        stringBuilder.append(realmGet$statusId());
        stringBuilder.append("}");
        // The closing bracket ends the list opened by "proxy[".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from where the object is stored, not from its content: the Realm file
        // path, the table name and the row index.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combination. rowIndex 5 contributes 5, because its high 32 bits
        // are zero, while a larger index folds its high half in by XOR.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // A row index change would change the hash, so the result stays the same only while the
        // proxy keeps pointing at the same row index.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a plain unmanaged UserSettingsRealm never equals a
        // proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_im_vt_db_UserSettingsRealmRealmProxy aUserSettingsRealm = (com_im_vt_db_UserSettingsRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserSettingsRealm.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison. Proxies from different Realm files differ even at the same
        // row index.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserSettingsRealm.proxyState.getRow$realm().getTable().getName();
        // Table names are compared the same way, after the paths have matched.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index mean the same stored object. Field values are
        // never compared.
        if (proxyState.getRow$realm().getIndex() != aUserSettingsRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
