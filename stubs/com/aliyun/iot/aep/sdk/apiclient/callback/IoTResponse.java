// Stand-in for the cloud SDK's API gateway response com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse.
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {
    private final int code;
    private final String message;
    private final Object data;

    public IoTResponse(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** 200 when the call succeeded. */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The answer; its toString() is JSON. */
    public Object getData() {
        return data;
    }
}
