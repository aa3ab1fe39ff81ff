/*
 * Checks the guide screens and the exit paths of the guide detail and popular screens for both ad
 * handlers, the handler being chosen by the Mediation preference. Each case starts a fresh
 * activity, because leaving or closing an ad finishes it.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.TextView;

import com.ellerex.jiocallertune.download.setringtones.guide.GuideDetailActivity;
import com.ellerex.jiocallertune.download.setringtones.guide.GuideListActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.PopularActivity;

import org.junit.Test;

import unnamed.InterstitialListener;
import unnamed.PopularPrimaryAdListener;
import unnamed.PopularSecondaryAdListener;
import unnamed.PrimaryAdHandler;
import unnamed.PrimaryAdListener;
import unnamed.SecondaryAdHandler;

/** Guides, and leaving the guide and popular screens on each ad network's path. */
public class GuidesAndAdsTest extends AppTestBase {

    @Test
    public void eachGuideImageOpensItsGuide() {
        GuideListActivity list = start(GuideListActivity.class);
        int[] images = {R.id.guide1, R.id.guide2, R.id.guide3, R.id.guide4, R.id.guide5};
        // images, titles and bodies are parallel arrays: the i-th image must open the guide with
        // the i-th title and body.
        int[] titles = {R.string.g1, R.string.g2, R.string.g3, R.string.g4, R.string.g5};
        int[] bodies = {R.string.guide1, R.string.guide2, R.string.guide3, R.string.guide4, R.string.guide5};
        for (int i = 0; i < images.length; i++) {
            GuideDetailActivity guide = start(GuideDetailActivity.class, opens(list, list.findViewById(images[i]), GuideDetailActivity.class));
            assertEquals(app.getString(titles[i]), ((TextView) guide.findViewById(R.id.toptext)).getText().toString());
            String body = ((TextView) guide.findViewById(R.id.details_text)).getText().toString();
            // The body resource is HTML; the view must show its rendered text, so no tag
            // characters remain.
            assertEquals(Html.fromHtml(app.getString(bodies[i])).toString(), body);
            assertFalse(body.contains("<"));
        }
    }

    @Test
    public void leavingWithoutReadyAdFinishesOnEachNetwork() {
        for (String mediation : new String[]{null, "1"}) {
            // commit writes synchronously, so the activities started next read the new value;
            // putString with null removes the key, which yields PrimaryAdHandler, while 1 yields
            // SecondaryAdHandler.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Mediation", mediation).commit();
            Class<?> handler = mediation == null ? PrimaryAdHandler.class : SecondaryAdHandler.class;
            GuideDetailActivity guide = start(GuideDetailActivity.class);
            PopularActivity popular = start(PopularActivity.class);
            for (Object adHandler : new Object[]{guide.adHandler, popular.adHandler}) {
                assertEquals(handler, adHandler.getClass());
                // Each handler must have created its interstitial ad object during start.
                assertNotNull(adHandler instanceof PrimaryAdHandler ? ((PrimaryAdHandler) adHandler).interstitialAd : ((SecondaryAdHandler) adHandler).interstitialAd);
            }
            // Back with no ad shown must finish the activity directly.
            guide.onBackPressed();
            popular.onBackPressed();
            assertTrue(guide.isFinishing() && popular.isFinishing());
        }
    }

    @Test
    public void closedAdLoadsAFreshHandlerAndFinishes() {
        GuideDetailActivity guide = start(GuideDetailActivity.class);
        // Calling onAdClosed directly acts as if the ad was dismissed: the screen must finish and
        // hold a handler of that listener's network.
        new PrimaryAdListener(guide).onAdClosed();
        assertTrue(guide.isFinishing() && guide.adHandler instanceof PrimaryAdHandler);
        guide = start(GuideDetailActivity.class);
        new InterstitialListener(guide).onAdClosed();
        assertTrue(guide.isFinishing() && guide.adHandler instanceof SecondaryAdHandler);
        PopularActivity popular = start(PopularActivity.class);
        new PopularPrimaryAdListener(popular).onAdClosed();
        assertTrue(popular.isFinishing() && popular.adHandler instanceof PrimaryAdHandler);
        popular = start(PopularActivity.class);
        new PopularSecondaryAdListener(popular).onAdClosed();
        assertTrue(popular.isFinishing() && popular.adHandler instanceof SecondaryAdHandler);
    }
}
