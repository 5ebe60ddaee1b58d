/*
 * A small stand-in for the TSP vehicle cloud (not the real service, which commands cars): a JDK
 * HttpServer that keeps accounts, sessions and vehicles in memory and answers the endpoints the
 * app's com.car.livan jobs reach through CommonOpenApi and IovApiService, each reply in the
 * envelope {code, message, data} with code "0" for success. Start it with
 * `java servers.tsp.TspServer PORT USER:PASSWORD:VIN[,VIN...] ...` and point the app at it with
 * -Dtsp.baseUrl=http://HOST:PORT/. The first VIN of an account is its default vehicle.
 * Captchas are printed to the console. Every call but login needs the Authorization token that a
 * login handed out, else it gets HTTP 401; a refresh token buys a new one. A vehicle is reachable
 * only by its owner. POST /admin/expire lets every access token run out.
 * Admin calls for a run: POST /admin/code?code=&clientId= registers a car head unit's short code,
 * POST /admin/journey?vin=&startTime=&endTime=&distance=&points=LAT,LNG;LAT,LNG records a trip (times in
 * ms); a track lists the points of the trips in its time range.
 */
package servers.tsp;

import static servers.HttpJson.query;
import static servers.HttpJson.readBody;
import static servers.HttpJson.send;
import static servers.HttpJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TspServer {
    static final String BAD_PARAM = "1001", UNAUTHORIZED = "401", FORBIDDEN = "403", NOT_FOUND = "404";

    /** One account: its password's md5, ids and vehicles (vin -> state). */
    static class Account {
        String name, md5, userId, gid;
        final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
        String defaultVin, pin;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> headUnitCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> journeys = new HashMap<>();
    private final Map<String, List<JsonObject>> chargeSettings = new HashMap<>();
    private final Map<String, List<JsonObject>> sentToCar = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static class Fail extends RuntimeException {
        final String code;
        final int status;

        Fail(String code, String message) {
            this(code, message, 200);
        }

        Fail(String code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        TspServer state = new TspServer();
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(":", 3);
            state.addAccount(parts[0], parts[1], parts.length > 2 ? parts[2].split(",") : new String[0]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", state::handle);
        server.start();
        System.out.println("TSP server on port " + args[0]);
    }

    void addAccount(String name, String password, String... vins) {
        Account a = new Account();
        a.name = name;
        a.md5 = md5(password);
        a.userId = "U" + (accounts.size() + 1);
        a.gid = "G" + (accounts.size() + 1);
        for (String vin : vins) {
            JsonObject s = new JsonObject();
            s.addProperty("vin", vin);
            s.addProperty("engineState", 0);
            s.addProperty("journalLogState", 0);
            s.addProperty("powerMode", 0);
            s.add("controls", new JsonObject());
            a.vehicles.put(vin, s);
            if (a.defaultVin == null) {
                a.defaultVin = vin;
            }
        }
        accounts.put(name, a);
    }

    void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject body = "GET".equals(ex.getRequestMethod()) ? new JsonObject() : readBody(ex);
            JsonElement data;
            synchronized (this) {
                data = route(ex.getRequestMethod(), path, q, body, ex.getRequestHeaders().getFirst("Authorization"));
            }
            reply.addProperty("code", "0");
            reply.addProperty("message", "success");
            reply.add("data", data);
        } catch (Fail f) {
            status = f.status;
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", BAD_PARAM);
            reply.addProperty("message", "bad request: " + e);
        }
        send(ex, status, reply);
    }

    JsonElement route(String method, String path, Map<String, String> q, JsonObject b, String token) {
        String[] seg = path.split("/");
        String last = seg[seg.length - 1];
        switch (method + " " + path) {
            case "POST /auth/account/session/secure": {
                Account a = accounts.get(str(b, "username"));
                if (a == null || !a.md5.equalsIgnoreCase(String.valueOf(str(b, "password")))) {
                    throw new Fail(UNAUTHORIZED, "wrong username or password");
                }
                return session(a, str(b, "clientId"));
            }
            case "POST /auth/account/session/exchange": {
                // A third party vouches for the account: it is taken as given and created on first use.
                String name = required(str(b, "userAccount"), "userAccount");
                if (!accounts.containsKey(name)) {
                    addAccount(name, UUID.randomUUID().toString());
                }
                return session(accounts.get(name), str(b, "clientId"));
            }
            case "POST /auth/account/session/refresh": {
                Account a = refreshTokens.remove(str(b, "refreshToken"));
                if (a == null) {
                    throw new Fail(UNAUTHORIZED, "refresh token is not valid");
                }
                return session(a, null);
            }
            case "POST /auth/account/session/logout": {
                Account a = refreshTokens.remove(required(str(b, "refreshToken"), "refreshToken"));
                tokens.values().removeIf(x -> x == a);
                return null;
            }
            case "GET /identify/captcha": {
                String receiver = required(q.get("receiverId"), "receiverId");
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(receiver + "/" + q.get("purpose"), code);
                System.out.println("captcha for " + receiver + " (" + q.get("purpose") + "): " + code);
                return null;
            }
            case "POST /admin/expire":
                tokens.clear();
                return null;
            case "POST /admin/code":
                headUnitCodes.put(required(q.get("code"), "code"), required(q.get("clientId"), "clientId"));
                return null;
            case "POST /admin/journey": {
                JsonObject j = new JsonObject();
                j.addProperty("journeyId", UUID.randomUUID().toString());
                j.addProperty("startTime", Long.parseLong(q.get("startTime")));
                j.addProperty("endTime", Long.parseLong(q.get("endTime")));
                j.addProperty("distance", Double.parseDouble(q.getOrDefault("distance", "0")));
                JsonArray points = new JsonArray();
                for (String point : q.getOrDefault("points", "").split(";")) {
                    if (!point.isEmpty()) {
                        JsonObject p = new JsonObject();
                        p.addProperty("latitude", Double.parseDouble(point.split(",")[0]));
                        p.addProperty("longitude", Double.parseDouble(point.split(",")[1]));
                        points.add(p);
                    }
                }
                j.add("points", points);
                journeys.computeIfAbsent(required(q.get("vin"), "vin"), k -> new ArrayList<>()).add(j);
                return j;
            }
            default:
                break;
        }
        Account a = tokens.get(token);
        if (a == null) {
            throw new Fail(UNAUTHORIZED, "token is missing or expired", 401);
        }
        if (path.equals("/vehicle/list")) {
            JsonArray list = new JsonArray();
            for (String vin : a.vehicles.keySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("vin", vin);
                v.addProperty("temId", "TEM-" + vin);
                v.addProperty("defaultVehicle", vin.equals(a.defaultVin));
                list.add(v);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        }
        if (path.equals("/device-platform/user/session/update")) {
            a.defaultVin = owned(a, str(b, "vin")).get("vin").getAsString();
            return null;
        }
        if (path.equals("/member/pin")) {
            a.pin = required(str(b, "pin"), "pin");
            return null;
        }
        if (path.startsWith("/remote-control/vehicle/telematics/")) {
            JsonObject state = owned(a, last);
            if (a.pin != null && !a.pin.equals(str(b, "pin"))) {
                throw new Fail(FORBIDDEN, "pin is wrong");
            }
            String service = required(str(b, "serviceId"), "serviceId");
            state.getAsJsonObject("controls").addProperty(service, String.valueOf(str(b, "command")));
            if ("RES".equals(service)) {
                state.addProperty("engineState", "start".equals(str(b, "command")) ? 1 : 0);
            }
            return sessionOf(state);
        }
        if (path.startsWith("/remote-control/vehicle/status/journalLog/")) {
            JsonObject state = owned(a, last);
            String value = null;
            for (JsonElement p : b.getAsJsonArray("serviceParameters")) {
                value = str(p.getAsJsonObject(), "value");
            }
            state.addProperty("journalLogState", "enable".equals(value) ? 1 : 0);
            return sessionOf(state);
        }
        if (path.startsWith("/remote-control/vehicle/status/state/")) {
            JsonObject state = owned(a, last).deepCopy();
            state.remove("controls");
            return state;
        }
        if (path.startsWith("/remote-control/vehicle/status/")) {
            JsonObject state = owned(a, last);
            JsonObject data = new JsonObject();
            data.addProperty("vin", last);
            data.addProperty("updateTime", System.currentTimeMillis());
            data.add("basicVehicleStatus", state.deepCopy());
            return data;
        }
        if (path.startsWith("/geelyTCAccess/tcservices/vehicle/status/journalLogV4/")) {
            owned(a, last);
            return page(inRange(last, q), "list", q);
        }
        if (path.startsWith("/geelyTCAccess/tcservices/vehicle/status/historyV2/")) {
            owned(a, last);
            List<JsonObject> positions = new ArrayList<>();
            for (JsonObject j : inRange(last, q)) {
                for (JsonElement p : j.getAsJsonArray("points")) {
                    positions.add(p.getAsJsonObject());
                }
            }
            return page(positions, "positions", q);
        }
        if (path.startsWith("/charge-server/jallatec_charge_set/")) {
            owned(a, last);
            List<JsonObject> settings = chargeSettings.computeIfAbsent(last, k -> new ArrayList<>());
            if ("POST".equals(method)) {
                JsonObject s = b.deepCopy();
                s.addProperty("traceId", UUID.randomUUID().toString());
                s.addProperty("setTime", System.currentTimeMillis());
                settings.add(s);
                return s;
            }
            for (int i = settings.size() - 1; i >= 0; i--) {
                String bizType = q.get("bizType");
                if (bizType == null || bizType.equals(str(settings.get(i), "bizType"))) {
                    return settings.get(i);
                }
            }
            throw new Fail(NOT_FOUND, "no charging setting");
        }
        if (path.equals("/geelyTCAccess/tcservices/ihu/send/to/car")) {
            owned(a, q.get("vin"));
            sentToCar.computeIfAbsent(q.get("vin"), k -> new ArrayList<>()).add(b);
            return null;
        }
        if (path.equals("/shortcode-service/code/plantext")) {
            String clientId = headUnitCodes.get(required(q.get("code"), "code"));
            if (clientId == null) {
                throw new Fail(NOT_FOUND, "unknown code");
            }
            JsonObject data = new JsonObject();
            data.addProperty("content", "clientId=" + clientId);
            return data;
        }
        if (path.startsWith("/geelyTCAccess/tcservices/internal/services/service/appkey/")) {
            if (!headUnitCodes.containsValue(last) && !headUnitCodes.containsKey(last)) {
                throw new Fail(NOT_FOUND, "unknown head unit " + last);
            }
            return serviceResult();
        }
        if (path.equals("/") && q.containsKey("k")) {
            JsonObject status = new JsonObject();
            status.addProperty("clientId", headUnitCodes.get(q.get("k")));
            JsonObject data = new JsonObject();
            data.add("status", status);
            return data;
        }
        if (path.equals("/user-service/device/code")) {
            if (!headUnitCodes.containsKey(str(b, "code"))) {
                throw new Fail(NOT_FOUND, "unknown code");
            }
            return serviceResult();
        }
        throw new Fail(NOT_FOUND, "no such endpoint: " + method + " " + path);
    }

    JsonObject session(Account a, String clientId) {
        JsonObject data = new JsonObject();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, a);
        refreshTokens.put(refresh, a);
        data.addProperty("accessToken", access);
        data.addProperty("refreshToken", refresh);
        data.addProperty("userId", a.userId);
        data.addProperty("gid", a.gid);
        data.addProperty("clientId", clientId);
        data.addProperty("userAccount", a.name);
        return data;
    }

    static JsonObject owned(Account a, String vin) {
        JsonObject state = a.vehicles.get(required(vin, "vin"));
        if (state == null) {
            throw new Fail(FORBIDDEN, "vehicle " + vin + " is not bound to this account");
        }
        return state;
    }

    static JsonObject sessionOf(JsonObject state) {
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", UUID.randomUUID().toString());
        data.addProperty("vin", state.get("vin").getAsString());
        return data;
    }

    static JsonObject serviceResult() {
        JsonObject data = new JsonObject();
        data.addProperty("code", 0);
        return data;
    }

    List<JsonObject> inRange(String vin, Map<String, String> q) {
        long from = Long.parseLong(q.getOrDefault("startTime", "0"));
        long to = Long.parseLong(q.getOrDefault("endTime", String.valueOf(Long.MAX_VALUE)));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject j : journeys.getOrDefault(vin, new ArrayList<>())) {
            if (j.get("startTime").getAsLong() >= from && j.get("endTime").getAsLong() <= to) {
                found.add(j);
            }
        }
        return found;
    }

    /** One page of items; pageIndex counts from 1. */
    static JsonObject page(List<JsonObject> items, String name, Map<String, String> q) {
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "10")));
        int index = Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1")));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(items.size(), index * size); i++) {
            list.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", items.size());
        data.add(name, list);
        return data;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String required(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(BAD_PARAM, name + " is required");
        }
        return value;
    }
}
