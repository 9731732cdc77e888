/*
 * Declares a Retrofit endpoint that posts an ad request as a JSON body and yields a deferred call.
 */
package com.dorvador.sdk.mediation.liftoff;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LiftoffApi {
    @Headers({"Content-Type: application/json"})
    @POST("bid/t/b8fcf02")
    Call<LiftoffAdResponse> getAd(@Body LiftoffAdRequest request);
}
