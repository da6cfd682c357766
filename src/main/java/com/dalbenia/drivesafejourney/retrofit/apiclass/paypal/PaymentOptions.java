/*
 * Gson model holding one JSON field, allowed_payment_method, typed as Object so any JSON value
 * (string, number, object or null) can be read into it.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass.paypal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOptions {

    @SerializedName("allowed_payment_method")
    @Expose
    private Object allowedPaymentMethod;

    public Object getAllowedPaymentMethod() {
        return allowedPaymentMethod;
    }

    public void setAllowedPaymentMethod(Object allowedPaymentMethod) {
        this.allowedPaymentMethod = allowedPaymentMethod;
    }

}
