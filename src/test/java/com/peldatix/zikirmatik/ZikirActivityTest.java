/*
 * Drives the zikir list screen under Robolectric: each test starts from an emptied shared
 * database, saves rows on a background thread, opens the activity and waits for its background
 * read to be delivered, then checks the toolbar, the rendered rows, the up arrow or the ad log.
 * save, open and rows are static so ZikirLauncher can reuse them in the same order: save first,
 * then open, then rows.
 */
package com.peldatix.zikirmatik;

import static com.peldatix.zikirmatik.db.DatabaseZikirTest.emptyDatabase;
import static com.peldatix.zikirmatik.db.DatabaseZikirTest.onBackground;
import static com.peldatix.zikirmatik.db.DatabaseZikirTest.zikir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peldatix.zikirmatik.db.DaoZikir;
import com.peldatix.zikirmatik.db.DatabaseZikir;
import com.peldatix.zikirmatik.db.Zikir;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZikirActivityTest {

    /**
     * Uses the same single database instance the activity reads, and inserts off the main thread
     * because Room refuses main-thread queries; rows passed with id 0 get distinct ids, as
     * DatabaseZikirTest shows.
     */
    static void save(Zikir... zikirs) throws Exception {
        DaoZikir dao = DatabaseZikir.getDatabase(RuntimeEnvironment.getApplication()).daoZikir();
        onBackground(() -> {
            for (Zikir zikir : zikirs) {
                dao.insertZikir(zikir);
            }
            return null;
        });
    }

    /**
     * Opens the screen and lets its background read reach the list: once a task queued after the
     * AsyncTask has run, the AsyncTask's result is posted to the main looper.
     */
    static ZikirActivity open() throws Exception {
        ZikirActivity activity = Robolectric.buildActivity(ZikirActivity.class).setup().get();
        CountDownLatch read = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
        read.await(10, TimeUnit.SECONDS);
        // Runs the result callback that was posted to the main looper, so the rows read afterwards
        // reflect the saved data.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Each list row's three texts as the views show them.
     */
    static List<String> rows(ZikirActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycZikir);
        List<String> rows = new ArrayList<>();
        // Only the row views the RecyclerView currently holds as children are read, in child
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txİsim)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txSayi)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txTarih)).getText());
        }
        return rows;
    }

    @Before
    public void setUp() throws Exception {
        // getDatabase keeps one instance for the whole run, so without this, rows saved by an
        // earlier test would show up here.
        emptyDatabase();
    }

    @Test
    public void listsEachSavedZikirUnderTheTitle() throws Exception {
        save(zikir(0, "Subhanallah", 33, "12.12.2026"), zikir(0, "Elhamdulillah", 99, "11.12.2026"));

        ZikirActivity activity = open();

        assertEquals("Zikirlerim", activity.getSupportActionBar().getTitle());
        // Masks the display options so that only the home-as-up bit is tested.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Rows are expected in insertion order: the 12.12 row comes before the 11.12 row, so the
        // list is not sorted by date.
        assertEquals(Arrays.asList("Subhanallah | 33 | 12.12.2026", "Elhamdulillah | 99 | 11.12.2026"),
                rows(activity));
    }

    @Test
    public void zikirWithNoCountShowsAnEmptyCount() throws Exception {
        save(zikir(0, "Subhanallah", null, "12.12.2026"));

        // A null count renders as empty text, which leaves two spaces between the separators.
        assertEquals(Collections.singletonList("Subhanallah |  | 12.12.2026"), rows(open()));
    }

    @Test
    public void upArrowClosesTheScreen() throws Exception {
        ZikirActivity activity = open();

        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void adIsShownOnceLoaded() throws Exception {
        open();

        // Exactly one entry under this tag means show() ran once on a loaded ad.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals("InterstitialAd shown ca-app-pub-0000000000000000/0000000000",
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void noAdWhenReklamIsWrittenAsFalse() throws Exception {
        // commit() writes synchronously, so the flag is stored before the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("key", Context.MODE_PRIVATE)
                .edit().putBoolean("reklam", false).commit();

        open();

        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }
}
