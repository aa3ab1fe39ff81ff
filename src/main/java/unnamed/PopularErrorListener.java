/*
 * Volley error callback for the popular request: it prints the stack trace and gives no retry or
 * on-screen message.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ellerex.jiocallertune.download.setringtones.saavn.PopularActivity;

/**
 * A failed request is logged; the list stays empty.
 */
public class PopularErrorListener implements Response.ErrorListener {

    public final PopularActivity activity;

    public PopularErrorListener(PopularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
