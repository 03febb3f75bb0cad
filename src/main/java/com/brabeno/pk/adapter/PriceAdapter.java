/*
 * Lists price bands for a place using item_price_list rows, each showing a price with a dollar
 * sign and the band's start and end hours. The hour labels come from a local wrapper around a
 * static converter in another adapter, so both lists format hours the same way.
 */
package com.brabeno.pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.MainActivity_usa;
import com.brabeno.pk.R;
import com.brabeno.pk.model.placeDetailsResponse.Price;

import java.util.ArrayList;

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.MyViewHolder>{
    MainActivity_usa context;
    ArrayList<Price> priceArrayList;

    public PriceAdapter(MainActivity_usa context, ArrayList<Price> priceArrayList) {
        this.context = context;
        this.priceArrayList = priceArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_list,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Price price = priceArrayList.get(position);
        // "$" is appended directly, so a price of 5 shows "5$".
        holder.price.setText(price.getPrice()+"$");
        // Start and end must be numeric minute strings and are converted independently, so a band
        // from 480 to 1020 reads "8 Am" to "5 Pm".
        holder.start_time.setText(getTimeFromMin(price.getStart_time()));
        holder.end_time.setText(getTimeFromMin(price.getEnd_time()));
    }

    @Override
    public int getItemCount() {
        return priceArrayList.size();
    }

    // minutes since midnight -> hour label
    String getTimeFromMin(String minutes){
        // Same conversion as OpeningHourAdapter. For example, 1000 minutes gives 16, shown as "4
        // Pm", 90 gives 1, shown as "1 Am", 720 gives "12 Pm" and 0 (or 1440) "12 Am". Non-numeric
        // values throw NumberFormatException.
        return OpeningHourAdapter.getTimeFromMin(minutes);
    }


    /**
     * Views are looked up once per holder; rows have no click handling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView start_time,end_time,price;
        public MyViewHolder(@NonNull View view) {
            super(view);

            start_time = view.findViewById(R.id.start_time);
            end_time = view.findViewById(R.id.end_time);
            price = view.findViewById(R.id.price);

        }
    }
}
