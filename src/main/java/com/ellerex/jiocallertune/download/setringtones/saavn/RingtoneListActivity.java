/*
 * Loads the tunes of one category and plays them through RingtoneAdapter. The category name
 * arrives as the "STRING_I_NEED" extra, or from saved state after recreation, and
 * onSaveInstanceState writes it back under the same key. onCreate checks it against a fixed set of
 * names; on a match, loadRingtones posts to the base URL with the name appended. The response's
 * "data" array then becomes the adapter's list. Back stops and releases the adapter's static
 * player before finishing.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellerex.jiocallertune.download.setringtones.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RingtoneAdapter;
import unnamed.VolleySingleton;

public class RingtoneListActivity extends Activity {

    /**
     * baseUrl ends with the query key, so loadRingtones appends the category name directly as its
     * value.
     */
    public String category, baseUrl = "http://ringtone-feed.example/app/app/JustCallTuneData.php?catname=";
    /**
     * Shared with the response listener, which appends to it. A second response would add its
     * items to the same list.
     */
    public ArrayList<String> categoryItems;
    public RecyclerView ringtoneList;

    @Override
    public void onBackPressed() {
        try {
            if (RingtoneAdapter.mediaPlayer != null) {
                RingtoneAdapter.mediaPlayer.stop();
                RingtoneAdapter.mediaPlayer.reset();
                RingtoneAdapter.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_module);

        categoryItems = new ArrayList<>();
        ringtoneList = findViewById(R.id.ringtone_data_list);
        // On first launch the value comes from the Intent; after recreation it comes from the
        // saved bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                category = null;
            } else {
                category = extras.getString("STRING_I_NEED");
            }
        } else {
            // Saved with putString but read with getSerializable. A String is Serializable, so the
            // cast holds.
            category = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        // matches() uses category as the regular expression and the literal name as the input, so
        // the pattern must match the whole name. Any value not listed shows "No Data Available"
        // and sends no request, as does a missing category.
        if (category == null) {
            Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show();
        } else if ("Message".matches(category)) {
            // The literal name is passed on, not category itself, so a pattern such as "S.d" still
            // requests "Sad".
            loadRingtones("Message");
        } else if ("Instrument".matches(category)) {
            loadRingtones("Instrument");
        } else if ("Punjabi".matches(category)) {
            loadRingtones("Punjabi");
        } else if ("Funny".matches(category)) {
            loadRingtones("Funny");
        } else if ("Bollywood".matches(category)) {
            loadRingtones("Bollywood");
        } else if ("Hindi".matches(category)) {
            loadRingtones("Hindi");
        } else if ("Tiktok".matches(category)) {
            loadRingtones("Tiktok");
        } else if ("English".matches(category)) {
            loadRingtones("English");
        } else if ("God".matches(category)) {
            loadRingtones("God");
        } else if ("Diwali".matches(category)) {
            loadRingtones("Diwali");
        } else if ("newringtone2020".matches(category)) {
            loadRingtones("newringtone2020");
        } else if ("Deshbhakti".matches(category)) {
            loadRingtones("Deshbhakti");
        } else if ("Romantic".matches(category)) {
            loadRingtones("Romantic");
        } else if ("Samsung".matches(category)) {
            loadRingtones("Samsung");
        } else if ("Love".matches(category)) {
            loadRingtones("Love");
        } else if ("Sad".matches(category)) {
            loadRingtones("Sad");
        } else if ("Dialogue".matches(category)) {
            loadRingtones("Dialogue");
        } else if ("Download".matches(category)) {
            loadRingtones("Download");
        } else if ("Alarm".matches(category)) {
            loadRingtones("Alarm");
        } else if ("Happynewyear".matches(category)) {
            loadRingtones("Happynewyear");
        } else {
            Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the category across recreation. A null value is stored as it is when no extra was
        // given.
        outState.putString("STRING_I_NEED", category);
    }

    /**
     * Queues one POST for the given category and returns nothing. The list appears only when the
     * response arrives.
     */
    public final void loadRingtones(String cat) {
        try {
            VolleySingleton.getInstance(this).addToRequestQueue(
                    new StringRequest(Request.Method.POST, baseUrl + cat, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Expects a JSON object whose "data" member is an array. Each
                                // element is stored as its string form, so a nested object becomes
                                // its JSON text.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    categoryItems.add(jsonArray.get(i).toString());
                                }

                                // The adapter and layout manager are set only after a successful
                                // parse. On a JSONException the list stays without an adapter.
                                final RingtoneAdapter adapter = new RingtoneAdapter(RingtoneListActivity.this, categoryItems);
                                ringtoneList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                ringtoneList.setItemAnimator(new DefaultItemAnimator());
                                ringtoneList.setAdapter(adapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    })
            );
        } catch (Exception e) {
            // An exception thrown while building or queueing the request is printed, and no list
            // appears.
            e.printStackTrace();
        }
    }
}
