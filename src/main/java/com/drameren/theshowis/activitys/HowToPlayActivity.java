/*
 * Shows a first-time notice dialog, then steps through tutorial slides by changing the layout
 * background on each press of Next, and closes itself after the last slide.
 */
package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.drameren.theshowis.R;
import com.utils.elads_libary.DialogHelper;

/**
 * a simple slides of how to play the game..
 * shown the first time the user opens a game..
 * guided the user step by step..
 */
public class HowToPlayActivity extends Activity {

    Button btnNext;
    /**
     * Counts presses of Next; it is 0 before any press and is never reset.
     */
    int page = 0;
    RelativeLayout relHowToPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        DialogHelper.dialog(this, getString(R.string.first_time_playing), getString(R.string.confirm));
        btnNext = (Button) findViewById(R.id.btnNext);
        relHowToPlay = (RelativeLayout) findViewById(R.id.relHowToPlay);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                // Presses 1 to 3 show slides 2 to 4, and the fourth press shows a toast and
                // finishes the activity; no case matches a higher count.
                switch (page) {
                    case 1:
                        relHowToPlay.setBackgroundResource(R.drawable.how_to_play_2);
                        break;

                    case 2:
                        relHowToPlay.setBackgroundResource(R.drawable.how_to_play_3);
                        break;

                    case 3:
                        relHowToPlay.setBackgroundResource(R.drawable.how_to_play_4);
                        break;
                    case 4:
                        DialogHelper.toast(HowToPlayActivity.this, getString(R.string.haveFun));
                        finish();
                        break;
                }
            }
        });
    }
}
