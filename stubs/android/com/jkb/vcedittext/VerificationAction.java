// Stand-in for the VerificationCodeEditText library (com.jkb.vcedittext), which no registry serves: its listener.
package com.jkb.vcedittext;

public interface VerificationAction {
    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
