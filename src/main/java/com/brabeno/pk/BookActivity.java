/*
 * Shows the booking confirmation layout and reports the user's choice only through the result
 * code, with no data intent, to the activity that started it for a result.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.view.View;

/**
 * Confirms the booking of the selected place: confirm answers RESULT_OK, cancel or back answers
 * RESULT_CANCELED.
 */
public class BookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish so that it reaches the caller.
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
