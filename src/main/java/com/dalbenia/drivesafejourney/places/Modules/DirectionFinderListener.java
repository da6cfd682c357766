/*
 * Callback pair for a direction lookup: one signals start, the other receives the resulting
 * routes.
 */
package com.dalbenia.drivesafejourney.places.Modules;

import java.util.List;

public interface DirectionFinderListener {
    void onDirectionFinderStart();
    void onDirectionFinderSuccess(List<Route> route);
}
