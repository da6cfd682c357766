/*
 * Maps one fare-rule record (an id, a role text and a numeric status) from JSON. The static
 * getlist fetches the full list of these records from the server.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class Farerules {

    @SerializedName("AUTOID")
    @Expose
    private Integer aUTOID;
    @SerializedName("ROLE")
    @Expose
    private String rOLE;
    @SerializedName("STATUS")
    @Expose
    private Integer sTATUS;

    public Integer getAUTOID() {
        return aUTOID;
    }

    public void setAUTOID(Integer aUTOID) {
        this.aUTOID = aUTOID;
    }

    public String getROLE() {
        return rOLE;
    }

    public void setROLE(String rOLE) {
        this.rOLE = rOLE;
    }

    public Integer getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(Integer sTATUS) {
        this.sTATUS = sTATUS;
    }
    /**
     * Runs asynchronously: enqueue returns at once, and the parsed ArrayList or the failure
     * arrives only through callback. A new ApiInterface is created on every call.
     */
    public static void getlist(Callback<ArrayList<Farerules>> callback) {
        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<Farerules>> listCall= apiInterface.getfarerule();
        listCall.enqueue(callback);
    }
}
