// Stand-in for the cloud SDK's push channel com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel: pushes come from standin.IotRegistry.
package com.aliyun.alink.linksdk.channel.mobile.api;

import standin.IotRegistry;

public final class MobileChannel {
    private static final MobileChannel INSTANCE = new MobileChannel();

    private MobileChannel() {}

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    /** {@code listener} gets the registry's pushes (such as /thing/status) on the main looper. */
    public void registerDownstreamListener(boolean sticky, IMobileDownstreamListener listener) {
        IotRegistry.addDownstream(listener);
    }

    /** The stand-in channel is always connected: {@code listener} is told so at once. */
    public void registerConnectListener(boolean sticky, IMobileConnectListener listener) {
        IotRegistry.post(() -> listener.onConnectStateChange(MobileConnectState.CONNECTED));
    }
}
