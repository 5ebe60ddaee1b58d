/*
 * A small stand-in for the payment cashier backend (not the real service): a JDK HttpServer that
 * keeps orders in memory and answers every endpoint of the SDK's OrderService from that state,
 * each reply in the ApiResponse shape {succ, message, result}. Start it with
 * `java servers.pay.PayServer PORT` and point the app at it with -Dgpay.baseUrl=http://HOST:PORT/.
 *
 * Orders are created by the merchant side with POST /admin/order {payId, token, amount (fen),
 * bizTypeName, payMethods:[codes], morePay "0"|"1"}. Asking to pay only creates a transaction in
 * PAYING state; as a billing stand-in it never marks anything paid.
 * payStatus: "0" unpaid, "4" closed (POST /admin/close {payId}).
 * A pre-authorization order uses its preAuthNo as payId.
 */
package servers.pay;

import static servers.HttpJson.query;
import static servers.HttpJson.readBody;
import static servers.HttpJson.send;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class PayServer {
    static final class Order {
        String payId, token, bizTypeName, morePay = "0", status = "0";
        long amount;
        JsonArray payMethods = new JsonArray();
        JsonObject remitter;
        String preAuthStatus = "INIT";
    }

    static final class Txn {
        String no, payId, method;
        long amount;
        String status = "PAYING";
    }

    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Txn> txns = new LinkedHashMap<>();
    private final AtomicLong seq = new AtomicLong(1);

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        PayServer app = new PayServer();
        server.createContext("/", ex -> {
            try {
                app.handle(ex);
            } catch (RuntimeException e) {
                send(ex, 500, fail(String.valueOf(e.getMessage())));
            }
        });
        server.start();
        System.out.println("PayServer listening on " + port);
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(ex.getRequestMethod()) ? readBody(ex) : new JsonObject();
        String token = ex.getRequestHeaders().getFirst("token");
        if (path.startsWith("/admin/")) {
            JsonObject r = admin(path, body);
            send(ex, r == null ? 404 : 200, r == null ? fail("no such endpoint " + path) : r);
            return;
        }
        String payId = q.containsKey("payId") ? q.get("payId") : str(body, "payId");
        if (path.equals("/cashier/order/payStatus")) {
            Txn t = txns.get(q.get("payTransactionNo"));
            if (t == null || !authorized(orders.get(t.payId), token)) {
                send(ex, 200, fail("transaction not found"));
                return;
            }
            JsonObject r = new JsonObject();
            r.addProperty("payId", t.payId);
            r.addProperty("status", t.status);
            send(ex, 200, ok(r));
            return;
        }
        Order o = orders.get(payId);
        if (path.startsWith("/cashier/preAuth/")) {
            o = findPreAuth(str(body, "preAuthNo"));
        }
        if (o == null || !authorized(o, token)) {
            send(ex, 200, fail(o == null ? "order not found" : "token invalid"));
            return;
        }
        switch (path) {
            case "/cashier/order/query":
            case "/cashier/order/amount":
                send(ex, 200, ok(orderJson(o)));
                break;
            case "/cashier/order/pay":
                send(ex, 200, pay(o, body));
                break;
            case "/cashier/order/remit":
                send(ex, 200, remit(o, body));
                break;
            case "/cashier/preAuth/freeze": {
                JsonObject r = new JsonObject();
                r.addProperty("orderInfo", "app_id=stand-in&biz_content=" + o.payId);
                r.addProperty("status", o.preAuthStatus);
                send(ex, 200, ok(r));
                break;
            }
            case "/cashier/preAuth/query": {
                JsonObject r = new JsonObject();
                r.addProperty("status", o.preAuthStatus);
                send(ex, 200, ok(r));
                break;
            }
            default:
                send(ex, 404, fail("no such endpoint " + path));
        }
    }

    private boolean authorized(Order o, String token) {
        return o != null && (o.token == null || o.token.equals(token));
    }

    private Order findPreAuth(String preAuthNo) {
        return preAuthNo == null ? null : orders.get(preAuthNo);
    }

    private JsonObject admin(String path, JsonObject b) {
        switch (path) {
            case "/admin/order": {
                Order o = new Order();
                o.payId = str(b, "payId");
                if (o.payId == null || !b.has("amount")) return fail("payId and amount are required");
                o.token = str(b, "token");
                o.amount = b.get("amount").getAsLong();
                o.bizTypeName = str(b, "bizTypeName");
                if (b.has("morePay")) o.morePay = str(b, "morePay");
                if (b.has("payMethods")) o.payMethods = b.getAsJsonArray("payMethods");
                orders.put(o.payId, o);
                return ok(orderJson(o));
            }
            case "/admin/close": {
                Order o = orders.get(str(b, "payId"));
                if (o == null) return fail("order not found");
                o.status = "4";
                return ok(orderJson(o));
            }
            default:
                return null;
        }
    }

    private JsonObject pay(Order o, JsonObject b) {
        if ("4".equals(o.status)) return fail("order is not payable");
        String method = str(b, "payMethodCode");
        boolean offered = false;
        for (JsonElement m : o.payMethods) offered |= m.getAsString().equals(method);
        if (!offered) return fail("pay method not offered: " + method);
        long due = o.amount;
        long amount = due;
        String requested = str(b, "payAmount");
        if (requested != null && !requested.isEmpty()) amount = Long.parseLong(requested);
        if (amount <= 0 || amount > due) return fail("invalid pay amount");
        Txn t = new Txn();
        t.no = "T" + seq.getAndIncrement();
        t.payId = o.payId;
        t.method = method;
        t.amount = amount;
        txns.put(t.no, t);
        JsonObject credential = new JsonObject();
        credential.addProperty("env", 0);
        credential.addProperty("payData", "app_id=stand-in&biz_content=" + t.no + "&total_amount=" + amount);
        JsonObject r = new JsonObject();
        r.add("credential", credential);
        r.addProperty("payMethodCode", method);
        r.addProperty("payTransactionNo", t.no);
        r.addProperty("payId", o.payId);
        r.addProperty("token", o.token);
        return ok(r);
    }

    private JsonObject remit(Order o, JsonObject b) {
        boolean first = o.remitter == null;
        if (b.has("remitUserName")) o.remitter = b;
        JsonObject r = new JsonObject();
        r.addProperty("accountName", "Stand-in Merchant Ltd");
        r.addProperty("accountNo", "62" + String.format("%014d", Math.abs((long) o.payId.hashCode())));
        r.addProperty("accountBankName", "Stand-in Bank");
        r.addProperty("firstCreate", first);
        return ok(r);
    }

    private JsonObject orderJson(Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("payId", o.payId);
        r.addProperty("merOrderId", "M" + o.payId);
        r.addProperty("bizTypeName", o.bizTypeName);
        r.addProperty("nonPayAmount", String.valueOf(o.amount));
        r.addProperty("morePay", o.morePay);
        r.addProperty("payStatus", o.status);
        JsonArray methods = new JsonArray();
        for (JsonElement m : o.payMethods) {
            JsonObject pm = new JsonObject();
            pm.addProperty("terminalType", "1");
            pm.addProperty("payMethodCode", m.getAsString());
            pm.addProperty("payMethodName", m.getAsString());
            methods.add(pm);
        }
        r.add("payMethods", methods);
        if (o.remitter != null) {
            JsonObject ri = new JsonObject();
            for (String k : new String[] {"remitUserName", "remitBankNum", "remitMobilePhone"}) {
                ri.addProperty(k, str(o.remitter, k));
            }
            r.add("orderRemitInfo", ri);
        }
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("succ", true);
        r.addProperty("message", "ok");
        r.add("result", result);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("succ", false);
        r.addProperty("message", message);
        return r;
    }
}
