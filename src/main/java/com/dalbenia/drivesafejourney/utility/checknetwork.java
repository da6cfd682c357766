/*
 * Watches connectivity through Merlin and drives the shared offline dialog in AlertMessage. Losing
 * the connection shows the dialog, and regaining it dismisses the dialog. The bind callback shows
 * it when the network is already unavailable at bind time. The built Merlin is kept in the public
 * field merlin.
 */
package com.dalbenia.drivesafejourney.utility;

import android.content.Context;

import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.NetworkStatus;

public class checknetwork {
       public Merlin merlin;
    public void check(final Context context)
    {


        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .withBindableCallbacks()
                .build(context);
        merlin.registerConnectable(new Connectable() {
            @Override
            public void onConnect() {
                // The null check covers a reconnect reported before any offline notice was
                // created.
                if(AlertMessage.dialog_network!=null)
                AlertMessage.dialog_network.dismiss();

            }
        });


        merlin.registerDisconnectable(new Disconnectable() {
            @Override
            public void onDisconnect() {
                AlertMessage.shownetwork(context, "You are offline, Please check your internet", "");
            }
        });


        merlin.registerBindable(new Bindable() {
            @Override
            public void onBind(NetworkStatus networkStatus) {
                if(!networkStatus.isAvailable())
                    AlertMessage.shownetwork(context, "You are offline, Please check your internet","");
            }
        });

    }

}
