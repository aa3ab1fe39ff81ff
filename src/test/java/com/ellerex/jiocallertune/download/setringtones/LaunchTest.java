/*
 * Follows the app from its launcher activity, read from the package manager, through the splash
 * delay to the privacy screen, then checks that each of that screen's four buttons starts its own
 * activity.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ellerex.jiocallertune.download.setringtones.Activities.Privacypolicy_Action;
import com.ellerex.jiocallertune.download.setringtones.Activities.Splash_Screen;
import com.ellerex.jiocallertune.download.setringtones.MPCutter.MyMusic;
import com.ellerex.jiocallertune.download.setringtones.MPCutter.Savedmusic;
import com.ellerex.jiocallertune.download.setringtones.guide.GuideListActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.MusicTypeActivity;

import org.junit.Test;

import java.time.Duration;

/** The start: the launcher screen, then the privacy screen and its ways on. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensPrivacyScreenWhoseButtonsLeadOn() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolves the launcher named in the manifest; asSubclass throws ClassCastException unless
        // it is a Splash_Screen.
        Class<? extends Splash_Screen> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Splash_Screen.class);
        Splash_Screen splash = start(launcher, launch);
        assertNotNull(splash.adManager.interstitialAd);

        // Three seconds of main-looper time run the splash's delayed start; the started intent is
        // then read from the shadow and reused to open the privacy screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        Privacypolicy_Action privacy = start(Privacypolicy_Action.class, next);
        opens(privacy, privacy.findViewById(R.id.btn_music_type), MusicTypeActivity.class);
        opens(privacy, privacy.findViewById(R.id.btn_guides), GuideListActivity.class);
        opens(privacy, privacy.findViewById(R.id.btn_my_music), MyMusic.class);
        opens(privacy, privacy.findViewById(R.id.btn_saved_music), Savedmusic.class);
    }
}
