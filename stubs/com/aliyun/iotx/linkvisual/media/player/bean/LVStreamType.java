// Stand-in for the video player's stream (main or sub) com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVStreamType {
    LV_STREAM_TYPE_MAJOR, LV_STREAM_TYPE_MINOR
}
