/*
 * Robolectric tests of the board screen for each world. They check the grid's size and numbering,
 * the colours and clicks of solved, open and locked boards, and the one-time bonus on first
 * reaching world 2. They also follow the round trip through settings and the shop back to the
 * board's coin count, and the background music across screens and phone calls. All tests share
 * state through App's preferences and player, set up with Play.player.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drameren.theshowis.activitys.AboutActivity;
import com.drameren.theshowis.activitys.ChooseWorldActivity;
import com.drameren.theshowis.activitys.GameActivity;
import com.drameren.theshowis.activitys.LoadingActivity;
import com.drameren.theshowis.activitys.NewBoardGameActivity;
import com.drameren.theshowis.activitys.SettingsActivity;
import com.drameren.theshowis.activitys.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * Builds the board activity through its whole setup lifecycle, with the world number in the
     * mode extra.
     */
    private static ActivityController<NewBoardGameActivity> board(int mode) {
        Intent intent = new Intent(App.instance, NewBoardGameActivity.class).putExtra("mode", mode);
        return Robolectric.buildActivity(NewBoardGameActivity.class, intent).setup();
    }

    private static Button boardButton(NewBoardGameActivity board, int position) {
        GridView grid = (GridView) board.findViewById(R.id.gridBoard);
        // Asks the adapter directly for a new view at the position, so the check does not depend
        // on what the grid has laid out.
        return (Button) grid.getAdapter().getView(position, null, grid);
    }

    private static int colour(Button button) {
        // Board backgrounds are colour resources, so the drawable is read as a ColorDrawable.
        return ((ColorDrawable) button.getBackground()).getColor();
    }

    private static String coins(Activity screen) {
        return ((TextView) screen.findViewById(R.id.selectgame_text_coins)).getText().toString();
    }

    @Test
    public void eachWorldShowsItsTwentyBoardsAndOpensOnlyOpenOnes() {
        // With score 21 and level20 marked solved, world 2 shows its first board solved, its
        // second open and its third locked.
        Play.player("Dana", 21, 12, 3);
        App.preferences.edit().putBoolean("level20", true).commit();
        for (int mode = 1; mode <= 3; mode++) {
            NewBoardGameActivity board = board(mode).get();
            assertEquals(20, ((GridView) board.findViewById(R.id.gridBoard)).getAdapter().getCount());
            // Labels are one-based, so world m runs from 20m−19 to 20m; world 3, for example,
            // shows 41 to 60.
            assertEquals(String.valueOf(20 * mode - 19), boardButton(board, 0).getText().toString());
            assertEquals(String.valueOf(20 * mode), boardButton(board, 19).getText().toString());
            assertEquals("12", coins(board));
        }
        NewBoardGameActivity hard = board(2).get();
        Button solved = boardButton(hard, 0), open = boardButton(hard, 1), locked = boardButton(hard, 2);
        int[] colours = {colour(solved), colour(open), colour(locked)};
        // Solved, open and locked boards must each have a different colour.
        assertTrue(colours[0] != colours[1] && colours[1] != colours[2] && colours[0] != colours[2]);

        locked.performClick();
        assertEquals(hard.getString(R.string.no_enough_level), ShadowToast.getTextOfLatestToast());
        // A locked board shows a toast and starts nothing.
        assertNull(shadowOf(hard).getNextStartedActivity());
        open.performClick();
        Intent game = shadowOf(hard).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The open second board of world 2 is level index 21, and the test expects send_level to
        // hold the one-based 22.
        assertEquals(21, game.getIntExtra("level", -1));
        assertEquals("22", App.preferences.getString("send_level", ""));

        // As after a process restart: no player in memory, the saved one is loaded.
        App.player = null;
        assertEquals("12", coins(board(1).get()));
    }

    @Test
    public void firstEntryToHardCongratulatesOnceWithFiveHints() {
        // As in a new process: nothing has set the board's statics yet.
        NewBoardGameActivity.USER_COINS = 0;
        NewBoardGameActivity.USER_LEVEL_SCORE = 0;
        // Score 20 is the first level of world 2. The test expects a Congratz dialog and hints
        // rising from 4 to 9, with coins and score unchanged and all three saved.
        Play.player("Dana", 20, 33, 4);
        NewBoardGameActivity board = board(2).get();
        assertTrue(((TextView) Play.dialog().findViewById(R.id.textDialog)).getText().toString()
                .startsWith("Congratz!"));
        assertEquals(9, App.player.getHint());
        assertEquals(33, App.player.get_coins());
        assertEquals(20, App.player.getLevel_score());
        assertEquals(33, App.preferences.getInt("coins", 0));
        assertEquals(20, App.preferences.getInt("level_score", 0));
        assertEquals(9, App.preferences.getInt("hint", 0));
        assertEquals("33", coins(board));

        // Opening the world again must show no second dialog and add no hints.
        board(2);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(9, App.player.getHint());
    }

    @Test
    public void settingsReachShopAndAboutAndBoughtCoinsShowOnTheBoard() {
        // 25 coins are enough for the 20-coin pack bought below, which leaves 5.
        Play.player("Dana", 3, 25, 0);
        NewBoardGameActivity board = board(1).get();
        board.findViewById(R.id.imageViewSettings).performClick();
        Intent toSettings = shadowOf(board).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());

        // Robolectric only records started intents, so settings, about and shop are built here
        // directly.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.btnSettingsAbout).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertNotNull(((TextView) about.findViewById(R.id.textView123)).getTypeface());

        settings.get().findViewById(R.id.btnSettingsShop).performClick();
        assertEquals(ShopActivity.class.getName(),
                shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.btnShopx20).performClick();
        shop.findViewById(R.id.btnShopContinue).performClick();

        // Back keeps the RESULT_OK set in onCreate, and on receiving that result the board must
        // show the reduced coin count.
        settings.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());
        shadowOf(board).receiveResult(toSettings, Activity.RESULT_OK, null);
        assertEquals("5", coins(board));
        // The test also expects the adscounter preference to be 1 after this return.
        assertEquals(1, App.preferences.getInt("adscounter", 0));

        board.findViewById(R.id.selectgame_linShop).performClick();
        ShadowActivity.IntentForResult toShop = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(ShopActivity.class.getName(), toShop.intent.getComponent().getClassName());
        // From the board, the shop is started for a result with request code 0.
        assertEquals(0, toShop.requestCode);
    }

    @Test
    public void musicSurvivesLeavingABoard() {
        // Every media source gets a 1000 ms duration and no preparation delay, so the shadow
        // player can be created and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Play.player("Dana", 3, 5, 5);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        Robolectric.buildActivity(ChooseWorldActivity.class).setup();
        MediaPlayer music = MySingleton.getInstance().MusicPlayer;
        // Ringing and then idle check that the music pauses during a call and resumes afterwards.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(music.isPlaying());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(music.isPlaying());
        // Destroying a board must not stop the shared player.
        board(1).destroy();
        assertTrue(music.isPlaying());

        NewBoardGameActivity again = board(1).get();
        // The board's music toggle stops the music, the game's toggle starts it again, and
        // pressing speak in the game silences it.
        again.findViewById(R.id.selectgame_imageview_music).performClick();
        assertFalse(music.isPlaying());
        GameActivity game = Play.game(3).get();
        game.findViewById(R.id.player_imageView_music).performClick();
        assertTrue(music.isPlaying());
        game.findViewById(R.id.game_btn_speak_user).performClick();
        assertFalse(music.isPlaying());
    }
}
