/*
 * Shows other services as cards with a title, price, discount offer and an optional description
 * that is shortened when long. Only the book button starts a booking: it opens ServiceFromNew with
 * the service's price, title, discount and name, and a fixed service ID. A view-more button on
 * each card expands the shortened description in place. Binding sets every text and visibility
 * again, so recycled cards never keep another row's expanded state.
 */
package com.brabeno.pk.adapter.old;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.ServiceFromNew;
import com.brabeno.pk.model.old_model.ServiceOtherModel;

import java.util.ArrayList;

public class ServiceOtherAdapter extends RecyclerView.Adapter<ServiceOtherAdapter.MyViewHolder> {
    Context context;
    ArrayList<ServiceOtherModel> list;

    public ServiceOtherAdapter(Context context, ArrayList<ServiceOtherModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ServiceOtherAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_service_other, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ServiceOtherAdapter.MyViewHolder holder, int position) {

        ServiceOtherModel carRepairList = list.get(position);
       holder.title_tv.setText(carRepairList.getTitle());
        // The price gets a " TK" suffix, so 300 shows as "300 TK".
        holder.price_tv.setText(carRepairList.getPrice()+" TK");
        // The offer value is framed as a percentage, e.g. 20 shows as "Today's offer :20% OFF".
        holder.offer_tv.setText("Today's offer :"+carRepairList.getOffrer()+"% OFF");

        String discription = carRepairList.getDescription();


        // "0" means the service has no description
        if(discription.equals("0")){
            holder.discription_layout.setVisibility(View.GONE);
        }else {
            // Visibility is set in both branches because holders are recycled. A card hidden for
            // one row has to be shown again for the next.
            holder.discription_layout.setVisibility(View.VISIBLE);
            // The cut is at 80 characters. A 120-character description shows its first 80
            // characters followed by "....." and reveals the view-more button.
            if(discription.length()>80){
                holder.discription_tv.setText(discription.substring(0,80)+".....");
                holder.view_more_btn.setVisibility(View.VISIBLE);
            }else {
                holder.discription_tv.setText(discription);
                // A short description is already complete, so the view-more button stays hidden.
                holder.view_more_btn.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class  MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
       TextView title_tv,price_tv,offer_tv,book_btn,discription_tv,view_more_btn;
       ImageView imageView;

       LinearLayout discription_layout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title_tv = itemView.findViewById(R.id.item_title);
            offer_tv = itemView.findViewById(R.id.item_offer);
            price_tv = itemView.findViewById(R.id.item_price);
            book_btn = itemView.findViewById(R.id.book_btn);
            imageView = itemView.findViewById(R.id.service_image);
            discription_layout = itemView.findViewById(R.id.description_layout);
            discription_tv = itemView.findViewById(R.id.description_tv);
            view_more_btn = itemView.findViewById(R.id.view_more_btn);

            // Only the book button starts a booking. Taps elsewhere on the card do nothing.
            book_btn.setOnClickListener(this);

            view_more_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The position is read at click time, so the full text comes from the row this
                    // holder currently shows.
                    ServiceOtherModel model = list.get(position);
                    // Replaces the shortened text with the full description until the holder is
                    // bound again.
                    discription_tv.setText(model.getDescription());
                    view_more_btn.setVisibility(View.GONE);
                }
            });

        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            ServiceOtherModel model = list.get(position);

            Intent intent = new Intent(context, ServiceFromNew.class);
            intent.putExtra("price", model.getPrice());
            // Every service from this list is sent with service_id "0".
            intent.putExtra("service_id", "0");
            intent.putExtra("service_title", model.getTitle());
            // The discount extra carries the same offer value that the card shows as a percentage.
            intent.putExtra("discount",model.getOffrer());
            intent.putExtra("service_name", model.getName());
            context.startActivity(intent);
        }
    }
}
