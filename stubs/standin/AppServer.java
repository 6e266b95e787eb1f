// Stand-in for the app's own HTTPS server (certificate for 127.0.0.1 in standin/standin.p12, password standin): oauth sign-in on 127.0.0.1:18080; QR sign-in, bindings, rules, groups, version, APK and pages on 18081; in-memory state from standin.Seed.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServer {
    public static final int OAUTH_PORT = 18080, ACCOUNT_PORT = 18081;
    public static final String BASE = "https://127.0.0.1:" + ACCOUNT_PORT;
    /** How long a QR token lives after it is issued (read at each check, so a test may shorten it at any time). */
    public static volatile long qrTokenLifeMs = 180_000;
    /** Result codes (texts http_error_code_N): malformed request, failed check of state/encode, unknown account, wrong password, unknown userId/token, unknown or expired QR token. */
    public static final int BAD_REQUEST = 1001, BAD_CHECK = 1002, NO_ACCOUNT = 1004, BAD_PASSWORD = 1005, BAD_TOKEN = 1008, NO_QR = 1034;
    private static final String APK_PATH = "/api/v1/download/update.apk";
    private static HttpServer[] servers;
    private static JsonObject seed, version;
    private static final List<JsonObject> bindings = new ArrayList<>();
    private static final Map<String, JsonObject> qr = new HashMap<>();
    private static final Map<String, Long> qrIssued = new HashMap<>();
    private static byte[] apk;

    private AppServer() {}

    /** Fills the state from the seed and starts listening, once (a server left by another class loader is stopped). */
    public static synchronized void start() {
        if (servers != null) return;
        reset();
        Object old = System.getProperties().get("standin.AppServer");
        if (old instanceof HttpServer[]) for (HttpServer s : (HttpServer[]) old) s.stop(0);
        try (InputStream in = AppServer.class.getResourceAsStream("standin.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer oauth = HttpsServer.create(new InetSocketAddress("127.0.0.1", OAUTH_PORT), 0);
            HttpsServer account = HttpsServer.create(new InetSocketAddress("127.0.0.1", ACCOUNT_PORT), 0);
            oauth.setHttpsConfigurator(new HttpsConfigurator(tls));
            account.setHttpsConfigurator(new HttpsConfigurator(tls));
            oauth.createContext("/oauth/v2/getCode", AppServer::exchange);
            account.createContext("/api/", AppServer::exchange);
            account.createContext("/standin/", AppServer::exchange);
            oauth.start();
            account.start();
            servers = new HttpServer[] {oauth, account};
            System.getProperties().put("standin.AppServer", servers);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1", e);
        }
    }

    /** Drops all changes and issued QR tokens and fills the state again from {@code Seed.get()}. */
    public static synchronized void reset() {
        seed = Seed.get();
        bindings.clear();
        qr.clear();
        qrIssued.clear();
        for (JsonElement d : seed.getAsJsonArray("devices")) {
            JsonObject owner = account("identityId", str(d, "owner"));
            if (owner == null) continue;
            JsonArray shareInfo = new JsonArray();
            for (JsonElement s : seed.getAsJsonArray("shares")) {
                JsonObject to = account("identityId", str(s, "to"));
                if (!str(s, "iotId").equals(str(d, "iotId")) || !str(s, "from").equals(str(owner, "identityId")) || to == null) continue;
                JsonObject info = new JsonObject();
                info.addProperty("shareId", str(to, "userId"));
                info.addProperty("nickName", str(s, "nickName"));
                info.addProperty("picture", str(s, "picture"));
                info.addProperty("rule", s.getAsJsonObject().get("rule").toString());
                info.addProperty("shareIdentity", "2");
                shareInfo.add(info);
            }
            bindings.add(binding(str(d, "iotId"), 1, owner, null, shareInfo));
        }
        for (JsonElement s : seed.getAsJsonArray("shares")) {
            JsonObject to = account("identityId", str(s, "to"));
            if (to != null) bindings.add(binding(str(s, "iotId"), 0, to, s.getAsJsonObject().get("rule").toString(), new JsonArray()));
        }
        if (seed.has("staleBindings")) for (JsonElement b : seed.getAsJsonArray("staleBindings")) {
            JsonObject copy = b.getAsJsonObject().deepCopy();
            if (!copy.has("shareInfo")) copy.add("shareInfo", new JsonArray());
            bindings.add(copy);
        }
        version = seed.getAsJsonObject("version").deepCopy();
        apk = version.remove("apkContent").getAsString().getBytes(StandardCharsets.UTF_8);
        try {
            version.addProperty("md5", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        version.addProperty("uri", BASE + APK_PATH);
    }

    private static JsonObject binding(String iotId, int owned, JsonObject user, String rule, JsonArray shareInfo) {
        JsonObject b = new JsonObject();
        b.addProperty("iotId", iotId);
        b.addProperty("owned", owned);
        b.addProperty("userId", str(user, "userId"));
        b.addProperty("userIdentity", str(user, "identityId"));
        b.addProperty("rule", rule);
        b.add("shareInfo", shareInfo);
        return b;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Map<String, JsonElement> p = new TreeMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), new JsonPrimitive(URLDecoder.decode(kv.substring(i + 1), "UTF-8")));
        }
        byte[] in = ex.getRequestBody().readAllBytes();
        Object reply;
        try {
            if (in.length > 0) p.putAll(JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject().asMap());
            synchronized (AppServer.class) {
                reply = answer(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), p, ex);
            }
        } catch (RuntimeException e) {
            reply = fail(BAD_REQUEST);
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply : reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/vnd.android.package-archive"
                : reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    private static Object answer(String req, Map<String, JsonElement> p, HttpExchange ex) {
        if (req.startsWith("GET /api/v3/")) {
            String[] part = req.split("/");
            JsonElement page = part.length == 6 ? seed.getAsJsonObject("pages").get(part[3]) : null;
            return page == null ? null : page.getAsString();
        }
        switch (req) {
            case "GET " + APK_PATH:
                return apk;
            case "GET /api/v2/message": {
                JsonObject info = version.deepCopy(), body = new JsonObject();
                info.addProperty("language", str(p, "language"));
                body.add("versionInfo", info);
                return ok(body);
            }
            case "POST /standin/qrcode/confirm": {
                JsonObject code = qrCode(str(p, "token")), user = account("account", str(p, "account"));
                if (code == null) return fail(NO_QR);
                if (user == null) return fail(NO_ACCOUNT);
                JsonObject fill = signedIn(user);
                fill.remove("resultCode");
                code.add("fill", fill);
                code.addProperty("status", 3);
                return ok(null);
            }
            case "GET /oauth/v2/getCode":
            case "POST /api/v1/qrcode/apply":
            case "POST /api/v1/qrcode/info":
            case "GET /api/v1/deviceList":
            case "GET /api/v1/virtualDevice/list":
            case "POST /api/v1/binding":
            case "DELETE /api/v1/binding":
            case "DELETE /api/v2/rule":
                return checked(p) ? signedRequest(req, p, ex) : fail(BAD_CHECK);
            default:
                return null;
        }
    }

    private static JsonObject signedRequest(String req, Map<String, JsonElement> p, HttpExchange ex) {
        if (req.equals("GET /oauth/v2/getCode") && p.containsKey("account")) {
            JsonObject user = account("account", str(p, "account"));
            if (user == null) return fail(NO_ACCOUNT);
            String pw;
            try {
                Base64.Decoder b = Base64.getDecoder();
                pw = new String(b.decode(b.decode(URLDecoder.decode(str(p, "password"), "UTF-8"))), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                return fail(BAD_PASSWORD);
            }
            return pw.equals(str(user, "password")) ? signedIn(user) : fail(BAD_PASSWORD);
        }
        if (req.equals("POST /api/v1/qrcode/apply")) {
            String token = "qr-" + UUID.randomUUID();
            JsonObject code = new JsonObject(), device = new JsonObject();
            Headers h = ex.getRequestHeaders();
            device.addProperty("clientName", Objects.toString(h.getFirst("client-name"), ""));
            device.addProperty("clientType", Objects.toString(h.getFirst("client-type"), ""));
            device.addProperty("deviceId", str(p, "deviceId"));
            device.addProperty("ip", ex.getRemoteAddress().getAddress().getHostAddress());
            device.addProperty("packageName", Objects.toString(h.getFirst("pack-name"), ""));
            device.addProperty("vendor", Objects.toString(h.getFirst("app-vendor"), ""));
            device.addProperty("version", Objects.toString(h.getFirst("version"), ""));
            code.addProperty("action", str(p, "action"));
            code.add("applyDevice", device);
            code.addProperty("expired", (int) (qrTokenLifeMs / 1000));
            code.addProperty("status", 1);
            code.addProperty("token", token);
            code.add("usedDeviceIds", new JsonArray());
            qr.put(token, code);
            qrIssued.put(token, System.currentTimeMillis());
            return ok(code);
        }
        if (req.equals("POST /api/v1/qrcode/info")) {
            JsonObject code = qr.get(str(p, "token"));
            if (code == null) return fail(NO_QR);
            if (qrCode(str(p, "token")) == null) {
                code.addProperty("status", 0);
                code.remove("fill");
            }
            return ok(code.deepCopy());
        }
        JsonObject user = null;
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            if (str(a, "userId").equals(str(p, "userId")) && str(a, "token").equals(str(p, "token"))) user = a.getAsJsonObject();
        }
        if (user == null) return fail(BAD_TOKEN);
        if (req.equals("GET /oauth/v2/getCode")) return signedIn(user);
        String userId = str(user, "userId");
        switch (req) {
            case "GET /api/v1/deviceList": {
                JsonArray list = new JsonArray();
                for (JsonObject b : bindings) if (userId.equals(str(b, "userId"))) list.add(b.deepCopy());
                return ok(list);
            }
            case "GET /api/v1/virtualDevice/list": {
                JsonArray list = new JsonArray();
                int n = 0;
                for (JsonElement g : seed.getAsJsonArray("virtualGroups")) {
                    n++;
                    if (!userId.equals(str(g, "userId"))) continue;
                    JsonObject group = g.getAsJsonObject().deepCopy();
                    for (String k : new String[] {"firsttime", "modifytime"}) if (!group.has(k)) group.addProperty(k, "");
                    for (JsonElement i : group.getAsJsonArray("items")) {
                        JsonObject item = i.getAsJsonObject();
                        // An item with no sub device stands for the main device itself, which the app reads as subId == mainId.
                        if (str(item, "subId").isEmpty()) item.addProperty("subId", str(item, "mainId"));
                        item.addProperty("virtualDeviceId", n);
                        item.addProperty("userId", userId);
                        for (String k : new String[] {"firsttime", "modifytime"}) if (!item.has(k)) item.addProperty(k, 0);
                    }
                    list.add(group);
                }
                return ok(list);
            }
            case "POST /api/v1/binding":
                for (JsonElement i : p.get("info").getAsJsonArray()) {
                    String iotId = str(i, "iotId");
                    bindings.removeIf(b -> userId.equals(str(b, "userId")) && iotId.equals(str(b, "iotId")));
                    JsonObject b = binding(iotId, 1, user, null, new JsonArray());
                    b.addProperty("userIdentity", str(p, "userIdentity"));
                    bindings.add(b);
                }
                return ok(null);
            case "DELETE /api/v1/binding":
                for (JsonElement i : p.get("info").getAsJsonArray()) {
                    bindings.removeIf(b -> userId.equals(str(b, "userId")) && i.getAsString().equals(str(b, "iotId")));
                }
                return ok(null);
            default: // DELETE /api/v2/rule
                for (JsonElement i : p.get("info").getAsJsonArray()) {
                    String iotId = str(i, "mainId"), shareId = str(i, "shareId");
                    bindings.removeIf(b -> str(b, "owned").equals("0") && shareId.equals(str(b, "userId")) && iotId.equals(str(b, "iotId")));
                    for (JsonObject b : bindings) {
                        if (iotId.equals(str(b, "iotId"))) b.getAsJsonArray("shareInfo").asList().removeIf(s -> shareId.equals(str(s, "shareId")));
                    }
                }
                return ok(null);
        }
    }

    /** The server's half of util.EncryptionUtil3: state = index digit + random string; encode = MD5 of the sorted plain parameters with the random string put in at that index. */
    private static boolean checked(Map<String, JsonElement> p) {
        String state = str(p, "state"), encode = str(p, "encode");
        if (state.length() < 2 || !Character.isDigit(state.charAt(0)) || encode.isEmpty()) return false;
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (e.getKey().equals("state") || e.getKey().equals("encode") || !e.getValue().isJsonPrimitive()) continue;
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue().getAsString());
        }
        plain.insert(Math.min(state.charAt(0) - '0', plain.length()), state.substring(1));
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)).equals(encode);
        } catch (java.security.NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static JsonObject signedIn(JsonObject account) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 0);
        r.addProperty("authCode", AuthCodes.issue(str(account, "account")));
        for (String k : new String[] {"userId", "token", "serverSite", "account", "identityId", "location"}) r.addProperty(k, str(account, k));
        return r;
    }

    /** The QR token's state while it has not expired, else null. */
    private static JsonObject qrCode(String token) {
        Long issued = qrIssued.get(token);
        return issued != null && System.currentTimeMillis() - issued < qrTokenLifeMs ? qr.get(token) : null;
    }

    private static JsonObject account(String key, String value) {
        for (JsonElement a : seed.getAsJsonArray("accounts")) if (str(a, key).equals(value)) return a.getAsJsonObject();
        return null;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String str(Map<String, JsonElement> p, String key) {
        JsonElement v = p.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonObject ok(JsonElement body) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 0);
        if (body != null) r.add("body", body);
        return r;
    }

    private static JsonObject fail(int code) {
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", code);
        return r;
    }
}
