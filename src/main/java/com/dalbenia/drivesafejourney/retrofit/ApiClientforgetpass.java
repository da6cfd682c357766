package com.dalbenia.drivesafejourney.retrofit;

import retrofit2.Retrofit;

//retrofit client for the forgot password request: the same account API
public class ApiClientforgetpass {
    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
