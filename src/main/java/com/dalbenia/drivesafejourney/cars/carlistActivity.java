/*
 * Lists the cars available for a trip with prices for that trip's distance. It reads the Booking
 * from the intent and shows the start date, plus the end date for round trips. It then fetches car
 * prices with Retrofit and turns each result into a carmodel whose per-km rate is picked from
 * distance tiers. The list and the same Booking go to ListAdapter. A modal progress dialog covers
 * the screen until the request answers or fails, and a network monitor is bound while the screen
 * is in the foreground.
 */
package com.dalbenia.drivesafejourney.cars;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.retrofit.apiclass.carlist;
import com.dalbenia.drivesafejourney.utility.checknetwork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class carlistActivity extends AppCompatActivity {
    /**
     * A modal loading dialog that both Retrofit callbacks dismiss.
     */
    ProgressDialog pd1;
    private Booking booking;
    /**
     * check(this) runs in onCreate, before onResume and onPause use checknet.merlin.
     */
    checknetwork checknet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlist);    Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        checknet = new checknetwork();
        checknet.check(this);
        Intent intent = getIntent();
        // The booking extra is required: the following lines read its distance and dates without a
        // null check.
        booking= (Booking) intent.getSerializableExtra("booking");
        // Final, so the anonymous callback below can read the distance.
        final double km = booking.getTOTALKM();
        final Date startdate = booking.getSTARTDATE();
        final Date enddate = booking.getENDDATE();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm aaa");
        ((TextView)findViewById(R.id.text_action_bottom1)).setText(""+dateFormat.format(startdate));
        ((TextView)findViewById(R.id.text_action_bottom2)).setText(""+dateFormat.format(enddate));
        // Only round trips ("R") show the end date; for any other trip type the start date label
        // is widened to the full row.
        if(booking.getTRIPTYPE().equals("R")){
            ((TextView)findViewById(R.id.text_action_bottom2)).setVisibility(View.VISIBLE);
        }else{
            ((TextView)findViewById(R.id.text_action_bottom2)).setVisibility(View.GONE);
            ViewGroup.LayoutParams param = ((TextView)findViewById(R.id.text_action_bottom1)).getLayoutParams();
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pd1 = new ProgressDialog(this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);
        pd1.show();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<carlist>> call = apiService.CARPRICES();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they may update views.
        call.enqueue(new Callback<ArrayList<carlist>>() {
            @Override
            public void onResponse(Call<ArrayList<carlist>> call, Response<ArrayList<carlist>> response) {
                // A null body, as on an unsuccessful response, leaves the list empty but still
                // dismisses the dialog.
                if(response.body() != null){
                    ArrayList<carlist> prices = response.body();
                    ArrayList<carmodel> modelList=new ArrayList<carmodel>();
                    for (int i = 0; i < prices.size(); i++) {
                        carlist car = prices.get(i);
                        carmodel model=new carmodel();
                        model.setCarname(car.getCarname());
                        model.setNoofseats(car.getTotalseats().toString());
                        model.setCarphoto(car.getCarphoto());
                        model.setCarid(car.getCarid());
                        // The tier is chosen by where the whole distance falls, and that tier's
                        // rate is applied to all of it. With fixkm 100, fixkm2 300 and fixkm3 500,
                        // a 250 km trip takes the second tier. At a fixprice2 of 12 the total is
                        // 12 × 250 = 3000.
                        if(km>=1 && km <= car.getFixkm()){
                            model.priceperkm=car.getFixprice();
                            model.totalprice=car.getFixprice()*km;
                        }
                        else if(km>car.getFixkm() && km<= car.getFixkm2()){
                            model.priceperkm=car.getFixprice2();
                            model.totalprice=car.getFixprice2()*km;
                        }
                        else if(km>car.getFixkm2() && km<=car.getFixkm3()){
                            model.priceperkm=car.getFixprice3();
                            model.totalprice=car.getFixprice3()*km;
                        }
                        else {
                            // The fallback rate covers distances under 1 km and those beyond the
                            // third tier.
                            model.priceperkm=car.getPriceperkm();
                            model.totalprice=car.getPriceperkm()*km;
                        }
                        modelList.add(model);
                    }
                    ListView list=(ListView)findViewById(R.id.listviewcar);
                    // The adapter gets the same Booking so a row click can fill in the chosen
                    // car's prices.
                    ListAdapter adapter = new ListAdapter(carlistActivity.this,modelList,booking);
                    list.setAdapter(adapter);
                }
                pd1.dismiss();
                Log.d("01","received: ");
            }

            @Override
            public void onFailure(Call<ArrayList<carlist>> call, Throwable t) {
                // Failure only logs and dismisses the dialog; the list stays empty.
                Log.e("01", t.toString());
                pd1.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        checknet.merlin.bind();
    }

    @Override
    protected void onPause() {
        // Unbinds before super.onPause(), mirroring the bind after super.onResume().
        checknet.merlin.unbind();
        super.onPause();
    }

}
