// Stand-in for the video player's drawing mode when stopped com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVPlayerStoppedDrawingMode {
    LV_ALWAYS_BLACK
}
