/*
 * Tests ChooseWorldActivity: which world buttons open NewBoardGameActivity and with which mode (1
 * easy, 2 hard, 3 expert), and the lock notice and disabled buttons below 20 and 40 points. It
 * also checks that locks are checked again when a game returns, and that the rating prompt appears
 * on every second opening until the player rates. Each test sets its player through Play.player
 * before opening a fresh screen.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.drameren.theshowis.activitys.ChooseWorldActivity;
import com.drameren.theshowis.activitys.NewBoardGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorldsTest {

    private static ChooseWorldActivity open() {
        return Robolectric.buildActivity(ChooseWorldActivity.class).setup().get();
    }

    /** Taps a world button; the mode of the board it opens, or 0 when it shows the lock notice. */
    private static int tap(ChooseWorldActivity worlds, int button) {
        worlds.findViewById(button).performClick();
        Intent next = shadowOf(worlds).getNextStartedActivity();
        // No started screen means the click was answered with the lock notice.
        if (next == null) return 0;
        assertEquals(NewBoardGameActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("mode", 0);
    }

    @Test
    public void worldsUnlockAtTwentyAndFortyPoints() {
        // 19 points, one short of the 20 that unlock Hard.
        Play.player("Dana", 19, 5, 5);
        ChooseWorldActivity worlds = open();
        assertEquals(1, tap(worlds, R.id.btn_world_easy));
        assertEquals(0, tap(worlds, R.id.btn_world_hard));
        assertEquals("You must finish first Easymode to unlock this world",
                ((TextView) Play.dialog().findViewById(R.id.textDialog)).getText().toString());
        Play.tapInDialog(R.id.windialog_btn_confirm);
        // Once the notice is dismissed, the locked button is disabled.
        assertFalse(worlds.findViewById(R.id.btn_world_hard).isEnabled());

        // A game that brings the score to 20 unlocks Hard on return, without leaving the screen.
        App.player.setLevel_score(20);
        // receiveResult runs onActivityResult, where the screen reads the new score again and
        // enables Hard.
        shadowOf(worlds).receiveResult(new Intent(worlds, NewBoardGameActivity.class), Activity.RESULT_OK, null);
        assertTrue(worlds.findViewById(R.id.btn_world_hard).isEnabled());
        assertEquals(2, tap(worlds, R.id.btn_world_hard));
        assertEquals(0, tap(worlds, R.id.btn_world_expert));
        Play.tapInDialog(R.id.windialog_btn_confirm);
        assertFalse(worlds.findViewById(R.id.btn_world_expert).isEnabled());

        // 39 stays locked and 40 opens, so Expert unlocks at exactly 40 points.
        Play.player("Dana", 39, 5, 5);
        assertEquals(0, tap(open(), R.id.btn_world_expert));
        Play.player("Dana", 40, 5, 5);
        assertEquals(3, tap(open(), R.id.btn_world_expert));
    }

    @Test
    public void ratingPromptOnEverySecondOpeningUntilRated() {
        Play.player("Dana", 0, 5, 5);
        open();
        // Opening counts: the first shows no prompt, the second shows it (closed here), the third
        // shows none, and the fourth shows it again.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        open();
        Play.tapInDialog(R.id.btnClose);
        open();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ChooseWorldActivity fourth = open();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Rating stores "rate" and opens the market page of the app's package.
        Play.tapInDialog(R.id.btnPopUpRate);
        assertTrue(App.preferences.getBoolean("rate", false));
        Intent store = shadowOf(fourth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.drameren.theshowis", store.getDataString());
        // After rating, the fifth and sixth openings add no dialog.
        open();
        open();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
