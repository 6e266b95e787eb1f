// Stand-in for the cloud SDK's credential value com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData.
package com.aliyun.iot.aep.sdk.credential.data;

public class IoTCredentialData {
    /** The signed-in account's identity id. */
    public final String identity;

    public IoTCredentialData(String identity) {
        this.identity = identity;
    }
}
