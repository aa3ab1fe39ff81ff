/*
 * Shows a blocking "Please Wait..." dialog, then, if a network is up, posts a request for the
 * caller-tune categories whose result goes to listener objects built with this activity. When
 * offline, it shows the no-internet text and sends nothing. A runnable holding this activity is
 * scheduled 2.5 seconds after the dialog appears, whether or not the request has ended.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ellerex.jiocallertune.download.setringtones.R;

import java.util.ArrayList;

import unnamed.DismissSongDialogRunnable;
import unnamed.SongErrorListener;
import unnamed.SongResponseListener;
import unnamed.VolleySingleton;
import unnamed.WebBaseActivity;

public class SongActivity extends WebBaseActivity {

    /**
     * Public so the response and error listeners, which receive this activity, can reach the list
     * view, the song names and the dialog.
     */
    public RecyclerView songList;
    public ArrayList<String> songs;
    public String categoryUrl = "http://ringtones.example/app/app/JustCallcategorycallertuneimageLatest";

    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // finish() then closes this screen whatever the dispatcher did.
        backPressedDispatcher.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song);

        progressDialog = new ProgressDialog(SongActivity.this);
        // Not cancelable, so the user cannot dismiss it with the back key or an outside tap.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Created on the main thread in onCreate, so the runnable runs on the main thread 2500 ms
        // later.
        Handler handler = new Handler();
        handler.postDelayed(new DismissSongDialogRunnable(this), 2500);


        songs = new ArrayList<>();
        songList = findViewById(R.id.song_list);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        // A null active network means no connection at all; both checks must pass before the
        // request is sent.
        if ((connectivityManager.getActiveNetworkInfo() != null) && (connectivityManager.getActiveNetworkInfo().isConnected()))
            isConnected = true;
        if (isConnected) {
            TextView txt_no_internet = findViewById(R.id.no_internet);
            txt_no_internet.setVisibility(View.GONE);
            try {

                // POST request for the category list
                VolleySingleton.getInstance(this).addToRequestQueue(
                        new StringRequest(Request.Method.POST, categoryUrl, new SongResponseListener(this), new SongErrorListener(this)
                        )
                );
            } catch (Exception e) {
                // A failure while building or queuing the request is only printed, and the
                // no-internet text stays hidden.
                e.printStackTrace();
            }

        } else {

            TextView txt_no_internet = findViewById(R.id.no_internet);
            txt_no_internet.setVisibility(View.VISIBLE);

        }


    }


}
