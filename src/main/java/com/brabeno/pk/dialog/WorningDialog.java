/*
 * Shows a full-width, content-height warning whose retry card forwards each press to the listener
 * given at construction. The dialog never closes itself, so dismissal is left to the listener.
 */
package com.brabeno.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.brabeno.pk.R;

public class WorningDialog extends Dialog {

    Context c;
    CardView retryBtn;
    /**
     * Must be non-null, because every press of the retry card calls it.
     */
    RetryListener listener;

    public WorningDialog(Context c, RetryListener listener) {
        super(c);
        this.c = c;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worning_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        retryBtn = findViewById(R.id.retry_btn);

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickRetry();
            }
        });
    }

    /**
     * Implemented by the caller to react to a retry press on the warning.
     */
    public interface RetryListener {
        public void onClickRetry();
    }
}
