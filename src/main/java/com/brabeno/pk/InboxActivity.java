/*
 * Shows the inbox layout and closes when its title bar, bound through ButterKnife, is tapped;
 * nothing else is loaded.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Inbox tab: only its title bar, which closes the screen.
 */
public class InboxActivity extends BaseActivity {
    @BindView(R.id.title_liner)
    LinearLayout titleLiner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        // bind must follow setContentView, because it finds titleLiner in the layout just set;
        // before this call the field is null.
        ButterKnife.bind(this);
        titleLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
