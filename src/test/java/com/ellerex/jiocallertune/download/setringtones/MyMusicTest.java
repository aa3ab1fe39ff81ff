/*
 * Fills the internal and external audio tables of MediaStore, then checks that MyMusic lists,
 * filters and opens them, and that the file picker behind its browse button hands the chosen file
 * on. The chosen file reaches SetRingtoneActivity as a File under the extra STRING_I_NEED.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.MyMusic;
import com.ellerex.jiocallertune.download.setringtones.saavn.SetRingtoneActivity;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** My music: the merged, filtered list of both media volumes, search, pick and hand on. */
public class MyMusicTest extends AppTestBase {

    /**
     * Inserts one row into the internal or external audio table; album is the same for every row.
     */
    void audio(boolean internal, String path, String title, String artist) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", "Album");
        app.getContentResolver().insert(internal ? MediaStore.Audio.Media.INTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    static String[] titles(ListView list) {
        String[] titles = new String[list.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            // Builds each row through the adapter itself, so every item is checked, not only those
            // on screen.
            View row = list.getAdapter().getView(i, null, list);
            titles[i] = ((TextView) row.findViewById(R.id.row_title)).getText().toString();
            assertEquals(R.drawable.ic_music, shadowOf(((ImageView) row.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId());
        }
        return titles;
    }

    /** Waits for both stores' answers, then checks the list's titles. */
    static void shows(MyMusic screen, String... titles) {
        // The screen fills the list only after both cursors arrive, which can happen on another
        // thread.
        waitFor(() -> screen._internalCursor != null && screen._externalCursor != null);
        assertArrayEquals(titles, titles(screen.listView));
    }

    @Test
    public void listsSearchesAndOpensMusic() {
        audio(true, "/system/media/Bravo.mp3", "Bravo", "Band");
        audio(true, "/system/media/Alpha.wav", "Alpha", "Band");
        audio(true, "/system/media/Other.ogg", "Aardvark", "Band");
        audio(false, "/sdcard/Music/Delta.wav", "Delta", "Zed");
        // Six rows go in; the expected list leaves out the .ogg file and the file under
        // espeak-data.
        audio(false, "/sdcard/espeak-data/scratch/Scratch.wav", "Scratch", "Band");
        audio(false, "/sdcard/Music/Charlie.mp3", "Charlie", "Band");

        MyMusic screen = start(MyMusic.class);
        // Both volumes merge into one list sorted by title.
        shows(screen, "Alpha", "Bravo", "Charlie", "Delta");

        Toolbar bar = screen.findViewById(androidx.appcompat.R.id.action_bar);
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search_filter).getActionView();
        // rav matches only the title Bravo.
        search.setQuery("rav", false);
        shows(screen, "Bravo");
        // zed matches only Delta's artist Zed, so the filter ignores case and covers the artist.
        search.setQuery("zed", false);
        shows(screen, "Delta");
        // An empty query restores the full list.
        search.setQuery("", false);
        shows(screen, "Alpha", "Bravo", "Charlie", "Delta");

        // Position 2 in the sorted list is Charlie, so its path must be passed on.
        screen.listView.performItemClick(null, 2, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetRingtoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File("/sdcard/Music/Charlie.mp3"), next.getSerializableExtra("STRING_I_NEED"));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void browsePicksAFileForTheSetScreen() throws Exception {
        File tone = SetRingtoneScreensTest.audio("tone.mp3");
        // The browse button needs read access to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MyMusic screen = start(MyMusic.class);
        click(screen.browseButton);
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        DialogProperties properties = picker.getProperties();
        assertEquals(new File("/mnt"), properties.root);
        assertArrayEquals(new String[]{"mp3", "wav"}, properties.extensions);

        // Marks the file as chosen, as a tap would, then presses select.
        picker.markFiles(Arrays.asList(tone.getAbsolutePath()));
        click(picker.findViewById(com.github.angads25.filepicker.R.id.select));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetRingtoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tone, next.getSerializableExtra("STRING_I_NEED"));
    }
}
