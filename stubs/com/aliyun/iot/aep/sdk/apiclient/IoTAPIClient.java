// Stand-in for the cloud SDK's API gateway client com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient: answers the app's paths from standin.IotRegistry, no network.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.IotRegistry;

public class IoTAPIClient {
    /**
     * Only these paths, at exactly these versions, get an answer: the SDK's client passes any path
     * and version on to the cloud gateway, while here any other path gives 404 and any other
     * version gives 460 from answer.
     */
    private static final Map<String, String> VERSIONS = Map.of("/uc/listBindingByAccount", "1.0.8",
            "/uc/unbindAccountAndDev", "1.0.2", "/thing/properties/get", "1.0.2",
            "/living/device/subdevice/query", "1.0.0", "/thing/status/get", "1.0.4",
            "/iotx/account/queryIdentityList", "1.0.4");

    /** Answers on the main looper. */
    public void send(IoTRequest request, IoTCallback callback) {
        // The answer is worked out at once on the calling thread and only the callback is posted.
        // onFailure is never called here, unlike a network client, whose requests can fail.
        IoTResponse response = answer(request);
        IotRegistry.post(() -> callback.onResponse(request, response));
    }

    private static IoTResponse answer(IoTRequest request) {
        String path = request.getPath();
        if (!VERSIONS.containsKey(path)) return new IoTResponse(404, "unknown API " + path, null);
        if (!VERSIONS.get(path).equals(request.getApiVersion())) return new IoTResponse(460, "unsupported API version", null);
        if (IotRegistry.account() == null) return new IoTResponse(401, "not signed in", null);
        JsonObject p = new Gson().toJsonTree(request.getParams()).getAsJsonObject();
        if (path.equals("/uc/listBindingByAccount")) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> b : IotRegistry.bindings().entrySet()) {
                JsonObject d = IotRegistry.device(b.getKey());
                JsonObject o = item(d, "iotId", "deviceName", "nickName", "productKey", "status", "nodeType");
                o.addProperty("owned", b.getValue());
                o.addProperty("identityId", IotRegistry.str(d, "owner"));
                list.add(o);
            }
            return ok(page(list, p));
        }
        if (path.equals("/iotx/account/queryIdentityList")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : p.getAsJsonObject("request").getAsJsonArray("identityIds")) {
                JsonObject a = IotRegistry.accountOf(id.getAsString());
                if (a == null) continue;
                JsonObject o = item(a, "identityId", "nickName");
                o.addProperty("loginId", IotRegistry.str(a, "account"));
                o.addProperty("createAppKey", "standin-app");
                list.add(o);
            }
            return ok(list);
        }
        String iotId = IotRegistry.str(p, "iotId");
        JsonObject d = IotRegistry.device(iotId);
        if (d == null) return new IoTResponse(404, "no device " + iotId + " for this account", null);
        switch (path) {
            case "/uc/unbindAccountAndDev":
                return IotRegistry.unbind(iotId) ? ok(new JsonObject()) : new IoTResponse(404, "not bound", null);
            case "/thing/properties/get":
                return ok(d.has("properties") ? d.get("properties").deepCopy() : new JsonObject());
            case "/thing/status/get":
                JsonObject s = item(d, "status");
                s.addProperty("time", IotRegistry.statusTime(d));
                return ok(s);
            default:
                JsonArray list = new JsonArray();
                for (JsonObject c : IotRegistry.channels(iotId)) list.add(item(c, "iotId", "deviceName", "nickName", "status"));
                return ok(page(list, p));
        }
    }

    private static IoTResponse ok(JsonElement data) {
        return new IoTResponse(200, "success", data);
    }

    private static JsonObject item(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    /** {total, pageNo, pageSize, data} of page pageNo (from 1) of pageSize items. */
    private static JsonObject page(JsonArray all, JsonObject p) {
        int no = p.get("pageNo").getAsInt(), size = p.get("pageSize").getAsInt();
        JsonArray data = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) data.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pageNo", no);
        o.addProperty("pageSize", size);
        o.add("data", data);
        return o;
    }
}
