/*
 * Feeds a four-page auto image slider. Each page shows a caption built from its index and a
 * background image that Glide loads from a URL chosen by position. The page count and the images
 * are fixed in code and not driven by any data list, so getCount and the switch in
 * onBindViewHolder must agree.
 */
package com.brabeno.pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brabeno.pk.R;
import com.brabeno.pk.TestView;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class SliderAdapterExample extends
        SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    private TestView context;

    public SliderAdapterExample(TestView context) {
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.slider_img_layout, null);

        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // The caption uses the zero-based position, so the first page reads "This is slider item
        // 0".
        viewHolder.textViewDescription.setText("This is slider item " + position);

        // Positions 0 to 2 each have their own image. Every other position falls through to
        // default, which with a count of 4 means only position 3.
        switch (position) {
            case 0:
                Glide.with(viewHolder.itemView)
                        .load("http://offers.example/images/offer1.png")
                        .into(viewHolder.imageViewBackground);
                break;
            case 1:
                Glide.with(viewHolder.itemView)
                        .load("http://offers.example/images/offer2.png")
                        .into(viewHolder.imageViewBackground);
                break;
            case 2:
                Glide.with(viewHolder.itemView)
                        .load("http://offers.example/images/offer3.png")
                        .into(viewHolder.imageViewBackground);
                break;
            default:
                Glide.with(viewHolder.itemView)
                        .load("http://offers.example/images/offer3.jpg")
                        .into(viewHolder.imageViewBackground);

                break;
        }


    }

    @Override
    public int getCount() {
        // The count is fixed at four pages. If it is raised, every page from index 3 upward shows
        // the default image.
        return 4;
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        /**
         * The holder keeps its own view reference so binding can pass it to Glide.with, which ties
         * each load to that view's lifecycle.
         */
        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
