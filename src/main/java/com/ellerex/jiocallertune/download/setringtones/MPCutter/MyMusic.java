/*
 * Lists audio files from MediaStore's internal and external audio tables in one ListView. Two
 * loaders each run one query, and onLoadFinished stores each result, swapping in a MergeCursor
 * only once both cursors are set, with internal rows first. The search view restarts both loaders
 * with a "filter" argument after clearing both cursor fields, so the list changes only when both
 * filtered results are back. A floating button opens a file picker for mp3 and wav files under
 * /mnt.
 */
package com.ellerex.jiocallertune.download.setringtones.MPCutter;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.github.angads25.filepicker.model.DialogProperties;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellerex.jiocallertune.download.setringtones.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.MusicItemClickListener;
import unnamed.MusicViewBinder;
import unnamed.SoundFile;
import unnamed.WebBaseActivity;

public class MyMusic extends WebBaseActivity implements LoaderManager.LoaderCallbacks {


    public ListView listView;
    public FloatingActionButton browseButton;
    public SearchView _searchView;

    /**
     * Static, so it outlives any one instance; each onCreate replaces it with a new adapter.
     */
    public static SimpleCursorAdapter cursorAdapter;

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_music);

        listView = findViewById(R.id.listView);
        browseButton = findViewById(R.id.browse_file);

        try {


            // from and to pair by position: TITLE goes to row_title and _id goes to row_icon. How
            // each value is shown is left to the view binder set below.
            String[] from = {MediaStore.MediaColumns.TITLE, "_id"}; // 绑定数据表中的title列
            int[] to = {R.id.row_title, R.id.row_icon}; // 绑定item布局中的row_title控件id
            // Starts with a null cursor; rows appear only after both loaders deliver and
            // onLoadFinished swaps in the merged cursor.
            cursorAdapter = new SimpleCursorAdapter(this, R.layout.media_select_row, null, from, to, 0); // 定义游标适配器
            listView.setAdapter(cursorAdapter);
            listView.setOnItemClickListener(new MusicItemClickListener(this));

            // Both fields start null so that onLoadFinished waits for both tables before it fills
            // the list.
            _internalCursor = null; // 当前手机 默认音乐存储地址的游标对象
            _externalCursor = null; // 当前手机 SD卡存储地址的游标对象
            // initLoader reuses an existing loader with the same id if one is already running, for
            // example after a configuration change.
            getLoaderManager().initLoader(INTERNAL_LOADER_ID, null, this); // 指定装载器
            getLoaderManager().initLoader(EXTERNAL_LOADER_ID, null, this); // 指定装载器
        }
        catch (IllegalArgumentException e) {
            e.toString();
        }

        catch (SecurityException e) {
            e.toString();
        }

        cursorAdapter.setViewBinder(new MusicViewBinder(this)); // 在绑定数据到View的时候调用

        // /mnt serves as the picker's root, its fallback directory on error, and its starting
        // offset. Only .mp3 and .wav files are offered.
        DialogProperties properties = new DialogProperties();
        properties.root = new File("/mnt"); // 设置文件根对象
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = new String[] {"mp3", "wav"}; // 文件过滤
        browseButton.setOnClickListener(new FilePickerClickListener(this, properties));// 为Button添加点击事件监听器

        TextView tv = findViewById(R.id.tv_empty1);
        // The list shows the text while it has no rows.
        listView.setEmptyView(tv);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // An unknown loader id returns null and no query runs.
        Uri storeUri = null;
        String[] storeColums = null;
        switch (id) {
            case INTERNAL_LOADER_ID:
                storeUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
                storeColums = internalColumns;
                break;
            case EXTERNAL_LOADER_ID:
                storeUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                storeColums = externalColumns;
                break;
            default:
                return null;
        }

        // Each ? in selection has one entry in conditions, in the same order. For example, with
        // extensions "mp3" and "wav" the args are "%.mp3", "%.wav", then "%espeak-data/scratch%",
        // and the final selection reads "(((_DATA LIKE ?) OR (_DATA LIKE ?))) AND (_DATA NOT LIKE
        // ?)".
        ArrayList<String> conditions = new ArrayList<>();
        String selection = "(";

        ArrayList<String> extensionList = SoundFile.extensions;
        String[] extensionsN = extensionList.toArray(new String[extensionList.size()]);

        int len = extensionsN.length;
        for (int i = 0; i < len; i++) {
            conditions.add("%." + extensionsN[i]);
            // selection starts as "(", which has length 1, so no " OR " goes before the first
            // term.
            if (selection.length() > 1) {
                selection += " OR ";
            }
            selection += "(_DATA LIKE ?)";
        }
        selection = "(" + selection + ")";

        selection += ") AND (_DATA NOT LIKE ?)";
        // Drops any path that contains espeak-data/scratch, whatever its extension.
        conditions.add("%" + "espeak-data/scratch" + "%");


        String filterString = null;
        if (args != null) {
            filterString = args.getString("filter");
        }
        // A missing or empty filter leaves the query unfiltered. Otherwise the text is wrapped in
        // % for a substring match and added three times, once for each ? in the TITLE, ARTIST and
        // ALBUM tests.
        if (filterString != null && filterString.length() > 0) {
            filterString = "%" + filterString + "%";
            conditions.add(filterString);
            conditions.add(filterString);
            conditions.add(filterString);

            selection = "(" + selection + " AND ((TITLE LIKE ?) OR (ARTIST LIKE ?) OR (ALBUM LIKE ?)))";
        }

        String[] conditionArray = new String[conditions.size()];
        conditionArray = conditions.toArray(conditionArray);
        // Rows are sorted by TITLE_KEY within each table. Because the merge appends the external
        // block after the internal one, the whole list is not sorted as one.
        CursorLoader loader = new CursorLoader(this, storeUri, storeColums, selection, conditionArray,
                MediaStore.Audio.Media.TITLE_KEY);
        return loader;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.select_options, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search_filter);
        _searchView = (SearchView) searchItem.getActionView();
        // Lets the search view take the full width of the action bar.
        _searchView.setMaxWidth(Integer.MAX_VALUE);
        if (_searchView == null) {
            return true;
        }

        _searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submitting and each change to the text restart both queries.
                reloadWithFilter();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                reloadWithFilter();
                return true;
            }
        });

        return true;
    }

    @Override
    public void onLoadFinished(Loader loader, Object cursor) {

        Cursor c = (Cursor) cursor;
        int id = loader.getId();
        switch (id) {
            case INTERNAL_LOADER_ID:
                _internalCursor = c;
                break;
            case EXTERNAL_LOADER_ID:
                _externalCursor = c;
                break;
            default:
                return;
        }

        // The first loader to finish only stores its cursor; the merge waits until the other one
        // is stored too.
        if (_internalCursor == null || _externalCursor == null) {
            return;
        }

        // Internal rows come before external rows in the merged list.
        Cursor[] cursors = {_internalCursor, _externalCursor};
        MergeCursor mc = new MergeCursor(cursors);
        cursorAdapter.swapCursor(mc);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // swapCursor returns the old cursor without closing it, so the loaders keep ownership of
        // the cursors they made.
        cursorAdapter.swapCursor(null);
    }
    /**
     * Clearing both fields before restarting keeps onLoadFinished from merging one fresh result
     * with one left over from the previous query. _searchView must already be set by
     * onCreateOptionsMenu.
     */
    public void reloadWithFilter() {
        _internalCursor = null;
        _externalCursor = null;

        Bundle b = new Bundle();
        b.putString("filter", _searchView.getQuery().toString());
        getLoaderManager().restartLoader(INTERNAL_LOADER_ID, b, this);
        getLoaderManager().restartLoader(EXTERNAL_LOADER_ID, b, this);
    }

    private static final int INTERNAL_LOADER_ID = 0; //标识装载器ID
    private static final int EXTERNAL_LOADER_ID = 1; //标识装载器ID

    /**
     * Query projection. The last entry is the table's content URI in double quotes, which SQLite
     * reads as a constant value rather than as a column name.
     */
    public static final String[] internalColumns = {MediaStore.MediaColumns._ID, // 唯一标识id
            MediaStore.MediaColumns.DATA, // 文件真实路径
            MediaStore.MediaColumns.TITLE,
            MediaStore.Audio.AudioColumns.IS_MUSIC, // 1代表音频文件
            "\"" + MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "\""}; // 默认音频文件地址

    public static final String[] externalColumns = {MediaStore.MediaColumns._ID, // 唯一标识id
            MediaStore.MediaColumns.DATA, // 文件真实路径
            MediaStore.MediaColumns.TITLE,
            MediaStore.Audio.AudioColumns.IS_MUSIC, // 1代表音频文件
            "\"" + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "\""}; // SD卡上的音频文件地址

    /**
     * A null field means that table's result has not come back since the last start or restart.
     */
    public Cursor _internalCursor; //内部存储游标
    public Cursor _externalCursor; // 外部存储游标


}
