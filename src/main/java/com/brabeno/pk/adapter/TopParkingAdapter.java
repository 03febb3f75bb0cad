/*
 * Shows monthly parking places in the same row layout that TopServiceAdapter uses. Each row shows
 * the place name, the monthly cost in BDT in the discount slot, the locality in the category slot,
 * and a photo with a fallback drawable. The price view is always hidden. Tapping a row reads the
 * stored email from the "login" preferences and opens MonthlyDetailsActivity with the owner's
 * contact, the place name, the cost and that email.
 */
package com.brabeno.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.MonthlyDetailsActivity;
import com.brabeno.pk.R;
import com.brabeno.pk.model.monthlyplaceResponse.MonthlyPlaceResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TopParkingAdapter extends RecyclerView.Adapter<TopParkingAdapter.MyViewHolder> {

    Context context;
    ArrayList<MonthlyPlaceResponse> placeResponses;

    public TopParkingAdapter(Context context, ArrayList<MonthlyPlaceResponse> placeResponses) {
        this.context = context;
        this.placeResponses = placeResponses;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_services_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MonthlyPlaceResponse cat1 = placeResponses.get(position);
        holder.serviceName.setText(cat1.getName());

        // With price hidden below, the discount view carries the only amount shown, so a cost of
        // "3000" reads "3000 BDT".
        holder.discount.setText(cat1.getMonthly_cost() + " BDT");
        // The placeholder fills the slot while the image loads and replaces whatever a recycled
        // holder showed before. The error drawable shows the same image when the load fails. A
        // null path starts no request and leaves the placeholder.
        Picasso.get().load(cat1.getImage1()).fit().placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(holder.img_topService);
        holder.categoryt.setText(cat1.getLocal());
        // Hidden on every bind, because this layout is shared with top services, where the price
        // view is shown.
        holder.price.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return placeResponses.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView serviceName;
        TextView price;
        TextView discount;
        ImageView img_topService;
        TextView categoryt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            serviceName = itemView.findViewById(R.id.service_name);
            price = itemView.findViewById(R.id.price);
            discount = itemView.findViewById(R.id.discount);
            img_topService = itemView.findViewById(R.id.image_top_service);
            categoryt = itemView.findViewById(R.id.category);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MonthlyPlaceResponse cat1 = placeResponses.get(getAdapterPosition());

                    // Preferences are read at tap time, so a login or logout after the list was
                    // built is already reflected.
                    SharedPreferences preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
                    // With no stored email, the literal text "null" is sent as the extra, not a
                    // null reference.
                    String userid = preferences.getString("email", "null");

                    Intent intent = new Intent(context, MonthlyDetailsActivity.class);
                    intent.putExtra("o_mobile", cat1.getMobile());
                    // The o_ extras carry the place owner's mobile and user name.
                    intent.putExtra("o_name", cat1.getUser());
                    // The "name" extra holds the user's email, while the place name goes under
                    // "address".
                    intent.putExtra("name", userid);
                    intent.putExtra("address", cat1.getName());
                    intent.putExtra("price", cat1.getMonthly_cost());
                    context.startActivity(intent);

                }
            });

        }
    }
}
