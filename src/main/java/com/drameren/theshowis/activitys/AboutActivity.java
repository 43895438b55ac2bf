/*
 * Shows the about screen from its layout and restyles its single text view with a font loaded from
 * the app's assets, at size 20 in scaled-pixel units, which the one-argument setTextSize uses.
 */
package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.drameren.theshowis.R;

public class AboutActivity extends Activity {

    Button btnContinue;
    private TextView textView123;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        textView123 = (TextView) findViewById(R.id.textView123);


        Typeface font = Typeface.createFromAsset(getAssets(), "font2.ttf");
        textView123.setTypeface(font);
        textView123.setTextSize(20);


    }
}
