// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: the one callback
// that ZikirActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
