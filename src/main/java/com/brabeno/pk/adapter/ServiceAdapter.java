/*
 * Shows first-level service categories as rows with a name and an optional icon, and opens
 * SubCategoryActivity for the tapped row. The adapter keeps a reference to the list it was given,
 * so row count and binding follow that list directly, and a change to the list needs a notify call
 * before RecyclerView redraws. Tapping a row sends that row's name, id and top-level category as
 * intent extras.
 */
package com.brabeno.pk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.SubCategoryActivity;
import com.brabeno.pk.model.service_cat_1.GetServiceCat1;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.MyViewHolder> {

    Context context;
    ArrayList<GetServiceCat1> list;

    public ServiceAdapter(Context context, ArrayList<GetServiceCat1> cat1s) {
        this.context = context;
        this.list = cat1s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        GetServiceCat1 cat = list.get(position);
        holder.name.setText(cat.getSub_catagory1());

        // The icon is optional. A null icon skips the Picasso load and clears what a recycled
        // holder showed or still awaits.
        if (list.get(position).getIcon() != null) {
            Picasso.get().load(list.get(position).getIcon()).fit().into(holder.serViceImg);
        } else {
            Picasso.get().cancelRequest(holder.serViceImg);
            holder.serViceImg.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView serViceImg;
        TextView name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once per holder, and each bind reuses them.
            serViceImg = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's index at tap time, not at bind time, so
                    // the extras match the item shown now even after rows have moved.
                    GetServiceCat1 cat = list.get(getAdapterPosition());
                    // The receiving activity reads extras by key string, so these three keys are
                    // what this screen hands to SubCategoryActivity.
                    context.startActivity(new Intent(context, SubCategoryActivity.class).putExtra("sub_1", cat.getSub_catagory1())
                            .putExtra("sub_1_id", cat.getId()).putExtra("cat", cat.getCatagory()));

                }
            });

        }
    }
}
