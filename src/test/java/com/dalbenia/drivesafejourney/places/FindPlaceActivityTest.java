/*
 * Checks how FindPlaceActivity builds the Booking passed to carlistActivity from the route in its
 * intent (120 km and 2 hours from Mumbai to Pune), the trip type and the dates. pick drives the
 * activity's date pickers the way a user does, and book taps find and takes the Booking from the
 * "booking" extra. The tests cover the one-way minimum distance, round-trip charging by days, and
 * the date checks that stop the search.
 */
package com.dalbenia.drivesafejourney.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.cars.carlistActivity;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FindPlaceActivityTest {
    private FindPlaceActivity activity;

    @Before
    public void setUp() {
        Intent intent = new Intent().putExtra("km", "120 km").putExtra("time", "2 hours")
                .putExtra("pickup", "Mumbai").putExtra("dropoff", "Pune");
        activity = Robolectric.buildActivity(FindPlaceActivity.class, intent).setup().get();
    }

    /** Opens a picker from its text, as a user taps it, and sets it to hours from now. */
    private void pick(int viewId, CustomDateTimePickerSetter picker, int hoursFromNow) {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.HOUR_OF_DAY, hoursFromNow);
        // The picker's date is set first, then the view is tapped to open its dialog and the
        // positive button is pressed; the looper is idled after each step so the dialog appears
        // and its choice is applied.
        picker.setDate(when);
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets pick take either activity.pickupPicker::setDate or activity.returnPicker::setDate as a
     * method reference.
     */
    private interface CustomDateTimePickerSetter {
        void setDate(Calendar calendar);
    }

    private Booking book() {
        activity.findViewById(R.id.btnfind).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(carlistActivity.class.getName(), next.getComponent().getClassName());
        return (Booking) next.getSerializableExtra("booking");
    }

    @Test
    public void oneWayTripIsRaisedToThe300KmFloor() {
        Booking booking = book();
        assertEquals("O", booking.getTRIPTYPE());
        // The one-way 120 km route gives a trip distance of 240, twice the route, and a total
        // raised to the 300 km floor.
        assertEquals(300, booking.getTOTALKM(), 0);
        assertEquals(240, booking.getTRIPKM(), 0);
        assertEquals("2 hours", booking.getTOURTIME());
        assertNull(booking.getRETURNDATE());
    }

    @Test
    public void roundTripIsChargedAtLeast300KmADay() {
        ((RadioButton) activity.findViewById(R.id.radioroundtrip)).setChecked(true);
        // Visibility 0 is View.VISIBLE, so checking round trip shows the return date field.
        assertEquals(0, activity.findViewById(R.id.txt_returnbydatetime).getVisibility());
        // two days and one hour after the pickup: three days started, 900 km
        pick(R.id.txt_returnbydatetime, activity.returnPicker::setDate, 50);
        assertTrue(((TextView) activity.findViewById(R.id.txt_returnbydatetime)).getText().toString().endsWith("M"));
        Booking booking = book();
        assertEquals("R", booking.getTRIPTYPE());
        assertEquals(900, booking.getTOTALKM(), 0);
        assertEquals(240, booking.getTRIPKM(), 0);
        // For a round trip, the end date is the chosen return date.
        assertEquals(booking.getENDDATE(), booking.getRETURNDATE());
    }

    @Test
    public void datesAreChecked() {
        ((RadioButton) activity.findViewById(R.id.radioroundtrip)).setChecked(true);
        activity.findViewById(R.id.btnfind).performClick();
        // A round trip with no return date chosen is refused with this toast.
        assertEquals("Select Return Date", ShadowToast.getTextOfLatestToast());

        pick(R.id.txt_leaveondatetime, activity.pickupPicker::setDate, 5);
        // A return at 3 hours is before the pickup at 5 hours, so the return date is refused.
        pick(R.id.txt_returnbydatetime, activity.returnPicker::setDate, 3);
        activity.findViewById(R.id.btnfind).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("PLease select dropoff date greater than"));

        // Moving the pickup to now puts the return three hours after it, so the only rule left to
        // fail is the pickup's required lead time.
        pick(R.id.txt_leaveondatetime, activity.pickupPicker::setDate, 0);
        activity.findViewById(R.id.btnfind).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("PLease select pickup date more than"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
