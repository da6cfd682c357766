/*
 * Shows alert dialogs. One is a cancelable dialog whose OK button only closes it. The other is an
 * offline notice that cannot be cancelled and is kept in a static field, so that other code, such
 * as the network watcher, can dismiss it later.
 */
package com.dalbenia.drivesafejourney.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertMessage {
/**
 * Set only by shownetwork and never reset to null, so it still refers to the last offline notice
 * after that notice has closed.
 */
public static AlertDialog dialog_network;
    static public void show(Context context, String message,String title){
       AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

      alertDialogBuilder.setMessage(message)
                .setTitle(title)
                .setCancelable(true)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // the button only closes the dialog
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
    static public void shownetwork(Context context, String message,String title){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(message)
                .setTitle(title)
                .setCancelable(false);

        // an earlier offline notice is closed first, so that reconnecting closes the only one left
        if(dialog_network!=null)
            dialog_network.dismiss();
         dialog_network = alertDialogBuilder.create();
        dialog_network.show();


    }


}
