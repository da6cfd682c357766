/*
 * Binds a list of carmodel to rows showing name, seats, per-km rate, rounded total and a thumbnail
 * loaded with Glide. A row's book button writes that car's rounded prices into the shared Booking
 * and saves the photo URL, car and booking through PrefManager. It then opens confirmbooking when
 * a saved token exists and its expiry is not past. Otherwise it opens googlefbconnect with "from"
 * set to "booking".
 */
package com.dalbenia.drivesafejourney.cars;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.googlefbconnect.googlefbconnect;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ListAdapter extends BaseAdapter {

    private Context activity;
    private ArrayList<carmodel> data;
    /**
     * Static, so every adapter instance shares it and each constructor call replaces it.
     */
    private static LayoutInflater inflater = null;
    /**
     * All rows share this one Booking, so each book click overwrites its amounts before saving it.
     */
    private Booking booking;

    public ListAdapter(Context a,  ArrayList<carmodel> d,Booking b1) {

        activity = a;
        data = d;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.booking = b1;
    }

    public int getCount() {

        return data.size();
    }

    /**
     * Returns the position itself rather than the carmodel at that position.
     */
    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // A recycled row is reused as is; every row uses the same layout, so each view looked up
        // below exists in it.
        if (convertView == null)
            vi = inflater.inflate(R.layout.carlistrow, null);

        final carmodel cars = data.get(position);

        // The thumbnail URL is the fixed path plus the car's photo name; the same string is saved
        // with the booking on click.
        final String photoUrl = "http://images.cabservice.example/car/thumb/"+cars.getCarphoto();

        TextView carname = (TextView) vi.findViewById(R.id.carname);
        carname.setText(cars.getCarname());

        TextView noofseats = (TextView) vi.findViewById(R.id.noofseats);
        noofseats.setText(cars.getNoofseats()+" Seats");

        TextView priceperkm = (TextView) vi.findViewById(R.id.priceperkm);
        priceperkm.setText(cars.getPriceperkm()+"rs. per KM");

        TextView totalprice = (TextView) vi.findViewById(R.id.totalprice);
        // Math.round turns the double total into a whole number, so 1234.5 shows as 1235.
        totalprice.setText("₹ "+Math.round( cars.getTotalprice()));

        Button book = (Button) vi.findViewById(R.id.booknow);

        book.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Totals are rounded and then cast to int, so a total of 1499.6 stores 1500 as
                // both the booking amount and the net amount.
                booking.setBOOKINGAMOUNT((int)Math.round(cars.getTotalprice()));
                booking.setNETBOOKINGAMOUNT((int)Math.round(cars.getTotalprice()));
                booking.setPRICEPERKM((int) Math.round(cars.getPriceperkm()));


                PrefManager prefManager =new PrefManager(activity);
                // Saved before navigating because confirmbooking reads the photo, car and booking
                // back from PrefManager, not from the intent.
                prefManager.setCARBOOK(photoUrl,cars,booking);

                String token =  prefManager.getToken();
                Intent intent ;
                if(!token.equals("") && !token.isEmpty()){
                    Date expire =  prefManager.getExpires();
                    if(expire !=null){
                        // compareTo below zero means the expiry is strictly before now, so an
                        // expired session goes to sign-in first; a missing token or a missing
                        // expiry does the same.
                        if(expire.compareTo( Calendar.getInstance().getTime()) < 0){
                            intent = new Intent(activity, googlefbconnect.class);
                            intent.putExtra("from", "booking");
                        }else {
                            intent = new Intent(activity, confirmbooking.class);
                        }
                    }else{
                        intent = new Intent(activity, googlefbconnect.class);
                        intent.putExtra("from", "booking");
                    }
                }else{
                    intent = new Intent(activity, googlefbconnect.class);
                    intent.putExtra("from", "booking");
                }

                activity.startActivity(intent);
            }

        });

        RequestOptions options = new RequestOptions();
        // caricon replaces the thumbnail when loading fails.
        options.error(R.drawable.caricon);
        ImageView carphoto = (ImageView) vi.findViewById(R.id.carphoto);
        Glide.with(activity).applyDefaultRequestOptions(options).load(photoUrl).transition(DrawableTransitionOptions.withCrossFade()).into(carphoto);
        return vi;
    }

}
