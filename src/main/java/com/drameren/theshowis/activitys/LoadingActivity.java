package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.drameren.theshowis.App;
import com.drameren.theshowis.MySingleton;
import com.drameren.theshowis.R;
import com.drameren.theshowis.user.LoginActivity;
import com.flurry.android.FlurryAgent;

/**
 * this is the loading activity (4 seconds wait til go to next page)
 * here i load the user his game
 * it is very important to load the current state of the player
 */
public class LoadingActivity extends Activity {

    private final int INTERSTITIAL_AD_REQUEST = 0;
    MediaPlayer myMusicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The singleton owns the music player. Music is only started if it is not already playing,
        // so it is not restarted.
        MySingleton.getInstance().createMusicPlayer(this);
        myMusicPlayer = MySingleton.getInstance().MusicPlayer;
        if (myMusicPlayer != null && !myMusicPlayer.isPlaying()) {
            myMusicPlayer.start();
        }


        checkUser();


    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
    }

    /**
     * im checking if the user is logging right now.
     * if yes, i will load is current state.
     */
    private void checkUser() {

        // The "logged" flag decides between the login screen and loading the saved game.
        if (App.preferences.getBoolean("logged", false) == false) {
            goLogging();

        } else {
            // Saved state is loaded before the delayed jump, so ChooseWorldActivity opens with the
            // current player.
            App.loadUserGameInfo();
            start();
        }
    }

    /**
     * go to logging dude :)
     */
    private void goLogging() {
        // The login path waits 3 seconds; start waits 4.
        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The navigation is in finally, so it still happens if the sleep is
                    // interrupted.
                    Intent loadingIntent = new Intent(LoadingActivity.this, LoginActivity.class);
                    startActivity(loadingIntent);
                    LoadingActivity.this.finish();
                }
            }
        };
        timer.start();
    }

    /**
     * start the game .. the user logged and have a current state
     * so he can start playing!
     */
    public void start() {

        Thread timer = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(4000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    Intent intent = new Intent(LoadingActivity.this, ChooseWorldActivity.class);
                    startActivity(intent);
                    LoadingActivity.this.finish();


                }
            }
        };
        timer.start();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session is opened in onStart and closed in onStop, so each start has a
        // matching end.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
