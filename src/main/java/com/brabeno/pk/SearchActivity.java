/*
 * A place search screen that returns a chosen location to the activity that started it. Text typed
 * into the search field is filtered by length, debounced, and sent to an autocomplete endpoint.
 * The predictions refill the shared features list, which the adapter shows. Tapping a prediction
 * calls onSearchSelected, which asks a details endpoint for that place's geometry. The latitude,
 * longitude and label go back through setResult, and the screen then closes with a slide
 * transition.
 */
package com.brabeno.pk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.brabeno.pk.adapter.SearchPlaceAdapter;
import com.brabeno.pk.model.Feature;
import com.brabeno.pk.model.placeDetailsSearch.PlaceDetailsResponseSearch;
import com.brabeno.pk.model.place_google_api.PlacesMain;
import com.brabeno.pk.model.place_google_api.Prediction;
import com.brabeno.pk.network.ApiClient;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.sharePrefClass.PrefManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements SearchPlaceAdapter.SearchAdapterListener {
    private static final String TAG = "SearchActivity";
    @BindView(R.id.search_edit)
    EditText inputSearch;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * Holds the text-change subscription so that onDestroy can dispose of it in one call.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    ProgressBar progressBar;
    private ApiService apiService;
    private PublishSubject<String> publishSubject = PublishSubject.create();
    private SearchPlaceAdapter mAdapter;
    /**
     * Passed to the adapter at construction and refilled in place rather than replaced. Each
     * refill is followed by notifyDataSetChanged so that the list redraws.
     */
    private List<Prediction> features = new ArrayList<>();
    int limit = 10;
    @BindView(R.id.back)
    ImageView back;
    PrefManager prefManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before any use of inputSearch, recyclerView or back, because those fields stay
        // null until binding fills them.
        unbinder = ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        prefManager = new PrefManager(this);

        // Passing this as the listener routes row taps to onSearchSelected.
        mAdapter = new SearchPlaceAdapter(SearchActivity.this, features, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        whiteNotificationBar(recyclerView);
        apiService = ApiClient.getClient().create(ApiService.class);
        getSearchObserver();

        // Query the places API once the user pauses typing with more than two characters
        disposable.add(RxTextView.textChanges(inputSearch)
                              .filter(query -> query.length() > 2)
                              .debounce(300,TimeUnit.MILLISECONDS)
                              .map(data -> data.toString())
                              .subscribe(query -> {
                                  // debounce uses RxJava's computation scheduler by default, so
                                  // this runs off the main thread. Only the enqueue call happens
                                  // here, and Retrofit on Android hands its callbacks back to the
                                  // main thread. For example, text shorter than three characters
                                  // sends nothing, so the last results stay listed. Typing "abcd"
                                  // quickly emits only "abcd", once 300 ms pass with no further
                                  // change.
                                  Log.d(TAG, "debounced " + query);
                                  getPlaceAutocomplete(query);

                              }));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen directly, so the transition set in onBackPressed is not
                // applied here.
                SearchActivity.this.finish();
            }
        });

        showSoftKeyboard(inputSearch);


    }

    /**
     * Drops the debounced query subscription, so a pending query never reaches a closed screen.
     */
    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }

    /**
     * The isShown check skips setting a visibility that is already in effect.
     */
    void showDialog() {
        if (!progressBar.isShown()) progressBar.setVisibility(View.VISIBLE);
    }

    void hideDialog() {
        // Called after each autocomplete response, whether or not it carried a body.
        progressBar.setVisibility(View.GONE);
    }

    private DisposableObserver<List<Feature>> getSearchObserver() {
        return  new DisposableObserver<List<Feature>>() {
            @Override
            public void onNext(List<Feature> response) {
                response.clear();
                response.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Only on API 23 and above does the light status bar flag exist. It turns the status bar icons
     * dark so they stay visible on the white bar. On older versions nothing changes.
     */
    private void whiteNotificationBar(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and overridePendingTransition must follow that call
        // to set the exit animation. The details success path also closes through here.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
    }

    @Override
    public void onSearchSelected(Prediction place) {
        Log.e("local",place.getStructuredFormatting().getMainText());
        // The prediction's main text becomes the name returned with the coordinates.
        getDetailsByPlaceId(place.getPlaceId(),place.getStructuredFormatting().getMainText());

    }

    void getPlaceAutocomplete( String query){
        ApiService service= ApiClient.getClient().create(ApiService.class);
        // Requests English results, with the key read from string resources.
        service.getPlaces(query,"en",getString(R.string.google_maps_key)).enqueue(new Callback<PlacesMain>() {
            @Override
            public void onResponse(Call<PlacesMain> call, Response<PlacesMain> response) {

                // Each response replaces the whole list. A null body keeps the previous entries,
                // but the adapter is still notified and the progress bar hidden.
                if(response.body()!=null) {
                    features.clear();
                    features.addAll(response.body().getPredictions());
                }
                mAdapter.notifyDataSetChanged();
                hideDialog();
            }

            @Override
            public void onFailure(Call<PlacesMain> call, Throwable t) {

                // A failed request only logs, so the list and progress bar keep their current
                // state.
                Log.e(TAG,t.toString());
            }
        });

    }

     /**
      * Requests only the "geometry" field, since only the location is read back. A null body, or
      * an error status without a result, returns early, so the screen stays open with no result
      * set.
      */
     void getDetailsByPlaceId(String id,String name){
         ApiService service= ApiClient.getClient().create(ApiService.class);
         service.getPlaceDetailsSearch(id,"geometry",getString(R.string.google_maps_key)).enqueue(new Callback<PlaceDetailsResponseSearch>() {
             @Override
             public void onResponse(Call<PlaceDetailsResponseSearch> call, Response<PlaceDetailsResponseSearch> response) {

                     PlaceDetailsResponseSearch data=response.body();
                     if (data == null || data.getResult() == null) {
                         return;
                     }

                     Log.e(TAG,data.toString());

                      // Both values come from the single geometry field requested above.
                      Double lat = data.getResult().getGeometry().getLocation().getLat();
                      Double lng = data.getResult().getGeometry().getLocation().getLng();

                     Intent resultIntent = new Intent();
                     resultIntent.putExtra("lat", lat);
                     resultIntent.putExtra("lng", lng);
                     resultIntent.putExtra("name", name);

                     // setResult must come before the screen finishes; otherwise the caller would
                     // not receive this result.
                     setResult(Activity.RESULT_OK, resultIntent);

                     // Leaves through onBackPressed so the slide transition also applies when a
                     // result is returned.
                     SearchActivity.this.onBackPressed();

             }

             @Override
             public void onFailure(Call<PlaceDetailsResponseSearch> call, Throwable t) {
                 Log.e(TAG,t.toString());
             }
         });
     }

     public void showSoftKeyboard(View view) {
         // The keyboard is requested only if the view actually takes focus.
         if (view.requestFocus()) {
             InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
             imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
         }
     }
}
