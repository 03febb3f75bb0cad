/*
 * Lists monthly parking places with a photo, name, location and slot count, and opens
 * MonthlyDetailsActivity when a row's button area is tapped. Images load through Picasso, with
 * park3 shown as a placeholder while loading. On a tap the holder reads the place at its current
 * position, takes the saved email from the "login" shared preferences, and passes the owner's
 * mobile and name, that email, the place name and the monthly cost to the new screen as extras.
 * The context must be able to start activities and read shared preferences.
 */
package com.brabeno.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.MonthlyDetailsActivity;
import com.brabeno.pk.R;
import com.brabeno.pk.model.monthlyplaceResponse.MonthlyPlaceResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BookMonthlyAdapterNew extends RecyclerView.Adapter<BookMonthlyAdapterNew.MyViewHolder>{

    Context context;
    ArrayList<MonthlyPlaceResponse> placeResponses;

    public BookMonthlyAdapterNew(Context context, ArrayList<MonthlyPlaceResponse> placeResponses) {
        this.context = context;
        this.placeResponses = placeResponses;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monthly_list,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MonthlyPlaceResponse place = placeResponses.get(position);

        // fit() sizes the decoded image to the ImageView's measured bounds, so Picasso waits for
        // layout before it decodes.
        Picasso.get().load(place.getImage1()).fit().placeholder(R.drawable.park3).into(holder.image);
        holder.placeName.setText(place.getName());
        // Local comes before division here, joined by a bare comma, e.g. "Park Road,North".
        holder.locationTxt.setText(place.getLocal() + ","+place.getDivision());
        // A total slot count of 12 reads "Total 12 place available.".
        holder.slots.setText("Total "+place.getTotal_slot()+" place available.");

    }

    @Override
    public int getItemCount() {
        return placeResponses.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        TextView placeName,locationTxt,slots;
        RelativeLayout btn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            placeName = itemView.findViewById(R.id.place_name);
            locationTxt = itemView.findViewById(R.id.tvPlace);
            slots = itemView.findViewById(R.id.total_place);
            btn = itemView.findViewById(R.id.btn_layout);

            // Only btn_layout reacts to taps; the rest of the row does not open the details
            // screen.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthlyPlaceResponse response = placeResponses.get(getAdapterPosition());
                    SharedPreferences preferences = context.getSharedPreferences("login",Context.MODE_PRIVATE);
                    // When no email was saved, the literal string "null" is passed on rather than
                    // a null reference.
                    String name = preferences.getString("email","null");
                    Intent intent = new Intent(context, MonthlyDetailsActivity.class);
                    intent.putExtra("o_mobile",response.getMobile());
                    intent.putExtra("o_name",response.getUser());
                    // The extra keys must match what MonthlyDetailsActivity reads; note that
                    // "name" carries the email and "address" carries the place name.
                    intent.putExtra("name",name);
                    intent.putExtra("address",response.getName());
                    intent.putExtra("price",response.getMonthly_cost());
                    context.startActivity(intent);
                }
            });
        }
    }
}
