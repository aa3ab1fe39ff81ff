/*
 * Maps a tapped list row to its audio file. It moves the cursor of MyMusic's shared cursorAdapter
 * to the row position, reads the "_data" column as a file path, and passes that File as a
 * Serializable extra under "STRING_I_NEED".
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.MyMusic;
import com.ellerex.jiocallertune.download.setringtones.saavn.SetRingtoneActivity;

import java.io.File;

/**
 * Opens SetRingtoneActivity with the tapped row's file.
 */
public class MusicItemClickListener implements AdapterView.OnItemClickListener {

    public final MyMusic activity;

    public MusicItemClickListener(MyMusic activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = MyMusic.cursorAdapter.getCursor();
        cursor.moveToPosition(position);
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "_data"
        // column.
        File file = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        activity.startActivity(new Intent(activity, SetRingtoneActivity.class).putExtra("STRING_I_NEED", file));
    }
}
