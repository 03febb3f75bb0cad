/*
 * Shows a full-width, content-height confirmation dialog with a confirm card and a cancel card.
 * Each card only forwards its press to the matching listener given at construction. The dialog
 * never dismisses itself, so each listener decides whether to close it.
 */
package com.brabeno.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.brabeno.pk.R;

public class ServiceRequestDialoge extends Dialog {
    CardView confirmBtn;
    CardView cancleBtn;
    /**
     * Both listeners must be non-null, because each card calls its own listener on every press
     * without a check.
     */
    ServiceRequestDialoge.confirmListner confirmListner;
    ServiceRequestDialoge.cancleListner cancleListner;
    Context c;

    public ServiceRequestDialoge(Context c, final ServiceRequestDialoge.cancleListner cancleListner, final ServiceRequestDialoge.confirmListner confirmListner) {
        super(c);
        this.c = c;
        this.cancleListner = cancleListner;
        this.confirmListner = confirmListner;

    }

    /**
     * Called on every press of the confirm card.
     */
    public interface confirmListner {
        public void onClickConfirm();
    }

    /**
     * Called on every press of the cancel card.
     */
    public interface cancleListner {
        public void onClickCancle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_request_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        confirmBtn = findViewById(R.id.confirm_service);
        cancleBtn = findViewById(R.id.canel_service);

        // Listeners are attached after the views are bound by findViewById above, since they need
        // the cards to exist.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmListner.onClickConfirm();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleListner.onClickCancle();
            }
        });

    }

}
