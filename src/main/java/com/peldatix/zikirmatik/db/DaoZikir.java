/*
 * Declares the two operations on the zikir table: adding one record and reading back every record.
 */
package com.peldatix.zikirmatik.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface DaoZikir {

    @Insert
    void insertZikir(Zikir zikir);

    @Query("SELECT * FROM zikir")
    List<Zikir> getAll();

}
