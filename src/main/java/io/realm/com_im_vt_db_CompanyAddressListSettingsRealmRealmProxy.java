/*
 * Maps the CompanyAddressListSettingsRealm model onto a Realm table with a required integer
 * primary key companyId and two required boolean columns. Column indexes are resolved once into a
 * ColumnInfo holder, and each managed proxy reads and writes its own row through those indexes
 * after checking its Realm. Static helpers turn JSON objects, JSON streams and unmanaged instances
 * into managed rows, either creating a row or updating the row whose companyId matches;
 * createDetachedCopy goes the other way. Proxies are built through a thread-local object context:
 * callers set realm, row and column info, construct the proxy, which reads them in
 * realm$injectObjectContext, then clear it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.im.vt.db.CompanyAddressListSettingsRealm;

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

public class com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy extends CompanyAddressListSettingsRealm
    implements RealmObjectProxy, com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface {

    /**
     * Holds the table column index of each persisted field plus the schema's largest column index,
     * which copy and update hand to OsObjectBuilder. One instance is shared by all proxies of this
     * model in a Realm.
     */
    public static final class CompanyAddressListSettingsRealmColumnInfo extends ColumnInfo {
        public long companyIdIndex;
        public long addressListWaterMarkIndex;
        public long screenshotNotificationIndex;
        public long maxColumnIndex;

        public CompanyAddressListSettingsRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base class matches the three addColumnDetails calls below.
            super(3);
            // The lookup uses the internal class name, the same string as
            // ClassNameHelper.INTERNAL_CLASS_NAME and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CompanyAddressListSettingsRealm");
            this.companyIdIndex = addColumnDetails("companyId", "companyId", objectSchemaInfo);
            this.addressListWaterMarkIndex = addColumnDetails("addressListWaterMark", "addressListWaterMark", objectSchemaInfo);
            this.screenshotNotificationIndex = addColumnDetails("screenshotNotification", "screenshotNotification", objectSchemaInfo);
            // Stored separately from the per-field indexes because the builders need the upper
            // bound of the whole table, not just these three columns.
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * The mutable flag goes to the base class; the indexes themselves are then taken field by
         * field from src through copy(src, this).
         */
        public CompanyAddressListSettingsRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CompanyAddressListSettingsRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume ColumnInfo of this model; passing the holder of another model ends
            // in a ClassCastException.
            final CompanyAddressListSettingsRealmColumnInfo src = (CompanyAddressListSettingsRealmColumnInfo) rawSrc;
            final CompanyAddressListSettingsRealmColumnInfo dst = (CompanyAddressListSettingsRealmColumnInfo) rawDst;
            dst.companyIdIndex = src.companyIdIndex;
            dst.addressListWaterMarkIndex = src.addressListWaterMarkIndex;
            dst.screenshotNotificationIndex = src.screenshotNotificationIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * gets the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread-local
     * context.
     */
    private CompanyAddressListSettingsRealmColumnInfo columnInfo;
    private ProxyState<CompanyAddressListSettingsRealm> proxyState;

    public com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy() {
        // Once construction is marked finished, setters stop treating assignments as defaults, so
        // realmSet$companyId starts throwing and the boolean setters write straight to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early makes injection run at most once, so a proxy keeps the row it was first
        // bound to.
        if (this.proxyState != null) {
            return;
        }

        // The context belongs to the current thread and holds whatever the caller set just before
        // constructing the proxy, as in newProxyInstance or copyOrUpdate.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CompanyAddressListSettingsRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CompanyAddressListSettingsRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$companyId() {
        // Each read first validates the owning Realm, then reads the row at the cached column
        // index with no lookup by field name.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.companyIdIndex);
    }

    @Override
    public void realmSet$companyId(long value) {
        // The key was already fixed when the row was created, for example by createObjectInternal
        // with the JSON companyId, so a value arriving during construction is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction any assignment throws, even one with the value the row already has.
        throw new RealmException("Primary key field 'companyId' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$addressListWaterMark() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.addressListWaterMarkIndex);
    }

    @Override
    public void realmSet$addressListWaterMark(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as in newProxyInstance and
            // the update paths, values from the model's own initialization are discarded so they
            // cannot overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table at the row's index; the final true marks the write as a
            // default value rather than a user change.
            row.getTable().setBoolean(columnInfo.addressListWaterMarkIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal path after construction: writes the new value straight into the bound row.
        proxyState.getRow$realm().setBoolean(columnInfo.addressListWaterMarkIndex, value);
    }

    @Override
    public boolean realmGet$screenshotNotification() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.screenshotNotificationIndex);
    }

    @Override
    public void realmSet$screenshotNotification(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.screenshotNotificationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.screenshotNotificationIndex, value);
    }

    // Flags per property: primary key, indexed, required
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect three persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CompanyAddressListSettingsRealm", 3, 0);
        // companyId is primary key, indexed and required, so it can never hold null.
        builder.addPersistedProperty("companyId", RealmFieldType.INTEGER, true, true, true);
        // Both boolean fields are required but neither key nor index, which is why the JSON paths
        // reject null for them.
        builder.addPersistedProperty("addressListWaterMark", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("screenshotNotification", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an opened Realm; the resulting holder is what gets cast back from
     * realm.getSchema().getColumnInfo elsewhere in this class.
     */
    public static CompanyAddressListSettingsRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CompanyAddressListSettingsRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CompanyAddressListSettingsRealm";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CompanyAddressListSettingsRealm";
    }

    /**
     * With update true, a JSON companyId that matches an existing row binds a proxy to that row;
     * otherwise a new row is created. Example: update true, row 7 exists, json
     * {"companyId":7,"screenshotNotification":true} updates only screenshotNotification on row 7
     * and leaves addressListWaterMark as it was.
     */
    public static CompanyAddressListSettingsRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
            long pkColumnIndex = ((CompanyAddressListSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class)).companyIdIndex;
            long rowIndex = -1L;
            // A null or absent companyId skips the lookup, so rowIndex stays -1 and control
            // reaches the creation branch.
            if (!json.isNull("companyId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("companyId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps the proxy's construction from writing
                    // defaults over the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy();
                } finally {
                    // Clearing in finally keeps the context from leaking into the next proxy built
                    // on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched; a new row needs the key present in
            // the JSON, even if its value is null.
            if (!json.has("companyId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'companyId'.");
            }
            if (json.isNull("companyId")) {
                // A JSON null key is passed on as null; acceptDefaultValue true lets the model's
                // initial values land in the new row.
                obj = (io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy) realm.createObjectInternal(CompanyAddressListSettingsRealm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy) realm.createObjectInternal(CompanyAddressListSettingsRealm.class, json.getLong("companyId"), true, excludeFields);
            }
        }

        // Absent keys leave the field untouched, which on an updated row keeps the stored value;
        // an explicit null is rejected because the column is required.
        if (json.has("addressListWaterMark")) {
            if (json.isNull("addressListWaterMark")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'addressListWaterMark' to null.");
            }
            ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) obj).realmSet$addressListWaterMark(json.getBoolean("addressListWaterMark"));
        }
        if (json.has("screenshotNotification")) {
            if (json.isNull("screenshotNotification")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'screenshotNotification' to null.");
            }
            ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) obj).realmSet$screenshotNotification(json.getBoolean("screenshotNotification"));
        }
        return obj;
    }

    @TargetApi(11)
    public static CompanyAddressListSettingsRealm createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Values are first gathered into a plain unmanaged object, so nothing is written to the
        // Realm until the whole JSON object has been read.
        CompanyAddressListSettingsRealm obj = new CompanyAddressListSettingsRealm();
        boolean hasCompanyId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("companyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader is not left on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'companyId' to null.");
                } else {
                    ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) obj).realmSet$companyId(reader.nextLong());
                }
                // Set only after a non-null value was read, since the null case has already
                // thrown.
                hasCompanyId = true;
            } else if (name.equals("addressListWaterMark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'addressListWaterMark' to null.");
                } else {
                    ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) obj).realmSet$addressListWaterMark(reader.nextBoolean());
                }
            } else if (name.equals("screenshotNotification")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'screenshotNotification' to null.");
                } else {
                    ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) obj).realmSet$screenshotNotification(reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped, so extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject so the whole object is consumed before failing on a missing key.
        if (!hasCompanyId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'companyId'.");
        }
        // copyToRealm makes the managed row from the unmanaged object and returns the managed
        // instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object managed by realm for the given object, reusing it if it already lives in
     * this Realm, otherwise updating the row with the same companyId when update is true, or
     * creating a new row. The cache maps source objects copied during one operation to their
     * managed proxies.
     */
    public static CompanyAddressListSettingsRealm copyOrUpdate(Realm realm, CompanyAddressListSettingsRealmColumnInfo columnInfo, CompanyAddressListSettingsRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Objects tied to a Realm on another thread are refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same file path is returned
                // unchanged; one from another path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source object was already handled earlier in the same operation, so no
        // second row is made.
        RealmObjectProxy cachedProxy = (RealmObjectProxy)cache.get(object);
        if (cachedProxy != null) {
            return (CompanyAddressListSettingsRealm) cachedProxy;
        }
        com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy realmObject = null;
        if (update) {
            Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
            long pkColumnIndex = columnInfo.companyIdIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex,
                ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
            // No row with this key: update is switched off so the ternary below creates a row
            // instead.
            if (rowIndex == -1L) {
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy();
                    // The proxy is cached before update runs, so the same source object met again
                    // in this operation maps to this row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update is true only when a matching row was found and bound to realmObject.
        return (update) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CompanyAddressListSettingsRealm copy(Realm realm, CompanyAddressListSettingsRealmColumnInfo columnInfo, CompanyAddressListSettingsRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A repeated source object returns its earlier copy rather than building a second row with
        // the same key.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CompanyAddressListSettingsRealm) cachedRealmObject;
        }

        Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
        // Import flags pass straight to the builder, which decides how the collected values are
        // written.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.companyIdIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) newObject).realmGet$companyId());
        builder.addBoolean(columnInfo.addressListWaterMarkIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) newObject).realmGet$addressListWaterMark());
        builder.addBoolean(columnInfo.screenshotNotificationIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) newObject).realmGet$screenshotNotification());

        // Create the underlying object and cache it
        com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The cache entry is made only after the row exists.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Adds a row for object without building a proxy and returns its row index. Objects already
     * managed by this Realm just return their current index. Example: companyId 7 with no matching
     * row creates a row; with row 7 already present the call throws a duplicate-key exception
     * instead of overwriting it.
     */
    public static long insert(Realm realm, CompanyAddressListSettingsRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        CompanyAddressListSettingsRealmColumnInfo columnInfo = (CompanyAddressListSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class);
        long pkColumnIndex = columnInfo.companyIdIndex;
        Long primaryKeyValue = ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // Searches the primary key column through the table's native pointer for an existing
            // row with this companyId.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
        }
        if (rowIndex == -1L) {
            // The row is created with its key set at once, then the other columns are filled in.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
        } else {
            // insert never overwrites an existing row; a matching key ends the call here.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The index is recorded before the remaining fields are written.
        cache.put(object, rowIndex);
        long rowIndex0 = rowIndex;
        // The trailing false marks these writes as real values, not defaults.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.addressListWaterMarkIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$addressListWaterMark(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.screenshotNotificationIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$screenshotNotification(), false);
        return rowIndex;
    }

    /**
     * Same as the single-object insert, but table, native pointer and column info are looked up
     * once before the loop and each object already in the cache is skipped so it is written only
     * once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        CompanyAddressListSettingsRealmColumnInfo columnInfo = (CompanyAddressListSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class);
        long pkColumnIndex = columnInfo.companyIdIndex;
        CompanyAddressListSettingsRealm object = null;
        while (objects.hasNext()) {
            object = (CompanyAddressListSettingsRealm) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // An object already managed by this Realm just has its current row index recorded;
                // no new row is made.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Long primaryKeyValue = ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
            } else {
                // A key already present in the table stops the whole batch with a duplicate-key
                // exception.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            long rowIndex0 = rowIndex;
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addressListWaterMarkIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$addressListWaterMark(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.screenshotNotificationIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$screenshotNotification(), false);
        }
    }

    /**
     * Like insert, but a row that already has this companyId is reused and both booleans in it are
     * overwritten, so no duplicate-key exception is raised. Example: row 7 exists and object has
     * companyId 7 with addressListWaterMark false; the stored flag becomes false.
     */
    public static long insertOrUpdate(Realm realm, CompanyAddressListSettingsRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        CompanyAddressListSettingsRealmColumnInfo columnInfo = (CompanyAddressListSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class);
        long pkColumnIndex = columnInfo.companyIdIndex;
        long rowIndex = -1L;
        Long primaryKeyValue = (Long) ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
        }
        // The reused or newly created row index is recorded before its fields are written.
        cache.put(object, rowIndex);
        long rowIndex0 = rowIndex;
        Table.nativeSetBoolean(tableNativePtr, columnInfo.addressListWaterMarkIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$addressListWaterMark(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.screenshotNotificationIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$screenshotNotification(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; as in the batch insert, lookups happen once and cached objects
     * are skipped, but matching rows are updated rather than rejected.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
        long tableNativePtr = table.getNativePtr();
        CompanyAddressListSettingsRealmColumnInfo columnInfo = (CompanyAddressListSettingsRealmColumnInfo) realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class);
        long pkColumnIndex = columnInfo.companyIdIndex;
        CompanyAddressListSettingsRealm object = null;
        while (objects.hasNext()) {
            object = (CompanyAddressListSettingsRealm) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = -1L;
            Long primaryKeyValue = (Long) ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$companyId());
            }
            cache.put(object, rowIndex);
            long rowIndex0 = rowIndex;
            Table.nativeSetBoolean(tableNativePtr, columnInfo.addressListWaterMarkIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$addressListWaterMark(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.screenshotNotificationIndex, rowIndex0, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) object).realmGet$screenshotNotification(), false);
        }
    }

    /**
     * Binds a fresh proxy to row with acceptDefaultValue false, so values the model sets during
     * its own construction are not written over the row; the context is cleared right after
     * construction.
     */
    private static com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CompanyAddressListSettingsRealm.class), false, Collections.<String>emptyList());
        io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy obj = new io.realm.com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Writes all fields of newObject, including the unchanged companyId, into the row already
     * bound to realmObject, then returns that same proxy.
     */
    public static CompanyAddressListSettingsRealm update(Realm realm, CompanyAddressListSettingsRealmColumnInfo columnInfo, CompanyAddressListSettingsRealm realmObject, CompanyAddressListSettingsRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CompanyAddressListSettingsRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.companyIdIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) newObject).realmGet$companyId());
        builder.addBoolean(columnInfo.addressListWaterMarkIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) newObject).realmGet$addressListWaterMark());
        builder.addBoolean(columnInfo.screenshotNotificationIndex, ((com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) newObject).realmGet$screenshotNotification());

        // Applies the collected values to the row matched by primary key instead of inserting a
        // new one.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns an unmanaged copy of realmObject, or null once currentDepth exceeds maxDepth or the
     * input is null. Example: a copy cached at minDepth 2 and a call at depth 1 refills the same
     * copy and lowers minDepth to 1; a call at depth 3 returns the cached copy untouched.
     */
    public static CompanyAddressListSettingsRealm createDetachedCopy(CompanyAddressListSettingsRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CompanyAddressListSettingsRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CompanyAddressListSettingsRealm();
            // Cached before the fields are filled, keyed by the managed source object together
            // with the depth at which it was copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the copy already made at this depth or a shallower one
            if (currentDepth >= cachedObject.minDepth) {
                return (CompanyAddressListSettingsRealm) cachedObject.object;
            }
            unmanagedObject = (CompanyAddressListSettingsRealm) cachedObject.object;
            // Recording the shallower depth lets later calls at this depth or deeper reuse the
            // copy.
            cachedObject.minDepth = currentDepth;
        }
        com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface unmanagedCopy = (com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) unmanagedObject;
        com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface realmSource = (com_im_vt_db_CompanyAddressListSettingsRealmRealmProxyInterface) realmObject;
        // Each value is read from the managed source and set on the plain copy, so the copy no
        // longer depends on the Realm.
        unmanagedCopy.realmSet$companyId(realmSource.realmGet$companyId());
        unmanagedCopy.realmSet$addressListWaterMark(realmSource.realmGet$addressListWaterMark());
        unmanagedCopy.realmSet$screenshotNotification(realmSource.realmGet$screenshotNotification());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed string instead of reading fields, which would fail the
        // Realm check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "CompanyAddressListSettingsRealm = proxy[{companyId:" + realmGet$companyId() + "},{addressListWaterMark:"
                + realmGet$addressListWaterMark() + "},{screenshotNotification:" + realmGet$screenshotNotification()
                + "}]";
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they share Realm file path, table name and row index; field
        // values are not compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy aCompanyAddressListSettingsRealm = (com_im_vt_db_CompanyAddressListSettingsRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCompanyAddressListSettingsRealm.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, treating two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCompanyAddressListSettingsRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With the same file and table, the row index alone decides equality.
        return proxyState.getRow$realm().getIndex() == aCompanyAddressListSettingsRealm.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        // Built from the same three values as equals, so equal proxies hash alike.
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves; for an index
        // of 5 the high half is 0 and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
