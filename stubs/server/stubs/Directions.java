// Stand-in for the directions service (see README.md). Places come from stubs/data/places.csv;
// the distance is the great-circle distance between the two, the duration that distance at
// AVERAGE_KMH, and both texts are formatted as the directions service formats them.
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Directions {
    static final double EARTH_RADIUS_KM = 6371.0;
    static final double AVERAGE_KMH = 60.0;

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String[] start = row(query.get("origin"));
        String[] end = row(query.get("destination"));
        Map<String, Object> response = new LinkedHashMap<>();
        // A missing origin or destination parameter also gives NOT_FOUND here, whereas the
        // Directions API answers INVALID_REQUEST when either parameter is absent.
        if (start == null || end == null) {
            response.put("status", "NOT_FOUND");
            response.put("routes", List.of());
            StubServer.json(exchange, 200, response);
            return;
        }
        double[] from = latLng(start), to = latLng(end);
        double km = distanceKm(from, to);
        long seconds = Math.round(km / AVERAGE_KMH * 3600);
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", Map.of("text", String.format(Locale.US, "%,d km", Math.round(km)), "value", Math.round(km * 1000)));
        leg.put("duration", Map.of("text", durationText(seconds), "value", seconds));
        leg.put("start_address", start[0].trim());
        leg.put("end_address", end[0].trim());
        leg.put("start_location", Map.of("lat", from[0], "lng", from[1]));
        leg.put("end_location", Map.of("lat", to[0], "lng", to[1]));
        response.put("status", "OK");
        response.put("routes", List.of(Map.of("legs", List.of(leg))));
        StubServer.json(exchange, 200, response);
    }

    static double distanceKm(double[] from, double[] to) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to[1] - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    /** "45 mins", "2 hours", "5 hours 3 mins", "1 day 2 hours". */
    static String durationText(long seconds) {
        long minutes = Math.round(seconds / 60.0);
        long days = minutes / (24 * 60), hours = minutes / 60 % 24, mins = minutes % 60;
        if (days > 0) {
            return plural(days, "day") + (hours > 0 ? " " + plural(hours, "hour") : "");
        }
        return hours > 0 ? plural(hours, "hour") + (mins > 0 ? " " + plural(mins, "min") : "") : plural(mins, "min");
    }

    private static String plural(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    private static String[] row(String place) throws IOException {
        if (place == null) {
            return null;
        }
        for (String line : Files.readAllLines(Paths.get("stubs/data/places.csv"), StandardCharsets.UTF_8)) {
            String[] cells = line.split(",");
            if (cells.length == 3 && cells[0].trim().equalsIgnoreCase(place.trim())) {
                return cells;
            }
        }
        return null;
    }

    private static double[] latLng(String[] row) {
        return new double[]{Double.parseDouble(row[1]), Double.parseDouble(row[2])};
    }
}
