/*
 * Shows a list of place records as rows of the profile_pager_item layout, one row per element of
 * the list it is given. The list is held by reference, so a caller that changes it must call the
 * adapter's notify methods before the rows update. Rows have no click handling; each bind writes
 * name, address, date and time into the holder's four text views.
 */
package com.brabeno.pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.ProfileActivity;
import com.brabeno.pk.R;
import com.brabeno.pk.model.getPlaceResponseBD.PlaceResponse;

import java.util.ArrayList;

public class ActivityAdapter  extends RecyclerView.Adapter<ActivityAdapter.MyViewHolder>{

    ProfileActivity context;
    ArrayList<PlaceResponse> placeResponses;

    public ActivityAdapter(ProfileActivity context, ArrayList<PlaceResponse> placeResponses) {
        this.context = context;
        this.placeResponses = placeResponses;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_pager_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Position comes from RecyclerView and lies in 0 to getItemCount()-1 for the current list.
        PlaceResponse response = placeResponses.get(position);
        holder.name.setText(response.getName());
        // Division comes first, then local, joined by a bare comma: division "North" and local
        // "Park Road" show "North,Park Road".
        holder.address.setText(response.getDivision()+","+response.getLocal());
        holder.date.setText(response.getDate());
        holder.time.setText(response.getTime());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return placeResponses.size();
    }

    /**
     * The four text views are looked up once when the holder is created, so binding does no view
     * searches.
     */
    public class MyViewHolder extends  RecyclerView.ViewHolder {
        TextView date,name,time,address;
        public MyViewHolder(@NonNull View view) {
            super(view);

            date = view.findViewById(R.id.date);
            name = view.findViewById(R.id.place_name);
            address = view.findViewById(R.id.place_address);
            time = view.findViewById(R.id.time);
        }
    }
}
