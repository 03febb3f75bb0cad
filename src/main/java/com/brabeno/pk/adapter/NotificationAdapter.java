/*
 * Lists notifications with a title, description, date and optional image, using items_notification
 * rows. Each bind trims the stored date to the part before its first space. It then either shows a
 * default chat icon or loads the given image URL with Picasso, using that same icon as the
 * placeholder. The holder is static, so it holds only view references and cannot reach the
 * adapter's fields; rows have no click handling.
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
import com.brabeno.pk.model.NotificationModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NotificationAdapter  extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private ArrayList<NotificationModel> notificationModels;
    private  Context context;

    public NotificationAdapter(ArrayList<NotificationModel> notificationModels, Context context) {
        this.notificationModels = notificationModels;
        this.context = context;
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_notification,parent,false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.NotificationViewHolder holder, int position) {
        NotificationModel model = notificationModels.get(position);
        holder.tile.setText(model.getTitel());
        holder.description.setText(model.getDiscription());

        // show only the date part of "date time"
        String dateString = model.getDate();
        // Splitting on a single space means a value "D T" shows "D", while a value with no space
        // is shown whole.
        String[] arrOfStr = dateString.split(" ");
        holder.date.setText(arrOfStr[0]);

        // getImage must not be null. An empty string means no image and sets ic_chat_yello
        // directly, which also replaces an image left over from a recycled row.
        if (model.getImage().equals("")){
            holder.notiImage.setImageResource(R.drawable.ic_chat_yello);
        }else {
            // Without fit() or resize() the image is decoded at its own size and the ImageView
            // scales it.
            Picasso.get()
                    .load(model.getImage())
                    .placeholder(R.drawable.ic_chat_yello)
                    .into(holder.notiImage);
        }


    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }

    public static  class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView tile,description,date;
        ImageView notiImage;
        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            tile = itemView.findViewById(R.id.tv_notification_title);
            description = itemView.findViewById(R.id.tv_notification_details);
            date = itemView.findViewById(R.id.tv_notifiaction_date);
            notiImage = itemView.findViewById(R.id.iv_notification_image);
        }
    }
}
