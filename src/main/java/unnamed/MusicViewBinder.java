/*
 * Steps into SimpleCursorAdapter binding one view at a time. For the row_icon view it sets a fixed
 * drawable and returns true, so the adapter skips its own binding. For every other view it returns
 * false, and the adapter's default text or image binding runs.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.MyMusic;
import com.ellerex.jiocallertune.download.setringtones.R;

/**
 * Gives each row's icon the music image; other views bind as usual.
 */
public class MusicViewBinder implements SimpleCursorAdapter.ViewBinder {

    public final MyMusic activity;

    public MusicViewBinder(MyMusic activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        if (view.getId() == R.id.row_icon) {
            ((ImageView) view).setImageResource(R.drawable.ic_music);
            return true;
        }
        return false;
    }
}
