/*
 * Calls the listener's start hook, then requests the route list asynchronously. Once the request
 * is sent, the answer comes only through onDirectionFinderSuccess, with an empty list when the
 * request fails or the JSON cannot be read. Each returned route is reduced to its first leg's
 * distance, duration, addresses and end points.
 */
package com.dalbenia.drivesafejourney.places.Modules;

import android.util.Log;

import com.dalbenia.drivesafejourney.retrofit.ApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Looks up the routes between two places with the directions service ("directions" in
 * assets/app.properties) and hands them to the listener on the calling thread.
 */
public class DirectionFinder {
    private DirectionFinderListener listener;
    private String origin;
    private String destination;

    public DirectionFinder(DirectionFinderListener listener, String origin, String destination) {
        this.listener = listener;
        this.origin = origin;
        this.destination = destination;
    }

    public void execute() throws UnsupportedEncodingException {
        listener.onDirectionFinderStart();
        // The configured value must already carry a query string, since the parameters are
        // appended with "&". URLEncoder turns "Main Road, Pune" into "Main+Road%2C+Pune".
        String url = ApiClient.setting("directions") + "&origin=" + URLEncoder.encode(origin, "utf-8")
                + "&destination=" + URLEncoder.encode(destination, "utf-8");
        new AsyncHttpClient().get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                List<Route> routes = new ArrayList<Route>();
                // If parsing throws, routes keeps the empty list made above, so a partly read
                // answer is dropped entirely.
                try {
                    routes = parseJson(new String(responseBody));
                } catch (JSONException e) {
                    Log.e("01", e.toString());
                }
                listener.onDirectionFinderSuccess(routes);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("01", String.valueOf(error));
                // The listener has no failure callback; an empty list stands for the failure.
                listener.onDirectionFinderSuccess(new ArrayList<Route>());
            }
        });
    }

    /**
     * Any missing key throws, and the whole list is lost rather than just one route; a route with
     * an empty legs array fails at getJSONObject(0).
     */
    private List<Route> parseJson(String data) throws JSONException {
        List<Route> routes = new ArrayList<Route>();
        JSONArray jsonRoutes = new JSONObject(data).getJSONArray("routes");
        for (int i = 0; i < jsonRoutes.length(); i++) {
            // Only the first leg is read, so for a route with several legs only the first one's
            // figures are kept.
            JSONObject leg = jsonRoutes.getJSONObject(i).getJSONArray("legs").getJSONObject(0);
            JSONObject distance = leg.getJSONObject("distance");
            JSONObject duration = leg.getJSONObject("duration");
            Route route = new Route();
            // text is the service's display string and value its whole-number figure; getInt
            // throws if the value is absent.
            route.distance = new Distance(distance.getString("text"), distance.getInt("value"));
            route.duration = new Duration(duration.getString("text"), duration.getInt("value"));
            route.startAddress = leg.getString("start_address");
            route.endAddress = leg.getString("end_address");
            route.startLocation = latLng(leg.getJSONObject("start_location"));
            route.endLocation = latLng(leg.getJSONObject("end_location"));
            routes.add(route);
        }
        return routes;
    }

    private static LatLng latLng(JSONObject location) throws JSONException {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }
}
