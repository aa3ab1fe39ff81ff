/*
 * Base that every screen test extends: before each test it starts the feed server, registers the
 * system providers and keeps the application, and its static helpers start activities, run the
 * main looper, lay out lists and check which screen a click opened.
 */
package com.ellerex.jiocallertune.download.setringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import standins.FeedServer;
import standins.SystemProvider;

/** Starts the stand-ins of stubs/host for every test: the feed server (through the HTTP proxy) and the system providers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void startStandIns() throws Exception {
        FeedServer.start();
        SystemProvider.register();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        // The deadline uses wall-clock time because work on background threads needs real time; a
        // condition already true returns before any idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs callbacks posted to the main thread; the sleep gives background threads
            // time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for list's rows and lays them out. */
    public static RecyclerView rows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // Children exist only after measure and layout; the 4000-pixel height must fit every row,
        // since callers read rows through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The MediaStore row of file: its Uri, or null; its flag column must be 1. */
    public Uri mediaRow(File file, String flag) {
        Uri collection = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Matches on the absolute path in _data; try-with-resources closes the cursor even when
        // the assert fails.
        try (Cursor c = app.getContentResolver().query(collection, null, "_data=?", new String[]{file.getAbsolutePath()}, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow(flag)));
            return Uri.withAppendedPath(collection, c.getString(c.getColumnIndexOrThrow("_id")));
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static void click(View view) {
        view.performClick();
        // Idling lets handlers the click posted run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks view and checks that activity started an activity of class next. */
    public static Intent opens(Activity activity, View view, Class<?> next) {
        click(view);
        // Removes the intent from the shadow's queue; if the click started nothing it is null and
        // the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }
}
