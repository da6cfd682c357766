// Plain stand-in for PayPal, a billing service (see README.md): access tokens, payments
// with an approval page, and payment details. Every payment answers unpaid (state "created",
// payer status "UNVERIFIED"); only a test's own call to markPaid() approves one. No HTTP route does.
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PayPal {
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, JsonObject> payments = new ConcurrentHashMap<>();

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/paypal/v1/oauth2/token")) {
            String token = "A21" + UUID.randomUUID().toString().replace("-", "");
            tokens.add(token);
            StubServer.json(exchange, 200, Map.of("access_token", token, "token_type", "Bearer", "expires_in", 32400));
            return;
        }
        if (path.equals("/paypal/checkout")) {
            checkout(exchange, payments.get(StubServer.query(exchange).get("token")));
            return;
        }
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !tokens.contains(header.replaceFirst("(?i)^bearer ", ""))) {
            StubServer.json(exchange, 401, Map.of("error", "invalid_token"));
            return;
        }
        if (path.equals("/paypal/v1/payments/payment") && exchange.getRequestMethod().equals("POST")) {
            JsonObject payment = JsonParser.parseString(StubServer.body(exchange)).getAsJsonObject();
            String id = "PAYID-" + UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase();
            payment.addProperty("id", id);
            payment.addProperty("state", "created");
            payment.getAsJsonObject("payer").addProperty("status", "UNVERIFIED");
            payments.put(id, payment);
            JsonObject response = payment.deepCopy();
            response.add("links", StubServer.GSON.toJsonTree(List.of(Map.of(
                    "href", "http://localhost:" + StubServer.PORT + "/paypal/checkout?token=" + id,
                    "rel", "approval_url", "method", "REDIRECT"))));
            StubServer.json(exchange, 201, response);
            return;
        }
        JsonObject payment = payments.get(path.substring(path.lastIndexOf('/') + 1));
        if (payment == null) {
            StubServer.json(exchange, 404, Map.of("name", "INVALID_RESOURCE_ID"));
            return;
        }
        StubServer.json(exchange, 200, payment);
    }

    /** The approval page: shows the payment and links back to the app; it approves nothing. */
    private void checkout(HttpExchange exchange, JsonObject payment) throws IOException {
        if (payment == null) {
            StubServer.send(exchange, 404, "text/html", "<html><body>Unknown payment</body></html>");
            return;
        }
        JsonObject amount = payment.getAsJsonArray("transactions").get(0).getAsJsonObject().getAsJsonObject("amount");
        String back = payment.getAsJsonObject("redirect_urls").get("return_url").getAsString()
                + "?paymentId=" + payment.get("id").getAsString();
        StubServer.send(exchange, 200, "text/html", "<html><body><p>Pay " + amount.get("total").getAsString() + " "
                + amount.get("currency").getAsString() + "</p><a href=\"" + back + "\">Back to the app</a></body></html>");
    }

    /** For tests only: marks a payment paid, as a real payer's approval would. */
    public void markPaid(String paymentId) {
        payments.get(paymentId).addProperty("state", "approved");
        payments.get(paymentId).getAsJsonObject("payer").addProperty("status", "VERIFIED");
    }

    /** For tests: the payment as it is kept. */
    public JsonObject payment(String paymentId) {
        return payments.get(paymentId);
    }
}
