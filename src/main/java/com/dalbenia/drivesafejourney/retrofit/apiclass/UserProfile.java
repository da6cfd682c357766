/*
 * Gson fills the three fields from the JSON keys NAME, EMAIL and PhoneNumber; the getters only
 * read them, and any key absent from the response leaves its field null.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as returned by getprofile.
 */
public class UserProfile {
    @SerializedName("NAME")
    @Expose
    private String nAME;
    @SerializedName("EMAIL")
    @Expose
    private String eMAIL;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    public String getNAME() {
        return nAME;
    }

    public String getEMAIL() {
        return eMAIL;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
