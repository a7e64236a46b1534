/*
 * Declares a Retrofit GET call to /app/getAds that sends the given app key as the appKey query
 * parameter.
 */
package com.b01t.btwatchfinder.datalayers.retrofit;

import com.common.module.model.AdDataResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(
            @Query("appKey") String appKey
    );
}
