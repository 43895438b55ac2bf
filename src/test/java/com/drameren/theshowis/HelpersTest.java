/*
 * Tests the app's helper code under Robolectric: the ordered toasts of the input validator, two
 * internet checks against a shadowed ConnectivityManager, the saved default-locale choice and how
 * it is reapplied on a configuration change, the scroll listener, the URL-loading image view, the
 * toast and log helpers, and the player storage in App. setUp clears App.preferences so that a
 * saved locale or player from one test does not reach the next. tearDown restores the JVM default
 * Locale, which the locale tests change. Each refusal is checked through refused.
 */
package com.drameren.theshowis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.image.elads_libary.LoaderImageView;
import com.utils.elads_libary.DialogHelper;
import com.utils.elads_libary.Logger;
import com.utils.elads_libary.Validator;
import com.views.CustomScrollView;
import com.web.elads_libary.IsInternet;
import com.web.elads_libary.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The Robolectric application, used as the Context for every helper call and for every view
     * built here.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, before any test body runs, so tearDown can undo the
     * Locale.setDefault that changeDefaultLocale and onConfigurationChanged perform.
     */
    private final Locale savedDefault = Locale.getDefault();

    @Before
    public void setUp() {
        // commit() writes synchronously, so the clear is in place before the test body reads
        // preferences; hasDefaultLocale being false at the start of the locale tests depends on
        // it.
        App.preferences.edit().clear().commit();
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedDefault);
    }

    /**
     * Passes only if the call returned false and the newest toast has exactly the expected text; a
     * refusal that showed no toast would still pass if an earlier toast happened to carry the same
     * text.
     */
    private static void refused(boolean result, String message) {
        assertFalse(message, result);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls up to 30 times, 100 ms apart (about 3 s), while no drawable is set, and idles the main
     * looper each round so work posted to it from another thread gets run; returns null if nothing
     * arrived in time.
     */
    private static Drawable waitForDrawable(LoaderImageView view) throws InterruptedException {
        for (int i = 0; i < 30 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return view.getDrawable();
    }

    // Each rule fails with its own toast in order; valid input passes.
    @Test
    public void validatorChecksRulesInOrder() {
        String mail = "dana.cohen@mail.co.il";
        String pw = "pa_ss-1.2";
        // The arguments are email, password, name, verify password, then two flags; the email
        // "bad" is never reported here, so the name is checked before the email.
        refused(Validator.isValidData(ctx, "bad", "", "", "", false, false), "Name cannot be empty!");
        refused(Validator.isValidData(ctx, "", "", "Dana", "", false, false), "You must fill your email!");
        refused(Validator.isValidData(ctx, "dana@mail", "", "Dana", "", false, false), "Wrong email, please try again.");
        // An empty password is refused before the verify field "x" is looked at.
        refused(Validator.isValidData(ctx, mail, "", "Dana", "x", false, false), "Password cannot be empty");
        // The space is outside the allowed character set, so "pa ss" is refused even though verify
        // matches and both flags are true.
        refused(Validator.isValidData(ctx, mail, "pa ss", "Dana", "pa ss", true, true), " [A-Z, a-z, 0-9, _, -, .] password must fill ");
        refused(Validator.isValidData(ctx, mail, pw, "Dana", "", false, false), "Verify password cannot be empty!");
        // The verify value differs only in letter case, so the match is case-sensitive.
        refused(Validator.isValidData(ctx, mail, pw, "Dana", "Pa_ss-1.2", true, true), "Passwords does not match!");
        // Once the fields pass, the fifth argument (terms) is checked before the sixth (profile
        // picture).
        refused(Validator.isValidData(ctx, mail, pw, "Dana", pw, false, false), "You must agree with terms of service!");
        refused(Validator.isValidData(ctx, mail, pw, "Dana", pw, true, false), "You must add your profile picture!");
        assertTrue(Validator.isValidData(ctx, mail, pw, "Dana", pw, true, true));

        // A name of only spaces is refused like an empty one.
        refused(Validator.stringValid(ctx, "   "), "Name cannot be empty!");
        assertTrue(Validator.stringValid(ctx, "Dana"));

        refused(Validator.validatePhone(ctx, ""), "You must fill your phone number!");
        // "5123456789" has ten digits, so the leading-zero rule is checked before the length rule.
        refused(Validator.validatePhone(ctx, "5123456789"), "phone number must start with 0!");
        // Nine digits and eleven digits both fail the length rule, so exactly ten are required.
        refused(Validator.validatePhone(ctx, "051234567"), "phone number must have 10 digits!");
        refused(Validator.validatePhone(ctx, "05123456789"), "phone number must have 10 digits!");
        assertTrue(Validator.validatePhone(ctx, "0512345678"));
    }

    // Connected, none, and connected-but-unavailable networks.
    @Test
    public void internetChecksFollowActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The fourth argument of newInstance is isAvailable; this network is connected and
        // available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(IsInternet.isInternetAvailable(ctx));
        assertTrue(NetworkUtils.isInternetConnectionActive(ctx));

        // Connected but not available: IsInternet still reports true while NetworkUtils reports
        // false, so only NetworkUtils also requires availability.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTED));
        assertTrue(IsInternet.isInternetAvailable(ctx));
        assertFalse(NetworkUtils.isInternetConnectionActive(ctx));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(IsInternet.isInternetAvailable(ctx));
        assertFalse(NetworkUtils.isInternetConnectionActive(ctx));

        // With no active network at all, both checks return false instead of failing.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(IsInternet.isInternetAvailable(ctx));
        assertFalse(NetworkUtils.isInternetConnectionActive(ctx));
    }

    // No choice, a chosen locale, then automatic.
    @Test
    public void changeDefaultLocaleStoresChoice() {
        // With preferences cleared, neither a chosen locale nor any choice is recorded.
        assertFalse(App.hasDefaultLocale());
        assertFalse(App.isDefaultLocaleSet());

        App.changeDefaultLocale(new Locale("en", "US"));
        assertTrue(App.hasDefaultLocale());
        assertTrue(App.isDefaultLocaleSet());
        // The choice is stored as separate language and country strings.
        assertEquals("en", App.preferences.getString("LOCALE_LANGUAGE", null));
        assertEquals("US", App.preferences.getString("LOCALE_COUNTRY", null));

        // null means automatic: no locale is kept, yet isDefaultLocaleSet stays true, so "chose
        // automatic" is told apart from "never chose".
        App.changeDefaultLocale(null);
        assertFalse(App.hasDefaultLocale());
        assertTrue(App.isDefaultLocaleSet());
        assertFalse(App.preferences.contains("LOCALE_LANGUAGE"));
    }

    // A saved locale overrides the system one; automatic leaves it alone.
    @Test
    public void configurationChangeKeepsSavedLocale() {
        // onConfigurationChanged overwrites the incoming locale in the passed Configuration with
        // the saved one and also makes it the JVM default.
        App.changeDefaultLocale(Locale.GERMANY);
        Configuration config = new Configuration();
        config.locale = Locale.FRANCE;
        App.instance.onConfigurationChanged(config);
        assertEquals(Locale.GERMANY, config.locale);
        assertEquals(Locale.GERMANY, Locale.getDefault());

        // With automatic chosen, the system's FRANCE passes through unchanged.
        App.changeDefaultLocale(null);
        config = new Configuration();
        config.locale = Locale.FRANCE;
        App.instance.onConfigurationChanged(config);
        assertEquals(Locale.FRANCE, config.locale);
    }

    // The listener hears the new and old scroll offsets.
    @Test
    public void customScrollViewReportsScroll() {
        CustomScrollView scroll = new CustomScrollView(ctx);
        View child = new View(ctx);
        // A 1000 px child in a 100 px viewport leaves room to scroll; measure and layout are
        // needed because ScrollView limits scrollTo to the laid-out scroll range, which is zero
        // before layout.
        child.setMinimumHeight(1000);
        scroll.addView(child);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 100);
        // An array because the lambda can only capture effectively final locals; the slots hold
        // the view, x, y, old x and old y.
        final Object[] got = new Object[5];
        scroll.setScrollViewListener((v, x, y, ox, oy) -> {
            got[0] = v; got[1] = x; got[2] = y; got[3] = ox; got[4] = oy;
        });
        // Scrolling from the top to 50, so both old offsets are 0.
        scroll.scrollTo(0, 50);
        assertSame(scroll, got[0]);
        assertEquals(0, got[1]);
        assertEquals(50, got[2]);
        assertEquals(0, got[3]);
        assertEquals(0, got[4]);
    }

    // A file URL is loaded and shown; the layout constructor works.
    @Test
    public void loaderImageViewLoadsUrl() throws Exception {
        // A real 7 x 5 PNG in a temp file loaded through a file: URL; matching the decoded size
        // proves the picture came from that file.
        File png = File.createTempFile("pic", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable d = waitForDrawable(new LoaderImageView(ctx, png.toURI().toURL().toString()));
        assertTrue(d instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) d).getBitmap().getWidth());
        assertEquals(5, ((BitmapDrawable) d).getBitmap().getHeight());

        // The AttributeSet constructor is given no URL and starts without a drawable.
        assertNull(new LoaderImageView(ctx, Robolectric.buildAttributeSet().build()).getDrawable());
    }

    // Empty toasts are dropped; log tags take the fixed prefix; logging can be switched off.
    @Test
    public void toastAndLoggerRules() {
        // An empty message shows no toast at all.
        DialogHelper.toast(ctx, "");
        assertEquals(0, ShadowToast.shownToastCount());
        Logger.l("net", "up");
        // The tag "net" is logged as "moblin-net".
        assertEquals("up", ShadowLog.getLogsForTag("moblin-net").get(0).msg);
        Logger.setEnabled(false);
        Logger.l("off", "down");
        // Logging is switched back on before the assertion, so a failing check cannot leave the
        // static switch off for later tests.
        Logger.setEnabled(true);
        assertTrue(ShadowLog.getLogsForTag("moblin-off").isEmpty());
    }

    // The cached player is reused until loadUserGameInfo; cleanUser only logs out.
    @Test
    public void playerAndStorageCalls() {
        // Saves and loads a player with 4 coins.
        Play.player("Dana", 3, 4, 5);
        App.preferences.edit().putInt("coins", 99).commit();
        // Writing 99 straight to preferences does not change the cached player until
        // loadUserGameInfo reads them again.
        assertEquals(4, App.getPlayer().get_coins());
        App.loadUserGameInfo();
        assertEquals(99, App.getPlayer().get_coins());
        // cleanUser clears the logged flag but keeps the saved name.
        App.cleanUser();
        assertFalse(App.preferences.getBoolean("logged", true));
        assertEquals("Dana", App.getName());
        // getDir is an existing directory, and the user photo is the file user_image.jpg inside
        // it.
        assertTrue(App.getDir().isDirectory());
        assertEquals(new File(App.getDir(), "user_image.jpg"), App.getUserPhoto());
    }
}
