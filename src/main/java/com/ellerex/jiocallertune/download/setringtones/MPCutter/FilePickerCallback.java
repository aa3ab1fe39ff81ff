package com.ellerex.jiocallertune.download.setringtones.MPCutter;

import unnamed.FileSelectionListener;

/**
 * Keeps the click listener whose dialog it was attached to.
 */
public class FilePickerCallback implements FileSelectionListener {

    final private FilePickerClickListener _listener;

    public FilePickerCallback(FilePickerClickListener listener) {
        _listener = listener;
    }

}
