/*
 * Static helpers that show a short centred toast, a one-button alert, or a titleless cancelable
 * dialog built from a layout resource and a button view ID. None keep state, and each call builds
 * and shows a new window at once.
 */
package com.utils.elads_libary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

public class DialogHelper {

    public static void toast(Context c, String Message) {
        // An empty message shows nothing; a null one throws, since equals is called on it.
        if (!Message.equals("")) {
            Toast toast = Toast.makeText(c, Message,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void dialog(Context context, String message, String btnName) {

        AlertDialog.Builder bld = new AlertDialog.Builder(context);
        bld.setMessage(message);
        // A null listener means the button only closes the alert.
        bld.setNeutralButton(btnName, null);
        bld.create().show();
    }

    public static void customDialog(Context context, int dialog, int btnOk) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(dialog);
        customDialog.setCancelable(true);
        // The cast needs context to be an Activity; any other Context throws ClassCastException
        // here.
        customDialog.setOwnerActivity((Activity) context);
        customDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
        // btnOk must name a view inside the dialog layout; otherwise findViewById returns null and
        // this call throws.
        customDialog.findViewById(btnOk).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }

                });

        customDialog.show();

    }
}
