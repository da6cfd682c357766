/*
 * Checks the booking confirmation screen, which reads the car and booking that setUp saves in
 * PrefManager through setCARBOOK before building the activity. The test uses a round trip with a
 * net amount of 1000 for a Sedan, so the return-by row is shown and the 15% option reads 150.0.
 * The screen also fetches fare rules, toggles fare details, and passes the chosen payment share as
 * "perc" to selectpaymentgateway.
 */
package com.dalbenia.drivesafejourney.cars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.TestSupport;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.selectpaymentgateway.selectpaymentgateway;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBookingTest {
    private confirmbooking activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
        Booking booking = new Booking();
        booking.setPICKUPADDRESS("Mumbai");
        booking.setDROPOFFADDRESS("Pune");
        booking.setSTARTDATE(new Date());
        booking.setENDDATE(new Date());
        booking.setTRIPTYPE("R");
        booking.setBOOKINGAMOUNT(1000);
        booking.setNETBOOKINGAMOUNT(1000);
        carmodel car = new carmodel();
        car.setCarname("Sedan");
        car.setPriceperkm(14);
        // The booking must be stored before buildActivity, since the activity is built without an
        // intent and takes the booking from preferences.
        new PrefManager(RuntimeEnvironment.getApplication()).setCARBOOK("", car, booking);
        activity = Robolectric.buildActivity(confirmbooking.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookingAndTheStandInsFareRulesAsBullets() throws Exception {
        // The fare rules come from the server, so this text stays empty until the answer is
        // handled; it then holds four lines, and the second is checked with its bullet.
        TestSupport.await(() -> text(R.id.txt_fare2).length() > 0);
        String[] rules = text(R.id.txt_fare2).split("\n");
        assertEquals(4, rules.length);
        assertEquals("• Round trips are charged at least 300 km for each day.", rules[1]);
        // 15% of 1000 gives the 150.0 shown on the option.
        assertEquals("15% Payment (150.0)", text(R.id.radio15));
        assertEquals("Sedan", text(R.id.carname));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_returnby).getVisibility());
    }

    @Test
    public void fareDetailsToggle() {
        View details = activity.findViewById(R.id.lineardetail);
        assertEquals(View.GONE, details.getVisibility());
        activity.findViewById(R.id.txt_faredetail).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("Hide Fare Details", text(R.id.txt_faredetail));
        activity.findViewById(R.id.txt_faredetail).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("See Fare Details", text(R.id.txt_faredetail));
    }

    private int percAfterProceeding() {
        activity.findViewById(R.id.text_action_bottom2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(selectpaymentgateway.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("perc", -1);
    }

    @Test
    public void percIs15OnlyWithRadio15Checked() {
        // With no radio checked, the full payment of 100 is sent; a fresh activity is then built
        // so the second proceed starts from a new screen with radio15 checked and sends 15.
        assertEquals(100, percAfterProceeding());
        activity = Robolectric.buildActivity(confirmbooking.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.radio15)).setChecked(true);
        assertEquals(15, percAfterProceeding());
    }
}
