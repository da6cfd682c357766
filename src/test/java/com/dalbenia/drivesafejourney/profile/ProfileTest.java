/*
 * Checks the profile screen for a user that setUp registers and signs in on the stub API before
 * building profileuser. The screen loads the profile asynchronously behind pd1, and the
 * change-password form is validated field by field before anything is sent. change fills the old,
 * new and confirm fields, taps the change button, and returns the error on the named field, so a
 * null result means no field was refused.
 */
package com.dalbenia.drivesafejourney.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.TestSupport;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private profileuser activity;
    private String user;

    @Before
    public void setUp() throws Exception {
        TestSupport.startStubs();
        user = TestSupport.signedInUser(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(profileuser.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the three fields, taps Change and returns the error on the field it names. */
    private CharSequence change(String old, String next, String confirm, int errorOn) {
        ((EditText) activity.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) activity.findViewById(R.id.newpassword)).setText(next);
        ((EditText) activity.findViewById(R.id.confirmpassword)).setText(confirm);
        activity.findViewById(R.id.btnchange).performClick();
        return ((EditText) activity.findViewById(errorOn)).getError();
    }

    @Test
    public void showsTheUsersProfile() throws Exception {
        // The profile comes from the server, so a filled email text marks the answer as handled;
        // the name and phone are the ones signedInUser registered.
        TestSupport.await(() -> text(R.id.txt_Email).length() > 0);
        assertEquals("Test User", text(R.id.txt_name));
        assertEquals(user, text(R.id.txt_Email));
        assertEquals("9876543210", text(R.id.txt_mobile));
    }

    @Test
    public void aProfileErrorClosesTheLoadingDialog() throws Exception {
        // An unknown stored user name makes the profile request fail; the dialog must still close,
        // and the fields stay empty.
        new PrefManager(RuntimeEnvironment.getApplication()).setusernamepassword("nobody@mail.example", TestSupport.PASSWORD, "self");
        final profileuser other = Robolectric.buildActivity(profileuser.class).setup().get();
        TestSupport.await(() -> !other.pd1.isShowing());
        assertEquals("", ((TextView) other.findViewById(R.id.txt_Email)).getText().toString());
    }

    @Test
    public void passwordChecksRunInOrder() {
        // Each call fills the fields the earlier check needed, so the next check in the order is
        // reached. All are asserted with no wait, so every rule here, including the old password
        // match, is checked as soon as Change is tapped.
        String pw = TestSupport.PASSWORD;
        assertEquals("Please enter old password", change("", "", "", R.id.oldpassword).toString());
        assertEquals("Please enter new password", change(pw, "", "", R.id.newpassword).toString());
        assertEquals("Please enter confirm password", change(pw, "New#1234", "", R.id.confirmpassword).toString());
        assertEquals("confirm password not matched with new password", change(pw, "New#1234", "New#12345", R.id.confirmpassword).toString());
        assertEquals("old password not matched with your current password", change("Other#123", "New#1234", "New#1234", R.id.oldpassword).toString());
        // Once the old and confirm fields pass, the new password's strength is checked: first no
        // upper-case letter, then no special character, then a space.
        assertEquals("Enter atleast one uppercasecase character in password", change(pw, "new#1234", "new#1234", R.id.newpassword).toString());
        assertEquals("Enter atleast one special character in password", change(pw, "New12345", "New12345", R.id.newpassword).toString());
        assertEquals("White space not allowed in password", change(pw, "New# 1234", "New# 1234", R.id.newpassword).toString());
    }

    @Test
    public void twoChangesInARowAreAcceptedAndTheNewPasswordSignsIn() throws Exception {
        // Toasts are cleared before each change, so the await waits for this change's toast and
        // not an earlier one.
        ShadowToast.reset();
        assertNull(change(TestSupport.PASSWORD, "First#111", "First#111", R.id.oldpassword));
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Successfully password changed ", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Using "First#111" as the old password only passes if the first change updated the stored
        // current password.
        assertNull(change("First#111", "Second#222", "Second#222", R.id.oldpassword));
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Successfully password changed ", ShadowToast.getTextOfLatestToast());
        // A token request with the second new password answering 200 shows the server also holds
        // it.
        assertEquals(200, ApiClient.getClient().create(ApiInterface.class).TOKEN(user, "Second#222", "password").execute().code());
    }
}
