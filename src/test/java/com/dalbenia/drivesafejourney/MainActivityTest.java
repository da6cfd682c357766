/*
 * Drives the launcher screen's route search and options menu under Robolectric, against the stub
 * server that setUp starts before each test. find types the pickup and dropoff and taps the find
 * button. The route lookup answers asynchronously, so tests wait with TestSupport.await on the
 * main looper before reading the started intent or toast. Empty fields are refused before any
 * lookup, and each menu item starts its own screen.
 */
package com.dalbenia.drivesafejourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalbenia.drivesafejourney.Mytrips.mytrip;
import com.dalbenia.drivesafejourney.places.FindPlaceActivity;
import com.dalbenia.drivesafejourney.profile.profileuser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
        // setup() runs the activity through create, start and resume, so its views and menu exist
        // before find or clickMenuItem uses them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void find(String pickup, String dropoff) {
        ((EditText) activity.findViewById(R.id.edt_pickup)).setText(pickup);
        ((EditText) activity.findViewById(R.id.edt_dropoff)).setText(dropoff);
        activity.findViewById(R.id.btnfind).performClick();
    }

    @Test
    public void routeFromTheDirectionsStandInReachesTripDetails() throws Exception {
        find("Mumbai", "pune");
        // peek leaves the intent queued, so the getNextStartedActivity below can still take it;
        // calling get inside the wait would consume it.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPlaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("120 km", next.getStringExtra("km"));
        assertEquals("2 hours", next.getStringExtra("time"));
        assertEquals("Mumbai", next.getStringExtra("pickup"));
        // The dropoff was typed as "pune" but arrives as "Pune", so this extra is not simply the
        // typed text.
        assertEquals("Pune", next.getStringExtra("dropoff"));
    }

    @Test
    public void unknownPlaceToastsAndStays() throws Exception {
        find("Mumbai", "Atlantis");
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No route found", ShadowToast.getTextOfLatestToast());
        // Null here means no screen was started, so the toast is the only outcome of a failed
        // lookup.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldLooksNothingUp() {
        find("", "Pune");
        assertNotNull(((EditText) activity.findViewById(R.id.edt_pickup)).getError());
        find("Mumbai", "");
        assertNotNull(((EditText) activity.findViewById(R.id.edt_dropoff)).getError());
        // No await is needed because an empty field is refused synchronously; since no progress
        // dialog was ever created, the lookup never began.
        assertNull(org.robolectric.shadows.ShadowProgressDialog.getLatestDialog());
    }

    @Test
    public void menuOpensTripsProfileAndWebPage() {
        shadowOf(activity).clickMenuItem(R.id.action_mytrips);
        assertEquals(mytrip.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_profile);
        assertEquals(profileuser.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_web);
        assertEquals(webviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
