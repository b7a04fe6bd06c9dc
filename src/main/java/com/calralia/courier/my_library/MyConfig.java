package com.calralia.courier.my_library;

import retrofit2.Retrofit;

public class MyConfig {

    /**
     * The callers declare their calls with ResponseBody, so no converter is added.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).build();
    }
}
