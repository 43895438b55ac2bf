/*
 * Holds app-wide state as static fields that onCreate sets up: the "prefs" store, the application
 * context and content resolver, a list of 60 levels and the current Player. Most static helpers
 * read or write that store, so they depend on onCreate having run first. The saved locale lives in
 * three keys (LOCALE_LANGUAGE, LOCALE_COUNTRY, LOCALE_AUTO). changeDefaultLocale writes these
 * keys, and onConfigurationChanged applies them again whenever the system configuration changes.
 * Player data is stored under name, coins, level_score and hint, and getPlayer or loadUserGameInfo
 * turns it into a cached Player.
 */
package com.drameren.theshowis;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.Log;

import com.appbrain.AppBrain;
import com.drameren.theshowis.classes.Constants;
import com.drameren.theshowis.classes.Level;
import com.drameren.theshowis.classes.Player;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class App extends Application {
    public static App instance;
    public static SharedPreferences preferences;
    public static Context appContext;
    static int coins;
    static int level_score;
    static int hint;
    public static Player player;
    static int screenWidth = 0;
    static int screenHeight = 0;
    public static boolean is_ads = false;
    public static boolean Show_ads = false;

    public static ArrayList<Level> listLevel = new ArrayList<Level>();


    public static ContentResolver contentResolver;

    @Override
    public void onCreate() {

        super.onCreate();
        // Assigned first because every static helper that reads preferences throws
        // NullPointerException until this line has run.
        preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        appContext = getApplicationContext();
        contentResolver = getContentResolver();
        // initialization of AppBrain
        AppBrain.initApp(this);

        // instance is set only here, and getResourceString and changeDefaultLocale dereference it,
        // so they must not run before onCreate.
        instance = this;

        // Each call appends 60 more entries and nothing clears the list, so a second call would
        // leave every level in it twice.
        fillLevellist();
        initSingletons();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The saved locale replaces the incoming one only when the user chose one explicitly;
        // otherwise the system configuration passes through unchanged. The en and US defaults are
        // never used here, since hasDefaultLocale has already checked that both keys exist.
        if (hasDefaultLocale()) {
            newConfig.locale = new Locale(
                    preferences.getString("LOCALE_LANGUAGE", "en"),
                    preferences.getString("LOCALE_COUNTRY", "US")
            );

            super.onConfigurationChanged(newConfig);

            // Setting the default locale and updating resources keeps later string lookups in the
            // saved language after the system change.
            Locale.setDefault(newConfig.locale);
            getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        }
        else {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * True only when LOCALE_AUTO is stored as false and both language and country are saved; a
     * missing LOCALE_AUTO counts as automatic.
     */
    public static boolean hasDefaultLocale() {
        return !preferences.getBoolean("LOCALE_AUTO", true)
                && preferences.contains("LOCALE_LANGUAGE")
                && preferences.contains("LOCALE_COUNTRY");
    }

    /**
     * Tells whether any locale choice, automatic or explicit, was ever recorded, because
     * changeDefaultLocale writes LOCALE_AUTO in both branches.
     */
    public static boolean isDefaultLocaleSet() {
        return preferences.contains("LOCALE_AUTO");
    }

    public static String getResourceString(int resourceId) {
        return instance.getString(resourceId);
    }

    public static String getEmail() {
        return preferences.getString("email", "");
    }

    public static String getName() {
        return preferences.getString("name", "");
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        App.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        App.screenHeight = screenHeight;
    }

    public static File getDir() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Nostalgia_Show");
        // The result of mkdir is ignored, so the returned File may not exist if creation fails.
        dir.mkdir();
        return dir;
    }

    public static File getUserPhoto() {
        return new File(getDir(), Constants.USER_IMAGE);
    }

    public static void changeDefaultLocale(Locale locale) {
        // A non-null locale is applied to resources at once and saved as an explicit choice. Null
        // removes the saved language and country and switches back to automatic mode without
        // changing the current resources.
        if (locale != null) {
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            instance.getResources().updateConfiguration(configuration, instance.getResources().getDisplayMetrics());

            preferences.edit()
                    .putString("LOCALE_LANGUAGE", locale.getLanguage())
                    .putString("LOCALE_COUNTRY", locale.getCountry())
                    .putBoolean("LOCALE_AUTO", false)
                    .commit();
        }
        else {
            preferences.edit()
                    .remove("LOCALE_LANGUAGE")
                    .remove("LOCALE_COUNTRY")
                    .putBoolean("LOCALE_AUTO", true)
                    .commit();
        }
    }

    /**
     * Starts a new user with 10 coins, score 0 and 15 hints and marks them logged in. The cached
     * player is not replaced, so getPlayer keeps returning its older values.
     */
    public static void  saveUserDetails(String _user_name) {
        System.out.println("Start Register new user task");
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("name", _user_name);
        edit.putInt("coins",10);
        edit.putInt("level_score",0);
        edit.putInt("hint",15);
        edit.putBoolean("logged",true);
        edit.commit();

    }
    public static void  saveLang(String lang) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("lan", lang);
        edit.commit();

    }

    /**
     * Falls back to "he" when saveLang has never been called.
     */
    public static String getLang() {
        return preferences.getString("lan", "he");
    }

    /**
     * Only clears the logged flag; the stored name, coins, score and hints stay in place.
     */
    public static void cleanUser() {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean("logged", false);
        edit.commit();
    }
    /**
     * The parameters shadow the static fields of the same names, so only the stored values change,
     * not App.coins or the cached player.
     */
    public static void saveUserGameInfo(int coins,int level_score, int _hint) {
        Log.i("Game", "Loading user game infos"+coins +"score "+level_score);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("coins",coins);
        edit.putInt("level_score",level_score);
        edit.putInt("hint",_hint);
        edit.putBoolean("logged",true);
        edit.commit();
    }

    /**
     * Always rebuilds player from storage, whereas getPlayer reuses the cached object.
     */
    public static void loadUserGameInfo() {
        Log.i("Game", "Loading user game infos");
        String user_name = preferences.getString("name", "");
        level_score = preferences.getInt("level_score",0);
        coins = preferences.getInt("coins",0);
        hint = preferences.getInt("hint",0);
        player = new Player(user_name,level_score,coins,hint);

    }

    public static void fillLevellist() {

        // Index i reads the same position from six parallel arrays in Constants, so each array
        // must hold at least 60 entries or this throws ArrayIndexOutOfBoundsException.
        for (int i=0;i<60;i++){
            listLevel.add(new Level(Constants.LEVEL_20_ANSWERS_he[i],Constants.LEVEL_20_ANSWERS_he2[i],Constants.LEVEL_20_ANSWERS_en[i],Constants.LEVEL_20_ANSWERS_he3[i],Constants.LEVEL_20_ANSWERS_en2[i],Constants.LEVEL_20_IMAGES[i]));
        }

    }
    protected void initSingletons()
    {
        MySingleton.initInstance();
    }

    /**
     * Builds the player from stored values on the first call, using an empty name and zero for
     * missing numbers. Later calls return that same object until loadUserGameInfo replaces it.
     */
    public static Player getPlayer() {
        if (player != null) {
            return player;
        }
        else{
            String user_name = preferences.getString("name", "");
            level_score = preferences.getInt("level_score",0);
            coins = preferences.getInt("coins",0);
            hint = preferences.getInt("hint",0);
            player = new Player(user_name,level_score,coins,hint);
            return player;
        }

    }




}
