// Stand-in for the currency rates service (see README.md): quotes against USD for the
// currencies asked, from the units per US dollar in stubs/data/rates.json.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public class Rates {
    void handle(HttpExchange exchange) throws IOException {
        JsonObject rates = StubServer.data("rates.json").getAsJsonObject();
        JsonObject quotes = new JsonObject();
        String currencies = StubServer.query(exchange).getOrDefault("currencies", "");
        for (String currency : currencies.split(",")) {
            if (rates.has(currency.trim())) {
                quotes.add("USD" + currency.trim(), rates.get(currency.trim()));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("source", "USD");
        response.add("quotes", quotes);
        StubServer.json(exchange, 200, response);
    }
}
