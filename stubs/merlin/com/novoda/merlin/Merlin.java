// Stand-in for the unserved com.novoda:merlin library: only what the app calls (see README.md).
// It watches the network with Android's ConnectivityManager: bind() reports the current status to
// the bindables and then tells connectables and disconnectables of each change until unbind().
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class Merlin {
    private final Context context;
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private final List<Bindable> bindables = new ArrayList<>();
    private BroadcastReceiver receiver;
    private boolean available;

    Merlin(Context context) {
        this.context = context;
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        bindables.add(bindable);
    }

    public void bind() {
        available = isAvailable();
        for (Bindable bindable : bindables) {
            bindable.onBind(new NetworkStatus(available));
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                boolean now = isAvailable();
                if (now == available) {
                    return;
                }
                available = now;
                if (now) {
                    for (Connectable connectable : connectables) connectable.onConnect();
                } else {
                    for (Disconnectable disconnectable : disconnectables) disconnectable.onDisconnect();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unbind() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        /**
         * Each with...Callbacks() method here returns the builder unchanged, and any kind of
         * callback can be registered without it; the Merlin library throws when a Connectable,
         * Disconnectable or Bindable is registered without the matching builder call.
         */
        public Builder withConnectableCallbacks() {
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            return this;
        }

        public Builder withBindableCallbacks() {
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context);
        }
    }
}
