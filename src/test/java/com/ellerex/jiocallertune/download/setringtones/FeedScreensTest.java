/*
 * Drives the feed screens against the local feed server and checks them against the files under
 * FeedServer.DATA, where directory names are categories and files are items. Tests start a screen,
 * wait for its RecyclerView rows, read their texts and follow clicks into the next screen, whose
 * intent carries the category name or the saved File under the extra STRING_I_NEED.
 * RingtoneAdapter.mediaPlayer is static, so playback state is shared across screens within a test.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.jiocallertune.download.setringtones.saavn.MusicTypeActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.PopularActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.RingtoneActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.RingtoneListActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.SetRingtoneActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.SongActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.SongListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import standins.FeedServer;
import unnamed.RingtoneAdapter;
import unnamed.RingtoneSuccessListener;

/** Category menu, caller-tune categories, ringtone and song lists and the popular list, against the feed stand-in. */
public class FeedScreensTest extends AppTestBase {

    /**
     * Reads only laid-out children, so the list must have passed through rows first; the order is
     * the on-screen order.
     */
    static String[] texts(RecyclerView list, int id) {
        String[] texts = new String[list.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
        }
        return texts;
    }

    /**
     * Expected texts come from the served directory, sorted, so the screens must show entries in
     * the same sorted order; with stripExtension, Heartbeat.wav becomes Heartbeat, while other
     * extensions are kept.
     */
    static String[] feed(String dir, boolean stripExtension) {
        String[] names = new File(FeedServer.DATA, dir).list();
        Arrays.sort(names);
        return Arrays.stream(names).map(n -> stripExtension ? n.replaceFirst("\\.wav$", "") : n).toArray(String[]::new);
    }

    @Test
    public void musicTypeButtonsOpenTheirScreens() {
        MusicTypeActivity menu = start(MusicTypeActivity.class);
        opens(menu, menu.findViewById(R.id.lav_ringtone), RingtoneActivity.class);
        opens(menu, menu.findViewById(R.id.lav_song), SongActivity.class);
        // Three different buttons lead to the same PopularActivity class.
        for (int id : new int[]{R.id.lav_new, R.id.lav_popular, R.id.lav_featured}) {
            opens(menu, menu.findViewById(id), PopularActivity.class);
        }
    }

    @Test
    public void ringtoneCategoryListPlaysDownloadsAndOpensSetScreen() throws Exception {
        RingtoneActivity categories = start(RingtoneActivity.class);
        RecyclerView list = rows(categories.ringtoneList, feed("ringtones", false).length);
        assertArrayEquals(feed("ringtones", false), texts(list, R.id.category_name));
        // Advancing the main looper by 2.5 s runs the delayed work; afterwards the loading dialog
        // must no longer show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(categories.progressDialog.isShowing());

        // Child 1 is the second sorted category, which the next line expects to be Love.
        Intent next = opens(categories, list.getChildAt(1), RingtoneListActivity.class);
        assertEquals("Love", next.getStringExtra("STRING_I_NEED"));
        RingtoneListActivity items = start(RingtoneListActivity.class, next);
        list = rows(items.ringtoneList, 2);
        assertArrayEquals(feed("ringtones/Love", true), texts(list, R.id.row_name));

        // categoryItems holds JSON strings; the url field of item 0 is the address the player must
        // load.
        String url = new org.json.JSONObject(items.categoryItems.get(0)).getString("url");
        // Registers media info for that source, 200 ms long with no preparation delay, so the
        // shadow player can prepare it at once instead of failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200, 0));
        click(list.getChildAt(0).findViewById(R.id.btn_play));
        // Playback starts only after asynchronous preparation, hence the wait.
        waitFor(() -> RingtoneAdapter.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(RingtoneAdapter.mediaPlayer).getDataSource());

        File saved = new File(Environment.getExternalStorageDirectory(), "CallerTunes/Heartbeat.wav");
        click(list.getChildAt(0).findViewById(R.id.btn_download));
        // The download finishes on another thread; the toast marks its end, and the saved bytes
        // must match the served file exactly.
        waitFor(() -> "Downloaded Heartbeat.wav".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(new File(FeedServer.DATA, "ringtones/Love/Heartbeat.wav").toPath()), Files.readAllBytes(saved.toPath()));

        // A row click hands the downloaded File itself, not its URL, to the set screen.
        assertEquals(saved, opens(items, list.getChildAt(0), SetRingtoneActivity.class).getSerializableExtra("STRING_I_NEED"));

        items.onBackPressed();
        // Back releases the shared player, leaving it in END, and finishes the list.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(RingtoneAdapter.mediaPlayer).getState());
        assertTrue(items.isFinishing());
    }

    @Test
    public void songCategoryOpensItsSongs() {
        SongActivity categories = start(SongActivity.class);
        RecyclerView list = rows(categories.songList, feed("songs", false).length);
        assertArrayEquals(feed("songs", false), texts(list, R.id.category_name));
        Intent next = opens(categories, list.getChildAt(0), SongListActivity.class);
        SongListActivity songs = start(SongListActivity.class, next);
        // The song list for the category passed in the intent shows one row, whose name matches
        // the served file without .wav.
        assertArrayEquals(feed("songs/" + next.getStringExtra("STRING_I_NEED"), true), texts(rows(songs.songRecyclerView, 1), R.id.row_name));
        songs.onBackPressed();
        assertTrue(songs.isFinishing());
    }

    @Test
    public void listsAndSetScreenKeepTheirItemWhenRecreated() throws Exception {
        Intent love = new Intent().putExtra("STRING_I_NEED", "Love");
        // recreate destroys and rebuilds the activity, so the rows must still load from the
        // category kept in the intent.
        rows(Robolectric.buildActivity(RingtoneListActivity.class, love).setup().recreate().get().ringtoneList, 2);
        Intent birthday = new Intent().putExtra("STRING_I_NEED", "Birthday");
        rows(Robolectric.buildActivity(SongListActivity.class, birthday).setup().recreate().get().songRecyclerView, 1);
        File file = SetRingtoneScreensTest.audio("kept.mp3");
        SetRingtoneActivity set = Robolectric.buildActivity(SetRingtoneActivity.class, new Intent().putExtra("STRING_I_NEED", file)).setup().recreate().get();
        assertEquals("kept.mp3", ((TextView) set.findViewById(R.id.ring_name)).getText().toString());
    }

    @Test
    public void popularListShowsPopularItems() {
        PopularActivity popular = start(PopularActivity.class);
        assertArrayEquals(feed("popular", true), texts(rows(popular.popularList, 2), R.id.row_name));
    }

    @Test
    public void errorPaths() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each screen must show its no_internet view without sending
        // anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = FeedServer.requests;
        for (Class<? extends Activity> screen : Arrays.asList(RingtoneActivity.class, SongActivity.class, PopularActivity.class)) {
            assertEquals(View.VISIBLE, start(screen).findViewById(R.id.no_internet).getVisibility());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The request counter is unchanged after 500 ms of looper time, so no screen queued a
        // request for later either.
        assertEquals(before, FeedServer.requests);

        for (Class<? extends Activity> list : Arrays.asList(RingtoneListActivity.class, SongListActivity.class)) {
            ShadowToast.reset();
            // A category with no served items must toast No Data Available.
            start(list, new Intent(app, list).putExtra("STRING_I_NEED", "Nothing"));
            assertEquals("No Data Available", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // The same toast appears when the intent carries no category extra at all.
        start(RingtoneListActivity.class);
        assertEquals("No Data Available", ShadowToast.getTextOfLatestToast());

        RingtoneActivity categories = start(RingtoneActivity.class);
        // Feeding a non-JSON body straight into the success listener must leave the item list
        // empty and set no adapter.
        new RingtoneSuccessListener(categories).onResponse("<html>not found</html>");
        assertTrue(categories.ringtoneItems.isEmpty());
        assertNull(categories.ringtoneList.getAdapter());
    }
}
