/*
 * Three buttons share one progress dialog, created in onCreate and shown and dismissed around each
 * request. Sign-in asks the account API for a password-grant token, stores it with the credentials
 * through PrefManager and moves on. Registration validates the form locally, checks that the email
 * is free, registers, and on success reuses signin with the same credentials. Forgot password
 * sends the entered email and shows whatever the server returns, and every request failure ends
 * with the dialog dismissed and a message.
 */
package com.dalbenia.drivesafejourney.googlefbconnect;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalbenia.drivesafejourney.MainActivity;
import com.dalbenia.drivesafejourney.R;
import com.dalbenia.drivesafejourney.cars.confirmbooking;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.ChangePassword;
import com.dalbenia.drivesafejourney.retrofit.apiclass.authtoken;
import com.dalbenia.drivesafejourney.retrofit.apiservices;
import com.dalbenia.drivesafejourney.utility.AlertMessage;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in, register and forgot password on the app's own accounts. The "from" extra says where a
 * successful sign-in goes: "booking" back to confirmbooking, anything else home.
 */
public class googlefbconnect extends AppCompatActivity {
    /**
     * A single non-cancelable dialog reused by all three flows; between register and the follow-up
     * sign-in it is dismissed and shown again.
     */
    ProgressDialog pd1;
    /**
     * Null when the caller passes no "from" extra, which sends a successful sign-in to the home
     * screen.
     */
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_googlefbconnect);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        from = getIntent().getStringExtra("from");
        pd1 = new ProgressDialog(this);
        pd1.setMessage("Loading....");
        pd1.setCancelable(false);

        findViewById(R.id.btn_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText username = (EditText) findViewById(R.id.edt_username);
                EditText password = (EditText) findViewById(R.id.edt_password);
                // The email field is checked before the password, so with both empty only the
                // email field gets an error.
                if (username.getText().toString().isEmpty()) {
                    username.setError("Please enter email");
                    return;
                }
                if (password.getText().toString().isEmpty()) {
                    password.setError("Please enter password");
                    return;
                }
                signin(username.getText().toString(), password.getText().toString());
            }
        });

        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        findViewById(R.id.btn_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText username = (EditText) findViewById(R.id.edt_username);
                if (username.getText().toString().isEmpty()) {
                    username.setError("Please enter email");
                    return;
                }
                pd1.show();
                apiservices.Forgotpassword(username.getText().toString(), new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        pd1.dismiss();
                        // Shows the server's text body when present, otherwise the HTTP status
                        // message, so a non-success answer still produces a toast.
                        Toast.makeText(googlefbconnect.this, response.body() != null ? response.body() : response.message(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        pd1.dismiss();
                        Toast.makeText(googlefbconnect.this, "failure", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first problem: empty fields in form order, then
     * the password match, then the password rules, and only then a network request. With name and
     * email filled but phone empty, only the phone field shows "Please enter phone".
     */
    private void register() {
        final EditText name = (EditText) findViewById(R.id.edt_name);
        final EditText email = (EditText) findViewById(R.id.edt_email);
        final EditText phone = (EditText) findViewById(R.id.edt_phone);
        final EditText password = (EditText) findViewById(R.id.edt_regpassword);
        final EditText confirmpassword = (EditText) findViewById(R.id.edt_confirmpassword);
        EditText[] fields = {name, email, phone, password, confirmpassword};
        String[] errors = {"Please enter name", "Please enter email", "Please enter phone",
                "Please enter password", "Please enter confirm password"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getText().toString().isEmpty()) {
                fields[i].setError(errors[i]);
                return;
            }
        }
        if (!confirmpassword.getText().toString().equals(password.getText().toString())) {
            confirmpassword.setError("confirm password not matched with password");
            return;
        }
        // An empty string from isValidPassword means the password passes; any other text is shown
        // on the field as the reason.
        String o = ChangePassword.isValidPassword(password.getText().toString());
        if (!o.equals("")) {
            password.setError(o);
            return;
        }
        pd1.show();
        apiservices.checkusername(email.getText().toString(), new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // Registration goes ahead only on an explicit false; a missing body is handled the
                // same as an already registered email.
                if (response.body() == null || response.body()) {
                    pd1.dismiss();
                    email.setError("This email is already registered");
                    return;
                }
                // Runs inside the availability callback, so the register call is made only after
                // the email has been found free.
                ApiClient.getClient().create(ApiInterface.class).REGISTER(email.getText().toString(),
                        password.getText().toString(), confirmpassword.getText().toString(),
                        phone.getText().toString(), name.getText().toString()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        pd1.dismiss();
                        // Only status 200 counts as success; the dialog was dismissed just above
                        // and signin shows it again for the token request.
                        if (response.code() == 200) {
                            signin(email.getText().toString(), password.getText().toString());
                        } else {
                            Toast.makeText(googlefbconnect.this, response.message(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        pd1.dismiss();
                        Toast.makeText(googlefbconnect.this, "failure", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                pd1.dismiss();
                Toast.makeText(googlefbconnect.this, "failure", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void signin(final String username, final String password) {
        pd1.show();
        // The third argument is the OAuth grant type; the account API exchanges the email and
        // password for a token.
        ApiClient.getClient().create(ApiInterface.class).TOKEN(username, password, "password").enqueue(new Callback<authtoken>() {
            @Override
            public void onResponse(Call<authtoken> call, Response<authtoken> response) {
                pd1.dismiss();
                // A 200 without a body is handled as a failure, which keeps token from being null
                // below.
                if (response.code() == 200 && response.body() != null) {
                    authtoken token = response.body();
                    PrefManager pm = new PrefManager(googlefbconnect.this);
                    //stored as the Authorization header carries it
                    pm.setTOKEN(token.getTokenType() + " " + token.getAccessToken(), token.getIssued(), token.getExpires());
                    // The credentials are kept with the marker "self", after the token saved just
                    // before.
                    pm.setusernamepassword(username, password, "self");
                    // A null from compares unequal here without throwing, so only the exact value
                    // "booking" returns to confirmbooking.
                    Intent intent = new Intent(googlefbconnect.this,
                            "booking".equals(from) ? confirmbooking.class : MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the sign-in screen, so going back from the next screen
                    // does not return here.
                    finish();
                } else {
                    // Falls back to the HTTP status message; the error body's error_description
                    // replaces it when the body is JSON holding that key.
                    String message = response.message();
                    try {
                        message = new JSONObject(response.errorBody().string()).getString("error_description");
                    } catch (Exception e) {
                        // Reached on a null error body, an unreadable body or a missing key alike,
                        // leaving the status message in place.
                        Log.e("01", e.toString());
                    }
                    AlertMessage.show(googlefbconnect.this, message, "Sign in failed");
                }
            }

            @Override
            public void onFailure(Call<authtoken> call, Throwable t) {
                Log.e("01", t.toString());
                pd1.dismiss();
                Toast.makeText(googlefbconnect.this, "failure", Toast.LENGTH_LONG).show();
            }
        });
    }
}
