// Stand-in for the video player's decoder strategy com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy.
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVDecoderStrategy {
    LV_DECODER_STRATEGY_HARDWARE_FIRST
}
