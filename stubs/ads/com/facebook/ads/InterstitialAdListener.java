// Stand-in for the second ad network's SDK: the interstitial's events.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded();

    /**
     * The SDK passes the Ad and an AdError, not a String.
     */
    void onError(String message);

    void onInterstitialDisplayed();

    void onInterstitialDismissed();
}
