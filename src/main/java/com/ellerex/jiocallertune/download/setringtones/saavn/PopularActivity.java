/*
 * Shows a list of popular tunes fetched from a remote feed, with an interstitial ad handled on
 * back. onCreate chooses a primary or secondary ad handler from the "Mediation" preference and
 * loads it, then checks connectivity. When online, it hides the offline message and queues a POST
 * through the shared Volley queue, and the success and error listeners receive this activity. When
 * offline, it only shows the message. onBackPressed stops and releases the adapter's shared
 * MediaPlayer before making the ad-or-finish choice.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ellerex.jiocallertune.download.setringtones.R;

import java.util.ArrayList;

import unnamed.AppPrefs;
import unnamed.PopularErrorListener;
import unnamed.PopularPrimaryAdListener;
import unnamed.PopularSecondaryAdListener;
import unnamed.PopularSuccessListener;
import unnamed.PrimaryAdHandler;
import unnamed.RingtoneAdapter;
import unnamed.SecondaryAdHandler;
import unnamed.VolleySingleton;
import unnamed.WebBaseActivity;

public class PopularActivity extends WebBaseActivity {

    public String popularUrl = "http://ringtone-feed.example/app/app/JustCallPopular";
    public RecyclerView popularList;
    /**
     * Starts empty. popularList and popularItems are set in onCreate so the response listeners can
     * use them.
     */
    public ArrayList<String> popularItems;
    public String mediationType;
    public Object adHandler;

    @Override
    public void onBackPressed() {
        // Inherited dispatcher for the back press
        backPressedDispatcher.onBackPressed();
        try {
            // The player is a static field shared across the list screens, and stop, reset and
            // release run in that order. Any exception from these calls is printed, so back
            // handling still goes on to the ad step.
            if (RingtoneAdapter.mediaPlayer != null) {
                RingtoneAdapter.mediaPlayer.stop();
                RingtoneAdapter.mediaPlayer.reset();
                RingtoneAdapter.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same choice as in onCreate, where "0" means the primary handler. A ready ad is shown;
        // otherwise the activity finishes.
        if (mediationType.equals("0")) {
            if (adHandler instanceof PrimaryAdHandler) {
                PrimaryAdHandler adHandler = (PrimaryAdHandler) this.adHandler;
                if (adHandler.isReady()) {
                    adHandler.show();
                } else {
                    finish();
                }
            }
        } else {
            if (adHandler instanceof SecondaryAdHandler) {
                SecondaryAdHandler adHandler = (SecondaryAdHandler) this.adHandler;
                if (adHandler.isReady()) {
                    adHandler.show();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular);

        // A missing preference defaults to "0".
        mediationType = AppPrefs.getString("Mediation", "0");
        if (mediationType.equals("0")) {
            adHandler = new PrimaryAdHandler();
            ((PrimaryAdHandler) adHandler).listener = new PopularPrimaryAdListener(PopularActivity.this);
            ((PrimaryAdHandler) adHandler).load(PopularActivity.this);
        } else {
            adHandler = new SecondaryAdHandler();
            ((SecondaryAdHandler) adHandler).listener = new PopularSecondaryAdListener(PopularActivity.this);
            ((SecondaryAdHandler) adHandler).load(PopularActivity.this);
        }

        popularItems = new ArrayList<>();
        popularList = findViewById(R.id.popular_list);
        // getActiveNetworkInfo returns null when no network is active, and the null check treats
        // that as offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            TextView noInternet = findViewById(R.id.no_internet);
            noInternet.setVisibility(View.GONE);
            try {
                // The request runs asynchronously, and the listeners get this activity so they can
                // fill the list later. An exception thrown while building or queueing the request
                // is printed, and the screen stays empty.
                VolleySingleton.getInstance(PopularActivity.this).addToRequestQueue(new StringRequest(Request.Method.POST, popularUrl, new PopularSuccessListener(this), new PopularErrorListener(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, no request is sent and the list stays empty.
            TextView noInternet = findViewById(R.id.no_internet);
            noInternet.setVisibility(View.VISIBLE);
        }
    }
}
