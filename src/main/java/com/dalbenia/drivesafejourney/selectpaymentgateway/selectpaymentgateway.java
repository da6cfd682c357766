/*
 * The booking and car arrive as serializable extras and the share to pay as an int. Pressing pay
 * chains three requests, each started from the previous one's success callback: the
 * rupee-to-dollar rate, a PayPal access token by client credentials, then the payment itself. On
 * success the browser opens the approval link; every failure path goes through failed, which
 * closes the shared dialog and shows a message.
 */
package com.dalbenia.drivesafejourney.selectpaymentgateway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.cars.carmodel;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.retrofit.apiclass.UsdtoInr;
import com.dalbenia.drivesafejourney.retrofit.apiservices;
import com.dalbenia.drivesafejourney.utility.PrefManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays the chosen share ("perc") of the booking with PayPal: the rupee amount is converted to USD,
 * a payment is created and its approval page opened. The payment's return link opens
 * ProcessComplete, which reads the booking, car and payment from PrefManager.
 */
public class selectpaymentgateway extends AppCompatActivity {
    /**
     * Shown when pay is pressed and dismissed either by failed or just before the approval page
     * opens.
     */
    ProgressDialog pd1;
    Booking booking;
    carmodel cars;
    /**
     * Rupee amount to pay, fixed in onCreate; it is shown, saved on the booking and converted to
     * USD.
     */
    double amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectpaymentgateway);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        booking = (Booking) getIntent().getSerializableExtra("booking");
        cars = (carmodel) getIntent().getSerializableExtra("cars");
        // Without a "perc" extra the whole net amount is charged.
        int perc = getIntent().getIntExtra("perc", 100);
        // the same sum as confirmbooking's 15% label
        amount = (booking.getNETBOOKINGAMOUNT() * perc) / 100;
        ((TextView) findViewById(R.id.txt_amount)).setText("₹ " + amount);
        pd1 = new ProgressDialog(this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pd1.show();
                apiservices.USDtoInr(new Callback<UsdtoInr>() {
                    @Override
                    public void onResponse(Call<UsdtoInr> call, Response<UsdtoInr> response) {
                        // A missing body or quotes object stops here, before anything is saved or
                        // sent to PayPal.
                        if (response.body() == null || response.body().getQuotes() == null) {
                            failed("Currency rate not available");
                            return;
                        }
                        // Saved before leaving the app, because the approval page hands control to
                        // the browser and this activity's fields do not go with it.
                        booking.setADVANCE_PAY_AMOUNT(amount);
                        PrefManager pm = new PrefManager(selectpaymentgateway.this);
                        pm.setCARBOOK(pm.getcarphoto(), cars, booking);
                        // The quote is rupees per dollar, so dividing converts: 300 rupees at a
                        // quote of 75 is 4.0 USD.
                        createPayment(amount / response.body().getQuotes().getUSDINR());
                    }

                    @Override
                    public void onFailure(Call<UsdtoInr> call, Throwable t) {
                        Log.e("01", t.toString());
                        failed("failure");
                    }
                });
            }
        });
    }

    /**
     * Common end of each failed step: closes the dialog and shows the message as a long toast.
     */
    private void failed(String message) {
        pd1.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    private void createPayment(final double usd) {
        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            // Basic authentication with the client id as user name and an empty secret; the form
            // body asks for a client_credentials grant.
            client.setBasicAuth(PayPalConfig.PAYPAL_CLIENT_ID, "");
            RequestParams params = new RequestParams("grant_type", "client_credentials");
            client.post(ApiClient.setting("getAccessToken"), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        // Final so the nested payment callback can still use it for the header and
                        // when saving.
                        final String accessToken = new JSONObject(new String(responseBody)).getString("access_token");
                        // One configured link serves as both return and cancel address, so
                        // approving and cancelling land in the same place.
                        String returnUrl = ApiClient.setting("returnUrl");
                        // A sale of one transaction in USD; the total is formatted with Locale.US
                        // and two decimals, so 4.0 becomes "4.00" with a point even on devices
                        // whose locale uses a comma.
                        JSONObject payment = new JSONObject()
                                .put("intent", "sale")
                                .put("payer", new JSONObject().put("payment_method", "paypal"))
                                .put("transactions", new JSONArray().put(new JSONObject()
                                        .put("amount", new JSONObject()
                                                .put("total", String.format(Locale.US, "%.2f", usd))
                                                .put("currency", "USD"))
                                        .put("description", booking.getPICKUPADDRESS() + " - " + booking.getDROPOFFADDRESS())))
                                .put("redirect_urls", new JSONObject()
                                        .put("return_url", returnUrl)
                                        .put("cancel_url", returnUrl));
                        AsyncHttpClient paymentClient = new AsyncHttpClient();
                        // The new access token authorizes the create request as a bearer token.
                        paymentClient.addHeader("authorization", "Bearer " + accessToken);
                        paymentClient.post(selectpaymentgateway.this, ApiClient.setting("createPayment"),
                                new StringEntity(payment.toString()), "application/json", new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                try {
                                    JSONObject created = new JSONObject(new String(responseBody));
                                    JSONArray links = created.getJSONArray("links");
                                    // Scans the returned links for the one whose rel is
                                    // approval_url; the first such link is used.
                                    for (int i = 0; i < links.length(); i++) {
                                        if (links.getJSONObject(i).getString("rel").equals("approval_url")) {
                                            // The access token and payment id are stored before
                                            // the browser opens, so they are available after the
                                            // approval page returns.
                                            new PrefManager(selectpaymentgateway.this).setPaypaltokenid(accessToken, created.getString("id"));
                                            pd1.dismiss();
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.getJSONObject(i).getString("href"))));
                                            return;
                                        }
                                    }
                                    // A created payment without an approval link counts as a
                                    // failure too.
                                    failed("Payment not created");
                                } catch (JSONException e) {
                                    failed("Payment not created");
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                failed("Payment not created");
                            }
                        });
                    } catch (Exception e) {
                        failed("Payment not created");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    failed("PayPal sign-in failed");
                }
            });
        } catch (Exception e) {
            // Reached when setting up the token request itself throws.
            failed("failure");
        }
    }
}
