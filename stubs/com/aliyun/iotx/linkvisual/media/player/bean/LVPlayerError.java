// Stand-in for the video player's error value com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError.
package com.aliyun.iotx.linkvisual.media.player.bean;

public class LVPlayerError {
    /** Why playing failed: 1100 no stream from the device (offline, unknown or not the account's). */
    public final int subCode;
    public final String message;

    public LVPlayerError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }
}
