/*
 * Puts audio files into CallerTunes on external storage and drives Savedmusic: the size and time
 * columns, opening a file, and each item of a row's menu, namely rename, share, delete and setting
 * the file as ringtone, notification, alarm or contact ringtone. Defaults set through the menu are
 * checked against MediaStore rows through mediaRow. Helpers find rows by title and open menus
 * through the latest dialog, always on the screen held in screen.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.Savedmusic;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Saved music: the folder's list and each row's menu. */
public class SavedMusicTest extends AppTestBase {

    /**
     * Set by open; null before it, so saved must not be called first.
     */
    File DIR;

    File saved(String name, int bytes, long millis) throws Exception {
        DIR.mkdirs();
        File file = new File(DIR, name);
        // Writes zero-filled bytes of the given size and registers a duration with the shadow
        // retriever, which the list shows as the time.
        Files.write(file.toPath(), new byte[bytes]);
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return file;
    }

    Savedmusic screen;

    Savedmusic open() throws Exception {
        DIR = new File(Environment.getExternalStorageDirectory(), "CallerTunes");
        saved("a.mp3", 2048, 65000);
        saved("b.wav", 1536, 3725000);
        screen = start(Savedmusic.class);
        rows(screen.recordingsList, 2);
        return screen;
    }

    View row(String name) {
        // Lays the list out again before searching, so rows added, renamed or removed since are
        // seen; returns null when no title matches.
        rows(screen.recordingsList, screen.recordingsList.getAdapter().getItemCount());
        for (int i = 0; i < screen.recordingsList.getChildCount(); i++) {
            View row = screen.recordingsList.getChildAt(i);
            if (name.equals(text(row, R.id.saved_row_title))) {
                return row;
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu and clicks one of its items. */
    void menu(String name, int item) {
        click(row(name).findViewById(R.id.menu));
        click(ShadowDialog.getLatestDialog().findViewById(item));
    }

    @Test
    public void listShowsSizeAndDurationOrEmptyText() throws Exception {
        Savedmusic empty = start(Savedmusic.class);
        // No files exist yet, so the empty text shows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        open();
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        // Size is bytes over 1024 with two decimals: 2048 gives 2.00 KB; time is mm:ss of the
        // duration: 65000 ms is 65 s, 01:05.
        assertArrayEquals(new String[]{"2.00 KB", "01:05"}, new String[]{text(row("a.mp3"), R.id.size), text(row("a.mp3"), R.id.time)});
        // 1536 bytes gives 1.50 KB; 3725000 ms is 1 h 2 min 5 s, and the expected text 02:05 shows
        // minutes within the hour only.
        assertArrayEquals(new String[]{"1.50 KB", "02:05"}, new String[]{text(row("b.wav"), R.id.size), text(row("b.wav"), R.id.time)});
        Files.write(new File(DIR, "notes.txt").toPath(), new byte[1024]);
        screen = start(Savedmusic.class);
        // A file with no registered duration shows 00:00.
        assertEquals("00:00", text(row("notes.txt"), R.id.time));
    }

    @Test
    public void rowOpensPlayerAndMenuRenamesSharesAndDeletes() throws Exception {
        open();
        click(row("a.mp3").findViewById(R.id.main));
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        // The file goes out as a content URI with read access granted, not as a file path.
        assertEquals("content://com.ellerex.jiocallertune.download.setringtones/external/CallerTunes/a.mp3", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Each pair is the name to type and the expected field error, null meaning success; empty
        // or blank names and an existing file's name are refused and leave a.mp3 in place, and c
        // renames it with no extension added.
        String[][] renames = {{"", "Please Enter Name"}, {" ", "Please Enter Name"}, {"b.wav", "Filename already exists."}, {"c", null}};
        for (String[] rename : renames) {
            menu("a.mp3", R.id.rename);
            EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.editText);
            field.setText(rename[0]);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.okay));
            if (rename[1] != null) {
                assertEquals(rename[1], field.getError().toString());
                assertTrue(new File(DIR, "a.mp3").exists());
            }
        }
        assertFalse(new File(DIR, "a.mp3").exists());
        assertTrue(new File(DIR, "c").exists());
        assertEquals("c", text(row("c"), R.id.saved_row_title));

        menu("c", R.id.set_as_ringtone);
        // Setting finishes asynchronously; the toast marks the end.
        waitFor(() -> "c is set as your default Ringtone".equals(ShadowToast.getTextOfLatestToast()));

        menu("c", R.id.share);
        // Share starts a chooser; the send intent is its EXTRA_INTENT and carries the file's
        // content URI as the stream.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://com.ellerex.jiocallertune.download.setringtones/external/CallerTunes/c"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        menu("c", R.id.delete);
        // Deleting asks for confirmation first; after it the file, its row and one adapter item
        // are gone.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertFalse(new File(DIR, "c").exists());
        assertNull(row("c"));
        assertEquals(1, screen.recordingsList.getAdapter().getItemCount());
    }

    @Test
    public void setsRingtoneNotificationAndAlarm() throws Exception {
        open();
        // Each case is the menu item, the RingtoneManager type, the MediaStore flag column and the
        // word in the toast.
        Object[][] cases = {
                {R.id.set_as_ringtone, RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE, "Ringtone"},
                {R.id.set_as_notification, RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.Media.IS_NOTIFICATION, "Notification"},
                {R.id.set_as_alarm, RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM, "Alarm"},
        };
        for (Object[] c : cases) {
            menu("b.wav", (int) c[0]);
            // The toast shows the name without extension: b.wav becomes b.
            waitFor(() -> ("b is set as your default " + c[3]).equals(ShadowToast.getTextOfLatestToast()));
            // mediaRow checks that the file's MediaStore row has the flag set, and the default for
            // the type must point to that row.
            assertEquals(mediaRow(new File(DIR, "b.wav"), (String) c[2]), RingtoneManager.getActualDefaultRingtoneUri(app, (int) c[1]));
        }
    }

    /** Settings.System.canWrite follows the app's WRITE_SETTINGS app-op. */
    void canWrite(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void withoutWriteSettingsAsksThenSetsTheChosenType() throws Exception {
        open();
        // With the app-op refused, setting first needs the user's grant.
        canWrite(AppOpsManager.MODE_ERRORED);
        menu("a.mp3", R.id.set_as_alarm);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_msg), text(dialog.getWindow().getDecorView(), android.R.id.message));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());

        canWrite(AppOpsManager.MODE_ALLOWED);
        // Once allowed, the result resumes the pending choice: only the alarm default is set and
        // the ringtone default stays null.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM) != null);
        assertEquals(mediaRow(new File(DIR, "a.mp3"), MediaStore.Audio.Media.IS_ALARM), RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void contactRingtoneAsksPermissionsThenPicksContact() throws Exception {
        ContentValues contact = new ContentValues();
        contact.put("display_name", "Asha");
        Uri asha = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        open();
        menu("a.mp3", R.id.set_as_contact);
        String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        // Asking for a contact ringtone first requests both contact permissions with request code
        // 1.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertArrayEquals(permissions, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Pops one queued started-for-result entry, so the later wait sees only what follows.
        shadowOf(screen).getNextStartedActivityForResult();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Both denied (-1) with no rationale to show: the screen must not ask again, so the last
        // request is unchanged.
        screen.onRequestPermissionsResult(1, permissions, new int[]{-1, -1});
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        // With a rationale to show, a denial leads to a new request.
        screen.onRequestPermissionsResult(1, permissions, new int[]{-1, -1});
        assertArrayEquals(permissions, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        assertNotSame(asked, shadowOf(screen).getLastRequestedPermission());

        shadowOf(app).grantPermissions(permissions);
        // Granted (0) opens the contact picker with request code 1.
        screen.onRequestPermissionsResult(1, permissions, new int[]{0, 0});
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(1, picker.requestCode);

        // Returning the contact's URI toasts the name without extension plus the contact's name,
        // and writes the ringtone row's URI into custom_ringtone.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(asha));
        assertEquals("a " + app.getString(R.string.success_contact_ring) + " Asha", ShadowToast.getTextOfLatestToast());
        try (Cursor c = app.getContentResolver().query(asha, new String[]{"custom_ringtone"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(mediaRow(new File(DIR, "a.mp3"), MediaStore.Audio.Media.IS_RINGTONE).toString(), c.getString(0));
        }
    }
}
