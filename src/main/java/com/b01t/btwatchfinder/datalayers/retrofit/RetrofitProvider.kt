package com.b01t.btwatchfinder.datalayers.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

    // The ad-data server's address: the system property adServerUrl, else this default
    private const val DEFAULT_AD_SERVER_URL = "http://localhost:8080/"

    /**
     * The address is read on every call, so a changed setting applies to the next request. An
     * address Retrofit cannot use gives null, and the caller then skips the ad request.
     */
    fun <T> createAdService(service: Class<T>): T? {
        return try {
            Retrofit.Builder()
                .baseUrl(System.getProperty("adServerUrl", DEFAULT_AD_SERVER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }
}
