/*
 * Acts as a hub screen: it inflates the privacy-policy layout on top of WebBaseActivity's setup
 * and registers itself as the one click listener for four buttons. Each click starts the screen
 * tied to that button's id. No state is kept between clicks, so every tap launches a fresh
 * activity instance on the back stack.
 */
package com.ellerex.jiocallertune.download.setringtones.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellerex.jiocallertune.download.setringtones.MPCutter.MyMusic;
import com.ellerex.jiocallertune.download.setringtones.MPCutter.Savedmusic;
import com.ellerex.jiocallertune.download.setringtones.R;
import com.ellerex.jiocallertune.download.setringtones.guide.GuideListActivity;
import com.ellerex.jiocallertune.download.setringtones.saavn.MusicTypeActivity;

import unnamed.WebBaseActivity;

/**
 * Shows the privacy text and the way on to the app's screens.
 */
public class Privacypolicy_Action extends WebBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to run first, so the base class setup is done before
        // this layout replaces the content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);

        findViewById(R.id.btn_music_type).setOnClickListener(this);
        findViewById(R.id.btn_guides).setOnClickListener(this);
        findViewById(R.id.btn_my_music).setOnClickListener(this);
        findViewById(R.id.btn_saved_music).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one target screen; any id not listed falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_music_type:
                startActivity(new Intent(this, MusicTypeActivity.class));
                break;
            case R.id.btn_guides:
                startActivity(new Intent(this, GuideListActivity.class));
                break;
            case R.id.btn_my_music:
                startActivity(new Intent(this, MyMusic.class));
                break;
            case R.id.btn_saved_music:
                startActivity(new Intent(this, Savedmusic.class));
                break;
            default:
                break;
        }
    }
}
