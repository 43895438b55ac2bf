package com.drameren.theshowis.classes;

import android.content.Context;

import com.drameren.theshowis.R;
import com.utils.elads_libary.DialogHelper;

/**
 * Checks a typed or spoken answer against the level's five spellings.
 */
public class AnswerValidation {

    /**
     * True when the input, trimmed and in any letter case, equals one of the spellings; otherwise
     * shows the failure toast and returns false.
     */
    public static boolean checkAnswer(Context context, String he, String en, String he2, String he3,
                                      String en2, String input) {
        String answer = input.trim();
        for (String spelling : new String[]{he, en, he2, he3, en2}) {
            if (spelling.equalsIgnoreCase(answer)) {
                return true;
            }
        }
        DialogHelper.toast(context, context.getString(R.string.failure_answer));
        return false;
    }
}
