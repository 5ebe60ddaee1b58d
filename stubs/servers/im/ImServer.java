/*
 * A small stand-in for the customer-service IM backend (not the real service). HTTP on PORT (JDK
 * HttpServer): customer login and modify, file upload and send (files kept in memory and served
 * back under /files/), skill lookup, leave-message and evaluate. WebSocket on PORT+1
 * (Java-WebSocket, path /ws/server, subprotocol xmpp) for users logged in with the user_id and
 * password that login handed out. Incoming frames are MsgBean JSON; outgoing ones are
 * <message><body>JSON</body></message> in the MsgReciveBean shape. sendMessage is acknowledged by
 * data_id and relayed to data.to_uid when that id is connected, else echoed back to the sender as
 * the agent's reply; requestService assigns agent 10000 (connect frame, then a welcome text).
 * With AGENT_PASSWORD given, an agent client may connect as 10000 and answer users (to_uid = user).
 * Users are kept in im-users.properties in the working folder, so cached logins survive restarts.
 * Start: java servers.im.ImServer PORT [AGENT_PASSWORD]; point the app at it with
 * -Dim.apiUrl=http://HOST:PORT -Dim.socketUrl=HOST:PORT+1 (PORT+1 being the number).
 */
package servers.im;

import static servers.HttpJson.query;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ImServer extends WebSocketServer {
    static final String AGENT = "10000";
    final Properties users = new Properties();
    final File store = new File("im-users.properties");
    final Map<String, WebSocket> online = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<String> leaveMessages = Collections.synchronizedList(new ArrayList<>());
    final List<String> evaluations = Collections.synchronizedList(new ArrayList<>());
    final AtomicLong seq = new AtomicLong();

    ImServer(int wsPort) {
        super(new InetSocketAddress(wsPort), Collections.singletonList(
                new Draft_6455(Collections.emptyList(), Collections.singletonList(new Protocol("xmpp")))));
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        ImServer im = new ImServer(port + 1);
        if (im.store.exists()) {
            try (FileReader r = new FileReader(im.store)) {
                im.users.load(r);
            }
        }
        if (args.length > 1) {
            im.users.setProperty("pwd." + AGENT, args[1]);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", im::handle);
        http.start();
        im.start();
        System.out.println("IM server: http on " + port + ", websocket on " + (port + 1));
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = ct != null && ct.startsWith("multipart/") ? multipart(ct, body) : new HashMap<>();
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
            } else {
                String json = route(path, q, body, parts, ex.getRequestHeaders().getFirst("Host"));
                if (json == null) {
                    status = 404;
                    json = "{\"code\":\"404\",\"msg\":\"not found\"}";
                }
                out = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            out = ("{\"code\":\"400\",\"msg\":" + new com.google.gson.JsonPrimitive(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    String route(String path, Map<String, String> q, byte[] body, Map<String, byte[]> parts, String host) throws IOException {
        switch (path) {
            case "/api/customer/login": {
                JsonObject info = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String guest = str(info, "third_party_guest_id");
                String id;
                synchronized (users) {
                    id = guest.isEmpty() ? null : users.getProperty("guest." + guest);
                    if (id == null) {
                        id = String.valueOf(10001 + users.stringPropertyNames().stream().filter(k -> k.startsWith("pwd.") && !k.equals("pwd." + AGENT)).count());
                        users.setProperty("pwd." + id, UUID.randomUUID().toString().replace("-", ""));
                        if (!guest.isEmpty()) users.setProperty("guest." + guest, id);
                    }
                    users.setProperty("nick." + id, str(info, "nick_name"));
                    save();
                }
                JsonObject data = new JsonObject();
                data.addProperty("user_id", id);
                data.addProperty("password", users.getProperty("pwd." + id));
                return reply("0", data.toString());
            }
            case "/api/customer/modify": {
                String id = q.getOrDefault("user_id", "");
                synchronized (users) {
                    if (users.getProperty("pwd." + id) == null) return reply("1", "unknown user");
                    users.setProperty("nick." + id, q.getOrDefault("nick_name", ""));
                    save();
                }
                return reply("0", "");
            }
            case "/api/file/upload": {
                String url = keep(parts, host);
                JsonObject data = new JsonObject();
                data.addProperty("url", url);
                JsonObject r = new JsonObject();
                r.addProperty("code", "0");
                r.add("data", data);
                return r.toString();
            }
            case "/api/file/send": {
                String url = keep(parts, host);
                String msgType = field(parts, "msg_type");
                JsonObject msg = new JsonObject();
                msg.addProperty("msgtype", msgType);
                msg.addProperty("url", url);
                WebSocket to = online.get(field(parts, "to_uid"));
                if (to != null) to.send(frame(session(msg, "")));
                JsonObject data = new JsonObject();
                data.addProperty("state", "success");
                data.addProperty("url", url);
                data.addProperty("tmp_id", field(parts, "tmp_id"));
                data.addProperty("msg_type", msgType);
                data.addProperty("thumb_media_url", "");
                return reply("0", data.toString());
            }
            case "/api/skill/get":
                if (q.getOrDefault("access_id", "").isEmpty()) return reply("1", "no access_id");
                return reply("0", "{\"skill_id\":\"1\"}");
            case "/api/leaveMessage":
                leaveMessages.add(new String(Base64.getDecoder().decode(q.get("data")), StandardCharsets.UTF_8));
                return "{\"offline_id\":\"" + leaveMessages.size() + "\"}";
            case "/api/evaluate":
                evaluations.add(new String(Base64.getDecoder().decode(q.get("data")), StandardCharsets.UTF_8));
                return reply("0", "");
            default:
                return null;
        }
    }

    /** Stores the "file" part and returns the URL it is served under. */
    String keep(Map<String, byte[]> parts, String host) {
        byte[] content = parts.get("file");
        if (content == null) throw new IllegalArgumentException("no file");
        String name = seq.incrementAndGet() + "_" + new String(parts.getOrDefault("file.filename", "file".getBytes()), StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, content);
        return "http://" + host + "/files/" + name;
    }

    void save() {
        try (FileWriter w = new FileWriter(store)) {
            users.store(w, "IM stand-in users");
        } catch (IOException e) {
            System.err.println("cannot save users: " + e);
        }
    }

    static String reply(String code, String data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", code.equals("0") ? "ok" : data);
        r.addProperty("data", data);
        return r.toString();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String field(Map<String, byte[]> parts, String name) {
        byte[] v = parts.get(name);
        return v == null ? "" : new String(v, StandardCharsets.UTF_8);
    }

    /** multipart/form-data fields by name; a file part also gives NAME.filename. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            if (head.contains("filename=\"")) {
                parts.put(name + ".filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    // ---------------------------------------------------------------- WebSocket

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String descriptor = handshake.getResourceDescriptor();
        int i = descriptor.indexOf('?');
        Map<String, String> q = query(i < 0 ? null : descriptor.substring(i + 1));
        String user = q.getOrDefault("username", "");
        String pwd = users.getProperty("pwd." + user);
        if (!descriptor.startsWith("/ws/server") || pwd == null || !pwd.equals(q.get("password"))) {
            conn.close(1008, "login failed");
            return;
        }
        conn.setAttachment(user);
        online.put(user, conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String from = conn.getAttachment();
        if (from == null || message.trim().isEmpty() || message.trim().startsWith("<")) {
            return; // heartbeats and the XMPP presence need no answer
        }
        JsonObject in = JsonParser.parseString(message).getAsJsonObject();
        String action = str(in, "action");
        JsonObject ack = new JsonObject();
        ack.addProperty("action", action);
        ack.addProperty("data_id", str(in, "data_id"));
        JsonObject data = in.has("data") ? in.getAsJsonObject("data") : new JsonObject();
        if (action.equals("sendMessage")) {
            conn.send(frame(ack));
            JsonObject body = data.has("body") ? data.getAsJsonObject("body") : new JsonObject();
            WebSocket to = online.get(str(data, "to_uid"));
            (to != null && to != conn ? to : conn).send(frame(session(body, "")));
        } else if (action.equals("requestService")) {
            conn.send(frame(ack));
            JsonObject another = new JsonObject();
            another.addProperty("user_id", AGENT);
            another.addProperty("service_id", AGENT);
            another.addProperty("nick_name", "客服" + AGENT);
            JsonObject ext = new JsonObject();
            ext.add("another", another);
            JsonObject connect = new JsonObject();
            connect.addProperty("msgtype", "connect");
            conn.send(frame(session(connect, ext.toString())));
            JsonObject welcome = new JsonObject();
            welcome.addProperty("msgtype", "welcome");
            welcome.addProperty("msg", Base64.getEncoder().encodeToString("您好，请问有什么可以帮您？".getBytes(StandardCharsets.UTF_8)));
            conn.send(frame(session(welcome, "")));
        }
    }

    /** A sessionMessage frame whose body, sender_info and ext are JSON strings, as the client reads them. */
    JsonObject session(JsonObject body, String ext) {
        JsonObject data = new JsonObject();
        data.addProperty("body", body.toString());
        data.addProperty("time", System.currentTimeMillis());
        data.addProperty("msg_id", String.valueOf(seq.incrementAndGet()));
        data.addProperty("sender_info", "{\"head_imgurl\":\"\"}");
        data.addProperty("ext", ext.isEmpty() ? "{}" : ext);
        JsonObject frame = new JsonObject();
        frame.addProperty("action", "sessionMessage");
        frame.add("data", data);
        return frame;
    }

    static String frame(JsonObject json) {
        return "<message xmlns='jabber:client'><body>" + json + "</body></message>";
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String user = conn.getAttachment();
        if (user != null) online.remove(user, conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("websocket error: " + ex);
    }

    @Override
    public void onStart() {
    }
}
