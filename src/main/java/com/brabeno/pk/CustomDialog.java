/*
 * Holds a title, a message and two button labels, and builds a fresh iOS-style dialog from them on
 * each showDialog call. Both buttons share one listener that only dismisses, so the dialog informs
 * the user but reports no choice back.
 */
package com.brabeno.pk;

import android.content.Context;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

/**
 * An iOS-like message dialog; either button only closes it.
 */
public class CustomDialog {
    Context context;
    String title, message, positive, negative;

    public CustomDialog(Context context, String title, String message, String positive, String negative) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    public void showDialog() {
        // Shared by both buttons, so the caller cannot tell which one was pressed.
        iOSDialogClickListener close = new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        };
        new iOSDialogBuilder(context)
                .setTitle(title)
                .setSubtitle(message)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(positive, close)
                .setNegativeListener(negative, close)
                .build().show();
    }
}
