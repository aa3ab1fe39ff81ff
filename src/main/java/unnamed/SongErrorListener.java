/*
 * Volley error callback for the song categories request: it prints the stack trace and shows
 * nothing to the user.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ellerex.jiocallertune.download.setringtones.saavn.SongActivity;

/**
 * A failed request is logged; the list stays empty.
 */
public class SongErrorListener implements Response.ErrorListener {

    public final SongActivity activity;

    public SongErrorListener(SongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
