package com.peldatix.zikirmatik;

import static com.peldatix.zikirmatik.db.DatabaseZikirTest.zikir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app on Robolectric, the host here, and prints what the "Zikirlerim" screen shows:
 * the toolbar's title, a line per list row, and what the ad stand-in logs. It saves first each
 * zikir given as name:count:date in -Dzikirs, comma-separated (an empty count is none):
 * mvn -q test -Dtest=ZikirLauncher -Dzikirs="Subhanallah:33:12.12.2026,Elhamdulillah:99:11.12.2026"
 */
@RunWith(RobolectricTestRunner.class)
public class ZikirLauncher {

    @Test
    public void launch() throws Exception {
        // With -Dzikirs unset, the empty default splits into one empty string, which the check
        // skips.
        for (String saved : System.getProperty("zikirs", "").split(",")) {
            if (!saved.isEmpty()) {
                // The -1 limit keeps trailing empty fields, so "X:33:" gives three parts. An entry
                // with fewer than three parts, or a count that is not a number, throws.
                String[] parts = saved.split(":", -1);
                ZikirActivityTest.save(zikir(0, parts[0],
                        parts[1].isEmpty() ? null : Integer.valueOf(parts[1]), parts[2]));
            }
        }
        ZikirActivity activity = ZikirActivityTest.open();
        System.out.println(activity.getSupportActionBar().getTitle());
        for (String row : ZikirActivityTest.rows(activity)) {
            System.out.println(row);
        }
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("InterstitialAd")) {
            System.out.println(log.msg);
        }
    }
}
