/*
 * Shows a grid of twenty level boards for one of three modes and launches GameActivity from it,
 * keeping the player's coins, level score and hints in static fields copied from App.player.
 * onCreate reloads the player if needed, records stage flags from the level score and loads the
 * start sound, then builds the grid before refresh_User_Details writes into its adapter. startGame
 * records the started level so that, on return, onActivityResult refreshes the details and reads
 * that level's completion flag. Every return also bumps a stored counter that shows an
 * interstitial ad every fifth time, and a call listener pauses the shared music while a call rings
 * or is active.
 */
package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.drameren.theshowis.App;
import com.drameren.theshowis.MySingleton;
import com.drameren.theshowis.R;
import com.drameren.theshowis.classes.Board;
import com.drameren.theshowis.classes.BoardAdapter;
import com.drameren.theshowis.classes.Constants;
import com.flurry.android.FlurryAgent;
import com.utils.elads_libary.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewBoardGameActivity extends Activity {

	public static final String TAG = "EASY APP";
	LinearLayout linShop;
	GridView gridBoard;
	/**
	 * Static so init can set them before this screen exists; refresh_User_Details and showCongratz
	 * overwrite them from App.player.
	 */
	public static int USER_COINS, USER_LEVEL_SCORE, USER_HINTS;
	/**
	 * Level index last passed to startGame; refresh_User_Details reads the preference "level" plus
	 * this value, so it is 0 until startGame first runs in this process.
	 */
	static int UPDATE_LEVEL_AFTER_RETURN;
	BoardAdapter adapter;
	TextView textCoins, text_my_coins, selectgame_textview_chose_game, textShop, textViewShopNumOfCoins;
	private MediaPlayer myMusicPlayer;
	String PLAYER_NAME;
	ImageView btnSettings, imageview_music;
	Context context;

	static int startGameSound = 1;
	int START_LEVEL_NUM = 0;
	final Handler mHandler = new Handler();
	private static SoundPool soundPool;

	/**
	 * Read from the intent extra "mode" in setGameButtons, defaulting to 1.
	 */
	private static int mode = 0;
	private PhoneStateListener phoneStateListener;

	/**
	 * Stores the counts, then opens a new board and finishes the caller; context must be an
	 * Activity or the casts throw ClassCastException.
	 */
	public static void init(int level_poins, int coins, int hint,
			Context context) {
		USER_COINS = coins;
		USER_LEVEL_SCORE = level_poins;
		USER_HINTS = hint;
		((Activity) context).startActivity(new Intent(context,
				NewBoardGameActivity.class));
		((Activity) context).finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_game_new);
		int user_level_ponts = App.getPlayer().getLevel_score();
		// Marks reached stages from the score: 20 to 39 sets "stage20", 40 or more sets "stage40".
		// A score of 45 sets only "stage40" on this pass. setGameButtons reads these flags.
		if (user_level_ponts >= 20 && user_level_ponts < 40)
			App.preferences.edit().putBoolean("stage20", true).commit();
		else if (user_level_ponts >= 40)
			App.preferences.edit().putBoolean("stage40", true).commit();
		// Reloads the level list and saved info when the player object is absent or has no name.
		if (App.player == null) {
			App.fillLevellist();
			App.loadUserGameInfo();
		}
		if (App.player.get_name() == null) {
			App.fillLevellist();
			App.loadUserGameInfo();
		}

		AppBrain.init(this);

		myMusicPlayer = MySingleton.getInstance().MusicPlayer;
		context = this;
		// Static so the static startGame can play it. startGame relies on onCreate having loaded
		// startGameSound first. One stream at most; the pool of an earlier board is released.
		if (soundPool != null)
			soundPool.release();
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// The returned sound id is what startGame passes to play.
		startGameSound = soundPool
				.load(context, R.raw.sound_start_game, 2);
		App.preferences.edit().putBoolean("first_time", false)
				.commit();
		linShop = (LinearLayout) findViewById(R.id.selectgame_linShop);

		text_my_coins = (TextView) findViewById(R.id.selectgame_text_coins);
		// Shows the static count first; refresh_User_Details below replaces it with the player's
		// stored coins.
		text_my_coins.setText(String.valueOf(USER_COINS));
		textCoins = (TextView) findViewById(R.id.selectgame_coins_name);
		selectgame_textview_chose_game = (TextView) findViewById(R.id.selectgame_textview_chose_game);
		imageview_music = (ImageView) findViewById(R.id.selectgame_imageview_music);

		gridBoard = (GridView) findViewById(R.id.gridBoard);
		btnSettings = (ImageView) findViewById(R.id.imageViewSettings);

		Typeface font = Typeface.createFromAsset(getAssets(), "font2.ttf");
		text_my_coins.setTypeface(font);
		selectgame_textview_chose_game.setTypeface(font);
		textCoins.setTypeface(font);

		// setGameButtons must run before refresh_User_Details, which writes to the adapter it
		// creates.
		setGameButtons();
		setOnClicks();
		refresh_User_Details();
		registerForCallListener();

		/** FLURRY FOR ANALATICE AGENT **/
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("name",App.getPlayer().get_name());
		articleParams.put("user_level", ""+App.getPlayer().getLevel_score());
		articleParams.put("user_coins", ""+App.getPlayer().get_coins());
		articleParams.put("user_hints", ""+App.getPlayer().getHint());
		FlurryAgent.logEvent("User DetailsT2", articleParams);
		/** END FLURRY**/
	}

	/**
	 * Pauses the shared music when the phone rings or goes off-hook; nothing here resumes it when
	 * the call ends. onDestroy removes the listener with LISTEN_NONE.
	 */
	private void registerForCallListener() {

		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (myMusicPlayer != null && myMusicPlayer.isPlaying())
						myMusicPlayer.pause();
				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (myMusicPlayer != null && myMusicPlayer.isPlaying())
						myMusicPlayer.pause();

				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

	}

	/**
	 * Builds twenty boards by mode: 1 gives levels 0 to 19, 2 gives 20 to 39, 3 gives 40 to 59;
	 * any other mode leaves the grid empty. In modes 2 and 3 a set stage flag calls showCongratz,
	 * which shows its dialog only once per stage.
	 */
	private void setGameButtons() {
		Intent i = getIntent();
		mode = i.getIntExtra("mode", 1);
		ArrayList<Board> myBoardGame = new ArrayList<Board>();
		if (mode == 1) {
			for (int i1 = 0; i1 < 20; i1++)
				myBoardGame.add(new Board(i1));
		} else if (mode == 2) {
			boolean congratz20 = App.preferences.getBoolean("stage20",
					false);
			for (int i1 = 20; i1 < 40; i1++)
				myBoardGame.add(new Board(i1));
			if (congratz20)
				showCongratz(20);
		} else if (mode == 3) {
			boolean congratz40 = App.preferences.getBoolean("stage40",
					false);
			for (int i1 = 40; i1 < 60; i1++)
				myBoardGame.add(new Board(i1));
			if (congratz40)
				showCongratz(40);
		}
		adapter = new BoardAdapter(myBoardGame, this, mode);
		gridBoard.setAdapter(adapter);

	}

	/**
	 * Static entry point used from outside the activity; c must be an Activity. Request code
	 * BOARD_TO_GAME makes the result refresh the grid. The level is stored for
	 * refresh_User_Details, and "send_level" is saved one-based: level 0 is stored as "1".
	 */
	public static void startGame(Context c, int START_LEVEL_NUM) {
		// FLURRY EVENT
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("UserlevelPoints",
				"" + App.getPlayer().getLevel_score());
		articleParams.put("gameLevel", "" + START_LEVEL_NUM);
		FlurryAgent.logEvent("startingGameT2", articleParams);
		// FLURRY EVENT - ENDS

		soundPool.play(startGameSound, 1, 1, 0, 0, 1);
		UPDATE_LEVEL_AFTER_RETURN = START_LEVEL_NUM;
		Intent i = new Intent(c, GameActivity.class);
		i.putExtra("level", START_LEVEL_NUM);
		((Activity) c).startActivityForResult(i, Constants.BOARD_TO_GAME);	
		// PlayerBarActivity reads this back, shows it as the level label and subtracts one to
		// index App.listLevel.
		App.preferences.edit()
		.putString("send_level", String.valueOf(START_LEVEL_NUM + 1))
		.commit();
		((Activity) c).overridePendingTransition(R.anim.slide_in_small, 0);

	}

	/**
	 * The settings button reuses BOARD_TO_SHOP, so a RESULT_OK return from settings also reloads
	 * the player details.
	 */
	public void setOnClicks() {
		linShop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(NewBoardGameActivity.this,
						ShopActivity.class);
				startActivityForResult(i, Constants.BOARD_TO_SHOP);
			}
		});
		btnSettings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(NewBoardGameActivity.this,
						SettingsActivity.class);
				startActivityForResult(i, Constants.BOARD_TO_SHOP);
			}
		});
		// Toggles the shared player; with no player the tap does nothing.
		imageview_music.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myMusicPlayer != null && myMusicPlayer.isPlaying()) {
					myMusicPlayer.pause();
				} else if (myMusicPlayer != null) {
					myMusicPlayer.start();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every return counts toward the ad counter, whatever the result. Only RESULT_OK with
		// request code BOARD_TO_SHOP or BOARD_TO_GAME reloads the player details.
		if (resultCode != RESULT_OK) {
			checkForAd();
		} else
			switch (requestCode) {
			case Constants.BOARD_TO_SHOP:
				refresh_User_Details();
				checkForAd();
				break;
			case Constants.BOARD_TO_GAME:

				refresh_User_Details();
				checkForAd();
				break;
			default:
				checkForAd();
				break;
			}
	}

	/**
	 * The counter is kept in preferences, so it carries across screens and launches: a stored 4
	 * becomes 5 and triggers the ad, a stored 5 becomes 6 and does not.
	 */
	private void checkForAd() {
		// show an interstitial on every fifth return
		int adCounter = App.preferences.getInt("adscounter", 0);
		adCounter++;
		App.preferences.edit().putInt("adscounter", adCounter).commit();
		if(adCounter % 5 == 0){
			AppBrain.getAds().maybeShowInterstitial(this);
		}
	}

	/**
	 * Reloads the screen from App.player after a return. The adapter's completion flag comes from
	 * the preference for the last started level, so after startGame with level 7 it reads
	 * "level7". The counts are copied into the static fields, saved through App.saveUserGameInfo,
	 * and the grid and coin label are redrawn.
	 */
	private void refresh_User_Details() {
		Logger.elad("back after with points: " + UPDATE_LEVEL_AFTER_RETURN);
		adapter.IS_LEVEL_COMPLETED = App.preferences.getBoolean("level"
				+ UPDATE_LEVEL_AFTER_RETURN, false);
		System.out.println("back: "+adapter.IS_LEVEL_COMPLETED);
		USER_LEVEL_SCORE = App.player.getLevel_score();
		adapter.USER_LEVEL_SCORE = USER_LEVEL_SCORE;
		USER_COINS = App.player.get_coins();
		PLAYER_NAME = App.player.get_name();
		USER_HINTS = App.player.getHint();
		App.saveUserGameInfo(USER_COINS, USER_LEVEL_SCORE, USER_HINTS);
		adapter.notifyDataSetChanged();
		text_my_coins.setText(String.valueOf(USER_COINS));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Runs once per stage: the "alert" plus stage flag, such as "alert20", is set before the
	 * dialog opens, so later calls skip it. It adds 5 hints to both the saved info and App.player
	 * and re-saves coins and score at their current player values.
	 */
	public void showCongratz(int congratz) {
		boolean isShown = App.preferences.getBoolean("alert"
				+ congratz, false);
		if (!isShown) {
			USER_COINS = App.player.get_coins();
			USER_LEVEL_SCORE = App.player.getLevel_score();
			App.preferences.edit().putBoolean("alert" + congratz, true)
					.commit();
			// YEAHHHHHHHHHH you won !!!
			winDialog("Congratz!, You have just finished: " + congratz
					+ " Stages and won 10 coins!!!");
			App.saveUserGameInfo(USER_COINS, USER_LEVEL_SCORE,
					App.player.getHint() + 5);
			App.player.set_coins(USER_COINS);
			App.player.setLevel_score(USER_LEVEL_SCORE);
			App.player.setHint(App.player.getHint() + 5);
			text_my_coins.setText(String.valueOf(App.player.get_coins()));
		}
	}

	/**
	 * Non-cancelable, so the dialog closes only through its confirm button; back does not dismiss
	 * it.
	 */
	protected void winDialog(String msg) {
		final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(R.layout.win_dialog);
		customDialog.setCancelable(false);
		customDialog.setOwnerActivity(this);
		TextView textDialog = (TextView) customDialog
				.findViewById(R.id.textDialog);
		textDialog.setText(msg);
		customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(final DialogInterface dialogInterface) {
				dialogInterface.dismiss();
			}
		});
		customDialog.findViewById(R.id.windialog_btn_confirm)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						customDialog.dismiss();
					}
				});
		customDialog.show();
	}

	/**
	 * Offers an interstitial each time the board is destroyed, apart from the counter in
	 * checkForAd, and stops the call listener so it no longer holds this activity.
	 */
	@Override
	protected void onDestroy() {
		AppBrain.getAds().maybeShowInterstitial(this);
		super.onDestroy();

		// The player taken from MySingleton stays: ChooseWorldActivity, which outlives every board,
		// releases it.
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}
}
