package com.peldatix.zikirmatik.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

/**
 * The app's Room database (schema version 1, the zikir table). Room finds DatabaseZikir_Impl by
 * name; getDatabase builds it once and hands the same instance to every caller.
 */
@Database(entities = {Zikir.class}, version = 1)
public abstract class DatabaseZikir extends RoomDatabase {

    private static DatabaseZikir INSTANCE;

    public abstract DaoZikir daoZikir();

    // Synchronized so two threads making the first call cannot each build a database; the
    // application context keeps the shared instance from holding on to an activity.
    public static synchronized DatabaseZikir getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), DatabaseZikir.class,
                    "zikir_database").build();
        }
        return INSTANCE;
    }
}
