/*
 * Checks the trip list screen against bookings created on the stub API for a freshly signed-in
 * user. post books a car for the user stored in PrefManager, so signedInUser has to run before it.
 * open builds the screen and waits until its progress dialog pd1 closes, which means the trip list
 * answer has been handled. Rows are then built straight from the list adapter and read by view id,
 * covering status texts, trip types, cancelling, and the empty and signed-out cases.
 */
package com.dalbenia.drivesafejourney.Mytrips;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.TestSupport;
import com.dalbenia.drivesafejourney.googlefbconnect.googlefbconnect;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {
    private PrefManager pm;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
        pm = new PrefManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates one booking synchronously through the API with the stored token, so it exists on the
     * server before the screen loads; the fixed car id 3 shows as "SUV" in the list.
     */
    private void post(int status, String tripType) throws Exception {
        Booking booking = new Booking();
        booking.setUSERNAME(pm.getusername());
        booking.setCARID(3);
        booking.setSTATUS(status);
        booking.setTRIPTYPE(tripType);
        booking.setSTARTDATE(new Date());
        booking.setPICKUPADDRESS("Delhi");
        booking.setDROPOFFADDRESS("Agra");
        ApiClient.getClient().create(ApiInterface.class).setbooking(pm.getToken(), booking).execute();
    }

    private static mytrip open() throws Exception {
        final mytrip activity = Robolectric.buildActivity(mytrip.class).setup().get();
        // Loading starts during setup, so the list is only complete once pd1 is no longer showing.
        TestSupport.await(() -> !activity.pd1.isShowing());
        return activity;
    }

    /** Row i's status text, trip type text and Cancel button. */
    private static View row(mytrip activity, int i) {
        ListView list = activity.findViewById(R.id.listviewcar);
        // Passing null as the convert view makes the adapter inflate a fresh row, so the row can
        // be read without the list being laid out on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cancelReloadsTheListWithTheTripCanceled() throws Exception {
        TestSupport.signedInUser(RuntimeEnvironment.getApplication());
        post(1, "O");
        post(1, "R");
        // Rows appear in the order the bookings were posted: the one-way trip at 0 and the round
        // trip at 1.
        final mytrip activity = open();
        View first = row(activity, 0);
        assertEquals("SUV", text(first, R.id.textView_carname));
        assertEquals("Pending", text(first, R.id.textView_vehicletype));
        assertEquals("One way", text(first, R.id.textView_journey));
        assertEquals("Round Trip", text(row(activity, 1), R.id.textView_journey));

        first.findViewById(R.id.btn_cancel).performClick();
        // The success toast comes first and the list is then loaded again, so the second wait for
        // pd1 is needed before row 0 shows its new state.
        TestSupport.await(() -> "Booking Cancel Successfully".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.await(() -> !activity.pd1.isShowing());
        View canceled = row(activity, 0);
        assertEquals("Canceled", text(canceled, R.id.textView_vehicletype));
        assertEquals(View.GONE, canceled.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals("Pending", text(row(activity, 1), R.id.textView_vehicletype));
    }

    @Test
    public void statusTextsAndCancelByStatus() throws Exception {
        TestSupport.signedInUser(RuntimeEnvironment.getApplication());
        String[] texts = {"Pending", "Booking Confirmed", "Completed", "Canceled"};
        int[] cancel = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        // Statuses 1 to 4 are posted in order, so row i carries status i + 1; for example, row 2
        // holds status 3, "Completed", with its Cancel button hidden.
        for (int status = 1; status <= 4; status++) {
            post(status, "O");
        }
        mytrip activity = open();
        for (int i = 0; i < 4; i++) {
            View row = row(activity, i);
            assertEquals(texts[i], text(row, R.id.textView_vehicletype));
            assertEquals(cancel[i], row.findViewById(R.id.btn_cancel).getVisibility());
        }
    }

    @Test
    public void aUserWithNoTripsSeesTheEmptyView() throws Exception {
        TestSupport.signedInUser(RuntimeEnvironment.getApplication());
        mytrip activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnempty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listviewcar).getVisibility());
    }

    @Test
    public void withNoUserStoredSignInOpens() throws Exception {
        mytrip activity = open();
        assertEquals(googlefbconnect.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
