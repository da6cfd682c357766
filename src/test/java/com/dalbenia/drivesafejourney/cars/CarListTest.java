/*
 * Checks the car list's fares and its book button. open builds a Booking with the given total km,
 * hands it to carlistActivity in the "booking" extra, and waits for pd1 to close, which marks the
 * price list answer as handled. The first row's texts give the fare by distance band. The second
 * row's book button is checked for where it leads, depending on the stored token.
 */
package com.dalbenia.drivesafejourney.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.TestSupport;
import com.dalbenia.drivesafejourney.googlefbconnect.googlefbconnect;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CarListTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
    }

    private static carlistActivity open(double km) throws Exception {
        Booking booking = new Booking();
        booking.setTOTALKM(km);
        booking.setSTARTDATE(new Date());
        booking.setENDDATE(new Date());
        booking.setTRIPTYPE("O");
        final carlistActivity activity = Robolectric.buildActivity(carlistActivity.class,
                new Intent().putExtra("booking", booking)).setup().get();
        TestSupport.await(() -> !activity.pd1.isShowing());
        return activity;
    }

    /** The price texts of the stand-in's first car, the Hatchback: bands 300, 600, 1000 km at 12, 11, 10, else 9 a km. */
    private static String[] hatchback(carlistActivity activity) {
        ListView list = activity.findViewById(R.id.listviewcar);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hatchback", ((TextView) row.findViewById(R.id.carname)).getText().toString());
        return new String[]{((TextView) row.findViewById(R.id.priceperkm)).getText().toString(),
                ((TextView) row.findViewById(R.id.totalprice)).getText().toString()};
    }

    @Test
    public void fareComesFromTheBandTheKmFallIn() throws Exception {
        // The whole distance is charged at its band's rate: 300 km falls in the first band, so 300
        // × 12 = 3600; then 400 × 11 = 4400 and 900 × 10 = 9000; 1200 km is past every band, so
        // 1200 × 9 = 10800.
        String[] firstBand = hatchback(open(300));
        assertEquals("12.0rs. per KM", firstBand[0]);
        assertEquals("₹ 3600", firstBand[1]);
        assertEquals("₹ 4400", hatchback(open(400))[1]);
        assertEquals("₹ 9000", hatchback(open(900))[1]);
        assertEquals("₹ 10800", hatchback(open(1200))[1]);
    }

    @Test
    public void aFailedPriceListClosesTheLoadingDialog() throws Exception {
        // With outage set to 503 the price list request fails and the list gets no adapter; the
        // static field is reset in finally so later tests see a working API.
        StubServer.API.outage = 503;
        try {
            assertNull(((ListView) open(300).findViewById(R.id.listviewcar)).getAdapter());
        } finally {
            StubServer.API.outage = 0;
        }
    }

    private static Intent book(carlistActivity activity) {
        ListView list = activity.findViewById(R.id.listviewcar);
        // Row 1 is the second car, which the saved booking later shows as "Sedan".
        list.getAdapter().getView(1, null, list).findViewById(R.id.booknow).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bookGoesToConfirmationOnlyWithALiveToken() throws Exception {
        PrefManager pm = new PrefManager(RuntimeEnvironment.getApplication());
        Intent noToken = book(open(300));
        assertEquals(googlefbconnect.class.getName(), noToken.getComponent().getClassName());
        assertEquals("booking", noToken.getStringExtra("from"));

        // An issued date of 0 and an expiry one second in the past give a token that is present
        // but expired, and that must still lead to sign-in.
        pm.setTOKEN("bearer old", new Date(0), new Date(System.currentTimeMillis() - 1000));
        Intent expired = book(open(300));
        assertEquals(googlefbconnect.class.getName(), expired.getComponent().getClassName());
        assertEquals("booking", expired.getStringExtra("from"));

        TestSupport.signedInUser(RuntimeEnvironment.getApplication());
        // Only a live session lets booking reach confirmbooking and save the booking and car in
        // PrefManager; 4200 for 300 km works out to 14 a km for this car.
        assertEquals(confirmbooking.class.getName(), book(open(300)).getComponent().getClassName());
        Booking saved = pm.getbooking();
        assertNotNull(saved);
        assertEquals(Integer.valueOf(4200), saved.getNETBOOKINGAMOUNT());
        assertEquals("Sedan", pm.getcars().getCarname());
    }
}
