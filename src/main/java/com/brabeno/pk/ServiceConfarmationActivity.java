/*
 * Shows a service booking for the user to confirm, then opens the navigation screen. onCreate
 * finds the views and wires the confirm button. If the intent carries a ScheduleServiceModel under
 * "services", it also asks the shop repository for that booking's shop. The repository callback
 * stores the shops in shopInfo and fills the views from the first shop and the booking. The
 * confirm button passes the first shop and the booking to ServiceNavigationActivity, so it does
 * nothing until shopInfo has been filled.
 */
package com.brabeno.pk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brabeno.pk.model.ScheduleServiceModel;
import com.brabeno.pk.model.ShopModel;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServiceConfarmationActivity extends AppCompatActivity {


    CircleImageView profileGarage;
    CircleImageView profileUser;
    TextView workshopNumber;
    TextView workShopName;
    TextView serviceSchedule;
    TextView serviceTime;
    TextView serviceName;
    Button confarmationService;
    TextView serviceHolderName;
    TextView serViceHolderNum;
    TextView serviceNameTwo;
    PrefManager prefManager;
    /**
     * Filled only by the repository callback; the confirm button reads its first element.
     */
    List<ShopModel> shopInfo=new ArrayList<>();
    /**
     * Booking read from the intent; it stays null when the extra is absent, and then no shop
     * lookup happens.
     */
    ScheduleServiceModel model;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_confarmation_layout);
        prefManager=new PrefManager(ServiceConfarmationActivity.this);
        // The views must be found before the listener is set and before any callback writes to
        // them.
        intData();
        confarmationService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // shop data may not have arrived yet
                if (shopInfo.isEmpty()) {
                    return;
                }
                ShopModel model=shopInfo.get(0);
                Intent intent=new Intent(ServiceConfarmationActivity.this,ServiceNavigationActivity.class);
                // ServiceNavigationActivity casts these Serializable objects back from the same
                // keys, "shop" and "data".
                intent.putExtra("shop",model);
                intent.putExtra("data",ServiceConfarmationActivity.this.model);
                startActivity(intent);
            }
        });
        if(getIntent().getSerializableExtra("services")!=null)
        {
             model= (ScheduleServiceModel) getIntent().getSerializableExtra("services");
            getShopData(model.getShopId());
        }
    }

    private void getShopData(int shopId) {
        SheduleServiceRepository.getInstance();
        // The callback receives the shop list; a null response leaves shopInfo empty and the views
        // unfilled.
        SheduleServiceRepository sheduleServiceRepository=new SheduleServiceRepository(new SheduleServiceRepository.getShopInfo() {
            @Override
            public void getShopResponse(List<ShopModel> response) {
                if (response!=null){
                    shopInfo.addAll(response);
                    setUiInfo(response,model);

                }
            }
        });
        // The shop id is sent as its decimal string, so 12 becomes "12".
        sheduleServiceRepository.getShopInfo(String.valueOf(shopId));
    }

    /**
     * Fills the views from the first shop and the booking, so it needs a non-empty list. The text
     * before the first space of next-call goes to the schedule view, and the text after it, up to
     * any further space, goes to the time view.
     */
    private void setUiInfo(List<ShopModel> response, ScheduleServiceModel model) {
        String dateTime=model.getNextCall();
        // date and time are separated by a space
        String[] parts = dateTime.split(" ");
        String part1 = parts[0];
        String part2 = parts[1];
        ShopModel shopModel=response.get(0);
        serviceName.setText(model.getSubCat1Title());
        serviceNameTwo.setText(model.getSubCat2Title());
        workShopName.setText(shopModel.getOwnerName());
        workshopNumber.setText(shopModel.getHotlineNumber());
        serviceSchedule.setText(part1);
        serviceTime.setText(part2);
        serviceHolderName.setText(prefManager.getNAME());
        serViceHolderNum.setText(prefManager.getMobile());
        // The user picture is always the fixed garage drawable.
        profileUser.setImageResource(R.drawable.garagepic);
        // The shop picture loads from its first image URL when that is non-empty; otherwise the
        // avatar drawable is shown.
        if (!shopModel.getImage1().equals("")){
            Picasso.get().load(shopModel.getImage1()).into(profileGarage);
        }else
            profileGarage.setImageResource(R.drawable.avatar);
    }

    private void intData() {
        serviceName=(TextView)findViewById(R.id.service_name);
        serviceNameTwo=(TextView)findViewById(R.id.service_name_two);
        workShopName=(TextView)findViewById(R.id.workshop_name);
        workshopNumber=(TextView)findViewById(R.id.workshop_number);
        serviceSchedule=(TextView)findViewById(R.id.servide_shedule);
        serviceTime=(TextView)findViewById(R.id.servide_time);
        profileGarage=(CircleImageView)findViewById(R.id.profile_image);
        confarmationService=(Button)findViewById(R.id.accept_service);
        serviceHolderName=(TextView)findViewById(R.id.service_holder_name);
        serViceHolderNum=(TextView)findViewById(R.id.service_holder_number);
        profileUser=(CircleImageView)findViewById(R.id.profile_imge_t);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
