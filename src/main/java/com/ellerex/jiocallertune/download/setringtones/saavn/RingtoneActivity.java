/*
 * Shows tune categories loaded from a remote feed behind a progress dialog that cannot be
 * cancelled. onCreate shows the dialog and posts a DismissDialogRunnable to run 2500 ms later.
 * When a network is connected, it then queues a POST whose listeners receive this activity; when
 * offline, it shows the no-internet text. Back stops and releases the shared player and finishes
 * without any ad.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.ellerex.jiocallertune.download.setringtones.R;

import java.util.ArrayList;

import unnamed.DismissDialogRunnable;
import unnamed.RingtoneAdapter;
import unnamed.RingtoneErrorListener;
import unnamed.RingtoneSuccessListener;
import unnamed.VolleySingleton;
import unnamed.WebBaseActivity;

public class RingtoneActivity extends WebBaseActivity {

    public String ringtoneUrl = " http://ringtone-feed.example/app/app/SetCallerTuneCatCallerInfo";
    public RecyclerView ringtoneList;
    /**
     * Shown in onCreate and left for DismissDialogRunnable, which receives this activity.
     */
    public ProgressDialog progressDialog;
    public ArrayList<String> ringtoneItems;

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
        // Finishes only after the player cleanup above has been tried.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone);

        progressDialog = new ProgressDialog(this);
        // Not cancellable, so back cannot close it, and it stays until the delayed runnable runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // Handler() binds to the looper of the thread running onCreate, so the runnable runs on
        // the UI thread after 2.5 seconds. It is posted whether or not the request is sent.
        new Handler().postDelayed(new DismissDialogRunnable(this), 2500);

        ringtoneItems = new ArrayList<>();
        ringtoneList = findViewById(R.id.rington_list);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            TextView noInternet = findViewById(R.id.no_internet);
            noInternet.setVisibility(View.GONE);
            try {
                VolleySingleton.getInstance(RingtoneActivity.this).addToRequestQueue(new StringRequest(Request.Method.POST, ringtoneUrl, new RingtoneSuccessListener(this), new RingtoneErrorListener(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TextView noInternet = findViewById(R.id.no_internet);
            noInternet.setVisibility(View.VISIBLE);
        }
    }
}
