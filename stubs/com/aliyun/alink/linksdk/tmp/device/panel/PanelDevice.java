// Stand-in for the cloud SDK's device panel com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice: the device services answer from standin.IotRegistry.
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.aliyun.alink.linksdk.cmp.core.base.CmpError;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import standin.IotRegistry;

public class PanelDevice {
    private final String iotId;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    /**
     * Runs the service {@code identifier} of {@code {"iotId", "identifier", "args"}}; the result's toString() is
     * {@code {"code", "data": "<json>", "message"}} ("device offline" for a device not online), or an AError
     * (nobody signed in) or CmpError (no such device for the account).
     */
    public void invokeService(String json, IPanelCallback callback) {
        JsonObject req = JsonParser.parseString(json).getAsJsonObject();
        JsonObject args = req.has("args") ? req.getAsJsonObject("args") : new JsonObject();
        JsonObject d = IotRegistry.device(iotId);
        Object result;
        JsonObject data = null;
        if (IotRegistry.account() == null) result = new AError(401, "not signed in");
        else if (d == null) result = new CmpError(404, "no device " + iotId);
        else if (d.get("status").getAsInt() != 1) result = reply(6221, "device offline", null);
        else {
            data = service(IotRegistry.str(req, "identifier"), args);
            result = data == null ? reply(404, "unknown service", null) : reply(200, "success", data);
        }
        boolean ok = data != null;
        IotRegistry.post(() -> callback.onComplete(ok, result));
    }

    private static String reply(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (data != null) o.addProperty("data", data.toString());
        o.addProperty("message", message);
        return o.toString();
    }

    private JsonObject service(String identifier, JsonObject args) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        switch (identifier) {
            case "ChannelStatus":
                for (JsonObject c : IotRegistry.channels(iotId)) {
                    String name = IotRegistry.str(c, "deviceName");
                    JsonObject ch = new JsonObject();
                    ch.addProperty("Channel", Integer.parseInt(name.substring(name.lastIndexOf("-CH") + 3)));
                    ch.addProperty("MainRate", IotRegistry.str(c, "mainRate"));
                    ch.addProperty("Status", c.get("status").getAsInt() == 1 ? 1 : 0);
                    ch.addProperty("SubRate", IotRegistry.str(c, "subRate"));
                    ch.addProperty("ChannelName", IotRegistry.str(c, "nickName"));
                    list.add(ch);
                }
                o.add("ChannelStatus", list);
                o.addProperty("ResultCode", 0);
                return o;
            case "PtzControl":
                int cmd = args.get("Cmd").getAsInt();
                // PtzControl only records the command on the registry's device as ptzCmd, so no
                // camera moves; a later read of that device sees the last command.
                IotRegistry.device(iotId).addProperty("ptzCmd", cmd);
                o.addProperty("ResultCode", cmd >= 100 && cmd <= 104 ? 0 : 1);
                return o;
            case "QueryRecordPrepare":
                int count = 0;
                for (long[] r : IotRegistry.recordings(iotId)) {
                    if (r[1] > args.get("StartTime").getAsLong() && r[0] < args.get("StopTime").getAsLong()) count++;
                }
                o.addProperty("FileTotalCount", count);
                o.addProperty("NeedSlice", count > 128 ? 1 : 0);
                return o;
            case "QueryRecordTimeList":
                long begin = args.get("BeginTime").getAsLong(), end = args.get("EndTime").getAsLong();
                int type = args.get("Type").getAsInt();
                for (long[] r : IotRegistry.recordings(iotId)) {
                    if (r[1] <= begin || r[0] >= end || (type != 99 && (r[2] & type) == 0)) continue;
                    if (list.size() == args.get("QuerySize").getAsInt()) break;
                    JsonObject t = new JsonObject();
                    t.addProperty("Type", r[2]);
                    t.addProperty("BeginTime", Math.max(r[0], begin));
                    t.addProperty("EndTime", Math.min(r[1], end));
                    list.add(t);
                }
                o.add("TimeList", list);
                return o;
            case "QueryRecordByMonth":
                int mask = 0, year = args.get("QueryYear").getAsInt(), month = args.get("QueryMonth").getAsInt();
                for (long[] r : IotRegistry.recordings(iotId)) {
                    LocalDate day = Instant.ofEpochSecond(r[0]).atZone(ZoneId.systemDefault()).toLocalDate();
                    if (day.getYear() == year && day.getMonthValue() == month) mask |= 1 << (day.getDayOfMonth() - 1);
                }
                o.addProperty("QueryResult", mask);
                return o;
            default:
                return null;
        }
    }
}
