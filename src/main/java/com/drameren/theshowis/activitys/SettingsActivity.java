package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drameren.theshowis.R;

/**
 * Opens the shop and the about screen. It returns RESULT_OK, so the board reloads the player's
 * coins after a purchase made from here.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        setResult(RESULT_OK);
        findViewById(R.id.btnSettingsShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, ShopActivity.class));
            }
        });
        findViewById(R.id.btnSettingsAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
            }
        });
    }
}
