/*
 * Drives LoginActivity under Robolectric: picking a language in the dialog, logging in by typed or
 * spoken name, refusing a blank name, and restoring a logged-in player through LoadingActivity at
 * the next start. setUp clears the cached App.player and the preferences, so every test starts as
 * a new player, and then builds the activity through setup(). The language buttons are tapped in
 * the latest dialog shown, through Play.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;

import com.drameren.theshowis.activitys.ChooseWorldActivity;
import com.drameren.theshowis.activitys.LoadingActivity;
import com.drameren.theshowis.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        App.player = null;
        App.preferences.edit().clear().commit();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types the name into the user field and clicks the login button.
     */
    private void logIn(String name) {
        ((EditText) activity.findViewById(R.id.login_edit_user)).setText(name);
        activity.findViewById(R.id.login_btn_login).performClick();
    }

    @Test
    public void newPlayerLogsInAndIsRememberedAtTheNextStart() throws Exception {
        Play.tapInDialog(R.id.splash_language_dialog_hebrew_button);
        logIn("Dana");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseWorldActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Dana", App.player.get_name());
        // A new player starts with 10 coins, 0 points and 15 hints.
        assertEquals(10, App.player.get_coins());
        assertEquals(0, App.player.getLevel_score());
        assertEquals(15, App.player.getHint());
        assertEquals("he", App.getLang());

        // With the cached player cleared, the name checked below can only come from preferences
        // read while LoadingActivity starts.
        App.player = null;
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(ChooseWorldActivity.class.getName(),
                StartTest.nextScreen(loading).getComponent().getClassName());
        assertEquals("Dana", App.player.get_name());
    }

    @Test
    public void blankNameIsRefused() {
        logIn("   ");
        assertEquals("Name cannot be empty!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A refused login does not set the logged flag.
        assertFalse(App.preferences.getBoolean("logged", false));
    }

    @Test
    public void englishChoiceSetsLanguageAndLocale() {
        Play.tapInDialog(R.id.splash_language_dialog_english_button);
        assertFalse(Play.dialog().isShowing());
        assertEquals("en", App.getLang());
        assertTrue(App.hasDefaultLocale());
        assertEquals("en", activity.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void spokenNameFillsTheField() {
        // The click creates a SpeechRecognizer; its results are then fed in through Robolectric's
        // shadow, and the first of the candidates fills the field.
        activity.findViewById(R.id.login_btn_speak_user).performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Arrays.asList("Noa", "Noah")));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results);
        assertEquals("Noa", ((EditText) activity.findViewById(R.id.login_edit_user)).getText().toString());
    }
}
