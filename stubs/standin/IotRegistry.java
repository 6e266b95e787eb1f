package standin;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in infrastructure (not app code): the cloud SDK stand-in's in-memory registry (accounts, bindings,
 * devices and gateway channels, properties, recordings, the signed-in account), filled from {@link Seed#get()}
 * and filled again when another seed is put in use. Tests and the start may change a device's state with
 * {@link #setDeviceStatus}, which pushes {@code /thing/status} to the registered downstream listeners.
 */
public final class IotRegistry {
    private static JsonObject loaded;
    private static final Map<String, JsonObject> DEVICES = new LinkedHashMap<>();
    private static final Map<String, Map<String, Integer>> BINDINGS = new LinkedHashMap<>();
    private static final List<IMobileDownstreamListener> DOWNSTREAM = new CopyOnWriteArrayList<>();
    private static JsonObject account;

    private IotRegistry() {}

    private static void sync() {
        JsonObject seed = Seed.get();
        if (seed == loaded) return;
        loaded = seed;
        account = null;
        DEVICES.clear();
        BINDINGS.clear();
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            DEVICES.put(str(d, "iotId"), d);
            bind(str(d, "owner"), str(d, "iotId"), 1);
            if (d.has("channels")) for (JsonElement c : d.getAsJsonArray("channels")) {
                c.getAsJsonObject().addProperty("parent", str(d, "iotId"));
                DEVICES.put(str(c.getAsJsonObject(), "iotId"), c.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("shares")) {
            JsonObject s = e.getAsJsonObject();
            bind(str(s, "to"), str(s, "iotId"), 0);
        }
    }

    private static void bind(String identity, String iotId, int owned) {
        BINDINGS.computeIfAbsent(identity, k -> new LinkedHashMap<>()).put(iotId, owned);
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Signs the seed account named {@code name} in; false when there is no such account. */
    public static synchronized boolean signIn(String name) {
        sync();
        for (JsonElement e : loaded.getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "account").equals(name)) {
                account = e.getAsJsonObject();
                return true;
            }
        }
        return false;
    }

    /** Signs out; false when nobody was signed in. */
    public static synchronized boolean signOut() {
        sync();
        boolean was = account != null;
        account = null;
        return was;
    }

    /** The signed-in seed account, or null. */
    public static synchronized JsonObject account() {
        sync();
        return account;
    }

    /** The seed account whose identity is {@code identityId}, or null. */
    public static synchronized JsonObject accountOf(String identityId) {
        sync();
        for (JsonElement e : loaded.getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "identityId").equals(identityId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The signed-in account's bindings, iotId to owned (1 owner, 0 shared), in seed order; empty when signed out. */
    public static synchronized Map<String, Integer> bindings() {
        sync();
        Map<String, Integer> b = account == null ? null : BINDINGS.get(str(account, "identityId"));
        return b == null ? new LinkedHashMap<>() : new LinkedHashMap<>(b);
    }

    /** A device (or gateway channel, which names its {@code parent}) the signed-in account may see, or null. */
    public static synchronized JsonObject device(String iotId) {
        sync();
        JsonObject d = DEVICES.get(iotId);
        if (d == null) return null;
        String top = d.has("parent") ? str(d, "parent") : iotId;
        return bindings().containsKey(top) ? d : null;
    }

    /** The channels (sub-devices) of a gateway the signed-in account may see; empty for others. */
    public static synchronized List<JsonObject> channels(String iotId) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject d = device(iotId);
        if (d != null && d.has("channels")) for (JsonElement c : d.getAsJsonArray("channels")) list.add(c.getAsJsonObject());
        return list;
    }

    /** The time (ms) of a device's last state change; a channel without its own takes its gateway's. */
    public static synchronized long statusTime(JsonObject d) {
        if (d.has("statusTime")) return d.get("statusTime").getAsLong();
        JsonObject parent = DEVICES.get(str(d, "parent"));
        return parent != null && parent.has("statusTime") ? parent.get("statusTime").getAsLong() : 0L;
    }

    /** Removes the signed-in account's binding of {@code iotId}; false when there was none. */
    public static synchronized boolean unbind(String iotId) {
        sync();
        Map<String, Integer> b = account == null ? null : BINDINGS.get(str(account, "identityId"));
        return b != null && b.remove(iotId) != null;
    }

    /**
     * A device's recordings as {begin, end, type} (epoch seconds), sorted by begin: seed {@code day} is an offset
     * from today and {@code begin}/{@code end} local times of day (an end before the begin falls on the next day).
     */
    public static synchronized List<long[]> recordings(String iotId) {
        List<long[]> list = new ArrayList<>();
        JsonObject d = device(iotId);
        if (d == null || !d.has("recordings")) return list;
        ZoneId zone = ZoneId.systemDefault();
        for (JsonElement e : d.getAsJsonArray("recordings")) {
            JsonObject r = e.getAsJsonObject();
            LocalDate day = LocalDate.now(zone).plusDays(r.get("day").getAsInt());
            long b = day.atTime(LocalTime.parse(str(r, "begin"))).atZone(zone).toEpochSecond();
            long en = day.atTime(LocalTime.parse(str(r, "end"))).atZone(zone).toEpochSecond();
            list.add(new long[]{b, en > b ? en : en + 86400, r.has("type") ? r.get("type").getAsInt() : 1});
        }
        list.sort(Comparator.comparingLong(r -> r[0]));
        return list;
    }

    /** Sets a device's state (1 online, 3 offline…) now, and pushes it to the downstream listeners if the signed-in account sees it. */
    public static void setDeviceStatus(String iotId, int status) {
        JsonObject push;
        synchronized (IotRegistry.class) {
            sync();
            JsonObject d = DEVICES.get(iotId);
            if (d == null) throw new IllegalArgumentException("no device " + iotId);
            d.addProperty("status", status);
            d.addProperty("statusTime", System.currentTimeMillis());
            if (device(iotId) == null) return;
            JsonObject value = new JsonObject();
            value.addProperty("value", status);
            value.addProperty("time", d.get("statusTime").getAsLong());
            push = new JsonObject();
            push.addProperty("iotId", iotId);
            push.add("status", value);
        }
        for (IMobileDownstreamListener l : DOWNSTREAM) {
            post(() -> {
                if (l.shouldHandle("/thing/status")) l.onCommand("/thing/status", push.toString());
            });
        }
    }

    public static void addDownstream(IMobileDownstreamListener l) {
        DOWNSTREAM.add(l);
    }

    /** Runs {@code r} on the main looper, where the SDK's callbacks arrive. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
