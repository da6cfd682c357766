/*
 * Checks that the offline dialog in AlertMessage follows the network state while a confirmbooking
 * screen is resumed, and stays quiet while it is paused. Under Robolectric, network() is the only
 * way the state changes: it sets the ConnectivityManager shadow's active network and broadcasts
 * CONNECTIVITY_ACTION to every registered receiver.
 */
package com.dalbenia.drivesafejourney.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalbenia.drivesafejourney.cars.confirmbooking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    private static void network(boolean up) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast, and any dialog work it posts, before the
        // next assertion runs.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void offlineDialogShowsWhileTheNetworkIsDown() {
        ActivityController<confirmbooking> screen = Robolectric.buildActivity(confirmbooking.class).setup();
        network(false);
        assertTrue(AlertMessage.dialog_network.isShowing());
        assertEquals("You are offline, Please check your internet",
                shadowOf(AlertMessage.dialog_network).getMessage().toString());
        network(true);
        assertFalse(AlertMessage.dialog_network.isShowing());

        // a screen bound while offline shows it at once; unbound, it hears nothing
        screen.pause();
        network(false);
        assertFalse(AlertMessage.dialog_network.isShowing());
        screen.resume();
        assertTrue(AlertMessage.dialog_network.isShowing());

        // back while still offline: the notice shows again, and reconnecting closes every one
        AlertDialog first = AlertMessage.dialog_network;
        screen.pause().resume();
        network(true);
        assertFalse(first.isShowing());
    }
}
