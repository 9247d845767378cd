package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.im.vt.db.CompanyInfo;
import com.im.vt.db.RealmInteger;
import com.im.vt.model.entity.ContactEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_im_vt_model_entity_ContactEntityRealmProxy extends ContactEntity
    implements RealmObjectProxy, com_im_vt_model_entity_ContactEntityRealmProxyInterface {

    /**
     * Holds the column key of every ContactEntity property as resolved against one opened schema,
     * so accessors never look a column up by name on the hot path. Keys can differ between Realm
     * files, so one instance belongs to one schema and is handed to each proxy through the object
     * context.
     */
    public static final class ContactEntityColumnInfo extends ColumnInfo {
        /**
         * Column key of the string primary key; every find-by-key lookup in the static helpers
         * searches this column.
         */
        public long identifierColumn;
        public long vtIdColumn;
        public long avatarColumn;
        public long remarkColumn;
        public long firstNameColumn;
        public long lastNameColumn;
        public long lastOnlineTimeColumn;
        public long phoneColumn;
        public long countryCodeColumn;
        public long autographColumn;
        public long statusColumn;
        public long lastUpdateTimestampColumn;
        public long nickNameColumn;
        public long pinyinColumn;
        public long noDisturbColumn;
        public long burnAfterReadColumn;
        public long isCanScreenShotColumn;
        public long followColumn;
        public long followedColumn;
        public long notSeeHimColumn;
        public long notHimSeeColumn;
        /**
         * Column key of a single-object link to a CompanyInfo row rather than a value column; it
         * holds a target row index or a null link.
         */
        public long companyInfoColumn;
        /**
         * Column key of a list of links to RealmInteger rows, read through OsList rather than as a
         * scalar.
         */
        public long contactStatusColumn;
        public long lastMomentImgColumn;
        public long userStatusColumn;
        /**
         * Highest column index in the table, taken from the schema rather than counted here;
         * OsObjectBuilder in copy and update uses it to size its buffer of pending values.
         */
        public long maxColumnIndex;

        /**
         * Resolves all keys from a live schema; it expects the schema to contain a class named
         * exactly "ContactEntity" with each of the listed property names.
         */
        public ContactEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 passed to the base class is the number of properties registered below
            // (identifier through userStatus), not counting maxColumnIndex.
            super(25);
            // Looks the class up by its internal name, the same string returned by
            // getSimpleClassName and held in ClassNameHelper; renaming one without the others
            // breaks this lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ContactEntity");
            // addColumnDetails records the Java field name and the internal column name (identical
            // here) and returns the column key stored in the matching field.
            this.identifierColumn = addColumnDetails("identifier", "identifier", objectSchemaInfo);
            this.vtIdColumn = addColumnDetails("vtId", "vtId", objectSchemaInfo);
            this.avatarColumn = addColumnDetails("avatar", "avatar", objectSchemaInfo);
            this.remarkColumn = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.firstNameColumn = addColumnDetails("firstName", "firstName", objectSchemaInfo);
            this.lastNameColumn = addColumnDetails("lastName", "lastName", objectSchemaInfo);
            this.lastOnlineTimeColumn = addColumnDetails("lastOnlineTime", "lastOnlineTime", objectSchemaInfo);
            this.phoneColumn = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.countryCodeColumn = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
            this.autographColumn = addColumnDetails("autograph", "autograph", objectSchemaInfo);
            this.statusColumn = addColumnDetails("status", "status", objectSchemaInfo);
            this.lastUpdateTimestampColumn = addColumnDetails("lastUpdateTimestamp", "lastUpdateTimestamp", objectSchemaInfo);
            this.nickNameColumn = addColumnDetails("nickName", "nickName", objectSchemaInfo);
            this.pinyinColumn = addColumnDetails("pinyin", "pinyin", objectSchemaInfo);
            this.noDisturbColumn = addColumnDetails("noDisturb", "noDisturb", objectSchemaInfo);
            this.burnAfterReadColumn = addColumnDetails("burnAfterRead", "burnAfterRead", objectSchemaInfo);
            this.isCanScreenShotColumn = addColumnDetails("isCanScreenShot", "isCanScreenShot", objectSchemaInfo);
            this.followColumn = addColumnDetails("follow", "follow", objectSchemaInfo);
            this.followedColumn = addColumnDetails("followed", "followed", objectSchemaInfo);
            this.notSeeHimColumn = addColumnDetails("notSeeHim", "notSeeHim", objectSchemaInfo);
            this.notHimSeeColumn = addColumnDetails("notHimSee", "notHimSee", objectSchemaInfo);
            this.companyInfoColumn = addColumnDetails("companyInfo", "companyInfo", objectSchemaInfo);
            this.contactStatusColumn = addColumnDetails("contactStatus", "contactStatus", objectSchemaInfo);
            this.lastMomentImgColumn = addColumnDetails("lastMomentImg", "lastMomentImg", objectSchemaInfo);
            this.userStatusColumn = addColumnDetails("userStatus", "userStatus", objectSchemaInfo);
            // Stored after all properties are registered so it reflects the complete table layout.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own bookkeeping with
         * the requested mutability, then copy(src, this) fills every key field of this subclass.
         */
        public ContactEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep zero in every key field and all reads
            // and writes would hit the wrong column.
            copy(src, this);
        }

        /**
         * Returns an independent snapshot of the keys, mutable or not as requested, via the copy
         * constructor.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ContactEntityColumnInfo(this, mutable);
        }

        /**
         * Copies every key field plus maxColumnIndex from one instance to another; both arguments
         * must really be ContactEntityColumnInfo, otherwise the casts throw ClassCastException. A
         * new column field added to the class must also be added here or copies lose it.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ContactEntityColumnInfo src = (ContactEntityColumnInfo) rawSrc;
            final ContactEntityColumnInfo dst = (ContactEntityColumnInfo) rawDst;
            dst.identifierColumn = src.identifierColumn;
            dst.vtIdColumn = src.vtIdColumn;
            dst.avatarColumn = src.avatarColumn;
            dst.remarkColumn = src.remarkColumn;
            dst.firstNameColumn = src.firstNameColumn;
            dst.lastNameColumn = src.lastNameColumn;
            dst.lastOnlineTimeColumn = src.lastOnlineTimeColumn;
            dst.phoneColumn = src.phoneColumn;
            dst.countryCodeColumn = src.countryCodeColumn;
            dst.autographColumn = src.autographColumn;
            dst.statusColumn = src.statusColumn;
            dst.lastUpdateTimestampColumn = src.lastUpdateTimestampColumn;
            dst.nickNameColumn = src.nickNameColumn;
            dst.pinyinColumn = src.pinyinColumn;
            dst.noDisturbColumn = src.noDisturbColumn;
            dst.burnAfterReadColumn = src.burnAfterReadColumn;
            dst.isCanScreenShotColumn = src.isCanScreenShotColumn;
            dst.followColumn = src.followColumn;
            dst.followedColumn = src.followedColumn;
            dst.notSeeHimColumn = src.notSeeHimColumn;
            dst.notHimSeeColumn = src.notHimSeeColumn;
            dst.companyInfoColumn = src.companyInfoColumn;
            dst.contactStatusColumn = src.contactStatusColumn;
            dst.lastMomentImgColumn = src.lastMomentImgColumn;
            dst.userStatusColumn = src.userStatusColumn;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class is loaded; it describes the schema this model expects, so the same
     * object is shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the object context; every accessor dereferences it, so
     * it must not be used before injection.
     */
    private ContactEntityColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; null means the context was never injected.
     */
    private ProxyState<ContactEntity> proxyState;
    /**
     * Lazily created wrapper around the contactStatus link list, kept so repeated reads return the
     * same RealmList instance.
     */
    private RealmList<RealmInteger> contactStatusRealmList;

    /**
     * Only valid when realm$injectObjectContext has already run and set proxyState; otherwise the
     * next line throws NullPointerException. The static helpers set the thread-local context
     * before each new and clear it afterwards.
     */
    public com_im_vt_model_entity_ContactEntityRealmProxy() {
        // Marking construction finished switches every realmSet$ accessor from the default-value
        // path to the normal write path for all later calls.
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded field names from the
     * thread-local object context into a fresh ProxyState; the caller must have set that context
     * on this thread beforehand.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Makes the method idempotent: once bound, a second call leaves the existing state
        // untouched.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context, so a proxy must be built on the same thread that set the
        // context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ContactEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ContactEntity>(this);

        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether setters called during construction write their
        // value or ignore it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded field list lets link setters skip defaults for fields the caller will fill
        // itself, as createOrUpdateUsingJsonObject does for companyInfo and contactStatus.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key of the bound row after the Realm is checked as still usable; a null
     * key comes back as null because the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identifierColumn);
    }

    /**
     * The primary key is fixed once the row exists: during construction the call is ignored, since
     * the key was already given when the row was created, and any later call fails.
     */
    @Override
    public void realmSet$identifier(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reached for every call after construction, even when value equals the current key;
        // changing a key means creating a new object.
        throw new RealmException("Primary key field 'identifier' cannot be changed after object was created.");
    }

    /**
     * Reads vtId from the bound row; the column is nullable, so null is a valid result.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$vtId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.vtIdColumn);
    }

    /**
     * Writes vtId; the same two-path pattern is used by every other nullable string setter in this
     * class. During construction the value is treated as a field default and written only if the
     * context accepts defaults; afterwards it is a normal validated write.
     */
    @Override
    public void realmSet$vtId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the creating call did not accept defaults, constructor-time assignments are
            // dropped and the column keeps whatever the creator stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value rather than an explicit
                // one.
                row.getTable().setNull(columnInfo.vtIdColumn, row.getIndex(), true);
                return;
            }
            // Same default-flagged write for a non-null value.
            row.getTable().setString(columnInfo.vtIdColumn, row.getIndex(), value, true);
            return;
        }

        // Every normal write starts by confirming that the owning Realm is still usable from this
        // call.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A nullable string column stores null explicitly instead of an empty string.
            proxyState.getRow$realm().setNull(columnInfo.vtIdColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.vtIdColumn, value);
    }

    /**
     * Reads avatar from the row; null when never set or explicitly cleared.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$avatar() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.avatarColumn);
    }

    /**
     * Writes avatar; same default-value and normal write paths as realmSet$vtId, with null stored
     * as a real null.
     */
    @Override
    public void realmSet$avatar(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.avatarColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.avatarColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.avatarColumn, value);
    }

    /**
     * Reads remark; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarkColumn);
    }

    /**
     * Writes remark through the construction default path or the validated write path; null clears
     * the column.
     */
    @Override
    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.remarkColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarkColumn, value);
    }

    /**
     * Reads firstName; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$firstName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstNameColumn);
    }

    /**
     * Writes firstName using the shared nullable string pattern; during construction without
     * accepted defaults the call has no effect.
     */
    @Override
    public void realmSet$firstName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.firstNameColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstNameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstNameColumn, value);
    }

    /**
     * Reads lastName; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastNameColumn);
    }

    /**
     * Writes lastName using the shared nullable string pattern.
     */
    @Override
    public void realmSet$lastName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastNameColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastNameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastNameColumn, value);
    }

    /**
     * Reads lastOnlineTime as a long; the column is required, so there is no null case and an
     * unset value reads as zero.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastOnlineTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastOnlineTimeColumn);
    }

    /**
     * Writes lastOnlineTime; as a primitive it has no null branch, so only the construction check
     * and the validated write remain.
     */
    @Override
    public void realmSet$lastOnlineTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            // Default-flagged write during construction, skipped when defaults are not accepted.
            row.getTable().setLong(columnInfo.lastOnlineTimeColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastOnlineTimeColumn, value);
    }

    /**
     * Reads phone; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColumn);
    }

    /**
     * Writes phone using the shared nullable string pattern.
     */
    @Override
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneColumn, value);
    }

    /**
     * Reads countryCode; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$countryCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryCodeColumn);
    }

    /**
     * Writes countryCode using the shared nullable string pattern.
     */
    @Override
    public void realmSet$countryCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryCodeColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryCodeColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryCodeColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryCodeColumn, value);
    }

    /**
     * Reads autograph; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$autograph() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.autographColumn);
    }

    /**
     * Writes autograph using the shared nullable string pattern.
     */
    @Override
    public void realmSet$autograph(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.autographColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.autographColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.autographColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.autographColumn, value);
    }

    /**
     * The column stores a 64-bit integer; the cast narrows it to int, which keeps the value
     * exactly when it was written through realmSet$status.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing from long to int keeps the low 32 bits, so a value stored from outside this
        // class that exceeds the int range would read back changed.
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColumn);
    }

    /**
     * Writes status; the int widens to long for storage, and the column is required, so there is
     * no null path.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusColumn, value);
    }

    /**
     * Reads lastUpdateTimestamp as a required long; no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastUpdateTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastUpdateTimestampColumn);
    }

    /**
     * Writes lastUpdateTimestamp using the primitive pattern: default-flagged during construction,
     * validated afterwards.
     */
    @Override
    public void realmSet$lastUpdateTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastUpdateTimestampColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastUpdateTimestampColumn, value);
    }

    /**
     * Reads nickName; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$nickName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nickNameColumn);
    }

    /**
     * Writes nickName using the shared nullable string pattern.
     */
    @Override
    public void realmSet$nickName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nickNameColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nickNameColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nickNameColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nickNameColumn, value);
    }

    /**
     * Reads pinyin; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$pinyin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinyinColumn);
    }

    /**
     * Writes pinyin using the shared nullable string pattern.
     */
    @Override
    public void realmSet$pinyin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinyinColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pinyinColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinyinColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pinyinColumn, value);
    }

    /**
     * Reads noDisturb from a required boolean column; an unset value reads as false.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$noDisturb() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.noDisturbColumn);
    }

    /**
     * Writes noDisturb; primitive pattern with no null branch.
     */
    @Override
    public void realmSet$noDisturb(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.noDisturbColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.noDisturbColumn, value);
    }

    /**
     * Reads burnAfterRead, stored as a long and narrowed to int the same way as status.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$burnAfterRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.burnAfterReadColumn);
    }

    /**
     * Writes burnAfterRead; the int widens to the long column.
     */
    @Override
    public void realmSet$burnAfterRead(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.burnAfterReadColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.burnAfterReadColumn, value);
    }

    /**
     * Reads isCanScreenShot from a required boolean column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isCanScreenShot() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCanScreenShotColumn);
    }

    /**
     * Writes isCanScreenShot; primitive boolean pattern.
     */
    @Override
    public void realmSet$isCanScreenShot(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCanScreenShotColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCanScreenShotColumn, value);
    }

    /**
     * Reads follow from a required boolean column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$follow() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.followColumn);
    }

    /**
     * Writes follow; primitive boolean pattern.
     */
    @Override
    public void realmSet$follow(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.followColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.followColumn, value);
    }

    /**
     * Reads followed from a required boolean column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$followed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.followedColumn);
    }

    /**
     * Writes followed; primitive boolean pattern.
     */
    @Override
    public void realmSet$followed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.followedColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.followedColumn, value);
    }

    /**
     * Reads notSeeHim from a required boolean column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$notSeeHim() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notSeeHimColumn);
    }

    /**
     * Writes notSeeHim; primitive boolean pattern.
     */
    @Override
    public void realmSet$notSeeHim(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.notSeeHimColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notSeeHimColumn, value);
    }

    /**
     * Reads notHimSee from a required boolean column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$notHimSee() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notHimSeeColumn);
    }

    /**
     * Writes notHimSee; primitive boolean pattern.
     */
    @Override
    public void realmSet$notHimSee(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.notHimSeeColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notHimSeeColumn, value);
    }

    /**
     * Follows the single link to a CompanyInfo row; each call builds a new managed CompanyInfo
     * accessor for the target row instead of caching one.
     */
    @Override
    @SuppressWarnings("cast")
    public CompanyInfo realmGet$companyInfo() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link is reported as null before any attempt to read a target row index.
        if (proxyState.getRow$realm().isNullLink(columnInfo.companyInfoColumn)) {
            return null;
        }
        // Asks the Realm for a CompanyInfo accessor over the linked row index, with no excluded
        // fields and without accepting defaults.
        return (CompanyInfo) proxyState.getRealm$realm().get(CompanyInfo.class, proxyState.getRow$realm().getLink(columnInfo.companyInfoColumn), false, Collections.<String>emptyList());
    }

    /**
     * Points the link at a CompanyInfo object. During construction an unmanaged value is first
     * copied into this Realm, because a link can only store the row index of a managed object;
     * afterwards the value must already be managed.
     */
    @Override
    public void realmSet$companyInfo(CompanyInfo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the creator lists companyInfo as excluded, so the creator's own value
            // is not overwritten by a constructor default.
            if (proxyState.getExcludeFields$realm().contains("companyInfo")) {
                return;
            }
            // Only an unmanaged value is copied; an already managed value is linked as is.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                // copyToRealm writes a new CompanyInfo row and returns its managed accessor, whose
                // row index is what the link stores.
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.companyInfoColumn);
            } else {
                // Rejects a value that is not a valid managed object before its row index is read.
                proxyState.checkValidObject(value);
                // Stores the target row index with the default flag set, as with every
                // construction-time write here.
                row.getTable().setLink(columnInfo.companyInfoColumn, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }

            return;
        }

        // After construction the value is not copied, so passing an unmanaged CompanyInfo here
        // fails in checkValidObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Clears the link only; the CompanyInfo row it pointed to stays in the table.
            proxyState.getRow$realm().nullifyLink(columnInfo.companyInfoColumn);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the target's row index in the link column.
        proxyState.getRow$realm().setLink(columnInfo.companyInfoColumn, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns a live RealmList over the link list; the wrapper is created on first use and reused
     * afterwards, so changes made through it write to the database directly.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<RealmInteger> realmGet$contactStatus() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (contactStatusRealmList != null) {
            return contactStatusRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.contactStatusColumn);
            // Wraps the native list so elements come back as RealmInteger accessors of this Realm.
            contactStatusRealmList = new RealmList<RealmInteger>(RealmInteger.class, osList, proxyState.getRealm$realm());
            return contactStatusRealmList;
        }
    }

    /**
     * Replaces the link list contents with value. Unlike the other setters, construction does not
     * return early here: once any unmanaged items are copied into the Realm, execution falls
     * through to the normal write below.
     */
    @Override
    public void realmSet$contactStatus(RealmList<RealmInteger> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded lists are left alone so the creator can fill them itself.
            if (proxyState.getExcludeFields$realm().contains("contactStatus")) {
                return;
            }
            // An unmanaged list is rebuilt as a new list in which each element is managed, since
            // only managed rows can be linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmInteger> original = value;
                value = new RealmList<RealmInteger>();
                for (RealmInteger item : original) {
                    // Null elements and already managed elements are added unchanged; other
                    // elements are copied in with copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Shared by both paths; during construction this is the first validity check the setter
        // performs.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.contactStatusColumn);
        // Treats a null list as length zero so the size comparison works.
        int objects = (value == null) ? 0 : value.size();
        // When the lengths match, links are overwritten in place. For example, with 3 stored links
        // and a 3-element value, positions 0 to 2 are reset and nothing is removed.
        if (value != null && objects == osList.size()) {
            // Lists of equal length are updated element by element.
            RealmModel linkedObject;
            for (int i = 0; i < objects; i++) {
                linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // setRow replaces the target at position i with the element's row index; each
                // element must pass checkValidObject first.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Any length mismatch, including a null value, empties the list first; a 2-element
            // value over 3 stored links yields exactly 2 links.
            osList.removeAll();
            // A null value therefore leaves an empty list rather than a null one, since a link
            // list column has no null state.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in source order, so the stored order matches value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads lastMomentImg; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastMomentImg() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastMomentImgColumn);
    }

    /**
     * Writes lastMomentImg using the shared nullable string pattern.
     */
    @Override
    public void realmSet$lastMomentImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastMomentImgColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastMomentImgColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastMomentImgColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastMomentImgColumn, value);
    }

    /**
     * Reads userStatus; the column is nullable.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$userStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userStatusColumn);
    }

    /**
     * Writes userStatus using the shared nullable string pattern.
     */
    @Override
    public void realmSet$userStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // default value of the field is used
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userStatusColumn, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userStatusColumn, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userStatusColumn);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userStatusColumn, value);
    }

    /**
     * Describes the table layout this model expects; the argument order of addPersistedProperty is
     * name, type, primary key, indexed, required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 25 persisted properties and 0 computed ones; the count must match the property calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ContactEntity", 25, 0);
        // identifier is the primary key and indexed but not required, which is why a null key is
        // possible and every lookup has a findFirstNull branch.
        builder.addPersistedProperty("identifier", RealmFieldType.STRING, true, true, false);
        // Nullable strings are neither key nor indexed nor required, matching the null branches in
        // their setters.
        builder.addPersistedProperty("vtId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("firstName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastName", RealmFieldType.STRING, false, false, false);
        // Integer and boolean properties are required, which is why their JSON readers throw on
        // null instead of storing it.
        builder.addPersistedProperty("lastOnlineTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("autograph", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lastUpdateTimestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("nickName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pinyin", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noDisturb", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("burnAfterRead", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isCanScreenShot", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("follow", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("followed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notSeeHim", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("notHimSee", RealmFieldType.BOOLEAN, false, false, true);
        // A single link whose target table is the class named "CompanyInfo".
        builder.addPersistedLinkProperty("companyInfo", RealmFieldType.OBJECT, "CompanyInfo");
        // A list of links to the class named "RealmInteger".
        builder.addPersistedLinkProperty("contactStatus", RealmFieldType.LIST, "RealmInteger");
        builder.addPersistedProperty("lastMomentImg", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userStatus", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema; each call builds a new
     * ContactEntityColumnInfo.
     */
    public static ContactEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ContactEntityColumnInfo(schemaInfo);
    }

    /**
     * The internal class name; it must stay equal to the name used in ContactEntityColumnInfo and
     * the schema builder.
     */
    public static String getSimpleClassName() {
        return "ContactEntity";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ContactEntity";
    }

    /**
     * Turns one JSONObject into a managed ContactEntity. With update true, a row whose key matches
     * is reused; otherwise a new row is created with the key. Then each property present in the
     * JSON is written; absent properties keep their stored or default values.
     */
    @SuppressWarnings("cast")
    public static ContactEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Link fields present in the JSON are excluded from defaults so a constructor default is
        // not written first and then replaced.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("companyInfo")) {
            excludeFields.add("companyInfo");
        }
        if (json.has("contactStatus")) {
            excludeFields.add("contactStatus");
        }
        com_im_vt_model_entity_ContactEntityRealmProxy obj = null;
        // Only the update case searches for an existing row; without it a key clash surfaces when
        // createObjectInternal creates the row.
        if (update) {
            Table table = realm.getTable(ContactEntity.class);
            ContactEntityColumnInfo columnInfo = (ContactEntityColumnInfo) realm.getSchema().getColumnInfo(ContactEntity.class);
            long pkColumnIndex = columnInfo.identifierColumn;
            long rowIndex = Table.NO_MATCH;
            // org.json reports an absent key as null too, so JSON without identifier searches for
            // the row whose key is null.
            if (json.isNull("identifier")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("identifier"));
            }
            // A found row gets a proxy built over it without accepting defaults, so constructor
            // assignments do not overwrite stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set before new, because the proxy constructor reads it
                    // to bind to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ContactEntity.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_im_vt_model_entity_ContactEntityRealmProxy();
                } finally {
                    // Cleared in finally so a failed construction does not leave a stale context
                    // on the thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a new row must be created with the key
        // from the JSON.
        if (obj == null) {
            if (json.has("identifier")) {
                if (json.isNull("identifier")) {
                    // A JSON null key creates the row with a null key; the true argument accepts
                    // constructor defaults for all fields not excluded.
                    obj = (io.realm.com_im_vt_model_entity_ContactEntityRealmProxy) realm.createObjectInternal(ContactEntity.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_im_vt_model_entity_ContactEntityRealmProxy) realm.createObjectInternal(ContactEntity.class, json.getString("identifier"), true, excludeFields);
                }
            } else {
                // Without a key no row can be created, so the whole object is rejected before any
                // field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
            }
        }
        // Each property is written only when present; a present null clears a nullable string.
        if (json.has("vtId")) {
            if (json.isNull("vtId")) {
                obj.realmSet$vtId(null);
            } else {
                obj.realmSet$vtId((String) json.getString("vtId"));
            }
        }
        if (json.has("avatar")) {
            if (json.isNull("avatar")) {
                obj.realmSet$avatar(null);
            } else {
                obj.realmSet$avatar((String) json.getString("avatar"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                obj.realmSet$remark(null);
            } else {
                obj.realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("firstName")) {
            if (json.isNull("firstName")) {
                obj.realmSet$firstName(null);
            } else {
                obj.realmSet$firstName((String) json.getString("firstName"));
            }
        }
        if (json.has("lastName")) {
            if (json.isNull("lastName")) {
                obj.realmSet$lastName(null);
            } else {
                obj.realmSet$lastName((String) json.getString("lastName"));
            }
        }
        // Required numeric and boolean columns cannot hold null, so an explicit null is rejected;
        // because earlier fields were already written, a throw here leaves a partly filled row
        // unless the caller's transaction is cancelled.
        if (json.has("lastOnlineTime")) {
            if (json.isNull("lastOnlineTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastOnlineTime' to null.");
            } else {
                // getLong accepts any JSON number or numeric string that org.json can convert;
                // other values throw JSONException.
                obj.realmSet$lastOnlineTime((long) json.getLong("lastOnlineTime"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                obj.realmSet$phone(null);
            } else {
                obj.realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("countryCode")) {
            if (json.isNull("countryCode")) {
                obj.realmSet$countryCode(null);
            } else {
                obj.realmSet$countryCode((String) json.getString("countryCode"));
            }
        }
        if (json.has("autograph")) {
            if (json.isNull("autograph")) {
                obj.realmSet$autograph(null);
            } else {
                obj.realmSet$autograph((String) json.getString("autograph"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                obj.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("lastUpdateTimestamp")) {
            if (json.isNull("lastUpdateTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdateTimestamp' to null.");
            } else {
                obj.realmSet$lastUpdateTimestamp((long) json.getLong("lastUpdateTimestamp"));
            }
        }
        if (json.has("nickName")) {
            if (json.isNull("nickName")) {
                obj.realmSet$nickName(null);
            } else {
                obj.realmSet$nickName((String) json.getString("nickName"));
            }
        }
        if (json.has("pinyin")) {
            if (json.isNull("pinyin")) {
                obj.realmSet$pinyin(null);
            } else {
                obj.realmSet$pinyin((String) json.getString("pinyin"));
            }
        }
        if (json.has("noDisturb")) {
            if (json.isNull("noDisturb")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'noDisturb' to null.");
            } else {
                obj.realmSet$noDisturb((boolean) json.getBoolean("noDisturb"));
            }
        }
        if (json.has("burnAfterRead")) {
            if (json.isNull("burnAfterRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'burnAfterRead' to null.");
            } else {
                obj.realmSet$burnAfterRead((int) json.getInt("burnAfterRead"));
            }
        }
        if (json.has("isCanScreenShot")) {
            if (json.isNull("isCanScreenShot")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCanScreenShot' to null.");
            } else {
                obj.realmSet$isCanScreenShot((boolean) json.getBoolean("isCanScreenShot"));
            }
        }
        if (json.has("follow")) {
            if (json.isNull("follow")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'follow' to null.");
            } else {
                obj.realmSet$follow((boolean) json.getBoolean("follow"));
            }
        }
        if (json.has("followed")) {
            if (json.isNull("followed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'followed' to null.");
            } else {
                obj.realmSet$followed((boolean) json.getBoolean("followed"));
            }
        }
        if (json.has("notSeeHim")) {
            if (json.isNull("notSeeHim")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notSeeHim' to null.");
            } else {
                obj.realmSet$notSeeHim((boolean) json.getBoolean("notSeeHim"));
            }
        }
        if (json.has("notHimSee")) {
            if (json.isNull("notHimSee")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notHimSee' to null.");
            } else {
                obj.realmSet$notHimSee((boolean) json.getBoolean("notHimSee"));
            }
        }
        // A present null clears the link; it does not delete the CompanyInfo row.
        if (json.has("companyInfo")) {
            if (json.isNull("companyInfo")) {
                obj.realmSet$companyInfo(null);
            } else {
                // The nested object is created or updated by the CompanyInfo helper with the same
                // update flag, and the managed result is linked.
                CompanyInfo companyInfoObj = com_im_vt_db_CompanyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("companyInfo"), update);
                obj.realmSet$companyInfo(companyInfoObj);
            }
        }
        // A present null empties the list through realmSet$contactStatus.
        if (json.has("contactStatus")) {
            if (json.isNull("contactStatus")) {
                obj.realmSet$contactStatus(null);
            } else {
                // Clears the stored list first so its final contents are exactly the JSON array,
                // in the same order.
                obj.realmGet$contactStatus().clear();
                JSONArray array = json.getJSONArray("contactStatus");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; it is turned into a managed
                    // RealmInteger by that class's helper with the same update flag.
                    RealmInteger item = com_im_vt_db_RealmIntegerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$contactStatus().add(item);
                }
            }
        }
        if (json.has("lastMomentImg")) {
            if (json.isNull("lastMomentImg")) {
                obj.realmSet$lastMomentImg(null);
            } else {
                obj.realmSet$lastMomentImg((String) json.getString("lastMomentImg"));
            }
        }
        if (json.has("userStatus")) {
            if (json.isNull("userStatus")) {
                obj.realmSet$userStatus(null);
            } else {
                obj.realmSet$userStatus((String) json.getString("userStatus"));
            }
        }
        // Returns the managed proxy; every change above went straight to the database.
        return obj;
    }

    /**
     * JsonReader exists from API level 11 on, hence the annotation. Reads a streamed JSON object
     * into an unmanaged ContactEntity first, then copies it into the Realm in one step, so no
     * database row exists until the whole object has been read.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static ContactEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain, unmanaged model object; the setters below change only this object until
        // copyToRealm.
        ContactEntity obj = new ContactEntity();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each name is matched in turn; a null value is consumed with skipValue before the
            // setter is called so the reader stays in step.
            if (name.equals("identifier")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$identifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$identifier(null);
                }
                // Recorded for a null key too, since a null primary key is allowed.
                jsonHasPrimaryKey = true;
            } else if (name.equals("vtId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$vtId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$vtId(null);
                }
            } else if (name.equals("avatar")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$avatar((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$avatar(null);
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$remark(null);
                }
            } else if (name.equals("firstName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$firstName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$firstName(null);
                }
            } else if (name.equals("lastName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lastName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lastName(null);
                }
            } else if (name.equals("lastOnlineTime")) {
                // Required fields throw on null after the null token is consumed; nothing has been
                // written to the Realm yet at that point.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lastOnlineTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastOnlineTime' to null.");
                }
            } else if (name.equals("phone")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$phone((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$phone(null);
                }
            } else if (name.equals("countryCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$countryCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$countryCode(null);
                }
            } else if (name.equals("autograph")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$autograph((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$autograph(null);
                }
            } else if (name.equals("status")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$status((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                }
            } else if (name.equals("lastUpdateTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lastUpdateTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdateTimestamp' to null.");
                }
            } else if (name.equals("nickName")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$nickName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$nickName(null);
                }
            } else if (name.equals("pinyin")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$pinyin((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$pinyin(null);
                }
            } else if (name.equals("noDisturb")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$noDisturb((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'noDisturb' to null.");
                }
            } else if (name.equals("burnAfterRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$burnAfterRead((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'burnAfterRead' to null.");
                }
            } else if (name.equals("isCanScreenShot")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$isCanScreenShot((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCanScreenShot' to null.");
                }
            } else if (name.equals("follow")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$follow((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'follow' to null.");
                }
            } else if (name.equals("followed")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$followed((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'followed' to null.");
                }
            } else if (name.equals("notSeeHim")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$notSeeHim((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notSeeHim' to null.");
                }
            } else if (name.equals("notHimSee")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$notHimSee((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notHimSee' to null.");
                }
            } else if (name.equals("companyInfo")) {
                // Null clears the link; otherwise the nested object is read from the same reader
                // position.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$companyInfo(null);
                } else {
                    // Reads exactly one nested object, leaving the reader on the next name of this
                    // object.
                    CompanyInfo companyInfoObj = com_im_vt_db_CompanyInfoRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$companyInfo(companyInfoObj);
                }
            } else if (name.equals("contactStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$contactStatus(null);
                } else {
                    // Starts with a fresh empty list so the array elements are appended to it,
                    // even when the array is empty.
                    obj.realmSet$contactStatus(new RealmList<RealmInteger>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a whole RealmInteger object before the
                        // next is taken.
                        RealmInteger item = com_im_vt_db_RealmIntegerRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$contactStatus().add(item);
                    }
                    // Consumes the closing bracket so the outer loop continues with the next name.
                    reader.endArray();
                }
            } else if (name.equals("lastMomentImg")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lastMomentImg((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lastMomentImg(null);
                }
            } else if (name.equals("userStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$userStatus((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$userStatus(null);
                }
            } else {
                // Unknown names are skipped with their whole value, nested or not, so extra JSON
                // fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object is consumed, so a missing key fails after
        // reading and before any write.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
        }
        // copyToRealm creates the row and copies all fields and links; the managed copy is
        // returned, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a proxy bound to row by setting the thread-local context, constructing, and clearing
     * it; the proxy does not accept defaults and excludes nothing.
     */
    private static com_im_vt_model_entity_ContactEntityRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ContactEntity.class), false, Collections.<String>emptyList());
        io.realm.com_im_vt_model_entity_ContactEntityRealmProxy obj = new io.realm.com_im_vt_model_entity_ContactEntityRealmProxy();
        // Cleared right after construction, but not in a finally block, unlike the other call
        // sites.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ContactEntity for object: the object itself if it already belongs to this
     * Realm, a cached result, an existing row updated from object when update is true and the key
     * matches, or otherwise a new copy.
     */
    public static ContactEntity copyOrUpdate(Realm realm, ContactEntityColumnInfo columnInfo, ContactEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread cannot be read here, so it is
                // rejected outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means same Realm, so the object is already managed here and is
                // returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one operation, so an object
        // reached twice through links is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContactEntity) cachedRealmObject;
        }

        com_im_vt_model_entity_ContactEntityRealmProxy realmObject = null;
        // Starts as update and is turned off when no row with the key exists, which routes the
        // object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ContactEntity.class);
            long pkColumnIndex = columnInfo.identifierColumn;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$identifier();
            // A null key searches for the single row with a null key.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_im_vt_model_entity_ContactEntityRealmProxy();
                    // Cached before update runs so links that lead back to this object resolve to
                    // this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No existing row, so update falls back to creating a new one even though update
                // was requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from newObject's values and returns its proxy; links are copied or reused
     * through the cache, and the update flag is passed on to linked objects.
     */
    public static ContactEntity copy(Realm realm, ContactEntityColumnInfo columnInfo, ContactEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Another path may already have copied this object during the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContactEntity) cachedRealmObject;
        }

        Table table = realm.getTable(ContactEntity.class);
        // Collects all scalar values and writes them in one call, which is cheaper than setting
        // columns one by one.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.identifierColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$identifier());
        builder.addString(columnInfo.vtIdColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$vtId());
        builder.addString(columnInfo.avatarColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$avatar());
        builder.addString(columnInfo.remarkColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$remark());
        builder.addString(columnInfo.firstNameColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$firstName());
        builder.addString(columnInfo.lastNameColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastName());
        builder.addInteger(columnInfo.lastOnlineTimeColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastOnlineTime());
        builder.addString(columnInfo.phoneColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$phone());
        builder.addString(columnInfo.countryCodeColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$countryCode());
        builder.addString(columnInfo.autographColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$autograph());
        builder.addInteger(columnInfo.statusColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$status());
        builder.addInteger(columnInfo.lastUpdateTimestampColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastUpdateTimestamp());
        builder.addString(columnInfo.nickNameColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$nickName());
        builder.addString(columnInfo.pinyinColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$pinyin());
        builder.addBoolean(columnInfo.noDisturbColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$noDisturb());
        builder.addInteger(columnInfo.burnAfterReadColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$burnAfterRead());
        builder.addBoolean(columnInfo.isCanScreenShotColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$isCanScreenShot());
        builder.addBoolean(columnInfo.followColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$follow());
        builder.addBoolean(columnInfo.followedColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$followed());
        builder.addBoolean(columnInfo.notSeeHimColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$notSeeHim());
        builder.addBoolean(columnInfo.notHimSeeColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$notHimSee());
        builder.addString(columnInfo.lastMomentImgColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastMomentImg());
        builder.addString(columnInfo.userStatusColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$userStatus());

        // The object is created and cached before its links are set
        com_im_vt_model_entity_ContactEntityRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // The cache entry lets a link chain that leads back to newObject reuse this row instead of
        // copying it again in a loop.
        cache.put(newObject, realmObject);

        CompanyInfo companyInfoObj = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$companyInfo();
        // Writing null through the setter nullifies the link on the new row.
        if (companyInfoObj == null) {
            ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmSet$companyInfo(null);
        } else {
            // A CompanyInfo already copied in this operation is linked directly.
            CompanyInfo cachecompanyInfo = (CompanyInfo) cache.get(companyInfoObj);
            if (cachecompanyInfo != null) {
                ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmSet$companyInfo(cachecompanyInfo);
            } else {
                // Otherwise it is copied or updated through its own helper with the same cache and
                // flags.
                com_im_vt_db_CompanyInfoRealmProxy.CompanyInfoColumnInfo cacheCompanyInfoColumnInfo = (com_im_vt_db_CompanyInfoRealmProxy.CompanyInfoColumnInfo) realm.getSchema().getColumnInfo(CompanyInfo.class);
                ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmSet$companyInfo(com_im_vt_db_CompanyInfoRealmProxy.copyOrUpdate(realm, cacheCompanyInfoColumnInfo , companyInfoObj, update, cache, flags));
            }
        }

        RealmList<RealmInteger> contactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$contactStatus();
        // A null source list is skipped, leaving the new row's list empty.
        if (contactStatusList != null) {
            RealmList<RealmInteger> contactStatusRealmList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$contactStatus();
            // The row is new, so the list is normally empty already; clearing it keeps the result
            // exact either way.
            contactStatusRealmList.clear();
            for (int i = 0; i < contactStatusList.size(); i++) {
                // Each element is looked up in the cache first, so a RealmInteger shared by
                // several lists maps to one row.
                RealmInteger contactStatusItem = (RealmInteger) cache.get(contactStatusList.get(i));
                if (contactStatusItem != null) {
                    contactStatusRealmList.add(contactStatusItem);
                } else {
                    com_im_vt_db_RealmIntegerRealmProxy.RealmIntegerColumnInfo cacheRealmIntegerColumnInfo = (com_im_vt_db_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class);
                    contactStatusRealmList.add(com_im_vt_db_RealmIntegerRealmProxy.copyOrUpdate(realm, cacheRealmIntegerColumnInfo, contactStatusList.get(i), update, cache, flags));
                }
            }
        }

        // Returns the proxy created above, now with all scalar fields, the link and the list set.
        return realmObject;
    }

    /**
     * Writes object as a new row and returns its row index, without building proxies. A row with
     * the same key raises the duplicate-key error instead of being overwritten, and null strings
     * are skipped because a fresh row already holds null there.
     */
    public static long insert(Realm realm, ContactEntity object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm is not written again; its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Native pointer and column keys are fetched once and reused for every write below.
        Table table = realm.getTable(ContactEntity.class);
        long tableNativePtr = table.getNativePtr();
        ContactEntityColumnInfo columnInfo = (ContactEntityColumnInfo) realm.getSchema().getColumnInfo(ContactEntity.class);
        long pkColumnIndex = columnInfo.identifierColumn;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$identifier();
        // A null key searches for the row with a null key, which is allowed because the key column
        // is nullable.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // NO_MATCH means the key is free, so a new row is created carrying it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Any match is a conflict for plain insert; the call throws and no field of object is
            // written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are written so a link that leads back to object finds this row
        // index.
        cache.put(object, rowIndex);
        String realmGet$vtId = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$vtId();
        // Nullable strings are written only when set; the fresh row already holds null.
        if (realmGet$vtId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vtIdColumn, rowIndex, realmGet$vtId, false);
        }
        String realmGet$avatar = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
        }
        String realmGet$remark = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, realmGet$remark, false);
        }
        String realmGet$firstName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$firstName, false);
        }
        String realmGet$lastName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$lastName, false);
        }
        // Primitive columns are written unconditionally; the final false marks each write as
        // explicit rather than a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastOnlineTime(), false);
        String realmGet$phone = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
        }
        String realmGet$countryCode = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$countryCode();
        if (realmGet$countryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColumn, rowIndex, realmGet$countryCode, false);
        }
        String realmGet$autograph = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$autograph();
        if (realmGet$autograph != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.autographColumn, rowIndex, realmGet$autograph, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimestampColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastUpdateTimestamp(), false);
        String realmGet$nickName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$nickName();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, rowIndex, realmGet$nickName, false);
        }
        String realmGet$pinyin = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinColumn, rowIndex, realmGet$pinyin, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.noDisturbColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$noDisturb(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.burnAfterReadColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$burnAfterRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$isCanScreenShot(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$follow(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followedColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$followed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notSeeHimColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$notSeeHim(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notHimSeeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$notHimSee(), false);

        CompanyInfo companyInfoObj = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$companyInfo();
        // A null link is left untouched because a new row starts with no link.
        if (companyInfoObj != null) {
            // A CompanyInfo already inserted in this operation supplies its row index from the
            // cache; otherwise it is inserted now.
            Long cachecompanyInfo = cache.get(companyInfoObj);
            if (cachecompanyInfo == null) {
                cachecompanyInfo = com_im_vt_db_CompanyInfoRealmProxy.insert(realm, companyInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.companyInfoColumn, rowIndex, cachecompanyInfo, false);
        }

        RealmList<RealmInteger> contactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$contactStatus();
        // A null list is skipped; otherwise each element is appended in order, with cached row
        // indexes reused.
        if (contactStatusList != null) {
            // The OsList is opened over the new row's list column to append target row indexes.
            OsList contactStatusOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contactStatusColumn);
            for (RealmInteger contactStatusItem : contactStatusList) {
                Long cacheItemIndexcontactStatus = cache.get(contactStatusItem);
                if (cacheItemIndexcontactStatus == null) {
                    cacheItemIndexcontactStatus = com_im_vt_db_RealmIntegerRealmProxy.insert(realm, contactStatusItem, cache);
                }
                contactStatusOsList.addRow(cacheItemIndexcontactStatus);
            }
        }

        String realmGet$lastMomentImg = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastMomentImg();
        if (realmGet$lastMomentImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastMomentImgColumn, rowIndex, realmGet$lastMomentImg, false);
        }
        String realmGet$userStatus = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$userStatus();
        if (realmGet$userStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userStatusColumn, rowIndex, realmGet$userStatus, false);
        }
        // The row index lets callers link to this row through the cache map.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the same per-object steps inside one loop, with the table and column
     * keys resolved once for all objects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ContactEntity.class);
        long tableNativePtr = table.getNativePtr();
        ContactEntityColumnInfo columnInfo = (ContactEntityColumnInfo) realm.getSchema().getColumnInfo(ContactEntity.class);
        long pkColumnIndex = columnInfo.identifierColumn;
        while (objects.hasNext()) {
            ContactEntity next = (ContactEntity) objects.next();
            // Objects already written in this operation, possibly through another object's link,
            // are skipped.
            if (cache.containsKey(next)) {
                continue;
            }
            // Managed objects of this Realm only have their existing row index recorded, so later
            // links to them resolve without writing.
            if (next instanceof RealmObjectProxy
                    && ((RealmObjectProxy) next).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) next).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(next, ((RealmObjectProxy) next).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Object primaryKeyValue = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$identifier();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A key clash throws in the middle of the loop; objects handled before it stay
                // written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(next, rowIndex);
            String realmGet$vtId = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$vtId();
            if (realmGet$vtId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vtIdColumn, rowIndex, realmGet$vtId, false);
            }
            String realmGet$avatar = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$avatar();
            if (realmGet$avatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
            }
            String realmGet$remark = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, realmGet$remark, false);
            }
            String realmGet$firstName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$firstName, false);
            }
            String realmGet$lastName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$lastName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$lastOnlineTime(), false);
            String realmGet$phone = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
            }
            String realmGet$countryCode = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$countryCode();
            if (realmGet$countryCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColumn, rowIndex, realmGet$countryCode, false);
            }
            String realmGet$autograph = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$autograph();
            if (realmGet$autograph != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.autographColumn, rowIndex, realmGet$autograph, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimestampColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$lastUpdateTimestamp(), false);
            String realmGet$nickName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$nickName();
            if (realmGet$nickName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, rowIndex, realmGet$nickName, false);
            }
            String realmGet$pinyin = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$pinyin();
            if (realmGet$pinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinColumn, rowIndex, realmGet$pinyin, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.noDisturbColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$noDisturb(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.burnAfterReadColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$burnAfterRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$isCanScreenShot(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$follow(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.followedColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$followed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notSeeHimColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$notSeeHim(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notHimSeeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$notHimSee(), false);

            CompanyInfo companyInfoObj = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$companyInfo();
            if (companyInfoObj != null) {
                Long cachecompanyInfo = cache.get(companyInfoObj);
                if (cachecompanyInfo == null) {
                    cachecompanyInfo = com_im_vt_db_CompanyInfoRealmProxy.insert(realm, companyInfoObj, cache);
                }
                // Links the CompanyInfo row through the Table object instead of the native
                // pointer; the final false again marks an explicit value.
                table.setLink(columnInfo.companyInfoColumn, rowIndex, cachecompanyInfo, false);
            }

            RealmList<RealmInteger> contactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$contactStatus();
            if (contactStatusList != null) {
                OsList contactStatusOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contactStatusColumn);
                for (RealmInteger contactStatusItem : contactStatusList) {
                    Long cacheItemIndexcontactStatus = cache.get(contactStatusItem);
                    if (cacheItemIndexcontactStatus == null) {
                        cacheItemIndexcontactStatus = com_im_vt_db_RealmIntegerRealmProxy.insert(realm, contactStatusItem, cache);
                    }
                    contactStatusOsList.addRow(cacheItemIndexcontactStatus);
                }
            }

            String realmGet$lastMomentImg = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$lastMomentImg();
            if (realmGet$lastMomentImg != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastMomentImgColumn, rowIndex, realmGet$lastMomentImg, false);
            }
            String realmGet$userStatus = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$userStatus();
            if (realmGet$userStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userStatusColumn, rowIndex, realmGet$userStatus, false);
            }
        }
    }

    /**
     * Like insert, but a row with a matching key is reused and overwritten instead of raising an
     * error. Every column is written, including explicit nulls, the link and the list, so the row
     * ends up mirroring object exactly.
     */
    public static long insertOrUpdate(Realm realm, ContactEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ContactEntity.class);
        long tableNativePtr = table.getNativePtr();
        ContactEntityColumnInfo columnInfo = (ContactEntityColumnInfo) realm.getSchema().getColumnInfo(ContactEntity.class);
        long pkColumnIndex = columnInfo.identifierColumn;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$identifier();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only a missing key creates a row; an existing match is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before links so a cycle back to this object reuses the row.
        cache.put(object, rowIndex);
        String realmGet$vtId = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$vtId();
        if (realmGet$vtId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.vtIdColumn, rowIndex, realmGet$vtId, false);
        } else {
            // Unlike insert, null is written explicitly, since a reused row may still hold an
            // older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.vtIdColumn, rowIndex, false);
        }
        String realmGet$avatar = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$avatar();
        if (realmGet$avatar != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
        }
        String realmGet$remark = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkColumn, rowIndex, false);
        }
        String realmGet$firstName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumn, rowIndex, false);
        }
        String realmGet$lastName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastOnlineTime(), false);
        String realmGet$phone = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColumn, rowIndex, false);
        }
        String realmGet$countryCode = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$countryCode();
        if (realmGet$countryCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColumn, rowIndex, realmGet$countryCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColumn, rowIndex, false);
        }
        String realmGet$autograph = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$autograph();
        if (realmGet$autograph != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.autographColumn, rowIndex, realmGet$autograph, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.autographColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimestampColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastUpdateTimestamp(), false);
        String realmGet$nickName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$nickName();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, rowIndex, realmGet$nickName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nickNameColumn, rowIndex, false);
        }
        String realmGet$pinyin = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinColumn, rowIndex, realmGet$pinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinyinColumn, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.noDisturbColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$noDisturb(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.burnAfterReadColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$burnAfterRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$isCanScreenShot(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$follow(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.followedColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$followed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notSeeHimColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$notSeeHim(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notHimSeeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$notHimSee(), false);

        CompanyInfo companyInfoObj = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$companyInfo();
        if (companyInfoObj != null) {
            Long cachecompanyInfo = cache.get(companyInfoObj);
            if (cachecompanyInfo == null) {
                cachecompanyInfo = com_im_vt_db_CompanyInfoRealmProxy.insertOrUpdate(realm, companyInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.companyInfoColumn, rowIndex, cachecompanyInfo, false);
        } else {
            // A null link on object clears any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.companyInfoColumn, rowIndex);
        }

        // The list is opened before comparing sizes because the reused row may already have
        // elements.
        OsList contactStatusOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contactStatusColumn);
        RealmList<RealmInteger> contactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$contactStatus();
        // Equal sizes update in place: with 2 stored links and 2 new items, positions 0 and 1 are
        // reset and nothing is removed.
        if (contactStatusList != null && contactStatusList.size() == contactStatusOsList.size()) {
            // Lists of equal length are updated element by element.
            int objects = contactStatusList.size();
            for (int i = 0; i < objects; i++) {
                RealmInteger contactStatusItem = contactStatusList.get(i);
                Long cacheItemIndexcontactStatus = cache.get(contactStatusItem);
                if (cacheItemIndexcontactStatus == null) {
                    // Uses insertOrUpdate for elements too, so linked RealmInteger rows are
                    // updated rather than rejected on a key clash.
                    cacheItemIndexcontactStatus = com_im_vt_db_RealmIntegerRealmProxy.insertOrUpdate(realm, contactStatusItem, cache);
                }
                contactStatusOsList.setRow(i, cacheItemIndexcontactStatus);
            }
        } else {
            // Different sizes, or a null list, clear every stored link first; a null list
            // therefore leaves the row with an empty list.
            contactStatusOsList.removeAll();
            if (contactStatusList != null) {
                for (RealmInteger contactStatusItem : contactStatusList) {
                    Long cacheItemIndexcontactStatus = cache.get(contactStatusItem);
                    if (cacheItemIndexcontactStatus == null) {
                        cacheItemIndexcontactStatus = com_im_vt_db_RealmIntegerRealmProxy.insertOrUpdate(realm, contactStatusItem, cache);
                    }
                    contactStatusOsList.addRow(cacheItemIndexcontactStatus);
                }
            }
        }

        String realmGet$lastMomentImg = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$lastMomentImg();
        if (realmGet$lastMomentImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastMomentImgColumn, rowIndex, realmGet$lastMomentImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastMomentImgColumn, rowIndex, false);
        }
        String realmGet$userStatus = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) object).realmGet$userStatus();
        if (realmGet$userStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userStatusColumn, rowIndex, realmGet$userStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userStatusColumn, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate; per object it reuses or creates the row by key and then
     * overwrites every column, null values, link and list included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ContactEntity.class);
        long tableNativePtr = table.getNativePtr();
        ContactEntityColumnInfo columnInfo = (ContactEntityColumnInfo) realm.getSchema().getColumnInfo(ContactEntity.class);
        long pkColumnIndex = columnInfo.identifierColumn;
        while (objects.hasNext()) {
            ContactEntity next = (ContactEntity) objects.next();
            // An object already cached in this operation is not written again, even if it appears
            // twice in the iterator.
            if (cache.containsKey(next)) {
                continue;
            }
            if (next instanceof RealmObjectProxy
                    && ((RealmObjectProxy) next).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) next).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(next, ((RealmObjectProxy) next).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Object primaryKeyValue = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$identifier();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
            }
            // An existing key is reused without error, unlike the bulk insert.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(next, rowIndex);
            String realmGet$vtId = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$vtId();
            if (realmGet$vtId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.vtIdColumn, rowIndex, realmGet$vtId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.vtIdColumn, rowIndex, false);
            }
            String realmGet$avatar = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$avatar();
            if (realmGet$avatar != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
            }
            String realmGet$remark = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$remark();
            if (realmGet$remark != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.remarkColumn, rowIndex, realmGet$remark, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.remarkColumn, rowIndex, false);
            }
            String realmGet$firstName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$firstName();
            if (realmGet$firstName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstNameColumn, rowIndex, realmGet$firstName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstNameColumn, rowIndex, false);
            }
            String realmGet$lastName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$lastName();
            if (realmGet$lastName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastNameColumn, rowIndex, realmGet$lastName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastNameColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.lastOnlineTimeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$lastOnlineTime(), false);
            String realmGet$phone = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColumn, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneColumn, rowIndex, false);
            }
            String realmGet$countryCode = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$countryCode();
            if (realmGet$countryCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColumn, rowIndex, realmGet$countryCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColumn, rowIndex, false);
            }
            String realmGet$autograph = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$autograph();
            if (realmGet$autograph != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.autographColumn, rowIndex, realmGet$autograph, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.autographColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimestampColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$lastUpdateTimestamp(), false);
            String realmGet$nickName = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$nickName();
            if (realmGet$nickName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nickNameColumn, rowIndex, realmGet$nickName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nickNameColumn, rowIndex, false);
            }
            String realmGet$pinyin = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$pinyin();
            if (realmGet$pinyin != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pinyinColumn, rowIndex, realmGet$pinyin, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pinyinColumn, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.noDisturbColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$noDisturb(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.burnAfterReadColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$burnAfterRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCanScreenShotColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$isCanScreenShot(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.followColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$follow(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.followedColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$followed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notSeeHimColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$notSeeHim(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.notHimSeeColumn, rowIndex, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface)next).realmGet$notHimSee(), false);

            CompanyInfo companyInfoObj = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$companyInfo();
            if (companyInfoObj != null) {
                Long cachecompanyInfo = cache.get(companyInfoObj);
                if (cachecompanyInfo == null) {
                    cachecompanyInfo = com_im_vt_db_CompanyInfoRealmProxy.insertOrUpdate(realm, companyInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.companyInfoColumn, rowIndex, cachecompanyInfo, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.companyInfoColumn, rowIndex);
            }

            // Each object's own list column is compared with its source list and updated in place
            // or rebuilt, as in the single-object form.
            OsList contactStatusOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contactStatusColumn);
            RealmList<RealmInteger> contactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$contactStatus();
            if (contactStatusList != null && contactStatusList.size() == contactStatusOsList.size()) {
                // Lists of equal length are updated element by element.
                int objects2 = contactStatusList.size();
                for (int i = 0; i < objects2; i++) {
                    RealmInteger contactStatusItem = contactStatusList.get(i);
                    Long cacheItemIndexcontactStatus = cache.get(contactStatusItem);
                    if (cacheItemIndexcontactStatus == null) {
                        cacheItemIndexcontactStatus = com_im_vt_db_RealmIntegerRealmProxy.insertOrUpdate(realm, contactStatusItem, cache);
                    }
                    contactStatusOsList.setRow(i, cacheItemIndexcontactStatus);
                }
            } else {
                contactStatusOsList.removeAll();
                if (contactStatusList != null) {
                    for (RealmInteger contactStatusItem : contactStatusList) {
                        Long cacheItemIndexcontactStatus = cache.get(contactStatusItem);
                        if (cacheItemIndexcontactStatus == null) {
                            cacheItemIndexcontactStatus = com_im_vt_db_RealmIntegerRealmProxy.insertOrUpdate(realm, contactStatusItem, cache);
                        }
                        contactStatusOsList.addRow(cacheItemIndexcontactStatus);
                    }
                }
            }

            String realmGet$lastMomentImg = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$lastMomentImg();
            if (realmGet$lastMomentImg != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastMomentImgColumn, rowIndex, realmGet$lastMomentImg, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastMomentImgColumn, rowIndex, false);
            }
            String realmGet$userStatus = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) next).realmGet$userStatus();
            if (realmGet$userStatus != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userStatusColumn, rowIndex, realmGet$userStatus, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userStatusColumn, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed ContactEntity into plain unmanaged objects, following links down to
     * maxDepth; links below that depth come back null. The cache keeps one unmanaged copy per
     * managed object and records the shallowest depth it was copied at.
     */
    public static ContactEntity createDetachedCopy(ContactEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, no copy is made; with maxDepth 0, the companyInfo
        // call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache returns the copy and depth of a managed object already seen in this call tree.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ContactEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ContactEntity();
            // A new copy is cached before its links are followed, so a link cycle back to this
            // object returns this copy instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy already holds
                // at least as many levels of links.
                return (ContactEntity)cachedObject.object;
            }
            unmanagedObject = (ContactEntity)cachedObject.object;
            // Seen now at a shallower depth: the same copy is refilled below with more link
            // levels. For example, first copied at depth 2 with maxDepth 2, then reached at depth
            // 1, it is refilled and its minDepth becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$identifier(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$identifier());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$vtId(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$vtId());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$avatar(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$avatar());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$remark(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$remark());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$firstName(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$firstName());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$lastName(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$lastName());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$lastOnlineTime(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$lastOnlineTime());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$phone(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$phone());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$countryCode(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$countryCode());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$autograph(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$autograph());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$status(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$status());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$lastUpdateTimestamp(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$lastUpdateTimestamp());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$nickName(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$nickName());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$pinyin(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$pinyin());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$noDisturb(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$noDisturb());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$burnAfterRead(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$burnAfterRead());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$isCanScreenShot(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$isCanScreenShot());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$follow(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$follow());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$followed(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$followed());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$notSeeHim(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$notSeeHim());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$notHimSee(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$notHimSee());

        // Deep copy of companyInfo
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$companyInfo(com_im_vt_db_CompanyInfoRealmProxy.createDetachedCopy(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$companyInfo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of contactStatus
        if (currentDepth == maxDepth) {
            ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$contactStatus(null);
        } else {
            // Reached only when currentDepth is below maxDepth; at maxDepth the list is set to
            // null instead of an empty list.
            RealmList<RealmInteger> managedcontactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$contactStatus();
            RealmList<RealmInteger> unmanagedcontactStatusList = new RealmList<RealmInteger>();
            ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$contactStatus(unmanagedcontactStatusList);
            // List elements sit one level deeper than this object, like the companyInfo link.
            int nextDepth = currentDepth + 1;
            int size = managedcontactStatusList.size();
            for (int i = 0; i < size; i++) {
                // An element past maxDepth would come back null, but nextDepth does not exceed
                // maxDepth on this path, so each element is copied.
                RealmInteger item = com_im_vt_db_RealmIntegerRealmProxy.createDetachedCopy(managedcontactStatusList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontactStatusList.add(item);
            }
        }

        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$lastMomentImg(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$lastMomentImg());
        ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) unmanagedObject).realmSet$userStatus(((com_im_vt_model_entity_ContactEntityRealmProxyInterface) realmObject).realmGet$userStatus());
        // Returns the cached copy, whose fields now reflect the shallowest depth at which it was
        // reached.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, links and list
     * included, in one builder write, and returns realmObject. Linked objects are copied or
     * updated with update forced to true.
     */
    public static ContactEntity update(Realm realm, ContactEntityColumnInfo columnInfo, ContactEntity realmObject, ContactEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ContactEntity.class);
        // Collects all values, links and list included, so the row is changed in a single
        // updateExistingObject call.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.identifierColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$identifier());
        builder.addString(columnInfo.vtIdColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$vtId());
        builder.addString(columnInfo.avatarColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$avatar());
        builder.addString(columnInfo.remarkColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$remark());
        builder.addString(columnInfo.firstNameColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$firstName());
        builder.addString(columnInfo.lastNameColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastName());
        builder.addInteger(columnInfo.lastOnlineTimeColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastOnlineTime());
        builder.addString(columnInfo.phoneColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$phone());
        builder.addString(columnInfo.countryCodeColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$countryCode());
        builder.addString(columnInfo.autographColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$autograph());
        builder.addInteger(columnInfo.statusColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$status());
        builder.addInteger(columnInfo.lastUpdateTimestampColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastUpdateTimestamp());
        builder.addString(columnInfo.nickNameColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$nickName());
        builder.addString(columnInfo.pinyinColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$pinyin());
        builder.addBoolean(columnInfo.noDisturbColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$noDisturb());
        builder.addInteger(columnInfo.burnAfterReadColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$burnAfterRead());
        builder.addBoolean(columnInfo.isCanScreenShotColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$isCanScreenShot());
        builder.addBoolean(columnInfo.followColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$follow());
        builder.addBoolean(columnInfo.followedColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$followed());
        builder.addBoolean(columnInfo.notSeeHimColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$notSeeHim());
        builder.addBoolean(columnInfo.notHimSeeColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$notHimSee());

        CompanyInfo companyInfoObj = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$companyInfo();
        if (companyInfoObj == null) {
            // A null source link is written as a cleared link rather than left unchanged.
            builder.addNull(columnInfo.companyInfoColumn);
        } else {
            CompanyInfo cachecompanyInfo = (CompanyInfo) cache.get(companyInfoObj);
            if (cachecompanyInfo != null) {
                builder.addObject(columnInfo.companyInfoColumn, cachecompanyInfo);
            } else {
                com_im_vt_db_CompanyInfoRealmProxy.CompanyInfoColumnInfo cacheCompanyInfoColumnInfo = (com_im_vt_db_CompanyInfoRealmProxy.CompanyInfoColumnInfo) realm.getSchema().getColumnInfo(CompanyInfo.class);
                // Uncached linked objects are copied or updated with update true regardless of how
                // the outer call was made.
                builder.addObject(columnInfo.companyInfoColumn, com_im_vt_db_CompanyInfoRealmProxy.copyOrUpdate(realm, cacheCompanyInfoColumnInfo , companyInfoObj, true, cache, flags));
            }
        }

        RealmList<RealmInteger> contactStatusList = ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$contactStatus();
        if (contactStatusList != null) {
            // A new list of managed elements is collected; the builder replaces the stored list
            // with it.
            RealmList<RealmInteger> contactStatusManagedCopy = new RealmList<RealmInteger>();
            for (int i = 0; i < contactStatusList.size(); i++) {
                RealmInteger contactStatusItem = contactStatusList.get(i);
                RealmInteger cached = (RealmInteger) cache.get(contactStatusItem);
                if (cached != null) {
                    contactStatusManagedCopy.add(cached);
                } else {
                    com_im_vt_db_RealmIntegerRealmProxy.RealmIntegerColumnInfo cacheRealmIntegerColumnInfo = (com_im_vt_db_RealmIntegerRealmProxy.RealmIntegerColumnInfo) realm.getSchema().getColumnInfo(RealmInteger.class);
                    contactStatusManagedCopy.add(com_im_vt_db_RealmIntegerRealmProxy.copyOrUpdate(realm, cacheRealmIntegerColumnInfo, contactStatusItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.contactStatusColumn, contactStatusManagedCopy);
        } else {
            // A null source list writes an empty list, removing every stored link.
            builder.addObjectList(columnInfo.contactStatusColumn, new RealmList<RealmInteger>());
        }
        builder.addString(columnInfo.lastMomentImgColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$lastMomentImg());
        builder.addString(columnInfo.userStatusColumn, ((com_im_vt_model_entity_ContactEntityRealmProxyInterface) newObject).realmGet$userStatus());
        // Writes all collected values to the row found by the key value added first.
        builder.updateExistingObject();
        // The proxy passed in already points at the updated row, so it is returned as is.
        return realmObject;
    }

    /**
     * Exposes the Realm and row binding to static helpers, which use it to read row indexes and
     * owning Realms of other objects.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than field values: Realm path, table name and row
     * index, the same three values equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Classic 17 and 31 combination; with a null path and table name, only the row index
        // changes the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row index into the low ones; for row index 5 this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same proxy class, so an unmanaged ContactEntity never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_im_vt_model_entity_ContactEntityRealmProxy aContactEntity = (com_im_vt_model_entity_ContactEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aContactEntity.proxyState.getRealm$realm().getPath();
        // Paths are compared with null treated as a value of its own, so two null paths count as
        // equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aContactEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after path and table name have matched.
        return proxyState.getRow$realm().getIndex() == aContactEntity.proxyState.getRow$realm().getIndex();
    }

}
