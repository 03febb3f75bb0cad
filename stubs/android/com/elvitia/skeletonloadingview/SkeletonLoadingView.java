// Stand-in for the SkeletonLoadingView library (com.elvitia.skeletonloadingview), which no registry serves:
// a grey placeholder block shown while content loads (the app only shows and hides it).
package com.elvitia.skeletonloadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkeletonLoadingView extends View {
    public SkeletonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
    }
}
