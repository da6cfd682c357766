/*
 * Shows the signed-in user's profile and lets them change their password. On creation it starts
 * connectivity checking and blocks the screen with a progress dialog. It then either sends the
 * user to the login screen when no username is stored, or fetches the profile asynchronously and
 * fills three text views. The change-password button validates the three fields locally, including
 * the old password against the stored one, then sends the change with the stored token and, on
 * success, saves the new password through PrefManager. Connectivity monitoring is bound in
 * onResume and unbound in onPause.
 */
package com.dalbenia.drivesafejourney.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.googlefbconnect.googlefbconnect;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.ChangePassword;
import com.dalbenia.drivesafejourney.retrofit.apiclass.UserProfile;
import com.dalbenia.drivesafejourney.utility.PrefManager;
import com.dalbenia.drivesafejourney.utility.checknetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class profileuser extends AppCompatActivity {
    //initialization of variables
    checknetwork checknet;
    /**
     * Shared by onCreate and both profile callbacks; whichever callback runs is what dismisses it.
     */
    ProgressDialog pd1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profileuser);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //handling the back button actions
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //checking the internet connection
        checknet=new checknetwork();
        checknet.check(this);
        pd1=new ProgressDialog(profileuser.this);
        pd1.setMessage("Loading....");
        // Not cancelable, so the screen stays blocked until the profile request answers or fails.
        pd1.setCancelable(false);
        pd1.show();
        PrefManager pm=new PrefManager(profileuser.this);
        // An empty stored username means nobody is logged in; the dialog is dismissed before
        // finish() so it does not outlive the activity's window.
        if(pm.getusername().equals(""))
        {
            //putting user to Login and signup activity
            Intent i=new Intent(profileuser.this,googlefbconnect.class);
            startActivity(i);
            pd1.dismiss();
            finish();
            return;
        }
        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so the views can be updated directly.
        ApiClient.getClient().create(ApiInterface.class).
                getprofile(pm.getusername()).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {

                // A null body, as on a non-success status, leaves the text views untouched, but
                // the dialog is still dismissed below.
                if (response.body() != null) {
                    UserProfile us = response.body();
                    ((TextView) profileuser.this.findViewById(R.id.txt_name)).setText(us.getNAME());
                    ((TextView) profileuser.this.findViewById(R.id.txt_Email)).setText(us.getEMAIL());
                    ((TextView) profileuser.this.findViewById(R.id.txt_mobile)).setText(us.getPhoneNumber());
                }
                pd1.dismiss();
                Log.d("01", "received: ");

            }

            // Network or parsing failures are only logged; dismissing the dialog keeps the screen
            // usable with empty fields.
            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {

                Log.e("01", t.toString());
                pd1.dismiss();
            }
        });
        Button btnchange=(Button)findViewById(R.id.btnchange);
        //code on change password button
        btnchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getting the id of different views
                final EditText oldpassword=(EditText)findViewById(R.id.oldpassword);
                final EditText newpassword=(EditText)findViewById(R.id.newpassword);
                final EditText confirmpassword=(EditText)findViewById(R.id.confirmpassword);
                //creating the instance of class prefmanger
                final PrefManager pm=new PrefManager(profileuser.this);
                //code for checking the empty values
                if(oldpassword.getText().toString().isEmpty())
                {
                    //displaying error
                    oldpassword.setError("Please enter old password");
                    return;
                }
                // Checks run in order and stop at the first failure, so each click flags at most
                // one field; blank old and new fields flag only the old one.
                if(newpassword.getText().toString().isEmpty())
                {
                    //displaying error that please enter new password
                    newpassword.setError("Please enter new password");
                    return;
                }
                if(confirmpassword.getText().toString().isEmpty())
                {
                    //displaying the error please enter confirm password
                    confirmpassword.setError("Please enter confirm password");
                    return;
                }
                //checking if the confirm password is equal to the new password
                if(!confirmpassword.getText().toString().equals(newpassword.getText().toString()))
                {
                   // Exact String.equals comparison, so "Abc" and "abc" or a trailing space count
                   // as a mismatch.
                   confirmpassword.setError("confirm password not matched with new password");
                    return;
                }
                //checking old password is equal to the password get from local memory or not
                if(!pm.ispass(oldpassword.getText().toString()))
                {
                    // The old password is checked against the locally stored one, so a wrong value
                    // is rejected without any network call.
                    oldpassword.setError("old password not matched with your current password");
                    return;
                }

                // An empty string means the new password is acceptable; any other value is the
                // message shown on the field.
                String passwordError=ChangePassword.isValidPassword(newpassword.getText().toString());
                //checking the password validation
                if(!(passwordError.equals("")))
                {
                    //displaying the error
                    newpassword.setError(passwordError);
                    return;
                }

                //hitting the service for change password
                ChangePassword
                        changepassword=new ChangePassword();
                        // All three values are sent; by this point confirm is known to equal new.
                        changepassword.setConfirmPassword(confirmpassword.getText().toString());
                        changepassword.setNewPassword(newpassword.getText().toString());
                        changepassword.setOldPassword(oldpassword.getText().toString());
                        //getting the token from local store device
                        ChangePassword.setchangepassword(pm.getToken(),changepassword,new Callback<Void>() {
                            // Called for every HTTP status, not just success, so the code branches
                            // on 200, 401 and everything else.
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                //checking the condition
                                 if(response.code()==200)
                                 {
                                     //displaying toast
                                     Toast.makeText(profileuser.this,"Successfully password changed ",Toast.LENGTH_LONG).show();
                                     confirmpassword.setText("");
                                     newpassword.setText("");
                                     oldpassword.setText("");
                                     // Stores the new password under the same username, so later
                                     // ispass checks compare against it.
                                     pm.setusernamepassword(pm.getusername(),changepassword.getNewPassword(),"self");
                                 }
                                 else if(response.code()==401)
                                 {
                                     // A 401 means the stored token was refused; the user is sent
                                     // to the login screen, and this activity is not finished, so
                                     // it stays on the back stack.
                                     Intent intent=(new Intent(profileuser.this,googlefbconnect.class));
                                     intent.putExtra("from","");
                                     startActivity(intent);

                                 }
                                 else
                                 {
                                     //displaying other responses
                                     Toast.makeText(profileuser.this,response.message(),Toast.LENGTH_LONG).show();
                                 }
                            }

                            // Transport failures only show a generic toast; the fields keep their
                            // contents so the user can retry.
                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                //displaying failure message
                                Toast.makeText(profileuser.this,"failure",Toast.LENGTH_LONG).show();

                            }
                        });

            }
        });
    }

    @Override
    protected void onResume() {
        //checking the internet connectivity
        super.onResume();
        // Bound here and unbound in onPause, so connectivity is watched only while the screen is
        // in the foreground; checknet must already be set in onCreate.
        checknet.merlin.bind();

    }

    @Override
    protected void onPause() {
        //checking the internet connectivity

        checknet.merlin.unbind();
        // Unbinds before super.onPause, the reverse of binding after super.onResume.
        super.onPause();
    }
}
