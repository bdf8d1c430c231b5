/*
 * Retrofit interface declaring a single GET on the relative path "prices", whose body is parsed
 * into a PriceResponse.
 */
package com.tormevan.wallenje.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("prices")
    Call<PriceResponse> getCryptoData();
}
