/*
 * Shows a full-width, content-height dialog with one card that sends the user to this app's
 * listing in the app store. The card first tries the store's market-scheme URI for the running
 * package name. If no installed activity can handle that URI, it falls back to the store's web
 * page for the same package.
 */
package com.brabeno.pk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.brabeno.pk.R;

public class VertionUpdateDialog extends Dialog {


    Context c;
    CardView btn;
    Activity activity;


    public VertionUpdateDialog(Context c) {
        super(c);
        this.c = c;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vertion_update_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        btn = findViewById(R.id.update_app_btn);

        // Each press builds a new intent, so repeated presses open the listing again.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built from the running package name, so it always targets this app's own
                // listing.
                final Uri uri = Uri.parse("market://details?id=" + c.getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

                // Opens the listing as a separate document in its own task. Once the user leaves
                // it, it is not kept in the history stack.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                // startActivity throws ActivityNotFoundException when nothing handles the market
                // scheme, and that case is caught below.
                try {
                    c.startActivity(rateAppIntent);

                } catch (ActivityNotFoundException e) {
                    // The web fallback is started without the flags that were set on the first
                    // intent.
                    c.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + c.getPackageName())));
                }

            }
        });

    }
}
