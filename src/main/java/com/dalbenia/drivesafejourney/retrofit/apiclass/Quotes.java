/*
 * Holds two currency quote values that Gson parses from JSON by key, and has no logic of its own.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

    public class Quotes {
        /**
         * USDUSD is an Integer, so a fractional value under that key fails to parse, whereas
         * USDINR is a Double and keeps fractions.
         */
        @SerializedName("USDUSD")
        @Expose
        private Integer uSDUSD;
        @SerializedName("USDINR")
        @Expose
        private Double uSDINR;

        public Integer getUSDUSD() {
            return uSDUSD;
        }

        public void setUSDUSD(Integer uSDUSD) {
            this.uSDUSD = uSDUSD;
        }

        public Double getUSDINR() {
            return uSDINR;
        }

        public void setUSDINR(Double uSDINR) {
            this.uSDINR = uSDINR;
        }
    }
