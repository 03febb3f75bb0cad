/*
 * Declares the Retrofit endpoints for sign-up, sign-in, password reset, profile, daily activities,
 * storage requests, insurance and service purchases on credit, and credit recharge. Every method
 * posts form-url-encoded fields whose keys come from the @Field names, not the Java parameter
 * names. The purchase and payment calls also send an Authorization header. Relative paths are
 * resolved against the base URL of the Retrofit instance that creates the proxy, and each method
 * returns a Call that the caller must enqueue or execute.
 */
package com.brabeno.pk.network;

import com.brabeno.pk.model.Place;
import com.brabeno.pk.model.Profile;
import com.brabeno.pk.model.Response;
import com.brabeno.pk.model.payment.RequestPayment;
import com.brabeno.pk.model.payment.SSLPayment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Api {

    String BASE_URL = "https://service.example/car-lot";

    @FormUrlEncoded
    @POST("signup.php")
    Call<Response> getSignUpResponse(@Field("name") String name, @Field("email") String email, @Field("pass") String pass,
                           @Field("fb_id") String fb_id, @Field("img") String img, @Field("google_token") String google_token
    ,@Field("device_token") String device_token,@Field("type") String type,@Field("remember_token") String remember_token
     ,@Field("lat") Double lat,@Field("lng") Double lng);

    /**
     * Sign-in and reset send the same three keys: action, email and pass.
     */
    @FormUrlEncoded
    @POST("signin.php")
    Call<Response> getSignInResponse(@Field("action") String action, @Field("email") String email, @Field("pass") String pass);

    @FormUrlEncoded
    @POST("resetpass.php")
    Call<Response> getResetPassResponse(@Field("action") String action, @Field("email") String email, @Field("pass") String pass);

    /**
     * Looks a profile up by email alone.
     */
    @FormUrlEncoded
    @POST("getprofile.php")
    Call<Profile> getProfile(@Field("email") String email);

    /**
     * The date goes as three separate string fields, day, month and year, not as one value.
     */
    @FormUrlEncoded
    @POST("getallactivities.php")
    Call<ArrayList<Place>> getAllActivities(@Field("email") String email, @Field("day") String day, @Field("month") String month, @Field("year") String year);

    /**
     * The answer is read as a plain String rather than a model object.
     */
    @FormUrlEncoded
    @POST("add-storrege-request.php")
    Call<String> requestStorage(@Field("mobile") String mobile, @Field("items") String items,
                                @Field("name") String name, @Field("address") String address,
                                @Field("email") String email);

    /**
     * The Authorization header is the first parameter, and user_login_id is an int that goes into
     * the form as its decimal text, so 42 is sent as "42".
     */
    @FormUrlEncoded
    @POST("book-insurance-v2")
    Call<List<SSLPayment>> buyInsuranceViaCredit(@Header("Authorization") String auth_token,
                                         @Field("full_name") String full_name,@Field("father_name") String father_name,@Field("email") String email,
                           @Field("phone") String phone,@Field("vehicle_type") String vehicle_type, @Field("delivery_date") String delivery_date,
                           @Field("user_login_id") int user_login_id,@Field("sub2_id") String sub2_id,@Field("address") String address,
                           @Field("delivery_address") String delivery_address,@Field("car_name") String car_name,@Field("registration_num") String registration_num,
                           @Field("engine_num") String engine_num,@Field("chassis_num") String chassis_num,
                           @Field("manufacture_year") String manufacture_year,@Field("cc") String cc,@Field("sitting_capacity") String sitting_capacity,
                           @Field("previous_insurance_expire") String previous_insurance_expire, @Field("note") String note,@Field("source") String source);

    /**
     * As above, the field names decide meaning.
     */
    @FormUrlEncoded
    @POST("service-request-app-credit")
    Call<List<SSLPayment>> buyServiceViaCredit(@Header("Authorization") String auth_token,
                                         @Field("name") String user_name,@Field("mobile") String mobile,@Field("type") String type,
                                         @Field("address") String address,@Field("source") String source, @Field("id") String id,
                                         @Field("user_login_id") int user_id,@Field("promo") String promo,@Field("next_call") String next_call,
                                         @Field("division") String division);

    /**
     * Called by PaymentRepository.payment, which passes "Bearer " plus the token; amount is an
     * int, so fractional sums cannot be sent.
     */
    @FormUrlEncoded
    @POST("make-payment-recharge-credit")
    Call<List<SSLPayment>> addCreditToUser(@Header("Authorization") String auth_token,
                              @Field("amount") int amount,@Field("sender_mobile_num") String mobile,
                              @Field("transaction_id") String transaction_id, @Field("user_login_id") int user_login_id);

    /**
     * Called by PaymentRepository.requestPayment. Java names such as cusMobile differ from the
     * sent keys such as cus_phone, and only the keys reach the server.
     */
    @FormUrlEncoded
    @POST("online-payment-recharge-credit")
    Call<ArrayList<RequestPayment>>  requestPayment(@Header("Authorization") String auth_token,
                                                           @Field("product_amount") int product_amount,@Field("cus_phone") String cusMobile,
                                                           @Field("cus_email") String cusEmail,@Field("cus_name") String cus_name,
                                                           @Field("cus_add1") String cus_add1,@Field("cus_add2") String cus_add2,
                                                           @Field("cus_city") String cus_city,@Field("cus_state") String cus_state,
                                                           @Field("cus_postcode") String cus_postcode,@Field("cus_country") String cus_country,
                                                           @Field("cus_fax") String cus_fax,@Field("receiver_id") String receiver_id);
}
