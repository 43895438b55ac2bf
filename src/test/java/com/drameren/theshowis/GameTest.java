/*
 * Robolectric tests of the game screen. They cover scoring a right answer once, rejecting wrong or
 * empty answers, filling the field from speech, hints, the how-to-play slides on the first game,
 * and the player bar animation. Helpers type into the answer field and confirm, read a view's or
 * the open dialog's text, and measure where the picture's zoom ends.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.TextView;

import com.drameren.theshowis.activitys.GameActivity;
import com.drameren.theshowis.activitys.HowToPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Sets the text and then presses confirm, the same path a player takes.
     */
    static void answer(Activity game, String text) {
        ((EditText) game.findViewById(R.id.game_edit_input)).setText(text);
        game.findViewById(R.id.game_button_confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return ((TextView) Play.dialog().findViewById(R.id.textDialog)).getText().toString();
    }

    /** The x scale the picture's current zoom animation ends at. */
    private static float zoomEnd(View image) {
        // A size of 100 lets a pivot-based scale resolve; starting at 0 and sampling at twice the
        // duration gives the final transform, and matrix value 0 is the x scale.
        Animation zoom = image.getAnimation();
        zoom.initialize(100, 100, 100, 100);
        zoom.setStartTime(0);
        Transformation end = new Transformation();
        zoom.getTransformation(zoom.getDuration() * 2, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        return values[0];
    }

    @Test
    public void rightAnswerScoresOnceAndReturns() {
        // Score 5 opens level index 5, whose picture is the one-based image_level_6.
        Play.player("Dana", 5, 7, 3);
        GameActivity game = Play.game(5).get();
        View image = game.findViewById(R.id.game_image);
        assertEquals(R.drawable.image_level_6, shadowOf(image.getBackground()).getCreatedFromResId());
        // The first tap zooms the picture to 1.5, and the second zooms it back to 1.
        image.performClick();
        assertEquals(1.5f, zoomEnd(image), 0.01f);
        image.performClick();
        assertEquals(1.0f, zoomEnd(image), 0.01f);

        // Padding and upper case still match, because AnswerValidation trims the input and ignores
        // case.
        answer(game, "  MARCO ");
        assertEquals(game.getString(R.string.correct_answer), dialogText());
        // The score goes from 5 to 6 and coins from 7 to 8, and the coins are saved too.
        assertEquals(6, App.player.getLevel_score());
        assertEquals(8, App.player.get_coins());
        assertEquals(8, App.preferences.getInt("coins", 0));
        Play.tapInDialog(R.id.windialog_btn_confirm);
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());

        // A second answer on the already scored level shows another dialog but leaves score and
        // coins unchanged.
        answer(Play.game(5).get(), "הלב");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(6, App.player.getLevel_score());
        assertEquals(8, App.player.get_coins());

        // From score 19 a new level gives two coins.
        App.player.setLevel_score(19);
        answer(Play.game(19).get(), "moomin");
        // Going from 19 to 20 the test expects the correct_answer2 message and coins rising from 8
        // to 10.
        assertEquals(game.getString(R.string.correct_answer2), dialogText());
        assertEquals(20, App.player.getLevel_score());
        assertEquals(10, App.player.get_coins());
    }

    @Test
    public void wrongOrEmptyAnswerAddsNothing() {
        Play.player("Dana", 5, 7, 3);
        GameActivity game = Play.game(5).get();
        // Each wrong or empty answer shows the failure toast; no dialog opens and score and coins
        // stay the same.
        answer(game, "garfield");
        assertEquals(game.getString(R.string.failure_answer), ShadowToast.getTextOfLatestToast());
        answer(game, "");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(5, App.player.getLevel_score());
        assertEquals(7, App.player.get_coins());
    }

    @Test
    public void spokenAnswerFillsTheField() {
        Play.player("Dana", 0, 0, 0);
        // The controller is kept so the lifecycle can be driven through destroy at the end.
        ActivityController<GameActivity> controller = Play.game(0);
        GameActivity game = controller.get();
        game.findViewById(R.id.game_btn_speak_user).performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("bilbi", "billy")));
        // Only the first of the two candidates goes into the field.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("bilbi", text(game, R.id.game_edit_input));
        controller.pause().stop().destroy();
        // The test expects the recognizer to be destroyed together with the screen.
        assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    @Test
    public void hintsTellTheLengthThenFillLettersAtMostFive() {
        // Ten hints in English: the first press shows the length dialog and fills the first
        // letter, costing one hint.
        Play.player("Dana", 1, 0, 10);
        App.saveLang("en");
        GameActivity game = Play.game(1).get();
        View hint = game.findViewById(R.id.btnHint);
        hint.performClick();
        assertEquals("The answer has: 16 letters", dialogText());
        assertEquals("t", text(game, R.id.game_edit_input));
        assertEquals("9", text(game, R.id.textViewHints));
        // Five more presses, the last one past the five-character limit, end with the answer's
        // first five characters in the field.
        for (int i = 0; i < 5; i++) hint.performClick();
        assertEquals("the p", text(game, R.id.game_edit_input));
        // The fourth letter is a space, so that hint is given back; the sixth is refused.
        assertEquals(6, App.player.getHint());
        assertEquals(6, App.preferences.getInt("hint", 0));
        assertEquals(game.getString(R.string.outOfHints), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // In Hebrew the same hint shows the Hebrew answer's length and its first letter instead.
        App.saveLang("he");
        GameActivity hebrew = Play.game(1).get();
        hebrew.findViewById(R.id.btnHint).performClick();
        assertEquals("התשובה מורכבת מ: 11 אותיות", dialogText());
        assertEquals("ה", text(hebrew, R.id.game_edit_input));
    }

    @Test
    public void firstGameShowsHowToPlaySlides() {
        Play.player("Dana", 0, 0, 0);
        // With finish_first_game cleared, the first game opens the slides by itself; the second
        // game does not, but its info button still opens them.
        App.preferences.edit().putBoolean("finish_first_game", false).commit();
        GameActivity game = Play.game(0).get();
        assertEquals(HowToPlayActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        GameActivity second = Play.game(0).get();
        assertNull(shadowOf(second).getNextStartedActivity());
        second.findViewById(R.id.btn_player_info).performClick();
        assertEquals(HowToPlayActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        HowToPlayActivity slides = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
        View slide = slides.findViewById(R.id.relHowToPlay), next = slides.findViewById(R.id.btnNext);
        assertEquals(R.drawable.how_to_play_1, shadowOf(slide.getBackground()).getCreatedFromResId());
        // Three Next presses move from slide 1 to slide 4; a fourth press shows the haveFun toast
        // and closes the screen.
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals(R.drawable.how_to_play_4, shadowOf(slide.getBackground()).getCreatedFromResId());
        next.performClick();
        assertEquals(slides.getString(R.string.haveFun), ShadowToast.getTextOfLatestToast());
        assertTrue(slides.isFinishing());
    }

    @Test
    public void playerBarSlidesOutAndBack() {
        Play.player("Dana", 0, 0, 0);
        GameActivity game = Play.game(0).get();
        View bar = game.findViewById(R.id.Lin_player_main), face = game.findViewById(R.id.home_btn_player_face);
        assertEquals("Dana", text(game, R.id.player_text_name));
        // The level label is one-based, so score 0 shows level 1.
        assertEquals(game.getString(R.string.level) + " 1", text(game, R.id.player_text_level_name));
        // The start-song button toggles the bar: the first press slides it right to left and hides
        // the face after a second, and the second press slides it back and shows the face at once.
        game.findViewById(R.id.home_btn_start_song).performClick();
        assertSame(game.moveRightToLeft, bar.getAnimation());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, face.getVisibility());
        game.findViewById(R.id.home_btn_start_song).performClick();
        assertSame(game.moveLefttoRight, bar.getAnimation());
        assertEquals(View.VISIBLE, face.getVisibility());
    }
}
