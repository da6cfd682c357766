/*
 * Drives the selectpaymentgateway and ProcessComplete activities under Robolectric while
 * StubServer answers the PayPal and booking calls, then checks what StubServer.PAYPAL and
 * StubServer.API recorded. Each test starts from pay(), which saves a booking and car through
 * PrefManager, opens the payment screen with a 15 percent share, presses pay and reads the payment
 * id back from PrefManager. A test then changes that payment or the API's outage field and opens
 * ProcessComplete through its return link, polling with TestSupport.await because the screens
 * answer only after their network calls finish. setUp must run before each test, since it starts
 * the stubs and signs in the user whose bookings are read back.
 */
package com.dalbenia.drivesafejourney.selectpaymentgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.TestSupport;
import com.dalbenia.drivesafejourney.booking.successfully;
import com.dalbenia.drivesafejourney.cars.carmodel;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;
import com.dalbenia.drivesafejourney.utility.PrefManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import stubs.StubServer;

/** Payment, the payment's return and the booking done, against the PayPal and API stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The signed-in user's name; the API keeps each booking under its USERNAME, so
     * bookingsOf(user) finds only what the app saved for this user.
     */
    private String user;
    private PrefManager pm;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
        user = TestSupport.signedInUser(RuntimeEnvironment.getApplication());
        pm = new PrefManager(RuntimeEnvironment.getApplication());
    }

    /** Pays 15% of a 1000 rupee booking in the Sedan and returns the PayPal payment id. */
    private String pay() throws Exception {
        Booking booking = new Booking();
        booking.setPICKUPADDRESS("Mumbai");
        booking.setDROPOFFADDRESS("Pune");
        booking.setSTARTDATE(new Date());
        booking.setENDDATE(new Date());
        booking.setTRIPTYPE("O");
        booking.setBOOKINGAMOUNT(1000);
        booking.setNETBOOKINGAMOUNT(1000);
        carmodel car = new carmodel();
        car.setCarid(2);
        car.setCarname("Sedan");
        // The booking and car are saved in PrefManager as well as put in the intent;
        // paymentIsCreatedInUsdForTheChosenShare reads the advance back with getbooking().
        pm.setCARBOOK("http://images.cabservice.example/car/thumb/sedan.png", car, booking);
        Intent intent = new Intent().putExtra("booking", booking).putExtra("cars", car).putExtra("perc", 15);
        final selectpaymentgateway activity = Robolectric.buildActivity(selectpaymentgateway.class, intent).setup().get();
        // The perc extra of 15 on the 1000 amount gives 1000 × 15 / 100 = 150, shown as a double
        // after the rupee sign.
        assertEquals("₹ 150.0", ((TextView) activity.findViewById(R.id.txt_amount)).getText().toString());
        activity.findViewById(R.id.btn_pay).performClick();
        // The pay click reaches the server off the main thread, so the test polls until the
        // activity has started the approval page.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent approval = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, approval.getAction());
        // This is the approval link StubServer.PAYPAL returns with a created payment; its token is
        // the payment id.
        assertTrue(approval.getDataString().startsWith("http://localhost:" + StubServer.PORT + "/paypal/checkout?token="));
        return pm.getpaypalpayerid();
    }

    /** Opens the payment's return link as the browser does: through the manifest's intent filter. */
    private ProcessComplete returnFromPayPal(String paymentId) {
        // Built as the checkout page's link back is: the payment's return_url followed by
        // ?paymentId= and the id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("drivesafejourney://payment/return?paymentId=" + paymentId));
        // Resolving the link through the package manager shows the manifest sends it to
        // ProcessComplete; the activity is then built directly, since Robolectric does not launch
        // it.
        assertEquals(ProcessComplete.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(ProcessComplete.class, link).setup().get();
    }

    @Test
    public void paymentIsCreatedInUsdForTheChosenShare() throws Exception {
        String paymentId = pay();
        // StubServer.PAYPAL keeps each payment as the app posted it, so this amount is exactly
        // what the app sent.
        JsonObject amount = StubServer.PAYPAL.payment(paymentId).getAsJsonArray("transactions").get(0)
                .getAsJsonObject().getAsJsonObject("amount");
        // 150 rupees at the stand-in's 83.25 rupees a dollar
        assertEquals("1.80", amount.get("total").getAsString());
        assertEquals("USD", amount.get("currency").getAsString());
        assertEquals(150.0, pm.getbooking().getADVANCE_PAY_AMOUNT(), 0);
        // Every access token StubServer.PAYPAL issues begins with A21, so this shows the app
        // stored the token from the PayPal token call.
        assertTrue(pm.getpaypaltoken().startsWith("A21"));
    }

    @Test
    public void unapprovedPaymentFailsAndStoresNoBookingEvenForAVerifiedPayer() throws Exception {
        String paymentId = pay();
        // Only the payer becomes VERIFIED; the payment's state stays created, so a Transaction
        // Failed result shows that a verified payer alone is not taken as paid.
        StubServer.PAYPAL.payment(paymentId).getAsJsonObject("payer").addProperty("status", "VERIFIED");
        final ProcessComplete activity = returnFromPayPal(paymentId);
        final TextView status = activity.findViewById(R.id.status);
        TestSupport.await(() -> status.getText().toString().equals("Transaction Failed"));
        assertTrue(StubServer.API.bookingsOf(user).isEmpty());
    }

    @Test
    public void paidReturnSavesTheBookingAndShowsItDone() throws Exception {
        String paymentId = pay();
        // markPaid sets state approved and payer VERIFIED, the only way a payment becomes paid.
        StubServer.PAYPAL.markPaid(paymentId);
        final ProcessComplete activity = returnFromPayPal(paymentId);
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent done = shadowOf(activity).getNextStartedActivity();
        // ProcessComplete is expected to move on to the successfully screen once the booking is
        // saved.
        assertEquals(successfully.class.getName(), done.getComponent().getClassName());

        List<JsonObject> saved = StubServer.API.bookingsOf(user);
        assertEquals(1, saved.size());
        // 2 is the Sedan's car id set in pay().
        assertEquals(2, saved.get(0).get("CARID").getAsInt());
        // Built with the exact intent ProcessComplete started, because Robolectric records started
        // activities without launching them.
        successfully screen = Robolectric.buildActivity(successfully.class, done).setup().get();
        // The booking id shown must be the one the API assigned when it saved the booking.
        assertEquals(saved.get(0).get("BOOKING_ID").getAsString(),
                ((TextView) screen.findViewById(R.id.txt_bookingid)).getText().toString());
        assertEquals("₹ 150.0", ((TextView) screen.findViewById(R.id.txt_advpriceno)).getText().toString());
        // The advance shows as a double, ₹ 150.0, while the full amount shows without decimals, ₹
        // 1000.
        assertEquals("₹ 1000", ((TextView) screen.findViewById(R.id.txt_priceno)).getText().toString());
    }

    @Test
    public void paidReturnWhoseBookingIsNotSavedSaysSo() throws Exception {
        // 503 makes the API answer every call with that status; -1 makes it close each connection
        // without a reply, so both an error answer and a failed request are covered.
        for (int outage : new int[]{503, -1}) {
            String paymentId = pay();
            StubServer.PAYPAL.markPaid(paymentId);
            StubServer.API.outage = outage;
            try {
                final TextView status = returnFromPayPal(paymentId).findViewById(R.id.status);
                TestSupport.await(() -> status.getText().toString().equals("Booking Failed"));
            } finally {
                // Reset in finally so that a wait that times out does not leave the API down for
                // the next round or test.
                StubServer.API.outage = 0;
            }
            // The toast is expected to show the reason phrase for 503 when the API answered, and
            // failure when the connection closed unanswered.
            assertEquals(outage > 0 ? "Service Unavailable" : "failure", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(StubServer.API.bookingsOf(user).isEmpty());
    }
}
