// Stand-in for the iOSDialog library (com.gdacciaro.iOSDialog), which no registry serves: a dialog button's listener.
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
