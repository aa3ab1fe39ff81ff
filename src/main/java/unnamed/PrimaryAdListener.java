/*
 * On ad close it readies the next AdMob interstitial with a new PrimaryAdListener for the same
 * activity, stores the handler in activity.adHandler, and finishes GuideDetailActivity.
 */
package unnamed;

import com.ellerex.jiocallertune.download.setringtones.guide.GuideDetailActivity;
import com.google.android.gms.ads.AdListener;

/**
 * As InterstitialListener, for the AdMob handler of the guide screen.
 */
public class PrimaryAdListener extends AdListener {

    public final GuideDetailActivity activity;

    public PrimaryAdListener(GuideDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        PrimaryAdHandler handler = new PrimaryAdHandler();
        handler.listener = new PrimaryAdListener(activity);
        handler.load(activity);
        activity.adHandler = handler;
        activity.finish();
    }
}
