/*
 * Tests the Room database through its DAO and supplies the helpers the screen tests share:
 * onBackground runs database work off the main thread, zikir builds a row, and emptyDatabase
 * clears the single instance before each test. The cases cover reading back inserted rows, a
 * duplicate id being rejected with the table left unchanged, main-thread reads being refused, and
 * clearAllTables.
 */
package com.peldatix.zikirmatik.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DatabaseZikirTest {

    private DatabaseZikir database;
    private DaoZikir dao;

    /**
     * Runs a database call on a background thread, as the app does, and hands back its result.
     */
    public static <T> T onBackground(Callable<T> call) throws Exception {
        // Each call gets a fresh single-thread executor; get() blocks until the call ends and
        // wraps any exception in an ExecutionException, which the duplicate-id test relies on.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            // Shut down in finally so the worker thread ends even when the call fails.
            executor.shutdown();
        }
    }

    /**
     * Tests pass id 0 for rows that should receive a new id on insert.
     */
    public static Zikir zikir(int id, String zikirAdi, Integer zikirSayisi, String tarih) {
        Zikir zikir = new Zikir();
        zikir.setId(id);
        zikir.setZikirAdi(zikirAdi);
        zikir.setZikirSayisi(zikirSayisi);
        zikir.setTarih(tarih);
        return zikir;
    }

    /**
     * The app's database, emptied: getDatabase hands out one instance for the whole test run.
     */
    public static DatabaseZikir emptyDatabase() throws Exception {
        DatabaseZikir database = DatabaseZikir.getDatabase(RuntimeEnvironment.getApplication());
        onBackground(() -> {
            // Runs in the background like every Room call here, since the main thread is refused.
            database.clearAllTables();
            return null;
        });
        return database;
    }

    @Before
    public void setUp() throws Exception {
        database = emptyDatabase();
        dao = database.daoZikir();
    }

    @Test
    public void savedZikirsReadBackWithNewIdsAndTheirFields() throws Exception {
        List<Zikir> all = onBackground(() -> {
            dao.insertZikir(zikir(0, "Subhanallah", 33, "12.12.2026"));
            dao.insertZikir(zikir(0, "Elhamdulillah", null, "11.12.2026"));
            return dao.getAll();
        });

        assertEquals(2, all.size());
        // Two inserts with id 0 must end up with different ids.
        assertNotEquals(all.get(0).getId(), all.get(1).getId());
        assertEquals("Subhanallah", all.get(0).getZikirAdi());
        assertEquals(Integer.valueOf(33), all.get(0).getZikirSayisi());
        assertEquals("12.12.2026", all.get(0).getTarih());
        assertEquals("Elhamdulillah", all.get(1).getZikirAdi());
        // A null count is stored and read back as null, not 0.
        assertNull(all.get(1).getZikirSayisi());
    }

    @Test
    public void savingAStoredIdAbortsAndLeavesTheTable() throws Exception {
        int id = onBackground(() -> {
            dao.insertZikir(zikir(0, "Subhanallah", 33, "12.12.2026"));
            return dao.getAll().get(0).getId();
        });

        ExecutionException e = assertThrows(ExecutionException.class, () -> onBackground(() -> {
            // Reusing the stored id must fail on a constraint rather than replace the row, so the
            // table still holds only the first zikir.
            dao.insertZikir(zikir(id, "Allahuekber", 34, "13.12.2026"));
            return null;
        }));
        // The constraint error arrives as the cause of onBackground's ExecutionException.
        assertTrue(e.getCause() instanceof SQLiteConstraintException);
        List<Zikir> all = onBackground(dao::getAll);
        assertEquals(1, all.size());
        assertEquals("Subhanallah", all.get(0).getZikirAdi());
    }

    @Test
    public void readingOnTheMainThreadIsRefused() {
        // The test thread is the main looper's thread, and the builder never allows main-thread
        // queries, so Room throws.
        assertThrows(IllegalStateException.class, () -> dao.getAll());
    }

    @Test
    public void clearAllTablesEmptiesTheTable() throws Exception {
        List<Zikir> all = onBackground(() -> {
            dao.insertZikir(zikir(0, "Subhanallah", 33, "12.12.2026"));
            database.clearAllTables();
            return dao.getAll();
        });

        assertTrue(all.isEmpty());
    }
}
