/*
 * Holds the parts of one native ad: its container layout, a listener and the ad object.
 */
package unnamed;

import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;

public class AdHolder {
    public LinearLayout adContainer;
    public AdListener listener;
    public NativeAd nativeAd;

    public interface AdListener {

    }

}
