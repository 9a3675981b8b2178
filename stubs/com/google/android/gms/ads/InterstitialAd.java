// Stand-in for Google Mobile Ads' InterstitialAd, which no registry here serves. There is no ad
// to fetch: loadAd completes the load at once, and show() of a loaded ad displays nothing but
// logs "InterstitialAd shown <ad unit id>" (tag "InterstitialAd").
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The real class loads over the network and calls back later.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        if (loaded) {
            Log.i("InterstitialAd", "InterstitialAd shown " + adUnitId);
        }
    }
}
