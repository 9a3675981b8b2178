/*
 * Builds the Room database behind DatabaseZikir, with the single zikir table at schema version 1.
 * createOpenHelper supplies the callbacks SQLite runs when the file is created, opened or checked
 * after a migration. Those callbacks create the tables, record the schema's identity hash, and
 * check that an existing zikir table has the expected columns. The DAO is created on first request
 * and reused after that, and clearAllTables empties the table and compacts the file.
 */
package com.peldatix.zikirmatik.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class DatabaseZikir_Impl extends DatabaseZikir {
  /**
   * volatile so that a DAO published by one thread inside the lock is seen fully built by threads
   * that read it outside the lock.
   */
  private volatile DaoZikir _daoZikir;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version. The two hash strings go to RoomOpenHelper, which
    // compares them with the hash kept in room_master_table to tell whether the file matches this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new key whenever an insert
        // binds NULL; the other three columns allow NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zikir` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zikirAdi` TEXT, `zikirSayisi` INTEGER, `tarih` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e479a5ce2bcb768c1df61d49e558ea45\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the zikir table is dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `zikir`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker prepared before user callbacks run, so a
        // callback that queries gets a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a not-null flag and a primary-key position, so id is
        // the only NOT NULL column and the first key column.
        final HashMap<String, TableInfo.Column> _columnsZikir = new HashMap<String, TableInfo.Column>(4);
        _columnsZikir.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsZikir.put("zikirAdi", new TableInfo.Column("zikirAdi", "TEXT", false, 0));
        _columnsZikir.put("zikirSayisi", new TableInfo.Column("zikirSayisi", "INTEGER", false, 0));
        _columnsZikir.put("tarih", new TableInfo.Column("tarih", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZikir = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZikir = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZikir = new TableInfo("zikir", _columnsZikir, _foreignKeysZikir, _indicesZikir);
        final TableInfo _existingZikir = TableInfo.read(_db, "zikir");
        // Any difference from the table found on disk stops the open with this message, which
        // prints both shapes. That covers columns, types, nullability, keys, foreign keys and
        // indices.
        if (! _infoZikir.equals(_existingZikir)) {
          throw new IllegalStateException("Migration didn't properly handle zikir(com.peldatix.zikirmatik.db.Zikir).\n"
                  + " Expected:\n" + _infoZikir + "\n"
                  + " Found:\n" + _existingZikir);
        }
      }
    }, "e479a5ce2bcb768c1df61d49e558ea45", "48ee15a3bea34ffa2847d7aa37860cd1");
    // The file name and the open-helper factory come from the configuration passed in by the
    // database builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the zikir table is watched for changes.
    return new InvalidationTracker(this, "zikir");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows and vacuuming both block, so calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `zikir`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deletions are copied from the
      // write-ahead log into the main file. VACUUM is skipped while an outer transaction is still
      // open, because SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoZikir daoZikir() {
    // Double-checked: the common path returns without locking, and the second null check inside
    // the lock stops two threads from each building a DAO.
    if (_daoZikir != null) {
      return _daoZikir;
    } else {
      synchronized(this) {
        if(_daoZikir == null) {
          _daoZikir = new DaoZikir_Impl(this);
        }
        return _daoZikir;
      }
    }
  }
}
