package com.dalbenia.drivesafejourney.retrofit;

import com.dalbenia.drivesafejourney.retrofit.apiclass.UsdtoInr;

import retrofit2.Callback;

public class apiservices
{
    //service to check the username
    public static void checkusername(String username, Callback<Boolean> callback)
    {
        ApiClient.getClient().create(ApiInterface.class).checkusername(username).enqueue(callback);
    }

    //service for the forgot password request
    public static void Forgotpassword(String email,Callback<String> callback)
    {
        ApiClientforgetpass.getClient().create(ApiInterface.class).ForgotPassword(email).enqueue(callback);
    }

    //service to get the usd value to the INR
    public static void USDtoInr(Callback<UsdtoInr> callback)
    {
        ApiClientConverter.getClient().create(ApiInterface.class).UsdtoInr("YOUR_ACCESS_KEY","USD,INR").enqueue(callback);
    }
}
