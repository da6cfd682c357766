/*
 * Retrofit declaration of the app's HTTP endpoints. Each method maps to a path relative to
 * whatever client creates it; apiservices creates some through separate clients. Authorized calls
 * take the token as an Authorization header, while @Body objects are serialized into the request.
 */
package com.dalbenia.drivesafejourney.retrofit;

import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Bookinglist;
import com.dalbenia.drivesafejourney.retrofit.apiclass.ChangePassword;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Farerules;
import com.dalbenia.drivesafejourney.retrofit.apiclass.UsdtoInr;
import com.dalbenia.drivesafejourney.retrofit.apiclass.UserProfile;
import com.dalbenia.drivesafejourney.retrofit.apiclass.authtoken;
import com.dalbenia.drivesafejourney.retrofit.apiclass.carlist;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

//interface class used for hitting various services
public interface ApiInterface {
    @GET("Logins/getprofile")
    Call<UserProfile> getprofile(@Query("username") String name);
    /**
     * Form-encoded login fields sent as username, password and grant_type.
     */
    @FormUrlEncoded
    @POST("token")
    Call<authtoken> TOKEN(@Field("username") String username, @Field("password") String password,
                          @Field("grant_type") String user);


    @FormUrlEncoded
    @POST("Account/Register")
    Call<Void> REGISTER(
            @Field("Email") String Email, @Field("Password") String Password,@Field("ConfirmPassword") String ConfirmPassword,@Field("Phone") String Phone,@Field("NAME") String NAME);
    @GET("Account/checkusername")
    Call<Boolean> checkusername(@Query("username") String username);

    /**
     * The caller passes the complete Authorization header value; profileuser sends PrefManager's
     * token.
     */
    @POST("Account/ChangePassword")
    Call<Void> ChangePassword(
            @Header("Authorization") String AuthToken, @Body ChangePassword changepassword
    );

    /**
     * apiservices calls this through ApiClientforgetpass, not ApiClient.
     */
    @GET("Account/forgotpasswordapi")
    Call<String> ForgotPassword(@Query("Email") String Email);

    /**
     * apiservices calls this through ApiClientConverter with the currencies list "USD,INR".
     */
    @GET("live")
    Call<UsdtoInr> UsdtoInr(@Query("access_key") String access_key, @Query("currencies") String currencies);

    @GET("BOOKINGsapi/GetBOOKINGlistuser")
    Call<ArrayList<Bookinglist>> GetBOOKINGlistuser(@Header("Authorization") String AuthToken, @Query("username") String username);

    @POST("BOOKINGsapi/PostBOOKING")
    Call<Booking> setbooking(@Header("Authorization") String AuthToken, @Body Booking booking
    );

    /**
     * Cancels by booking id using a GET with a query parameter and returns a Booking.
     */
    @GET("BOOKINGsapi/setcancel")
    Call<Booking> setcancel(@Header("Authorization") String AuthToken,@Query("id") long id);

    @GET("BOOKINGsapi/getfarerule")
    Call<ArrayList<Farerules>> getfarerule();

    @GET("CARPRICES")
    Call<ArrayList<carlist>> CARPRICES();
}
