/*
 * Room entity for one row of the zikir table, holding an auto-assigned id, a name, a count and a
 * date string. The values are reached through public fields or the getters and setters.
 */
package com.peldatix.zikirmatik.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "zikir")
public class Zikir {

    /**
     * Left at 0 on a new object, so the insert's nullif turns it into NULL and SQLite assigns the
     * next key, which getAll later reads back.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @NonNull
    public int id;

    @ColumnInfo(name = "zikirAdi")
    public String zikirAdi;

    /**
     * Integer rather than int, so a missing count can be stored and read back as NULL instead of
     * 0.
     */
    @ColumnInfo(name = "zikirSayisi")
    public Integer zikirSayisi;

    /**
     * Stored and shown as plain text; nothing here parses it as a date.
     */
    @ColumnInfo(name = "tarih")
    public String tarih;


    public String getZikirAdi() {
        return zikirAdi;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setZikirAdi(String zikirAdi) {
        this.zikirAdi = zikirAdi;
    }

    public Integer getZikirSayisi() {
        return zikirSayisi;
    }

    public void setZikirSayisi(Integer zikirSayisi) {
        this.zikirSayisi = zikirSayisi;
    }

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }
}
