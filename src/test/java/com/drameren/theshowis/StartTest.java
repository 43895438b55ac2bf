/*
 * Tests LoadingActivity, the launch screen: it starts looping music and then opens the login
 * screen for a new player, or the worlds screen for a saved, logged-in player whom it loads from
 * preferences. setUp clears the cached player and makes ShadowMediaPlayer give every source a 1000
 * ms duration, so the music can be prepared and played under Robolectric.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.drameren.theshowis.activitys.ChooseWorldActivity;
import com.drameren.theshowis.activitys.LoadingActivity;
import com.drameren.theshowis.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        App.player = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Waits for the launcher's timer thread to open the next screen. */
    static Intent nextScreen(LoadingActivity activity) throws InterruptedException {
        // Up to 100 polls, 100 ms apart (about 10 s); getNextStartedActivity removes the intent it
        // returns, so each started screen is handed back once.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        throw new AssertionError("no screen opened");
    }

    @Test
    public void newPlayerHearsTheMusicAndGetsTheLoginScreen() throws Exception {
        // Level 60 sits at index 59, so listLevel is zero-based.
        assertEquals(R.drawable.image_level_60, App.listLevel.get(59).getLevelImage());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        MediaPlayer music = MySingleton.getInstance().MusicPlayer;
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void savedPlayerIsLoadedAndGoesToTheWorlds() throws Exception {
        // A saved player with the logged flag set, whom the screen must load and send to the
        // worlds.
        App.preferences.edit().putString("name", "Dana").putInt("level_score", 22)
                .putInt("coins", 31).putInt("hint", 7).putBoolean("logged", true).commit();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(ChooseWorldActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertEquals("Dana", App.player.get_name());
        assertEquals(22, App.player.getLevel_score());
        assertEquals(31, App.player.get_coins());
        assertEquals(7, App.player.getHint());
    }
}
