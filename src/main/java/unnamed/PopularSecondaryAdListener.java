/*
 * Only onAdClosed acts; load, error and open events are ignored. On close it prepares the next
 * SecondaryAdHandler with a new listener of this class and stores it in activity.adHandler. It
 * then finishes PopularActivity, so the user leaves the screen once the ad is dismissed.
 */
package unnamed;

import com.ellerex.jiocallertune.download.setringtones.saavn.PopularActivity;

/**
 * As InterstitialListener, for the second network's handler of the popular screen.
 */
public class PopularSecondaryAdListener implements SecondaryAdHandler.Callback {

    public final PopularActivity activity;

    public PopularSecondaryAdListener(PopularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        SecondaryAdHandler handler = new SecondaryAdHandler();
        handler.listener = new PopularSecondaryAdListener(activity);
        handler.load(activity);
        activity.adHandler = handler;
        activity.finish();
    }
}
