/*
 * Shows a full-width, content-height invalid-parking dialog. Its single card button forwards each
 * press to the RetryListener given at construction. The dialog never dismisses itself, so closing
 * it is up to the listener.
 */
package com.brabeno.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.brabeno.pk.R;

public class InvalidParking extends Dialog {

    Context context;
    CardView okBtn;

    /**
     * Must be non-null, because every press of the OK card calls it.
     */
    RetryListener listener;

    public InvalidParking(@NonNull Context context, RetryListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invalide_parking_dialog);
        // Called after setContentView so the window spans the screen width and wraps its content
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickRetry();
            }
        });
    }


    /**
     * Implemented by the creator to react to the OK card being pressed.
     */
    public interface RetryListener {
        public void onClickRetry();
    }
}
