/*
 * Shows a full-screen notice that the user has run out of either credit or passes. The boolean
 * given at construction picks which. onCreate fills the title and body with the matching wording,
 * and the OK card simply dismisses the dialog without calling anything else.
 */
package com.brabeno.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.brabeno.pk.R;

public class NoCreditDialog extends Dialog {

    CardView okBtn;
    Context context;
    NoInternetDialog.RetryListener listener;

    TextView title;
    TextView body;
    /**
     * true selects the credit wording and false the pass wording. The constructor always replaces
     * this default.
     */
    boolean isCredit = true;

    public NoCreditDialog(@NonNull Context context, boolean isCredit) {
        super(context);
        this.context = context;

        this.isCredit = isCredit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_credit_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        title = findViewById(R.id.title);
        body = findViewById(R.id.body);

        // The text is chosen here, after the views exist, so the flag must already be set by the
        // constructor before the dialog is shown.
        if (isCredit) {
            title.setText("Opps! you run out of credit.");
            body.setText("You have no credit.");
        } else {
            title.setText("Opps! you run out of pass.");
            body.setText("You have no pass.");
        }


        okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; no listener is called.
                dismiss();
            }
        });
    }

    public interface RetryListener {
        public void onClickRetry();
    }
}
