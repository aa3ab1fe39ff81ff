/*
 * Shows one of five guide pages. onCreate picks the title and HTML body by the index
 * GuideListActivity stored, and loads an interstitial ad whose handler type follows the
 * "Mediation" preference. onBackPressed reads the same preference value and handler, then either
 * shows the ad when it is ready or finishes the activity. Both methods share mediationType and
 * adHandler, so onCreate must have run before a back press is handled.
 */
package com.ellerex.jiocallertune.download.setringtones.guide;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.AppPrefs;
import unnamed.InterstitialListener;
import unnamed.PrimaryAdHandler;
import unnamed.PrimaryAdListener;
import unnamed.SecondaryAdHandler;
import unnamed.WebBaseActivity;

public class GuideDetailActivity extends WebBaseActivity {

    /**
     * Parallel arrays filled in onCreate. The same index selects a title and its body, so both
     * arrays must keep five entries in the same order.
     */
    public String[] guideTitles, guideTexts;
    public TextView topText, detailsText;
    /**
     * Holds either a PrimaryAdHandler or a SecondaryAdHandler, matching mediationType. It is typed
     * as Object so one field can serve both.
     */
    public Object adHandler;
    public String mediationType;

    @Override
    public void onBackPressed() {
        // Inherited dispatcher for the back press
        backPressedDispatcher.onBackPressed();
        // "0" selects the primary handler path and any other stored value selects the secondary
        // one, matching the choice made in onCreate.
        if (mediationType.equals("0")) {
            // If the handler's type does not match the branch, nothing further happens here.
            if (adHandler instanceof PrimaryAdHandler) {
                PrimaryAdHandler adHandler = (PrimaryAdHandler) this.adHandler;
                if (adHandler.isReady()) {
                    adHandler.show();
                } else {
                    // With no ad ready, the activity closes at once instead of waiting.
                    finish();
                }
            }
        } else {
            if (adHandler instanceof SecondaryAdHandler) {
                SecondaryAdHandler adHandler = (SecondaryAdHandler) this.adHandler;
                if (adHandler.isReady()) {
                    adHandler.show();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jio_guide_detail);

        // Defaults to "0" when the preference is absent, so the primary handler is used.
        mediationType = AppPrefs.getString("Mediation", "0");
        if (mediationType.equals("0")) {
            adHandler = new PrimaryAdHandler();
            ((PrimaryAdHandler) adHandler).listener = new PrimaryAdListener(GuideDetailActivity.this);
            ((PrimaryAdHandler) adHandler).load(GuideDetailActivity.this);
        } else {
            adHandler = new SecondaryAdHandler();
            ((SecondaryAdHandler) adHandler).listener = new InterstitialListener(GuideDetailActivity.this);
            ((SecondaryAdHandler) adHandler).load(GuideDetailActivity.this);
        }

        topText = findViewById(R.id.toptext);
        detailsText = findViewById(R.id.details_text);

        guideTexts = new String[]{
                getResources().getString(R.string.guide1),
                getResources().getString(R.string.guide2),
                getResources().getString(R.string.guide3),
                getResources().getString(R.string.guide4),
                getResources().getString(R.string.guide5),
        };

        guideTitles = new String[]{
                getResources().getString(R.string.g1),
                getResources().getString(R.string.g2),
                getResources().getString(R.string.g3),
                getResources().getString(R.string.g4),
                getResources().getString(R.string.g5),
        };

        // The index comes from the static field the list screen sets before starting this
        // activity. Values 0 to 4 map to guide1 through guide5, and a value outside that range
        // throws ArrayIndexOutOfBoundsException. Since selectedIndex starts at 0, opening this
        // screen before any tap shows the first guide. Html.fromHtml renders the markup held in
        // the string resource.
        detailsText.setText(Html.fromHtml(guideTexts[GuideListActivity.selectedIndex]));
        topText.setText(guideTitles[GuideListActivity.selectedIndex]);
    }
}
