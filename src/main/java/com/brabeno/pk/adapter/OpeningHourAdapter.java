/*
 * Lists opening hours as rows of item_open_hours, one per Sedual entry. Each row shows a day label
 * plus start and end times, converted from minutes after midnight into whole-hour labels. The
 * conversion is a static helper in this class, so other classes can call it without an adapter
 * instance.
 */
package com.brabeno.pk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabeno.pk.MainActivity_usa;
import com.brabeno.pk.R;
import com.brabeno.pk.model.placeDetailsResponse.Sedual;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OpeningHourAdapter extends RecyclerView.Adapter<OpeningHourAdapter.MyViewHolder> {
    MainActivity_usa context;
    ArrayList<Sedual> seduals;

    public OpeningHourAdapter(MainActivity_usa context, ArrayList<Sedual> seduals) {
        this.context = context;
        this.seduals = seduals;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_hours,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Sedual sedual = seduals.get(position);
        // Every row gets the same label, because getDayName formats the current date and reads
        // nothing from the entry.
        holder.day_name.setText(getDayName());
        holder.start_time.setText(getTimeFromMin(sedual.getStart_time()));
        holder.end_time.setText(getTimeFromMin((sedual.getEnd_time())));
    }

    @Override
    public int getItemCount() {
        return seduals.size();
    }

    String getDayName(){
        // SimpleDateFormat without a locale uses the device default, so the full weekday name
        // follows the device language, e.g. "Monday" in English.
        Date date = new Date();
        return new SimpleDateFormat("EEEE").format(date);
    }
    // minutes since midnight -> hour label; PriceAdapter shows its hours through this too
    static String getTimeFromMin(String minutes){
        // Minutes are truncated to whole hours. For example, 870 gives 14, shown as "2 Pm", 570
        // gives 9, shown as "9 Am", 720 gives "12 Pm" and 0 (or 1440) "12 Am". Non-numeric input
        // throws NumberFormatException.
        int hour;
        int totalMinute = Integer.parseInt(minutes);
        hour = totalMinute/60;
        // hour%24 wraps values of a day or more, so 1500 minutes is hour 25 and shows "1 Am".
        if (hour%24>=12){
            // hour%12==0 turns hours 0, 12 and 24 into 12 instead of 0.
            return  String.valueOf(hour%12==0 ? 12 : hour%12) +" Pm";
        }else{
            return  String.valueOf(hour%12==0 ? 12 : hour%12)+" Am";
        }
    }

    /**
     * The three text views are found once per holder; rows have no click handling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView day_name,start_time,end_time;
        public MyViewHolder(@NonNull View view) {
            super(view);
            day_name = view.findViewById(R.id.day_name);
            start_time = view.findViewById(R.id.start_time);
            end_time = view.findViewById(R.id.end_time);
        }
    }
}
