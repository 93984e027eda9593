/*
 * Builds and shows a dialog whose only content is a ProgressBar, taking its title, cancelability
 * and cancel listener from the arguments. It returns the dialog so the caller can dismiss it
 * later.
 */
package com.apps.togaebu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

/**
 * A bare spinner shown while the record tab loads.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    public static MyProgressDialog show(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        MyProgressDialog dialog = new MyProgressDialog(context);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        ProgressBar progressBar = new ProgressBar(context);
        // The bar spins without a fixed end only when the caller passes true.
        progressBar.setIndeterminate(indeterminate);
        dialog.setContentView(progressBar);
        dialog.show();
        return dialog;
    }
}
