/*
 * Shows nearby parking places with an image, name, cost, address, distance and slot count, and
 * hands a tapped place to an OnItemClickListener. Binding fills the text from the PlaceResponse at
 * the given position. It then either loads the place's first image through Picasso or cancels any
 * pending load and shows no_image. The list is shared by reference with the caller.
 */
package com.brabeno.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.model.getPlaceResponseBD.PlaceResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NearestParkingAdapter extends RecyclerView.Adapter<NearestParkingAdapter.MyViewHolder>{

    Context context;
    ArrayList<PlaceResponse> responses;
    /**
     * Set once in the constructor and called on every tap that has a position, so it must not be
     * null.
     */
    private final OnItemClickListener listener;

    public NearestParkingAdapter(Context context, ArrayList<PlaceResponse> responses, OnItemClickListener listener) {
        this.context = context;
        this.responses = responses;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearest_parking,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        PlaceResponse response = responses.get(position);
        holder.placeName.setText(response.getName());
        // "TK" is appended with no space, so a cost of 50 shows "50TK".
        holder.cost.setText(response.getCost() + "TK");
        // Division comes before local, joined by a bare comma.
        holder.address.setText(response.getDivision()+","+response.getLocal());
        // The distance string is shown exactly as the response provides it, with no unit added.
        holder.distance.setText(response.getDistance());
        // A slot count of 8 shows "8Slots", with no space.
        holder.slots.setText(response.getTotal_slot()+"Slots");

        // Picasso runs only for a non-empty image URL; an empty one shows no_image, so a recycled
        // row drops the earlier place's photo. getImage1 must not return null, or isEmpty throws.
        if (!response.getImage1().isEmpty()){
            // fit plus centerCrop scales the image to fill the view and crops what overflows,
            // keeping its aspect ratio.
            Picasso.get()
                    .load(response.getImage1())
                    .placeholder(R.drawable.no_image)
                    .fit()
                    .centerCrop()
                    .into(holder.placeImage);
        }else{
            // Cancelling stops a load still running from an earlier bind of this holder, so it
            // cannot replace no_image when it finishes.
            Picasso.get().cancelRequest(holder.placeImage);
            holder.placeImage.setImageResource(R.drawable.no_image);
        }

    }

    @Override
    public int getItemCount() {
        return responses.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView placeImage;
        TextView rating,placeName,address,slots,distance,cost;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            placeImage = itemView.findViewById(R.id.place_img);
            placeName= itemView.findViewById(R.id.place_name);
            rating= itemView.findViewById(R.id.rating);
            address= itemView.findViewById(R.id.place_address);
            slots=  itemView.findViewById(R.id.slots);
            distance = itemView.findViewById(R.id.distance);
            cost = itemView.findViewById(R.id.price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is resolved at tap time, so the listener gets the row's current
                    // element; a row that is leaving the list (no position) ignores the tap.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    PlaceResponse response = responses.get(getAdapterPosition());
                    listener.onItemClick(response);
                }
            });
        }
    }

    /**
     * Receives the PlaceResponse element from the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(PlaceResponse response);
    }
}
