/*
 * Lists five guide images. Tapping one stores its position in a static field and opens
 * GuideDetailActivity, which reads that field to choose the page. The index travels through this
 * shared static state rather than through the Intent, so it must be set before startActivity.
 */
package com.ellerex.jiocallertune.download.setringtones.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ellerex.jiocallertune.download.setringtones.R;

import unnamed.WebBaseActivity;

public class GuideListActivity extends WebBaseActivity implements View.OnClickListener {

    /**
     * Read by GuideDetailActivity.onCreate. It holds 0 through 4 after a tap and 0 before any tap.
     */
    public static int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ImageView g1, g2, g3, g4, g5;
        g1 = findViewById(R.id.guide1);
        g2 = findViewById(R.id.guide2);
        g3 = findViewById(R.id.guide3);
        g4 = findViewById(R.id.guide4);
        g5 = findViewById(R.id.guide5);

        g1.setOnClickListener(this);
        g2.setOnClickListener(this);
        g3.setOnClickListener(this);
        g4.setOnClickListener(this);
        g5.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Built on every click with the application context, but the switch starts it only for the
        // five guide ids.
        Intent gdIntent = new Intent(this.getApplicationContext(), GuideDetailActivity.class);
        switch (view.getId()) {
            // Each case writes the index first, so the detail screen sees the new value when it is
            // created.
            case R.id.guide1:
                selectedIndex = 0;
                startActivity(gdIntent);
                break;
            case R.id.guide2:
                selectedIndex = 1;
                startActivity(gdIntent);
                break;
            case R.id.guide3:
                selectedIndex = 2;
                startActivity(gdIntent);
                break;
            case R.id.guide4:
                selectedIndex = 3;
                startActivity(gdIntent);
                break;
            case R.id.guide5:
                selectedIndex = 4;
                startActivity(gdIntent);
                break;
            default:
                break;
        }
    }
}
