/*
 * Lists repair services with their ID, name and price. Tapping a row opens ServiceFrom and passes
 * that service's price, ID and name as intent extras. The list given to the constructor is used
 * directly for both binding and clicks.
 */
package com.brabeno.pk.adapter.old;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.ServiceFrom;
import com.brabeno.pk.model.old_model.CarRepairModel;

import java.util.ArrayList;

public class CarRepairAdapter extends RecyclerView.Adapter<CarRepairAdapter.MyViewHolder> {
    Context context;
    ArrayList<CarRepairModel> list;

    public CarRepairAdapter(Context context, ArrayList<CarRepairModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CarRepairAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_car_repair, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder( CarRepairAdapter.MyViewHolder holder, int position) {

        CarRepairModel carRepairList = list.get(position);
        // The ID is prefixed with "Service ID: ", so an ID of 7 shows as "Service ID: 7".
        holder.id.setText("Service ID: "+carRepairList.getId());
        holder.name.setText(carRepairList.getName());
        // The price gets a " TK" suffix.
        holder.price.setText(carRepairList.getPrice()+" TK");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class  MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        TextView id, name, price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            id = itemView.findViewById(R.id.tvid);
            name = itemView.findViewById(R.id.tvname);
            price = itemView.findViewById(R.id.tvprice);

            // The whole row is the click target. The holder handles the click itself, so each
            // recycled holder uses its current adapter position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The position is read at click time, so after the list changes the tap maps to the
            // row now shown.
            CarRepairModel model = list.get(position);

            Intent intent = new Intent(context, ServiceFrom.class);
            // The extra keys price, service_id and service_name are what the opened screen
            // receives.
            intent.putExtra("price", model.getPrice());
            intent.putExtra("service_id", model.getId());
            intent.putExtra("service_name", model.getName());
            context.startActivity(intent);


        }
    }
}
