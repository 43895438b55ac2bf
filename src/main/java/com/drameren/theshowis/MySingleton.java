package com.drameren.theshowis;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds the background music player shared by the screens.
 */
public class MySingleton {
    private static MySingleton instance;
    public MediaPlayer MusicPlayer;

    public static void initInstance() {
        if (instance == null) {
            instance = new MySingleton();
        }
    }

    public static MySingleton getInstance() {
        return instance;
    }

    private MySingleton() {
    }

    /**
     * Makes a new looping player for the background music (R.raw.br).
     */
    public void createMusicPlayer(Context context) {
        MusicPlayer = MediaPlayer.create(context, R.raw.br);
        if (MusicPlayer != null) {
            MusicPlayer.setLooping(true);
        }
    }
}
