/*
 * Stand-in for the app's servers, for tests and the start runner: NetworkClient's PHP routes
 * (/car-lot/...), the Laravel API routes (/public/api/...), the Volley URLs of url.Constant
 * (/car-lot/add-place.php, /car-lot/add-monthly-parking.php) and the Google Places and Directions
 * routes (/maps/api/...). Seed data comes from seed.json; what the app posts is kept in memory.
 * The payment routes are a billing stand-in: they always answer unpaid.
 */
package com.brabeno.pk.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Each request goes through handle, which merges query and body fields, records them under their
 * path, and asks route for an answer built from the seed JSON or from users, places, codes and
 * images held in memory. handle then sends the answer as JSON, text or bytes, with {server}
 * replaced by the request's own host. reset discards everything posted and reloads the seed, so
 * state lasts only until the next reset or the end of the process.
 */
public class StubServer {
    static final String P = "/car-lot/", L = "/public/api/", G = "/maps/api/";
    static final String AUTH = L + "(user-schedule-list|shop-detail-id|book-insurance-v2|service-request-app-credit"
            + "|make-payment-recharge-credit|online-payment-recharge-credit)";
    static final String PLACE = "ava_slot bike bycycle car cost distance division email end_time get_request hourly id"
            + " image1 image2 image3 lat local lon mobile monthly_cost name start_time status total_slot user validity date time";
    static final String DATES = " added_by added_date updated_by updated_date";
    static final double RADIUS_KM = 10;
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private HttpServer server;
    private JsonObject seed;
    private JsonArray users, places;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, List<Map<String, String>>> posted = new HashMap<>();
    private final Random random = new Random();

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed data. */
    public static StubServer start(int port) {
        StubServer s = new StubServer();
        s.reset();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops everything posted and reloads the seed (system property "pk.seed", else stubs/server/seed.json). */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(System.getProperty("pk.seed", "stubs/server/seed.json")),
                StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = seed.getAsJsonArray("users");
        places = seed.getAsJsonArray("places");
        codes.clear();
        images.clear();
        posted.clear();
    }

    /** The OTP code last sent to this number (the SMS the user would get) and not yet verified, or null. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    /** The fields of every request to this path (e.g. "/car-lot/add-monthly-parking.php"), oldest first. */
    public synchronized List<Map<String, String>> posted(String path) {
        return new ArrayList<>(posted.getOrDefault(path, Collections.<Map<String, String>>emptyList()));
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server at http://127.0.0.1:" + s.getPort());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // Any header that starts with "Bearer " passes and no token is checked, unlike Laravel's
        // token guards, which answer 401 for a token they did not issue.
        if (path.matches(AUTH) && (auth == null || !auth.startsWith("Bearer "))) {
            send(ex, 401, "application/json", "{\"message\":\"Unauthenticated.\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object out;
        try {
            Map<String, String> f = form(ex);
            posted.computeIfAbsent(path, k -> new ArrayList<>()).add(f);
            out = route(path, f);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (out == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (out instanceof byte[]) {
            send(ex, 200, "application/octet-stream", (byte[]) out);
        } else {
            String body = out.toString().replace("{server}", "http://" + ex.getRequestHeaders().getFirst("Host"));
            send(ex, 200, (out instanceof JsonElement ? "application/json" : "text/plain") + "; charset=utf-8",
                    body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> f) {
        JsonArray a = new JsonArray();
        JsonObject u, p;
        switch (path) {
            case P + "valid.php": {
                if (user("mobile", f.get("mobile")) != null) return "same";
                String code = String.format(Locale.US, "%04d", random.nextInt(10000));
                codes.put(f.get("mobile"), code);
                return "sent";
            }
            case P + "verify-code.php": {
                String code = codes.get(f.get("mobile"));
                if (code == null || !code.equals(f.get("code"))) return "wrong";
                codes.remove(f.get("mobile"));
                return "ok";
            }
            case P + "user/register_user.php": {
                u = user("mobile", f.get("mobile"));
                if (u == null) u = newUser(f.get("mobile"), "", "");
                u.addProperty("token", f.get("token"));
                JsonObject o = obj("mgs", "success");
                o.add("data", pick(u, "credit email id image mobile name total_park"));
                return o;
            }
            case P + "getprofile.php": {
                u = user("email", f.get("email"));
                return u == null ? JsonNull.INSTANCE : pick(u, "name mobile email credit");
            }
            case P + "getDiv.php":
                for (JsonElement d : seed.getAsJsonArray("divisions")) a.add(obj("division", d.getAsString()));
                return a;
            case P + "getLocality.php": {
                JsonArray locals = seed.getAsJsonObject("localities").getAsJsonArray(f.get("div"));
                if (locals != null) for (JsonElement l : locals) a.add(obj("local", l.getAsString()));
                return a;
            }
            case P + "get-monthly-locality.php": {
                Set<String> locals = new LinkedHashSet<>();
                for (JsonObject o : list(places))
                    if (str(o, "monthly").equals("yes") && str(o, "division").equalsIgnoreCase(f.get("div"))) locals.add(str(o, "local"));
                for (String l : locals) a.add(obj("local", l));
                return a;
            }
            case P + "get-place-valid.php":
                return nearby(f.get("post_lat"), f.get("post_lon"), false);
            case P + "get-place.php":
                return nearby(f.get("post_lat"), f.get("post_lng"), true);
            case P + "get-place-details.php":
                p = place(f.get("id"));
                if (p != null) a.add(details(p));
                return a;
            case P + "get-place-valid-monthly.php":
                for (JsonObject o : list(places))
                    if (str(o, "monthly").equals("yes") && str(o, "local").equalsIgnoreCase(f.get("name"))) a.add(pick(o, PLACE));
                return a;
            case P + "get-my-places-new.php":
                for (JsonObject o : list(places)) if (str(o, "mobile").equals(f.get("mobile"))) a.add(pick(o, PLACE));
                return a;
            case P + "add-place.php": {
                if (f.get("name").trim().isEmpty()) return "failed";
                byte[] img = Base64.getMimeDecoder().decode(f.get("image1"));
                p = newPlace(f);
                p.addProperty("mobile", f.get("owner_mobile"));
                p.addProperty("user", f.get("owner_name"));
                p.addProperty("address", f.get("map_location"));
                image(p, img);
                return "success";
            }
            case P + "add-storrege-request.php":
            case P + "add-monthly-parking.php":
                return "success";
            case P + "top_service/get_top_service.php":
                for (JsonObject o : list(seed.getAsJsonArray("topServices")))
                    a.add(pick(o, "description discount end_date id image price start_date status sub_title title" + DATES));
                return a;
            case P + "service/get-sub-cat1.php":
                for (JsonObject o : list(seed.getAsJsonArray("cat1")))
                    if (str(o, "catagory").equalsIgnoreCase(f.get("cat"))) a.add(pick(o, "catagory icon id sub_catagory1" + DATES));
                return a;
            case P + "service/get-sub-cat2-v2.php":
                for (JsonObject o : list(seed.getAsJsonArray("cat2"))) {
                    if (!str(o, "sub_cat_1").equals(f.get("sub_cat_1"))) continue;
                    JsonObject c = pick(o, "catagory details icon id sub_catagory1 sub_catagory2 regular_price offer_percent rating" + DATES);
                    for (JsonObject c1 : list(seed.getAsJsonArray("cat1")))
                        if (str(c1, "id").equals(str(o, "sub_cat_1"))) {
                            c.addProperty("catagory", str(c1, "catagory"));
                            c.addProperty("sub_catagory1", str(c1, "sub_catagory1"));
                        }
                    double sum = 0;
                    int n = 0;
                    for (JsonObject r : reviews(str(o, "id"))) {
                        sum += r.get("rate").getAsDouble();
                        n++;
                    }
                    c.addProperty("rating", n == 0 ? "0" : String.format(Locale.US, "%.1f", sum / n));
                    a.add(c);
                }
                return a;
            case P + "get-all-notification.php":
                for (JsonObject o : list(seed.getAsJsonArray("notifications"))) a.add(pick(o, "titel discription date image"));
                return a;
            case P + "ck-promo.php":
                for (JsonObject o : list(seed.getAsJsonArray("promos")))
                    if (str(o, "promo").equals(f.get("promo")) && str(o, "div").equalsIgnoreCase(f.get("div"))) {
                        a.add(obj("status", "1", "mgs", str(o, "mgs")));
                        return a;
                    }
                a.add(obj("status", "0", "mgs", "Invalid promo code"));
                return a;
            case L + "user-schedule-list":
                for (JsonObject o : list(seed.getAsJsonArray("schedules")))
                    if (str(o, "mobile").equals(f.get("mobile")))
                        a.add(pick(o, "shop_id next_call sub_cat_1_title sub_cat_2_title name service promo_code price"));
                return a;
            case L + "shop-detail-id":
                for (JsonObject o : list(seed.getAsJsonArray("shops")))
                    if (str(o, "id").equals(f.get("id"))) a.add(pick(o, "id owner_name hotline_number image1 lat lon"));
                return a;
            case L + "service-reviews":
                for (JsonObject o : reviews(f.get("sub_cat_2_id")))
                    a.add(pick(o, "id mobile name next_call rate review shop_id sold_id sub_cat_2_id sub_cat_2_title" + DATES));
                return a;
            case L + "book-insurance-v2": {
                boolean named = !f.getOrDefault("full_name", "").isEmpty() && !f.getOrDefault("phone", "").isEmpty();
                JsonObject o = obj("msg", named ? "Insurance request received" : "Full name and phone are required");
                o.addProperty("code", named ? 200 : 422);
                a.add(o);
                return a;
            }
            case L + "service-request-app-credit": {
                u = user("id", f.get("user_login_id"));
                int price = Integer.MAX_VALUE;
                for (JsonObject o : list(seed.getAsJsonArray("cat2"))) if (str(o, "id").equals(f.get("id"))) price = num(str(o, "regular_price"));
                for (JsonObject o : list(seed.getAsJsonArray("topServices"))) if (str(o, "id").equals(f.get("id")))
                    price = num(str(o, "discount")) != 0 ? num(str(o, "discount")) : num(str(o, "price"));
                int credit = u == null ? 0 : num(str(u, "credit"));
                if (credit < price) {
                    a.add(payment(f, "failed", "Not enough credit for this service"));
                    return a;
                }
                u.addProperty("credit", credit - price);
                a.add(payment(f, "success", "Service request received"));
                return a;
            }
            case L + "online-payment-recharge-credit": {
                String tx = "TX" + posted.get(path).size();
                a.add(obj("url", "{server}/pay/" + tx, "transaction_id", tx));
                return a;
            }
            case L + "make-payment-recharge-credit":
                a.add(payment(f, "unpaid", "Payment not completed"));
                return a;
            // Predictions are a case-insensitive substring match on the seed descriptions, in seed
            // order, and every parameter but input is ignored. Google's Place Autocomplete also
            // needs an API key and ranks its predictions itself.
            case G + "place/autocomplete/json":
                for (JsonObject o : list(seed.getAsJsonArray("search")))
                    if (str(o, "description").toLowerCase(Locale.US).contains(f.get("input").toLowerCase(Locale.US))) {
                        JsonObject r = pick(o, "description place_id");
                        r.add("structured_formatting", obj("main_text", str(o, "main")));
                        a.add(r);
                    }
                JsonObject res = obj("status", a.size() == 0 ? "ZERO_RESULTS" : "OK");
                res.add("predictions", a);
                return res;
            // Only geometry comes back, with a viewport fixed at 0.01 degrees on each side of the
            // location: lat 10.00 gives a north-east lat of 10.01 and a south-west lat of 9.99.
            // Google's Place Details returns the place's own viewport and the other fields asked
            // for.
            case G + "place/details/json": {
                JsonObject r = obj("status", "NOT_FOUND");
                r.add("html_attributions", a);
                for (JsonObject o : list(seed.getAsJsonArray("search")))
                    if (str(o, "place_id").equals(f.get("place_id"))) {
                        double lat = o.get("lat").getAsDouble(), lng = o.get("lng").getAsDouble();
                        JsonObject geometry = new JsonObject(), viewport = new JsonObject(), result = new JsonObject();
                        geometry.add("location", latLng(lat, lng));
                        viewport.add("northeast", latLng(lat + 0.01, lng + 0.01));
                        viewport.add("southwest", latLng(lat - 0.01, lng - 0.01));
                        geometry.add("viewport", viewport);
                        result.add("geometry", geometry);
                        r.add("result", result);
                        r.addProperty("status", "OK");
                    }
                return r;
            }
            case G + "directions/json": {
                // Only "lat,lng" pairs are parsed here, while Google's Directions API also accepts
                // addresses and place ids for origin and destination.
                String[] from = f.get("origin").split(","), to = f.get("destination").split(",");
                double lat1 = Double.parseDouble(from[0]), lng1 = Double.parseDouble(from[1]);
                double lat2 = Double.parseDouble(to[0]), lng2 = Double.parseDouble(to[1]);
                StringBuilder points = new StringBuilder();
                long lastLat = 0, lastLng = 0;
                for (int i = 0; i <= 4; i++) {
                    // The path is a straight line cut into quarters, not a route along roads as
                    // Google's Directions API gives. For example, (0,0) to (4,8) yields (0,0),
                    // (1,2), (2,4), (3,6) and (4,8), each rounded to 1e-5 degrees.
                    long lat = Math.round((lat1 + (lat2 - lat1) * i / 4) * 1e5), lng = Math.round((lng1 + (lng2 - lng1) * i / 4) * 1e5);
                    encode(points, lat - lastLat);
                    encode(points, lng - lastLng);
                    lastLat = lat;
                    lastLng = lng;
                }
                // The answer holds one route with one leg and one step, and nothing else. Google's
                // Directions API also sends distance, duration and overview_polyline, usually
                // across several steps.
                JsonObject step = new JsonObject(), leg = new JsonObject(), route = new JsonObject(), r = obj("status", "OK");
                step.add("polyline", obj("points", points.toString()));
                leg.add("steps", arr(step));
                route.add("legs", arr(leg));
                r.add("routes", arr(route));
                return r;
            }
            default:
                if (path.startsWith("/images/")) {
                    byte[] img = images.get(path.substring(8));
                    return img != null ? img : PNG;
                }
                if (path.startsWith("/pay/")) return "Payment stand-in: " + path.substring(5) + " is unpaid.";
                return null;
        }
    }

    /** Hourly places within RADIUS_KM of the point, nearest first, with their distance in km. */
    private JsonArray nearby(String lat, String lon, boolean withPrices) {
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lon);
        List<double[]> found = new ArrayList<>();
        List<JsonObject> all = list(places);
        for (int i = 0; i < all.size(); i++) {
            JsonObject o = all.get(i);
            double d = km(la, lo, Double.parseDouble(str(o, "lat")), Double.parseDouble(str(o, "lon")));
            if (str(o, "hourly").equals("yes") && d <= RADIUS_KM) found.add(new double[]{d, i});
        }
        found.sort((x, y) -> Double.compare(x[0], y[0]));
        JsonArray a = new JsonArray();
        for (double[] d : found) {
            JsonObject o = all.get((int) d[1]);
            JsonObject r = withPrices ? pick(o, "address id lat name") : pick(o, PLACE);
            r.addProperty("distance", String.format(Locale.US, "%.2f", d[0]));
            if (withPrices) {
                r.addProperty("lng", str(o, "lon"));
                r.add("price", prices(o));
                r.addProperty("type", "hourly");
            }
            a.add(r);
        }
        return a;
    }

    private JsonObject details(JsonObject p) {
        JsonObject when = pick(p, "date time");
        String created = str(when, "date") + " " + str(when, "time");
        JsonObject d = pick(p, "address id lat name status");
        d.addProperty("available_place", str(p, "ava_slot"));
        d.addProperty("created_at", created);
        d.addProperty("host_id", str(p, "mobile"));
        d.addProperty("lng", str(p, "lon"));
        d.add("price", prices(p));
        JsonArray sedual = new JsonArray();
        JsonArray hours = p.has("hours") ? p.getAsJsonArray("hours") : new JsonArray();
        for (int i = 0; i < hours.size(); i++) {
            JsonArray h = hours.get(i).getAsJsonArray();
            sedual.add(obj("created_at", created, "day_no", String.valueOf(i + 1), "end_time", h.get(1).getAsString(),
                    "id", str(p, "id") + "-" + (i + 1), "place_id", str(p, "id"), "start_time", h.get(0).getAsString(), "updated_at", created));
        }
        d.add("sedual", sedual);
        d.addProperty("total_place", str(p, "total_slot"));
        d.addProperty("type", str(p, "hourly").equals("yes") ? "hourly" : "monthly");
        d.addProperty("updated_at", created);
        return d;
    }

    /** The price bands of a place ([start minute, end minute, price] in the seed); none = free. */
    private static JsonArray prices(JsonObject p) {
        JsonArray a = new JsonArray();
        if (p.has("prices"))
            for (JsonElement e : p.getAsJsonArray("prices")) {
                JsonArray b = e.getAsJsonArray();
                a.add(obj("start_time", b.get(0).getAsString(), "end_time", b.get(1).getAsString(), "price", b.get(2).getAsString()));
            }
        return a;
    }

    private JsonObject newPlace(Map<String, String> f) {
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(places.size() + 1));
        p.addProperty("ava_slot", "0");
        fill(p, f);
        p.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()));
        p.addProperty("time", new java.text.SimpleDateFormat("HH:mm:ss", Locale.US).format(new java.util.Date()));
        places.add(p);
        return p;
    }

    /** Copies the posted fields; the car cost is the place's cost and the slots add up to total_slot. */
    private static void fill(JsonObject p, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) if (!e.getKey().equals("id")) p.addProperty(e.getKey(), e.getValue());
        if (f.containsKey("cost_car")) p.addProperty("cost", f.get("cost_car"));
        if (f.containsKey("total_slot_car"))
            p.addProperty("total_slot", String.valueOf(num(f.get("total_slot_bike")) + num(f.get("total_slot_car"))));
    }

    /** Keeps an uploaded image and points the place's image1 at it. */
    private void image(JsonObject p, byte[] bytes) {
        String name = "place-" + str(p, "id") + ".jpg";
        images.put(name, bytes);
        p.addProperty("image1", "{server}/images/" + name);
    }

    private JsonObject payment(Map<String, String> f, String status, String message) {
        JsonObject u = user("id", f.get("user_login_id"));
        if (u == null) u = user("mobile", f.containsKey("mobile") ? f.get("mobile") : f.get("sender_mobile_num"));
        return obj("status", status, "message", message, "credit", u == null ? "0" : str(u, "credit"));
    }

    private List<JsonObject> reviews(String subCat2Id) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list(seed.getAsJsonArray("reviews"))) if (str(o, "sub_cat_2_id").equals(subCat2Id)) r.add(o);
        return r;
    }

    private JsonObject newUser(String mobile, String name, String email) {
        JsonObject u = obj("mobile", mobile, "name", name, "email", email, "image", "", "total_park", "0");
        u.addProperty("id", users.size() + 1);
        u.addProperty("credit", 0);
        users.add(u);
        return u;
    }

    /** The first user whose field equals the (non-empty) value. */
    private JsonObject user(String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : list(users)) if (str(u, key).equals(value)) return u;
        return null;
    }

    private JsonObject place(String id) {
        for (JsonObject o : list(places)) if (str(o, "id").equals(id)) return o;
        return null;
    }

    /** The listed fields of o; a missing one takes the seed's default, else "". */
    private JsonObject pick(JsonObject o, String keys) {
        JsonObject r = new JsonObject(), defaults = seed.getAsJsonObject("defaults");
        for (String k : keys.trim().split(" "))
            r.add(k, o.has(k) ? o.get(k) : defaults.has(k) ? defaults.get(k) : new JsonPrimitive(""));
        return r;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject obj(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static JsonArray arr(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in km (haversine). */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** One value of Google's encoded polyline format (a delta in 1e-5 degrees). */
    static void encode(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static Map<String, String> form(HttpExchange ex) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            String q = ex.getRequestURI().getRawQuery();
            Map<String, String> f = new LinkedHashMap<>();
            for (String s : ((q == null ? "" : q) + "&" + body.toString("UTF-8")).split("&")) {
                if (s.isEmpty()) continue;
                int i = s.indexOf('=');
                f.put(URLDecoder.decode(i < 0 ? s : s.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(s.substring(i + 1), "UTF-8"));
            }
            return f;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
