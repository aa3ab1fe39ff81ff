/*
 * Shows a grid of eight operator images and, when one is tapped, opens WebViewActivity on that
 * operator's caller-tune page. Each tap builds a fresh Intent with two extras: a "heading" for the
 * title bar and a "link" for the page. These are the two extras WebViewActivity reads in onCreate,
 * and nothing else passes between taps.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.WebBaseActivity;

public class SimSelectionActivity extends WebBaseActivity implements View.OnClickListener  {


    /**
     * Holds only the Intent from the most recent tap; each case overwrites it before starting the
     * activity, so an earlier value is never reused.
     */
    public Intent intent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_selection);
        // All eight images share this activity as their click listener, so onClick tells them
        // apart by view id; an image left out here would still show but do nothing when tapped.
        ImageView mImages1 = findViewById(R.id.iv_1);
        mImages1.setOnClickListener(this);
        ImageView mImages2 = findViewById(R.id.iv_2);
        mImages2.setOnClickListener(this);
        ImageView mImages3 = findViewById(R.id.iv_3);
        mImages3.setOnClickListener(this);
        ImageView mImages4 = findViewById(R.id.iv_4);
        mImages4.setOnClickListener(this);
        ImageView mImages5 = findViewById(R.id.iv_5);
        mImages5.setOnClickListener(this);
        ImageView mImages6 = findViewById(R.id.iv_6);
        mImages6.setOnClickListener(this);
        ImageView mImages7 = findViewById(R.id.iv_7);
        mImages7.setOnClickListener(this);
        ImageView mImages8 = findViewById(R.id.iv_8);
        mImages8.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every case repeats the same three steps with its own title and address, and an id not
        // listed matches no case, so nothing starts. For example, tapping iv_5 starts
        // WebViewActivity with the fifth heading and its link.
        switch (view.getId()) {
            case R.id.iv_1:
                // These keys must match the names WebViewActivity passes to getStringExtra; if
                // they differ, those lookups return null.
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "JIo Caller Tune");
                intent.putExtra("link","https://www.jio.com/jio-tunes");
                startActivity(intent);
                break;

            case R.id.iv_2:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "Airtel Caller Tune");
                intent.putExtra("link","https://digitaleguide.com/how-to-set-caller-tune-in-airtel-by-ussd-code/");
                startActivity(intent);
                break;

            case R.id.iv_3:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "Aircel Caller Tune");
                intent.putExtra("link","http://www.aircel.com/AircelWar/appmanager/aircel/upeast?_nfpb=true&_pageLabel=VAS_dialerTunes_page");
                startActivity(intent);
                break;

            case R.id.iv_4:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "idea Caller Tune");
                intent.putExtra("link","http://ideadialertones.com/idea/initAction.do");
                startActivity(intent);
                break;

            case R.id.iv_5:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "Vodafone Caller Tune");
                intent.putExtra("link","https://discover.vodafone.in/music-videos-and-more/callertunes");
                startActivity(intent);
                break;

            case R.id.iv_6:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "Telenor Caller Tune");
                intent.putExtra("link","http://www.mobilegyaan.com/uninor-callertune");
                startActivity(intent);
                break;

            case R.id.iv_7:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "Docomo Caller Tune");
                intent.putExtra("link","https://blog.example/2012/08/free-hello-tunecaller-tunedialer-tune.html");
                startActivity(intent);
                break;

            // Last of the eight entries; adding an operator needs a new image id in the layout, a
            // listener line in onCreate and a case here.
            case R.id.iv_8:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("heading", "BSNL Caller Tune");
                intent.putExtra("link","http://www.bsnltunes.co.in/rbtweb/live/index.aspx");
                startActivity(intent);
                break;


        }
    }
}
