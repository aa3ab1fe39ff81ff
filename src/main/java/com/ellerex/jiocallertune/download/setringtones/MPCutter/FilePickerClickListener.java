package com.ellerex.jiocallertune.download.setringtones.MPCutter;

import android.view.View;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.FileSelectDialog;
import unnamed.FileSelectProperties;

public class FilePickerClickListener implements View.OnClickListener {

    final private MyMusic _activity;
    final private FileSelectProperties _options;

    public FilePickerClickListener(final MyMusic activity, final FileSelectProperties options) {
        super();
        _activity = activity;
        _options = options;
    }

    @Override
    public void onClick(View v) {
        FileSelectDialog fileDialog = new FileSelectDialog(_activity,_options);
        fileDialog.setTitle(_activity.getString(R.string.select_a_file));
        fileDialog.selectionListener = new FilePickerCallback(this);
        fileDialog.show();
    }

}
