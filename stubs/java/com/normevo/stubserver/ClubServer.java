// Stand-in for the club's back-end server (not part of this project): the API the app's managers call, run on loopback from stubs/seed.json.
package com.normevo.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The club server's replacement: a loopback HTTP server answering POST api/&lt;name&gt; with the
 * Response envelope, working on the seed state, and GET web/pages/&lt;name&gt; with a small page.
 */
public class ClubServer {
    private final Gson gson = new Gson();
    private final Map<String, Function<JsonObject, JsonObject>> handlers = new HashMap<>();
    private final HttpServer server;
    private final String baseUrl;
    private JsonObject state;

    private ClubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        reset();
        registerHandlers();
        server.createContext("/api/", this::handleApi);
        server.createContext("/web/pages/", this::handlePage);
    }

    /** Starts the server on the loopback port (0 picks a free one). */
    public static ClubServer start(int port) throws IOException {
        ClubServer clubServer = new ClubServer(port);
        clubServer.server.start();
        return clubServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Reloads the seed (stubs/seed.json, else the class path's /seed.json), URLs pointing here. */
    public synchronized void reset() {
        try {
            File file = new File("stubs/seed.json");
            String text;
            if (file.exists()) {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = ClubServer.class.getResourceAsStream("/seed.json")) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            state = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** The live state (settings, members, notifications, feeds, checks, payments, ...). */
    public synchronized JsonObject state() {
        return state;
    }

    private void registerHandlers() {
        handlers.put("getAppSettingsConfigurations", body -> ok(state.get("settings")));
        handlers.put("getAppTheme", body -> ok(state.get("theme")));
        handlers.put("getSideMenuItems", body -> ok(state.get("sideMenuItems")));
        handlers.put("validateMember", this::validateMember);
        handlers.put("updateDeviceUniqueId", body -> updateMember(body, "deviceUniqueId", body.get("deviceUniqueId")));
        handlers.put("updateDeviceToken", body -> updateMember(body, "deviceToken", body.get("token")));
        handlers.put("logoutMember", body -> {
            updateMember(body, "deviceToken", JsonNull.INSTANCE);
            return updateMember(body, "deviceUniqueId", JsonNull.INSTANCE);
        });
        handlers.put("getMembers", body -> {
            JsonArray roster = new JsonArray();
            for (JsonElement member : state.getAsJsonArray("members")) {
                JsonObject copy = member.getAsJsonObject().deepCopy();
                for (String secret : new String[]{"password", "deviceUniqueId", "deviceToken"})
                    copy.remove(secret);
                roster.add(copy);
            }
            return ok(roster);
        });
        handlers.put("getOpenChecks", body -> {
            JsonObject member = findMember(str(body, "memberId"));
            if (member == null)
                return fail("Member not found");
            JsonArray open = new JsonArray();
            for (JsonElement check : state.getAsJsonArray("checks")) {
                JsonObject c = check.getAsJsonObject();
                if (c.get("memberId").getAsInt() == member.get("memberId").getAsInt() && due(c) > 0)
                    open.add(c);
            }
            return ok(open);
        });
        handlers.put("payCheck", body -> {
            JsonObject feedback = body.getAsJsonObject("surveyFeedback");
            JsonObject check = feedback == null ? null : find("checks", "checkId", str(feedback, "referenceId"));
            if (check == null || due(check) <= 0)
                return fail("Check not found");
            JsonObject payment = new JsonObject();
            payment.addProperty("checkId", check.get("checkId").getAsInt());
            payment.add("memberId", body.get("memberId"));
            payment.addProperty("amount", due(check));
            payment.addProperty("tipAmount", body.has("tipAmount") ? body.get("tipAmount").getAsDouble() : 0);
            state.getAsJsonArray("payments").add(payment);
            check.addProperty("paidAmount", check.get("grandTotal").getAsDouble());
            state.getAsJsonArray("surveyFeedback").add(feedback);
            return ok(true);
        });
        handlers.put("submitSurveyFeedback", body -> add("surveyFeedback", body));
        handlers.put("fileBugReport", body -> add("bugReports", body));
        handlers.put("getUpcomingEvents", body -> ok(state.get("events")));
        handlers.put("getEventDetails", body -> {
            JsonObject event = find("events", "eventId", str(body, "eventId"));
            return event == null ? fail("Event not found") : ok(event);
        });
        handlers.put("getUnreadNotificationCount", body -> {
            JsonObject member = findMember(str(body, "memberId"));
            if (member == null)
                return fail("Member not found");
            int unread = 0;
            for (JsonElement n : state.getAsJsonArray("notifications"))
                if (str(n.getAsJsonObject(), "memberId").equals(str(member, "memberId")) && !n.getAsJsonObject().get("read").getAsBoolean())
                    unread++;
            return ok(unread);
        });
        handlers.put("getNotificationDetails", body -> {
            JsonObject notification = find("notifications", "id", str(body, "notificationId"));
            return notification == null ? fail("Notification not found") : ok(notification);
        });
        handlers.put("readSingleNotification", body -> {
            JsonObject notification = find("notifications", "id", str(body, "notificationId"));
            if (notification == null)
                return fail("Notification not found");
            notification.addProperty("read", true);
            return ok(true);
        });
        handlers.put("getFeeds", body -> ok(state.get("feeds")));
        handlers.put("getPostTypes", body -> ok(state.get("postTypes")));
        handlers.put("addFeed", this::addFeed);
        handlers.put("deleteFeed", body -> {
            JsonObject feed = find("feeds", "feedId", str(body, "feedId"));
            if (feed == null)
                return fail("Post not found");
            state.getAsJsonArray("feeds").remove(feed);
            return ok(true);
        });
    }

    /** Finds the member by member number or primary email; the password is decrypted with nskey when useNewService. */
    private JsonObject validateMember(JsonObject body) {
        String number = str(body, "memberNumber"), email = str(body, "primaryEmail"), sent = str(body, "password");
        boolean encrypted = body.has("useNewService") && body.get("useNewService").getAsBoolean();
        String password;
        try {
            password = encrypted ? crypt(Cipher.DECRYPT_MODE, sent) : sent;
        } catch (Exception e) {
            return fail("Invalid credentials");
        }
        for (JsonElement element : state.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            boolean matches = (!number.isEmpty() && number.equals(str(m, "memberNumber")))
                    || (!email.isEmpty() && email.equalsIgnoreCase(str(m, "primaryEmail")));
            if (matches && str(m, "password").equals(password)) {
                JsonObject member = m.deepCopy();
                member.addProperty("password", sent);
                member.add("companyId", body.get("companyId"));
                member.add("siteId", body.get("siteId"));
                member.add("useNewService", body.get("useNewService"));
                member.addProperty("encryptedMemberId", crypt(Cipher.ENCRYPT_MODE, str(m, "memberId")));
                JsonObject cd = new JsonObject();
                for (String key : new String[]{"memberId", "memberNumber", "primaryEmail", "password", "encryptedMemberId"})
                    cd.add(key, member.get(key));
                member.add("memberCd", cd);
                return ok(member);
            }
        }
        return fail("Invalid credentials");
    }

    /** Updates the post whose feedId is positive, otherwise adds a new one on top. */
    private JsonObject addFeed(JsonObject body) {
        int feedId = body.has("feedId") ? body.get("feedId").getAsInt() : 0;
        JsonArray feeds = state.getAsJsonArray("feeds");
        if (feedId > 0) {
            JsonObject feed = find("feeds", "feedId", String.valueOf(feedId));
            if (feed == null)
                return fail("Post not found");
            body.entrySet().forEach(e -> feed.add(e.getKey(), e.getValue()));
            return ok(true);
        }
        int next = 1;
        for (JsonElement f : feeds)
            next = Math.max(next, f.getAsJsonObject().get("feedId").getAsInt() + 1);
        JsonObject feed = body.deepCopy();
        feed.addProperty("feedId", next);
        if (!feed.has("sentDate") || feed.get("sentDate").isJsonNull())
            feed.addProperty("sentDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonArray updated = new JsonArray();
        updated.add(feed);
        updated.addAll(feeds);
        state.add("feeds", updated);
        return ok(true);
    }

    /** Sets key on the member named by body.memberId (plain id, encrypted id or member number). */
    private JsonObject updateMember(JsonObject body, String key, JsonElement value) {
        JsonObject member = findMember(str(body, "memberId"));
        if (member == null)
            return fail("Member not found");
        member.add(key, value == null ? JsonNull.INSTANCE : value);
        return ok(true);
    }

    private JsonObject findMember(String id) {
        String plain = id;
        try {
            plain = crypt(Cipher.DECRYPT_MODE, id);
        } catch (Exception ignored) {
            // not encrypted
        }
        for (JsonElement element : state.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            if (!id.isEmpty() && (plain.equals(str(m, "memberId")) || id.equals(str(m, "memberNumber"))))
                return m;
        }
        return null;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : state.getAsJsonArray(list))
            if (str(element.getAsJsonObject(), key).equals(value))
                return element.getAsJsonObject();
        return null;
    }

    private JsonObject add(String list, JsonObject item) {
        state.getAsJsonArray(list).add(item);
        return ok(true);
    }

    private static double due(JsonObject check) {
        return check.get("grandTotal").getAsDouble() - check.get("paidAmount").getAsDouble();
    }

    /** A field as text ("" when missing); whole numbers lose their ".0". */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull())
            return "";
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.getAsString();
    }

    /** AES/ECB/PKCS5Padding with the first 16 bytes of SHA-256(nskey), Base64 text. */
    private String crypt(int mode, String text) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(str(state.getAsJsonObject("settings"), "nskey").getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            if (mode == Cipher.ENCRYPT_MODE)
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JsonObject ok(Object response) {
        return envelope("20", "Success", response instanceof JsonElement ? (JsonElement) response : gson.toJsonTree(response));
    }

    private JsonObject fail(String message) {
        return envelope("30", message, JsonNull.INSTANCE);
    }

    private static JsonObject envelope(String code, String message, JsonElement response) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("responseCode", code);
        envelope.addProperty("responseMessage", message);
        envelope.add("response", response);
        envelope.addProperty("actionType", 0);
        return envelope;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Function<JsonObject, JsonObject> handler = handlers.get(name);
        JsonObject reply;
        int status = 200;
        if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
            reply = envelope("40", "Unknown API: " + name, JsonNull.INSTANCE);
        } else {
            try (InputStream in = exchange.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                synchronized (this) {
                    reply = handler.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                }
            } catch (RuntimeException e) {
                status = 500;
                reply = envelope("50", String.valueOf(e), JsonNull.INSTANCE);
            }
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply));
    }

    /** A small page per name; the login page reports the typed member to the app (action 1001). Requests are kept in pageRequests. */
    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/pages/".length());
        JsonObject request = new JsonObject(), headers = new JsonObject();
        request.addProperty("method", exchange.getRequestMethod());
        request.addProperty("url", exchange.getRequestURI().toString());
        try (InputStream in = exchange.getRequestBody()) {
            request.addProperty("body", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        exchange.getRequestHeaders().forEach((key, values) -> headers.addProperty(key.toLowerCase(), String.join(",", values)));
        request.add("headers", headers);
        synchronized (this) {
            state.getAsJsonArray("pageRequests").add(request);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>").append(name)
                .append("</title><script>function invokeActionFromApp(json){}</script></head><body><h1>").append(name).append("</h1>");
        if (name.equals("login")) {
            html.append("<input id='n' placeholder='Member number'><input id='p' type='password' placeholder='Password'>")
                    .append("<button onclick=\"Android.action(JSON.stringify({responseCode:'20',actionType:1001,")
                    .append("response:{memberNumber:document.getElementById('n').value,password:document.getElementById('p').value}}))\">Log in</button>");
        } else if (name.equals("glances")) {
            synchronized (this) {
                for (JsonElement glance : state.getAsJsonArray("glances"))
                    html.append("<p>").append(str(glance.getAsJsonObject(), "glanceType")).append(' ')
                            .append(str(glance.getAsJsonObject(), "referenceId")).append("</p>");
            }
        }
        send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on the given port (default 8765) and keeps running. */
    public static void main(String[] args) throws Exception {
        ClubServer clubServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Club server listening on " + clubServer.baseUrl);
        Thread.currentThread().join();
    }
}
