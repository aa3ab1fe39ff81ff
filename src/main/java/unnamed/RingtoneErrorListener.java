/*
 * Volley error callback for the ringtone categories request: it prints the stack trace and shows
 * no retry or message to the user.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ellerex.jiocallertune.download.setringtones.saavn.RingtoneActivity;

/**
 * A failed request is logged; the list stays empty.
 */
public class RingtoneErrorListener implements Response.ErrorListener {

    public final RingtoneActivity activity;

    public RingtoneErrorListener(RingtoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
