package com.drameren.theshowis;

import android.app.Dialog;
import android.content.Intent;

import com.drameren.theshowis.activitys.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the tests: a saved player, a game started as the board starts it, dialogs. */
final class Play {

    /** Saves a logged-in player and loads him as the game does. */
    static void player(String name, int score, int coins, int hints) {
        App.preferences.edit().clear().putString("name", name).putInt("level_score", score)
                .putInt("coins", coins).putInt("hint", hints).putBoolean("logged", true)
                .putBoolean("finish_first_game", true).commit();
        App.loadUserGameInfo();
    }

    /** Starts a level as NewBoardGameActivity.startGame does: extra "level", one-based "send_level". */
    static ActivityController<GameActivity> game(int level) {
        App.preferences.edit().putString("send_level", String.valueOf(level + 1)).commit();
        Intent intent = new Intent(App.instance, GameActivity.class).putExtra("level", level);
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
    }
}
