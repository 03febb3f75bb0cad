/*
 * Lists areas by name using item_area rows and reports a tapped area to a SelectAreaListener
 * supplied by the caller. Binding only sets the name text. The tap handler is set once per holder
 * and looks up the model in the same list by the holder's current adapter position, so a recycled
 * row reports the area it now shows. The list is kept by reference, so changes to it need a notify
 * call before they appear.
 */
package com.brabeno.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.model.LocalModel;

import java.util.ArrayList;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.MyViewHolder> {

    Context context;
    ArrayList<LocalModel> localModels;
    SelectAreaListener listener;
    public AreaAdapter(Context context, ArrayList<LocalModel> localModels, SelectAreaListener listener) {
        this.context = context;
        this.localModels = localModels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_area,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LocalModel localModel = localModels.get(position);
        // Only the local field is displayed; no other LocalModel field reaches the row.
        holder.areaName.setText(localModel.getLocal());
    }

    @Override
    public int getItemCount() {
        return localModels.size();
    }

    /**
     * Implemented by the owning screen; it receives the LocalModel element from the adapter's
     * list, not an index.
     */
    public interface SelectAreaListener{
        void onAreaClick(LocalModel localModel);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView areaName;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            areaName = itemView.findViewById(R.id.txt_ares_name);

            // Attached once per holder rather than on every bind, with the row index read when the
            // tap happens instead of being captured at creation.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAreaClick(localModels.get(getAdapterPosition()));
                }
            });
        }
    }
}
