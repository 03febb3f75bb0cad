/*
 * Shows place search predictions, one search_item row each, and reports a tapped Prediction to a
 * SearchAdapterListener. The list is kept by reference, so the caller can change its contents as
 * new predictions arrive and then notify the adapter.
 */
package com.brabeno.pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.SearchActivity;
import com.brabeno.pk.model.place_google_api.Prediction;

import java.util.List;

public class SearchPlaceAdapter extends RecyclerView.Adapter<SearchPlaceAdapter.MyViewHolder> {
    SearchActivity context;
    List<Prediction> features;
    SearchAdapterListener listener;
    public SearchPlaceAdapter(SearchActivity context, List<Prediction> features,SearchAdapterListener listener) {
        this.context = context;
        this.features = features;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Prediction feature = features.get(position);
        // The structured main text goes into place_address and the full description into
        // place_name; getStructuredFormatting must return a non-null value.
        holder.placeAddress.setText(feature.getStructuredFormatting().getMainText());
        holder.placeName.setText(feature.getDescription());
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView placeName,placeAddress;
        public MyViewHolder(View itemView) {
            super(itemView);

            placeName = itemView.findViewById(R.id.place_name);
            placeAddress = itemView.findViewById(R.id.place_address);

            // The handler is set once per holder and reads the position at tap time, so the
            // listener gets the Prediction the row currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSearchSelected(features.get(getAdapterPosition()));
                }
            });

        }
    }

    /**
     * Called with the chosen prediction; the listener must be set, because it is called without a
     * null check.
     */
    public interface SearchAdapterListener{
        void onSearchSelected(Prediction prediction);
    }
}
