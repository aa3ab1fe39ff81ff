/*
 * Handles the menu button on one row of the saved recordings list. It records the chosen recording
 * and its full path, then opens a dialog whose rows rename, share, delete or assign the file as
 * ringtone, notification, alarm or contact tone. Rename, share and delete read the path from the
 * static Savedmusic.lastName set at click time, so it must be set before the dialog opens. Rename
 * and delete report file changes through MediaFileUtils and then refresh the list.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.Savedmusic;
import com.ellerex.jiocallertune.download.setringtones.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;

public class MenuClickListener implements View.OnClickListener {

    public final Savedmusic.SavedMusicAdapter adapter;
    public final int position;
    public final Savedmusic.SavedMusicAdapter.SavedMusicViewHolder holder;

    public MenuClickListener(Savedmusic.SavedMusicAdapter adapter, int position, Savedmusic.SavedMusicAdapter.SavedMusicViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The chosen recording is stored on the activity, so the nested handlers below read that
        // same recording when they run.
        adapter.savedMusic.selectedRecording = adapter.recordings.get(position);
        File extDir = Environment.getExternalStorageDirectory();
        String fname = adapter.savedMusic.selectedRecording.fileName;

        // The path is the external storage root, then a folder named after the app, then the file
        // name, so tune.mp3 becomes root/app name/tune.mp3. Because the field is static, later
        // handlers read it from here.
        Savedmusic.lastName = extDir.getAbsolutePath() + "/" + adapter.savedMusic.getString(R.string.app_name) + "/" + fname;



        final Dialog dialog = new Dialog(adapter.savedMusic);


        dialog.setContentView(R.layout.menu_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        //RENAME
        LinearLayout rename = dialog.findViewById(R.id.rename);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog rnm = new Dialog(adapter.savedMusic);
                rnm.setContentView(R.layout.rename_d);
                rnm.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                EditText text = rnm.findViewById(R.id.editText);
                text.setText(adapter.savedMusic.selectedRecording.fileName);
                Button okay = rnm.findViewById(R.id.okay);
                okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String newFileName = text.getText().toString();

                        // A blank or whitespace-only name shows an error on the field and leaves
                        // the rename dialog open.
                        if (newFileName.trim().isEmpty()) {
                            text.setError("Please Enter Name");
                            return;
                        }

                        // The check looks in the folder holding the current file, the same folder
                        // the rename targets below. A clash shows an error and sets the activity's
                        // nameTaken flag, which the next statement reads.
                        if (new File(new File(Savedmusic.lastName).getParentFile(), newFileName).exists()) {
                            text.setError("Filename already exists.");
                            adapter.savedMusic.nameTaken = true;
                        } else {
                            adapter.savedMusic.nameTaken = false;
                        }
                        if (!adapter.savedMusic.nameTaken)
                        {
                            holder.titleView.setText(newFileName);

                            File from = new File(Savedmusic.lastName);
                            File to = new File(extDir.getAbsolutePath() + "/" + adapter.savedMusic.getString(R.string.app_name) + "/" + newFileName);
                            from.renameTo(to);
                            MediaFileUtils.notifyFileChanged(adapter.savedMusic,from.getPath());
                            MediaFileUtils.notifyFileChanged(adapter.savedMusic,to.getPath());
                            // The list is rebuilt from disk rather than edited in place, then
                            // redrawn; the rename dialog closes only on this success path.
                            adapter.recordings.clear();
                            adapter.savedMusic.loadRecordings();
                            adapter.notifyDataSetChanged();

                            rnm.dismiss();
                        }


                    }
                });
                Button cancel = rnm.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        rnm.dismiss();
                    }
                });
                rnm.show();
                // The menu closes as soon as the rename dialog opens, and the rename dialog stays
                // open after it.
                dialog.dismiss();
            }
        });


        //SHARE
        LinearLayout share = dialog.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.parse keeps the plain path string and String.valueOf gives it back, so file
                // points at lastName.
                Uri fpath1 = Uri.parse(Savedmusic.lastName);
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setType("audio/*");

                Context appContext = adapter.savedMusic.getApplicationContext();
                File file = new File(String.valueOf(fpath1));
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths; otherwise getUriForFile throws
                // IllegalArgumentException.
                Uri audioUri = FileProvider.getUriForFile(appContext,
                        "com.ellerex.jiocallertune.download.setringtones", file);
                // The read grant lets the receiving app chosen from the chooser open the content
                // URI.
                shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, audioUri);
                adapter.savedMusic.startActivity(Intent.createChooser(shareIntent1, "Share audio File"));

            }
        });

        //DELETE
        LinearLayout delete = dialog.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SweetAlertDialog alertDialog = new SweetAlertDialog(adapter.savedMusic, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setContentText("Are you sure want to delete?");
                alertDialog.setCancelText("Cancle");
                alertDialog.setConfirmText("Yes");
                // Deletion happens only after the user confirms in the warning dialog.
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {

                        File file = new File(Savedmusic.lastName);
                        file.delete();
                        MediaFileUtils.notifyFileChanged(adapter.savedMusic,file.getPath());
                        // The row is removed by the position captured when this listener was
                        // built, not by looking up the file.
                        adapter.recordings.remove(position);
                        adapter.notifyDataSetChanged();
                        sDialog.dismiss();
                        // Both the warning dialog and the menu close after a delete.
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });


        //SET RINGTONE
        LinearLayout setRingtone = dialog.findViewById(R.id.set_as_ringtone);
        setRingtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title is the file name up to its last dot, or the whole name without one.
                adapter.savedMusic.setRingtone(adapter.savedMusic.selectedRecording.fileName, titleOf(adapter.savedMusic.selectedRecording.fileName), 1, adapter.savedMusic);
                dialog.dismiss();
            }
        });


        //SET NOTIFICATION
        LinearLayout setNotification = dialog.findViewById(R.id.set_as_notification);
        setNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same call as the ringtone row, except that it passes the type value
                // 2 where that row passes 1.
                adapter.savedMusic.setRingtone(adapter.savedMusic.selectedRecording.fileName, titleOf(adapter.savedMusic.selectedRecording.fileName), 2, adapter.savedMusic);
                dialog.dismiss();
            }
        });

        //SET ALARM
        LinearLayout setAlarm = dialog.findViewById(R.id.set_as_alarm);
        setAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same call again, with the type value 4.
                adapter.savedMusic.setRingtone(adapter.savedMusic.selectedRecording.fileName, titleOf(adapter.savedMusic.selectedRecording.fileName), 4, adapter.savedMusic);
                dialog.dismiss();
            }
        });

        // SET CONTACT
        LinearLayout setContact = dialog.findViewById(R.id.set_as_contact);
        setContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Source and title go into static fields before the permission check, so both
                // branches leave them set.
                PendingRingtone.source = adapter.savedMusic.selectedRecording.fileName;
                PendingRingtone.title = titleOf(PendingRingtone.source);
                // Both the read and the write contacts permission must be held; if either is
                // missing, both are requested.
                boolean granted = ContextCompat.checkSelfPermission(adapter.savedMusic, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(adapter.savedMusic, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;

                if (granted) {


                    // With both permissions held, the task runs at once with the type value 100
                    // and a single empty string argument.
                    new SetRingtoneTask(PendingRingtone.source, PendingRingtone.title, 100, adapter.savedMusic).execute("");
                } else {
                    String[] perList = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
                    // Request code 1 reaches the activity's permission result callback for this
                    // request; this branch does not start the task itself.
                    ActivityCompat.requestPermissions(adapter.savedMusic, perList, 1);
                }
            }
        });


        dialog.show();
    }

    /**
     * For tune.v2.mp3, lastIndexOf returns 7, so the title is tune.v2; a name with no dot, such as
     * ringtone, is returned whole.
     */
    static String titleOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }
}
