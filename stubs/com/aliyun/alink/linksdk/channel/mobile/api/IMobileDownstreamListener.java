// Stand-in for the cloud SDK's push listener com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener.
package com.aliyun.alink.linksdk.channel.mobile.api;

public interface IMobileDownstreamListener {
    boolean shouldHandle(String method);

    void onCommand(String method, String data);
}
