// Stand-in for the VerificationCodeEditText library (com.jkb.vcedittext), which no registry serves:
// an EditText that reports each change and reports completion when the text holds 4 figures (the code length).
package com.jkb.vcedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerificationCodeEditText extends AppCompatEditText {
    private static final int FIGURES = 4;
    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (listener == null)
            return;
        listener.onVerCodeChanged(text, start, before, after);
        if (text.length() == FIGURES)
            listener.onInputCompleted(text);
    }
}
