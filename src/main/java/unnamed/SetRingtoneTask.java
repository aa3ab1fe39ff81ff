/*
 * Runs in two steps. doInBackground builds the file path from app_name and fileName under external
 * storage, upserts the file's MediaStore row, and returns that row's content Uri. onPostExecute
 * then runs on the main thread and acts on requestCode. The same code picks both the MediaStore
 * flag and the RingtoneManager type, and any value other than 2 or 4 is treated as a ringtone.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ellerex.jiocallertune.download.setringtones.R;

import java.io.File;

/**
 * Registers a saved file in MediaStore and sets it as the default ringtone (1), notification (2)
 * or alarm (4); for 100 it keeps the row and lets the user pick the contact that gets it.
 */
public class SetRingtoneTask extends AsyncTask<String, Void, Uri> {

    public final String fileName;
    public final String title;
    public final int requestCode;
    public final Context context;

    public SetRingtoneTask(String fileName, String title, int requestCode, Context context) {
        this.fileName = fileName;
        this.title = title;
        this.requestCode = requestCode;
        this.context = context;
    }

    @Override
    protected Uri doInBackground(String... params) {
        File file = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/" + fileName);
        // The path is held in a one-element array because query and update take it as their
        // selection arguments.
        String[] path = {file.getAbsolutePath()};
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path[0]);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        // requestCode 2 (TYPE_NOTIFICATION) sets IS_NOTIFICATION and 4 (TYPE_ALARM) sets IS_ALARM;
        // every other code, 1 and 100 included, sets IS_RINGTONE.
        String flag = requestCode == RingtoneManager.TYPE_NOTIFICATION ? MediaStore.Audio.Media.IS_NOTIFICATION
                : requestCode == RingtoneManager.TYPE_ALARM ? MediaStore.Audio.Media.IS_ALARM
                : MediaStore.Audio.Media.IS_RINGTONE;
        values.put(flag, true);

        Uri collection = MediaStore.Audio.Media.getContentUriForPath(path[0]);
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cur = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", path, null)) {
            // A row with the same DATA path is updated and its id appended to collection instead
            // of inserting a duplicate; insert may return null, which onPostExecute reports as
            // failure.
            if (cur != null && cur.moveToFirst()) {
                resolver.update(collection, values, MediaStore.MediaColumns.DATA + "=?", path);
                return Uri.withAppendedPath(collection, cur.getString(0));
            }
        }
        return resolver.insert(collection, values);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri == null) {
            Toast.makeText(context, "Sorry No Ringtone set", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 100) {
            // The Uri and title wait in PendingRingtone while the contact picker is open; context
            // must be an Activity here, and the picker result comes back with request code 1.
            PendingRingtone.ringtoneUri = uri.toString();
            PendingRingtone.title = title;
            ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
        } else {
            RingtoneManager.setActualDefaultRingtoneUri(context, requestCode, uri);
            String type = requestCode == RingtoneManager.TYPE_NOTIFICATION ? "Notification"
                    : requestCode == RingtoneManager.TYPE_ALARM ? "Alarm" : "Ringtone";
            Toast.makeText(context, title + " is set as your default " + type, Toast.LENGTH_SHORT).show();
        }
    }
}
