package com.brabeno.pk;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabeno.pk.adapter.NotificationAdapter;
import com.brabeno.pk.model.NotificationModel;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.NetworkClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows notifications fetched from the API, or an empty view when there are none.
 */
public class NotificationActivity extends AppCompatActivity {
    private static final String TAG = MainActivity_usa.class.getSimpleName();
    NotificationAdapter adapter;
    @BindView(R.id.notifiaction_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.title_liner)
    LinearLayout titleLiner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Must follow setContentView, because binding looks up views in the window's decor view
        // and every bound id is required.
        ButterKnife.bind(this);


        titleLiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The main API interface of the application following the Retrofit style
        ApiService api = NetworkClient.getRetrofitClient().create(ApiService.class);

        Call<ArrayList<NotificationModel>> call = api.getNotification();
        // Asynchronously execute the request specified by the method, and register a calllback to be called after a response was received.
        call.enqueue(new Callback<ArrayList<NotificationModel>>() {
            // Method that will be called when a response has been received from the server and parsed.
            // To obtain the HTTP status code of the response, call Response$code().
            // To get access to the transformed object, call Response#body().
            @Override
            public void onResponse(Call<ArrayList<NotificationModel>> call, Response<ArrayList<NotificationModel>> response) {

                // A null body, such as from a non-2xx response, is handled the same as an empty
                // list: the empty view is shown.
                if (response.body()!=null){
                    ArrayList<NotificationModel> data = response.body();
                    if (data.size()==0){
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new adapter is created for each successful response instead of
                        // updating an existing one.
                        setList(data);
                    }
                }else{
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }

                Log.d(TAG, "Number of Notification received: " + response.body());

            }

            // Method that will be called if an exception occurs.
            // Either there is an error contacting the service, the request wasn't successful or if there is an error parsing the response.
            @Override
            public void onFailure(Call<ArrayList<NotificationModel>> call, Throwable t) {
                // On failure both views keep the visibility set by the layout, and a toast asks to
                // try again.
                Log.e(TAG, t.toString());
                Toast.makeText(NotificationActivity.this, R.string.req_try_again, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setList(ArrayList<NotificationModel> data) {

        adapter=new NotificationAdapter(data,this);
        // Tells RecyclerView its own size does not change with adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

}
