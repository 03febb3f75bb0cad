/*
 * Shows monthly booking entries (name, location and price) in a RecyclerView, lets the user narrow
 * them by location, and opens a details screen with the tapped entry's data. Binding, counting and
 * tapping all read listFiltered, which starts as the same list as list and is later swapped by the
 * filter. A second flow picks a date, then posts a booking to a server through Volley. That flow
 * shows a shared progress dialog before sending, and the success or error listener cancels it.
 */
package com.brabeno.pk.adapter.old;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brabeno.pk.MonthlyDetailsActivity;
import com.brabeno.pk.R;
import com.brabeno.pk.model.old_model.MounthlyBookModel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookMounthlyAdapter extends RecyclerView.Adapter<BookMounthlyAdapter.MyViewHolder> implements Filterable {


    /**
     * Full data set that every filter pass searches; the filter never changes it.
     */
    private List<MounthlyBookModel> list;
    /**
     * Rows currently shown. It is replaced wholesale by publishResults, never edited in place, so
     * positions always index into this list.
     */
    private List<MounthlyBookModel> listFiltered;
    private Context context;
    /**
     * Gives booking dates as day-month-year with two-digit day and month, e.g. "05-03-" followed
     * by the four-digit year.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * One progress dialog is built here and reused by every add call.
     */
    ProgressDialog dialog;

    public BookMounthlyAdapter(List<MounthlyBookModel> list, Context context) {
        this.list = list;
        this.listFiltered = list;
        this.context = context;
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        dialog = new ProgressDialog(context);
        dialog.setTitle("Loading...");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monthly_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads from the filtered list, so a position always refers to what is on screen.
        MounthlyBookModel model = listFiltered.get(position);
        // Every row gets the same bundled drawable. fit() scales it to the ImageView's measured
        // size.
        Picasso.get().load(R.drawable.park3).fit().into(holder.imageView);
        holder.name.setText(model.getName());
        holder.place.setText(model.getLocation());
        // The price is shown with a " TK" suffix, e.g. 1500 becomes "1500 TK".
        holder.price.setText(model.getPrize()+" TK");

    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    /**
     * Only place_name, tvPlace, total_place and image are looked up. The other view fields stay
     * null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView name, o_name, place, price, book, distance;
        ImageView imageView;
        LinearLayout card_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.place_name);
            place = itemView.findViewById(R.id.tvPlace);
            price = itemView.findViewById(R.id.total_place);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Uses listFiltered because the adapter position refers to the filtered rows, not to
            // the full list.
            MounthlyBookModel model = listFiltered.get(position);

            // Reads the stored login email from the "login" preferences. If no email was saved it
            // falls back to the literal string "null", so the extra is never absent.
            String name =  context.getSharedPreferences("login", Context.MODE_PRIVATE)
                    .getString("email", "null");

            Intent intent = new Intent(context, MonthlyDetailsActivity.class);
            intent.putExtra("o_mobile", model.getOwner_mobile());
            intent.putExtra("o_name", model.getName());
            intent.putExtra("name", name);
            intent.putExtra("address", model.getLocation());
            intent.putExtra("price",model.getPrize());
            context.startActivity(intent);
        }
    }

    /**
     * The local DatePickerDialog named dialog hides the ProgressDialog field only inside this
     * method. add still uses the field.
     */
    void showDialog(MounthlyBookModel model) {
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date, taken from the Calendar built just before it.
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based, as Calendar's are, so the month is passed on
                // unchanged.
                calendar.set(year, month, dayOfMonth);
                String date = String.valueOf(dateFormatter.format(calendar.getTime()));

                String name = context.getSharedPreferences("login", Context.MODE_PRIVATE)
                        .getString("email", "null");
                add(name, date, model.getName(), model.getOwner_mobile(), model.getLocation());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * The posted form fields are the user's email, the chosen date, and the entry's name, owner
     * mobile and location.
     */
    private void add(String name, String date, String o_name, String o_mobile, String address) {
        // Shown before the request is queued. Both listeners cancel it, so it closes whether the
        // post succeeds or fails.
        dialog.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://booking-server.example/car-parking/add-book-mounthly.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response body is not read. Any successful reply counts as a
                        // confirmed booking.
                        dialog.cancel();
                        showConfrimDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.cancel();
                        Toast.makeText(context, R.string.req_try_again, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body and sends these pairs
                // form-encoded.
                Map<String, String> params = new HashMap<>();
                params.put("o_name", o_name);
                params.put("o_mobile", o_mobile);
                params.put("name", name);
                params.put("date", date);
                params.put("address", address);
                return params;
            }
        };
        // Keeps this POST's reply out of Volley's cache, so each booking result comes from the
        // server.
        stringRequest.setShouldCache(false);
        // The adapter has no end of its own, so each booking's queue stops once its request has
        // finished.
        final RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<String>() {
            @Override
            public void onRequestFinished(Request<String> finished) {
                queue.stop();
            }
        });
        queue.add(stringRequest);
    }

    void showConfrimDialog() {
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query skips the loop and hands back the full list, which restores every
                // row.
                String charString = constraint.toString();
                List<MounthlyBookModel> result;
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    List<MounthlyBookModel> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on location only, so "road"
                    // matches "Main Road".
                    for (MounthlyBookModel row : list) {
                        // match on location
                        if (row.getLocation().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                // Runs off the UI thread, so listFiltered is replaced only in publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The whole list reference is swapped and every row is
                // rebound.
                listFiltered = (List<MounthlyBookModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
