/*
 * Gives each signed-in user a separate Realm database file. getRealm compares the file name for
 * the current user with the cached one and resets the default configuration only on a mismatch;
 * init must run first.
 */
package com.im.vt.db;

import android.content.Context;
import android.text.TextUtils;

import com.im.vt.AppManager;
import com.im.vt.utils.FileUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class DbManager {

  private static DbManager instance;
  private String dbName;

  private DbManager() {
  }

  public static void clear() {
    // After this, the next getInstance starts with no cached name, so getRealm reconfigures.
    instance = null;
  }

  private String getDBName() {
    String userId = VtUserCache.getInstance().getIdentifier();
    // Id "u1" gives "u1.realm"; an empty id uses a name built from the server config.
    return !TextUtils.isEmpty(userId) ? userId + ".realm" : "BelvoRa-" + AppManager.getServerConfig().name() + ".realm";
  }

  public static synchronized DbManager getInstance() {
    if (instance == null) {
      instance = new DbManager();
    }
    return instance;
  }

  public static void init(Context context) {
    Realm.init(context);
  }

  private void initConfiguration() {
    String dbName = getDBName();
    RealmConfiguration config =
        new RealmConfiguration.Builder().directory(FileUtils.getDbDir()).name(dbName).schemaVersion(5).migration(new Migration()).build();
    Realm.setDefaultConfiguration(config);
    this.dbName = dbName;
  }

  public Realm getRealm() {
    // dbName starts null, so the first call always configures.
    if (!TextUtils.equals(getDBName(), dbName)) {
      initConfiguration();
    }
    return Realm.getDefaultInstance();
  }
}
