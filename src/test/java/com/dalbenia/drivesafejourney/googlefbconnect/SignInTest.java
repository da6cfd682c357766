/*
 * Checks googlefbconnect's sign-in, registration and forgot-password flows against the stub API.
 * open builds the screen with a "from" extra that decides where a successful sign-in goes, and pm
 * reads the session it saves. registered creates an account directly through the API, so sign-in
 * tests start from a known user. Server answers arrive on the main looper, so tests wait with
 * TestSupport.await, while checks made on the form are asserted straight after the click.
 */
package com.dalbenia.drivesafejourney.googlefbconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dalbenia.drivesafejourney.MainActivity;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.TestSupport;
import com.dalbenia.drivesafejourney.cars.confirmbooking;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private googlefbconnect activity;
    private PrefManager pm;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
    }

    private void open(String from) {
        activity = Robolectric.buildActivity(googlefbconnect.class, new Intent().putExtra("from", from)).setup().get();
        pm = new PrefManager(activity);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each call makes a new name through newUserName, so repeated runs don't hit an email that is
     * already taken.
     */
    private static String registered() throws Exception {
        String name = TestSupport.newUserName();
        ApiClient.getClient().create(ApiInterface.class)
                .REGISTER(name, TestSupport.PASSWORD, TestSupport.PASSWORD, "9876543210", "Asha").execute();
        return name;
    }

    @Test
    public void signInFromABookingStoresTheTokenAndReturnsToConfirmation() throws Exception {
        String name = registered();
        open("booking");
        type(R.id.edt_username, name);
        type(R.id.edt_password, TestSupport.PASSWORD);
        activity.findViewById(R.id.btn_signin).performClick();
        // Finishing marks the end of the sign-in handling; because "from" is "booking", the next
        // screen is confirmbooking rather than the main screen.
        TestSupport.await(() -> activity.isFinishing());
        assertEquals(confirmbooking.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pm.getToken().startsWith("bearer "));
        assertTrue(pm.getExpires().getTime() > System.currentTimeMillis());
        assertEquals(name, pm.getusername());
        // Reads the app's "MyPreference" file directly to show that the password is not stored in
        // it, while the token, its expiry and the user name are.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("MyPreference", 0).getAll().toString()
                .contains(TestSupport.PASSWORD));
    }

    @Test
    public void wrongPasswordStoresNothingAndShowsTheServersMessage() throws Exception {
        String name = registered();
        open("");
        type(R.id.edt_username, name);
        type(R.id.edt_password, "Wrong#123");
        activity.findViewById(R.id.btn_signin).performClick();
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("The user name or password is incorrect.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After a refused sign-in the token and user name read back empty, and no screen is
        // started.
        assertEquals("", pm.getToken());
        assertEquals("", pm.getusername());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void register(String email, String password, String confirm) {
        type(R.id.edt_name, "Ravi");
        type(R.id.edt_email, email);
        type(R.id.edt_phone, "9123456780");
        type(R.id.edt_regpassword, password);
        type(R.id.edt_confirmpassword, confirm);
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerRefusesATakenEmailAndChecksThePassword() throws Exception {
        open("");
        EditText email = activity.findViewById(R.id.edt_email);
        // The server refuses the taken email, so this case needs await; the mismatch and
        // missing-digit cases below are checked on the form and asserted at once.
        register(registered(), TestSupport.PASSWORD, TestSupport.PASSWORD);
        TestSupport.await(() -> email.getError() != null);
        assertEquals("This email is already registered", email.getError().toString());

        register(TestSupport.newUserName(), "Secret#123", "Secret#124");
        assertEquals("confirm password not matched with password",
                ((EditText) activity.findViewById(R.id.edt_confirmpassword)).getError().toString());
        // "secret#abc" passes the match check but has no digit, so the digit rule refuses it.
        register(TestSupport.newUserName(), "secret#abc", "secret#abc");
        assertEquals("Enter atleast one digit(0 to 9) in password",
                ((EditText) activity.findViewById(R.id.edt_regpassword)).getError().toString());
        assertEquals("", pm.getToken());
    }

    @Test
    public void newUserRegistersAndIsSignedIn() throws Exception {
        open("");
        String name = TestSupport.newUserName();
        register(name, TestSupport.PASSWORD, TestSupport.PASSWORD);
        TestSupport.await(() -> activity.isFinishing());
        // With an empty "from", a new registration signs the user in and goes to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(name, pm.getusername());
        assertTrue(pm.getToken().startsWith("bearer "));
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() throws Exception {
        String name = registered();
        open("");
        activity.findViewById(R.id.btn_forgot).performClick();
        // An empty user name is refused on the form before any request is made.
        assertEquals("Please enter email", ((EditText) activity.findViewById(R.id.edt_username)).getError().toString());
        type(R.id.edt_username, name);
        activity.findViewById(R.id.btn_forgot).performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("A link to reset your password has been sent to " + name, ShadowToast.getTextOfLatestToast());
    }
}
