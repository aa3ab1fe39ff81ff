/*
 * Receives the paths chosen in the file-picker dialog. It starts SetRingtoneActivity through the
 * MyMusic activity held by the FilePickerClickListener, passing the first chosen path as a File
 * extra under "STRING_I_NEED".
 */
package com.ellerex.jiocallertune.download.setringtones.MPCutter;

import android.content.Intent;

import com.ellerex.jiocallertune.download.setringtones.saavn.SetRingtoneActivity;
import com.github.angads25.filepicker.controller.DialogSelectionListener;

import java.io.File;

public class FilePickerCallback implements DialogSelectionListener {

    final private FilePickerClickListener _listener;

    public FilePickerCallback(FilePickerClickListener listener) {
        _listener = listener;
    }

    /**
     * The chosen file opens SetRingtoneActivity.
     */
    @Override
    public void onSelectedFilePaths(String[] files) {
        // An empty selection does nothing. Only files[0] is used and any further paths are
        // ignored.
        if (files.length > 0) {
            _listener._activity.startActivity(new Intent(_listener._activity, SetRingtoneActivity.class)
                    .putExtra("STRING_I_NEED", new File(files[0])));
        }
    }

}
