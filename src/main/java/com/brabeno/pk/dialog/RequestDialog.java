/*
 * Shows a parking-request dialog. Its views are kept in public static fields, so they remain
 * reachable from outside the instance once onCreate binds them. The layout holds request, success,
 * payment and loading sections plus date, cost, time and total text views. The dialog itself only
 * binds views and handles buttons: the payment cancel closes just the dialog, the other two
 * cancels also finish the host activity, and the direction button opens DirectionActivity from the
 * device's current position to the stored coordinates before finishing.
 */
package com.brabeno.pk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.brabeno.pk.DirectionActivity;
import com.brabeno.pk.R;
import com.brabeno.pk.service.GpsTracker;

public class RequestDialog extends Dialog {


    /**
     * Assigned in onCreate, so each new dialog replaces the previous dialog's views in these
     * shared fields.
     */
    public static LinearLayout request_dialog_layout, success_dialog_layout, payment_layout, showLoadingLayout;
    public static RelativeLayout confrim;
    public static TextView dialog_message, date_txt, h_cost_txt, start_time_txt, end_time_txt, total_txt, placeNameTxt;
    public static Button cancelDialog, cancel_btn_success, getDirection_btn, choose_method, cancel_payment;
    public static LinearLayout choose_payment;
    Context c;
    Activity activity;
    Button cancle_dialog_btn;
    public static RadioGroup radioGroup;
    public static RadioGroup vihicleRadioGroup;
    private RadioButton radioButton;
    public static Spinner timeSpinner;
    /**
     * The destination is kept as strings and parsed to doubles only when directions are requested.
     */
    String lat, lon, placeNmae;

    public RequestDialog(Context c, String lat, String lon, String placeNmae, Activity activity) {
        super(c);
        this.c = c;
        this.lat = lat;
        this.lon = lon;
        this.placeNmae = placeNmae;
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.requrst_dialog);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog_message = findViewById(R.id.message);
        cancelDialog = findViewById(R.id.cancel_dialog);
        cancel_btn_success = findViewById(R.id.cancel_dialog_btn);
        getDirection_btn = findViewById(R.id.get_direction_btn);
        request_dialog_layout = findViewById(R.id.request_liner);
        success_dialog_layout = findViewById(R.id.success_liner);
        payment_layout = findViewById(R.id.liner_paymeny);
        confrim = findViewById(R.id.confrim);


        date_txt = findViewById(R.id.txt_date);
        h_cost_txt = findViewById(R.id.txt_price);
        start_time_txt = findViewById(R.id.txt_startTime);
        end_time_txt = findViewById(R.id.txt_end_time);
        total_txt = findViewById(R.id.txt_total);

        choose_payment = findViewById(R.id.choose_payment_layout);
        choose_method = findViewById(R.id.choose_method);

        cancel_payment = findViewById(R.id.cancel_dialog_btn_payment);
        radioGroup = findViewById(R.id.radio_group);

        showLoadingLayout = findViewById(R.id.show_dialog_layout);

        // Uses the same view id as cancel_payment, so both fields point at one button.
        cancle_dialog_btn = findViewById(R.id.cancel_dialog_btn_payment);
        vihicleRadioGroup = findViewById(R.id.vehicke_type_radio_group);
        placeNameTxt = findViewById(R.id.place_name_txt);

        timeSpinner = findViewById(R.id.time_spinner);

        // Closes only the dialog and leaves the host activity running.
        cancle_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Unlike the payment cancel, this closes the dialog and also finishes the host activity.
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.finish();
            }
        });

        cancel_btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();

                activity.finish();
            }
        });

        getDirection_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The directions activity is started before the dialog closes and the host
                // activity finishes, so the new activity is already launched by then.
                startDirectionactivity();
                dismiss();

                activity.finish();
            }
        });

    }


    /**
     * Reads the current position once from GpsTracker. It sends that position and the parsed
     * destination as double extras, together with the place name.
     */
    void startDirectionactivity() {

        GpsTracker gpsTracker = new GpsTracker(getContext());
        LatLng latLng = new LatLng(gpsTracker.getLat(), gpsTracker.getLon());

        double st_lat, st_lon, end_lat, end_lon;

        st_lon = latLng.longitude;
        st_lat = latLng.latitude;

        // Double.parseDouble throws on a null or non-numeric string, so the lat and lon given to
        // the constructor must be numeric text such as "23.81".
        end_lat = Double.parseDouble(lat);
        end_lon = Double.parseDouble(lon);

        Log.e("tag", String.valueOf(st_lat) + String.valueOf(end_lat) + String.valueOf(st_lon) + String.valueOf(end_lon));


        // The extra keys start_lat, start_lon, end_lat, end_lon and name are what this intent
        // carries to DirectionActivity.
        Intent intent = new Intent(getContext(), DirectionActivity.class);

        intent.putExtra("start_lat", st_lat);
        intent.putExtra("start_lon", st_lon);
        intent.putExtra("end_lat", end_lat);
        intent.putExtra("end_lon", end_lon);
        intent.putExtra("name", placeNmae);

        c.startActivity(intent);

    }


}
