/*
 * Shows a dialog where the user picks a division from a fixed two-item spinner and types a promo
 * code. Tapping the OK card passes both values to the RetryListener given at construction and
 * cancels the dialog. Views and listeners are wired in onCreate, so the view fields stay null
 * until the dialog is first shown.
 */
package com.brabeno.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brabeno.pk.R;

public class promodialog extends Dialog {
    String[] divisionlist = { "Dhaka", "Chittagong"};
    Spinner spinnerDivision;
    /**
     * Holds the spinner's current text and stays null until onItemSelected first runs.
     */
    String selectedDivision ;
    TextView promo;
    CardView okBtn ;
    Context context;
    RetryListener listener;

    public promodialog(Context context, RetryListener listener) {
        super(context);
        this.context =context;
        this.listener = listener;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        okBtn = findViewById(R.id.ok_btn);
        promo = findViewById(R.id.et_promo);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes selectedDivision as it stands, which is null if no selection was reported
                // yet, and the promo text as typed, which may be empty.
                listener.onClickRetry(selectedDivision,promo.getText().toString());
                cancel();
            }
        });

        spinnerDivision = findViewById(R.id.spinner_division);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item,divisionlist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDivision.setAdapter(adapter);
        spinnerDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item back from the spinner, so position 1 yields "Chittagong" from
                // divisionlist.
                selectedDivision =  spinnerDivision.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public interface RetryListener{
        void onClickRetry(String division,String promo);
    }
}
