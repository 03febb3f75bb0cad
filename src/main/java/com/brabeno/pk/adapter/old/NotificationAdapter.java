/*
 * Shows notification cards, each with a title and a body, from a list given by the caller. The
 * rows have no click handling, so the adapter only displays them.
 */
package com.brabeno.pk.adapter.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.R;
import com.brabeno.pk.model.old_model.NotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    /**
     * The empty list set here is replaced by the one passed to the constructor.
     */
    ArrayList<NotificationModel> list = new ArrayList<>();
    Context context;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, so the stored context is
        // not used for inflation.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_nitification, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // One NotificationModel maps to one card. Its title goes into the titel view and its body
        // into the body view.
        NotificationModel model = list.get(position);
        holder.tetel.setText(model.getTitel());
        holder.body.setText(model.getBody());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tetel, body;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view IDs titel and body must exist in card_nitification.
            tetel = itemView.findViewById(R.id.titel);
            body = itemView.findViewById(R.id.body);
        }
    }
}
