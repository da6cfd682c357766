/*
 * Collects pickup and return times for a trip whose distance, duration and addresses arrive as
 * Intent extras, then builds a Booking and opens the car list with it. onCreate reads the extras,
 * seeds the two date pickers one hour ahead, and wires the listeners. The picker callbacks write
 * into the shared pickupdate and dropoffdate fields, which the find button's listener later
 * validates and copies into the Booking. The radio group only toggles the return-date views; the
 * find listener reads the checked button again to choose the trip type.
 */
package com.dalbenia.drivesafejourney.places;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.cars.carlistActivity;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.utility.CustomDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class FindPlaceActivity extends AppCompatActivity {
    private Button btnfind;
    /**
     * Address strings taken from the starting Intent; shown on screen and copied into the Booking
     * unchanged.
     */
    String pickup, dropoff;
    String time;
    CustomDateTimePicker pickupPicker;
    Calendar cal;
    Calendar earliestPickup;
    CustomDateTimePicker returnPicker;
    /**
     * Set to the default instant in onCreate and replaced only by the picker callbacks; the find
     * button reads whatever values they hold when it is clicked.
     */
    Date pickupdate,dropoffdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_place);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        Intent intent = getIntent();

        // The "km" extra must be present and begin with a number followed by a space, for example
        // "1,234.5 km" becomes "1,234.5", then 1234.5 once the commas are dropped; a missing extra
        // or non-numeric text throws before the screen is built.
        String dist = intent.getStringExtra("km");
        String[] distance = dist.split(" ");
        dist = distance[0];
        dist = dist.replace(",", "");
        final double km = Double.parseDouble(dist);


        time = intent.getStringExtra("time");
        pickup = intent.getStringExtra("pickup");

        dropoff = intent.getStringExtra("dropoff");
        ((TextView) findViewById(R.id.txtpickup)).setText(pickup);
        ((TextView) findViewById(R.id.dropoff)).setText(dropoff);
        // Both calendars start one hour ahead of now. cal seeds the pickers and the default dates.
        // earliestPickup stays untouched as the earliest allowed pickup time.
        cal = Calendar.getInstance(); // creates calendar
        cal.add(Calendar.HOUR_OF_DAY, 1); // sets calendar time/date
        earliestPickup = (Calendar) cal.clone(); // the same instant, so the default pickup passes the check
        pickupdate = cal.getTime();
        dropoffdate = cal.getTime();

        // Same shape as the text the picker callbacks write, so default and picked times display
        // alike.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, hh:mm aaa");
        ((TextView) findViewById(R.id.txt_leaveondatetime)).setText(dateFormat.format(
                pickupdate));

        btnfind = (Button) findViewById(R.id.btnfind);
        btnfind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pickup must be no earlier than earliestPickup, which is fixed at one hour after this
                // screen was created. An exactly equal time passes because the check is only for a
                // negative difference.
                if (pickupdate.getTime() - earliestPickup.getTimeInMillis()<0){
                    Toast.makeText(FindPlaceActivity.this,"PLease select pickup date more than "+dateFormat.format(
                            earliestPickup.getTime()),Toast.LENGTH_LONG).show();
                    return;
                }

                Booking booking = new Booking();

                // The later calls overwrite the first two, so both totals hold twice the distance
                // for every trip type from here on.
                booking.setTOTALKM(km);
                booking.setTRIPKM(km);
                booking.setTOTALKM(km *2);
                booking.setTRIPKM(km *2);
                // "O" stays for one-way; only the round-trip radio button changes it to "R".
                String triptype = "O";
                RadioGroup rd = (RadioGroup) findViewById(R.id.rdg);
                if (rd.getCheckedRadioButtonId() == R.id.radioroundtrip) {
                    triptype = "R";
                    // The label still reading "SELECT", its initial text, is how the code tells
                    // that no return time has been picked yet.
                    if (((TextView) findViewById(R.id.txt_returnbydatetime)).getText().
                            toString().equals("SELECT")){


                        Toast.makeText(FindPlaceActivity.this, "Select Return Date",Toast.LENGTH_LONG).show();
                        return;
                    }
                        // Rejects a return earlier than pickup; an equal time is accepted.
                        if (dropoffdate.getTime() - pickupdate.getTime()<0){
                            Toast.makeText(FindPlaceActivity.this,"PLease select dropoff date greater than" +
                                    dateFormat.format(pickupdate), Toast.LENGTH_LONG).show();
                            return;
                        }

                    booking.setTOTALKM(km * 2);
                    booking.setTRIPKM(km * 2);

                    // round trips are charged at least 300 km per day
                    long difference = (dropoffdate.getTime() - pickupdate.getTime());
                    // toDays truncates, so a 30-hour trip counts as 1 day, becomes 2 after the
                    // increment, and gives 600 km; with km of 200 the doubled 400 is below that,
                    // so TOTALKM is raised to 600. A return equal to pickup still counts as one
                    // day, or 300 km.
                    long days = TimeUnit.MILLISECONDS.toDays(difference);
                    days += 1;
                    long totalkm = days * 300;
                    if ((km * 2) < totalkm) {
                        booking.setTOTALKM(totalkm);
                    }

                }
                Intent intent1 = new Intent(FindPlaceActivity.this, carlistActivity.class);

                    // Applies to both trip types, so a one-way trip of 100 km (200 after doubling)
                    // is billed as 300.
                    if (booking.getTOTALKM() <  300) booking.setTOTALKM(300);


                booking.setTOURTIME(time);
                booking.setPICKUPADDRESS(pickup);
                booking.setDROPOFFADDRESS(dropoff);
                booking.setSTARTDATE(pickupdate);
                // For a one-way trip dropoffdate still holds the onCreate default, or any return
                // time picked before switching back to one-way.
                booking.setENDDATE(dropoffdate);
                if (triptype.equals("R")){
                    booking.setRETURNDATE(dropoffdate);
                }
                booking.setTRIPTYPE(triptype);
                booking.setSTATUS(1);

                intent1.putExtra("booking", booking);
                // Both instants are also sent as raw milliseconds alongside the Booking.
                intent1.putExtra("pickupdate", pickupdate.getTime());
                intent1.putExtra("dropoffdate", dropoffdate.getTime());

                startActivity(intent1);
            }
        });


        // onSet writes the chosen time into the label and into pickupdate; onCancel leaves both
        // unchanged.
        pickupPicker = new CustomDateTimePicker(this,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {

                        ((TextView) findViewById(R.id.txt_leaveondatetime)).setText("");
                        ((TextView) findViewById(R.id.txt_leaveondatetime)).setText(
                                calendarSelected.get(Calendar.DAY_OF_MONTH)
                                        + " " + monthShortName + ", " +
                                        hour12 + ":" + String.format("%02d", min)
                                        + " " + AM_PM);
                        // Passes a fresh current-time Calendar to both pickers' setDate after each
                        // pickup choice, so the one-hour-ahead seed set below no longer applies to
                        // later openings.
                        pickupPicker.setDate(Calendar.getInstance());
                        // No check happens here; an early pickup is caught only when the find
                        // button is clicked.
                        pickupdate = calendarSelected.getTime();
                        returnPicker.setDate(Calendar.getInstance());
                    }

                    @Override
                    public void onCancel() {
                    }
                });


        // Mirrors the pickup picker, but writes the return label and dropoffdate, and passes the
        // current time to setDate only on itself.
        returnPicker =  new CustomDateTimePicker(this,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {
                        ((TextView) findViewById(R.id.txt_returnbydatetime)).setText("");
                        ((TextView) findViewById(R.id.txt_returnbydatetime)).setText(
                                calendarSelected.get(Calendar.DAY_OF_MONTH)
                                        + " " + monthShortName + ", " +
                                        hour12 + ":" + String.format("%02d", min)
                                        + " " + AM_PM);

                        returnPicker.setDate(Calendar.getInstance());
                        dropoffdate = calendarSelected.getTime();

                    }

                    @Override
                    public void onCancel() {
                    }
                });


        // With 12-hour format off, the callbacks receive hour12 and AM_PM, which the labels are
        // built from.
        pickupPicker.set24HourFormat(false);
        returnPicker.set24HourFormat(false);


        // Both pickers open one hour ahead, which matches earliestPickup.
        pickupPicker.setDate(cal);
        returnPicker.setDate(cal);

        ((TextView) findViewById(R.id.txt_leaveondatetime)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Any pickup time can be picked here; the one-hour limit is enforced only
                        // on the find button.
                        pickupPicker.showDialog();
            }
        });

        ((TextView) findViewById(R.id.txt_returnbydatetime)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        returnPicker.showDialog();
            }
        });

        ((TextView) findViewById(R.id.txt_returnbydatetime)).setText("SELECT");
        ((TextView) findViewById(R.id.txt_returnby)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txt_returnbydatetime)).setVisibility(View.GONE);
        findViewById(R.id.line_returndate).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.cal2)).setVisibility(View.GONE);

        ((RadioGroup) findViewById(R.id.rdg)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only visibility changes here; the chosen return time and the "SELECT" label keep
                // their state across toggles.
                if (group.getCheckedRadioButtonId() == R.id.radioroundtrip) {
                    ((TextView) findViewById(R.id.txt_returnby)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_returnbydatetime)).setVisibility(View.VISIBLE);
                    findViewById(R.id.line_returndate).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.cal2)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.txt_returnby)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_returnbydatetime)).setVisibility(View.GONE);
                    findViewById(R.id.line_returndate).setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.cal2)).setVisibility(View.GONE);
                }
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled; it closes this screen, and every other item
        // goes to the superclass.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }


        return super.onOptionsItemSelected(item);
    }

}
