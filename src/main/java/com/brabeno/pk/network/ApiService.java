/*
 * Declares the Retrofit endpoints for phone verification, parking place search and listing,
 * profile update, service categories, shops, reviews, notifications, divisions and localities,
 * adding a place, promo checks and place search. Most methods post form fields keyed by their
 * @Field names, while the GET methods carry values in the path or query string instead. Paths
 * starting with "/" replace the base URL's path and keep only its host, and the others are
 * resolved relative to the base URL.
 */
package com.brabeno.pk.network;

import com.brabeno.pk.model.DivisionModel;
import com.brabeno.pk.model.LocalModel;
import com.brabeno.pk.model.NotificationModel;
import com.brabeno.pk.model.ScheduleServiceModel;
import com.brabeno.pk.model.SearchResponse;
import com.brabeno.pk.model.ShopModel;
import com.brabeno.pk.model.addPlaceLocationModel.AddLocationResponse;
import com.brabeno.pk.model.getPlaceResponse.GetPlaceResponse;
import com.brabeno.pk.model.getPlaceResponseBD.PlaceResponse;
import com.brabeno.pk.model.monthlyplaceResponse.MonthlyPlaceResponse;
import com.brabeno.pk.model.placeDetailsResponse.PlaceDetailsResponse;
import com.brabeno.pk.model.placeDetailsSearch.PlaceDetailsResponseSearch;
import com.brabeno.pk.model.place_google_api.PlacesMain;
import com.brabeno.pk.model.promo_response.PromoResponse;
import com.brabeno.pk.model.registerUser.CreatUserResponse;
import com.brabeno.pk.model.review_model.ReviewModel;
import com.brabeno.pk.model.service_cat_1.GetServiceCat1;
import com.brabeno.pk.model.service_cat_2.GetServiceCat2;
import com.brabeno.pk.model.servicerequest_model.ServiceRequestModel;
import com.brabeno.pk.model.top_service_response.TopServiceResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Sends the mobile number with a haskey value, and the answer is read as a plain String.
     */
    @POST("valid.php")
    @FormUrlEncoded
    Call<String> requestCode(@Field("mobile") String mobile, @Field("haskey")String  haskey);

    /**
     * The server checks the typed code against the one it sent by SMS; it answers "ok" or "wrong".
     */
    @POST("verify-code.php")
    @FormUrlEncoded
    Call<String> verifyCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * Takes the same fields as getPlacesValid below but calls a different script. This name is
     * also overloaded by the three-argument getPlaces further down.
     */
    @POST("get-place-valid.php")
    @FormUrlEncoded
    Call<ArrayList<PlaceResponse>>  getPlaces(@Field("post_lat") String postlat, @Field("post_lon") String postlon);

    @POST("get-place-test.php")
    @FormUrlEncoded
    Call<ArrayList<PlaceResponse>>  getPlacesValid(@Field("post_lat") String postlat, @Field("post_lon") String postlon);

    /**
     * Calls the same script as getPlacesMonthly, but the raw answer comes back as a String instead
     * of a parsed list. The division goes under the key name.
     */
    @POST("get-place-valid-monthly.php")
    @FormUrlEncoded
    Call<String>  getPlacesMonthlyT(@Field("name") String division);

    @POST("get-place-valid-monthly.php")
    @FormUrlEncoded
    Call<ArrayList<MonthlyPlaceResponse>>  getPlacesMonthly(@Field("name") String divison);


    @POST("get-place-details.php")
    @FormUrlEncoded
    Call<ArrayList<PlaceDetailsResponse>>  getPlacesDetails(@Field("id") String placeId);

    /**
     * Longitude goes under post_lng here, while getPlaces and getPlacesValid send post_lon.
     */
    @POST("get-place.php")
    @FormUrlEncoded
    Call<ArrayList<GetPlaceResponse>>  getPlacesUSA(@Field("post_lat") String postlat, @Field("post_lng") String postlon);

    @POST("update-profile-by-mobile.php")
    @FormUrlEncoded
    Call<String>  updateProfile(@Field("email") String email,@Field("name") String name,@Field("mobile") String mobile, @Field("nid") String nid);


    /**
     * Retrofit URL-encodes the path value, so place_name "Dhaka" with limit 5 requests Dhaka.json
     * with limit=5 and the token as query parameters.
     */
    @GET("{place_name}.json")
    Call<SearchResponse>  getSearchResult(@Path("place_name") String place_name,@Query("limit")  int limit,@Query("access_token")  String access_token);

    @POST("user/register_user.php")
    @FormUrlEncoded
    Call<CreatUserResponse>  createUser(@Field("mobile") String mobile,@Field("token") String token);


    /**
     * The caller supplies the whole Authorization header value, whereas PaymentRepository builds
     * its own as "Bearer " plus the token.
     */
    @POST("user-schedule-list")
    @FormUrlEncoded
    Call<List<ScheduleServiceModel>>  checkService(@Header("Authorization") String auth_token,@Field("mobile") String mobile);

    /**
     * Posts to the same path as Api.buyInsuranceViaCredit but returns a ServiceRequestModel and
     * takes user_login_id as a String. The header parameter comes last, and Retrofit accepts it in
     * any position.
     */
    @POST("book-insurance-v2")
    @FormUrlEncoded
    Call<ServiceRequestModel>  bookInsurance( @Field("full_name") String full_name, @Field("father_name") String father_name,@Field("email") String email,
                                                @Field("phone") String phone, @Field("vehicle_type") String vehicle_type,@Field("delivery_date") String delivery_date,
                                                @Field("address") String address, @Field("delivery_address") String delivery_address,
                                                @Field("car_name") String car_name, @Field("registration_num") String registration_num,
                                                @Field("engine_num") String engine_num, @Field("chassis_num") String chassis_num,
                                                @Field("manufacture_year") String manufacture_year, @Field("cc") String cc,
                                                @Field("sitting_capacity") String sitting_capacity, @Field("previous_insurance_expire") String previous_insurance_expire,
                                                @Field("note") String note, @Field("source") String source,
                                                @Field("user_login_id") String user_login_id, @Field("sub2_id") String sub2_id,
                                                @Header("Authorization") String auth_token);


    /**
     * Takes no parameters, and the whole list comes back in one GET.
     */
    @GET("top_service/get_top_service.php")
    Call<ArrayList<TopServiceResponse>> getTopService();

    //Get service cat 1

    @FormUrlEncoded
    @POST("service/get-sub-cat1.php")
    Call<ArrayList<GetServiceCat1>> getServiceCat1(@Field("cat") String category);



    /**
     * The chosen sub_cat_1 id selects the second-level categories.
     */
    @FormUrlEncoded
    @POST("service/get-sub-cat2-v2.php")
    Call<ArrayList<GetServiceCat2>> getServiceCat2(@Field("sub_cat_1") String id);

    @FormUrlEncoded
    @POST("shop-detail-id")
    Call<List<ShopModel>> getShop(@Header("Authorization") String auth_token,
                                         @Field("id") String id);


    /**
     * The int id is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("service-reviews")
    Call<ArrayList<ReviewModel>> getServiceReview(@Field("sub_cat_2_id") int sub_id);

    /**
     * The Java parameter is named owner_id, but the value goes under the key mobile.
     */
    @FormUrlEncoded
    @POST("get-my-places-new.php")
    Call<ArrayList<PlaceResponse>> getMyPlaces(@Field("mobile") String owner_id);

    @GET("get-all-notification.php")
    Call<ArrayList<NotificationModel>> getNotification();

    @GET("getDiv.php")
    Call<ArrayList<DivisionModel>> getDivision();

    /**
     * getLocality and getMonthlyLocality both key the division as div but call different scripts.
     */
    @FormUrlEncoded
    @POST("getLocality.php")
    Call<ArrayList<LocalModel>> getLocality(@Field("div") String div);

    @FormUrlEncoded
    @POST("get-monthly-locality.php")
    Call<ArrayList<LocalModel>> getMonthlyLocality(@Field("div") String div);


    /**
     * Sends the place id and one image as a string field, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("add-place-image.php")
    Call<String> uploadImage(@Field("id") String id ,@Field("post_image1") String post_image1 );

    /**
     * All fifteen values go as strings, including slot counts, costs and times.
     */
    @FormUrlEncoded
    @POST("place/add-place-details.php")
    Call<String> addPlaceDetails(@Field("id") String id ,@Field("total_slot_bike") String total_slot_bike,
                                 @Field("total_slot_car") String total_slot_car,@Field("cost_car") String cost_car,
                                 @Field("cost_bike") String cost_bike,@Field("cctv") String cctv,
                                 @Field("guard") String guard,@Field("indoor") String indoor,
                                 @Field("monthly") String monthly,@Field("hourly") String hourly,
                                 @Field("name") String name,@Field("division") String division,
                                 @Field("local") String local,@Field("open_time") String open_time,
                                 @Field("close_time") String close_time);

    /**
     * Sends the coordinates as strings along with the owner id and address, and the reply is
     * parsed into AddLocationResponse.
     */
    @FormUrlEncoded
    @POST("place/add-place-location.php")
    Call<AddLocationResponse> addPlaceLocation(@Field("post_lat") String post_lat , @Field("post_lng") String post_lng,
                                        @Field("owner_id") String owner_id,@Field("address") String address);



    /**
     * Takes a division and a promo code, the same pair of values that promodialog hands to its
     * listener.
     */
    @FormUrlEncoded
    @POST("ck-promo.php")
    Call<ArrayList<PromoResponse>> ckPromo(@Field("div") String div,@Field("promo") String promo);

    /**
     * The leading slash makes Retrofit keep only the host of the base URL, and input, language and
     * key go as query parameters.
     */
    @GET("/maps/api/place/autocomplete/json")
    Call<PlacesMain> getPlaces(@Query("input") String place, @Query("language") String language, @Query("key") String key);


    /**
     * Looks a place up by id, with fields and key sent as query parameters.
     */
    @GET("/maps/api/place/details/json")
    Call<PlaceDetailsResponseSearch> getPlaceDetailsSearch(@Query("place_id") String parsePlaceId, @Query("fields") String fields, @Query("key") String key);

}
