/*
 * Wraps one entry of a booking list. The nested JSON object under key "a" becomes a full Booking,
 * while the car photo, car name, phone number and name sit beside it at the top level. The static
 * cancelBooking sends a cancel request for a booking id and hands the outcome to the caller's
 * callback.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;

    public class Bookinglist {
        @SerializedName("a")
        @Expose
        private Booking booking;
        @SerializedName("carphoto")
        @Expose
        private String carphoto;
        @SerializedName("CARNAME")
        @Expose
        private String cARNAME;
        @SerializedName("PhoneNumber")
        @Expose
        private String phoneNumber;
        @SerializedName("NAME")
        @Expose
        private String nAME;

        public Booking getBooking() {
            return booking;
        }

        public void setBooking(Booking booking) {
            this.booking = booking;
        }

        public String getCarphoto() {
            return carphoto;
        }

        public void setCarphoto(String carphoto) {
            this.carphoto = carphoto;
        }

        public String getCARNAME() {
            return cARNAME;
        }

        public void setCARNAME(String cARNAME) {
            this.cARNAME = cARNAME;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getNAME() {
            return nAME;
        }

        public void setNAME(String nAME) {
            this.nAME = nAME;
        }

        /**
         * Builds a new ApiInterface from ApiClient.getClient() on every call. enqueue runs the
         * request off the calling thread and returns at once, so the result or any network failure
         * reaches the caller only through callback. Code that follows this call must not assume
         * the booking is already cancelled.
         */
        public static void cancelBooking(String token, long id, Callback<Booking> callback) {
            ApiInterface apiInterface;
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<Booking> call = apiInterface.setcancel(token, id);
            call.enqueue(callback);
        }
    }
