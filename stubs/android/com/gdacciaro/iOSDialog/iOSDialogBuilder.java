// Stand-in for the iOSDialog library (com.gdacciaro.iOSDialog), which no registry serves: builds an iOSDialog.
package com.gdacciaro.iOSDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class iOSDialogBuilder {
    private final Context context;
    private String title, subtitle, positiveLabel, negativeLabel;
    private iOSDialogClickListener positive, negative;
    private boolean boldPositive, cancelable = true;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public iOSDialogBuilder setBoldPositiveLabel(boolean bold) {
        boldPositive = bold;
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
        positiveLabel = label;
        positive = listener;
        return this;
    }

    public iOSDialogBuilder setNegativeListener(String label, iOSDialogClickListener listener) {
        negativeLabel = label;
        negative = listener;
        return this;
    }

    public iOSDialog build() {
        iOSDialog dialog = new iOSDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(subtitle);
        dialog.setCancelable(cancelable);
        if (positive != null) {
            SpannableString label = new SpannableString(positiveLabel);
            if (boldPositive)
                label.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, label, (d, w) -> positive.onClick(dialog));
        }
        if (negative != null)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeLabel, (d, w) -> negative.onClick(dialog));
        return dialog;
    }
}
