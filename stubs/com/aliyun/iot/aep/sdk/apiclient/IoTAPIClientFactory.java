// Stand-in for the cloud SDK's com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory.
package com.aliyun.iot.aep.sdk.apiclient;

public class IoTAPIClientFactory {
    public IoTAPIClient getClient() {
        return new IoTAPIClient();
    }
}
