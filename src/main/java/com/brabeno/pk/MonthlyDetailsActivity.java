/*
 * Books a monthly parking spot for one location. onCreate reads the owner name, owner mobile,
 * address and price from the launching intent, and the user's email and mobile from PrefManager,
 * then shows the address and price. The date picker writes the chosen check-in date into the date
 * field. The Book button refuses to send until that field is non-empty, sets bKash from the
 * transaction box, and calls add(), which posts the form with Volley. On success a confirmation
 * dialog appears, and either of its buttons closes the screen.
 */
package com.brabeno.pk;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.brabeno.pk.url.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MonthlyDetailsActivity extends AppCompatActivity {
    private Button btnSetChkDate, btnBook;
    private EditText etBkashID;
    private TextView tvAddress,tvPrice;
    private String OName,OMobile,Name,mobile,Address,price;
    private SimpleDateFormat dateFormatter;
    private ProgressDialog dialog;
    /**
     * Empty means no check-in date has been picked yet. The Book handler tests exactly this value,
     * and only onDateSet changes it.
     */
    private String date = "";
    /**
     * Sent as bkash_id when the transaction field is empty.
     */
    private String bKash = "Null";

    ImageView back;
    /**
     * Top Title
     */
    TextView topTitle;
    PrefManager prefManager;
    /**
     * Created on the first call to add() and stopped in onDestroy, so it stays null if nothing is
     * booked.
     */
    RequestQueue MyRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_details);

        prefManager=new PrefManager(this);

        etBkashID = (EditText) findViewById(R.id.et_bkash_trans);
        btnBook = (Button) findViewById(R.id.btn_book);
        btnSetChkDate = (Button) findViewById(R.id.btn_set_time);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvPrice = (TextView) findViewById(R.id.tv_price);

        back=(ImageView) findViewById(R.id.back);

        /**
         * Top Title
         */
        topTitle=(TextView)findViewById(R.id.top_title);
        // Any language value other than "eng" gets the Bengali title.
        if(prefManager.getLanguage().equals("eng")){
            topTitle.setText(R.string.book_monthly_parking);
        }else{
            topTitle.setText(R.string.book_monthly_parking_bn);
        }

        Intent gigIntent = getIntent();
        // getStringExtra returns null for any key the launching intent lacks.
        OName = gigIntent.getStringExtra("o_name");
        OMobile=gigIntent.getStringExtra("o_mobile");
        // The server's name field carries the stored email, not a separate name.
        Name = prefManager.getEmail();
        mobile=prefManager.getMobile();

        Address=gigIntent.getStringExtra("address");

        price=gigIntent.getStringExtra("price");

        tvAddress.setText(Address);
        tvPrice.setText("৳"+price);

        dialog = new ProgressDialog(this);
        dialog.setTitle("Loading...");
        // Locale.US keeps the day, month and year digits in ASCII on every device. A pick of day 5
        // in month index 2 becomes "05-03-" followed by the four-digit year.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        btnSetChkDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a chosen date the request is never built, and the user only sees a
                // toast.
                if (date.equals("")){
                    Toast.makeText(MonthlyDetailsActivity.this, "Set Check In Date First", Toast.LENGTH_SHORT).show();
                }else{
                    // An emptied field sends the default again, not an earlier id.
                    if (!etBkashID.getText().toString().equals("")){
                        bKash=etBkashID.getText().toString();
                    }else{
                        bKash="Null";
                    }
                    Log.e("Error", Name+","+date+","+OName+","+OMobile+","+Address+","+mobile);
                    // bKash and mobile are not passed here; getParams reads them from the fields
                    // when the request body is built.
                    add(Name,date,OName,OMobile,Address);
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The progress dialog stays up until either listener runs. Any response body, whatever its
     * content, counts as success. An error closes the progress dialog and asks to try again.
     */
    private void add(final String name, final String chkDate, final String o_name, final String owner_mobile, final String address) {
        dialog.show();
        Constant urlClass = new Constant();
        String endPoints = urlClass.addMonthlyParkingdUrl();
        // A POST whose body is the form map from getParams, and the String listener gets the raw
        // reply body.
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, endPoints, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closing the progress dialog first leaves only the confirmation dialog on screen.
                dialog.cancel();
                showConfrimDialog();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.cancel();
                        Toast.makeText(MonthlyDetailsActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Keys are the form field names the endpoint receives, and the date value is the
                // dd-MM-yyyy string from the picker.
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("o_name", o_name);
                MyData.put("o_mobile",owner_mobile);
                MyData.put("name", name);
                MyData.put("date", chkDate); //Add the data you'd like to send to the server.
                MyData.put("address", address);
                MyData.put("bkash_id", bKash);
                MyData.put("mobile", mobile);
                return MyData;
            }
        };
        // The reply is not stored in Volley's cache.
        MyStringRequest.setShouldCache(false);
        // One queue, started on the first booking, serves the screen until it is destroyed.
        if (MyRequestQueue == null) MyRequestQueue = Volley.newRequestQueue(this);
        MyRequestQueue.add(MyStringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only after a booking attempt, hence the null check. Stopping it halts
        // its dispatch threads when the screen goes away.
        if (MyRequestQueue != null) MyRequestQueue.stop();
    }

    void showDialog() {
        // The picker opens at today's date.
        Calendar newCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so the value goes straight to
                // set(), and the formatter adds one when it prints MM.
                newDate.set(year, monthOfYear, dayOfMonth);
                date=String.valueOf(dateFormatter.format(newDate.getTime()));
                // Showing the date on the button is the only visible sign that a date is set.
                btnSetChkDate.setText(date);
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    void showConfrimDialog() {
        // Back presses and outside touches cannot dismiss the dialog, so the user must press Ok or
        // Cancel, and both finish the activity.
        new iOSDialogBuilder(this)
                .setTitle("SUCCESS")
                .setSubtitle("Your booking request successfully added,we will contact with you soon.")
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("Ok", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build().show();
    }



}
