/*
 * Lets the player pick one of three difficulty worlds, each opening the board game screen with a
 * mode extra of 1, 2 or 3. onCreate takes the shared music player and starts listening to call
 * state. checkUserLevels then turns the player's level score into the HARD_MODE and EXPERT_MODE
 * flags. initViews must run after it, because it reads those flags once to choose each button's
 * click behaviour. Returning from a game repeats both steps so newly earned worlds open. An entry
 * counter in preferences drives a rating prompt, and onDestroy stops the music and unregisters the
 * call listener.
 */
package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.drameren.theshowis.App;
import com.drameren.theshowis.MySingleton;
import com.drameren.theshowis.R;
import com.drameren.theshowis.classes.Player;
import com.flurry.android.FlurryAgent;
import com.utils.elads_libary.Logger;

import java.util.HashMap;
import java.util.Map;

public class ChooseWorldActivity extends Activity {
    Button btnEASY;
    Button btnExpert;
    Button btnHard;
    /**
     * Level score copied from the player; it stays 0 when there is no player or the score is not
     * positive, which keeps both harder worlds locked.
     */
    int user_level_points = 0;
    /**
     * Set by checkUserLevels and read only by initViews, so a change has no effect on the buttons
     * until initViews runs again.
     */
    boolean HARD_MODE = false;
    boolean EXPERT_MODE = false;
    /**
     * Request code for the game screen; onActivityResult recomputes unlocks only for results
     * carrying this code.
     */
    protected static final int WORLD_TO_GAME = 1;
    /**
     * Taken from the shared singleton rather than created here; the call listener pauses and
     * restarts it, and onDestroy stops and releases it.
     */
    private MediaPlayer myMusicPlayer;
    private PhoneStateListener phoneStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_world);
        myMusicPlayer = MySingleton.getInstance().MusicPlayer;
        // The level flags must be set before initViews, which wires the locked or unlocked
        // listeners from them.
        registerForCallListener();
        checkUserLevels();
        initViews();
        checkForPopUp();
    }

    /**
     * Derives which worlds are open from the current player's level score; it runs from onCreate
     * and again after each game.
     */
    private void checkUserLevels() {
        Player player = App.getPlayer();
        //set user id by user name
        FlurryAgent.setUserId(App.getPlayer().get_name());
        if (player != null) {
            // Only a positive score replaces the field, so a zero or negative score leaves
            // whatever value the field already held.
            if (player.getLevel_score() > 0)
                user_level_points = player.getLevel_score();
        }
        Logger.elad("points: " + user_level_points);

        // Thresholds: below 20 only Easy is open, 20 to 39 adds Hard, and 40 or more adds Expert.
        // For example, a score of 25 gives HARD_MODE true and EXPERT_MODE false.
        if (user_level_points < 20) {
            HARD_MODE = false;
            EXPERT_MODE = false;
        } else if (user_level_points < 40) {
            HARD_MODE = true;
            EXPERT_MODE = false;
        } else if (user_level_points >= 40) {
            HARD_MODE = true;
            EXPERT_MODE = true;
        }

    }

    /**
     * Finds the three buttons and gives each one listener; a locked world's listener opens the
     * lock notice instead of starting the game. Calling this again replaces each button's earlier
     * listener, which is how the re-run after a game applies new unlocks.
     */
    private void initViews() {

        btnEASY = (Button) findViewById(R.id.btn_world_easy);
        btnEASY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseWorldActivity.this, NewBoardGameActivity.class);
                // Mode 1 is the easy world, Hard sends 2 and Expert sends 3, and the same number
                // is logged as the analytics mode.
                intent.putExtra("mode", 1);
                startActivityForResult(intent, WORLD_TO_GAME);
                //flurry
                Map<String, String> articleParams = new HashMap<String, String>();
                articleParams.put("userLevel", "" + App.getPlayer().getLevel_score());
                articleParams.put("mode", "" + 1);
                FlurryAgent.logEvent("ChosenWorldT2", articleParams);
            }
        });
        btnHard = (Button) findViewById(R.id.btn_world_hard);
        if (HARD_MODE) {
            btnHard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChooseWorldActivity.this, NewBoardGameActivity.class);
                    intent.putExtra("mode", 2);
                    startActivityForResult(intent, WORLD_TO_GAME);
                    //flurry
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams.put("userLevel", "" + App.getPlayer().getLevel_score());
                    articleParams.put("mode", "" + 2);
                    FlurryAgent.logEvent("ChosenWorldT2", articleParams);
                }
            });
        } else {
            btnHard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked Hard world names Easy as the world to finish, and false marks Hard
                    // as the button the notice disables.
                    winDialog("Easy", false);
                }
            });
        }

        btnExpert = (Button) findViewById(R.id.btn_world_expert);
        if (EXPERT_MODE) {
            btnExpert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChooseWorldActivity.this, NewBoardGameActivity.class);
                    intent.putExtra("mode", 3);
                    startActivityForResult(intent, WORLD_TO_GAME);
                    //flurry
                    Map<String, String> articleParams = new HashMap<String, String>();
                    articleParams.put("userLevel", "" + App.getPlayer().getLevel_score());
                    articleParams.put("mode", "" + 3);
                    FlurryAgent.logEvent("ChosenWorldT2", articleParams);
                }
            });
        } else {
            btnExpert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A locked Expert world names Hard as the world to finish, and true marks
                    // Expert as the button the notice disables.
                    winDialog("Hard", true);
                }
            });
        }

        // Re-enables both buttons, undoing any disable left by a confirmed lock notice, so after a
        // game every button is tappable again.
        btnHard.setEnabled(true);
        btnExpert.setEnabled(true);
    }

    /**
     * Counts entries into this screen in preferences, logs the count, and offers the rating prompt
     * on every second entry until the player has rated. For example, a stored count of 3 becomes
     * 4, which is even, so the prompt shows unless the rate flag is already set.
     */
    private void checkForPopUp() {
        //flurry to see how many times user log in
        int counter = App.preferences.getInt("enter", 0);
        counter++;
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("User logging numbe", "" + counter);
        FlurryAgent.logEvent("User logging number times", articleParams);
        // commit writes synchronously, so the new count is stored before the next entry reads it.
        App.preferences.edit().putInt("enter", counter).commit();

        boolean rated = App.preferences.getBoolean("rate", false);
        if (!rated && counter % 2 == 0)
        myPopUpDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the game screen refresh the unlock state; other request codes change
        // nothing here.
        if (requestCode == WORLD_TO_GAME) {
            Logger.elad("back to main:" + requestCode + " " + resultCode);
            checkUserLevels();
            initViews();

        }
    }

    /**
     * Shows the lock notice. expert true means Expert was tapped and false means Hard. Confirming
     * disables the tapped button until initViews runs again.
     */
    protected void winDialog(String message, final boolean expert) {
        final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.win_dialog);
        // Not cancelable, so back presses and outside taps do not close it; the confirm button is
        // the way out.
        customDialog.setCancelable(false);
        customDialog.setOwnerActivity(this);

        TextView textDialog = (TextView) customDialog.findViewById(R.id.textDialog);
        String msg = "You must finish first " + message + "mode" + " to unlock this world";
        textDialog.setText(msg);


        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                if (expert)
                    btnExpert.setEnabled(false);
                else
                    btnHard.setEnabled(false);

            }
        });
        customDialog.findViewById(R.id.windialog_btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                if (expert)
                    btnExpert.setEnabled(false);
                else
                    btnHard.setEnabled(false);
            }
        });

        // Any exception thrown while showing is swallowed, so a failed show leaves the buttons
        // enabled and the screen running.
        try {
            customDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Tries to show an interstitial ad, then stops the music and unregisters the call listener.
     * Each step has its own try block, so a failure in the ad call does not skip the cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            AppBrain.getAds().showInterstitial(this);
        } catch (Exception ignored) {
        }
        try {
            if (myMusicPlayer != null) {
                // The player object is the one held by the singleton, so stopping and releasing it
                // here affects every other holder of that instance.
                myMusicPlayer.stop();
                myMusicPlayer.release();
            }
            TelephonyManager mgr = (TelephonyManager) this
                    .getSystemService(TELEPHONY_SERVICE);
            if (mgr != null) {
                // LISTEN_NONE unregisters the same listener instance that registerForCallListener
                // stored, so later call events no longer reach the released player.
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the rating prompt. Tapping the background area or the rate button logs a rating event,
     * stores the rate flag so checkForPopUp stops asking, opens the store listing and closes the
     * dialog. Close and cancel only dismiss it, so the prompt returns on the next even entry.
     */
    protected void myPopUpDialog() {
        final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.mypopupdialog);
        customDialog.setCancelable(true);
        customDialog.setOwnerActivity(this);

        FrameLayout root = (FrameLayout) customDialog.findViewById(R.id.root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> articleParams1 = new HashMap<String, String>();
                articleParams1.put("userLevel", "" + App.getPlayer().getLevel_score());
                articleParams1.put("mode", "" + 1);
                FlurryAgent.logEvent("User rating", articleParams1);
                // The flag is committed before the store page is launched, so it stays set even if
                // starting that activity throws.
                App.preferences.edit().putBoolean("rate", true).commit();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("market://details?id=com.drameren.theshowis"));
                startActivity(intent);
                customDialog.dismiss();
            }
        });
        customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();

            }
        });
        customDialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.findViewById(R.id.btnPopUpRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> articleParams = new HashMap<String, String>();
                articleParams.put("userLevel", "" + App.getPlayer().getLevel_score());
                articleParams.put("mode", "" + 1);
                FlurryAgent.logEvent("User rating", articleParams);
                App.preferences.edit().putBoolean("rate", true).commit();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("market://details?id=com.drameren.theshowis"));
                startActivity(intent);
                customDialog.dismiss();
            }
        });


        customDialog.show();

    }

    /**
     * Pauses the music while a call rings or is in progress and restarts it when the line goes
     * idle. The listener is kept in a field so onDestroy can unregister the same instance.
     */
    private void registerForCallListener() {

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(
                    int state,
                    String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (myMusicPlayer != null && myMusicPlayer.isPlaying())
                        myMusicPlayer
                                .pause();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    // The idle state can also arrive right after registration, so this may start
                    // the player as soon as the screen opens, not only after a call ends.
                    if (myMusicPlayer != null)
                        myMusicPlayer.start();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    if (myMusicPlayer != null && myMusicPlayer.isPlaying())
                        myMusicPlayer
                                .pause();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        TelephonyManager mgr = (TelephonyManager) this
                .getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            // Registers for call-state changes only, so no other telephony events reach the
            // listener.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
