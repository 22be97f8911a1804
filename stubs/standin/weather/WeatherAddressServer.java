// Stand-in for the two web services the app reads its weather from (a current-weather service
// queried by city name, and an IP-address-to-city service), which can't be reached here. It
// listens on the loopback address only and answers both services' requests from the small city
// table below, in the JSON shapes that WeatherRepos and AddressInfoRepo parse. pointSettingsHere()
// sets the system properties that WeatherApi.BASE_URL and AddressApi.BASE_URL read, and the host that
// checkNetworkAvailability pings.
package standin.weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherAddressServer {

    /**
     * city | country | code | region | regionName | zip | lat | lon | time zone | UTC offset (s) |
     * address block | temp, feels like, min, max (deg C) | pressure | humidity | visibility |
     * wind speed, deg | clouds | condition id, main, description, icon | sunrise, sunset (local).
     * The address blocks are the documentation ranges, so no real address falls in them.
     */
    private static final String CITIES =
            "Islamabad|Pakistan|PK|IS|Islamabad|44000|33.6844|73.0479|Asia/Karachi|18000|203.0.113.0/26|24.5|24.1|22.0|26.0|1012|48|10000|3.1|320|20|801|Clouds|few clouds|02d|06:10|18:05\n"
          + "Karachi|Pakistan|PK|SD|Sindh|74000|24.8607|67.0011|Asia/Karachi|18000|192.0.2.0/25|31.0|33.2|30.0|32.5|1008|62|8000|5.4|240|40|802|Clouds|scattered clouds|03d|06:40|18:20\n"
          + "London|United Kingdom|GB|ENG|England|EC1A|51.5074|-0.1278|Europe/London|0|203.0.113.64/26|11.0|9.8|9.5|12.4|1016|81|9000|4.6|250|75|500|Rain|light rain|10d|07:45|16:05\n"
          + "Paris|France|FR|IDF|Ile-de-France|75001|48.8566|2.3522|Europe/Paris|3600|198.51.100.0/25|13.2|12.5|11.8|14.6|1018|70|10000|3.6|210|40|802|Clouds|scattered clouds|03d|08:20|17:05\n"
          + "Berlin|Germany|DE|BE|Berlin|10115|52.5200|13.4050|Europe/Berlin|3600|192.0.2.128/25|8.4|6.9|7.1|9.8|1021|76|10000|4.1|270|90|804|Clouds|overcast clouds|04d|07:55|16:10\n"
          + "New York|United States|US|NY|New York|10001|40.7128|-74.0060|America/New_York|-18000|203.0.113.128/26|6.3|3.9|4.8|7.7|1019|58|10000|5.7|300|0|800|Clear|clear sky|01d|07:10|16:35\n"
          + "Tokyo|Japan|JP|13|Tokyo|100-0001|35.6762|139.6503|Asia/Tokyo|32400|203.0.113.192/26|16.8|16.2|15.0|18.1|1014|55|10000|2.6|40|20|801|Clouds|few clouds|02d|06:35|16:30\n"
          + "Sydney|Australia|AU|NSW|New South Wales|2000|-33.8688|151.2093|Australia/Sydney|39600|198.51.100.128/25|22.7|22.9|21.0|24.3|1013|68|10000|6.2|120|10|800|Clear|clear sky|01d|05:40|19:55\n";

    private static final class City {
        final String[] f;
        final long network;
        final long mask;

        City(String line) {
            f = line.split("\\|");
            String[] block = f[10].split("/");
            int bits = Integer.parseInt(block[1]);
            mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
            network = toLong(block[0]) & mask;
        }

        double num(int i) {
            return Double.parseDouble(f[i]);
        }

        int integer(int i) {
            return Integer.parseInt(f[i]);
        }
    }

    private static final List<City> TABLE = new ArrayList<>();

    static {
        for (String line : CITIES.split("\n")) {
            TABLE.add(new City(line));
        }
    }

    private final HttpServer server;

    private WeatherAddressServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port. */
    public static WeatherAddressServer start() throws IOException {
        return start(0);
    }

    public static WeatherAddressServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", WeatherAddressServer::weather);
        server.createContext("/json", WeatherAddressServer::address);
        server.start();
        return new WeatherAddressServer(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points WeatherApi.BASE_URL and AddressApi.BASE_URL at this server, and the network check's ping at this machine. */
    public WeatherAddressServer pointSettingsHere() {
        System.setProperty("network.check.host", "127.0.0.1");
        System.setProperty("weather.api.url", baseUrl() + "data/2.5/");
        System.setProperty("address.api.url", baseUrl() + "json/");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        WeatherAddressServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    /** GET data/2.5/weather?q=City[,CC]&appid=KEY: the city's current weather. */
    private static void weather(HttpExchange exchange) throws IOException {
        // The appid key is never read, so any key or none gets weather, where the real service
        // refuses a request without a valid key.
        String q = query(exchange).get("q");
        if (q == null || q.trim().isEmpty()) {
            send(exchange, 400, error("400", "Nothing to geocode"));
            return;
        }
        // Any country code after the comma is dropped, so only the name picks the city, and only
        // the eight table cities are known; every other name gets 404.
        String name = q.split(",")[0].trim();
        City city = null;
        for (City c : TABLE) {
            if (c.f[0].equalsIgnoreCase(name)) {
                city = c;
            }
        }
        if (city == null) {
            send(exchange, 404, error("404", "city not found"));
            return;
        }
        int offset = city.integer(9);
        JsonObject body = new JsonObject();
        JsonObject coord = new JsonObject();
        coord.addProperty("lon", city.num(7));
        coord.addProperty("lat", city.num(6));
        body.add("coord", coord);
        JsonObject condition = new JsonObject();
        condition.addProperty("id", city.integer(21));
        condition.addProperty("main", city.f[22]);
        condition.addProperty("description", city.f[23]);
        condition.addProperty("icon", city.f[24]);
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        body.add("weather", conditions);
        body.addProperty("base", "stations");
        JsonObject main = new JsonObject();
        main.addProperty("temp", city.num(11));
        main.addProperty("feels_like", city.num(12));
        main.addProperty("temp_min", city.num(13));
        main.addProperty("temp_max", city.num(14));
        main.addProperty("pressure", city.integer(15));
        main.addProperty("humidity", city.integer(16));
        // Sea level and ground level both repeat the table pressure rather than being reported
        // separately.
        main.addProperty("sea_level", city.integer(15));
        main.addProperty("grnd_level", city.integer(15));
        body.add("main", main);
        body.addProperty("visibility", city.integer(17));
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", city.num(18));
        wind.addProperty("deg", city.integer(19));
        // Gust is made up as 1.5 times the speed: Islamabad's 3.1 gives 4.65.
        wind.addProperty("gust", city.num(18) * 1.5);
        body.add("wind", wind);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", city.integer(20));
        body.add("clouds", clouds);
        body.addProperty("dt", System.currentTimeMillis() / 1000);
        JsonObject sys = new JsonObject();
        sys.addProperty("type", 2);
        sys.addProperty("id", 2000 + TABLE.indexOf(city));
        sys.addProperty("country", city.f[2]);
        // Sunrise and sunset are the same clock times every day: Islamabad's 06:10 at offset 18000
        // s is 01:10 UTC on today's date there.
        sys.addProperty("sunrise", todayAt(city.f[25], offset));
        sys.addProperty("sunset", todayAt(city.f[26], offset));
        body.add("sys", sys);
        body.addProperty("timezone", offset);
        body.addProperty("id", 1000 + TABLE.indexOf(city));
        body.addProperty("name", city.f[0]);
        body.addProperty("cod", 200);
        send(exchange, 200, body);
    }

    /**
     * GET json/ADDRESS, or json?query=ADDRESS; without an address, the caller's own: the city
     * whose block holds the address, or a failure for an address in no block.
     */
    private static void address(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String address = path.startsWith("/json/") ? path.substring("/json/".length()) : "";
        if (address.isEmpty()) {
            String q = query(exchange).get("query");
            address = q != null && !q.isEmpty() ? q : exchange.getRemoteAddress().getAddress().getHostAddress();
        }
        JsonObject body = new JsonObject();
        long value;
        try {
            // Only dotted IPv4 is accepted; a host name or IPv6 address, which the real service
            // would look up, fails as invalid query.
            value = toLong(address);
        } catch (IllegalArgumentException e) {
            body.addProperty("status", "fail");
            body.addProperty("message", "invalid query");
            body.addProperty("query", address);
            send(exchange, 200, body);
            return;
        }
        City city = null;
        for (City c : TABLE) {
            if ((value & c.mask) == c.network) {
                city = c;
            }
        }
        if (city == null) {
            body.addProperty("status", "fail");
            // Any public address outside the eight documentation blocks also fails, here as
            // reserved range, where the real service would locate it.
            body.addProperty("message", isPrivate(value) ? "private range" : "reserved range");
            body.addProperty("query", address);
            send(exchange, 200, body);
            return;
        }
        body.addProperty("status", "success");
        body.addProperty("country", city.f[1]);
        body.addProperty("countryCode", city.f[2]);
        body.addProperty("region", city.f[3]);
        body.addProperty("regionName", city.f[4]);
        body.addProperty("city", city.f[0]);
        body.addProperty("zip", city.f[5]);
        body.addProperty("lat", city.num(6));
        body.addProperty("lon", city.num(7));
        body.addProperty("timezone", city.f[8]);
        // Provider fields are fixed labels, not the result of a real lookup.
        body.addProperty("isp", "Stand-in network " + city.f[10]);
        body.addProperty("org", "Stand-in network");
        body.addProperty("as", "AS64496 Stand-in network");
        body.addProperty("query", address);
        send(exchange, 200, body);
    }

    private static boolean isPrivate(long a) {
        return (a >>> 24) == 10 || (a >>> 24) == 127 || (a >>> 20) == (172L << 4 | 1) || (a >>> 16) == (192L << 8 | 168)
                || (a >>> 16) == (169L << 8 | 254) || a == 0;
    }

    private static long toLong(String dotted) {
        String[] parts = dotted.split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException(dotted);
        }
        long value = 0;
        for (String part : parts) {
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255) {
                throw new IllegalArgumentException(dotted);
            }
            value = value << 8 | octet;
        }
        return value;
    }

    private static long todayAt(String localTime, int offsetSeconds) {
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(offsetSeconds);
        return LocalDate.now(zone).atTime(LocalTime.parse(localTime)).toEpochSecond(zone);
    }

    private static JsonObject error(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("cod", code);
        body.addProperty("message", message);
        return body;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
