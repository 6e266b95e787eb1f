// Stand-in for the cloud SDK's API gateway request com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest.
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.HashMap;
import java.util.Map;

public class IoTRequest {
    Scheme scheme = Scheme.HTTPS;
    String host = "";
    String path = "";
    String apiVersion = "";
    String authType = "";
    Map<String, Object> params = new HashMap<>();

    public String getPath() {
        return path;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
