// Stand-in for the unserved com.novoda:merlin library: only what the app calls (see README.md).
package com.novoda.merlin;

public interface Connectable {
    void onConnect();
}
