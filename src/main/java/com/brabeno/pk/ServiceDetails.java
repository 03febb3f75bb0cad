/*
 * Shows one service's details and its reviews, and lets the user go on to request the service.
 * onCreate sets labels for the saved language, reads the service's fields from intent extras and
 * starts loading reviews. It then fills the title, HTML description and image, and wires the
 * request and back buttons. The request button opens InsuranceFrom when the category is
 * "Insurance" and RequestServiceActivity otherwise, with the same six extras. getReview hides the
 * rating and review views behind loading placeholders until the server answers, then shows the
 * average rating and the review count.
 */
package com.brabeno.pk;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvitia.skeletonloadingview.SkeletonLoadingView;
import com.brabeno.pk.adapter.ReviewAdapter;
import com.brabeno.pk.model.review_model.ReviewModel;
import com.brabeno.pk.network.ApiService;
import com.brabeno.pk.network.LaravelApiClint;
import com.brabeno.pk.sharePrefClass.PrefManager;
import com.squareup.picasso.Picasso;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetails extends AppCompatActivity {

    @BindView(R.id.service_details_img)
    ImageView detailsImg;
    @BindView(R.id.service_details_title)
    TextView title;
    @BindView(R.id.service_details_txt)
    TextView details;
    @BindView(R.id.request_btn)
    CardView requestBtn;
    @BindView(R.id.back_btn_liner)
    LinearLayout backBtn;
    @BindView(R.id.service_title_txt)
    TextView topTitle;
    @BindView(R.id.request_btn_txt)
    TextView requestBtnTxt;
    @BindView(R.id.review_recycler)
    RecyclerView reviewRecycler;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.rating_loading)
    SkeletonLoadingView ratingLoading;
    @BindView(R.id.rating_layout)
    LinearLayout ratingLayout;
    @BindView(R.id.rating)
    ColorRatingBar ratingBar;
    @BindView(R.id.rating_txt)
    TextView ratingTxt;
    @BindView(R.id.empty_txt)
    TextView emptyTxt;
    @BindView(R.id.rating_count)
    TextView ratingCount;

    /**
     * Built only when a non-empty review list arrives; it stays null otherwise.
     */
    ReviewAdapter reviewAdapter;
    /**
     * Replaced by the response list rather than filled in place.
     */
    ArrayList<ReviewModel> reviewModels = new ArrayList<>();

    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        ButterKnife.bind(this);
        prefManager = new PrefManager(ServiceDetails.this);
        // Labels are set before the extras are read because they depend only on the saved
        // language.
        changeLanguage();

        String title_str = getIntent().getStringExtra("name");
        String img = getIntent().getStringExtra("img");
        String details = getIntent().getStringExtra("details");
        String id = getIntent().getStringExtra("id");
        String id_sub_1 = getIntent().getStringExtra("id_sub_1");
        String cat = getIntent().getStringExtra("cat");
        String sub_cat1_name = getIntent().getStringExtra("sub_cat1_name");

        String regularprice = getIntent().getStringExtra("regularprice");
        // The id extra must hold a decimal integer for parseInt; the request button still forwards
        // the string form.
        int idInt = Integer.parseInt(id);

       // The review load starts before the rest of the screen is filled; its reply arrives later
       // on the main thread.
       getReview(idInt);
        this.title.setText(title_str);
        // The description extra is HTML and is rendered as styled text.
        this.details.setText(Html.fromHtml(details));
        Picasso.get().load(img).into(detailsImg);

        requestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact category "Insurance" goes to the insurance form; both branches
                // pass the same extras under the same keys.
                if (cat.equals("Insurance")) {
                    Intent intent = new Intent(ServiceDetails.this, InsuranceFrom.class);
                    intent.putExtra("name", title_str);
                    intent.putExtra("id", id);
                    intent.putExtra("id_sub_1", id_sub_1);
                    intent.putExtra("cat", cat);
                    intent.putExtra("sub_cat1_name", sub_cat1_name);
                    intent.putExtra("regularprice", regularprice);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ServiceDetails.this, RequestServiceActivity.class);
                    intent.putExtra("name", title_str);
                    intent.putExtra("id", id);
                    intent.putExtra("id_sub_1", id_sub_1);
                    intent.putExtra("cat", cat);
                    intent.putExtra("sub_cat1_name", sub_cat1_name);
                    intent.putExtra("regularprice", regularprice);
                    startActivity(intent);
                }


            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Uses the English labels when the saved language is "eng" and the _bn resources for any other
     * value.
     */
    void changeLanguage() {
        if (prefManager.getLanguage().equals("eng")) {
            topTitle.setText(R.string.details);
            requestBtnTxt.setText(R.string.request_btn_eng);
        } else {
            topTitle.setText(R.string.details_bn);
            requestBtnTxt.setText(R.string.request_btn_bn);
        }
    }

    /**
     * Loads the reviews for a service id through the Laravel client. showLoading runs first, and
     * hideLoading runs on every reply and every failure, so the placeholders never stay up once
     * the call ends.
     */
    void getReview(int id) {
        showLoading();
        ApiService apiService = LaravelApiClint.getRetrofitClient().create(ApiService.class);
        Call<ArrayList<ReviewModel>> call = apiService.getServiceReview(id);
        call.enqueue(new Callback<ArrayList<ReviewModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ReviewModel>> call, Response<ArrayList<ReviewModel>> response) {
                // An error status has no body; the rating views then reappear as they were.
                if (response.body() != null) {
                    reviewModels = response.body();
                    if (reviewModels.size() > 0) {
                        reviewAdapter = new ReviewAdapter(ServiceDetails.this, reviewModels);
                        reviewRecycler.setLayoutManager(new LinearLayoutManager(ServiceDetails.this));
                        reviewRecycler.setAdapter(reviewAdapter);
                        // The average is the sum of the rates divided by count, and count ends
                        // equal to the list size. Example: rates 4, 5 and 3 sum to 12; divided by
                        // 3 that gives 4.0, shown as "4.00" with "(3 reviews)". The list is
                        // non-empty here, so the divisor is never zero.
                        float rate = 0, count = 0;
                        for (int i = 0; i < reviewModels.size(); i++) {
                            rate += reviewModels.get(i).getRate();
                            count++;
                        }
                        ratingCount.setText("(" + String.valueOf(reviewModels.size()) + " reviews)");
                        ratingBar.setRating(rate / count);
                        // String.format uses the default locale, so the decimal separator follows
                        // the device settings.
                        ratingTxt.setText(String.format("%.2f", rate / count));
                    } else {
                        ratingBar.setRating(0);
                        ratingTxt.setText("0.0");
                        emptyTxt.setVisibility(View.VISIBLE);
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<ArrayList<ReviewModel>> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Swaps the review list and the rating row for the skeleton placeholders.
     */
    void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        ratingLoading.setVisibility(View.VISIBLE);
        reviewRecycler.setVisibility(View.GONE);
        ratingLayout.setVisibility(View.GONE);
    }

    /**
     * Reverses showLoading; it does not touch emptyTxt, which stays as the response left it.
     */
    void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        ratingLoading.setVisibility(View.GONE);
        reviewRecycler.setVisibility(View.VISIBLE);
        ratingLayout.setVisibility(View.VISIBLE);
    }

}
