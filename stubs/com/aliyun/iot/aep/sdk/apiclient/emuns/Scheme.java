// Stand-in for the cloud SDK's API gateway scheme com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme.
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTP, HTTPS
}
