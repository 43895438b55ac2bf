package com.utils.elads_libary;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Various views utilities
 * 
 */
public final class ViewUtils {

    public static final boolean DEBUG = false; // Set to false to disable debug code of ViewUtils

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager in = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS keeps a keyboard that was forced open; view supplies the window
        // token, so it must be attached.
        in.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
