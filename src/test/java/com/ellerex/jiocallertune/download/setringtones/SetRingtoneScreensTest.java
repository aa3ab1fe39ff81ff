/*
 * Robolectric tests for the ringtone screen, the operator list it leads to and the caller-tune web
 * page, plus the loading spinner on that page. Each test writes a small audio file under external
 * storage, opens a screen on it through the STRING_I_NEED extra, clicks buttons and checks toasts,
 * copied files, media rows, default tones and started intents. Starting screens, clicking and
 * looking up media rows come from AppTestBase. Toast texts are compared exactly, so their spelling
 * must match what the screens show.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellerex.jiocallertune.download.setringtones.saavn.SetRingtoneActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.SimSelectionActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.SpinnerImageView;

/** Set-ringtone screen, operator list and caller-tune web page. */
public class SetRingtoneScreensTest extends AppTestBase {

    /**
     * Writes five bytes to CallerTunes/<name> under external storage, creating the folder first
     * and overwriting any earlier file; the copy checks below rely on that length of 5.
     */
    static File audio(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "CallerTunes/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4, 5});
        return file;
    }

    /**
     * Passes the file itself as the STRING_I_NEED extra, so a path that does not exist can be
     * handed to the screen too.
     */
    static <T extends android.app.Activity> T screenFor(Class<T> type, File file) {
        return start(type, new Intent().putExtra("STRING_I_NEED", file));
    }

    @Test
    public void ringtoneAlarmAndNotificationButtonsSetTheDefault() throws Exception {
        File file = audio("tone.mp3");
        SetRingtoneActivity screen = screenFor(SetRingtoneActivity.class, file);
        assertEquals("tone.mp3", ((TextView) screen.findViewById(R.id.ring_name)).getText().toString());
        // Every button is expected to copy the tone to system/picx/ under the same name before
        // registering it.
        File copy = new File(Environment.getExternalStorageDirectory(), "system/picx/tone.mp3");
        // Each row holds the button, the RingtoneManager type, the MediaStore flag column and the
        // expected toast; ringtone comes twice so the last click runs with the copy and its media
        // row already present.
        Object[][] cases = {
                {R.id.img_ringtone, RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, "Set As Ringtone Successfully"},
                {R.id.img_alarm, RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM, "Set As Alarm Successfully"},
                {R.id.img_notification, RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION, "Set As Notifications Succesfully"},
                {R.id.img_ringtone, RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, "Set As Ringtone Successfully"},
        };
        for (Object[] c : cases) {
            // Reset so showedToast cannot match a toast left over from the previous case.
            ShadowToast.reset();
            click(screen.findViewById((int) c[0]));
            assertTrue(ShadowToast.showedToast((String) c[3]));
            assertEquals(5, copy.length());
            // The media row for the copy carrying this flag must be what the system default for
            // this type now points to.
            Uri uri = mediaRow(copy, (String) c[2]);
            assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(app, (int) c[1]));
        }
        // Putting a folder where the copy goes makes the next copy fail, which must give the
        // failure toast instead of a success.
        copy.delete();
        copy.mkdir();
        click(screen.findViewById(R.id.img_ringtone));
        assertEquals("Sorry No Ringtone set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileAsksForDownloadAndWritesNothing() {
        File file = new File(Environment.getExternalStorageDirectory(), "CallerTunes/absent.mp3");
        SetRingtoneActivity screen = screenFor(SetRingtoneActivity.class, file);
        int[] buttons = {R.id.img_se_callertune, R.id.img_ringtone, R.id.img_alarm, R.id.img_notification};
        // The caller-tune button's toast is spelled differently from the other three; the two
        // arrays pair up by index.
        String[] toasts = {"Plaease Download Ringtone First.", "Please Download Ringtone First.", "Plaease Download Ringtone First.", "Plaease Download Ringtone First."};
        for (int i = 0; i < buttons.length; i++) {
            click(screen.findViewById(buttons[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // No copy, no media row and no started screen: a missing file stops every button before
        // any work is done.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "system/picx/absent.mp3").exists());
        assertEquals(null, mediaRow(new File(Environment.getExternalStorageDirectory(), "system/picx/absent.mp3"), MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shareAndCallerTuneLeadToChooserOperatorsAndWebPage() throws Exception {
        File file = audio("share.mp3");
        SetRingtoneActivity screen = screenFor(SetRingtoneActivity.class, file);
        click(screen.findViewById(R.id.img_share));
        // Share goes through a chooser whose inner intent streams the original file's Uri, not the
        // copy under system/picx.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        opens(screen, screen.findViewById(R.id.img_se_callertune), SimSelectionActivity.class);
        // The operator list is started on its own; its iv_2 entry must lead to the web page with
        // the Airtel heading and link.
        SimSelectionActivity sims = start(SimSelectionActivity.class);
        Intent web = opens(sims, sims.findViewById(R.id.iv_2), WebViewActivity.class);
        assertEquals("Airtel Caller Tune", web.getStringExtra("heading"));
        assertEquals("https://digitaleguide.com/how-to-set-caller-tune-in-airtel-by-ussd-code/", web.getStringExtra("link"));

        WebViewActivity page = start(WebViewActivity.class, web);
        assertEquals("Airtel Caller Tune", page.headingText.getText().toString());
        assertEquals(web.getStringExtra("link"), shadowOf(page.webView).getLastLoadedUrl());
        // The loading dialog shows while the page loads, and onPageFinished, called directly on
        // the client, must hide it.
        assertTrue(page.loadingDialog.dialog.isShowing());
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageFinished(page.webView, web.getStringExtra("link"));
        assertFalse(page.loadingDialog.dialog.isShowing());

        // An array because the anonymous handler can only capture effectively final locals; index
        // 0 records proceed, index 1 cancel.
        boolean[] calls = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls[0] = true;
            }

            @Override
            public void cancel() {
                calls[1] = true;
            }
        };
        // An expired-certificate error must raise a dialog naming that error instead of loading
        // the page.
        client.onReceivedSslError(page.webView, handler, new SslError(SslError.SSL_EXPIRED, (android.net.http.SslCertificate) null, "https://x"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The certificate has expired. The page was not loaded.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must cancel the load and never call proceed.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(!calls[0] && calls[1]);
    }

    @Test
    public void hudSpinnerTurnsWhileAttachedAndStopsAfterDetach() {
        WebViewActivity page = start(WebViewActivity.class, new Intent().putExtra("link", "https://example.org/").putExtra("heading", "h"));
        Dialog hud = page.loadingDialog.dialog;
        SpinnerImageView spinner = (SpinnerImageView) page.loadingDialog.dialog.indicator;
        // Runs queued main-thread work so the dialog's spinner attaches and schedules its first
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(spinner.attached);
        assertEquals(41, spinner.frameDelay);
        float before = spinner.rotation;
        // One 41 ms step turns the spinner 30 degrees, wrapping at 360: from 345 it goes to 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(41));
        assertEquals((before + 30) % 360, spinner.rotation, 0.01);
        // After dismissal the spinner detaches, and 500 ms more, about twelve frame delays, must
        // leave the rotation unchanged.
        hud.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        float stopped = spinner.rotation;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(spinner.attached);
        assertEquals(stopped, spinner.rotation, 0.01);
    }
}
