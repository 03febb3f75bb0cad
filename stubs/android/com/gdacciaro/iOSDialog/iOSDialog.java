// Stand-in for the iOSDialog library (com.gdacciaro.iOSDialog), which no registry serves: a plain AlertDialog.
package com.gdacciaro.iOSDialog;

import android.app.AlertDialog;
import android.content.Context;

public class iOSDialog extends AlertDialog {
    iOSDialog(Context context) {
        super(context);
    }
}
