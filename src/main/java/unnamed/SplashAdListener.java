/*
 * Moves the app on from the splash screen when its interstitial ad is dismissed.
 */
package unnamed;

import android.content.Intent;

import com.ellerex.jiocallertune.download.setringtones.Activities.Privacypolicy_Action;
import com.ellerex.jiocallertune.download.setringtones.Activities.Splash_Screen;
import com.google.android.gms.ads.AdListener;

/**
 * When the splash interstitial closes, the privacy screen opens and the splash finishes.
 */
public class SplashAdListener extends AdListener {

    public final Splash_Screen activity;

    public SplashAdListener(Splash_Screen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.startActivity(new Intent(activity, Privacypolicy_Action.class));
        // Finishing after starting the next screen keeps the splash off the back stack, so back
        // from the privacy screen does not return to it.
        activity.finish();
    }
}
