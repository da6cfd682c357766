/*
 * Review screen shown before payment. It reads the photo URL, Booking and carmodel saved in
 * PrefManager, then fills in addresses, dates, amounts, car details and the labels of the 15% and
 * 100% payment options. Fare rules load as a bullet list behind a modal progress dialog. Tapping
 * the bottom action passes the booking, the car and the chosen percentage (15 or 100) to
 * selectpaymentgateway and closes this screen. The fare details panel is shown or hidden by
 * tapping its label.
 */
package com.dalbenia.drivesafejourney.cars;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Farerules;
import com.dalbenia.drivesafejourney.selectpaymentgateway.selectpaymentgateway;
import com.dalbenia.drivesafejourney.utility.PrefManager;
import com.dalbenia.drivesafejourney.utility.checknetwork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class confirmbooking extends AppCompatActivity {

    ProgressDialog pd1;
    /**
     * True while the fare details panel is visible.
     */
    boolean flg;
    private Booking booking;
    private carmodel cars;
    /**
     * Holds the 15% amount computed in onCreate.
     */
    double perc15;
    checknetwork checknet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmbooking);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        checknet = new checknetwork();
        checknet.check(this);
        // The booking, car and photo URL were saved to PrefManager by the car list adapter before
        // this screen opened.
        PrefManager prefManager = new PrefManager(this);
        String photo = prefManager.getcarphoto();
        booking = prefManager.getbooking();
        cars = prefManager.getcars();
        // Without a saved booking the labels keep their layout text; when a booking is present,
        // getTRIPTYPE() must be non-null.
        if (booking != null) {
            // Fifteen percent of the net booking amount, used in the 15% option label; a net
            // amount of 2000 gives 300.
            perc15 = (booking.getNETBOOKINGAMOUNT() * 15) / 100;
            ((RadioButton) findViewById(R.id.radio15)).setText("15% Payment (" + perc15 + ")" );
            ((RadioButton) findViewById(R.id.radio100)).setText("100% Payment (" + booking.getNETBOOKINGAMOUNT() +")");
            ((TextView) findViewById(R.id.txtpickup)).setText("" + booking.getPICKUPADDRESS());
            ((TextView) findViewById(R.id.dropoff)).setText("" + booking.getDROPOFFADDRESS());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm aaa");
            if (booking.getSTARTDATE() != null) {
                ((TextView) findViewById(R.id.txt_leaveondatetimebook)).setText("" + dateFormat.format(booking.getSTARTDATE()));
            }
            if (booking.getENDDATE() != null) {
                ((TextView) findViewById(R.id.txt_returnbydatetime)).setText("" + dateFormat.format(booking.getENDDATE()));
            }
            ((TextView) findViewById(R.id.txt_totalprice)).setText("₹ " + booking.getBOOKINGAMOUNT());
            ((TextView) findViewById(R.id.txt_estimatedrs)).setText("₹ " + booking.getNETBOOKINGAMOUNT());
            ((TextView) findViewById(R.id.txt_totalamount)).setText("₹ " + booking.getNETBOOKINGAMOUNT());
            // The return-by row is shown only for round trips ("R").
            if (booking.getTRIPTYPE().equals("R")) {
                ((RelativeLayout) findViewById(R.id.rel_returnby)).setVisibility(View.VISIBLE);
            } else {
                ((RelativeLayout) findViewById(R.id.rel_returnby)).setVisibility(View.GONE);
            }
        }
        if (cars != null) {
            ((TextView) findViewById(R.id.carname)).setText(cars.getCarname());
            ((TextView) findViewById(R.id.noofseats)).setText(cars.getNoofseats());
            ((TextView) findViewById(R.id.priceperkm)).setText("" + cars.getPriceperkm());
            ((TextView) findViewById(R.id.txt_perkm)).setText("₹ " + cars.getPriceperkm() + " Per KM.");
        }
        pd1 = new ProgressDialog(this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);
        pd1.show();
        // The fare rules arrive through this callback, and the modal dialog stays up until one of
        // its methods runs.
        Farerules.getlist(new Callback<ArrayList<Farerules>>() {
            @Override
            public void onResponse(Call<ArrayList<Farerules>> call, Response<ArrayList<Farerules>> response) {
                ArrayList<Farerules> rules = response.body();
                TextView list = (TextView) findViewById(R.id.txt_fare2);
                StringBuilder data=new StringBuilder();
                // body is null on an unsuccessful response
                if (rules != null) {
                    for (int i = 0; i < rules.size(); i++) {
                        Farerules rule = rules.get(i);
                        // Only rules after the first start with a newline, so two rules render as
                        // two bullet lines with no blank line before them.
                        if(i==0){
                            data.append("• "+rule.getROLE());
                        }else{
                            data.append("\n• "+rule.getROLE());
                        }
                    }
                }
                // With a null body or an empty list the text is set to an empty string.
                list.setText(data.toString());
                pd1.dismiss();
            }

            @Override
            public void onFailure(Call<ArrayList<Farerules>> call, Throwable t) {
                // On failure the fare text keeps its layout content.
                pd1.dismiss();
            }
        });

        RequestOptions options = new RequestOptions();
        options.error(R.drawable.caricon);
        ImageView carphoto = (ImageView) findViewById(R.id.carphoto);
        // A failed photo load shows caricon.
        Glide.with(this).applyDefaultRequestOptions(options).load(photo).transition(DrawableTransitionOptions.withCrossFade()).into(carphoto);
        TextView bookingtype = findViewById(R.id.text_action_bottom2);
        bookingtype.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myIntent = new Intent(confirmbooking.this, selectpaymentgateway.class);
                myIntent.putExtra("booking", booking);
                myIntent.putExtra("cars", cars);
                // The share is 15 only when the 15% radio button is checked; any other state,
                // including neither button checked, sends 100.
                myIntent.putExtra("perc",((RadioButton) findViewById(R.id.radio15)).isChecked()? 15 : 100);
                startActivity(myIntent);
                finish();
            }
        });
        // The panel starts hidden to match flg being false, and each tap on the fare detail text
        // flips both the panel and its label.
        flg=false;
        ((LinearLayout)findViewById(R.id.lineardetail)).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.txt_faredetail)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!flg){
                    flg=true;
                    ((LinearLayout)findViewById(R.id.lineardetail)).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.txt_faredetail)).setText("Hide Fare Details");
                }else{
                    flg=false;
                    ((LinearLayout)findViewById(R.id.lineardetail)).setVisibility(View.GONE);
                    ((TextView)findViewById(R.id.txt_faredetail)).setText("See Fare Details");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network monitor is bound only while the screen is in the foreground.
        checknet.merlin.bind();
    }

    @Override
    protected void onPause() {
        checknet.merlin.unbind();
        super.onPause();
    }
}
