/*
 * Listens to a secondary ad handler for a guide detail screen; only the closed event acts.
 */
package unnamed;

import com.ellerex.jiocallertune.download.setringtones.guide.GuideDetailActivity;

public class InterstitialListener implements SecondaryAdHandler.Callback {
    public final GuideDetailActivity activity;

    public InterstitialListener(GuideDetailActivity activity) {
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
        // On close, a new handler gets a fresh listener for the same activity and starts loading.
        // It is stored on the activity before the activity finishes.
        SecondaryAdHandler handler = new SecondaryAdHandler();
        handler.listener = new InterstitialListener(activity);
        handler.load(activity);
        activity.adHandler = handler;
        activity.finish();
    }
}
