/*
 * A small stand-in for the car-sharing backend (not the real service): a JDK HttpServer that keeps
 * sharings in memory and answers every endpoint of SharingService from that state, each reply in
 * the CarShareResult shape {code, message, data} with code 1000 for success. Start it with
 * `java servers.carshare.CarShareServer PORT [VIN...]` (the VINs are the account's bound
 * vehicles; vehicles named in a create are bound too) and point the app at it with
 * -Dcarshare.baseUrl=http://HOST:PORT/.
 * A sharing's status: 0 waiting, 1 accepted, 2 rejected, 3 cancelled, 4 finished,
 * 5 force-finished, 6 closed. An open sharing (0 or 1) whose endTime has passed ends by itself.
 */
package servers.carshare;

import static servers.HttpJson.query;
import static servers.HttpJson.readBody;
import static servers.HttpJson.send;
import static servers.HttpJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class CarShareServer {
    static final String PREFIX = "/tsp-carsharing-platform/api/v1/";
    static final int WAITING = 0, ACCEPTED = 1, REJECTED = 2, CANCELLED = 3, FINISHED = 4, FORCE_FINISHED = 5, CLOSED = 6;
    static final int OK = 1000, BAD_PARAM = 1001, NOT_ALLOWED = 1003, NOT_FOUND = 1004, WRONG_STATE = 1009;

    private final Map<String, JsonObject> sharings = new LinkedHashMap<>();
    private final Set<String> deletedByOwner = new HashSet<>();
    private final Set<String> deletedByAcceptor = new HashSet<>();
    private final Set<String> boundVins = new LinkedHashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /** Thrown by handlers to answer with an error code. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        CarShareServer state = new CarShareServer();
        for (int i = 1; i < args.length; i++) {
            state.boundVins.add(args[i]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", state::handle);
        server.start();
        System.out.println("car-sharing server on port " + args[0]);
    }

    void handle(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                throw new Fail(NOT_FOUND, "no such endpoint");
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject body = "GET".equals(ex.getRequestMethod()) ? new JsonObject() : readBody(ex);
            JsonElement data;
            synchronized (this) {
                expire();
                data = route(ex.getRequestMethod() + " " + path.substring(PREFIX.length()), q, body,
                        ex.getRequestHeaders().getFirst("Host"));
            }
            reply.addProperty("code", OK);
            reply.addProperty("message", "success");
            reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", BAD_PARAM);
            reply.addProperty("message", "bad request: " + e);
        }
        send(ex, 200, reply);
    }

    JsonElement route(String call, Map<String, String> q, JsonObject b, String host) {
        switch (call) {
            case "POST create-car-sharing": return idOf(create(b));
            case "POST sub-create-car-sharing": return idOf(subCreate(b));
            case "PUT update-car-sharing": return idOf(open(find(str(b, "shareId"))));
            case "PUT extend-car-sharing-time": {
                JsonObject s = open(find(str(b, "shareId")));
                long endTime = b.get("endTime").getAsLong();
                if (endTime <= System.currentTimeMillis()) {
                    throw new Fail(BAD_PARAM, "endTime must be in the future");
                }
                s.addProperty("endTime", endTime);
                return idOf(s);
            }
            case "POST accept-car-sharing": return idOf(accept(b));
            case "POST reject-car-sharing": {
                JsonObject s = inState(find(str(b, "shareId")), WAITING);
                copy(b, s, "toUserPhoto", "toUserName", "remark");
                return idOf(end(s, REJECTED));
            }
            case "POST cancel-car-sharing": return idOf(end(inState(find(str(b, "shareId")), WAITING), CANCELLED));
            case "POST close-car-sharing": return idOf(end(open(find(str(b, "shareId"))), CLOSED));
            case "POST force-finish-car-sharing": return idOf(end(open(find(str(b, "shareId"))), FORCE_FINISHED));
            case "POST finish-car-sharing": {
                JsonObject s = inState(find(str(b, "shareId")), ACCEPTED);
                copy(b, s, "returnAddress", "returnLongitude", "returnLatitude", "remark");
                return returnStatus(end(s, FINISHED));
            }
            case "POST auth-car-sharing-dk": {
                JsonObject s = inState(find(str(b, "shareId")), ACCEPTED);
                s.addProperty("dkAuthorized", true);
                return idOf(s);
            }
            case "GET vehicle-status": return returnStatus(find(q.get("shareId")));
            case "GET car-sharing-detail": return find(q.get("shareId"));
            case "GET car-sharing-in-progress":
                return page(q, s -> isOpen(s));
            case "GET accept-car-sharing-in-progress":
                return page(q, s -> status(s) == ACCEPTED);
            case "GET car-sharing-histories":
                return page(q, s -> !isOpen(s) && !deletedByOwner.contains(str(s, "shareId")));
            case "GET accept-car-sharing-histories":
                return page(q, s -> !isOpen(s) && !deletedByAcceptor.contains(str(s, "shareId")));
            case "POST delete-car-sharing-histories": return deleteHistories(b);
            case "GET verify-acceptor": return verifyAcceptor(q.get("vin"), q.get("toUserPhone"), q.get("toUserMail"));
            case "GET vehicle-sharing-list": {
                JsonObject r = new JsonObject();
                r.add("list", select(s -> isOpen(s)));
                return r;
            }
            case "GET vehicle-bind-list": {
                JsonArray list = new JsonArray();
                for (String vin : boundVins) {
                    JsonObject v = new JsonObject();
                    v.addProperty("vin", vin);
                    v.addProperty("openSharings", select(s -> isOpen(s) && vin.equals(str(s, "vin"))).size());
                    list.add(v);
                }
                JsonObject r = new JsonObject();
                r.add("list", list);
                return r;
            }
            case "GET vehicle-sharing-platform": {
                String vin = required(q.get("vin"), "vin");
                JsonObject r = new JsonObject();
                r.addProperty("vin", vin);
                r.addProperty("supported", boundVins.contains(vin));
                r.addProperty("sdkVersion", "1.0");
                return r;
            }
            case "GET car-sharing-info": {
                String vin = required(q.get("vin"), "vin");
                JsonObject r = new JsonObject();
                r.addProperty("vin", vin);
                r.addProperty("total", select(s -> vin.equals(str(s, "vin"))).size());
                JsonArray active = select(s -> isOpen(s) && vin.equals(str(s, "vin")) && str(s, "parentShareId") == null);
                if (active.size() > 0) {
                    r.addProperty("activeShareId", str(active.get(0).getAsJsonObject(), "shareId"));
                    r.addProperty("activeStatus", status(active.get(0).getAsJsonObject()));
                }
                return r;
            }
            case "GET social-sharing-info": {
                JsonObject s = find(q.get("shareId"));
                JsonObject r = new JsonObject();
                r.addProperty("shareId", str(s, "shareId"));
                r.addProperty("url", "http://" + host + "/tsp-carsharing-platform/share/" + str(s, "shareId"));
                return r;
            }
            case "POST sub-car-sharing-reference": {
                String vin = required(str(b, "vin"), "vin");
                String uid = str(b, "uid");
                JsonArray found = select(s -> status(s) == ACCEPTED && vin.equals(str(s, "vin"))
                        && (uid == null || uid.equals(str(s, "toUserId"))));
                if (found.size() == 0) {
                    throw new Fail(NOT_FOUND, "no accepted sharing of this vehicle");
                }
                JsonObject s = found.get(0).getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("vin", vin);
                r.addProperty("shareId", str(s, "shareId"));
                r.addProperty("supportSubSharing", s.get("supportSubSharing").getAsInt());
                r.add("endTime", s.get("endTime"));
                return r;
            }
            case "POST upload-base64-file": {
                String file = required(str(b, "file"), "file");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    throw new Fail(BAD_PARAM, "file is not base64");
                }
                String fileId = UUID.randomUUID().toString().replace("-", "");
                files.put(fileId, bytes);
                JsonObject r = new JsonObject();
                r.addProperty("fileId", fileId);
                r.addProperty("fileName", str(b, "fileName"));
                r.addProperty("size", bytes.length);
                return r;
            }
            default:
                throw new Fail(NOT_FOUND, "no such endpoint");
        }
    }

    JsonObject create(JsonObject b) {
        String vin = required(str(b, "vin"), "vin");
        required(str(b, "toUserPhone"), "toUserPhone");
        if (select(s -> isOpen(s) && vin.equals(str(s, "vin")) && str(s, "parentShareId") == null).size() > 0) {
            throw new Fail(WRONG_STATE, "the vehicle already has an open sharing");
        }
        boundVins.add(vin);
        return store(b.deepCopy());
    }

    JsonObject subCreate(JsonObject b) {
        JsonObject parent = inState(find(str(b, "shareId")), ACCEPTED);
        if (parent.get("supportSubSharing").getAsInt() != 1) {
            throw new Fail(NOT_ALLOWED, "this sharing does not allow sub-sharing");
        }
        String uid = str(b, "uid");
        if (uid != null && str(parent, "toUserId") != null && !uid.equals(str(parent, "toUserId"))) {
            throw new Fail(NOT_ALLOWED, "only the recipient may pass the car on");
        }
        JsonElement endTime = b.get("endTime");
        if (endTime != null && !endTime.isJsonNull() && str(parent, "endTime") != null
                && endTime.getAsLong() > parent.get("endTime").getAsLong()) {
            throw new Fail(BAD_PARAM, "endTime is after the end of the parent sharing");
        }
        JsonObject s = parent.deepCopy();
        for (String k : new String[]{"toUserId", "toUserPhoto", "acceptTime", "phoneId", "phoneModel", "remark"}) {
            s.remove(k);
        }
        s.addProperty("parentShareId", str(parent, "shareId"));
        s.addProperty("ownerId", str(parent, "toUserId"));
        s.addProperty("ownerPhone", str(parent, "toUserPhone"));
        s.addProperty("toUserPhone", required(str(b, "toUserPhone"), "toUserPhone"));
        s.addProperty("toUserName", str(b, "toUserName"));
        s.addProperty("supportSubSharing", 0);
        s.add("endTime", endTime != null && !endTime.isJsonNull() ? endTime : parent.get("endTime"));
        return store(s);
    }

    JsonObject store(JsonObject s) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        s.addProperty("shareId", id);
        s.addProperty("status", WAITING);
        s.addProperty("createTime", System.currentTimeMillis());
        sharings.put(id, s);
        return s;
    }

    JsonObject accept(JsonObject b) {
        JsonObject s = inState(find(str(b, "shareId")), WAITING);
        String phone = str(b, "toUserPhone");
        if (phone != null && str(s, "toUserPhone") != null && !phone.equals(str(s, "toUserPhone"))) {
            throw new Fail(NOT_ALLOWED, "the sharing was made for another user");
        }
        copy(b, s, "phoneId", "phoneModel", "toUserPhoto", "toUserName");
        s.addProperty("toUserId", str(b, "uid"));
        s.addProperty("status", ACCEPTED);
        s.addProperty("acceptTime", System.currentTimeMillis());
        return s;
    }

    JsonObject deleteHistories(JsonObject b) {
        int userType = b.get("userType").getAsInt();
        if (userType != 1 && userType != 2) {
            throw new Fail(BAD_PARAM, "userType must be 1 or 2");
        }
        JsonArray deleted = new JsonArray();
        for (JsonElement id : b.getAsJsonArray("shareId")) {
            JsonObject s = sharings.get(id.getAsString());
            if (s != null && !isOpen(s) && (userType == 1 ? deletedByOwner : deletedByAcceptor).add(id.getAsString())) {
                deleted.add(id);
            }
        }
        JsonObject r = new JsonObject();
        r.add("shareId", deleted);
        return r;
    }

    JsonElement verifyAcceptor(String vin, String phone, String mail) {
        if (phone == null && mail == null) {
            throw new Fail(BAD_PARAM, "toUserPhone or toUserMail is required");
        }
        for (JsonElement e : select(s -> isOpen(s) && str(s, "vin") != null && str(s, "vin").equals(vin))) {
            JsonObject s = e.getAsJsonObject();
            if (phone != null && phone.equals(str(s, "ownerPhone"))) {
                throw new Fail(NOT_ALLOWED, "the owner cannot receive the sharing");
            }
            if (phone != null && phone.equals(str(s, "toUserPhone"))) {
                throw new Fail(WRONG_STATE, "this user already has an open sharing of the vehicle");
            }
        }
        return new JsonPrimitive(true);
    }

    /** Ends a sharing and its open sub-sharings. */
    JsonObject end(JsonObject s, int status) {
        s.addProperty("status", status);
        s.addProperty("finishTime", System.currentTimeMillis());
        for (JsonElement child : select(c -> isOpen(c) && str(s, "shareId").equals(str(c, "parentShareId")))) {
            end(child.getAsJsonObject(), status == REJECTED ? CANCELLED : status);
        }
        return s;
    }

    void expire() {
        long now = System.currentTimeMillis();
        for (JsonElement e : select(s -> isOpen(s) && str(s, "endTime") != null
                && s.get("endTime").getAsLong() < now)) {
            JsonObject s = e.getAsJsonObject();
            if (isOpen(s)) {
                end(s, status(s) == WAITING ? CANCELLED : FINISHED);
            }
        }
    }

    /** Replies without a typed payload carry only the share id. */
    static JsonObject idOf(JsonObject s) {
        JsonObject r = new JsonObject();
        r.addProperty("shareId", str(s, "shareId"));
        return r;
    }

    JsonObject returnStatus(JsonObject s) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"shareId", "vin", "status", "finishTime", "returnAddress", "returnLongitude", "returnLatitude"}) {
            if (s.has(k)) {
                r.add(k, s.get(k));
            }
        }
        return r;
    }

    /** Newest first, pageIndex counted from 1. */
    JsonObject page(Map<String, String> q, Predicate<JsonObject> filter) {
        int index = Math.max(1, Integer.parseInt(q.getOrDefault("pageIndex", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "10")));
        JsonArray all = select(filter);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            list.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.addProperty("pageIndex", index);
        r.addProperty("pageSize", size);
        r.addProperty("total", all.size());
        r.add("list", list);
        return r;
    }

    JsonArray select(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : sharings.values()) {
            if (filter.test(s)) {
                found.add(s);
            }
        }
        Collections.reverse(found);
        JsonArray r = new JsonArray();
        found.forEach(r::add);
        return r;
    }

    JsonObject find(String shareId) {
        JsonObject s = sharings.get(required(shareId, "shareId"));
        if (s == null) {
            throw new Fail(NOT_FOUND, "no sharing " + shareId);
        }
        return s;
    }

    JsonObject inState(JsonObject s, int status) {
        if (status(s) != status) {
            throw new Fail(WRONG_STATE, "sharing is in status " + status(s));
        }
        return s;
    }

    JsonObject open(JsonObject s) {
        if (!isOpen(s)) {
            throw new Fail(WRONG_STATE, "sharing has ended");
        }
        return s;
    }

    static boolean isOpen(JsonObject s) {
        return status(s) == WAITING || status(s) == ACCEPTED;
    }

    static int status(JsonObject s) {
        return s.get("status").getAsInt();
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (str(from, k) != null) {
                to.addProperty(k, str(from, k));
            }
        }
    }

    static String required(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(BAD_PARAM, name + " is required");
        }
        return value;
    }
}
