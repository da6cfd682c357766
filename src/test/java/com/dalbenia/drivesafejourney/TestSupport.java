package com.dalbenia.drivesafejourney;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.dalbenia.drivesafejourney.retrofit.ApiInterface;
import com.dalbenia.drivesafejourney.retrofit.apiclass.authtoken;
import com.dalbenia.drivesafejourney.utility.PrefManager;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Starts the stand-ins, waits for answers on the main looper, and makes signed-in users. */
public final class TestSupport {
    public static final String PASSWORD = "Secret#123";
    private static final AtomicInteger USERS = new AtomicInteger();

    private TestSupport() {
    }

    public static void startStubs() throws Exception {
        StubServer.start();
    }

    /** Idles the main looper until done holds: Retrofit and AsyncHttpClient answer there. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no answer in time");
    }

    public static String newUserName() {
        return "user" + USERS.incrementAndGet() + "." + System.nanoTime() + "@mail.example";
    }

    /** Registers a new user on the API stand-in and stores the session as sign-in does. */
    public static String signedInUser(Context context) throws Exception {
        String name = newUserName();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.REGISTER(name, PASSWORD, PASSWORD, "9876543210", "Test User").execute();
        authtoken token = api.TOKEN(name, PASSWORD, "password").execute().body();
        PrefManager pm = new PrefManager(context);
        pm.setTOKEN(token.getTokenType() + " " + token.getAccessToken(), token.getIssued(), token.getExpires());
        pm.setusernamepassword(name, PASSWORD, "self");
        return name;
    }
}
