package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rates service's answer: quotes against the source currency, USD.
 */
public class UsdtoInr {
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("quotes")
    @Expose
    private Quotes quotes;

    public Quotes getQuotes() {
        return quotes;
    }
}
