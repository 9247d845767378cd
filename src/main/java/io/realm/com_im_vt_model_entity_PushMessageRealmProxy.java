/*
 * Maps the PushMessage model onto a Realm table. It declares the expected 13-property schema,
 * resolves column keys for each open Realm, and gives managed getters and setters that read and
 * write one bound row. Unmanaged objects reach the table in three ways: through copyOrUpdate,
 * which either updates the row found by the string primary key id (via update) or creates a row
 * (via copy); through the insert and insertOrUpdate paths, which write columns with native table
 * calls; and through the JSON object and JSON stream readers. createDetachedCopy goes the other
 * way and builds unmanaged copies down to a depth limit. Each path hands the Content list to the
 * Content proxy and shares one identity map or cache across the nested calls.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.im.vt.model.entity.Content;
import com.im.vt.model.entity.PushMessage;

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

/**
 * Managed proxy for one PushMessage row. proxyState and columnInfo carry the Realm, the bound row
 * and the column keys. Getters check that the Realm is valid and then read the row. Setters write
 * through to the row, or, while the object is still under construction, either skip the value or
 * store it as a default value.
 */
public class com_im_vt_model_entity_PushMessageRealmProxy
        extends PushMessage
        implements RealmObjectProxy, com_im_vt_model_entity_PushMessageRealmProxyInterface{
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for the Realm this proxy belongs to. realm$injectObjectContext takes them from
     * the thread's object context, and every getter and setter indexes the row with them.
     */
    private PushMessageColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the bound row, the under-construction flag, whether default values
     * are accepted, and the excluded field names. All of these come from the object context at
     * injection.
     */
    private ProxyState<PushMessage> proxyState;
    /**
     * Lazily built wrapper over the row's content link list. It stays null until the first
     * realmGet$content call and is then reused for the proxy's lifetime.
     */
    private RealmList<Content> contentRealmList;

    /**
     * Callers such as newProxyInstance and copyOrUpdate fill the thread's object context with
     * realm, row and column info just before calling new and clear it just after. proxyState is
     * dereferenced here, so it must already be set. Once construction is marked finished, setters
     * write straight to the row instead of taking the default-value branch.
     */
    public com_im_vt_model_entity_PushMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    // Writes all values of edited into the existing managed object.
    public static PushMessage update(Realm realm, PushMessageColumnInfo columnInfo, PushMessage pushMessage, PushMessage edited, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Each column except content is staged in one OsObjectBuilder, and updateExistingObject
        // then writes them all onto the existing row in one step. The method returns pushMessage,
        // the proxy passed in by copyOrUpdate, not a new object. Any field of edited that is null
        // or zero is written as it is, so stored values are replaced, not merged.
        Table table = realm.getTable(PushMessage.class);
        // maxColumnIndex sizes the builder's column slots. The ImportFlag set is passed on
        // unchanged and controls how the builder treats the staged values.
        OsObjectBuilder visitor = new OsObjectBuilder(table, columnInfo.maxColumnIndex, set);
        visitor.addString(columnInfo.idColumn, edited.realmGet$id());
        visitor.addInteger(columnInfo.timestampColumn, edited.realmGet$timestamp());
        visitor.addString(columnInfo.senderColumn, edited.realmGet$sender());
        visitor.addInteger(columnInfo.deviceIdColumn, edited.realmGet$deviceId());
        visitor.addString(columnInfo.receiverColumn, edited.realmGet$receiver());
        RealmList<Content> contentRealmList = edited.realmGet$content();
        // A null content list on edited does not keep the stored list. The else branch stages an
        // empty list, so the row's links are cleared. For example, editing a message that had 3
        // items with content null leaves 0 links.
        if (contentRealmList != null) {
            // The list is rebuilt from managed items only. Each source item either maps to the
            // proxy already produced in this call tree or is upserted through the Content proxy,
            // and items stay in source order.
            RealmList<Content> contentRealmList1 = new RealmList<>();
            for (int i = 0; i < contentRealmList.size(); ++i) {
                Content content = contentRealmList.get(i);
                Content cachecontent = (Content) map.get(content);
                if (cachecontent != null) {
                    contentRealmList1.add(cachecontent);
                } else {
                    // Items not yet copied in this call are upserted with update fixed to true,
                    // because update only runs on the update path.
                    contentRealmList1.add(com_im_vt_model_entity_ContentRealmProxy.copyOrUpdate(realm, (com_im_vt_model_entity_ContentRealmProxy.ContentColumnInfo) realm.getSchema().getColumnInfo(Content.class), content, true, map, set));
                }
            }
            // The staged list replaces the row's whole content list when updateExistingObject
            // runs. Items are not appended to what was stored.
            visitor.addObjectList(columnInfo.contentColumn, contentRealmList1);
        } else {
            visitor.addObjectList(columnInfo.contentColumn, new RealmList<>());
        }
        visitor.addString(columnInfo.conversationIdColumn, edited.realmGet$conversationId());
        visitor.addInteger(columnInfo.conversationTypeColumn, edited.realmGet$conversationType());
        visitor.addInteger(columnInfo.typeColumn, edited.realmGet$type());
        visitor.addInteger(columnInfo.unReadCountColumn, edited.realmGet$unReadCount());
        visitor.addInteger(columnInfo.statusColumn, edited.realmGet$status());
        visitor.addString(columnInfo.synMessageIdColumn, edited.realmGet$synMessageId());
        visitor.addInteger(columnInfo.sequenceColumn, edited.realmGet$sequence());
        // All staged values are committed together here. Nothing is written to the row before this
        // call, so an exception from an earlier step leaves the row untouched.
        visitor.updateExistingObject();
        return pushMessage;
    }

    public static PushMessage copy(Realm realm, PushMessageColumnInfo columnInfo, PushMessage pushMessage, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // A source object already copied in this call tree returns its existing proxy. Repeated
        // references to one object therefore end up as one row, not several.
        RealmObjectProxy cacheRealmObjectProxy = (RealmObjectProxy) map.get(pushMessage);
        if (cacheRealmObjectProxy != null) {
            return (PushMessage) cacheRealmObjectProxy;
        } else {
            Table table = realm.getTable(PushMessage.class);
            // id and all scalar columns are staged here. content is left out because its items
            // must become managed rows before they can be linked. The list is filled after the row
            // exists.
            OsObjectBuilder visitor = new OsObjectBuilder(table, columnInfo.maxColumnIndex, set);
            visitor.addString(columnInfo.idColumn, pushMessage.realmGet$id());
            visitor.addInteger(columnInfo.timestampColumn, pushMessage.realmGet$timestamp());
            visitor.addString(columnInfo.senderColumn, pushMessage.realmGet$sender());
            visitor.addInteger(columnInfo.deviceIdColumn, pushMessage.realmGet$deviceId());
            visitor.addString(columnInfo.receiverColumn, pushMessage.realmGet$receiver());
            visitor.addString(columnInfo.conversationIdColumn, pushMessage.realmGet$conversationId());
            visitor.addInteger(columnInfo.conversationTypeColumn, pushMessage.realmGet$conversationType());
            visitor.addInteger(columnInfo.typeColumn, pushMessage.realmGet$type());
            visitor.addInteger(columnInfo.unReadCountColumn, pushMessage.realmGet$unReadCount());
            visitor.addInteger(columnInfo.statusColumn, pushMessage.realmGet$status());
            visitor.addString(columnInfo.synMessageIdColumn, pushMessage.realmGet$synMessageId());
            visitor.addInteger(columnInfo.sequenceColumn, pushMessage.realmGet$sequence());
            // createNewObject makes the row with the staged values. newProxyInstance then binds a
            // fresh proxy to it through the thread's object context.
            com_im_vt_model_entity_PushMessageRealmProxy proxy = newProxyInstance(realm, visitor.createNewObject());
            // The mapping is stored before the content loop. Any reference to the same source
            // object met during the nested Content copies then resolves to this proxy and does not
            // create a second row.
            map.put(pushMessage, proxy);
            RealmList<Content> contentRealmList = pushMessage.realmGet$content();
            if (contentRealmList != null) {
                RealmList<Content> contentRealmList1 = proxy.realmGet$content();
                // The new row's list is cleared before appending. The result then holds exactly
                // the source items, in source order, with no leftover entries.
                contentRealmList1.clear();

                for (int i = 0; i < contentRealmList.size(); ++i) {
                    Content content = contentRealmList.get(i);
                    Content cachecontent = (Content) map.get(content);
                    if (cachecontent != null) {
                        contentRealmList1.add(cachecontent);
                    } else {
                        // The caller's update flag is passed on. With update true, a Content item
                        // whose own key matches a stored row updates that row. With false, a new
                        // row is created for it.
                        contentRealmList1.add(com_im_vt_model_entity_ContentRealmProxy.copyOrUpdate(realm, (com_im_vt_model_entity_ContentRealmProxy.ContentColumnInfo) realm.getSchema().getColumnInfo(Content.class), content, update, map, set));
                    }
                }
            }

            return proxy;
        }
    }

    public static PushMessage copyOrUpdate(Realm realm, PushMessageColumnInfo columnInfo, PushMessage pushMessage, boolean update, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // Only a managed proxy can skip copying. An object with no Realm, or any non-proxy
        // instance, goes on to the map and primary-key lookup below.
        if (pushMessage instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) pushMessage;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm realm_$realm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm on another thread is rejected at once. Objects
                // from a different file on the same thread fall through and are copied.
                if (realm_$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // An object already managed by this same Realm file is returned as it is. Nothing
                // is written and the map is not touched.
                if (realm_$realm.getPath().equals(realm.getPath())) {
                    return pushMessage;
                }
            }
        }

        // Thread-local slot used to hand realm, row and column info to the proxy constructor. It
        // is set just before new and cleared in the finally block.
        BaseRealm.RealmObjectContext localObjectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cacheRealmObjectProxy1 = (RealmObjectProxy) map.get(pushMessage);
        if (cacheRealmObjectProxy1 != null) {
            return (PushMessage) cacheRealmObjectProxy1;
        } else {
            com_im_vt_model_entity_PushMessageRealmProxy proxy = null;
            boolean canUpdate = update;
            if (update) {
                Table table = realm.getTable(PushMessage.class);
                long pkColumnKey = columnInfo.idColumn;
                String primaryKey = pushMessage.realmGet$id();
                long index;
                // id is a nullable primary key (see the schema builder), so a null id is a valid
                // key and is found with findFirstNull. At most one row can hold the null key.
                if (primaryKey == null) {
                    index = table.findFirstNull(pkColumnKey);
                } else {
                    index = table.findFirstString(pkColumnKey, primaryKey);
                }

                // -1 means no row holds this id. canUpdate then turns false and the object is
                // created through copy, but update itself stays true for the nested Content items.
                if (index == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The context must be set before new so the constructor binds the proxy to
                        // the found row. The finally block clears it even if construction throws,
                        // so a stale row is not picked up by the next proxy created on this
                        // thread.
                        localObjectContext.set(realm, table.getUncheckedRow(index), columnInfo, false, Collections.emptyList());
                        proxy = new com_im_vt_model_entity_PushMessageRealmProxy();
                        // Recorded before update writes the fields, so a repeated reference to the same
                        // source object during the nested content copy resolves to this proxy.
                        map.put(pushMessage, proxy);
                    } finally {
                        localObjectContext.clear();
                    }
                }
            }

            // canUpdate stays true only when a row with this id was found. In that case the proxy
            // bound to that row receives every field of pushMessage through update. Otherwise copy
            // creates a new row and still passes update, so nested Content items are matched by
            // their own keys.
            return canUpdate ? update(realm, columnInfo, proxy, pushMessage, map, set) : copy(realm, columnInfo, pushMessage, update, map, set);
        }
    }

    /**
     * Each call reads the column keys from the given schema, so the result matches the Realm file
     * whose schema was passed.
     */
    public static PushMessageColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new PushMessageColumnInfo(osSchemaInfo);
    }

    /**
     * Builds an unmanaged copy of a managed PushMessage. It returns null for a null input or when
     * curDepth is already past maxDepth. The cache maps each managed source to its copy and to the
     * smallest depth at which that copy was filled. Content items are detached one level deeper
     * with the same cache.
     */
    public static PushMessage createDetachedCopy(PushMessage realmModel, int curDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (curDepth > maxDepth || realmModel == null) {
            return null;
        }
        PushMessage unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmModel);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (curDepth >= cachedObject.minDepth) {
                return (PushMessage) cachedObject.object;
            }
            // The object was first filled at a deeper level, where its list may have been cut off.
            // It is refilled here at the shallower depth, which can reach one more level. Example:
            // with maxDepth 2, an object first met at depth 2 has content null; met again at depth
            // 1, it is rewritten and its content is filled at depth 2.
            unmanagedObject = (PushMessage) cachedObject.object;
            cachedObject.minDepth = curDepth;
        } else {
            unmanagedObject = new PushMessage();
            // A new copy is registered before its fields are set. A Content item that leads back
            // to this same source then finds it in the cache and does not recurse without end.
            cache.put(realmModel, new RealmObjectProxy.CacheData<>(curDepth, unmanagedObject));
        }
        // Deep copy of id
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$id(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$id());
        // Deep copy of timestamp
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$timestamp(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$timestamp());
        // Deep copy of sender
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$sender(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$sender());
        // Deep copy of deviceId
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$deviceId(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$deviceId());
        // Deep copy of receiver
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$receiver(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$receiver());
        // Deep copy of content
        if (curDepth == maxDepth) {
            ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$content(null);
        } else {
            // At curDepth equal to maxDepth the list is set to null, not to an empty list. Below
            // that limit a new list is filled. Example: maxDepth 0 returns the message with all
            // scalar fields copied and content null.
            RealmList<Content> managedcontentList = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$content();
            RealmList<Content> unmanagedcontentList = new RealmList<>();
            ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$content(unmanagedcontentList);
            // Items are detached at curDepth + 1, so each level of nesting uses up one unit of the
            // depth budget.
            int nextDepth = curDepth + 1;
            int size = managedcontentList.size();
            for (int i = 0; i < size; i++) {
                // The shared cache means that a Content object linked from several messages
                // becomes one unmanaged object, not one copy per reference.
                Content item = com_im_vt_model_entity_ContentRealmProxy.createDetachedCopy(managedcontentList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontentList.add(item);
            }
        }
        // Deep copy of conversationId
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$conversationId(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$conversationId());
        // Deep copy of conversationType
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$conversationType(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$conversationType());
        // Deep copy of type
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$type(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$type());
        // Deep copy of unReadCount
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$unReadCount(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$unReadCount());
        // Deep copy of status
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$status(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$status());
        // Deep copy of synMessageId
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$synMessageId(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$synMessageId());
        // Deep copy of sequence
        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) unmanagedObject).realmSet$sequence(((com_im_vt_model_entity_PushMessageRealmProxyInterface) realmModel).realmGet$sequence());
        return unmanagedObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Schema named PushMessage with 13 persisted properties and 0 computed ones. The property
        // order here matches the key fields of PushMessageColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PushMessage", 13, 0);
        // id is a string primary key, indexed and not required, so it may hold null. This is why
        // each lookup path branches to findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Integer fields are required, so they cannot hold null. Both JSON readers throw
        // IllegalArgumentException when one of them is given as null.
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sender", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("deviceId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("receiver", RealmFieldType.STRING, false, false, false);
        // content is a list of links to Content rows. It stores row references, not embedded
        // values.
        builder.addPersistedLinkProperty("content", RealmFieldType.LIST, "Content");
        builder.addPersistedProperty("conversationId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("conversationType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("unReadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("synMessageId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sequence", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Fills a managed PushMessage from a JSON object and returns it. With update true, the row
     * with the same id is reused if one exists. Otherwise a row is created with that id. Keys
     * missing from the JSON leave the stored values unchanged, and an explicit null on an integer
     * field throws.
     */
    public static PushMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Lists the fields whose default values are suppressed when a new row is created. Only
        // content can be added, so a capacity of 1 is enough.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_im_vt_model_entity_PushMessageRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(PushMessage.class);
            long pkColumnKey = ((PushMessageColumnInfo) realm.getSchema().getColumnInfo(PushMessage.class)).b;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is true both for an explicit null and for a missing key. With update
            // and no id key, the lookup therefore targets the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            // When a row is found, the proxy is bound to it through the object context, and the
            // context is cleared in finally. The row is reused as it is and only the JSON keys
            // present below are written.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(PushMessage.class), false, Collections.<String> emptyList());
                    obj = new com_im_vt_model_entity_PushMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No existing row was taken, so a new one is made with id as the primary key. If JSON
        // carries content, that field is excluded from defaults, because the JSON list will fill
        // it. realmSet$content skips excluded fields while under construction.
        if (obj == null) {
            if (json.has("content")) {
                excludeFields.add("content");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_im_vt_model_entity_PushMessageRealmProxy) realm.createObjectInternal(PushMessage.class, null, true, excludeFields);
                } else {
                    obj = (com_im_vt_model_entity_PushMessageRealmProxy) realm.createObjectInternal(PushMessage.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A new row needs the id key to be present, even if its value is null. Without the
                // key, no row is created and this exception is thrown.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each field is applied only if its key is present. For the required long and int fields,
        // an explicit null throws before any further field is written, so fields set earlier stay
        // changed.
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        // Nullable string fields such as sender accept JSON null and store null. A present string
        // value is written as it is.
        if (json.has("sender")) {
            if (json.isNull("sender")) {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$sender(null);
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$sender((String) json.getString("sender"));
            }
        }
        if (json.has("deviceId")) {
            if (json.isNull("deviceId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deviceId' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$deviceId((long) json.getLong("deviceId"));
            }
        }
        if (json.has("receiver")) {
            if (json.isNull("receiver")) {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$receiver(null);
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$receiver((String) json.getString("receiver"));
            }
        }
        // A JSON null for content goes to realmSet$content(null), which empties the stored list.
        // An array clears the list and refills it in array order, and each element is created or
        // updated by the Content proxy with the same update flag.
        if (json.has("content")) {
            if (json.isNull("content")) {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$content(null);
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmGet$content().clear();
                JSONArray array = json.getJSONArray("content");
                for (int i = 0; i < array.length(); i++) {
                    Content item = com_im_vt_model_entity_ContentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmGet$content().add(item);
                }
            }
        }
        if (json.has("conversationId")) {
            if (json.isNull("conversationId")) {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$conversationId(null);
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$conversationId((String) json.getString("conversationId"));
            }
        }
        // conversationType, type and status are int fields and are read with getInt. timestamp,
        // deviceId, unReadCount and sequence are long fields and are read with getLong.
        if (json.has("conversationType")) {
            if (json.isNull("conversationType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'conversationType' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$conversationType((int) json.getInt("conversationType"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("unReadCount")) {
            if (json.isNull("unReadCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unReadCount' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$unReadCount((long) json.getLong("unReadCount"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("synMessageId")) {
            if (json.isNull("synMessageId")) {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$synMessageId(null);
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$synMessageId((String) json.getString("synMessageId"));
            }
        }
        if (json.has("sequence")) {
            if (json.isNull("sequence")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sequence' to null.");
            } else {
                ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$sequence((long) json.getLong("sequence"));
            }
        }
        return (PushMessage) obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged PushMessage and then copies it into
     * the Realm. Because the object starts unmanaged, its setters just hold the values until
     * copyToRealm runs.
     */
    @TargetApi(11)
    public static PushMessage createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        PushMessage obj = new PushMessage();
        // Set for any id key, including one whose value is null. Only a fully missing id fails the
        // check after the object is read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek decides between a value and null without consuming it. In the null branch,
                // skipValue consumes the null token so the reader stays on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, so the reader is left at the
                    // next name even though the parse ends here.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$timestamp((long) reader.nextLong());
                }
            } else if (name.equals("sender")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$sender((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$sender(null);
                }
            } else if (name.equals("deviceId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deviceId' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$deviceId((long) reader.nextLong());
                }
            } else if (name.equals("receiver")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$receiver((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$receiver(null);
                }
            } else if (name.equals("content")) {
                // JSON null sets content to null on the unmanaged object. An array sets a new list
                // and appends each element read by the Content stream reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$content(null);
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$content(new RealmList<Content>());
                    // The array is read from its opening token to endArray. Each hasNext step
                    // consumes one whole Content object, so the reader ends just after the closing
                    // bracket.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Content item = com_im_vt_model_entity_ContentRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmGet$content().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("conversationId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$conversationId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$conversationId(null);
                }
            } else if (name.equals("conversationType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'conversationType' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$conversationType((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("unReadCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unReadCount' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$unReadCount((long) reader.nextLong());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("synMessageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$synMessageId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$synMessageId(null);
                }
            } else if (name.equals("sequence")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sequence' to null.");
                } else {
                    ((com_im_vt_model_entity_PushMessageRealmProxyInterface) obj).realmSet$sequence((long) reader.nextLong());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so parsing continues at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been consumed. A stream without id is
        // therefore fully read before the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object and its Content list are copied into the Realm here, and the
        // returned managed proxy is the method's result.
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Same string as the schema name and ClassNameHelper.INTERNAL_CLASS_NAME, which is the table
     * name used by this proxy.
     */
    public static String getSimpleClassName() {
        return "PushMessage";
    }

    /**
     * Inserts one object and returns its row index. Every new row is recorded in the cache so that
     * nested references reuse it. An object already managed by this Realm file returns its own row
     * index and nothing is written.
     */
    public static long insert(Realm realm, PushMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PushMessage.class);
        long tableNativePtr = table.getNativePtr();
        PushMessageColumnInfo columnInfo = (PushMessageColumnInfo) realm.getSchema().getColumnInfo(PushMessage.class);
        long pkColumnKey = columnInfo.idColumn;
        Object primaryKeyValue = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // -1 means the id is free, and a row is created with it as its key. If a row already holds
        // the id, throwDuplicatePrimaryKeyException is called, so this insert path does not
        // overwrite existing data.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached before its fields and list are written. A Content item that links
        // back to it during the nested insert then finds this row index.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$timestamp(), false);
        String realmGet$sender = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sender();
        // A null string is simply not written here. The freshly created row keeps its initial
        // value for that column.
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderColumn, rowIndex, realmGet$sender, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceIdColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$deviceId(), false);
        String realmGet$receiver = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$receiver();
        if (realmGet$receiver != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverColumn, rowIndex, realmGet$receiver, false);
        }
        RealmList<Content> contentList = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$content();
        // A null list writes nothing. Otherwise each item is appended in order, and an item not
        // yet in the cache is first inserted by the Content proxy.
        if (contentList != null) {
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contentColumn);
            for (Content contentItem : contentList) {
                Long cacheItemIndex = cache.get(contentItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_im_vt_model_entity_ContentRealmProxy.insert(realm, contentItem, cache);
                }
                osList.addRow(cacheItemIndex);
            }
        }
        String realmGet$conversationId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationId();
        if (realmGet$conversationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColumn, rowIndex, realmGet$conversationId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$unReadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$synMessageId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$synMessageId();
        if (realmGet$synMessageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.synMessageIdColumn, rowIndex, realmGet$synMessageId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sequenceColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sequence(), false);
        return rowIndex;
    }

    /**
     * Writes one object into the row with the same id, creating the row if needed, and returns the
     * row index. Unlike insert, an existing id does not throw, and every column is rewritten.
     */
    public static long insertOrUpdate(Realm realm, PushMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PushMessage.class);
        long tableNativePtr = table.getNativePtr();
        PushMessageColumnInfo columnInfo = (PushMessageColumnInfo) realm.getSchema().getColumnInfo(PushMessage.class);
        long pkColumnKey = columnInfo.idColumn;
        Object primaryKeyValue = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$timestamp(), false);
        String realmGet$sender = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sender();
        // Null is written explicitly, unlike in insert, because an existing row may hold an older
        // value that must be replaced.
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderColumn, rowIndex, realmGet$sender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceIdColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$deviceId(), false);
        String realmGet$receiver = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$receiver();
        if (realmGet$receiver != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverColumn, rowIndex, realmGet$receiver, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.receiverColumn, rowIndex, false);
        }
        OsList contentOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contentColumn);
        RealmList<Content> contentList = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$content();
        // For equal lengths each position is overwritten with setRow. Otherwise the list is
        // cleared and rebuilt. Example: stored 3 and new 3 gives 3 setRow calls; stored 3 and new
        // 2 gives removeAll and then 2 addRow calls; a null list leaves the stored list empty.
        if (contentList != null && contentList.size() == contentOsList.size()) {
            int objects = contentList.size();
            for (int i = 0; i < objects; i++) {
                Content contentItem = contentList.get(i);
                Long cacheItemIndex = cache.get(contentItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_im_vt_model_entity_ContentRealmProxy.insertOrUpdate(realm, contentItem, cache);
                }
                contentOsList.setRow(i, cacheItemIndex);
            }
        } else {
            contentOsList.removeAll();
            if (contentList != null) {
                for (Content contentItem : contentList) {
                    Long cacheItemIndex = cache.get(contentItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_im_vt_model_entity_ContentRealmProxy.insertOrUpdate(realm, contentItem, cache);
                    }
                    contentOsList.addRow(cacheItemIndex);
                }
            }
        }
        String realmGet$conversationId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationId();
        if (realmGet$conversationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColumn, rowIndex, realmGet$conversationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conversationIdColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$unReadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$synMessageId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$synMessageId();
        if (realmGet$synMessageId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.synMessageIdColumn, rowIndex, realmGet$synMessageId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.synMessageIdColumn, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sequenceColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sequence(), false);
        return rowIndex;
    }

    /**
     * Binds a new proxy to row by filling the thread's object context, constructing the proxy, and
     * clearing the context right after, so the values apply only to this one construction.
     */
    private static com_im_vt_model_entity_PushMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext localObjectContext = BaseRealm.objectContext.get();
        localObjectContext.set(realm, row, realm.getSchema().getColumnInfo(PushMessage.class), false, Collections.emptyList());
        com_im_vt_model_entity_PushMessageRealmProxy obj = new com_im_vt_model_entity_PushMessageRealmProxy();
        localObjectContext.clear();
        return obj;
    }

    /**
     * Two proxies are equal when they share the Realm path, the table name and the row index.
     * Distinct proxy instances for the same row are therefore equal. Both objects must have their
     * proxyState set, since it is dereferenced.
     */
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        com_im_vt_model_entity_PushMessageRealmProxy aPushMessage = (com_im_vt_model_entity_PushMessageRealmProxy) o;
        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = aPushMessage.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) { return false; }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPushMessage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) { return false; }
        return this.proxyState.getRow$realm().getIndex() == aPushMessage.proxyState.getRow$realm()
                .getIndex();
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. For example,
        // row 5 contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Runs once per proxy. Once proxyState is set, later calls return at once. It copies column
     * info, realm, row, acceptDefaultValue and excludeFields from the thread's object context,
     * which callers must fill before new.
     */
    public void realm$injectObjectContext() {
        if (this.proxyState != null) { return; }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PushMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PushMessage>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The Realm is checked for validity on every call, even when the cached list is returned. The
     * list is created from the row's link list only on the first call.
     */
    public RealmList<Content> realmGet$content() {
        this.proxyState.getRealm$realm().checkIfValid();

        if (this.contentRealmList != null) {
            return this.contentRealmList;
        }

        OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.contentColumn);

        this.contentRealmList =
                new RealmList<Content>(Content.class, osList, this.proxyState.getRealm$realm());
        return this.contentRealmList;
    }

    public String realmGet$conversationId() {
        this.proxyState.getRealm$realm().checkIfValid();

        return this.proxyState.getRow$realm().getString(this.columnInfo.conversationIdColumn);
    }

    public int realmGet$conversationType() {
        this.proxyState.getRealm$realm().checkIfValid();

        // The column is stored as a long and narrowed to int. A stored value outside the int range
        // keeps only its low 32 bits.
        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.conversationTypeColumn);
    }

    public long realmGet$deviceId() {
        this.proxyState.getRealm$realm().checkIfValid();

        return (long) this.proxyState.getRow$realm().getLong(this.columnInfo.deviceIdColumn);
    }

    public String realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();

        return this.proxyState.getRow$realm().getString(this.columnInfo.idColumn);
    }

    /**
     * No validity check here, so the ProxyState stays reachable even after the Realm is closed or
     * the object is deleted.
     */
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    public String realmGet$receiver() {
        this.proxyState.getRealm$realm().checkIfValid();

        return this.proxyState.getRow$realm().getString(this.columnInfo.receiverColumn);
    }

    public String realmGet$sender() {
        this.proxyState.getRealm$realm().checkIfValid();

        return this.proxyState.getRow$realm().getString(this.columnInfo.senderColumn);
    }

    public long realmGet$sequence() {
        this.proxyState.getRealm$realm().checkIfValid();

        return (long) this.proxyState.getRow$realm().getLong(this.columnInfo.sequenceColumn);
    }

    public int realmGet$status() {
        this.proxyState.getRealm$realm().checkIfValid();

        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.statusColumn);
    }

    public String realmGet$synMessageId() {
        this.proxyState.getRealm$realm().checkIfValid();

        return this.proxyState.getRow$realm().getString(this.columnInfo.synMessageIdColumn);
    }

    public long realmGet$timestamp() {
        this.proxyState.getRealm$realm().checkIfValid();

        return (long) this.proxyState.getRow$realm().getLong(this.columnInfo.timestampColumn);
    }

    public int realmGet$type() {
        this.proxyState.getRealm$realm().checkIfValid();

        return (int) this.proxyState.getRow$realm().getLong(this.columnInfo.typeColumn);
    }

    public long realmGet$unReadCount() {
        this.proxyState.getRealm$realm().checkIfValid();

        return (long) this.proxyState.getRow$realm().getLong(this.columnInfo.unReadCountColumn);
    }

    public void realmSet$content(RealmList<Content> value) {
        // While under construction, content is skipped if default values are not accepted or if
        // the field is excluded. An excluded content field is left for the caller to fill, as in
        // createOrUpdateUsingJsonObject.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm() ||
                    this.proxyState.getExcludeFields$realm().contains("content")) {
                return;
            }
            // An unmanaged list is rebuilt with managed items. Null items and items that are
            // already managed are kept as they are, and each unmanaged item is copied in with
            // copyToRealm.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<Content> original = value;
                value = new RealmList<Content>();

                for (Content ContentItem : original) {
                    if (ContentItem == null || RealmObject.isManaged(ContentItem)) {
                        value.add(ContentItem);
                    } else {
                        value.add((Content) realm.copyToRealm(ContentItem));
                    }
                }
            }
        }

        this.proxyState.getRealm$realm().checkIfValid();
        OsList osList = this.proxyState.getRow$realm().getModelList(this.columnInfo.contentColumn);

        // For lists of equal lengths, each element is set directly instead of clearing the list.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                Content linkedObject = value.get(i);
                // Each item is checked by checkValidObject before its row index is taken. The cast
                // below requires every item to be a managed proxy.
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
        else {
            // The stored list is cleared first. A null value then leaves it empty, while a list of
            // a different length is appended in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                Content linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Once constructed, a null value sets the column to null and a string overwrites it. While
     * under construction, the value is written only when defaults are accepted, through the table
     * with the default flag set.
     */
    public void realmSet$conversationId(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.conversationIdColumn);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.conversationIdColumn, value);
            return;
        }

        if (!this.proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row obj = this.proxyState.getRow$realm();
        if (value == null) {
            obj.getTable().setNull(this.columnInfo.conversationIdColumn, obj.getIndex(), true);
            return;
        }
        obj.getTable().setString(this.columnInfo.conversationIdColumn, obj.getIndex(), value, true);
    }

    public void realmSet$conversationType(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.conversationTypeColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.conversationTypeColumn, value);
    }

    public void realmSet$deviceId(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.deviceIdColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.deviceIdColumn, value);
    }

    /**
     * While under construction the call is ignored, since the row was created with its key.
     * Afterwards the Realm is checked and any change throws RealmException, whatever value is
     * passed.
     */
    public void realmSet$id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");

    }

    public void realmSet$receiver(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.receiverColumn);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.receiverColumn, value);
            return;
        }

        if (!this.proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row obj = this.proxyState.getRow$realm();
        if (value == null) {
            obj.getTable().setNull(this.columnInfo.receiverColumn, obj.getIndex(), true);
            return;
        }
        obj.getTable().setString(this.columnInfo.receiverColumn, obj.getIndex(), value, true);
    }

    /**
     * Same rules as the other nullable string setters, with the construction check first. Under
     * construction, the value is written only when default values are accepted, and it is marked
     * as a default through the table.
     */
    public void realmSet$sender(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            if (value == null) {
                obj.getTable().setNull(this.columnInfo.senderColumn, obj.getIndex(), true);
                return;
            }
            obj.getTable().setString(this.columnInfo.senderColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.senderColumn);
            return;
        }
        this.proxyState.getRow$realm().setString(this.columnInfo.senderColumn, value);
    }

    public void realmSet$sequence(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.sequenceColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.sequenceColumn, value);
    }

    public void realmSet$status(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.statusColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.statusColumn, value);
    }

    public void realmSet$synMessageId(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.synMessageIdColumn);
                return;
            }
            this.proxyState.getRow$realm().setString(this.columnInfo.synMessageIdColumn, value);
            return;
        }

        if (!this.proxyState.getAcceptDefaultValue$realm()) {
            return;
        }

        Row obj = this.proxyState.getRow$realm();
        if (value == null) {
            obj.getTable().setNull(this.columnInfo.synMessageIdColumn, obj.getIndex(), true);
            return;
        }
        obj.getTable().setString(this.columnInfo.synMessageIdColumn, obj.getIndex(), value, true);
    }

    public void realmSet$timestamp(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.timestampColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.timestampColumn, value);
    }

    public void realmSet$type(int value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.typeColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.typeColumn, value);
    }

    public void realmSet$unReadCount(long value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row obj = this.proxyState.getRow$realm();
            obj.getTable().setLong(this.columnInfo.unReadCountColumn, obj.getIndex(), value, true);
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(this.columnInfo.unReadCountColumn, value);
    }

    public String toString() {
        // An invalid object, whether closed, deleted or never valid, prints as the fixed text
        // Invalid object and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("PushMessage = proxy[");

        builder.append("{id:");
        builder.append(realmGet$id() != null ? realmGet$id() : "null");
        builder.append("}");
        builder.append(",");

        builder.append("{timestamp:");
        builder.append(realmGet$timestamp());
        builder.append("}");
        builder.append(",");

        builder.append("{sender:");
        builder.append(realmGet$sender() != null ? realmGet$sender() : "null");
        builder.append("}");
        builder.append(",");

        builder.append("{deviceId:");
        builder.append(realmGet$deviceId());
        builder.append("}");
        builder.append(",");

        builder.append("{receiver:");
        builder.append(realmGet$receiver() != null ? realmGet$receiver() : "null");
        builder.append("}");
        builder.append(",");

        builder.append("{content:");
        // content is shown only by its size. For example, a message with two linked items prints
        // {content:RealmList<Content>[2]}.
        builder.append("RealmList<Content>[").append(realmGet$content().size()).append("]");
        builder.append("}");
        builder.append(",");

        builder.append("{conversationId:");
        builder.append(realmGet$conversationId() != null ? realmGet$conversationId() : "null");
        builder.append("}");
        builder.append(",");

        builder.append("{conversationType:");
        builder.append(realmGet$conversationType());
        builder.append("}");
        builder.append(",");

        builder.append("{type:");
        builder.append(realmGet$type());
        builder.append("}");
        builder.append(",");

        builder.append("{unReadCount:");
        builder.append(realmGet$unReadCount());
        builder.append("}");
        builder.append(",");

        builder.append("{status:");
        builder.append(realmGet$status());
        builder.append("}");
        builder.append(",");

        builder.append("{synMessageId:");
        builder.append(realmGet$synMessageId() != null ? realmGet$synMessageId() : "null");
        builder.append("}");
        builder.append(",");

        builder.append("{sequence:");
        builder.append(realmGet$sequence());
        builder.append("}");
        builder.append("]");

        return builder.toString();
    }

    /**
     * Bulk insert over an iterator with one shared cache. Objects already in the cache are
     * skipped, so an element repeated in the iterator is written once. Same-file managed objects
     * are only recorded, and an id already stored throws the duplicate-key error.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PushMessage.class);
        long tableNativePtr = table.getNativePtr();
        PushMessageColumnInfo columnInfo = (PushMessageColumnInfo) realm.getSchema().getColumnInfo(PushMessage.class);
        long pkColumnKey = columnInfo.idColumn;
        while (objects.hasNext()) {
            // Every element is cast to PushMessage, so an iterator holding another model type
            // fails with ClassCastException at that element.
            RealmModel object = (PushMessage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath()
                    .equals(realm.getPath())) {
                // A managed object from this file is only recorded by its row index, so Content
                // lists of later objects that point at it can link to that row.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Object primaryKeyValue = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // Same rule as the single insert: a free id creates a row, and an id already present
            // in the table goes to throwDuplicatePrimaryKeyException.
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$timestamp(), false);
            String realmGet$sender = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderColumn, rowIndex, realmGet$sender, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.deviceIdColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$deviceId(), false);
            String realmGet$receiver = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$receiver();
            if (realmGet$receiver != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.receiverColumn, rowIndex, realmGet$receiver, false);
            }
            RealmList<Content> contentList = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$content();
            if (contentList != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contentColumn);
                for (Content contentItem : contentList) {
                    Long cacheItemIndex = cache.get(contentItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_im_vt_model_entity_ContentRealmProxy.insert(realm, contentItem, cache);
                    }
                    osList.addRow(cacheItemIndex);
                }
            }
            String realmGet$conversationId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationId();
            if (realmGet$conversationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColumn, rowIndex, realmGet$conversationId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$unReadCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$status(), false);
            String realmGet$synMessageId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$synMessageId();
            if (realmGet$synMessageId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.synMessageIdColumn, rowIndex, realmGet$synMessageId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sequenceColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sequence(), false);
        }
    }

    /**
     * Bulk form of insertOrUpdate. Each new object's row is found by id or created, and all its
     * columns are rewritten, with explicit nulls for null strings. The content list is overwritten
     * in place when the lengths match and rebuilt when they differ.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PushMessage.class);
        long tableNativePtr = table.getNativePtr();
        PushMessageColumnInfo columnInfo = (PushMessageColumnInfo) realm.getSchema().getColumnInfo(PushMessage.class);
        long pkColumnKey = columnInfo.idColumn;
        while (objects.hasNext()) {
            RealmModel object = (PushMessage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            Object primaryKeyValue = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$id();
            long rowIndex;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.timestampColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$timestamp(), false);
            String realmGet$sender = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderColumn, rowIndex, realmGet$sender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.deviceIdColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$deviceId(), false);
            String realmGet$receiver = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$receiver();
            if (realmGet$receiver != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.receiverColumn, rowIndex, realmGet$receiver, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.receiverColumn, rowIndex, false);
            }
            OsList contentOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.contentColumn);
            RealmList<Content> contentList = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$content();
            // Equal lengths overwrite positions with setRow. Otherwise the list is emptied and
            // appended, and a null source list leaves it empty.
            if (contentList != null && contentList.size() == contentOsList.size()) {
                int objectCount = contentList.size();
                for (int i = 0; i < objectCount; i++) {
                    Content contentItem = contentList.get(i);
                    Long cacheItemIndex = cache.get(contentItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_im_vt_model_entity_ContentRealmProxy.insertOrUpdate(realm, contentItem, cache);
                    }
                    contentOsList.setRow(i, cacheItemIndex);
                }
            } else {
                contentOsList.removeAll();
                if (contentList != null) {
                    for (Content contentItem : contentList) {
                        Long cacheItemIndex = cache.get(contentItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_im_vt_model_entity_ContentRealmProxy.insertOrUpdate(realm, contentItem, cache);
                        }
                        contentOsList.addRow(cacheItemIndex);
                    }
                }
            }
            String realmGet$conversationId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationId();
            if (realmGet$conversationId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conversationIdColumn, rowIndex, realmGet$conversationId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conversationIdColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$conversationType(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$unReadCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$status(), false);
            String realmGet$synMessageId = ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$synMessageId();
            if (realmGet$synMessageId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.synMessageIdColumn, rowIndex, realmGet$synMessageId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.synMessageIdColumn, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sequenceColumn, rowIndex, ((com_im_vt_model_entity_PushMessageRealmProxyInterface) object).realmGet$sequence(), false);
        }
    }

    /**
     * Internal table name for this model, equal to the schema name and to getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PushMessage";

    }

    /**
     * Holds the column keys for PushMessage, in the property order of
     * createExpectedObjectSchemaInfo, and its max column index.
     */
    public static final class PushMessageColumnInfo extends ColumnInfo {
        /**
         * Highest column index in this table's schema. update and copy use it to size
         * OsObjectBuilder.
         */
        public long maxColumnIndex;
        public long idColumn;
        public long timestampColumn;
        public long senderColumn;
        public long deviceIdColumn;
        public long receiverColumn;
        public long contentColumn;
        public long conversationIdColumn;
        public long conversationTypeColumn;
        public long typeColumn;
        public long unReadCountColumn;
        public long statusColumn;
        public long synMessageIdColumn;
        public long sequenceColumn;

        public PushMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // 13 is the number of column details added below, one for each persisted property.
            super(13);
            // Each key is looked up by property name in the live schema, so the values follow the
            // opened Realm file and not the property order.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PushMessage");
            this.idColumn = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.timestampColumn = this.addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.senderColumn = this.addColumnDetails("sender", "sender", objectSchemaInfo);
            this.deviceIdColumn = this.addColumnDetails("deviceId", "deviceId", objectSchemaInfo);
            this.receiverColumn = this.addColumnDetails("receiver", "receiver", objectSchemaInfo);
            this.contentColumn = this.addColumnDetails("content", "content", objectSchemaInfo);
            this.conversationIdColumn = this.addColumnDetails("conversationId", "conversationId", objectSchemaInfo);
            this.conversationTypeColumn = this.addColumnDetails("conversationType", "conversationType", objectSchemaInfo);
            this.typeColumn = this.addColumnDetails("type", "type", objectSchemaInfo);
            this.unReadCountColumn = this.addColumnDetails("unReadCount", "unReadCount", objectSchemaInfo);
            this.statusColumn = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.synMessageIdColumn = this.addColumnDetails("synMessageId", "synMessageId", objectSchemaInfo);
            this.sequenceColumn = this.addColumnDetails("sequence", "sequence", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
        }

        public PushMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // copy(src, this) fills every key field, including maxColumnIndex.
            copy(src, this);
        }

        /**
         * Returns a new PushMessageColumnInfo with the same keys. mutable is passed to the
         * ColumnInfo base class.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new PushMessageColumnInfo(this, mutable);
        }

        @Override
        @SuppressWarnings("ArrayToString")
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be PushMessageColumnInfo instances. Any other ColumnInfo
            // subclass fails this cast with ClassCastException.
            PushMessageColumnInfo src = (PushMessageColumnInfo) rawSrc;
            PushMessageColumnInfo dst = (PushMessageColumnInfo) rawDst;
            dst.idColumn = src.idColumn;
            dst.timestampColumn = src.timestampColumn;
            dst.senderColumn = src.senderColumn;
            dst.deviceIdColumn = src.deviceIdColumn;
            dst.receiverColumn = src.receiverColumn;
            dst.contentColumn = src.contentColumn;
            dst.conversationIdColumn = src.conversationIdColumn;
            dst.conversationTypeColumn = src.conversationTypeColumn;
            dst.typeColumn = src.typeColumn;
            dst.unReadCountColumn = src.unReadCountColumn;
            dst.statusColumn = src.statusColumn;
            dst.synMessageIdColumn = src.synMessageIdColumn;
            dst.sequenceColumn = src.sequenceColumn;
            // maxColumnIndex is copied too, so a copy carries the same max column index.
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

}
