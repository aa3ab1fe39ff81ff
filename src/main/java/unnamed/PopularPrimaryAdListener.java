/*
 * When the ad closes, it builds a fresh PrimaryAdHandler wired to a new listener of this class and
 * starts loading it. It stores that handler as activity.adHandler and then finishes the activity,
 * so closing an ad always ends the popular screen.
 */
package unnamed;

import com.ellerex.jiocallertune.download.setringtones.saavn.PopularActivity;
import com.google.android.gms.ads.AdListener;

/**
 * As InterstitialListener, for the AdMob handler of the popular screen.
 */
public class PopularPrimaryAdListener extends AdListener {

    public final PopularActivity activity;

    public PopularPrimaryAdListener(PopularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        PrimaryAdHandler handler = new PrimaryAdHandler();
        handler.listener = new PopularPrimaryAdListener(activity);
        handler.load(activity);
        activity.adHandler = handler;
        activity.finish();
    }
}
