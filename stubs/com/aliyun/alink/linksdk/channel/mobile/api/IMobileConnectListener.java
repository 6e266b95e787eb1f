// Stand-in for the cloud SDK's push channel state listener com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener.
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileConnectListener {
    void onConnectStateChange(MobileConnectState state);
}
