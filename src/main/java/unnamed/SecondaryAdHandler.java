/*
 * Adapts the second network's interstitial callbacks to the four-method Callback: loaded, error,
 * displayed and dismissed map to onAdLoaded, onAdFailedToLoad, onAdOpened and onAdClosed. load
 * builds a new ad for the fixed placement id and requests it, replacing any earlier ad. Call show
 * only after isReady returns true.
 */
package unnamed;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads and shows one interstitial of the second ad network; listener gets its events.
 */
public class SecondaryAdHandler {

    public static final String PLACEMENT_ID = "interstitial_placement";

    public interface Callback {
        void onAdLoaded();

        void onAdFailedToLoad();

        void onAdOpened();

        void onAdClosed();
    }

    public Callback listener;
    public InterstitialAd interstitialAd;

    public void load(Activity activity) {
        interstitialAd = new InterstitialAd(activity, PLACEMENT_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // listener is read when each event fires, not at load, so it must be non-null by
                // then or the callback throws NullPointerException.
                listener.onAdLoaded();
            }

            @Override
            public void onError(String message) {
                listener.onAdFailedToLoad();
            }

            @Override
            public void onInterstitialDisplayed() {
                listener.onAdOpened();
            }

            @Override
            public void onInterstitialDismissed() {
                listener.onAdClosed();
            }
        });
        interstitialAd.loadAd();
    }

    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    public void show() {
        interstitialAd.show();
    }
}
