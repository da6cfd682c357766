/*
 * Wraps one private SharedPreferences file that holds the app's session state. That state is a
 * first-launch flag, the username with a salted password hash and provider, an auth token with its
 * issue and expiry times, the booked car and booking as Gson JSON, contact details and a payment
 * token pair. A single Editor made in the constructor is reused by every setter, and each setter
 * commits synchronously before returning. Getters return an empty string, null or true as the
 * default when a key was never written.
 */
package com.dalbenia.drivesafejourney.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.dalbenia.drivesafejourney.cars.carmodel;
import com.dalbenia.drivesafejourney.retrofit.apiclass.Booking;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Date;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PrefManager {
    Context _context;
    // Shared preferences file name
    private static final String PREF_NAME = "MyPreference";
    // All Shared Preferences Keys
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String USERNAME = "UserName";
    private static final String PASSWORD = "Pass";
    private static final String PROVIDER = "Provider";
    private static final String TOKEN = "token";
    private static final String issued = "issued";
    private static final String expires = "expires";
    private static final String cars = "cars";
    private static final String booking = "booking";
    private static final String carphoto = "carphoto";
    private static final String mobile = "mobile";
    private static final String name = "name";
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is called.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setusernamepassword(String username, String pass, String provide) {
        editor.putString(USERNAME, username);
        // only a salted hash of the password is kept; ispass checks a password against it
        editor.putString(PASSWORD, hash(pass, null));
        editor.putString(PROVIDER, provide);
        editor.commit();
    }

    public String getusername() {
        return pref.getString(USERNAME, "");
    }

    public String getpass() {
        return pref.getString(PASSWORD, "");
    }

    /**
     * Recomputes the hash with the salt found before the colon and compares the whole "salt:key"
     * string. With nothing stored, indexOf gives -1, and a value that starts with a colon gives 0,
     * so both return false without hashing.
     */
    public boolean ispass(String pass) {
        String stored = getpass();
        int colon = stored.indexOf(':');
        return colon > 0 && stored.equals(hash(pass, stored.substring(0, colon)));
    }

    /**
     * With a null salt, 16 random bytes are drawn and Base64-encoded into a 24-character salt.
     * PBKDF2-HMAC-SHA1 then runs 10000 iterations over the salt string's bytes, and the method
     * returns "salt:key" with the 256-bit (32-byte) key Base64-encoded to 44 characters.
     */
    private static String hash(String pass, String salt) {
        if (salt == null) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            salt = Base64.encodeToString(random, Base64.NO_WRAP);
        }
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pass.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return salt + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException is rethrown unchecked, so setusernamepassword and
            // ispass declare no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    public String getprovider() {
        return pref.getString(PROVIDER, "");
    }

    public void setTOKEN(String token, Date issued1, Date expires1) {
        editor.putString(TOKEN, token);
        editor.putLong(issued, issued1.getTime());
        editor.putLong(expires, expires1.getTime());
        editor.commit();
    }

    /**
     * Replaces only the token; the issued and expires times from an earlier call stay as they
     * were.
     */
    public void setTOKEN(String token) {
        editor.putString(TOKEN, token);
        editor.commit();
    }

    public String getToken() {
        return pref.getString(TOKEN, "");
    }

    public Date getissued() {
        // 0 is the default for a missing key and is read as unset, so a stored epoch time of
        // exactly 0 would also come back as null.
        Long l = pref.getLong(issued, 0);
        if (l == 0) return null;
        return new Date(l);
    }

    public Date getExpires() {
        Long l = pref.getLong(expires, 0);
        if (l == 0) return null;
        return new Date(l);
    }

    /**
     * Writes the photo, the car and the booking in one commit, so a reader sees all three from the
     * same call.
     */
    public void setCARBOOK(String Carphoto, carmodel car, Booking booking1) {
        editor.putString(carphoto, Carphoto);
        Gson gson = new Gson();
        String json = gson.toJson(car);
        editor.putString(cars, json);
        String jsonsv = gson.toJson(booking1);
        editor.putString(booking, jsonsv);
        editor.commit();

    }

    public carmodel getcars() {
        String json = pref.getString(cars, "");
        // An empty string means setCARBOOK never ran, and it is mapped to null instead of being
        // passed to Gson.
        if (json.equals("")) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, carmodel.class);
   }

    public Booking getbooking() {
        String json = pref.getString(booking, "");
        if (json.equals("")) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, Booking.class);
    }

    public String getcarphoto() {
        return pref.getString(carphoto, "");
   }

    public  void setMobilename(String mobile1, String name1)
    {
        editor.putString(mobile, mobile1);
        editor.putString(name, name1);
        editor.commit();

    }

    public String getmobile()
    { return pref.getString(mobile, "");

    }

    public String getname()
    { return pref.getString(name, "");

    }
    public void setPaypaltokenid(String token,String id)
    {
        editor.putString("paypaltoken", token);
        editor.putString("paypalpayerid",id);
        editor.commit();
    }
    public String getpaypaltoken()
    { return pref.getString("paypaltoken", "");

    }
    public String getpaypalpayerid()
    { return pref.getString("paypalpayerid", "");

    }


}
