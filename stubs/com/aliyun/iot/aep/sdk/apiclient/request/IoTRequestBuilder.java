// Stand-in for the cloud SDK's request builder com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder.
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.HashMap;
import java.util.Map;

public class IoTRequestBuilder {
    private final IoTRequest r = new IoTRequest();

    public IoTRequestBuilder setScheme(Scheme scheme) {
        r.scheme = scheme;
        return this;
    }

    public IoTRequestBuilder setHost(String host) {
        r.host = host;
        return this;
    }

    public IoTRequestBuilder setPath(String path) {
        r.path = path;
        return this;
    }

    public IoTRequestBuilder setApiVersion(String version) {
        r.apiVersion = version;
        return this;
    }

    public IoTRequestBuilder setAuthType(String authType) {
        r.authType = authType;
        return this;
    }

    public IoTRequestBuilder setParams(Map<String, Object> params) {
        r.params = new HashMap<>(params);
        return this;
    }

    public IoTRequest build() {
        return r;
    }
}
