/*
 * Maps the SpaceInfoRealm model onto one Realm table: each proxy instance wraps a single row and
 * reads or writes its twenty columns through ProxyState. The static helpers build the expected
 * schema, resolve column indices, and copy, insert, upsert, import from JSON or detach objects.
 * Every accessor and bulk writer looks up column positions in SpaceInfoRealmColumnInfo, and id is
 * the primary key used to find existing rows, a null id included. A proxy gets its realm, row and
 * column info from the thread-local BaseRealm.objectContext while it is constructed, so each
 * creation path sets that context, constructs the proxy, then clears the context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.im.vt.db.SpaceInfoRealm;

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
 * Managed subclass of SpaceInfoRealm in which every realmGet$/realmSet$ override goes to the
 * backing row instead of Java fields, so values stay live only while the owning Realm instance
 * passes checkIfValid.
 */
public class com_im_vt_db_SpaceInfoRealmRealmProxy extends SpaceInfoRealm
    implements RealmObjectProxy, com_im_vt_db_SpaceInfoRealmRealmProxyInterface {

  /**
   * Holds the column index of each of the twenty persisted properties, looked up by name in the
   * schema, plus the table's highest column index. Every accessor, builder call and native setter
   * in this class reads its column position from here rather than assuming field order, so schema
   * order and field order may differ.
   */
  public static final class SpaceInfoRealmColumnInfo extends ColumnInfo {
    /**
     * Column of the primary key; the JSON import, copyOrUpdate, insert and insertOrUpdate all
     * search this column with findFirstString or findFirstNull to locate an existing row.
     */
    public long idColumn;
    public long spaceNameColumn;
    public long avatarColumn;
    public long ownerIdColumn;
    public long ownerNameColumn;
    public long managersColumn;
    public long identifierColumn;
    public long spaceTypeColumn;
    public long bannerColumn;
    public long introColumn;
    public long unReadCountColumn;
    public long totalMemberColumn;
    public long isTopColumn;
    public long belongColumn;
    public long defaultRoomIdColumn;
    public long selectRoomIdColumn;
    public long sortTimeColumn;
    public long createTimeColumn;
    public long mediaLinksColumn;
    public long spaceClassifyColumn;
    /**
     * Highest column index in the table, taken from the schema; copy and update pass it to
     * OsObjectBuilder as the bound for the row they assemble.
     */
    public long maxColumnIndex;

    /**
     * Resolves each column by name from the SpaceInfoRealm entry of the schema; super(20) sizes
     * the base map for the twenty properties. The Java name and the stored name passed to
     * addColumnDetails are the same string for every field, so the schema must contain a property
     * under each field's exact name.
     */
    public SpaceInfoRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(20);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SpaceInfoRealm");
      this.idColumn = addColumnDetails("id", "id", objectSchemaInfo);
      this.spaceNameColumn = addColumnDetails("spaceName", "spaceName", objectSchemaInfo);
      this.avatarColumn = addColumnDetails("avatar", "avatar", objectSchemaInfo);
      this.ownerIdColumn = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
      this.ownerNameColumn = addColumnDetails("ownerName", "ownerName", objectSchemaInfo);
      this.managersColumn = addColumnDetails("managers", "managers", objectSchemaInfo);
      this.identifierColumn = addColumnDetails("identifier", "identifier", objectSchemaInfo);
      this.spaceTypeColumn = addColumnDetails("spaceType", "spaceType", objectSchemaInfo);
      this.bannerColumn = addColumnDetails("banner", "banner", objectSchemaInfo);
      this.introColumn = addColumnDetails("intro", "intro", objectSchemaInfo);
      this.unReadCountColumn = addColumnDetails("unReadCount", "unReadCount", objectSchemaInfo);
      this.totalMemberColumn = addColumnDetails("totalMember", "totalMember", objectSchemaInfo);
      this.isTopColumn = addColumnDetails("isTop", "isTop", objectSchemaInfo);
      this.belongColumn = addColumnDetails("belong", "belong", objectSchemaInfo);
      this.defaultRoomIdColumn = addColumnDetails("defaultRoomId", "defaultRoomId", objectSchemaInfo);
      this.selectRoomIdColumn = addColumnDetails("selectRoomId", "selectRoomId", objectSchemaInfo);
      this.sortTimeColumn = addColumnDetails("sortTime", "sortTime", objectSchemaInfo);
      this.createTimeColumn = addColumnDetails("createTime", "createTime", objectSchemaInfo);
      this.mediaLinksColumn = addColumnDetails("mediaLinks", "mediaLinks", objectSchemaInfo);
      this.spaceClassifyColumn = addColumnDetails("spaceClassify", "spaceClassify", objectSchemaInfo);
      // Read from the schema itself after all columns are added, not counted from the twenty
      // fields above.
      this.maxColumnIndex = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * Copy constructor: super copies the base name map and applies the mutability flag, then
     * copy(src, this) transfers the twenty-one index fields, so the new object starts with the
     * same positions as src.
     */
    public SpaceInfoRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Delegates to the copy constructor, passing the mutable flag through to ColumnInfo unchanged.
     */
    @Override
    public final ColumnInfo copy(boolean mutable) {
      return new SpaceInfoRealmColumnInfo(this, mutable);
    }

    /**
     * Both arguments are cast to this class, so a ColumnInfo belonging to another model throws
     * ClassCastException. Every index field, maxColumnIndex included, is copied; a column field
     * added to this class has to be copied here as well, or copies keep whatever value the field
     * held before.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final SpaceInfoRealmColumnInfo src = (SpaceInfoRealmColumnInfo) rawSrc;
      final SpaceInfoRealmColumnInfo dst = (SpaceInfoRealmColumnInfo) rawDst;
      dst.idColumn = src.idColumn;
      dst.spaceNameColumn = src.spaceNameColumn;
      dst.avatarColumn = src.avatarColumn;
      dst.ownerIdColumn = src.ownerIdColumn;
      dst.ownerNameColumn = src.ownerNameColumn;
      dst.managersColumn = src.managersColumn;
      dst.identifierColumn = src.identifierColumn;
      dst.spaceTypeColumn = src.spaceTypeColumn;
      dst.bannerColumn = src.bannerColumn;
      dst.introColumn = src.introColumn;
      dst.unReadCountColumn = src.unReadCountColumn;
      dst.totalMemberColumn = src.totalMemberColumn;
      dst.isTopColumn = src.isTopColumn;
      dst.belongColumn = src.belongColumn;
      dst.defaultRoomIdColumn = src.defaultRoomIdColumn;
      dst.selectRoomIdColumn = src.selectRoomIdColumn;
      dst.sortTimeColumn = src.sortTimeColumn;
      dst.createTimeColumn = src.createTimeColumn;
      dst.mediaLinksColumn = src.mediaLinksColumn;
      dst.spaceClassifyColumn = src.spaceClassifyColumn;
      dst.maxColumnIndex = src.maxColumnIndex;
    }
  }

  /**
   * Set only inside realm$injectObjectContext; every accessor dereferences it without a null
   * check, so a proxy must have gone through object-context injection before any getter or setter
   * runs.
   */
  private SpaceInfoRealmColumnInfo columnInfo;
  /**
   * Bundles the realm, row, default-value flag and excluded fields for this proxy;
   * realmGet$proxyState exposes it to the framework, and equals, hashCode and all accessors read
   * the realm path and row from it.
   */
  private ProxyState<SpaceInfoRealm> proxyState;

  /**
   * The field has no initializer, so this line depends on realm$injectObjectContext having already
   * filled proxyState during construction. Marking construction finished switches every setter
   * from the default-value branch to the managed-write branch, so assignments made after this
   * point are ordinary row updates.
   */
  public com_im_vt_db_SpaceInfoRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (SpaceInfoRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<SpaceInfoRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the primary key straight from the row after checkIfValid, so a closed or invalidated
   * Realm fails before the native read; may return null because the id column is declared
   * optional.
   */
  @Override
  public String realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.idColumn);
  }

  @Override
  public void realmSet$id(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    }

    // Primary key fields are not allowed to be changed after they have been set.
    proxyState.getRealm$realm().checkIfValid();
    // Outside construction every call throws, even one passing the current value; the validity
    // check runs first, so a closed Realm reports that problem instead.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * Optional STRING column, so a stored null comes back as null rather than an empty string.
   */
  @Override
  public String realmGet$spaceName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.spaceNameColumn);
  }

  @Override
  public void realmSet$spaceName(String value) {
    // Under construction covers assignments made by the model's field initializers while the proxy
    // constructor is still running.
    if (proxyState.isUnderConstruction()) {
      // With acceptDefaultValue false the initializer value is dropped and the row keeps whatever
      // it already holds; newProxyInstance and the update lookups set this flag to false so
      // existing data survives proxy creation.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // The row is reached through its table and index here, because the default-value setters
      // with the extra flag live on Table rather than Row.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spaceNameColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.spaceNameColumn, row.getIndex(), value, true);
      }
      return;
    }

    // The managed path validates the Realm before writing; Realm also requires such writes to run
    // inside a write transaction.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spaceNameColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.spaceNameColumn, value);
    }
  }

  @Override
  public String realmGet$avatar() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.avatarColumn);
  }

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

  @Override
  public String realmGet$ownerId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.ownerIdColumn);
  }

  @Override
  public void realmSet$ownerId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ownerIdColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.ownerIdColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ownerIdColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.ownerIdColumn, value);
    }
  }

  @Override
  public String realmGet$ownerName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.ownerNameColumn);
  }

  @Override
  public void realmSet$ownerName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ownerNameColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.ownerNameColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ownerNameColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.ownerNameColumn, value);
    }
  }

  @Override
  public String realmGet$managers() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.managersColumn);
  }

  @Override
  public void realmSet$managers(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.managersColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.managersColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.managersColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.managersColumn, value);
    }
  }

  @Override
  public String realmGet$identifier() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.identifierColumn);
  }

  @Override
  public void realmSet$identifier(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.identifierColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.identifierColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.identifierColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.identifierColumn, value);
    }
  }

  @Override
  public int realmGet$spaceType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.spaceTypeColumn);
  }

  @Override
  public void realmSet$spaceType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.spaceTypeColumn, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.spaceTypeColumn, value);
  }

  @Override
  public String realmGet$banner() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.bannerColumn);
  }

  @Override
  public void realmSet$banner(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.bannerColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.bannerColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.bannerColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.bannerColumn, value);
    }
  }

  @Override
  public String realmGet$intro() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.introColumn);
  }

  @Override
  public void realmSet$intro(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.introColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.introColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.introColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.introColumn, value);
    }
  }

  @Override
  public long realmGet$unReadCount() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getLong(columnInfo.unReadCountColumn);
  }

  @Override
  public void realmSet$unReadCount(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.unReadCountColumn, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.unReadCountColumn, value);
  }

  @Override
  public long realmGet$totalMember() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getLong(columnInfo.totalMemberColumn);
  }

  @Override
  public void realmSet$totalMember(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.totalMemberColumn, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.totalMemberColumn, value);
  }

  @Override
  public boolean realmGet$isTop() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.isTopColumn);
  }

  @Override
  public void realmSet$isTop(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isTopColumn, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isTopColumn, value);
  }

  @Override
  public boolean realmGet$belong() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getBoolean(columnInfo.belongColumn);
  }

  @Override
  public void realmSet$belong(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.belongColumn, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.belongColumn, value);
  }

  @Override
  public String realmGet$defaultRoomId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.defaultRoomIdColumn);
  }

  @Override
  public void realmSet$defaultRoomId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.defaultRoomIdColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.defaultRoomIdColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.defaultRoomIdColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.defaultRoomIdColumn, value);
    }
  }

  @Override
  public String realmGet$selectRoomId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.selectRoomIdColumn);
  }

  @Override
  public void realmSet$selectRoomId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.selectRoomIdColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.selectRoomIdColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.selectRoomIdColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.selectRoomIdColumn, value);
    }
  }

  @Override
  public long realmGet$sortTime() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getLong(columnInfo.sortTimeColumn);
  }

  @Override
  public void realmSet$sortTime(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sortTimeColumn, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sortTimeColumn, value);
  }

  @Override
  public long realmGet$createTime() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getLong(columnInfo.createTimeColumn);
  }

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
  public String realmGet$mediaLinks() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.mediaLinksColumn);
  }

  @Override
  public void realmSet$mediaLinks(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.mediaLinksColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.mediaLinksColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.mediaLinksColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.mediaLinksColumn, value);
    }
  }

  @Override
  public String realmGet$spaceClassify() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.spaceClassifyColumn);
  }

  @Override
  public void realmSet$spaceClassify(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.spaceClassifyColumn, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.spaceClassifyColumn, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.spaceClassifyColumn);
    } else {
      proxyState.getRow$realm().setString(columnInfo.spaceClassifyColumn, value);
    }
  }

  /**
   * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this single
   * instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the twenty persisted properties in the order the schema expects, and the builder
    // counts of 20 persisted and 0 computed properties must match the calls below. Only id is a
    // primary key and indexed. Every STRING is optional and every INTEGER and BOOLEAN is required,
    // which is why the JSON import rejects null only for the numeric and boolean fields.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SpaceInfoRealm", 20, 0);
    // arguments: name, type, isPrimaryKey, isIndexed, isRequired
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("spaceName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("ownerId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("ownerName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("managers", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("identifier", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("spaceType", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("banner", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("intro", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("unReadCount", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("totalMember", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isTop", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("belong", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("defaultRoomId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("selectRoomId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("sortTime", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("mediaLinks", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("spaceClassify", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column indices against a live schema, which must contain an object named
   * SpaceInfoRealm for the constructor's lookups.
   */
  public static SpaceInfoRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SpaceInfoRealmColumnInfo(schemaInfo);
  }

  /**
   * Name under which the model's schema entry is looked up; it matches the string used in the
   * schema builder and in the column-info constructor.
   */
  public static String getSimpleClassName() {
    return "SpaceInfoRealm";
  }

  /**
   * Exposes the same internal name as a compile-time constant.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "SpaceInfoRealm";
  }

  /**
   * Imports one JSONObject into the Realm. With update true it first looks for a row whose id
   * matches and wraps it in a proxy; otherwise, or when nothing matches, it creates a row keyed by
   * the JSON id. Each property present in the JSON is then written through the managed setters,
   * and absent keys leave the row's current or default values. Example: {"id":"a","isTop":true}
   * against an existing row "a" changes only isTop.
   */
  public static SpaceInfoRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // No fields are excluded from default values for rows created here.
    final List<String> excludeFields = Collections.<String> emptyList();
    com_im_vt_db_SpaceInfoRealmRealmProxy obj = null;
    if (update) {
      Table table = realm.getTable(SpaceInfoRealm.class);
      SpaceInfoRealmColumnInfo columnInfo = (SpaceInfoRealmColumnInfo) realm.getSchema().getColumnInfo(SpaceInfoRealm.class);
      long pkColumnIndex = columnInfo.idColumn;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is true both for an explicit null and for a missing key, so an object
      // with no id looks up the row whose key is null.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        // The proxy constructor reads this thread-local context, so it is set just before
        // construction and cleared in finally, even if construction throws. Without the clear, the
        // next proxy built on this thread would pick up this row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SpaceInfoRealm.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_im_vt_db_SpaceInfoRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched. Unlike the lookup above, has() tells a
    // missing id, which is rejected, apart from an explicit null, which creates a row with a null
    // key.
    if (obj == null) {
      if (json.has("id")) {
        if (json.isNull("id")) {
          // The true argument lets field initializers supply default values while the new proxy is
          // constructed; the properties below then overwrite them where the JSON has keys.
          obj = (io.realm.com_im_vt_db_SpaceInfoRealmRealmProxy) realm.createObjectInternal(SpaceInfoRealm.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_im_vt_db_SpaceInfoRealmRealmProxy) realm.createObjectInternal(SpaceInfoRealm.class, json.getString("id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
    }
    // id is never written in this sequence: it was used only to find or create the row, and
    // realmSet$id would throw on a constructed proxy.
    if (json.has("spaceName")) {
      if (json.isNull("spaceName")) {
        obj.realmSet$spaceName(null);
      } else {
        obj.realmSet$spaceName((String) json.getString("spaceName"));
      }
    }
    if (json.has("avatar")) {
      if (json.isNull("avatar")) {
        obj.realmSet$avatar(null);
      } else {
        obj.realmSet$avatar((String) json.getString("avatar"));
      }
    }
    if (json.has("ownerId")) {
      if (json.isNull("ownerId")) {
        obj.realmSet$ownerId(null);
      } else {
        obj.realmSet$ownerId((String) json.getString("ownerId"));
      }
    }
    if (json.has("ownerName")) {
      if (json.isNull("ownerName")) {
        obj.realmSet$ownerName(null);
      } else {
        obj.realmSet$ownerName((String) json.getString("ownerName"));
      }
    }
    if (json.has("managers")) {
      if (json.isNull("managers")) {
        obj.realmSet$managers(null);
      } else {
        obj.realmSet$managers((String) json.getString("managers"));
      }
    }
    if (json.has("identifier")) {
      if (json.isNull("identifier")) {
        obj.realmSet$identifier(null);
      } else {
        obj.realmSet$identifier((String) json.getString("identifier"));
      }
    }
    // spaceType is required, so an explicit null throws IllegalArgumentException. By then the row
    // already exists and the earlier string properties have been written to it.
    if (json.has("spaceType")) {
      if (json.isNull("spaceType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'spaceType' to null.");
      } else {
        // org.json's getInt throws JSONException when the value cannot be read as a number.
        obj.realmSet$spaceType((int) json.getInt("spaceType"));
      }
    }
    if (json.has("banner")) {
      if (json.isNull("banner")) {
        obj.realmSet$banner(null);
      } else {
        obj.realmSet$banner((String) json.getString("banner"));
      }
    }
    if (json.has("intro")) {
      if (json.isNull("intro")) {
        obj.realmSet$intro(null);
      } else {
        obj.realmSet$intro((String) json.getString("intro"));
      }
    }
    // Read with getLong, so counts beyond the int range are kept in full.
    if (json.has("unReadCount")) {
      if (json.isNull("unReadCount")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'unReadCount' to null.");
      } else {
        obj.realmSet$unReadCount((long) json.getLong("unReadCount"));
      }
    }
    if (json.has("totalMember")) {
      if (json.isNull("totalMember")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'totalMember' to null.");
      } else {
        obj.realmSet$totalMember((long) json.getLong("totalMember"));
      }
    }
    // org.json's getBoolean accepts a boolean or the strings "true" and "false", and throws
    // JSONException for anything else.
    if (json.has("isTop")) {
      if (json.isNull("isTop")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
      } else {
        obj.realmSet$isTop((boolean) json.getBoolean("isTop"));
      }
    }
    if (json.has("belong")) {
      if (json.isNull("belong")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'belong' to null.");
      } else {
        obj.realmSet$belong((boolean) json.getBoolean("belong"));
      }
    }
    if (json.has("defaultRoomId")) {
      if (json.isNull("defaultRoomId")) {
        obj.realmSet$defaultRoomId(null);
      } else {
        obj.realmSet$defaultRoomId((String) json.getString("defaultRoomId"));
      }
    }
    if (json.has("selectRoomId")) {
      if (json.isNull("selectRoomId")) {
        obj.realmSet$selectRoomId(null);
      } else {
        obj.realmSet$selectRoomId((String) json.getString("selectRoomId"));
      }
    }
    // Same null rejection as the other required numeric fields; a missing key simply leaves the
    // default.
    if (json.has("sortTime")) {
      if (json.isNull("sortTime")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sortTime' to null.");
      } else {
        obj.realmSet$sortTime((long) json.getLong("sortTime"));
      }
    }
    if (json.has("createTime")) {
      if (json.isNull("createTime")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
      } else {
        obj.realmSet$createTime((long) json.getLong("createTime"));
      }
    }
    if (json.has("mediaLinks")) {
      if (json.isNull("mediaLinks")) {
        obj.realmSet$mediaLinks(null);
      } else {
        obj.realmSet$mediaLinks((String) json.getString("mediaLinks"));
      }
    }
    if (json.has("spaceClassify")) {
      if (json.isNull("spaceClassify")) {
        obj.realmSet$spaceClassify(null);
      } else {
        obj.realmSet$spaceClassify((String) json.getString("spaceClassify"));
      }
    }
    // Returns the managed proxy bound to the row, not an unmanaged copy.
    return obj;
  }

  @TargetApi(11)
  public static SpaceInfoRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    final SpaceInfoRealm obj = new SpaceInfoRealm();
    // Tracks whether the key appeared, not its value, so {"id":null} counts as having the primary
    // key.
    boolean jsonHasPrimaryKey = false;
    reader.beginObject();
    while (reader.hasNext()) {
      // If a name appears twice, the later value wins, because each setter simply overwrites the
      // field.
      String name = reader.nextName();
      if (name.equals("id")) {
        // peek decides between reading a value and consuming a JSON null; the null is skipped so
        // the reader advances past it before the next name is read.
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$id((String) reader.nextString());
        } else {
          reader.skipValue();
          // Setting a null id is accepted here because obj is unmanaged; the key then becomes null
          // when the object is copied in.
          obj.realmSet$id(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("spaceName")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$spaceName((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$spaceName(null);
        }
      } else if (name.equals("avatar")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$avatar((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$avatar(null);
        }
      } else if (name.equals("ownerId")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$ownerId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$ownerId(null);
        }
      } else if (name.equals("ownerName")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$ownerName((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$ownerName(null);
        }
      } else if (name.equals("managers")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$managers((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$managers(null);
        }
      } else if (name.equals("identifier")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$identifier((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$identifier(null);
        }
      } else if (name.equals("spaceType")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$spaceType((int) reader.nextInt());
        } else {
          reader.skipValue();
          // skipValue runs before the throw, so the reader is positioned past the null token when
          // the exception reaches the caller.
          throw new IllegalArgumentException("Trying to set non-nullable field 'spaceType' to null.");
        }
      } else if (name.equals("banner")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$banner((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$banner(null);
        }
      } else if (name.equals("intro")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$intro((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$intro(null);
        }
      } else if (name.equals("unReadCount")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$unReadCount((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'unReadCount' to null.");
        }
      } else if (name.equals("totalMember")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$totalMember((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'totalMember' to null.");
        }
      } else if (name.equals("isTop")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$isTop((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isTop' to null.");
        }
      } else if (name.equals("belong")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$belong((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'belong' to null.");
        }
      } else if (name.equals("defaultRoomId")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$defaultRoomId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$defaultRoomId(null);
        }
      } else if (name.equals("selectRoomId")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$selectRoomId((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$selectRoomId(null);
        }
      } else if (name.equals("sortTime")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$sortTime((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sortTime' to null.");
        }
      } else if (name.equals("createTime")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$createTime((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
        }
      } else if (name.equals("mediaLinks")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$mediaLinks((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$mediaLinks(null);
        }
      } else if (name.equals("spaceClassify")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$spaceClassify((String) reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$spaceClassify(null);
        }
      } else {
        // Unknown property names are skipped together with their whole value, nested objects and
        // arrays included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object is consumed, so a missing id is reported after all other
    // properties have been read.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Returns the managed copy; obj itself stays unmanaged.
    return realm.copyToRealm(obj);
  }

  public static SpaceInfoRealm copyOrUpdate(Realm realm, SpaceInfoRealmColumnInfo columnInfo,
      SpaceInfoRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      BaseRealm realmObjectContext = objectProxy.realmGet$proxyState().getRealm$realm();
      if (realmObjectContext != null) {
        // A managed object belonging to another thread's Realm instance is rejected outright, even
        // when it points at the same file.
        if (realmObjectContext.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        // Same thread and same file path means the object is already managed here, so no copy is
        // made. A managed object from a different file falls through and is copied by value.
        if (realmObjectContext.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A source seen earlier in the same operation resolves to the proxy made then, so one source
    // object never produces two rows.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SpaceInfoRealm) cachedRealmObject;
    }

    com_im_vt_db_SpaceInfoRealmRealmProxy realmObject = null;
    // canUpdate starts as the caller's update flag and drops to false when no row carries the id,
    // turning the update into a plain copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(SpaceInfoRealm.class);
      long pkColumnIndex = columnInfo.idColumn;
      long rowIndex = Table.NO_MATCH;
      String value = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$id();
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // Defaults are not accepted while binding this proxy, so field initializers cannot
          // disturb the row that is about to be updated.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_im_vt_db_SpaceInfoRealmRealmProxy();
          // Cached before update runs, so the entry already exists while the fields are written.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Example: with update true and id "s1" already stored, update writes every field of object
    // onto that row and returns the proxy; with id "s2" not stored, copy inserts a new row.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static SpaceInfoRealm copy(Realm realm, SpaceInfoRealmColumnInfo columnInfo,
      SpaceInfoRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // A source already copied in this operation yields the same managed object instead of a second
    // row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SpaceInfoRealm) cachedRealmObject;
    }

    com_im_vt_db_SpaceInfoRealmRealmProxyInterface realmObjectSource = (com_im_vt_db_SpaceInfoRealmRealmProxyInterface) newObject;

    Table table = realm.getTable(SpaceInfoRealm.class);
    // The builder is bounded by maxColumnIndex and carries the import flags to the native write.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    builder.addString(columnInfo.idColumn, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.spaceNameColumn, realmObjectSource.realmGet$spaceName());
    builder.addString(columnInfo.avatarColumn, realmObjectSource.realmGet$avatar());
    builder.addString(columnInfo.ownerIdColumn, realmObjectSource.realmGet$ownerId());
    builder.addString(columnInfo.ownerNameColumn, realmObjectSource.realmGet$ownerName());
    builder.addString(columnInfo.managersColumn, realmObjectSource.realmGet$managers());
    builder.addString(columnInfo.identifierColumn, realmObjectSource.realmGet$identifier());
    builder.addInteger(columnInfo.spaceTypeColumn, realmObjectSource.realmGet$spaceType());
    builder.addString(columnInfo.bannerColumn, realmObjectSource.realmGet$banner());
    builder.addString(columnInfo.introColumn, realmObjectSource.realmGet$intro());
    builder.addInteger(columnInfo.unReadCountColumn, realmObjectSource.realmGet$unReadCount());
    builder.addInteger(columnInfo.totalMemberColumn, realmObjectSource.realmGet$totalMember());
    builder.addBoolean(columnInfo.isTopColumn, realmObjectSource.realmGet$isTop());
    builder.addBoolean(columnInfo.belongColumn, realmObjectSource.realmGet$belong());
    builder.addString(columnInfo.defaultRoomIdColumn, realmObjectSource.realmGet$defaultRoomId());
    builder.addString(columnInfo.selectRoomIdColumn, realmObjectSource.realmGet$selectRoomId());
    builder.addInteger(columnInfo.sortTimeColumn, realmObjectSource.realmGet$sortTime());
    builder.addInteger(columnInfo.createTimeColumn, realmObjectSource.realmGet$createTime());
    builder.addString(columnInfo.mediaLinksColumn, realmObjectSource.realmGet$mediaLinks());
    builder.addString(columnInfo.spaceClassifyColumn, realmObjectSource.realmGet$spaceClassify());

    // createNewObject inserts the row, and newProxyInstance then binds a fresh proxy to it.
    com_im_vt_db_SpaceInfoRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Recording the pair lets later references to newObject in the same operation reuse this row.
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  /**
   * Inserts without building a proxy and returns the row index. A managed object already in this
   * file returns its own row index. Otherwise a new row is created with the object's id, and an id
   * already present goes to the duplicate-key branch. Null strings are skipped because a freshly
   * created row already holds null in those columns, while numbers and booleans are always
   * written.
   */
  public static long insert(Realm realm, SpaceInfoRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(SpaceInfoRealm.class);
    // The native table pointer lets the remaining writes call Table's static native setters
    // directly, without a Row object.
    long tableNativePtr = table.getNativePtr();
    SpaceInfoRealmColumnInfo columnInfo = (SpaceInfoRealmColumnInfo) realm.getSchema().getColumnInfo(SpaceInfoRealm.class);
    long pkColumnIndex = columnInfo.idColumn;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // Reached when a row already carries this id; insert never reuses an existing row, so a
      // repeated key is reported through throwDuplicatePrimaryKeyException.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The object is cached against its row index before its fields are written.
    cache.put(object, rowIndex);
    String realmGet$spaceName = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$spaceName();
    if (realmGet$spaceName != null) {
      // The trailing false marks an ordinary write, not a default-value write.
      Table.nativeSetString(tableNativePtr, columnInfo.spaceNameColumn, rowIndex, realmGet$spaceName, false);
    }
    String realmGet$avatar = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$avatar();
    if (realmGet$avatar != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
    }
    String realmGet$ownerId = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$ownerId();
    if (realmGet$ownerId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColumn, rowIndex, realmGet$ownerId, false);
    }
    String realmGet$ownerName = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$ownerName();
    if (realmGet$ownerName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColumn, rowIndex, realmGet$ownerName, false);
    }
    String realmGet$managers = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$managers();
    if (realmGet$managers != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.managersColumn, rowIndex, realmGet$managers, false);
    }
    String realmGet$identifier = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$identifier();
    if (realmGet$identifier != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
    }
    // Required columns are written unconditionally; a primitive cannot be null, so there is
    // nothing to skip.
    Table.nativeSetLong(tableNativePtr, columnInfo.spaceTypeColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$spaceType(), false);
    String realmGet$banner = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$banner();
    if (realmGet$banner != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bannerColumn, rowIndex, realmGet$banner, false);
    }
    String realmGet$intro = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$intro();
    if (realmGet$intro != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.introColumn, rowIndex, realmGet$intro, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$unReadCount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.totalMemberColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$totalMember(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$isTop(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.belongColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$belong(), false);
    String realmGet$defaultRoomId = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$defaultRoomId();
    if (realmGet$defaultRoomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.defaultRoomIdColumn, rowIndex, realmGet$defaultRoomId, false);
    }
    String realmGet$selectRoomId = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$selectRoomId();
    if (realmGet$selectRoomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.selectRoomIdColumn, rowIndex, realmGet$selectRoomId, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sortTimeColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$sortTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$createTime(), false);
    String realmGet$mediaLinks = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$mediaLinks();
    if (realmGet$mediaLinks != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mediaLinksColumn, rowIndex, realmGet$mediaLinks, false);
    }
    String realmGet$spaceClassify = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$spaceClassify();
    if (realmGet$spaceClassify != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spaceClassifyColumn, rowIndex, realmGet$spaceClassify, false);
    }
    return rowIndex;
  }

  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(SpaceInfoRealm.class);
    long tableNativePtr = table.getNativePtr();
    SpaceInfoRealmColumnInfo columnInfo = (SpaceInfoRealmColumnInfo) realm.getSchema().getColumnInfo(SpaceInfoRealm.class);
    long pkColumnIndex = columnInfo.idColumn;
    com_im_vt_db_SpaceInfoRealmRealmProxyInterface object = null;
    while (objects.hasNext()) {
      object = (com_im_vt_db_SpaceInfoRealmRealmProxyInterface) objects.next();
      // The cache also prevents rewriting rows that an earlier insert in the same operation has
      // already recorded.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        // Already managed in this file: its row is recorded so later references resolve, and
        // nothing is written.
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put((RealmModel) object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = object.realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
      }
      cache.put((RealmModel) object, rowIndex);
      String realmGet$spaceName = object.realmGet$spaceName();
      if (realmGet$spaceName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.spaceNameColumn, rowIndex, realmGet$spaceName, false);
      }
      String realmGet$avatar = object.realmGet$avatar();
      if (realmGet$avatar != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
      }
      String realmGet$ownerId = object.realmGet$ownerId();
      if (realmGet$ownerId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColumn, rowIndex, realmGet$ownerId, false);
      }
      String realmGet$ownerName = object.realmGet$ownerName();
      if (realmGet$ownerName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColumn, rowIndex, realmGet$ownerName, false);
      }
      String realmGet$managers = object.realmGet$managers();
      if (realmGet$managers != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.managersColumn, rowIndex, realmGet$managers, false);
      }
      String realmGet$identifier = object.realmGet$identifier();
      if (realmGet$identifier != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.spaceTypeColumn, rowIndex, object.realmGet$spaceType(), false);
      String realmGet$banner = object.realmGet$banner();
      if (realmGet$banner != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bannerColumn, rowIndex, realmGet$banner, false);
      }
      String realmGet$intro = object.realmGet$intro();
      if (realmGet$intro != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.introColumn, rowIndex, realmGet$intro, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, object.realmGet$unReadCount(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.totalMemberColumn, rowIndex, object.realmGet$totalMember(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColumn, rowIndex, object.realmGet$isTop(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.belongColumn, rowIndex, object.realmGet$belong(), false);
      String realmGet$defaultRoomId = object.realmGet$defaultRoomId();
      if (realmGet$defaultRoomId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.defaultRoomIdColumn, rowIndex, realmGet$defaultRoomId, false);
      }
      String realmGet$selectRoomId = object.realmGet$selectRoomId();
      if (realmGet$selectRoomId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.selectRoomIdColumn, rowIndex, realmGet$selectRoomId, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.sortTimeColumn, rowIndex, object.realmGet$sortTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, object.realmGet$createTime(), false);
      String realmGet$mediaLinks = object.realmGet$mediaLinks();
      if (realmGet$mediaLinks != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mediaLinksColumn, rowIndex, realmGet$mediaLinks, false);
      }
      String realmGet$spaceClassify = object.realmGet$spaceClassify();
      if (realmGet$spaceClassify != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.spaceClassifyColumn, rowIndex, realmGet$spaceClassify, false);
      }
    }
  }

  public static long insertOrUpdate(Realm realm, SpaceInfoRealm object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(SpaceInfoRealm.class);
    long tableNativePtr = table.getNativePtr();
    SpaceInfoRealmColumnInfo columnInfo = (SpaceInfoRealmColumnInfo) realm.getSchema().getColumnInfo(SpaceInfoRealm.class);
    long pkColumnIndex = columnInfo.idColumn;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // No duplicate check here: when the id is found, rowIndex already points at the row to
    // overwrite.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$spaceName = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$spaceName();
    if (realmGet$spaceName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spaceNameColumn, rowIndex, realmGet$spaceName, false);
    } else {
      // Clears any earlier value on a reused row; on a new row the column would already be null.
      Table.nativeSetNull(tableNativePtr, columnInfo.spaceNameColumn, rowIndex, false);
    }
    String realmGet$avatar = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$avatar();
    if (realmGet$avatar != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
    }
    String realmGet$ownerId = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$ownerId();
    if (realmGet$ownerId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColumn, rowIndex, realmGet$ownerId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColumn, rowIndex, false);
    }
    String realmGet$ownerName = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$ownerName();
    if (realmGet$ownerName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColumn, rowIndex, realmGet$ownerName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ownerNameColumn, rowIndex, false);
    }
    String realmGet$managers = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$managers();
    if (realmGet$managers != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.managersColumn, rowIndex, realmGet$managers, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.managersColumn, rowIndex, false);
    }
    String realmGet$identifier = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$identifier();
    if (realmGet$identifier != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.identifierColumn, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.spaceTypeColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$spaceType(), false);
    String realmGet$banner = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$banner();
    if (realmGet$banner != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bannerColumn, rowIndex, realmGet$banner, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bannerColumn, rowIndex, false);
    }
    String realmGet$intro = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$intro();
    if (realmGet$intro != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.introColumn, rowIndex, realmGet$intro, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.introColumn, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$unReadCount(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.totalMemberColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$totalMember(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$isTop(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.belongColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$belong(), false);
    String realmGet$defaultRoomId = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$defaultRoomId();
    if (realmGet$defaultRoomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.defaultRoomIdColumn, rowIndex, realmGet$defaultRoomId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.defaultRoomIdColumn, rowIndex, false);
    }
    String realmGet$selectRoomId = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$selectRoomId();
    if (realmGet$selectRoomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.selectRoomIdColumn, rowIndex, realmGet$selectRoomId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.selectRoomIdColumn, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sortTimeColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$sortTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$createTime(), false);
    String realmGet$mediaLinks = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$mediaLinks();
    if (realmGet$mediaLinks != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mediaLinksColumn, rowIndex, realmGet$mediaLinks, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mediaLinksColumn, rowIndex, false);
    }
    String realmGet$spaceClassify = ((com_im_vt_db_SpaceInfoRealmRealmProxyInterface) object).realmGet$spaceClassify();
    if (realmGet$spaceClassify != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.spaceClassifyColumn, rowIndex, realmGet$spaceClassify, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.spaceClassifyColumn, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(SpaceInfoRealm.class);
    long tableNativePtr = table.getNativePtr();
    SpaceInfoRealmColumnInfo columnInfo = (SpaceInfoRealmColumnInfo) realm.getSchema().getColumnInfo(SpaceInfoRealm.class);
    long pkColumnIndex = columnInfo.idColumn;
    com_im_vt_db_SpaceInfoRealmRealmProxyInterface object = null;
    while (objects.hasNext()) {
      object = (com_im_vt_db_SpaceInfoRealmRealmProxyInterface) objects.next();
      // Skipping cached instances keeps an object that repeats in the iterator from being written
      // twice.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy objectProxy = (RealmObjectProxy) object;
        if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put((RealmModel) object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = object.realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put((RealmModel) object, rowIndex);
      String realmGet$spaceName = object.realmGet$spaceName();
      if (realmGet$spaceName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.spaceNameColumn, rowIndex, realmGet$spaceName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.spaceNameColumn, rowIndex, false);
      }
      String realmGet$avatar = object.realmGet$avatar();
      if (realmGet$avatar != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.avatarColumn, rowIndex, realmGet$avatar, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.avatarColumn, rowIndex, false);
      }
      String realmGet$ownerId = object.realmGet$ownerId();
      if (realmGet$ownerId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.ownerIdColumn, rowIndex, realmGet$ownerId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdColumn, rowIndex, false);
      }
      String realmGet$ownerName = object.realmGet$ownerName();
      if (realmGet$ownerName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.ownerNameColumn, rowIndex, realmGet$ownerName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.ownerNameColumn, rowIndex, false);
      }
      String realmGet$managers = object.realmGet$managers();
      if (realmGet$managers != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.managersColumn, rowIndex, realmGet$managers, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.managersColumn, rowIndex, false);
      }
      String realmGet$identifier = object.realmGet$identifier();
      if (realmGet$identifier != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.identifierColumn, rowIndex, realmGet$identifier, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.identifierColumn, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.spaceTypeColumn, rowIndex, object.realmGet$spaceType(), false);
      String realmGet$banner = object.realmGet$banner();
      if (realmGet$banner != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bannerColumn, rowIndex, realmGet$banner, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.bannerColumn, rowIndex, false);
      }
      String realmGet$intro = object.realmGet$intro();
      if (realmGet$intro != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.introColumn, rowIndex, realmGet$intro, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.introColumn, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.unReadCountColumn, rowIndex, object.realmGet$unReadCount(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.totalMemberColumn, rowIndex, object.realmGet$totalMember(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isTopColumn, rowIndex, object.realmGet$isTop(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.belongColumn, rowIndex, object.realmGet$belong(), false);
      String realmGet$defaultRoomId = object.realmGet$defaultRoomId();
      if (realmGet$defaultRoomId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.defaultRoomIdColumn, rowIndex, realmGet$defaultRoomId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.defaultRoomIdColumn, rowIndex, false);
      }
      String realmGet$selectRoomId = object.realmGet$selectRoomId();
      if (realmGet$selectRoomId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.selectRoomIdColumn, rowIndex, realmGet$selectRoomId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.selectRoomIdColumn, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.sortTimeColumn, rowIndex, object.realmGet$sortTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColumn, rowIndex, object.realmGet$createTime(), false);
      String realmGet$mediaLinks = object.realmGet$mediaLinks();
      if (realmGet$mediaLinks != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.mediaLinksColumn, rowIndex, realmGet$mediaLinks, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.mediaLinksColumn, rowIndex, false);
      }
      String realmGet$spaceClassify = object.realmGet$spaceClassify();
      if (realmGet$spaceClassify != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.spaceClassifyColumn, rowIndex, realmGet$spaceClassify, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.spaceClassifyColumn, rowIndex, false);
      }
    }
  }

  private static com_im_vt_db_SpaceInfoRealmRealmProxy newProxyInstance(BaseRealm realm,
      Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(SpaceInfoRealm.class), false, Collections.<String> emptyList());
    com_im_vt_db_SpaceInfoRealmRealmProxy obj = new com_im_vt_db_SpaceInfoRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static SpaceInfoRealm createDetachedCopy(SpaceInfoRealm realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SpaceInfoRealm unmanagedObject;
    // First visit: the copy is created and cached at this depth before its fields are filled.
    if (cachedObject == null) {
      unmanagedObject = new SpaceInfoRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: an entry cached at minDepth 1 is returned unchanged when reached at depth 2,
        // but is refilled and given minDepth 0 when reached at depth 0.
        return (SpaceInfoRealm)cachedObject.object;
      }
      unmanagedObject = (SpaceInfoRealm)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_im_vt_db_SpaceInfoRealmRealmProxyInterface unmanagedCopy = (com_im_vt_db_SpaceInfoRealmRealmProxyInterface) unmanagedObject;
    com_im_vt_db_SpaceInfoRealmRealmProxyInterface realmSource = (com_im_vt_db_SpaceInfoRealmRealmProxyInterface) realmObject;
    // Setting id works here because unmanagedObject is a plain model instance, not a proxy whose
    // id setter throws after construction.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$spaceName(realmSource.realmGet$spaceName());
    unmanagedCopy.realmSet$avatar(realmSource.realmGet$avatar());
    unmanagedCopy.realmSet$ownerId(realmSource.realmGet$ownerId());
    unmanagedCopy.realmSet$ownerName(realmSource.realmGet$ownerName());
    unmanagedCopy.realmSet$managers(realmSource.realmGet$managers());
    unmanagedCopy.realmSet$identifier(realmSource.realmGet$identifier());
    unmanagedCopy.realmSet$spaceType(realmSource.realmGet$spaceType());
    unmanagedCopy.realmSet$banner(realmSource.realmGet$banner());
    unmanagedCopy.realmSet$intro(realmSource.realmGet$intro());
    unmanagedCopy.realmSet$unReadCount(realmSource.realmGet$unReadCount());
    unmanagedCopy.realmSet$totalMember(realmSource.realmGet$totalMember());
    unmanagedCopy.realmSet$isTop(realmSource.realmGet$isTop());
    unmanagedCopy.realmSet$belong(realmSource.realmGet$belong());
    unmanagedCopy.realmSet$defaultRoomId(realmSource.realmGet$defaultRoomId());
    unmanagedCopy.realmSet$selectRoomId(realmSource.realmGet$selectRoomId());
    unmanagedCopy.realmSet$sortTime(realmSource.realmGet$sortTime());
    unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
    unmanagedCopy.realmSet$mediaLinks(realmSource.realmGet$mediaLinks());
    unmanagedCopy.realmSet$spaceClassify(realmSource.realmGet$spaceClassify());
    // All twenty fields are copied; the class has no link fields, so depth only matters for the
    // check at the top.
    return unmanagedObject;
  }

  public static SpaceInfoRealm update(Realm realm,
      SpaceInfoRealmColumnInfo columnInfo, SpaceInfoRealm realmObject, SpaceInfoRealm newObject,
      Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    com_im_vt_db_SpaceInfoRealmRealmProxyInterface realmObjectSource = (com_im_vt_db_SpaceInfoRealmRealmProxyInterface) newObject;
    Table table = realm.getTable(SpaceInfoRealm.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

    // Add all non-"object reference" fields
    builder.addString(columnInfo.idColumn, realmObjectSource.realmGet$id());
    builder.addString(columnInfo.spaceNameColumn, realmObjectSource.realmGet$spaceName());
    builder.addString(columnInfo.avatarColumn, realmObjectSource.realmGet$avatar());
    builder.addString(columnInfo.ownerIdColumn, realmObjectSource.realmGet$ownerId());
    builder.addString(columnInfo.ownerNameColumn, realmObjectSource.realmGet$ownerName());
    builder.addString(columnInfo.managersColumn, realmObjectSource.realmGet$managers());
    builder.addString(columnInfo.identifierColumn, realmObjectSource.realmGet$identifier());
    builder.addInteger(columnInfo.spaceTypeColumn, realmObjectSource.realmGet$spaceType());
    builder.addString(columnInfo.bannerColumn, realmObjectSource.realmGet$banner());
    builder.addString(columnInfo.introColumn, realmObjectSource.realmGet$intro());
    builder.addInteger(columnInfo.unReadCountColumn, realmObjectSource.realmGet$unReadCount());
    builder.addInteger(columnInfo.totalMemberColumn, realmObjectSource.realmGet$totalMember());
    builder.addBoolean(columnInfo.isTopColumn, realmObjectSource.realmGet$isTop());
    builder.addBoolean(columnInfo.belongColumn, realmObjectSource.realmGet$belong());
    builder.addString(columnInfo.defaultRoomIdColumn, realmObjectSource.realmGet$defaultRoomId());
    builder.addString(columnInfo.selectRoomIdColumn, realmObjectSource.realmGet$selectRoomId());
    builder.addInteger(columnInfo.sortTimeColumn, realmObjectSource.realmGet$sortTime());
    builder.addInteger(columnInfo.createTimeColumn, realmObjectSource.realmGet$createTime());
    builder.addString(columnInfo.mediaLinksColumn, realmObjectSource.realmGet$mediaLinks());
    builder.addString(columnInfo.spaceClassifyColumn, realmObjectSource.realmGet$spaceClassify());

    // The builder writes the collected values to the existing row; unlike copy, no new proxy is
    // created.
    builder.updateExistingObject();
    return realmObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SpaceInfoRealm = proxy[");
    stringBuilder.append("{id:");
    // Each string getter is called twice, once for the null test and once for the value, so each
    // property costs two row reads.
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spaceName:");
    stringBuilder.append(realmGet$spaceName() != null ? realmGet$spaceName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatar:");
    stringBuilder.append(realmGet$avatar() != null ? realmGet$avatar() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ownerId:");
    stringBuilder.append(realmGet$ownerId() != null ? realmGet$ownerId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ownerName:");
    stringBuilder.append(realmGet$ownerName() != null ? realmGet$ownerName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{managers:");
    stringBuilder.append(realmGet$managers() != null ? realmGet$managers() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{identifier:");
    stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spaceType:");
    stringBuilder.append(realmGet$spaceType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{banner:");
    stringBuilder.append(realmGet$banner() != null ? realmGet$banner() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{intro:");
    stringBuilder.append(realmGet$intro() != null ? realmGet$intro() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unReadCount:");
    stringBuilder.append(realmGet$unReadCount());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{totalMember:");
    stringBuilder.append(realmGet$totalMember());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isTop:");
    stringBuilder.append(realmGet$isTop());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{belong:");
    stringBuilder.append(realmGet$belong());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{defaultRoomId:");
    stringBuilder.append(realmGet$defaultRoomId() != null ? realmGet$defaultRoomId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{selectRoomId:");
    stringBuilder.append(realmGet$selectRoomId() != null ? realmGet$selectRoomId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sortTime:");
    stringBuilder.append(realmGet$sortTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createTime:");
    stringBuilder.append(realmGet$createTime());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mediaLinks:");
    stringBuilder.append(realmGet$mediaLinks() != null ? realmGet$mediaLinks() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{spaceClassify:");
    stringBuilder.append(realmGet$spaceClassify() != null ? realmGet$spaceClassify() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by xoring the high half into the low half, as
    // Long.hashCode does; row index 5 folds to 5 because its high 32 bits are zero.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Using getClass rather than instanceof keeps equality symmetric between this proxy and plain
    // model instances.
    if (o == null || getClass() != o.getClass()) return false;

    com_im_vt_db_SpaceInfoRealmRealmProxy aSpaceInfoRealm = (com_im_vt_db_SpaceInfoRealmRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aSpaceInfoRealm.proxyState.getRealm$realm().getPath();
    // Paths compare with equals, and a null path equals only another null path.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aSpaceInfoRealm.proxyState.getRow$realm().getTable().getName();
    // Same null-aware comparison for table names, so proxies from different tables never match
    // even when their row indexes do.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // With path and table equal, identity comes down to the row index; two proxies on row 5 of the
    // same table and file are equal.
    if (proxyState.getRow$realm().getIndex() != aSpaceInfoRealm.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
