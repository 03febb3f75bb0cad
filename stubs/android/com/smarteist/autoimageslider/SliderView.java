// Stand-in for the AutoImageSlider library (com.smarteist.autoimageslider), which no registry serves:
// the slider's container; it shows the adapter's current slide and moves on with showSlide.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        showSlide(0);
    }

    public SliderViewAdapter getSliderAdapter() {
        return adapter;
    }

    /** Shows slide position (modulo the count), as the auto cycle would. */
    @SuppressWarnings("unchecked")
    public void showSlide(int position) {
        removeAllViews();
        if (adapter == null || adapter.getCount() == 0) return;
        SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
        adapter.onBindViewHolder(holder, position % adapter.getCount());
        addView(holder.itemView);
    }
}
