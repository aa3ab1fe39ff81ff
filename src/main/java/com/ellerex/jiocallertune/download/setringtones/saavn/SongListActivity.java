/*
 * Lists the caller tunes of one category. The category name comes from the launching Intent or,
 * after recreation, from saved state, both under the key "STRING_I_NEED". onCreate checks the name
 * against eight known names and calls loadSongs, which posts to the category address and fills the
 * RecyclerView from the JSON reply. Backing out stops and releases the player that RingtoneAdapter
 * keeps in a static field.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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

public class SongListActivity extends Activity {

    public RecyclerView songRecyclerView;
    /**
     * Filled only by the response handler in loadSongs and never cleared, so each reply is
     * appended to whatever is already there.
     */
    public ArrayList<String> songs;
    public String category;

    Handler handler = new Handler();

    /**
     * loadSongs appends the category name as-is, with no URL encoding; the names onCreate passes
     * are plain letters.
     */
    public String baseUrl = "http://ringtones.example/app/app/JustCallSubCatData.php?catname=";

    @Override
    public void onBackPressed()
    {
        // stop, reset and release share one try, so an exception from any of them skips the rest
        // and is printed, and finish() still runs.
        try {
            if (RingtoneAdapter.mediaPlayer != null) {
                RingtoneAdapter.mediaPlayer.stop();
                RingtoneAdapter.mediaPlayer.reset();
                RingtoneAdapter.mediaPlayer.release();

            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        finish();
    }


    /**
     * Sends a POST with no body to baseUrl plus the name; loadSongs("Love"), for example, requests
     * the address ending in "catname=Love". The reply must be a JSON object holding a "data"
     * array, and each element's toString becomes one row.
     */
    public final void loadSongs(String category) {


        try {
            // POST request for the songs of one category
            VolleySingleton.getInstance(this)
                    .addToRequestQueue
                            (new StringRequest(Request.Method.POST, baseUrl + category, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // A missing "data" key or a body that is not JSON throws
                                        // JSONException, which is printed and leaves the list
                                        // without an adapter.
                                        JSONArray array = object.getJSONArray("data");

                                        for (int i = 0; i < array.length(); i++) {
                                            songs.add(array.get(i).toString());
                                        }

                                        // A new adapter and layout manager are set on every reply,
                                        // both working on the shared songs list.
                                        RingtoneAdapter songAdapter = new RingtoneAdapter(SongListActivity.this, songs);
                                        songRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                        songRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                        songRecyclerView.setAdapter(songAdapter);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the Intent extra so onCreate can restore it on recreation; a
        // null category is saved as null.
        outState.putString("STRING_I_NEED", category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_module);

        songs = new ArrayList<>();
        songRecyclerView = findViewById(R.id.song_data_list);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                category = null;
            } else {
                category = extras.getString("STRING_I_NEED");
            }
        } else {
            // The value was stored with putString, and a String is Serializable, so this cast
            // returns the same name.
            category = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        // In each branch below the known name is the receiver and category is the pattern, so
        // category is read as a regular expression. For example, "Shiv.*" matches "Shivay" and
        // loads "Shivay", while "shivay" matches nothing because the case differs. Anything
        // unmatched ends in the same toast as a missing category.
        if (category == null) {
            Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show();
        } else if ("Shivay".matches(category)) {

            loadSongs("Shivay");

        } else if ("Navratri".matches(category)) {

            loadSongs("Navratri");

        } else if ("Birthday".matches(category)) {

            loadSongs("Birthday");

        } else if ("Diwali".matches(category)) {

            loadSongs("Diwali");

        } else if ("Deshbhakti".matches(category)) {

            loadSongs("Deshbhakti");

        } else if ("Love".matches(category)) {

            loadSongs("Love");

        } else if ("Ganesh".matches(category)) {

            loadSongs("Ganesh");

        } else if ("HappyNewYear".matches(category)) {

            loadSongs("HappyNewYear");
        }else {
            Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show();
        }

    }


}
