// Stand-in for the cloud SDK's push channel state com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState.
package com.aliyun.alink.linksdk.channel.mobile.api;

public enum MobileConnectState {
    CONNECTED
}
