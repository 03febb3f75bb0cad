// Stand-in for the FinestWebView library (com.thefinestartist.finestwebview), which no registry serves:
// Builder(Context).show(url) opens FinestWebViewActivity on the url.
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.content.Intent;

public class FinestWebView {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void show(String url) {
            context.startActivity(new Intent(context, FinestWebViewActivity.class).putExtra(FinestWebViewActivity.EXTRA_URL, url));
        }
    }
}
