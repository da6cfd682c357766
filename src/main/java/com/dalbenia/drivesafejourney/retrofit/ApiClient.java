package com.dalbenia.drivesafejourney.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//retrofit client of the app's booking and account API
public class ApiClient {
    //the API writes and reads every date (Booking's, the token's) in this format
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(setting("api"));
        }
        return retrofit;
    }

    static Retrofit build(String baseUrl) {
        Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    //reads one address from assets/app.properties, which the APK holds as a class path entry too
    public static String setting(String name) {
        Properties properties = new Properties();
        try (InputStream in = ApiClient.class.getClassLoader().getResourceAsStream("assets/app.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties.getProperty(name);
    }
}
