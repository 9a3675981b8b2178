/*
 * Implements DaoZikir against a Room database. Inserts go through an insertion adapter that binds
 * a Zikir's four fields to a prepared INSERT, inside a transaction. getAll maps each cursor row
 * back to a new Zikir. Both methods block and work on the RoomDatabase passed to the constructor.
 */
package com.peldatix.zikirmatik.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DaoZikir_Impl implements DaoZikir {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfZikir;

  public DaoZikir_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZikir = new EntityInsertionAdapter<Zikir>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so that SQLite's AUTOINCREMENT picks the key. A new
        // Zikir with id 0 gets the next id, while id 5 is stored as 5, and if 5 already exists OR
        // ABORT makes the insert fail.
        return "INSERT OR ABORT INTO `zikir`(`id`,`zikirAdi`,`zikirSayisi`,`tarih`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Zikir value) {
        // id is a primitive int, so it is always bound; the other three fields are nullable and
        // bind NULL when unset.
        stmt.bindLong(1, value.id);
        if (value.zikirAdi == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.zikirAdi);
        }
        if (value.zikirSayisi == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.zikirSayisi);
        }
        if (value.tarih == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.tarih);
        }
      }
    };
  }

  @Override
  public void insertZikir(final Zikir zikir) {
    // endTransaction in finally rolls the insert back if it throws before setTransactionSuccessful
    // is reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfZikir.insert(zikir);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Zikir> getAll() {
    final String _sql = "SELECT * FROM zikir";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, and getColumnIndexOrThrow
      // throws if the table lacks any of them.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfZikirAdi = _cursor.getColumnIndexOrThrow("zikirAdi");
      final int _cursorIndexOfZikirSayisi = _cursor.getColumnIndexOrThrow("zikirSayisi");
      final int _cursorIndexOfTarih = _cursor.getColumnIndexOrThrow("tarih");
      final List<Zikir> _result = new ArrayList<Zikir>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Zikir _item;
        _item = new Zikir();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.zikirAdi = _cursor.getString(_cursorIndexOfZikirAdi);
        // getInt would read a NULL count as 0, so isNull is checked first to keep null and zero
        // apart.
        if (_cursor.isNull(_cursorIndexOfZikirSayisi)) {
          _item.zikirSayisi = null;
        } else {
          _item.zikirSayisi = _cursor.getInt(_cursorIndexOfZikirSayisi);
        }
        _item.tarih = _cursor.getString(_cursorIndexOfTarih);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query statement released even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
