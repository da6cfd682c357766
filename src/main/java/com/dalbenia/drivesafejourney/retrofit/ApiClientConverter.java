/*
 * Builds the rates client on first use from the "converter" setting, with ApiClient's Gson date
 * setup, and reuses it afterwards.
 */
package com.dalbenia.drivesafejourney.retrofit;

import retrofit2.Retrofit;

//retrofit client of the currency rates service
public class ApiClientConverter {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = ApiClient.build(ApiClient.setting("converter"));
        }
        return retrofit;
    }
}
