/*
 * Runs one level of the guessing game. The level index and mode arrive as intent extras, the
 * level's answers and picture come from App.listLevel, and the player's coins, level score and
 * hints are copied from App.player into fields. The player types an answer or speaks it through a
 * SpeechRecognizer whose listener writes the top result into the input box, and the confirm button
 * checks the text with AnswerValidation. A correct answer on a level not yet marked done in the
 * preferences raises the score and coins, which winDialog saves before the activity finishes with
 * RESULT_OK. Because several fields are static, the static USER_HINTED and saveUserDetails work on
 * whichever game was opened last, and only one game's values are held at a time.
 */
package com.drameren.theshowis.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drameren.theshowis.App;
import com.drameren.theshowis.R;
import com.drameren.theshowis.classes.AnswerValidation;
import com.flurry.android.FlurryAgent;
import com.utils.elads_libary.DialogHelper;
import com.utils.elads_libary.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * user is playing here :)
 */
public class GameActivity extends PlayerBarActivity {

    /**
     * Static so that USER_HINTED can write revealed letters into the open game's input box without
     * an instance.
     */
    static EditText et1;
    private static final String TAG = "Game";
    Button btnRecord, btn_confirm;
    int GAME_USED_HINT = 0;
    /**
     * Index into App.listLevel for the open game; static because USER_HINTED reads the answer from
     * the same entry.
     */
    static int level;
    /**
     * Compared with 19 on a correct answer to decide whether one or two coins are paid.
     */
    static int USER_LEVEL_SCORE; //user location on the levels ladder
    /**
     * Read from the "level" + index preference on a correct answer; true means this level's reward
     * was already paid.
     */
    Boolean IS_LEVEL_COMPLETED;
    boolean WIN = false;
    /**
     * Holds loseSound and hintSound, while winSound lives in soundPool; a sound ID only plays on
     * the pool that loaded it.
     */
    static SoundPool sp;
    int winSound = 1;
    int loseSound = 1;
    static int hintSound = 1;
    static int USER_COINS;
    /**
     * Set when a two-coin reward is paid and never cleared in this activity; winDialog then shows
     * the two-coin text.
     */
    protected boolean USER_GET_COINS_2 = false;
    private SpeechRecognizer sr;
    Thread runner;
    AudioRecord rec;
    int minBufferSizeInBytes, mode = 1;
    MediaRecorder mRecorder;
    private static SoundPool soundPool;
    String PLAYER_NAME;
    String LEVEL_ANSWER_HE, LEVEL_20_ANSWERS_HE2, LEVEL_ANSWER_EN, LEVEL_ANSWER_EN2, LEVEL_20_ANSWERS_HE3;
    int LEVEL_GAME_IMAGE, LEVEL_GAME_BACKGROUND;
    ImageView image_view_game;
    RelativeLayout lin_game_bg;
    TextView text_my_coins;
    protected boolean anim;
    LinearLayout linShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  // Always call the superclass method first
        setContentView(R.layout.activity_game);
        Intent intent = getIntent();
        // Without the extra the index is 0, the first entry of App.listLevel.
        level = intent.getIntExtra("level", 0);    //get the level from user
        mode = intent.getIntExtra("mode", 0);      //get the mode from level
        System.out.println("level: " + level);

        lin_game_bg = (RelativeLayout) findViewById(R.id.game_id_bg);
        image_view_game = (ImageView) findViewById(R.id.game_image);
        btnRecord = (Button) findViewById(R.id.game_btn_speak_user);
        et1 = (EditText) findViewById(R.id.game_edit_input);
        btn_confirm = (Button) findViewById(R.id.game_button_confirm);

        // The views above must be found first because setGameLevel sets their backgrounds, and
        // setRecord must create sr before the speak button can call goRecognizer.
        setGameLevel();
        setRecord();
        loadUserDetails();
        setOnClicks();
        setSounds();
        checkForFirstGame();
        FlurryAgent.logEvent("Game Started");
    }

    /**
     * The flag is written right after the tutorial is started, so the tutorial opens only once
     * while this preference is kept, even if the player leaves it early.
     */
    private void checkForFirstGame() {
        boolean first_game = App.preferences.getBoolean("finish_first_game", false);
        if (!first_game) {
            Intent intent = new Intent(this, HowToPlayActivity.class);
            startActivity(intent);
            App.preferences.edit().putBoolean("finish_first_game", true).commit();
        }

    }

    /**
     * All accepted answers are read from the same App.listLevel entry, and every level uses the
     * same background drawable; only the picture changes.
     */
    private void setGameLevel() {
        LEVEL_ANSWER_HE = App.listLevel.get(level).getLevel_answer_he();
        LEVEL_20_ANSWERS_HE2 = App.listLevel.get(level).getLevel_answer_he2();
        LEVEL_20_ANSWERS_HE3 = App.listLevel.get(level).getLevel_answer_he3();
        LEVEL_ANSWER_EN = App.listLevel.get(level).getLevel_answer_en();
        LEVEL_ANSWER_EN2 = App.listLevel.get(level).getLevel_answer_en2();
        LEVEL_GAME_IMAGE = App.listLevel.get(level).getLevelImage();
        LEVEL_GAME_BACKGROUND = R.drawable.level_bg_1;

        lin_game_bg.setBackgroundResource(LEVEL_GAME_BACKGROUND);
        image_view_game.setBackgroundResource(LEVEL_GAME_IMAGE);
    }


    /**
     * These copies are what the confirm button raises and saveUserDetails writes back, so they
     * must be reloaded whenever App.player may have changed in another activity.
     */
    public void loadUserDetails() {
        USER_LEVEL_SCORE = App.player.getLevel_score();
        USER_COINS = App.player.get_coins();
        PLAYER_NAME = App.player.get_name();
        USER_HINT = App.player.getHint();
    }

    /**
     * Back from the shop: the player's coins and hints may have changed there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadUserDetails();
    }

    private void setOnClicks() {

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkAnswer receives all five accepted answers for the level together with the
                // typed text.
                if (AnswerValidation.checkAnswer(GameActivity.this, LEVEL_ANSWER_HE, LEVEL_ANSWER_EN, LEVEL_20_ANSWERS_HE2, LEVEL_20_ANSWERS_HE3,
                        LEVEL_ANSWER_EN2, et1.getText().toString())) {

                    soundPool.play(winSound, 1, 1, 0, 0, 1);
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams.put("User answered:", et1.getText().toString());
                    FlurryAgent.logEvent("User submited answer", articleParams);
                    // A key such as "level3" marks a level whose reward is already paid; replaying
                    // that level still shows the win dialog, but without new coins.
                    IS_LEVEL_COMPLETED = App.preferences.getBoolean("level" + level, false);
                    System.out.println("completed? " + IS_LEVEL_COMPLETED + level);
                    WIN = true;
                    if (!IS_LEVEL_COMPLETED) {
                        App.preferences.edit().putBoolean("level" + level, true).commit();
                        Logger.elad("saving level:" + level);
                        // Example: a score of 18 becomes 19 and pays one coin; a score of 19
                        // becomes 20 and pays two coins, and every first-time win after that also
                        // pays two.
                        if (USER_LEVEL_SCORE < 19) {
                            USER_LEVEL_SCORE++;
                            USER_COINS++;
                        } else {
                            USER_LEVEL_SCORE++;
                            USER_COINS += 2;
                            USER_GET_COINS_2 = true;

                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            winDialog(USER_GET_COINS_2);
                        }
                    });
                } else {
                    // Only the lose sound plays; the input is kept so the player can edit it and
                    // try again.
                    sp.play(loseSound, 1, 1, 0, 0, 1);
                }

            }
        });
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Music is paused while listening and restarted in listener.onResults or onError.
                if (myMusicPlayer != null && myMusicPlayer.isPlaying()) {
                    myMusicPlayer.pause();
                }
                DialogHelper.toast(GameActivity.this, getString(R.string.start_talking));
                goRecognizer();
            }
        });
        // Each tap alternates between the scale and scale_down animations, and setFillAfter keeps
        // the image at its end size until the next tap.
        image_view_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!anim) {
                    anim = true;
                    Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.scale);
                    animation.setFillAfter(true);
                    image_view_game.startAnimation(animation);
                } else {
                    anim = false;
                    Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.scale_down);
                    animation.setFillAfter(true);
                    image_view_game.startAnimation(animation);
                }
            }
        });

    }

    /**
     * Persists the current coins and level score with the given hint count through
     * App.saveUserGameInfo, then mirrors the same three values onto App.player so later
     * loadUserDetails calls read them back.
     */
    public static void saveUserDetails(int userHint) {
        App.saveUserGameInfo(USER_COINS, USER_LEVEL_SCORE, userHint);
        App.player.set_coins(USER_COINS);
        App.player.setLevel_score(USER_LEVEL_SCORE);
        App.player.setHint(userHint);

    }

    /**
     * give letter for user:
     *
     * @param firstHintForGame
     * @param usedHintCount
     * @param context
     * @param userHint
     */
    public static void USER_HINTED(boolean firstHintForGame, int usedHintCount, Context context, int userHint) {
        //this is the reward letters:
        sp.play(hintSound, 1, 1, 0, 0, 1);
        // usedHintCount is the length of the answer prefix to reveal; when it is longer than the
        // answer, a toast says the whole answer is already shown and the hint count is saved one
        // higher, giving that hint back.
        if (App.getLang().equals("he")) {

            String answer = App.listLevel.get(level).getLevel_answer_he();

            // When usedHintCount equals the answer length the whole answer is revealed; the
            // usedHint dialog appears only when firstHintForGame is false.
            if (answer.length() >= usedHintCount) {
                if (!firstHintForGame) {
                    DialogHelper.dialog(context, context.getString(R.string.usedHint), context.getString(R.string.confirm));
                }
                String c = answer.substring(0, usedHintCount);
                // A prefix ending on a space revealed only a space, so the hint is refunded: for
                // the answer "ab cd" with usedHintCount 3 the box shows "ab " and userHint + 1 is
                // saved and shown in textViewHints.
                if (c.endsWith(" ")) {
                    saveUserDetails(userHint + 1);
                    int realHint = userHint + 1;
                    USER_HINT = realHint;
                    if (textViewHints != null) {
                        textViewHints.setText("" + realHint);
                    }
                }
                et1.setText(c);

            } else {
                DialogHelper.toast(context, "מצאת את התשובה!");
                saveUserDetails(userHint + 1);
            }
        } else {

            // Same steps as the Hebrew branch, but on the English answer; the second and third
            // accepted answers are never used for hints.
            String answer = App.listLevel.get(level).getLevel_answer_en();
            if (answer.length() >= usedHintCount) {
                if (!firstHintForGame) {
                    DialogHelper.dialog(context, context.getString(R.string.usedHint), context.getString(R.string.confirm));
                }
                String c = answer.substring(0, usedHintCount);
                if (c.endsWith(" ")) {
                    saveUserDetails(userHint + 1);
                    int realHint = userHint + 1;
                    USER_HINT = realHint;
                    if (textViewHints != null) {
                        textViewHints.setText("" + realHint);
                    }
                }
                et1.setText(c);

            } else {
                DialogHelper.toast(context, "You have just found the answer!");
                saveUserDetails(userHint + 1);
            }
        }


    }


    /**
     * Saving here with App.player's own hint count stores the new coins and score as soon as the
     * dialog opens, without changing hints.
     */
    protected void winDialog(Boolean getCoins2) {
        saveUserDetails(App.player.getHint());
        final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.win_dialog);
        // The dialog cannot be cancelled, so the game ends only through the confirm button, which
        // saves again and returns RESULT_OK through finishGame.
        customDialog.setCancelable(false);
        customDialog.setOwnerActivity(this);

        // getCoins2 replaces the dialog text with the two-coin message.
        if (getCoins2) {
            TextView textDialog = (TextView) customDialog.findViewById(R.id.textDialog);
            textDialog.setText(getString(R.string.correct_answer2));

        }
        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                dialogInterface.dismiss();

            }
        });
        customDialog.findViewById(R.id.windialog_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                saveUserDetails(App.player.getHint());
                finishGame();
                customDialog.dismiss();

            }
        });


        customDialog.show();
    }


    /**
     * start listening for the user's spoken answer
     */
    void goRecognizer() {
        // Asks for up to five free-form results; results and errors arrive at the listener set on
        // sr in setRecord.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "voice.recognition.test");
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        sr.startListening(intent);
    }

    /**
     * Only onResults and onError act; the other callbacks just log.
     */
    class listener implements RecognitionListener {
        public void onReadyForSpeech(Bundle params) {
            Log.d(TAG, "onReadyForSpeech");
        }

        public void onBeginningOfSpeech() {
            Log.d(TAG, "onBeginningOfSpeech");

        }

        public void onRmsChanged(float rmsdB) {
            Log.d(TAG, "onRmsChanged");
        }

        public void onBufferReceived(byte[] buffer) {
            Log.d(TAG, "onBufferReceived");
        }

        public void onEndOfSpeech() {
            Log.d(TAG, "onEndofSpeech");
        }

        /**
         * Restarts the music that the speak button paused, so a failed recognition does not leave
         * it silent.
         */
        public void onError(int error) {
            Log.d(TAG, "error " + error);
            if (myMusicPlayer != null) {
                myMusicPlayer.start();
            }
        }

        /**
         * Every candidate is logged, but only the first, the recognizer's top result, is put in
         * the input box; the player still has to press confirm.
         */
        public void onResults(Bundle results) {
            String str = new String();
            Log.d(TAG, "onResults " + results);
            ArrayList data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            for (int i = 0; i < data.size(); i++) {
                Log.d(TAG, "result " + data.get(i));
                str = "" + data.get(0);
            }
            et1.setText(str);

            if (myMusicPlayer != null) {
                myMusicPlayer.start();
            }

        }

        public void onPartialResults(Bundle partialResults) {
            Log.d(TAG, "onPartialResults");
        }

        public void onEvent(int eventType, Bundle params) {
            Log.d(TAG, "onEvent " + eventType);
        }

    }

    /**
     * rec is set for 8000 Hz mono 16-bit audio with a fixed 8192-byte buffer; both rec and sr are
     * released in onDestroy.
     */
    private void setRecord() {
        minBufferSizeInBytes = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        rec = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 8000,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 8192);
        sr = SpeechRecognizer.createSpeechRecognizer(this);
        sr.setRecognitionListener(new listener());

    }

    @Override
    public void onBackPressed() {
        // Returns the launching intent with RESULT_OK, the same result finishGame gives after a
        // win.
        Intent returnIntent = getIntent();
        setResult(RESULT_OK, returnIntent);
        overridePendingTransition(R.anim.slide_in_small, 0);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects are made in setRecord, so this relies on onCreate having run it.
        sr.destroy();
        rec.release();
        // A newer game may already hold et1; only this game's field is dropped.
        if (et1 == findViewById(R.id.game_edit_input))
            et1 = null;
    }

    /**
     * Called from the win dialog's confirm button after the player's values are saved.
     */
    public void finishGame() {


        Intent returnIntent = getIntent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void setSounds() {
        try {
            // The pools of an earlier game are released before new ones are made.
            if (sp != null)
                sp.release();
            if (soundPool != null)
                soundPool.release();
            // Each pool plays at most one stream at a time; sounds in sp are played only through
            // sp.
            sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            winSound = soundPool.load(this, R.raw.winsound, 2);
            loseSound = sp.load(this, R.raw.losesound, 2);
            hintSound = sp.load(this, R.raw.hint, 2);
        } catch (NullPointerException e) {

        }
    }

}
