package com.tormevan.wallenje.api;

import android.os.Handler;
import android.os.Looper;

import com.tormevan.wallenje.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    /**
     * One shared Retrofit for the price API. Callbacks are posted to the main looper, as Retrofit
     * does on a phone, so onResponse may touch views.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.PRICE_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
