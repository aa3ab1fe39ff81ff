// Stand-in for the second ad network's SDK: an interstitial that never fills. loadAd reports an
// error to the listener, isAdLoaded stays false and show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails inside loadAd itself; the SDK reports load results later, asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError("No fill");
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
