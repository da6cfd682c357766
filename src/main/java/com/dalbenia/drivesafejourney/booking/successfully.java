/*
 * Shows a finished booking: it starts the check-mark animation, reads the Booking and carmodel
 * passed as serializable intent extras under "booking" and "cars", and fills in the start time,
 * the net and advance amounts and the booking id. Both the return button and the back key send the
 * user to MainActivity.
 */
package com.dalbenia.drivesafejourney.booking;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.MainActivity;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.cars.carmodel;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;

import java.text.SimpleDateFormat;

public class successfully extends AppCompatActivity {
    ImageView mImgCheck;
    private Booking booking;
    private carmodel cars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successfully);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        mImgCheck = findViewById(R.id.imageView);
        // The image's drawable must implement Animatable or this cast throws ClassCastException;
        // start() plays it once when the screen is created.
        Drawable mAnimSuccess = mImgCheck.getDrawable();
        ((Animatable) mAnimSuccess).start();

        Intent intent = getIntent();
        booking = (Booking) intent.getSerializableExtra("booking");
        cars = (carmodel) intent.getSerializableExtra("cars");
        // With no booking extra every text view keeps its layout text; when a booking is present,
        // getBOOKINGID() must be non-null because toString() is called on it.
        if (booking != null) {
            // The pattern gives day of month, short month name and 12-hour time with an AM/PM
            // marker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm aaa");
            // The two amounts are only filled in when a start date exists.
            if (booking.getSTARTDATE() != null) {
                ((TextView) findViewById(R.id.txt_bookingdatetime)).setText("" + dateFormat.format(booking.getSTARTDATE()));
                ((TextView) findViewById(R.id.txt_priceno)).setText("₹ " + booking.getNETBOOKINGAMOUNT());
                ((TextView) findViewById(R.id.txt_advpriceno)).setText("₹ " + booking.getADVANCE_PAY_AMOUNT());
            }
            ((TextView) findViewById(R.id.txt_bookingid)).setText("" + booking.getBOOKINGID().toString());
        }

        Button returnback = (Button) findViewById(R.id.returnback);
        returnback.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                Intent myIntent = new Intent(successfully.this, MainActivity.class);
                startActivity(myIntent);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed(){
        // Back opens a fresh MainActivity and closes this screen, the same as the return button.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }
}
