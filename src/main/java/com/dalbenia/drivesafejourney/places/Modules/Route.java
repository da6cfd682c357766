/*
 * Public-field data holder for one route: its distance and duration, start and end addresses with
 * coordinates, and the list of points along its path.
 */
package com.dalbenia.drivesafejourney.places.Modules;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {
    public Distance distance;
    public Duration duration;
    public String endAddress;
    public LatLng endLocation;
    public String startAddress;
    public LatLng startLocation;

    public List<LatLng> points;
}
