/*
 * Keeps one Volley request queue, built on the application context, in a static instance that
 * getInstance creates lazily and that callers add requests to.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the application.
 */
public class VolleySingleton {

    public static VolleySingleton instance;

    public final Context context;
    public final RequestQueue requestQueue;

    public VolleySingleton(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Any caller's context is reduced to the application context, so no activity is held; a
        // different application context replaces the instance and its queue, and synchronized
        // keeps two threads from building two.
        if (instance == null || instance.context != app) {
            instance = new VolleySingleton(app);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
