/*
 * Asks the media scanner to rescan one path with null MIME types, so the scanner infers the type,
 * and with no completion callback.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaFileUtils {

    /**
     * Tells the media scanner that the file at path was added, changed or removed.
     */
    public static void notifyFileChanged(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
