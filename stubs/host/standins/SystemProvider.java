// Stand-in for the system providers as this legacy code knows them: Robolectric has no Contacts
// provider, and its MediaStore follows Android 10+ rules that refuse this code's inserts. One
// in-memory SQLite provider for authority "media" (a table per volume, content://media/<volume>/
// audio/media[/id]) and "com.android.contacts" (contacts[/id]: _id, display_name, custom_ringtone).
// Projection, selection, arguments and sort order are taken as given.
package standins;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.List;

public class SystemProvider extends ContentProvider {

    private static final String AUDIO_COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
            + " title TEXT, title_key TEXT, artist TEXT, album TEXT, mime_type TEXT, is_music INTEGER,"
            + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER)";

    private static SystemProvider current;

    private SQLiteDatabase db;

    /** Creates the provider and registers it for both authorities, closing the one registered before. */
    public static SystemProvider register() {
        if (current != null) {
            current.db.close();
        }
        ProviderInfo info = new ProviderInfo();
        info.authority = "media;com.android.contacts";
        current = Robolectric.buildContentProvider(SystemProvider.class).create(info).get();
        return current;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio_internal " + AUDIO_COLUMNS);
        db.execSQL("CREATE TABLE audio_external " + AUDIO_COLUMNS);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, custom_ringtone TEXT)");
        return true;
    }

    private static boolean isMedia(Uri uri) {
        return "media".equals(uri.getAuthority());
    }

    private static String table(Uri uri) {
        return isMedia(uri) ? "audio_" + uri.getPathSegments().get(0) : "contacts";
    }

    /** The collection part of uri: content://media/<volume>/audio/media or content://com.android.contacts/contacts. */
    private static Uri collection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int size = isMedia(uri) ? 3 : 1;
        Uri.Builder builder = uri.buildUpon().path(null);
        for (String segment : segments.subList(0, size)) {
            builder.appendPath(segment);
        }
        return builder.build();
    }

    private static String rowId(Uri uri) {
        return uri.getPathSegments().size() > (isMedia(uri) ? 3 : 1) ? uri.getLastPathSegment() : null;
    }

    private static String where(Uri uri, String selection) {
        if (rowId(uri) == null) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (rowId(uri) == null) {
            return selectionArgs;
        }
        return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{rowId(uri)});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // Lowercases the title into title_key; Android's MediaStore derives title_key with
        // MediaStore.Audio.keyFor, a collation key rather than a lowercase copy.
        if (isMedia(uri) && !row.containsKey("title_key") && row.getAsString("title") != null) {
            row.put("title_key", row.getAsString("title").toLowerCase());
        }
        // Inserting straight into contacts works here; Android's Contacts provider rejects inserts
        // into its contacts table, whose rows it builds from raw contacts.
        long id = db.insert(table(uri), null, row);
        return id < 0 ? null : ContentUris.withAppendedId(collection(uri), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes only the row; MediaStore's delete also removes the media file.
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        if (!isMedia(uri) || rowId(uri) == null) {
            return isMedia(uri) ? "vnd.android.cursor.dir/audio" : "vnd.android.cursor.dir/contact";
        }
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
