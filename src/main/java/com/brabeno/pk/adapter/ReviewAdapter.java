/*
 * Binds each review to an item_review row. Each holder looks up its three views once, and
 * onBindViewHolder fills them from the list entry at that position. The list is kept by reference,
 * and the item count follows its current size.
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
import com.brabeno.pk.model.review_model.ReviewModel;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

/**
 * Lists a service's reviews: who wrote it, the stars and the text.
 */
public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.MyViewHolder> {

    Context context;
    /**
     * The caller's list itself, not a copy; rows update after outside changes only once the
     * adapter is notified.
     */
    ArrayList<ReviewModel> list;

    public ReviewAdapter(Context context, ArrayList<ReviewModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the row's layout params apply and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ReviewModel review = list.get(position);
        holder.name.setText(review.getName());
        // The value from getRate goes straight to the color rating bar as its rating.
        holder.rating.setRating(review.getRate());
        holder.review.setText(review.getReview());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ColorRatingBar rating;
        TextView review;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            rating = itemView.findViewById(R.id.rating);
            review = itemView.findViewById(R.id.review);
        }
    }
}
