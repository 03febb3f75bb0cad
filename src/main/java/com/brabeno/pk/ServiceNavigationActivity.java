/*
 * Shows the user and workshop details for a confirmed booking. onCreate finds the views and reads
 * the shop and the booking that ServiceConfarmationActivity put under "shop" and "data". It then
 * parses the shop's coordinates into static fields and fills the text views from both objects.
 */
package com.brabeno.pk;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brabeno.pk.model.ScheduleServiceModel;
import com.brabeno.pk.model.ShopModel;

public class ServiceNavigationActivity extends AppCompatActivity {
    TextView userName;
    TextView userNumber;
    TextView workShopNumber;
    TextView workShopName;
    private static final String TAG = "DirectionsActivity";
    private static final String ORIGIN_COLOR = "#2096F3"; // Blue
    private static final String DESTINATION_COLOR = "#F84D4D"; // Red
    private Button button;
    /**
     * These are static, so the last parsed coordinates are shared by every instance of this
     * activity and outlive it.
     */
    static Double lon;
    static Double lat;
    TextView serviceName;
    ScheduleServiceModel model;
    ShopModel shopModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_navigation);
        intData();
        // Both extras are cast straight back from Serializable, so the sender must use these keys
        // and types.
        shopModel= (ShopModel) getIntent().getSerializableExtra("shop");
        model= (ScheduleServiceModel) getIntent().getSerializableExtra("data");
        // Coordinates are read before setUiData, which does not display them.
        lon=Double.valueOf(shopModel.getLon());
        lat= Double.valueOf(shopModel.getLat());
        setUiData();

    }

    private void intData() {
        userName=(TextView)findViewById(R.id.user_name);
        userNumber=(TextView)findViewById(R.id.user_num);
        workShopName=(TextView)findViewById(R.id.workshop_name);
        workShopNumber=(TextView)findViewById(R.id.workshop_number);
        serviceName=(TextView)findViewById(R.id.service_name);
    }

    private void setUiData() {
        userName.setText(model.getName());
        userNumber.setText(model.getService());
        workShopName.setText(shopModel.getOwnerName());
        workShopNumber.setText(shopModel.getHotlineNumber());
        serviceName.setText(model.getSubCat1Title());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
