/*
 * Runs a two-step mobile verification screen. The send button accepts only an 11-character number,
 * then calls requestCode, which shows the OTP layout unless the server replies "same". The code
 * widget stores its completed value in input_code, and the verify button sends mobileNo with that
 * code. A reply of "ok" opens a dialog that finishes the activity with result code 2 and the
 * number as the "mobile" extra. mobileNo is set on each send click and read later by verify and by
 * the result intent.
 */
package com.brabeno.pk.otpActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.brabeno.pk.CustomDialog;
import com.brabeno.pk.R;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {
    @BindView(R.id.enter_mobile_layout)
    LinearLayout enterMobileLayout;
    @BindView(R.id.enter_otp_layout)
    RelativeLayout enterOtpLayout;
    @BindView(R.id.mobile_no_edt)
    EditText mobiloeNoEdt;
    @BindView(R.id.send_otp_btn)
    CardView sewndCardBtn;
    @BindView(R.id.verify_btn)
    CardView verifyBtn;
    @BindView(R.id.resend_btn)
    TextView resendBtn;
    /**
     * Both requests share this dialog: it is shown before each enqueue and hidden in every
     * callback branch.
     */
    ProgressDialog progressDialog;
    private VerificationCodeEditText verificationCodeEditText;
    String mobileNo;
    /**
     * Holds the last completed code from onInputCompleted. It starts as a single space, so a
     * verify before the widget completes sends " ".
     */
    String input_code=" ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_t_p);
        // Must come after setContentView, because the generated binding searches the decor view
        // for the six annotated views.
        ButterKnife.bind(this);
        // am_et is not in the ButterKnife binding, so it is looked up directly.
        verificationCodeEditText = findViewById(R.id.am_et);

        progressDialog=new ProgressDialog(this);
        // Cannot be cancelled by the user, so only the request callbacks take it away.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading...");


        sewndCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileNo = mobiloeNoEdt.getText().toString();
                // Only the length is checked, not the characters: "0300123456" (10 chars) gets the
                // error, while any 11 characters are sent.
                if (mobileNo.length() != 11)
                    mobiloeNoEdt.setError("Give correct mobile no.");
                else
                    requestCode(mobileNo,"YOUR_APP_KEY");


            }
        });
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // A new ApiService is created from NetworkClient's Retrofit client on each click.
                ApiService apiService= NetworkClient.getRetrofitClient().create(ApiService.class);
                apiService.verifyCode(mobileNo,input_code).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        progressDialog.hide();
                        // "ok".equals also handles a null body, which Retrofit gives for non-2xx
                        // responses, so those fall to the wrong-code branch.
                        if("ok".equals(response.body()))
                            showDialog(OTPActivity.this,"Success","Your mobile is verified successfully.");
                        else {
                            new CustomDialog(OTPActivity.this, "Wrong code", "Enter right code you get in SMS.","Ok","Cancel").showDialog();
                            // Resets only the widget text. input_code keeps the previous code
                            // until the widget completes again.
                            verificationCodeEditText.setText(" ");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        progressDialog.hide();
                        // onFailure covers network and conversion errors. HTTP error statuses
                        // arrive in onResponse instead.
                        Toast.makeText(OTPActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

      // onVerCodeChanged does nothing, so input_code changes only when the full code is entered.
      verificationCodeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
          @Override
          public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
          }

          @Override
          public void onInputCompleted(CharSequence s) {
              input_code=s.toString();
          }
      });
        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is made here. It only returns to the mobile layout, where the send
                // button asks for a new code.
                showMobile();
            }
        });


    }

    void requestCode(String mobile,String appKey){
        progressDialog.show();
        ApiService apiService= NetworkClient.getRetrofitClient().create(ApiService.class);
        apiService.requestCode(mobile,appKey).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.hide();
                String code=response.body();
                // A null body, such as from an HTTP error status, only hides the dialog and leaves
                // the mobile layout showing.
                if(code==null)
                    return;
                // "same" means the number is already used, as the dialog text says. Any other
                // non-null body is treated as a sent code.
                if(code.equals("same")){
                    showMobile();
                    new CustomDialog(OTPActivity.this, "Wrong number", "This mobile number already used,Try another!","Ok","Cancel").showDialog();

                    mobiloeNoEdt.setText(" ");
                }else{
                    showOtp();
                    showOtp();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(OTPActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Both buttons dismiss, set result code 2 with the "mobile" extra, and finish.
     * setCancelable(false) means the dialog can only close through them.
     */
    void showDialog(Context context,String title,String msg){

        new iOSDialogBuilder(context)
                .setTitle(title)
                .setSubtitle(msg)
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("Ok", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent intent=new Intent();
                        intent.putExtra("mobile",mobileNo);
                        setResult(2,intent);
                        finish();
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent intent=new Intent();
                        intent.putExtra("mobile",mobileNo);
                        setResult(2,intent);
                        finish();
                    }
                })
                .build().show();
    }

    /**
     * showMobile and showOtp toggle the two layouts so that exactly one is visible.
     */
    void showMobile(){
        enterOtpLayout.setVisibility(View.GONE);
        enterMobileLayout.setVisibility(View.VISIBLE);
    }
    void showOtp(){
        enterOtpLayout.setVisibility(View.VISIBLE);
        enterMobileLayout.setVisibility(View.GONE);
    }
}
