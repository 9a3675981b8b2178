/*
 * Shows the saved zikir records in a list under a toolbar that has an up button, and may also show
 * a full-screen ad. onCreate sets up the views and the ad. getZikirs then reads every row from the
 * database on a background thread and hands the list to a ZikirAdapter on the main thread. The ad
 * is shown only when the "reklam" preference is true or has never been set.
 */
package com.peldatix.zikirmatik;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.peldatix.zikirmatik.db.DatabaseZikir;
import com.peldatix.zikirmatik.db.Zikir;

import java.util.List;

public class ZikirActivity extends AppCompatActivity {

    RecyclerView recycZikir;
    SharedPreferences.Editor editor;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zikir);

        // The ad object is created and given its unit id before any listener is set or load
        // requested, since both later calls act on it.
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        // "reklam" in the "key" preferences file defaults to true, so an install with no saved
        // value still gets the ad listener.
        SharedPreferences prefs = getSharedPreferences("key", MODE_PRIVATE);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        // setSupportActionBar has to run first, since the up arrow and title are applied to the
        // toolbar it installs.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Zikirlerim");
        recycZikir = findViewById(R.id.recycZikir);

        recycZikir.setLayoutManager(new LinearLayoutManager(this));


        // When the flag is false no listener is attached, so the ad below still loads but this
        // screen never shows it.
        if (prefs.getBoolean("reklam", true)) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the ad over this screen as soon as it finishes loading.
                    mInterstitialAd.show();
                }
            });

        }
        // The load starts after the listener is set, so a load that finishes at once is still seen.
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Runs last, after the RecyclerView has its layout manager, so the adapter set in
        // onPostExecute lands on a ready list.
        getZikirs();

    }

    /**
     * The DAO query blocks, so it runs in doInBackground; onPostExecute then runs on the main
     * thread, where views may be touched.
     */
    private void getZikirs() {
        class GetZikirs extends AsyncTask<Void, Void, List<Zikir>> {

            @Override
            protected List<Zikir> doInBackground(Void... voids) {
                return DatabaseZikir
                        .getDatabase(getApplicationContext())
                        .daoZikir()
                        .getAll();
            }

            @Override
            protected void onPostExecute(List<Zikir> zikirs) {
                super.onPostExecute(zikirs);
                // A new adapter is built with the whole list on each load; an empty table gives an
                // adapter with zero items.
                recycZikir.setAdapter(new ZikirAdapter(ZikirActivity.this, zikirs));

            }
        }

        new GetZikirs().execute();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home; any other item falls through to
            // the default handling.
            case android.R.id.home:
                // app icon in action bar clicked; close this screen.
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
