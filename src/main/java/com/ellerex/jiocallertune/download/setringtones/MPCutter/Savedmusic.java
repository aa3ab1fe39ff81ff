/*
 * Lists the files in an external-storage folder named after the app and shows each one's name,
 * size in KB and duration. setRingtone checks the write-settings permission on API 23 and up. When
 * it is missing, a dialog stores the request in PendingRingtone's static fields and opens the
 * system settings with request code 3. onActivityResult then runs SetRingtoneTask from those
 * fields once the permission is held. Request code 1 is handled in two places: in onActivityResult
 * it writes PendingRingtone.ringtoneUri as a picked contact's ringtone, and in
 * onRequestPermissionsResult it starts the task once both contact permissions are granted.
 */
package com.ellerex.jiocallertune.download.setringtones.MPCutter;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerex.jiocallertune.download.setringtones.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.MenuClickListener;
import unnamed.PendingRingtone;
import unnamed.RecordingClickListener;
import unnamed.SavedRecording;
import unnamed.SetRingtoneTask;
import unnamed.WebBaseActivity;

public class Savedmusic extends WebBaseActivity {

    /**
     * Overwritten on every onBindViewHolder, so it holds the row bound most recently, not
     * necessarily the row that was clicked.
     */
    public SavedRecording selectedRecording;
    public RecyclerView recordingsList;
    public boolean nameTaken;
    /**
     * The adapter is given this same list object, so both see the same rows.
     */
    public ArrayList<SavedRecording> recordings;

    public static String lastName;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri contactData;
        Cursor cur = null;
        String id;
        String name;

        switch (requestCode) {

            // Contact-pick result. It reads the picked contact's _id and display_name from the
            // first row, then sets that contact's CUSTOM_RINGTONE to PendingRingtone.ringtoneUri,
            // which must already be set before the pick starts.
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        contactData = data.getData();
                        cur = getContentResolver().query(contactData, new String[] {
                                "_id",
                                "display_name"
                        }, null, null, null);
                        // The result of moveToFirst is not checked. An empty cursor, or a null
                        // intent, throws, and the catch below closes the cursor and toasts the
                        // message.
                        cur.moveToFirst();
                        id = cur.getString(cur.getColumnIndexOrThrow("_id"));
                        name = cur.getString(cur.getColumnIndexOrThrow("display_name"));
                        cur.close();
                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, PendingRingtone.ringtoneUri);
                        getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values, "_id = ?", new String[] {id});
                        Toast.makeText(Savedmusic.this, PendingRingtone.title + " " + getString(R.string.success_contact_ring) + " " + name, Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        if (cur != null) {
                            cur.close();
                        }
                        Toast.makeText(Savedmusic.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 3:
                // Return from the write-settings screen. The task runs only if the permission is
                // now granted; otherwise, and below API 23, nothing happens.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.System.canWrite(Savedmusic.this)) {
                        SetRingtoneTask setRingtone = new SetRingtoneTask(PendingRingtone.source,
                                PendingRingtone.title,
                                PendingRingtone.ringtoneType,
                                Savedmusic.this);
                        setRingtone.execute("");
                    }
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savedmusic);

        recordings = new ArrayList<>();
        recordingsList = findViewById(R.id.recyclerViewRecordings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        recordingsList.setLayoutManager(layoutManager);
        recordingsList.setHasFixedSize(true);
        loadRecordings();
    }

    public void loadRecordings() {
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // list empty and shows tv_empty.
        File extDir = Environment.getExternalStorageDirectory();
        File audioDir = new File(extDir.getAbsolutePath() + "/" + getString(R.string.app_name));
        File[] files = audioDir.listFiles();
        String path;
        String name;
        if (files != null) {
            // Every entry is added, including subfolders and files of any type, in whatever order
            // listFiles returns them.
            for (File file : files) {
                name = file.getName();
                path = extDir.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + name;
                recordings.add(new SavedRecording(path, name, false));
            }
        }
        TextView tv = findViewById(R.id.tv_empty);
        if(recordings.isEmpty()){
            tv.setVisibility(View.VISIBLE);
        }
        else{
            tv.setVisibility(View.GONE);
        }
        // Each call builds a new adapter over the same recordings list.
        SavedMusicAdapter adapter = new SavedMusicAdapter(this, recordings);
        recordingsList.setAdapter(adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        switch (requestCode) {
            case 1:
                // grantResults[1] is read whenever the array is not empty, so both permissions
                // must have been requested together, with READ_CONTACTS first and WRITE_CONTACTS
                // second. When both are granted the task runs with a fixed type of 100.
                if (grantResults.length > 0) {
                    boolean readContacts = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeContacts = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (readContacts && writeContacts) {
                        SetRingtoneTask setRingtone = new SetRingtoneTask(PendingRingtone.source,
                                PendingRingtone.title,
                                100,
                                Savedmusic.this);
                        setRingtone.execute("");

                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(Savedmusic.this, Manifest.permission.READ_CONTACTS)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Savedmusic.this, Manifest.permission.WRITE_CONTACTS)) {
                        // A refusal asks again with the same code, until both are granted or the
                        // system stops showing the request.
                        ActivityCompat.requestPermissions
                                (Savedmusic.this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                                        1);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }



    /**
     * Below API 23, or when the permission is already held, the task starts at once. The dialog
     * and the permission check use the given context, but startActivityForResult goes through this
     * activity, so the result comes back here with code 3.
     */
    public void setRingtone(final String source, final String title, final int requestCode, final Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(context)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.sys_permission));
                builder.setMessage(context.getString(R.string.permission_msg));
                builder.setPositiveButton(context.getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is kept in static fields because it passes through
                                // another screen; case 3 of onActivityResult reads it back.
                                PendingRingtone.source = source;
                                PendingRingtone.title = title;
                                PendingRingtone.ringtoneType = requestCode;
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                // The package: URI opens the settings page for this app itself.
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                startActivityForResult(intent, 3);
                            }
                        });

                builder.setNegativeButton(context.getResources().getString(R.string.cancel),

                        new DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog, and the ringtone is not set.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();

            } else {
                SetRingtoneTask setRingtone = new SetRingtoneTask(source, title, requestCode, context);
                setRingtone.execute("");
            }

        } else {
            SetRingtoneTask setRingtone = new SetRingtoneTask(source, title, requestCode, context);
            setRingtone.execute("");
        }
    }

    public class SavedMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<SavedRecording> recordings;
        public Context context;
        /**
         * Gives code that holds the adapter a path back to the activity.
         */
        public Savedmusic savedMusic = Savedmusic.this;

        public SavedMusicAdapter(Context context, ArrayList<SavedRecording> recordings) {
            this.context = context;
            this.recordings = recordings;
        }

        @Override
        public SavedMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.saved_music_list, parent, false);

            return new SavedMusicViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SavedMusicViewHolder viewHolder = (SavedMusicViewHolder) holder;
            // Also sets the activity's selectedRecording field.
            selectedRecording = recordings.get(position);
            viewHolder.titleView.setText(selectedRecording.fileName);
            File extDir = Environment.getExternalStorageDirectory();
            String path = extDir.getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + selectedRecording.fileName;
            // Bytes divided by 1024. For example, 5120 bytes shows "5.00 KB", and a missing file,
            // whose length() is 0, shows "0.00 KB". String.format uses the default locale, so the
            // decimal separator can be a comma.
            double length = new File(path).length() / 1024.0;
            viewHolder.sizeView.setText(String.format("%.2f", length) + " KB");
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Duration is shown as mm:ss. For example, 3725000 ms gives 3725 s, that is 1 h, 2
            // min, 5 s, and displays "02:05"; hours are only subtracted, not shown. A file that
            // can't be read as audio, or has no duration, shows "00:00".
            long milliSec = 0;
            try {
                retriever.setDataSource(path);
                milliSec = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs in finally, so the retriever is released even when setDataSource or
                    // parsing fails.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long seconds = milliSec / 1000;
            long hours = seconds / 3600;
            long minutes = (seconds - (hours * 3600)) / 60;
            String minStr = minutes + "";
            if (minutes < 10) {
                minStr = "0" + minutes;
            }
            seconds = seconds - ((hours * 3600) + minutes * 60);
            String secStr = seconds + "";
            if (seconds < 10) {
                secStr = "0" + seconds;
            }
            viewHolder.timeView.setText(minStr + ":" + secStr);

            // Each bind attaches new listeners that carry this adapter and the row position.
            viewHolder.mainLayout.setOnClickListener(new RecordingClickListener(this, position, extDir));
            viewHolder.menuButton.setOnClickListener(new MenuClickListener(this, position, viewHolder));
        }

        @Override
        public int getItemCount() {
            return recordings.size();
        }

        /**
         * Looks up the row's views once, when the holder is created, so binding only fills them
         * in.
         */
        public class SavedMusicViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView menuButton;
            public TextView timeView;
            public TextView sizeView;
            public RelativeLayout mainLayout;

            public SavedMusicViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.saved_row_title);
                menuButton = itemView.findViewById(R.id.menu);
                timeView = itemView.findViewById(R.id.time);
                sizeView = itemView.findViewById(R.id.size);
                mainLayout = itemView.findViewById(R.id.main);
            }
        }
    }
}
