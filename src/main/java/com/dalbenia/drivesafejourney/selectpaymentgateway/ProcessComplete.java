/*
 * Screen shown after a PayPal checkout; it checks the payment and saves the pending booking only
 * if the payment passes. onCreate loads the booking and car stored earlier in PrefManager. It then
 * fetches the payment details using the stored PayPal payer id and bearer token, and requires
 * payer.status VERIFIED and state approved. Next it completes the booking and posts it through
 * Retrofit's setbooking. A 200 or 201 response opens the successfully screen, a 401 opens
 * googlefbconnect, and any other outcome leaves a failure text in the status view. A blocking
 * progress dialog stays up meanwhile.
 */
package com.dalbenia.drivesafejourney.selectpaymentgateway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dalbenia.drivesafejourney.MainActivity;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.booking.successfully;
import com.dalbenia.drivesafejourney.cars.carmodel;
import com.dalbenia.drivesafejourney.googlefbconnect.googlefbconnect;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcessComplete extends AppCompatActivity {
    /**
     * Non-cancelable dialog shown during the whole check; each callback path below dismisses it.
     */
    ProgressDialog pd1;
    PrefManager pm;
    /**
     * Read from PrefManager in onCreate. The verified-payment path fills in missing values, and
     * after a successful save the booking is replaced with the server's returned copy.
     */
    Booking booking;
    carmodel cars;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.process_complete);
        pd1=new ProgressDialog(this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);
        pd1.show();
        getIntent().getData().getPathSegments();

        final TextView status=(TextView)findViewById(R.id.status);
         pm =new PrefManager(this);
        booking=pm.getbooking();
        cars=pm.getcars();
        // This is set before any check runs; the callbacks overwrite it when the payment or the
        // booking fails.
        status.setText("Transaction Sucesss");
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The value is in milliseconds, so 60000 gives the payment lookup up to 60 seconds.
            client.setTimeout(60000);
            // Fetch the PayPal payment details; the booking is saved only when the payment is approved and the payer verified
            final String url = ApiClient.setting("getPaymentDetails")+pm.getpaypalpayerid();

            // Accept asks for a JSON body, which onSuccess parses; the Authorization header
            // carries the PayPal token kept in PrefManager.
            client.addHeader("Accept", "application/json");
            client.addHeader("authorization","Bearer "+pm.getpaypaltoken());

          client.get(url,new AsyncHttpResponseHandler() {

              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                  try  {

                      // A body that is not JSON, or that lacks payer, status or state, throws
                      // JSONException and ends in Transaction Canceled.
                      String json = new String(responseBody);
                      JSONObject payment = new JSONObject(json);
                      // getString on a nested object returns its JSON text, which is then parsed
                      // again into payer.
                      String payerJson = payment.getString("payer");
                      JSONObject payer = new JSONObject(payerJson);
                      String payerStatus = payer.getString("status");

                          // Both checks must pass. For example, payer VERIFIED with state created
                          // falls through to Transaction Failed and nothing is saved.
                          if(payerStatus.equals("VERIFIED") && payment.getString("state").equals("approved")){
                              booking.setBOOKINGDATE(new Date());
                              booking.setCARID(cars.getCarid());
                              // The net amount is copied unchanged from the booking amount, so
                              // this path applies no discount or fee.
                              booking.setNETBOOKINGAMOUNT(booking.getBOOKINGAMOUNT());
                              booking.setUSERNAME(pm.getusername());
                                  ApiInterface apiService =
                                          ApiClient.getClient().create(ApiInterface.class);

                                  // pm.getToken() is the app's own API token, separate from the
                                  // PayPal token used for the lookup.
                                  Call<Booking> call = apiService.setbooking(pm.getToken(),booking);
                                  call.enqueue(new Callback<Booking>() {
                                      @Override
                                      public void onResponse(Call<Booking> call, Response<Booking> response) {
                                          pd1.dismiss();
                                          // The server's Booking replaces the local one and is
                                          // passed with the car to the success screen. Both
                                          // objects must be Serializable or Parcelable for
                                          // putExtra.
                                          if(response.code()==200||response.code()==201){
                                              booking=response.body();
                                              Intent i = new Intent(ProcessComplete.this, successfully.class);
                                              i.putExtra("booking",booking);
                                              i.putExtra("cars",cars);
                                              startActivity(i);
                                              finish();
                                          }else if(response.code()==401){
                                              status.setText("Booking Failed");
                                              Intent i = new Intent(ProcessComplete.this, googlefbconnect.class);
                                              i.putExtra("from","booking");
                                              startActivity(i);
                                          }
                                          else{
                                              status.setText("Booking Failed");
                                              // Shows the HTTP status message, not the response
                                              // body.
                                              Toast.makeText(ProcessComplete.this, response.message(), Toast.LENGTH_LONG).show();

                                          }
                                          Log.d("01", "Saved Booking: ");

                                      }

                                      @Override
                                      public void onFailure(Call<Booking> call, Throwable t) {
                                          Log.e("01", t.toString());
                                          status.setText("Booking Failed");
                                          Toast.makeText(ProcessComplete.this, "failure", Toast.LENGTH_LONG).show();
                                      pd1.dismiss();
                                      }
                                  });
                              }

                      else{
                          status.setText("Transaction Failed");
                          pd1.dismiss();
                      }

                  } catch (JSONException e) {
                      status.setText("Transaction Canceled");
                      e.printStackTrace();
                      pd1.dismiss();
                  }


              }
              @Override
              public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                  // An HTTP error status or network failure on the payment lookup; no booking is
                  // attempted.
                  status.setText("Transaction Failed");
                  error.printStackTrace();
                  pd1.dismiss();
              }
          });
        } catch (Exception  e) {
            // Only errors thrown while setting up the request reach here; exceptions inside the
            // asynchronous callbacks, which run later, do not.
            e.printStackTrace();
          pd1.dismiss();
        }
       // Returns to MainActivity whatever the status text shows, and finishes this screen.
       final Button btnok=(Button)findViewById(R.id.btn_ok);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ProcessComplete.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        });
    }


}
