/*
 * Volley success callback for the popular request. It reads the reply's "data" array, appends the
 * JSON text of each element to activity.popularItems, and then sets a linear layout, the default
 * animator and a RingtoneAdapter over that same list.
 */
package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.ellerex.jiocallertune.download.setringtones.saavn.PopularActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the popular items of the reply with RingtoneAdapter.
 */
public class PopularSuccessListener implements Response.Listener<String> {

    public final PopularActivity activity;

    public PopularSuccessListener(PopularActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // toString keeps each object as its JSON text, and RingtoneAdapter parses it again
                // at bind time; a bad reply throws before any adapter is set.
                activity.popularItems.add(data.get(i).toString());
            }
            activity.popularList.setLayoutManager(new LinearLayoutManager(activity));
            activity.popularList.setItemAnimator(new DefaultItemAnimator());
            activity.popularList.setAdapter(new RingtoneAdapter(activity, activity.popularItems));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
