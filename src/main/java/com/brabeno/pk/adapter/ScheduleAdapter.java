/*
 * Lists a user's scheduled services, showing two package titles, the promo code, the price and an
 * icon chosen by service type, and passes a tapped entry to a scheduleListner. Binding reads
 * everything from the ScheduleServiceModel at the given position, and a promo code of "0" is
 * replaced by a fixed message. Taps look up the entry by the holder's position at click time. The
 * list passed to the constructor replaces the field's initial empty list and is kept by reference.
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
import com.brabeno.pk.model.ScheduleServiceModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.MyViewHolder> {
    Context context;
    Float rating_f;
    /**
     * The constructor overwrites this initial list, so getItemCount follows whatever list the
     * caller passed; a null list makes it throw.
     */
    List<ScheduleServiceModel> schedules = new ArrayList<>();
    String shopProfileImage;
    scheduleListner listner;

    public ScheduleAdapter(Context context, List<ScheduleServiceModel> schedules, scheduleListner listener) {
        this.context = context;
        this.schedules = schedules;
        this.listner = listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iteam_user_schedule, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ScheduleServiceModel model = schedules.get(position);
        holder.packageName.setText(model.getSubCat1Title());
        holder.packageNametwo.setText(model.getSubCat2Title());
        holder.promoCode.setText(model.getPromoCode());
        // Converting to a String first keeps setText on its text overload; an int argument would
        // be read as a resource id.
        holder.price.setText(String.valueOf(model.getPrice()));
        // The literal "0" marks that no promo code was used; getPromoCode must not be null, or
        // equals throws.
        if (model.getPromoCode().equals("0")) {
            holder.promoCode.setText("NO PROM CODE APPLIED");
        } else {
            holder.promoCode.setText(model.getPromoCode());
        }

        // Service names must match exactly, case included. Any other service shows no icon.
        if (model.getService().equals("Repair bike")) {
            holder.packageImg.setImageResource(R.drawable.ic_scooter);
        } else if (model.getService().equals("Repair car")) {
            holder.packageImg.setImageResource(R.drawable.ic_car_repair_color);
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous entry's icon.
            holder.packageImg.setImageDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView packageName, packageNametwo, promoCode, price;
        ImageView packageImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            packageName = itemView.findViewById(R.id.pakage_name);
            packageNametwo = itemView.findViewById(R.id.package_name_two);
            promoCode = itemView.findViewById(R.id.service_promo);
            price = itemView.findViewById(R.id.package_price);
            packageImg = itemView.findViewById(R.id.package_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is resolved at tap time; a tap while the list is updating has none.
                    // The listener must be non-null because it is called without a check.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listner.onScheduleSelected(schedules.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

    /**
     * Implemented by the owning screen, which receives the selected entry taken from the adapter's
     * list.
     */
    public interface scheduleListner {
        void onScheduleSelected(ScheduleServiceModel model);
    }
}
