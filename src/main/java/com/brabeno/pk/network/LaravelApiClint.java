package com.brabeno.pk.network;

import com.brabeno.pk.model.payment.PaymentRepository;

import retrofit2.Retrofit;

/**
 * Retrofit for the routes without ".php" (payments, schedules, shops, reviews) under
 * PaymentRepository.baseUrl.
 */
public class LaravelApiClint {
    public static Retrofit getRetrofitClient() {
        return NetworkClient.build(PaymentRepository.baseUrl);
    }
}
