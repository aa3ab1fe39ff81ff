/*
 * Each load call replaces interstitialAd with a new ad, attaches listener as it is at that moment,
 * and starts a request. Set listener before load, because a later change to the field is not
 * passed to the ad.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads and shows one AdMob interstitial; listener gets its events.
 */
public class PrimaryAdHandler {

    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    public InterstitialAd interstitialAd;
    public AdListener listener;

    public void load(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isReady() {
        // Before the first load interstitialAd is null, so show must only follow a true isReady.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void show() {
        interstitialAd.show();
    }
}
