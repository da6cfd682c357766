/*
 * Carries the old, new and confirmation passwords for a password change and checks a candidate
 * password against character rules. setchangepassword passes the filled object, together with the
 * caller's token, to ApiInterface.ChangePassword. isValidPassword reads none of the fields and can
 * be run on any string.
 */
package com.dalbenia.drivesafejourney.retrofit.apiclass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;

public class ChangePassword {

    @SerializedName("OldPassword")
    @Expose
    private String OldPassword;
    @SerializedName("NewPassword")
    @Expose
    private String NewPassword;
    @SerializedName("ConfirmPassword")
    @Expose
    private String ConfirmPassword;

    public ChangePassword (){}

    public String getOldPassword() {
        return OldPassword;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }
    /**
     * Callback<Void> means no response body is parsed, so the outcome is judged only from the
     * response or the failure passed to the callback.
     */
    public static void setchangepassword(String token, ChangePassword changePassword, Callback<Void> callback) {
        ApiInterface apiInterface;
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<Void> call = apiInterface.ChangePassword(token, changePassword);
        call.enqueue(callback);
    }
    /**
     * Runs five regex checks in a fixed order and returns the message of the first one that fails,
     * or "" once all of them pass. For example, "abc1DEF" has a digit, a lower-case letter and an
     * upper-case letter but none of @#$%^&+=-~, so it gets the special-character message. "ab 1"
     * fails the upper-case check before the whitespace check is reached. A null password throws
     * NullPointerException from matcher.
     */
    public static String isValidPassword(String password) {
        Pattern pattern;
        Matcher matcher;
        Boolean valid;

        // matches() must cover the whole string, which is why each pattern has .* on both sides.
        // Because . does not match line terminators, a password containing a newline fails this
        // check.
        pattern = Pattern.compile(".*[0-9].*");
        matcher = pattern.matcher(password);
        valid = matcher.matches();
        if (!valid) {
            return "Enter atleast one digit(0 to 9) in password";
        }

        pattern = Pattern.compile(".*[a-z].*");
        matcher = pattern.matcher(password);
        valid = matcher.matches();
        if (!valid) {
            return "Enter atleast one lowercase character in password";
        }

        pattern = Pattern.compile(".*[A-Z].*");
        matcher = pattern.matcher(password);
        valid = matcher.matches();
        if(!valid) {
            return "Enter atleast one uppercasecase character in password";
        }


            pattern = Pattern.compile(".*[@#$%^&+=\\-~].*");
            matcher = pattern.matcher(password);
            valid = matcher.matches();
            if(!valid) {
                return "Enter atleast one special character in password";
            }
            // Unlike the checks above, here a match is the failure.
            pattern = Pattern.compile(".*[\\s].*");
            matcher = pattern.matcher(password);
            valid = matcher.matches();
            if(valid) {
                return "White space not allowed in password";
            }



        return "";
    }

}
