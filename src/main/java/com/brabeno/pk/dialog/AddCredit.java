/*
 * Shows a full-screen dialog where the user enters an amount of credit to add and is then sent to
 * a web payment page. onCreate first starts an asynchronous profile refresh, then binds the views
 * and validates input. Empty input or a value under 50 shows a snackbar; any other value goes to
 * requestPayment. Its repository callback stores the returned transaction id with the amount in
 * preferences and opens the returned URL in an in-app web view. A stored user id of "0" instead
 * clears preferences and restarts at the splash screen.
 */
package com.brabeno.pk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;
import com.brabeno.pk.R;
import com.brabeno.pk.SplashScreenActivity;
import com.brabeno.pk.model.Profile;
import com.brabeno.pk.model.payment.PaymentRepository;
import com.brabeno.pk.model.payment.RequestPayment;
import com.brabeno.pk.network.Api;
import com.brabeno.pk.network.NetworkClient;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCredit extends Dialog {

    LottieAnimationView lottieAnimationViewDialod;
    Button addAmmount;
    TextView ammount;
    Button cancleBtn;
    /**
     * Progress indicator. It stays open from the start of requestPayment until the repository
     * answers or a missing login is detected.
     */
    ProgressDialog dialog;
    /**
     * Becomes true only after the payment page has been opened.
     */
    boolean isPlayment=false;

    /**
     * Transaction id from the latest payment response; the same value is also written to
     * preferences.
     */
    String transjectionId;

    public AddCredit(@NonNull Context context) {
        super(context);
        dialog = new ProgressDialog(context);
        dialog.setTitle("Loading..");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addammount);
        // The refresh is asynchronous and passes no follow-up action, so it only updates the
        // stored credit and never touches this dialog's views.
        getUserProfile();
        // Must run before the listeners below, which use the bound views.
        initUI();
        addAmmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked first because Integer.parseInt throws NumberFormatException on an empty
                // string.
                if (ammount.getText().toString().equals("")) {
                    Snackbar snackbar = Snackbar.make(view, "Type Your Ammount", Snackbar.LENGTH_LONG).setDuration(Snackbar.LENGTH_SHORT);
                    // Reaches into the snackbar's own text view to put an info icon, with padding,
                    // before the message.
                    TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_info_24,0,0,0);
                    snackbarTextView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
                    snackbar.show();
                } else if (Integer.parseInt(ammount.getText().toString()) < 50) {
                    Snackbar snackbar = Snackbar.make(view, "MiniMum Balance 50 TK", Snackbar.LENGTH_LONG).setDuration(Snackbar.LENGTH_SHORT);
                    TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    snackbarTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_info_24,0,0,0);
                    snackbarTextView.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
                    snackbar.show();
                } else {
                    requestPayment(ammount.getText().toString());
                }
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Called after setContentView so the dialog window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Refreshes the stored credit with nothing to run afterwards.
     */
    private void getUserProfile(){
        getUserProfile(new PrefManager(getContext()), null);
    }

    /** Keeps the credit that getprofile.php holds, then runs onSaved when it is given. */
    public static void getUserProfile(final PrefManager preferences, final Runnable onSaved){
        // The profile is looked up by the stored email. The call is queued, so this method returns
        // before the credit is saved.
        NetworkClient.getRetrofitClient().create(Api.class).getProfile(preferences.getEmail()).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                // An empty body saves nothing and skips onSaved, so callers waiting on onSaved get
                // no signal in that case.
                if (response.body() != null) {
                    preferences.saveUserCredit(response.body().getCredit());
                    if (onSaved != null) onSaved.run();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                // Failures are only logged; the stored credit keeps its previous value and onSaved
                // does not run.
                Log.d("profile", String.valueOf(t));
            }
        });
    }
    private void initUI() {

        ammount = findViewById(R.id.ammount);
        addAmmount = findViewById(R.id.add);
        cancleBtn = findViewById(R.id.cancle);

    }

    /**
     * The only shown caller is onClick, which has already passed the empty and minimum checks.
     * Parsing the amount here therefore gives at least 50.
     */
    private void requestPayment(String ammount) {
        dialog.show();
        // Also captured by the callback below, which uses it to store the transaction.
        PrefManager preferences = new PrefManager(getContext());
        PaymentRepository paymentRepository = new PaymentRepository(new PaymentRepository.isRequestServerResponse() {
            @Override
            public void paymentResponse(ArrayList<RequestPayment> requestPayment) {
                // The progress dialog closes before the web view opens. Only the first element of
                // the response list is read; null means the request failed.
                dialog.cancel();
                if (requestPayment == null) {
                    Toast.makeText(getContext(), R.string.req_try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("url", requestPayment.get(0).getUrl());

                String url = requestPayment.get(0).getUrl();
                transjectionId = requestPayment.get(0).getTransaction_id();

                // Stores the id with a true flag and the amount as an int; for example, "120" is
                // stored as 120.
                preferences.storeTransjectionId(transjectionId,true,Integer.parseInt(ammount));

                new FinestWebView.Builder(getContext())
                        .show(url);
                // Only this path sets the flag; the null-response and no-login paths leave it
                // false.
                isPlayment = true;
            }
        });

        // A stored user id of "0" is treated as not logged in.
        if (!preferences.getUserId().equals("0")) {
            // Sends the parsed amount together with the user's stored mobile, email, name and id.
            // All remaining arguments are fixed literals.
            paymentRepository.requestPayment("YOUR_API_TOKEN", Integer.parseInt(ammount), preferences.getMobile(), preferences.getEmail(), preferences.getNAME(), "dhaka", "dhaka", "dhaka", "dhaka", "0000", "Bangladesh", "0000", preferences.getUserId());
        } else {
            // Closed here because no repository callback will run on this path.
            dialog.cancel();
            Toast.makeText(getContext(), "You Need To Login Again", Toast.LENGTH_SHORT).show();
            PrefManager pp = new PrefManager(getContext());
            // Wipes every stored preference before restarting the app flow.
            pp.clearall();

            // Opens the splash screen, then finishes every activity in this task affinity. The
            // cast requires the dialog's context to be a ContextWrapper whose base context is an
            // Activity.
            getContext().startActivity(new Intent(getContext(), SplashScreenActivity.class));
            ((Activity) ((ContextWrapper) getContext()).getBaseContext()).finishAffinity();
        }
    }

}
