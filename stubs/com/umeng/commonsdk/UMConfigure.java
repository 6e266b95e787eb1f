// Stand-in for Umeng analytics setup com.umeng.commonsdk.UMConfigure (nothing is sent anywhere).
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    private static String appKey;
    private static String channel;

    private UMConfigure() {}

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }
}
