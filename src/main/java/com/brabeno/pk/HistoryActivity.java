/*
 * Shows the history layout and closes when its title bar is tapped; it loads no data.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.view.View;

/**
 * History tab: only its title bar, which closes the screen.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The whole title bar, not a separate button, acts as the back control.
        findViewById(R.id.title_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
