/*
 * Shows a fullscreen splash layout and starts loading an ad through a PrimaryAdHandler whose
 * listener is a SplashAdListener built on this activity. Three seconds later it shows the ad if it
 * has loaded, or else opens Privacypolicy_Action.
 */
package com.ellerex.jiocallertune.download.setringtones.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.PrimaryAdHandler;
import unnamed.SplashAdListener;
import unnamed.WebBaseActivity;

public class Splash_Screen extends WebBaseActivity {
    public PrimaryAdHandler adManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        // Hides both the navigation bar and the status bar while the splash is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        adManager = new PrimaryAdHandler();
        adManager.listener = new SplashAdListener(this);
        adManager.load(this);

        // The ready check runs only once, 3000 ms after onCreate, so an ad that finishes loading
        // later is not shown from here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adManager.isReady()){
                    adManager.show();
                }
                else{
                    Intent intent = new Intent(Splash_Screen.this, Privacypolicy_Action.class);
                    startActivity(intent);
                    // Finishing takes the splash off the back stack. On the ad path the activity
                    // is not finished here.
                    finish();
                }
            }
        },3000);
    }

}
