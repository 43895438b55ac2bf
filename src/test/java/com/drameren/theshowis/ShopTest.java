/*
 * Tests ShopActivity buying hints with coins, both opened directly and from inside a game. It
 * checks the prices, the counts on screen, the saved values and the refusal when coins run short.
 * It also checks that hints bought mid-game are still there after returning to the game and
 * winning.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.drameren.theshowis.activitys.GameActivity;
import com.drameren.theshowis.activitys.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens a separate shop, buys 25 hints for 20 coins and confirms; it is used while the game
     * activity is stopped.
     */
    private static void buy25Hints() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.btnShopx20).performClick();
        shop.findViewById(R.id.btnShopContinue).performClick();
    }

    @Test
    public void buysHintsWithEnoughCoinsAndRefusesWithTooFew() {
        Play.player("Dana", 4, 30, 2);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals("30", text(shop, R.id.textViewShopNumOfCoins));
        assertEquals("2", text(shop, R.id.textViewShopNumOfHints));
        // 30 coins and 2 hints become 10 coins and 27 hints, both on screen and in preferences.
        shop.findViewById(R.id.btnShopx20).performClick();
        assertEquals(shop.getString(R.string.hints_25_success), ShadowToast.getTextOfLatestToast());
        assertEquals("10", text(shop, R.id.textViewShopNumOfCoins));
        assertEquals("27", text(shop, R.id.textViewShopNumOfHints));
        assertEquals(10, App.preferences.getInt("coins", 0));
        assertEquals(27, App.preferences.getInt("hint", 0));

        // The larger pack costs more than the remaining 10 coins, so it is refused and nothing
        // changes.
        shop.findViewById(R.id.btnShopx50).performClick();
        assertEquals(shop.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(10, App.player.get_coins());
        assertEquals(27, App.player.getHint());
        assertEquals("10", text(shop, R.id.textViewShopNumOfCoins));

        // Continue finishes the shop with RESULT_OK for the screen that started it.
        shop.findViewById(R.id.btnShopContinue).performClick();
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
    }

    @Test
    public void hintsBoughtInAGameHoldThroughTheWin() {
        Play.player("Dana", 4, 30, 0);
        // Level index 4 with 0 hints, so the hint button brings up the noHintsLeft dialog.
        ActivityController<GameActivity> controller = Play.game(4);
        GameActivity game = controller.get();
        game.findViewById(R.id.btnHint).performClick();
        assertEquals(game.getString(R.string.noHintsLeft),
                ((TextView) Play.dialog().findViewById(R.id.textDialog)).getText().toString());
        // Confirming opens the shop for a result with request code 2.
        Play.tapInDialog(R.id.windialog_btn_confirm);
        ShadowActivity.IntentForResult toShop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(ShopActivity.class.getName(), toShop.intent.getComponent().getClassName());
        assertEquals(2, toShop.requestCode);

        // The game is paused and stopped while the shop runs, then restarted and handed the result
        // before resume, in the order Android uses.
        controller.pause().stop();
        // With 30 coins this leaves 10 coins and 25 hints.
        buy25Hints();
        controller.restart();
        shadowOf(game).receiveResult(toShop.intent, Activity.RESULT_OK, null);
        controller.resume();

        // The hint shows the first letter and the hint count drops from 25 to 24.
        game.findViewById(R.id.btnHint).performClick();
        assertEquals("א", text(game, R.id.game_edit_input));
        assertEquals("24", text(game, R.id.textViewHints));
        // Winning adds one coin (10 to 11) and one point (4 to 5); the 24 hints stay saved.
        GameTest.answer(game, "arthur");
        assertEquals(11, App.player.get_coins());
        assertEquals(5, App.player.getLevel_score());
        assertEquals(11, App.preferences.getInt("coins", 0));
        assertEquals(24, App.preferences.getInt("hint", 0));
    }
}
