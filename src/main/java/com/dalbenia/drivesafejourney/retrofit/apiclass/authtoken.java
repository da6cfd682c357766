/*
 * Gson maps the sign-in response's JSON keys, including the dotted .issued and .expires, onto
 * these fields. The token type, access token and the two dates have getters, which googlefbconnect
 * combines into one header value and stores through PrefManager; a key missing from the response
 * leaves its field null.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The token response of a password sign-in. issued and expires are parsed with the API's date
 * format.
 */
public class authtoken {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("token_type")
    @Expose
    private String tokenType;
    @SerializedName("expires_in")
    @Expose
    private Long expiresIn;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName(".issued")
    @Expose
    private Date issued;
    @SerializedName(".expires")
    @Expose
    private Date expires;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public Date getIssued() {
        return issued;
    }

    public Date getExpires() {
        return expires;
    }
}
