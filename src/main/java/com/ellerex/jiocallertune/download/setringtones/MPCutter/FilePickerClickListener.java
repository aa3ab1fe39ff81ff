/*
 * On each click it builds a new FilePickerDialog over the MyMusic activity with the stored
 * DialogProperties and gives it the select_a_file title. It attaches a FilePickerCallback, which
 * reads _activity back from this listener to start the next screen.
 */
package com.ellerex.jiocallertune.download.setringtones.MPCutter;

import android.view.View;

import com.ellerex.jiocallertune.download.setringtones.R;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

public class FilePickerClickListener implements View.OnClickListener {

    /**
     * Package-private so that FilePickerCallback can reach the activity through this listener.
     */
    final MyMusic _activity;
    final private DialogProperties _options;

    public FilePickerClickListener(final MyMusic activity, final DialogProperties options) {
        super();
        _activity = activity;
        _options = options;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on every click, so no picker state carries over between clicks.
        FilePickerDialog fileDialog = new FilePickerDialog(_activity,_options);
        fileDialog.setTitle(_activity.getString(R.string.select_a_file));
        fileDialog.setDialogSelectionListener(new FilePickerCallback(this));
        fileDialog.show();
    }

}
