/*
 * Lets a new player enter a name by typing or by speech recognition, choose Hebrew or English in a
 * dialog shown on creation, and then go on to the world chooser. One recognizer is created in
 * onCreate, used by the speak button, answered by the inner listener class and destroyed in
 * onDestroy. Login saves the name, loads the game info, starts ChooseWorldActivity and finishes
 * this screen, so going back does not return here.
 */
package com.drameren.theshowis.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.drameren.theshowis.App;
import com.drameren.theshowis.R;
import com.drameren.theshowis.activitys.ChooseWorldActivity;
import com.utils.elads_libary.DialogHelper;
import com.utils.elads_libary.Validator;
import com.utils.elads_libary.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A new player types or speaks his name and picks the game's language.
 */
public class LoginActivity extends Activity {

    private static final String TAG = "Login";
    RelativeLayout login_rel;
    EditText login_edit_user;
    Button btnSpeak, btnLogin;
    private SpeechRecognizer sr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        login_rel = (RelativeLayout) findViewById(R.id.login_rel);
        login_edit_user = (EditText) findViewById(R.id.login_edit_user);
        btnSpeak = (Button) findViewById(R.id.login_btn_speak_user);
        btnLogin = (Button) findViewById(R.id.login_btn_login);

        // Tapping the background hides the keyboard opened by the name field.
        login_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.hideKeyboard(login_edit_user, LoginActivity.this);
            }
        });
        // The listener is attached before any startListening call, so every result reaches the
        // inner class.
        sr = SpeechRecognizer.createSpeechRecognizer(this);
        sr.setRecognitionListener(new listener());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = login_edit_user.getText().toString();
                // An invalid name leaves the screen as it is and saves nothing.
                if (Validator.stringValid(LoginActivity.this, name)) {
                    // The name is saved before the game info is loaded, and only then does the
                    // next screen start.
                    App.saveUserDetails(name);
                    App.loadUserGameInfo();
                    startActivity(new Intent(LoginActivity.this, ChooseWorldActivity.class));
                    finish();
                }
            }
        });
        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.toast(LoginActivity.this, getString(R.string.start_talking));
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.EXTRA_LANGUAGE);
                // Up to five candidates are requested, but onResults uses only the first.
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
                sr.startListening(intent);
            }
        });
        // The language dialog opens on every creation, over the login form.
        languageDialog();
    }

    /**
     * Stores the chosen language ("he" or "en") and switches the app's locale to it.
     */
    private void languageDialog() {
        // The dialog has no title bar and is owned by this activity; each button saves its
        // language code, switches the default locale and then closes it.
        final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.language_select_dialog);
        customDialog.setOwnerActivity(this);
        customDialog.findViewById(R.id.splash_language_dialog_hebrew_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.saveLang("he");
                App.changeDefaultLocale(new Locale("he", "IL"));
                customDialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.splash_language_dialog_english_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.saveLang("en");
                App.changeDefaultLocale(new Locale("en", "US"));
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Puts the top result into the name field; the other callbacks just log.
     */
    class listener implements RecognitionListener {
        public void onReadyForSpeech(Bundle params) {
            Log.d(TAG, "onReadyForSpeech");
        }

        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginningOfSpeech");
        }

        public void onRmsChanged(float rmsdB) {
        }

        public void onBufferReceived(byte[] buffer) {
        }

        public void onEndOfSpeech() {
            Log.d(TAG, "onEndofSpeech");
        }

        /**
         * Errors are only logged: the name field keeps its text and the player sees no message.
         */
        public void onError(int error) {
            Log.d(TAG, "error " + error);
        }

        public void onResults(Bundle results) {
            ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // A null or empty result list leaves the field as it is; otherwise the first, most
            // likely candidate replaces anything already typed.
            if (data != null && !data.isEmpty()) {
                login_edit_user.setText(data.get(0));
            }
        }

        public void onPartialResults(Bundle partialResults) {
        }

        public void onEvent(int eventType, Bundle params) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer created in onCreate; it is not used after this.
        sr.destroy();
    }
}
