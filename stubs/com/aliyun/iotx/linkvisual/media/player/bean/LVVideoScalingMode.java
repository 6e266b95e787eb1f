// Stand-in for the video player's video scaling mode com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoScalingMode {
    LV_VIDEO_SCALING_MODE_FILL
}
