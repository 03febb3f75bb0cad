/*
 * A settings screen whose labels follow a stored language choice. "eng" picks the English string
 * resources; any other value picks the Bangla ones. The terms and privacy rows open a web page,
 * and the FAQ row opens the dialer. The language row expands a bottom sheet with two cards. Each
 * card saves its code, hides the sheet and relabels the screen through changeLanguage. logout and
 * OnclickBack take a View argument, which fits click handlers, and nothing in this class calls
 * them.
 */
package com.brabeno.pk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brabeno.pk.sharePrefClass.PrefManager;

public class SeetingActivity extends AppCompatActivity {

    @BindView(R.id.rl_terms_condition)
    RelativeLayout rlTermsCondition;
    @BindView(R.id.rl_privacy_policy)
    RelativeLayout rlPrivacyPolicy;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_faq)
    RelativeLayout rlFAQ;
    @BindView(R.id.rl_logout_settings)
    RelativeLayout rlLogout;
    @BindView(R.id.rl_language_settings)
    RelativeLayout languageSetting;
    @BindView(R.id.tv_language_settings)
    TextView tvLanguage;
    @BindView(R.id.tv_location_settings)
    TextView tvLocation;

    @BindView(R.id.card_eng)
    CardView cardEng;
    @BindView(R.id.card_bn)
    CardView cardBn;

    @BindView(R.id.tv_notification)
    TextView tvNotification;

    @BindView(R.id.tv_your_location)
    TextView tvYourLocation;

    @BindView(R.id.tv_your_language)
    TextView tvYourLanguage;

    @BindView(R.id.tv_trams)
    TextView tvTrams;

    @BindView(R.id.tv_policy)
    TextView tvPolicy;

    @BindView(R.id.tv_help)
    TextView tvHelp;

    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.title_setting)
    TextView titleSetting;

    String TAG = "Setting activity";
    ProgressDialog pDialog;

    PrefManager prefManager;
    /**
     * Created in bottomSeet; the language row and both cards read it.
     */
    BottomSheetBehavior<LinearLayout> bottomSheetBehavior;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        // Must run before changeLanguage and the listener setup, since those write to or use the
        // bound fields.
        ButterKnife.bind(this);

        prefManager = new PrefManager(this);
        // Depends on prefManager being set on the line above, because it reads the stored
        // language.
        changeLanguage();
        bottomSeet();

        // Any stored value other than "eng", including "ban", shows the Bangla label.
        if (prefManager.getLanguage().equals("eng"))
            tvLanguage.setText("English");
        else
            tvLanguage.setText(R.string.bangla);

        rlTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets whichever installed app handles the URL open the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://carpark-portal.example/policy/"));
                startActivity(intent);
            }
        });

        rlPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://carpark-portal.example/policy/"));
                startActivity(intent);
            }
        });
        rlFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                // needed and the user must place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "01234567890", null));
                startActivity(intent);
            }
        });
        languageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet starts hidden, as set in bottomSeet, and this row is how it is shown.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });

        cardEng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language must be saved before changeLanguage, which reads it back from
                // preferences to pick the labels.
                prefManager.setLanguage("eng");
                tvLanguage.setText("English");
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                changeLanguage();

            }
        });
        cardBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "ban". Since changeLanguage tests only for "eng", this selects the Bangla
                // labels.
                prefManager.setLanguage("ban");
                tvLanguage.setText(R.string.bangla);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                changeLanguage();
            }
        });


    }

    public void logout(View view) {
        PrefManager prefManager = new PrefManager(this);
        // Clears all stored preferences, and finishAffinity then closes this activity and those
        // below it in the task. The user lands on the splash screen with no saved state.
        prefManager.clearall();
        startActivity(new Intent(this, SplashScreenActivity.class));
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public  void    OnclickBack(View view){
        onBackPressed();
    }

    private  void  bottomSeet(){
        // BottomSheetBehavior.from throws IllegalArgumentException if the view is not a child of a
        // CoordinatorLayout or has no bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from((LinearLayout)findViewById(R.id.bottom_sheet));
        // Must precede setting STATE_HIDDEN, which the behavior accepts only for a hideable sheet.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Sets the same eight labels in both branches, switching only between English and Bangla
     * resources. tvLocation and tvLanguage are left as they are.
     */
    public void changeLanguage(){

        if (prefManager.getLanguage().equals("eng")){
            tvNotification.setText(R.string.txt_notification);
            tvPolicy.setText(R.string.txt_privacy_policy);
            tvYourLocation.setText(R.string.txt_your_location);
            tvHelp.setText(R.string.txt_faq);
            tvTrams.setText(R.string.txt_terms_and_conditions);
            tvLogout.setText(R.string.txt_logout);
            tvYourLanguage.setText(R.string.txt_langage);
            titleSetting.setText(R.string.setting);
        }else {
            tvNotification.setText(R.string.txt_notification_bn);
            tvPolicy.setText(R.string.txt_privacy_policy_bn);
            tvHelp.setText(R.string.txt_faq_bn);
            tvTrams.setText(R.string.txt_terms_and_conditions_bn);
            tvLogout.setText(R.string.txt_logout_bn);
            tvYourLocation.setText(R.string.txt_your_location_bn);
            tvYourLanguage.setText(R.string.txt_langage_bn);
            titleSetting.setText(R.string.setting_bn);
        }
    }


}
