// Stand-in for the app's own booking and account API (see README.md): users, tokens and
// bookings are kept in memory while it runs; cars and fare rules come from stubs/data.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AppApi {
    static final long TOKEN_SECONDS = 24 * 60 * 60;

    static class User {
        String name, email, phone, password;
    }

    static class Token {
        String userName;
        Date expires;
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private long lastBookingId = 1000;
    /** For tests: while not 0, every call answers this status; -1 closes the connection unanswered. */
    public volatile int outage;

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = StubServer.query(exchange);
        if (outage != 0) {
            if (outage > 0) {
                StubServer.json(exchange, outage, message("The service is unavailable."));
            }
            exchange.close();
            return;
        }
        switch (path) {
            case "token":
                token(exchange, StubServer.fields(StubServer.body(exchange)));
                return;
            case "Account/Register":
                register(exchange, StubServer.fields(StubServer.body(exchange)));
                return;
            case "Account/checkusername":
                StubServer.json(exchange, 200, users.containsKey(query.get("username")));
                return;
            case "Account/forgotpasswordapi":
                StubServer.json(exchange, 200, StubServer.GSON.toJson(users.containsKey(query.get("Email"))
                        ? "A link to reset your password has been sent to " + query.get("Email")
                        : "No account is registered with " + query.get("Email")));
                return;
            case "Logins/getprofile":
                profile(exchange, users.get(query.get("username")));
                return;
            case "CARPRICES":
                StubServer.json(exchange, 200, StubServer.data("cars.json"));
                return;
            case "BOOKINGsapi/getfarerule":
                StubServer.json(exchange, 200, StubServer.data("farerules.json"));
                return;
        }
        // every other call carries the Authorization header
        User user = signedIn(exchange);
        if (user == null) {
            StubServer.json(exchange, 401, message("Authorization has been denied for this request."));
            return;
        }
        switch (path) {
            case "Account/ChangePassword":
                changePassword(exchange, user, JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject());
                return;
            case "BOOKINGsapi/PostBOOKING":
                JsonObject posted = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
                if (!posted.has("USERNAME") || !posted.get("USERNAME").getAsString().equals(user.email)) {
                    StubServer.json(exchange, 400, message("USERNAME must be the signed-in user."));
                    return;
                }
                StubServer.json(exchange, 201, postBooking(posted));
                return;
            case "BOOKINGsapi/GetBOOKINGlistuser":
                StubServer.json(exchange, 200, bookingList(user));
                return;
            case "BOOKINGsapi/setcancel":
                JsonObject booking = cancel(user, Long.parseLong(query.get("id")));
                StubServer.json(exchange, booking == null ? 404 : 200, booking == null ? message("No such booking") : booking);
                return;
        }
        StubServer.json(exchange, 404, message("No HTTP resource was found that matches the request URI."));
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("Message", text);
        return message;
    }

    private void register(HttpExchange exchange, Map<String, String> form) throws IOException {
        String email = form.get("Email");
        if (email == null || email.isEmpty() || users.containsKey(email)) {
            StubServer.json(exchange, 400, message("Name " + email + " is already taken."));
            return;
        }
        if (form.get("Password") == null || !form.get("Password").equals(form.get("ConfirmPassword"))) {
            StubServer.json(exchange, 400, message("The password and confirmation password do not match."));
            return;
        }
        User user = new User();
        user.email = email;
        user.password = form.get("Password");
        user.phone = form.get("Phone");
        user.name = form.get("NAME");
        users.put(email, user);
        StubServer.json(exchange, 200, "");
    }

    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        User user = users.get(form.get("username"));
        if (!"password".equals(form.get("grant_type")) || user == null || !user.password.equals(form.get("password"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "The user name or password is incorrect.");
            StubServer.json(exchange, 400, error);
            return;
        }
        StubServer.json(exchange, 200, issueToken(user.email));
    }

    /** A new token for the user: the token response's fields. */
    public Map<String, Object> issueToken(String userName) {
        Token token = new Token();
        token.userName = userName;
        Date issued = new Date();
        token.expires = new Date(issued.getTime() + TOKEN_SECONDS * 1000);
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, token);
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("access_token", accessToken);
        response.put("token_type", "bearer");
        response.put("expires_in", TOKEN_SECONDS);
        response.put("userName", userName);
        response.put(".issued", issued);
        response.put(".expires", token.expires);
        return response;
    }

    private User signedIn(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.toLowerCase().startsWith("bearer ")) {
            return null;
        }
        Token token = tokens.get(header.substring("bearer ".length()).trim());
        if (token == null || token.expires.before(new Date())) {
            return null;
        }
        return users.get(token.userName);
    }

    private void profile(HttpExchange exchange, User user) throws IOException {
        if (user == null) {
            StubServer.json(exchange, 404, message("No such user"));
            return;
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("NAME", user.name);
        profile.addProperty("EMAIL", user.email);
        profile.addProperty("PhoneNumber", user.phone);
        StubServer.json(exchange, 200, profile);
    }

    private void changePassword(HttpExchange exchange, User user, JsonObject change) throws IOException {
        if (!user.password.equals(change.get("OldPassword").getAsString())) {
            StubServer.json(exchange, 400, message("Incorrect password."));
            return;
        }
        if (!change.get("NewPassword").getAsString().equals(change.get("ConfirmPassword").getAsString())) {
            StubServer.json(exchange, 400, message("The new password and confirmation password do not match."));
            return;
        }
        user.password = change.get("NewPassword").getAsString();
        StubServer.json(exchange, 200, "");
    }

    private synchronized JsonObject postBooking(JsonObject booking) {
        booking.addProperty("BOOKING_ID", ++lastBookingId);
        if (!booking.has("STATUS")) {
            booking.addProperty("STATUS", 1);
        }
        bookings.add(booking);
        return booking;
    }

    /** The user's bookings, each beside its car and the user's contact. */
    private synchronized JsonArray bookingList(User user) throws IOException {
        JsonArray list = new JsonArray();
        JsonArray cars = StubServer.data("cars.json").getAsJsonArray();
        for (JsonObject booking : bookingsOf(user.email)) {
            JsonObject row = new JsonObject();
            row.add("a", booking);
            for (JsonElement car : cars) {
                JsonObject c = car.getAsJsonObject();
                if (booking.has("CARID") && c.get("CARID").getAsInt() == booking.get("CARID").getAsInt()) {
                    row.add("carphoto", c.get("carphoto"));
                    row.add("CARNAME", c.get("CARNAME"));
                }
            }
            row.addProperty("PhoneNumber", user.phone);
            row.addProperty("NAME", user.name);
            list.add(row);
        }
        return list;
    }

    private synchronized JsonObject cancel(User user, long id) {
        for (JsonObject booking : bookings) {
            if (booking.get("BOOKING_ID").getAsLong() == id && booking.get("USERNAME").getAsString().equals(user.email)) {
                booking.addProperty("STATUS", 4);
                return booking;
            }
        }
        return null;
    }

    /** The bookings stored for a user, as the API keeps them. */
    public synchronized List<JsonObject> bookingsOf(String userName) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : bookings) {
            if (booking.get("USERNAME").getAsString().equals(userName)) {
                list.add(booking);
            }
        }
        return list;
    }
}
