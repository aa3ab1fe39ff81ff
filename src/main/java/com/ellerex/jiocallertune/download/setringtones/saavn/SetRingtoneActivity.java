/*
 * Offers actions on one audio file, passed in as a File under the "STRING_I_NEED" extra or
 * restored from saved state. The caller-tune button opens SimSelectionActivity. The ringtone,
 * alarm and notification buttons use setRingtone to copy the file into a folder under external
 * storage, register it with MediaStore and make it the system default for that type. The share
 * button sends a file Uri through a chooser. Every action except share first checks that the file
 * exists, and onSaveInstanceState stores the same File so it survives recreation.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellerex.jiocallertune.download.setringtones.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import unnamed.PathUtils;

public class SetRingtoneActivity extends Activity {

    /**
     * Set in onCreate and read by each click handler and by setRingtone.
     */
    public File ringtoneFile;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_ringtone);

        // The full-screen flag hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                ringtoneFile = null;
            } else {
                // extras.get returns Object, so the stored value must be a File or the cast throws
                // ClassCastException.
                ringtoneFile = (File) extras.get("STRING_I_NEED");
            }
        } else {
            ringtoneFile = (File) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        TextView name = findViewById(R.id.ring_name);
        // Displays only the file name, without its directory.
        name.setText(ringtoneFile.getName());

        ImageView callerTune = findViewById(R.id.img_se_callertune);
        callerTune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Existence is checked at tap time, so a file that appears later is picked up.
                // SimSelectionActivity receives no extra data.
                if (ringtoneFile.exists()) {
                    startActivity(new Intent(SetRingtoneActivity.this, SimSelectionActivity.class));
                } else {
                    Toast.makeText(SetRingtoneActivity.this, "Plaease Download Ringtone First.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView ringTone = findViewById(R.id.img_ringtone);
        ringTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ringtoneFile.exists()) {
                    try {
                        // setRingtone shows its own message as well. This toast follows only
                        // when it reports that the tone was set.
                        if (setRingtone(ringtoneFile.getName(), RingtoneManager.TYPE_RINGTONE)) {
                            Toast.makeText(SetRingtoneActivity.this, "Set As Ringtone Successfully", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception sd) {
                        sd.printStackTrace();
                    }
                } else {
                    Toast.makeText(SetRingtoneActivity.this, "Please Download Ringtone First.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView alarmTone = findViewById(R.id.img_alarm);
        alarmTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ringtoneFile.exists()) {
                    try {
                        // Same flow as the ringtone button but with TYPE_ALARM. For alarms,
                        // setRingtone's own message is the file name minus its last four
                        // characters.
                        if (setRingtone(ringtoneFile.getName(), RingtoneManager.TYPE_ALARM)) {
                            Toast.makeText(SetRingtoneActivity.this, "Set As Alarm Successfully", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception sd) {
                        sd.printStackTrace();
                    }
                } else {
                    Toast.makeText(SetRingtoneActivity.this, "Plaease Download Ringtone First.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView notificationTone = findViewById(R.id.img_notification);
        notificationTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ringtoneFile.exists()) {
                    try {
                        if (setRingtone(ringtoneFile.getName(), RingtoneManager.TYPE_NOTIFICATION)) {
                            Toast.makeText(SetRingtoneActivity.this, "Set As Notifications Succesfully", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception sd) {
                        sd.printStackTrace();
                    }
                } else {
                    Toast.makeText(SetRingtoneActivity.this, "Plaease Download Ringtone First.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView shareTone = findViewById(R.id.img_share);
        shareTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromFile(ringtoneFile);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("audio/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // createChooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sharingIntent, "Share Sound File"));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the bundle keeps it across recreation.
        outState.putSerializable("STRING_I_NEED", ringtoneFile);
    }

    // Copies the file into the ringtone folder and registers it with MediaStore for the given type;
    // true when a default tone was set.
    public boolean setRingtone(String title, int ringtoneType) {
        // Becomes true only when the copy finishes without an exception. It decides between
        // registering the file and showing the "Sorry No Ringtone set" toast.
        boolean success = false;
        String mRingtonePath;
        String targetRing;
        // The target is a "system" folder at the external storage root, and the copy goes into its
        // "picx" subfolder.
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/system/";
        File destFile;
        String fileName;
        String filePath;

        // mkdirs also creates missing parent folders. Its return value is not checked, so a failed
        // creation surfaces later as an exception from FileOutputStream.
        File myNewFolder = new File(targetPath);
        if (!myNewFolder.exists()) {
            myNewFolder.mkdirs();
        }

        targetRing = "/picx";
        File myRingFolder = new File(PathUtils.joinPath(targetPath, targetRing));
        if (!myRingFolder.exists()) {
            myRingFolder.mkdirs();
        }

        // The copy path is built by plain concatenation. For example, a file named "tune.mp3" ends
        // up at the storage root plus "/system/picx/tune.mp3".
        mRingtonePath = targetPath + targetRing + "/";
        filePath = ringtoneFile.getAbsolutePath();
        fileName = ringtoneFile.getName();
        try {
            // Created again in case the earlier folder steps did not make it.
            File outputDir = new File(mRingtonePath);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            // Copies in 1 KB chunks until read returns -1. FileOutputStream truncates any existing
            // file of the same name, so it is overwritten.
            FileInputStream myInput = new FileInputStream(filePath);
            String outFileName = mRingtonePath + fileName;
            FileOutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myInput.close();
            myOutput.flush();
            myOutput.close();
            // Reached only if every read and write succeeded.
            success = true;
        } catch (FileNotFoundException e) {
            // Exceptions are swallowed here; the only effect is that success stays false.
            e.getMessage();
        } catch (Exception e) {
            e.getMessage();
        }

        if (success) {

            // The same path as outFileName, rebuilt for the MediaStore row.
            String newRingtonePath = mRingtonePath + ringtoneFile.getName();
            Boolean setDefaultRing = true;
            destFile = new File(newRingtonePath);

            ContentValues values = new ContentValues();
            // DATA holds the absolute path, and it is also the key used to find an existing row
            // below.
            values.put(MediaStore.MediaColumns.DATA, destFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, destFile.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");

            // Each type sets its own flag. Ringtone and notification replace title with a message
            // text.
            switch (ringtoneType) {
                // For alarms, title stays as the file name.
                case RingtoneManager.TYPE_ALARM:
                    values.put(MediaStore.Audio.Media.IS_ALARM, setDefaultRing);
                    break;

                case RingtoneManager.TYPE_RINGTONE:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, setDefaultRing);
                    title.substring(0, title.length() - 4);
                    title = " is set as your default Ringtone";
                    break;


                case RingtoneManager.TYPE_NOTIFICATION:
                    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, setDefaultRing);
                    title.substring(0, title.length() - 4);
                    title = " is set as your default Notification";
                    break;

                default:
                    values.put(MediaStore.Audio.Media.IS_RINGTONE, setDefaultRing);
                    break;
            }
            // Drops the last four characters, as for an extension, so a title of "tune.mp3" gives
            // "tune". A title shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException, which the click handlers catch. The toast appears
            // before MediaStore is touched, whether or not the default ends up being set.
            String shortTitle = title.substring(0, title.length() - 4);
            Toast.makeText(SetRingtoneActivity.this, shortTitle, Toast.LENGTH_SHORT).show();


            // getContentUriForPath picks the internal or external audio table from the path; a
            // path under external storage gives the external one.
            Uri ringtoneUri = MediaStore.Audio.Media.getContentUriForPath(destFile.getAbsolutePath());
            if (getContentResolver() == null) {
                return false;
            }
            // Looks for a row whose DATA equals the copied file's path, so setting the same file
            // again reuses one row.
            Cursor cur = getContentResolver().query(ringtoneUri, null,
                    MediaStore.MediaColumns.DATA + "=?",
                    new String[]{destFile.getAbsolutePath()}, null);
            // No cursor means no default is set. An existing row is updated in place, and its row
            // Uri becomes the default.
            if (cur == null) {
                ringtoneUri = null;
            } else if (cur.getCount() > 0) {
                cur.moveToFirst();
                // Appends the first column of the matched row. For example, a value of "42" gives
                // the table Uri followed by "/42".
                ringtoneUri = Uri.withAppendedPath(ringtoneUri, cur.getString(0));
                getContentResolver().update(ringtoneUri, values,
                        MediaStore.MediaColumns.DATA + "=?",
                        new String[]{destFile.getAbsolutePath()});
            } else {
                try {
                    // insert returns the new row's Uri, or null if the provider adds nothing. An
                    // exception also leaves the Uri null.
                    ringtoneUri = getContentResolver().insert(ringtoneUri, values);
                } catch (Exception e) {
                    e.printStackTrace();
                    ringtoneUri = null;
                }
            }
            if (cur != null) {
                cur.close();
            }

            if (ringtoneUri != null) {
                // Writing the default goes through system settings, which needs the write-settings
                // permission. A SecurityException thrown here propagates to the click handler's
                // catch, so no success toast follows.
                RingtoneManager.setActualDefaultRingtoneUri(
                        this, ringtoneType,
                        ringtoneUri);
            }
            // True means a row Uri was found or inserted and set as the default.
            return ringtoneUri != null;
        } else {
            // Shown when the copy failed, in which case no MediaStore work happens.
            Toast.makeText(this, "Sorry No Ringtone set", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
