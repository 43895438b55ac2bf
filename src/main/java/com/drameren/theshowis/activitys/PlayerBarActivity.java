/*
 * Abstract base for game screens that adds a sliding player bar with the player's name, current
 * level, hint count, a music toggle and a hint button. onStart binds the bar's views with
 * findViewById and this class sets no layout itself, so a subclass must set one containing these
 * ids before onStart; it also reads the one-based "send_level" stored by
 * NewBoardGameActivity.startGame. A hint tap spends one from USER_HINT and counts it in
 * GAME_USED_HINT; useHint shows the answer length on the first, reports hints one to five to
 * GameActivity, and hands the sixth back. textViewHints is static and shared, so onDestroy clears
 * it only when it is this screen's view.
 */
package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drameren.theshowis.App;
import com.drameren.theshowis.MySingleton;
import com.drameren.theshowis.R;
import com.drameren.theshowis.classes.Constants;
import com.flurry.android.FlurryAgent;
import com.utils.elads_libary.DialogHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class PlayerBarActivity extends Activity {

	/**
	 * Set by the face button; nothing here clears it.
	 */
	protected boolean isUploading;
	public MediaPlayer myMusicPlayer;
	/**
	 * Starts true, so the first startPlaying slides the bar out to the left; startPlaying and
	 * closePlayer flip it.
	 */
	public Boolean PLAY_TO_STOP = true;
	public TranslateAnimation moveLefttoRight, moveRightToLeft;
	TextView playerName, levelNumber;
	FrameLayout Lin_player_main;
	public static int progressBarStatus, maxValue = 180, minValue = 0;
	ImageView player_imageView_music;
	Button btnFace, btnHint, btn_player_info;
	String PLAYER_NAME;
	/**
	 * Static hint count; reloaded from App.player on every onStart and changed by the hint button
	 * and returnHint.
	 */
	static int USER_HINT;
	static TextView textViewHints;
	int level;
	/**
	 * Hints taken on this screen instance; the sixth is undone by returnHint, so it settles at
	 * five at most.
	 */
	int GAME_USED_HINT = 0;
	/**
	 * FIRST_HINT is set by the first hint so updateUserEditTextUi shows the answer length;
	 * FIRST_HINT_FOR_GAME is true only during that call and is passed to GameActivity.USER_HINTED.
	 */
	private boolean FIRST_HINT, FIRST_HINT_FOR_GAME;

	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Runs on each return to the foreground, not only at creation, so views are rebound, listeners
	 * reattached and the hint count reloaded each time.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		myMusicPlayer = MySingleton.getInstance().MusicPlayer;

		Typeface font = Typeface.createFromAsset(getAssets(), "font2.ttf");
		player_imageView_music = (ImageView) findViewById(R.id.player_imageView_music);
		btnFace = (Button) findViewById(R.id.home_btn_player_face);
		btnHint = (Button) findViewById(R.id.btnHint);
		Lin_player_main = (FrameLayout) findViewById(R.id.Lin_player_main);
		levelNumber = (TextView) findViewById(R.id.player_text_level_name);
		// The stored level is one-based, so "8" gives list index 7 while the label below still
		// shows "8".
		level = Integer.parseInt(App.preferences.getString(
				"send_level", "0"));
		level--;
		btn_player_info = (Button) findViewById(R.id.btn_player_info);
		levelNumber
				.setText(getString(R.string.level) + " " + App.preferences.getString(
						"send_level", "0"));
		levelNumber.setTypeface(font);
		playerName = (TextView) findViewById(R.id.player_text_name);
		playerName.setText(App.preferences.getString("name",
				""));
		playerName.setTypeface(font);
		textViewHints = (TextView) Lin_player_main
				.findViewById(R.id.textViewHints);
		USER_HINT = App.player.getHint();
		textViewHints.setText(String.valueOf(USER_HINT));
		textViewHints.setTypeface(font);
		setAnimations();
		findViewById(R.id.home_btn_start_song).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Lin_player_main.setVisibility(View.VISIBLE);
						startPlaying();
					}
				});

		player_imageView_music.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myMusicPlayer != null && myMusicPlayer.isPlaying()) {
					myMusicPlayer.pause();
				} else if (myMusicPlayer != null) {
					myMusicPlayer.start();
				}
			}
		});

		// Disables itself after one tap; it only shows a toast and logs an event.
		btnFace.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isUploading = true;
				btnFace.setClickable(false);
				DialogHelper.toast(PlayerBarActivity.this, "Coming Soon!");
				FlurryAgent.logEvent("User facebookT2");
			}
		});
		btnHint.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Spends the hint before useHint runs, so the count it shows and saves already
				// excludes it; with none left the shop offer opens instead.
				if (USER_HINT > 0) {
					USER_HINT--;
					GAME_USED_HINT++;
					useHint();
				} else {
					hintDialog();
				}
			}
		});
		btn_player_info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(PlayerBarActivity.this,
						HowToPlayActivity.class);
				startActivity(i);
				FlurryAgent.logEvent("User How to playT2");
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer game may already hold textViewHints; only this screen's view is dropped.
		if (textViewHints == findViewById(R.id.textViewHints))
			textViewHints = null;
	}

	/**
	 * Logs the running count, then dispatches on it: 1 also arms the answer-length dialog, 1 to 5
	 * update the counter and report to GameActivity, 6 is handed back, and any other value does
	 * nothing.
	 */
	protected void useHint() {
		// FLURRY FOR ANALATICE

		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("num of hints used", String.valueOf(GAME_USED_HINT));
		FlurryAgent.logEvent("User Hinted event", articleParams);

		// ***END FOR FLURRY
		FIRST_HINT_FOR_GAME = false;
		switch (GAME_USED_HINT) {
		case 1:
			FIRST_HINT = true;
			//IF HE IS HERE, HE GOT A VALID HINT
			updateUserEditTextUi(GAME_USED_HINT);
			break;
		case 2:
			updateUserEditTextUi(GAME_USED_HINT);
			break;
		case 3:
			updateUserEditTextUi(GAME_USED_HINT);
			break;
		case 4:
			updateUserEditTextUi(GAME_USED_HINT);
			break;
		case 5:
			updateUserEditTextUi(GAME_USED_HINT);
			break;
		case 6:
			returnHint();
			break;
		default:
			break;
		}
	}

	/**
	 * Undoes the click handler's change, so USER_HINT 3 and GAME_USED_HINT 6 go back to 4 and 5;
	 * the label and saved count stay as they were.
	 */
	private void returnHint() {
		USER_HINT++;
		GAME_USED_HINT--;
		DialogHelper.dialog(PlayerBarActivity.this, getString(R.string.outOfHints), getString(R.string.confirm));
	}

	/**
	 * On the first hint it picks the answer for App.getLang and shows its length, so an English
	 * answer of six characters gives "The answer has: 6 letters"; length counts every character,
	 * spaces included. Then it updates the counter label, reports the hint to GameActivity and
	 * saves the new count.
	 */
	private void updateUserEditTextUi(int _GAME_USED_HINT) {

		if (FIRST_HINT) {
			// Language "he" reads the Hebrew answer and shows the message in Hebrew; every other
			// language uses the English answer.
			if (App.getLang().equals("he")) {
				String answer = App.listLevel.get(level)
						.getLevel_answer_he();
				  
				firstHintDialog("התשובה מורכבת מ: "
						+ answer.length() + " אותיות");
				FIRST_HINT = false;
				FIRST_HINT_FOR_GAME = true;
			} else {
				String answer = App.listLevel.get(level)
						.getLevel_answer_en();
				firstHintDialog("The answer has: "
						+ answer.length() + " letters");
				FIRST_HINT = false;
				FIRST_HINT_FOR_GAME = true;
			}

		}
		textViewHints.setText(String.valueOf(USER_HINT));
		GameActivity.USER_HINTED(FIRST_HINT_FOR_GAME,
				GAME_USED_HINT,
				PlayerBarActivity.this, USER_HINT);
		GameActivity.saveUserDetails(USER_HINT);
	}

	void complain(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	/**
	 * Slides the player bar in or out, depending on its current state.
	 */
	protected void startPlaying() {
		if (!PLAY_TO_STOP) {
			PLAY_TO_STOP = true;
			Lin_player_main.startAnimation(moveLefttoRight);
			// The face button reappears as the bar slides in; the slide-out's end listener hides
			// it again.
			findViewById(R.id.home_btn_player_face).setVisibility(
					View.VISIBLE);

		} else {

			PLAY_TO_STOP = false;
			Lin_player_main.startAnimation(moveRightToLeft);
		}
	}

	protected void stopPlaying() {
	}

	protected void doFace() {

	}

	protected void player_previous_song() {

	}

	/**
	 * Always slides out and sets PLAY_TO_STOP false, so the next startPlaying slides back in.
	 */
	protected void closePlayer() {
		Lin_player_main.startAnimation(moveRightToLeft);
		PLAY_TO_STOP = false;
	}

	/**
	 * This is for set animations from left to right and from right to left when
	 * we using the music Player.
	 */
	public void setAnimations() {
		// The bar moves 580 pixels horizontally over 500 ms; setFillAfter keeps it at the end
		// position instead of snapping back.
		moveLefttoRight = new TranslateAnimation(-580, 0, 0, 0);
		moveLefttoRight.setDuration(500);
		moveLefttoRight.setFillAfter(true);
		moveRightToLeft = new TranslateAnimation(0, -580, 0, 0);
		moveRightToLeft.setDuration(500);
		moveRightToLeft.setFillAfter(true);
		moveRightToLeft.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				findViewById(R.id.home_btn_player_face).setVisibility(
						View.GONE);

			}
		});
	}

	/**
	 * False when there is no active network or it is not connected, true otherwise.
	 */
	public boolean isInternetAvailable() {
		ConnectivityManager conn = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		if (conn.getActiveNetworkInfo() == null
				|| !conn.getActiveNetworkInfo().isConnected()) {
			return false;
		} else {
			return true;
		}
	}

	public void handleNoInternet() {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(getString(R.string.webservice_error_nointernet));
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	/**
	 * Shown when a hint is tapped with none left; unlike the other dialogs it can be cancelled
	 * with back.
	 */
	protected void hintDialog() {
		final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(R.layout.win_dialog);
		customDialog.setCancelable(true);
		TextView text = (TextView) customDialog
				.findViewById(R.id.textDialog);
		text.setText(getString(R.string.noHintsLeft));
		customDialog.setOwnerActivity(this);
		customDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(final DialogInterface dialogInterface) {
				dialogInterface.dismiss();
			}
		});
		customDialog.findViewById(R.id.windialog_btn_confirm)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Saves the current hint count before opening the shop with request code
						// PLAYER_BAR_TO_SHOP.
						GameActivity
								.saveUserDetails(App.player
										.getHint());
						Intent i = new Intent(PlayerBarActivity.this,
								ShopActivity.class);
						startActivityForResult(i, Constants.PLAYER_BAR_TO_SHOP);
						customDialog.dismiss();
					}
				});
		customDialog.show();
	}
	/**
	 * Non-cancelable, so only the confirm button closes the answer-length message.
	 */
	protected void firstHintDialog(String text) {
		final Dialog customDialog = new Dialog(this, R.style.FullHeightDialog);
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(R.layout.win_dialog);
		customDialog.setCancelable(false);
		customDialog.setOwnerActivity(this);
		TextView textDialog = (TextView) customDialog
				.findViewById(R.id.textDialog);
		textDialog.setText(text);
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
}
