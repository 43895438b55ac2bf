/*
 * Validates sign-up, login, phone and contact form input. Each toast method tests its fields in a
 * fixed order. For the first rule that fails, it shows a DialogHelper toast and returns false;
 * when all pass, it returns true silently, so the user sees one message per attempt. validateEmail
 * and isNumeric only compute a result. The static context field just keeps the last Context given
 * to the constructor or to the sign-up and login methods.
 */
package com.utils.elads_libary;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    public static Context context;

    public Validator(Context c) {
        context = c;
    }

    /**
     * Sign-up checks run in this order: name, email, password, verification, terms checkbox, then
     * profile picture. A form that passes everything but has isMyImage false gets only the picture
     * toast. A null String argument throws when its check is reached.
     */
    public static boolean isValidData(Context c, String email, String password, String userName, String vPassword, boolean checkBox, boolean isMyImage) {
        boolean isValid = false;
        context = c;
        try {
            // The name is trimmed before it is encoded, so a name of spaces alone counts as empty.
            userName = URLEncoder.encode(userName.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        // matches("") is true only for the empty string; a name that is non-empty after trimming
        // stays non-empty after encoding.
        if (userName.matches("")) {
            DialogHelper.toast(c, "Name cannot be empty!");
        } else if (email.matches("")) {
            DialogHelper.toast(c, "You must fill your email!");
        } else if (!email.matches("([a-z0-9]+\\.)*[a-z0-9_-]+@[a-z0-9_-]+(\\.[a-z0-9_-]+)*\\.[a-z]{2,4}$")) {
            DialogHelper.toast(c, "Wrong email, please try again.");
        } else if (password.matches("")) {
            DialogHelper.toast(c, "Password cannot be empty");
        } else if (!password.matches("[\\w\\-\\.]+")) {
            // \w covers letters, digits and "_", so "pass_1.x" passes while any space or "@"
            // fails.
            DialogHelper.toast(c, " [A-Z, a-z, 0-9, _, -, .] password must fill ");
        }
        else {
            if (vPassword.matches("")) {
                DialogHelper.toast(c, "Verify password cannot be empty!");
            } else {

                // The comparison is exact and case-sensitive, and it runs only after the password
                // has passed its format check.
                if (!vPassword.equals(password)) {
                    DialogHelper.toast(c, "Passwords does not match!");
                } else {
                    if (!checkBox) {
                        DialogHelper.toast(c, "You must agree with terms of service!");
                    } else {
                        if (isMyImage)
                            isValid = true;
                        else
                            DialogHelper.toast(c, "You must add your profile picture!");
                    }
                }
            }
        }
        return isValid;
    }

    /**
     * Login uses the sign-up email and password rules, with no name or verification checks.
     */
    public static boolean LoginValidData(Context c, String email, String password) {

        boolean isValid = false;
        context = c;

        if (email.matches("")) {
            DialogHelper.toast(c, "You must fill your email!");

        } else if (!email.matches("([a-z0-9]+\\.)*[a-z0-9_-]+@[a-z0-9_-]+(\\.[a-z0-9_-]+)*\\.[a-z]{2,4}$")) {
            DialogHelper.toast(c, "Wrong email, please try again.");
        } else {

            if (password.matches("")) {
                DialogHelper.toast(c, "Password cannot be empty");
            } else if (!password.matches("[\\w\\-\\.]+")) {
                DialogHelper.toast(c, " [A-Z, a-z, 0-9, _, -, .] password must fill ");
            } else {

                isValid = true;

            }
        }


        return isValid;
    }

    /**
     * Adds a username emptiness check after the email; unlike sign-up, the username is not
     * trimmed, so "  " passes.
     */
    public static boolean LoginValidUserName(Context c, String email, String UserName, String password) {

        boolean isValid = false;
        context = c;

        if (email.matches("")) {
            DialogHelper.toast(c, "You must fill your email!");

        } else if (!email.matches("([a-z0-9]+\\.)*[a-z0-9_-]+@[a-z0-9_-]+(\\.[a-z0-9_-]+)*\\.[a-z]{2,4}$")) {
            DialogHelper.toast(c, "Wrong email, please try again.");
        } else {

            if (UserName.matches("")) {
                DialogHelper.toast(c, "You must fill your username!");
            } else if (password.matches("")) {
                DialogHelper.toast(c, "Password cannot be empty");
            } else if (!password.matches("[\\w\\-\\.]+")) {
                DialogHelper.toast(c, " [A-Z, a-z, 0-9, _, -, .] password must fill ");
            } else {

                isValid = true;

            }
        }


        return isValid;
    }


    public static boolean validateEmail(String email) {

        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * An empty string returns true because the loop never runs; Character.isDigit also accepts
     * non-ASCII Unicode digits.
     */
    public static boolean isNumeric(String scannedString) {

        for (char c : scannedString.toCharArray()) {
            if (!Character.isDigit(c))
                return false;
        }

        return true;

    }

    public static boolean stringValid(Context c, String userName) {
        boolean isValid = true;
        // trim() makes whitespace-only names count as empty, as in isValidData.
        if (userName.trim().equals("")) {
            DialogHelper.toast(c, "Name cannot be empty!");
            isValid = false;
        }

        return isValid;
    }

    public static boolean validatePhone(Context c, String phone) {
        boolean isValid = false;
        if (phone.equals("")) {
            DialogHelper.toast(c, "You must fill your phone number!");

        } else if (phone.length() != 10 || !isNumeric(phone)) {
            // "0501234567" passes. "050123456" fails here on length, and "5012345678" passes this
            // test but fails the leading-zero rule.
            DialogHelper.toast(c, "phone number must have 10 digits!");
        } else if (!phone.startsWith("0")) {
            DialogHelper.toast(c, "phone number must start with 0!");
        } else {
            isValid = true;
        }


        return isValid;
    }

    /**
     * Applies the trimmed name rule, the three phone rules and the lowercase email rules in that
     * order, stopping at the first failure.
     */
    public static boolean sendContactWithPhone(Context c, String userName, String phone, String email) {

        boolean isValid = false;
        if (userName.trim().equals("")) {
            DialogHelper.toast(c, "Name cannot be empty!");
        } else if (phone.equals("")) {
            DialogHelper.toast(c, "You must fill your phone number!");
        } else if (phone.length() != 10 || !isNumeric(phone)) {
            DialogHelper.toast(c, "phone number must have 10 digits!");
        } else if (!phone.startsWith("0")) {
            DialogHelper.toast(c, "phone number must start with 0!");
        } else if (email.matches("")) {
            DialogHelper.toast(c, "You must fill your email!");
        } else if (!email.matches("([a-z0-9]+\\.)*[a-z0-9_-]+@[a-z0-9_-]+(\\.[a-z0-9_-]+)*\\.[a-z]{2,4}$")) {
            DialogHelper.toast(c, "Wrong email, please try again.");
        } else {
            isValid = true;
        }
        return isValid;


    }
}
