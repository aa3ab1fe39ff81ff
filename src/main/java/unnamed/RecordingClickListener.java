package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.Savedmusic;
import com.ellerex.jiocallertune.download.setringtones.R;

import java.io.File;

/**
 * Opens the recording at position in the device's audio player.
 */
public class RecordingClickListener implements View.OnClickListener {

    public final Savedmusic.SavedMusicAdapter adapter;
    public final int position;
    public final File extDir;

    public RecordingClickListener(Savedmusic.SavedMusicAdapter adapter, int position, File extDir) {
        this.adapter = adapter;
        this.position = position;
        this.extDir = extDir;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is created; if recordings changes later, the tap
        // reads whatever is at that index, or throws IndexOutOfBoundsException.
        File file = new File(extDir, adapter.context.getString(R.string.app_name) + "/" + adapter.recordings.get(position).fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(adapter.context,
                "com.ellerex.jiocallertune.download.setringtones", file), "audio/*");
        // The authority must match a FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.context.startActivity(intent);
    }
}
