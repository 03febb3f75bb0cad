/*
 * Shows top services with title, subtitle, image and price. A discounted item shows its original
 * price struck through next to the discount value, and a discount of exactly "0" collapses the row
 * to a single price. Tapping a row opens RequestServiceActivity with the service's title, id and
 * subtitle. It also sends a fixed first-level id of "0" and the sub-category name "Top service",
 * so these rows fill the same extras that category-based rows send.
 */
package com.brabeno.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.RequestServiceActivity;
import com.brabeno.pk.model.top_service_response.TopServiceResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TopServiceAdapter extends RecyclerView.Adapter<TopServiceAdapter.MyViewHolder> {

    Context context;
    ArrayList<TopServiceResponse> cat1s;

    public TopServiceAdapter(Context context, ArrayList<TopServiceResponse> cat1s) {
        this.context = context;
        this.cat1s = cat1s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_services_new,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        TopServiceResponse cat1 = cat1s.get(position);
        holder.serviceName.setText(cat1.getTitle());
        // Filled with the original price first, then struck through below and possibly hidden,
        // depending on the discount.
        holder.price.setText(cat1.getPrice()+" BDT");
        Picasso.get().load(cat1.getImage()).fit().into(holder.img_topService);
        holder.categoryt.setText(cat1.getSub_title());
        holder.discount.setText(cat1.getDiscount()+" BDT");
        // OR-ing the flag keeps the view's other paint flags intact while adding the
        // strike-through.
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The discount is compared as text, and exactly "0" means no discount: the discount slot
        // is overwritten with the regular price and the struck price is hidden. For example, price
        // "800" with discount "0" shows only "800 BDT", while discount "650" shows "650 BDT"
        // beside a struck-through "800 BDT".
        if(cat1.getDiscount().equals("0")){
            holder.discount.setText(cat1.getPrice()+" BDT");
            holder.price.setVisibility(View.GONE);
        }else {
            // Visibility is restored explicitly, because a recycled holder may have been hidden by
            // an earlier zero-discount item.
            holder.price.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return cat1s.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {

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
            img_topService  = itemView.findViewById(R.id.image_top_service);
            categoryt = itemView.findViewById(R.id.category);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The holder's current position at tap time selects the service.
                    TopServiceResponse cat1 = cat1s.get(getAdapterPosition());
                    // The id "0" and the "Top service" label are fixed values here, not taken from
                    // the item, and they fill the first-level fields that the request screen
                    // reads.
                    context.startActivity(new Intent(context, RequestServiceActivity.class).putExtra("name", cat1.getTitle())
                            .putExtra("id", cat1.getId()).putExtra("id_sub_1", "0")
                            .putExtra("cat", cat1.getSub_title())
                            .putExtra("sub_cat1_name", "Top service"));

                }
            });

        }
    }
}
