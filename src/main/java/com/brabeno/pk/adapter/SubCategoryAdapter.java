/*
 * Lists the second-level services under one first-level category. Each row shows the name, an
 * optional icon, the regular price in BDT and a star rating. The parent category name and the
 * first-level id are not part of each item, so they come in through the constructor, are kept as
 * fields, and are added to the intent when the buy button is tapped. That intent also carries the
 * item's own fields and opens ServiceDetails. Only the buy button card reacts to taps, not the
 * whole row.
 */
package com.brabeno.pk.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.ServiceDetails;
import com.brabeno.pk.SubCategoryActivity;
import com.brabeno.pk.model.service_cat_2.GetServiceCat2;
import com.squareup.picasso.Picasso;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {

    SubCategoryActivity context;
    ArrayList<GetServiceCat2> list;
    String cat;
    /**
     * The first-level id is passed through unchanged to the details screen for every item.
     */
    String sub_cat_1_id;

    public SubCategoryAdapter(SubCategoryActivity context, ArrayList<GetServiceCat2> cat2s,
                              String cat, String sub_cat_1_id) {
        this.context = context;
        this.list = cat2s;
        this.cat = cat;
        this.sub_cat_1_id = sub_cat_1_id;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_new, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        GetServiceCat2 cat = list.get(position);
        holder.name.setText(cat.getSub_catagory2());

        // Logs the icon path at error level on every bind. String.valueOf turns a null icon into
        // the text "null" instead of throwing.
        Log.e("path", String.valueOf(cat.getIcon()));

        if (cat.getIcon() != null) {
            Picasso.get().load(cat.getIcon()).fit().into(holder.img);
        } else {
            // A recycled holder must not keep, or still receive, another service's image.
            Picasso.get().cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
        }
        // The price text is shown as given with a suffix, so "500" becomes "500 BDT".
        holder.price.setText(cat.getRegular_price() + " BDT");
        // A null or non-numeric rating (a service not yet rated) shows as 0.
        float rating = 0;
        // For example, "4.5" parses to 4.5 stars. A null value throws NullPointerException and
        // text such as "" throws NumberFormatException, and both leave the 0.
        try {
            rating = Float.parseFloat(cat.getRating());
        } catch (NullPointerException | NumberFormatException e) {
        }

        // The rating is set on every bind, including 0, so a recycled holder never keeps the
        // previous service's stars.
        holder.ratingBar.setRating(rating);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name;
        CardView buyBtn;
        TextView price;
        ColorRatingBar ratingBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            // Only this card gets the click listener, so taps elsewhere on the row do nothing.
            buyBtn = itemView.findViewById(R.id.but_btn);
            price = itemView.findViewById(R.id.price);
            ratingBar = itemView.findViewById(R.id.rating);

            buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's current position at tap time to pick the item behind this
                    // button.
                    GetServiceCat2 cat = list.get(getAdapterPosition());
                    Intent intent = new Intent(context, ServiceDetails.class);
                    intent.putExtra("name", cat.getSub_catagory2());
                    intent.putExtra("sub_cat1_name", cat.getSub_catagory1());
                    intent.putExtra("img", cat.getIcon());
                    intent.putExtra("details", cat.getDetails());
                    intent.putExtra("id", cat.getId());
                    // This id comes from the adapter rather than the item, and it is the same for
                    // every row.
                    intent.putExtra("id_sub_1", sub_cat_1_id);
                    // The qualified reference reaches the adapter's category field, because the
                    // local cat variable above hides it.
                    intent.putExtra("cat", SubCategoryAdapter.this.cat);
                    intent.putExtra("regularprice", cat.getRegular_price());
                    context.startActivity(intent);
                }
            });

        }
    }

}
