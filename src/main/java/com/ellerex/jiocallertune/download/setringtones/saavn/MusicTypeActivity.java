/*
 * A menu screen of five image buttons, each routed to a listing activity through one shared click
 * handler. The ringtone button opens RingtoneActivity and the song button opens SongActivity. The
 * new, popular and featured buttons all open PopularActivity with no extra data, so those three
 * lead to the same screen.
 */
package com.ellerex.jiocallertune.download.setringtones.saavn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.WebBaseActivity;

public class MusicTypeActivity extends WebBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiosavan);

        ImageView ringtone = findViewById(R.id.lav_ringtone);
        ringtone.setOnClickListener(this);

        ImageView song = findViewById(R.id.lav_song);
        song.setOnClickListener(this);

        ImageView newRelease = findViewById(R.id.lav_new);
        newRelease.setOnClickListener(this);

        ImageView popular = findViewById(R.id.lav_popular);
        popular.setOnClickListener(this);

        ImageView featured = findViewById(R.id.lav_featured);
        featured.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for an unknown view id, in which case nothing is started.
        Intent intentNext = null;
        switch (v.getId()) {
            case R.id.lav_ringtone:
                intentNext = new Intent(this, RingtoneActivity.class);
                startActivity(intentNext);
                break;
            case R.id.lav_song:
                intentNext = new Intent(this, SongActivity.class);
                startActivity(intentNext);
                break;
            // The new-release, popular and featured cases build identical intents, so the next
            // screen cannot tell which button was tapped.
            case R.id.lav_new:
                intentNext = new Intent(this, PopularActivity.class);
                startActivity(intentNext);
                break;
            case R.id.lav_popular:
                intentNext = new Intent(this, PopularActivity.class);
                startActivity(intentNext);
                break;
            case R.id.lav_featured:
                intentNext = new Intent(this, PopularActivity.class);
                startActivity(intentNext);
                break;
            default:
                break;
        }
    }
}
