package com.ellerex.jiocallertune.download.setringtones.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.InterstitialAd;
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
        getWindow().getDecorView().setSystemUiVisibility(6);
        getWindow().setFlags(1024, 1024);


        // The ad starts loading at once, so it has the 3000 ms delay below to become ready.
        adManager = new PrimaryAdHandler();
        adManager.listener = new SplashAdListener(this);
        adManager.load(this);

        // After 3000 ms a loaded interstitial is shown and this screen stays open. Otherwise
        // Privacypolicy_Action starts and this screen finishes, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialAd loadedAd = adManager.interstitialAd;
                if (loadedAd != null && loadedAd.isLoaded()){
                    InterstitialAd ad = adManager.interstitialAd;
                    if (ad != null && ad.isLoaded()) {
                        adManager.interstitialAd.show();
                    }
                }
                else{
                    Intent intent = new Intent(Splash_Screen.this, Privacypolicy_Action.class);
                    startActivity(intent);
                    finish();
                }
            }
        },3000);
    }

}
